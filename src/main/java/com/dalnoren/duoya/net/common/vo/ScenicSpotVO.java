/*
 * Spot as parsed by Gson from a spot search page; AddLKSearchAdapter shows its title, its poster
 * appended to the image prefix and its vip badge, and WebActivity opens url under title.
 */
package com.dalnoren.duoya.net.common.vo;

import java.util.List;

/**
 * A street-view or VR spot. Poster paths are relative to the config mapvr_image_url_prefix; url
 * is the spot's page.
 */
public class ScenicSpotVO {
    private long id;
    private String name;
    private String title;
    private String description;
    private String poster;
    private List<ScenicSpotPosterVO> posters;
    private String url;
    /**
     * Drives the VIP badge in AddLKSearchAdapter, together with the pay and MAP_VR flags.
     */
    private boolean vip;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPoster() {
        return poster;
    }

    public List<ScenicSpotPosterVO> getPosters() {
        return posters;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVip() {
        return vip;
    }
}

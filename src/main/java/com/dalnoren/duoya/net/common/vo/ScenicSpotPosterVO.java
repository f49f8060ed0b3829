/*
 * One poster entry of a spot, holding only its url as parsed by Gson.
 */
package com.dalnoren.duoya.net.common.vo;

public class ScenicSpotPosterVO {
    private String url;

    public String getUrl() {
        return url;
    }
}

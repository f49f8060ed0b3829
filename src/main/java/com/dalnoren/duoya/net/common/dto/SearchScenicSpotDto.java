/*
 * Search criteria for spot/search, read field by field by NetRequest1Manager.getStreetListNew into
 * the query string.
 */
package com.dalnoren.duoya.net.common.dto;

public class SearchScenicSpotDto {
    /**
     * Empty strings by default, so an unset keyword or tag is sent as an empty value; a null set
     * later is sent as the text null.
     */
    private String keyword = "";
    private String tag = "";
    private boolean international;
    private boolean userUpload;
    /**
     * 0 is what the overloads without a country argument pass.
     */
    private long countryId;
    private int pageIndex;
    /**
     * Twenty results per page unless changed; searchDto leaves it as is.
     */
    private int pageSize = 20;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isInternational() {
        return international;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public boolean isUserUpload() {
        return userUpload;
    }

    public void setUserUpload(boolean userUpload) {
        this.userUpload = userUpload;
    }

    public long getCountryId() {
        return countryId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

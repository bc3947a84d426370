/*
 * Holds the single bannerImage url that Gson fills from a banner entry; it stays null when that
 * key is missing.
 */
package com.valnenor.ReqModules.BanList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of "bannerList".
 */
public class BanData {

    @SerializedName("bannerImage")
    @Expose
    private String bannerImage;

    public String getBannerImage() {
        return bannerImage;
    }
}

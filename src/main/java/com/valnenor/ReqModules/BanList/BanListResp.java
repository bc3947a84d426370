/*
 * Gson model of a banner-list response holding an HTTP code, a "Message" string and a "bannerList"
 * array of BanData. getBannerImages turns that array into remote banners for the banner slider.
 */
package com.valnenor.ReqModules.BanList;

import android.widget.ImageView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.RemoteBanner;

public class BanListResp {

    @SerializedName("httpCode")
    @Expose
    private Integer httpCode;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("bannerList")
    @Expose
    private List<BanData> banDataList = null;

    public Integer getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(Integer httpCode) {
        this.httpCode = httpCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<BanData> getBanDataList() {
        return banDataList;
    }

    public void setBanDataList(List<BanData> banDataList) {
        this.banDataList = banDataList;
    }

    /**
     * Returns a new list, empty rather than null when banDataList is null or empty.
     */
    public List<Banner> getBannerImages() {
        List<Banner> banners = new ArrayList<>();

        if(banDataList != null && banDataList.size() != 0){
            for (BanData banData : banDataList) {
                // Collapses a doubled segment, e.g. "public/public/img/a.png" becomes
                // "public/img/a.png"; paths without it pass unchanged.
                RemoteBanner rBanner = new RemoteBanner(banData.getBannerImage().replace("public/public","public"));
                // FIT_XY stretches the image to fill the slider, ignoring its aspect ratio.
                rBanner.setScaleType(ImageView.ScaleType.FIT_XY);
                banners.add(rBanner);
            }
        }

        return banners;
    }
}

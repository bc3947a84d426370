package com.valnenor.ReqModules.ProdListResp;

import android.widget.ImageView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.RemoteBanner;

/**
 * One product of "productList". Serializable so AdapterProdItem can pass it to ProdDetActivity as
 * the extra "prod_det".
 */
public class ProdList implements Serializable {

    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("productPrice")
    @Expose
    private Integer productPrice;
    @SerializedName("duePrice")
    @Expose
    private Integer duePrice;
    @SerializedName("productSerialNo")
    @Expose
    private String productSerialNo;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("productImages")
    @Expose
    private List<ProductImage> productImages = null;

    public String getProductName() {
        return productName;
    }

    public Integer getProductPrice() {
        return productPrice;
    }

    public Integer getDuePrice() {
        return duePrice;
    }

    public String getProductSerialNo() {
        return productSerialNo;
    }

    public Integer getStatus() {
        return status;
    }

    public List<ProductImage> getProductImages() {
        return productImages;
    }

    /**
     * The image urls with a doubled "public/public" path segment collapsed, as the cards show them.
     * It is empty, never null, when there are no images.
     */
    public ArrayList<String> getBannerImagesUrls() {
        ArrayList<String> urls = new ArrayList<>();

        if(productImages != null){
            for (ProductImage productImage : productImages) {
                urls.add(productImage.getProductImage().replace("public/public","public"));
            }
        }

        return urls;
    }

    /**
     * Builds a new list on every call, one stretched RemoteBanner an image, as BanListResp does.
     */
    public List<Banner> getBannerImages() {
        List<Banner> banners = new ArrayList<>();

        for (String url : getBannerImagesUrls()) {
            RemoteBanner rBanner = new RemoteBanner(url);
            rBanner.setScaleType(ImageView.ScaleType.FIT_XY);
            banners.add(rBanner);
        }

        return banners;
    }
}

package com.valnenor.ReqModules.ProdListResp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a product's "productImages". Serializable because ProdList travels as an extra.
 */
public class ProductImage implements Serializable {

    @SerializedName("productImage")
    @Expose
    private String productImage;

    public String getProductImage() {
        return productImage;
    }
}

/*
 * Gson model of the "response" object of the product call: the server's own status code, a message
 * and the products of the category.
 */
package com.valnenor.ReqModules.ProdListResp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProdListResp {

    @SerializedName("httpCode")
    @Expose
    private Integer httpCode;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Stays null when the JSON has no "productList" key, so readers check for null before
     * iterating.
     */
    @SerializedName("productList")
    @Expose
    private List<ProdList> productList = null;

    public Integer getHttpCode() {
        return httpCode;
    }

    public List<ProdList> getProductList() {
        return productList;
    }
}

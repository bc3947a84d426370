/*
 * Gson wrapper whose "response" object is parsed into BanListResp.
 */
package com.valnenor.ReqModules.BanList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BanListReq {

    @SerializedName("response")
    @Expose
    private BanListResp response;

    public BanListResp getResponse() {
        return response;
    }

    public void setResponse(BanListResp response) {
        this.response = response;
    }
}

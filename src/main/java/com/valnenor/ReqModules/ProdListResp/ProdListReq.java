/*
 * Gson fills this wrapper from the reply's top-level "response" object, which getResponse hands
 * back.
 */
package com.valnenor.ReqModules.ProdListResp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProdListReq {

    @SerializedName("response")
    @Expose
    private ProdListResp response;

    /**
     * Null when the reply carries no "response" key, since Gson then leaves the field unset.
     */
    public ProdListResp getResponse() {
        return response;
    }
}

/*
 * Retrofit interface whose two GET calls fetch the banner list and one category's products, each
 * parsed by Gson into its wrapper type.
 */
package com.valnenor.WebService;

import com.valnenor.ReqModules.BanList.BanListReq;
import com.valnenor.ReqModules.ProdListResp.ProdListReq;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The shop's API, relative to WebData's base url.
 */
public interface APIService {

    @GET("bannerList")
    Call<BanListReq> getBannersListApiReq();

    /**
     * The id is sent as a query parameter, for example productList?categoryId=3.
     */
    @GET("productList")
    Call<ProdListReq> getProdListApiReq(@Query("categoryId") String categoryId);
}

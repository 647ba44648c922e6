/*
 * Declares two form-encoded Retrofit POST endpoints under Shop, each taking one params field. One
 * returns the shop list as a plain List of ShopItem with no paging, and the other returns one
 * shop's detail.
 */
package com.dorrivel.youtongka.business.api;

import io.reactivex.Observable;

import com.dorrivel.youtongka.business.data.BaseResponse;
import com.dorrivel.youtongka.business.data.shop.ShopDetail;
import com.dorrivel.youtongka.business.data.shop.ShopItem;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShopApi {

    @FormUrlEncoded
    @POST("Shop/get_shop_list")
    Observable<BaseResponse<List<ShopItem>>>
    getShopList(@Field(value = "params") String params);

    @FormUrlEncoded
    @POST("Shop/get_shop_detail")
    Observable<BaseResponse<ShopDetail>>
    getShopDetail(@Field(value = "params") String params);

}

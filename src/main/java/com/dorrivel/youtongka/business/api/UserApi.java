package com.dorrivel.youtongka.business.api;

import a.a.c_2;

import com.dorrivel.youtongka.business.data.BaseResponse;
import com.dorrivel.youtongka.business.data.user.UserInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserApi {

    @FormUrlEncoded
    @POST("Business_user/login")
    c_2<BaseResponse<UserInfo>> login(@Field("params") String params);

    @FormUrlEncoded
    @POST("Business_user/update_passwd")
    c_2<BaseResponse<String>> updatePassword(@Field("params") String params);

    @FormUrlEncoded
    @POST("Business_user/forget_passwd")
    c_2<BaseResponse<String>> forgetPassword(@Field("params") String params);

    /**
     * This takes no parameters, so FormUrlEncoded is left off, because Retrofit rejects it on a
     * method with no Field.
     */
    @POST("Business_user/get_user_info")
    c_2<BaseResponse<UserInfo>> getUserInfo();

}

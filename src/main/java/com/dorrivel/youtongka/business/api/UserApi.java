/*
 * Declares Retrofit endpoints under Business_user for login, changing or resetting the password,
 * and fetching the current user. The first three post one form field named params. The password
 * calls yield a String payload, while login and getUserInfo both yield UserInfo.
 */
package com.dorrivel.youtongka.business.api;

import io.reactivex.Observable;

import com.dorrivel.youtongka.business.data.BaseResponse;
import com.dorrivel.youtongka.business.data.user.UserInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserApi {

    @FormUrlEncoded
    @POST("Business_user/login")
    Observable<BaseResponse<UserInfo>> login(@Field("params") String params);

    @FormUrlEncoded
    @POST("Business_user/update_passwd")
    Observable<BaseResponse<String>> updatePassword(@Field("params") String params);

    @FormUrlEncoded
    @POST("Business_user/forget_passwd")
    Observable<BaseResponse<String>> forgetPassword(@Field("params") String params);

    @POST("Business_user/get_user_info")
    Observable<BaseResponse<UserInfo>> getUserInfo();

}

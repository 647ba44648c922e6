/*
 * Declares Retrofit endpoints for sending an SMS, reading the hotline number, checking for unread
 * messages and fetching the message list and detail. Each call returns an RxJava Observable of a
 * BaseResponse envelope. Methods that take a params argument send it as a single form field named
 * params.
 */
package com.dorrivel.youtongka.business.api;

import io.reactivex.Observable;

import com.dorrivel.youtongka.business.data.BaseResponse;
import com.dorrivel.youtongka.business.data.MobileInfo;
import com.dorrivel.youtongka.business.data.PageResult;
import com.dorrivel.youtongka.business.data.message.MessageDetail;
import com.dorrivel.youtongka.business.data.message.MessageItem;
import com.dorrivel.youtongka.business.data.message.UnreadCount;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MessageApi {

    @FormUrlEncoded
    @POST("Base/send_sms")
    Observable<BaseResponse<String>> sendSms(@Field("params") String params);

    /**
     * There is no FormUrlEncoded here because the method declares no Field parameters, and
     * Retrofit rejects form-encoded methods that have none.
     */
    @POST("Base/get_hot_line")
    Observable<BaseResponse<MobileInfo>> getHotLine();

    @POST("Base/check_new_message")
    Observable<BaseResponse<UnreadCount>> checkNewMessage();

    @FormUrlEncoded
    @POST("Base/get_message_list")
    Observable<BaseResponse<PageResult<MessageItem>>>
    getMessageList(@Field(value = "params") String params);

    @FormUrlEncoded
    @POST("Base/get_message_detail")
    Observable<BaseResponse<MessageDetail>>
    getMessageDetail(@Field(value = "params") String params);

}

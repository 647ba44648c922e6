/*
 * Gson envelope wrapping each parsed API reply: a status code, message text and a typed data
 * payload.
 */
package com.dorrivel.youtongka.business.data;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {
    @SerializedName("code")
    public String code;

    @SerializedName("msg")
    public String message;

    @SerializedName("data")
    public T data;
}

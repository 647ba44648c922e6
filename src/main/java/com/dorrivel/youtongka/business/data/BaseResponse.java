package com.dorrivel.youtongka.business.data;

import com.c.a.a.c_2;

/**
 * Common wrapper for nearly every api reply; the type of data is chosen per endpoint through T.
 */
public class BaseResponse<T> {
    @c_2(a = "code")
    public String code;

    @c_2(a = "msg")
    public String message;

    @c_2(a = "data")
    public T data;
}

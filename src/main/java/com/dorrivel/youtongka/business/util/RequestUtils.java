package com.dorrivel.youtongka.business.util;

import com.google.gson.Gson;

/**
 * Builds the JSON text that the api's params and pageinfo form fields carry.
 */
public class RequestUtils {
    private static final Gson GSON = new Gson();

    public static String toRequestBody(Object params) {
        return GSON.toJson(params);
    }
}

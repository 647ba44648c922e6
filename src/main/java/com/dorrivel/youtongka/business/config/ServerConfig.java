/*
 * Returns the business API root: a non-empty baseUrl if one is set, otherwise a fixed default
 * host, with the business index path appended to either.
 */
package com.dorrivel.youtongka.business.config;

import android.os.Build;
import android.text.TextUtils;

public class ServerConfig {
    public static String baseUrl = "";

    public static String getBaseUrl() {
        String url;
        if (!TextUtils.isEmpty(baseUrl)) {
            url = baseUrl;
        } else if (!TextUtils.isEmpty(Build.HOST)) {
            url = "https://server.example/";
        } else {
            url = "https://server.example/";
        }
        url = url + "index.php/_BUSINESS/";

        return url;
    }
}

/*
 * Gson model holding the single mobile field returned by the hotline endpoint.
 */
package com.dorrivel.youtongka.business.data;

import com.google.gson.annotations.SerializedName;

public class MobileInfo {
    @SerializedName("mobile")
    public String mobile;
}

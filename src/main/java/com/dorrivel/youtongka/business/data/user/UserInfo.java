/*
 * Gson model of the logged-in business account: its name, email, mobile, address and location
 * names.
 */
package com.dorrivel.youtongka.business.data.user;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    @SerializedName("business_name")
    public String businessName;
    @SerializedName("email")
    public String email;
    @SerializedName("mobile")
    public String mobile;

    @SerializedName("address")
    public String address;
    /**
     * The JSON key is spelled provice_name, unlike ShopDetail's province_name, and changing it
     * here would leave the field null.
     */
    @SerializedName("provice_name")
    public String provinceName;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("distinguish_name")
    public String districtName;
}

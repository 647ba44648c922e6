/*
 * Gson model for one shop: name, address, phone, working hours as begin and end Strings, and its
 * province, city and district names.
 */
package com.dorrivel.youtongka.business.data.shop;

import com.google.gson.annotations.SerializedName;

public class ShopDetail {
    @SerializedName("name")
    public String name;
    @SerializedName("address")
    public String address;
    @SerializedName("phone")
    public String phone;
    @SerializedName("working_begin_time")
    public String workingBeginTime;
    @SerializedName("working_end_time")
    public String workingEndTime;
    @SerializedName("province_name")
    public String provinceName;
    @SerializedName("city_name")
    public String cityName;
    /**
     * Reads distinguish_name into districtName, the same key that UserInfo uses.
     */
    @SerializedName("distinguish_name")
    public String districtName;
}

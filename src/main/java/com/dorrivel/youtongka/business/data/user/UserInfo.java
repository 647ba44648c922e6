package com.dorrivel.youtongka.business.data.user;

import com.c.a.a.c_2;

public class UserInfo {
    @c_2(a = "business_name")
    public String businessName;
    @c_2(a = "email")
    public String email;
    @c_2(a = "mobile")
    public String mobile;

    @c_2(a = "address")
    public String address;
    /**
     * The key is spelled provice_name, unlike province_name in ShopDetail, and both fill a
     * provinceName field.
     */
    @c_2(a = "provice_name")
    public String provinceName;
    @c_2(a = "city_name")
    public String cityName;
    @c_2(a = "distinguish_name")
    public String districtName;
}

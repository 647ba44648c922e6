package com.dorrivel.youtongka.business.data.shop;

import com.c.a.a.c_2;

public class ShopDetail {
    @c_2(a = "name")
    public String name;
    @c_2(a = "address")
    public String address;
    @c_2(a = "phone")
    public String phone;
    @c_2(a = "working_begin_time")
    public String workingBeginTime;
    @c_2(a = "working_end_time")
    public String workingEndTime;
    @c_2(a = "province_name")
    public String provinceName;
    @c_2(a = "city_name")
    public String cityName;
    /**
     * The field name districtName differs from its key distinguish_name, so search by the key when
     * tracing this value.
     */
    @c_2(a = "distinguish_name")
    public String districtName;
}

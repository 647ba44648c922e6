package com.dorrivel.youtongka.business.data.opencard;

import com.c.a.a.c_2;

/**
 * One row of a getOpencardList page; activityDate is kept as a raw string.
 */
public class OpenCardItem {
    @c_2(a = "id")
    public String id;
    @c_2(a = "shop_name")
    public String shopName;
    @c_2(a = "activity_date")
    public String activityDate;
    @c_2(a = "mobile")
    public String mobile;
}

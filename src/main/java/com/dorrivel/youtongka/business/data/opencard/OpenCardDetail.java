package com.dorrivel.youtongka.business.data.opencard;

import com.c.a.a.c_2;

/**
 * Payload of getOpencardDetail; every field is a string, including cardNum.
 */
public class OpenCardDetail {
    @c_2(a = "shop_name")
    public String shopName;
    @c_2(a = "activity_date")
    public String activityDate;
    @c_2(a = "mobile")
    public String mobile;
    @c_2(a = "card_num")
    public String cardNum;
    @c_2(a = "activity_terminal")
    public String activityTerminal;
}

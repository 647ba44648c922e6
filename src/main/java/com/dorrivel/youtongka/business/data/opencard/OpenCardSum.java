package com.dorrivel.youtongka.business.data.opencard;

import com.c.a.a.c_2;

/**
 * Payload of getOpencardSum; both counts are strings and need parsing before any arithmetic.
 */
public class OpenCardSum {
    @c_2(a = "activity_num")
    public String activityNum;
    @c_2(a = "all_num")
    public String allNum;
}

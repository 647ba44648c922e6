/*
 * Two counts from get_opencard_sum, activity_num and all_num, both delivered as Strings rather
 * than numbers.
 */
package com.dorrivel.youtongka.business.data.opencard;

import com.google.gson.annotations.SerializedName;

public class OpenCardSum {
    @SerializedName("activity_num")
    public String numberOfCards;
    @SerializedName("all_num")
    public String totalCardCount;
}

/*
 * One row of the paged card-opening list, keyed by id, carrying the shop name, activity date and
 * mobile as Strings.
 */
package com.dorrivel.youtongka.business.data.opencard;

import com.google.gson.annotations.SerializedName;

public class OpenCardItem {
    @SerializedName("id")
    public String id;
    @SerializedName("shop_name")
    public String shopName;
    @SerializedName("activity_date")
    public String activityDate;
    @SerializedName("mobile")
    public String mobile;
}

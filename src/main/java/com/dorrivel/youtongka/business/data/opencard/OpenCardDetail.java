/*
 * Gson model for one card-opening record: shop name, activity date, mobile, card number and
 * activity terminal, all kept as Strings.
 */
package com.dorrivel.youtongka.business.data.opencard;

import com.google.gson.annotations.SerializedName;

public class OpenCardDetail {
    @SerializedName("shop_name")
    public String shopName;
    @SerializedName("activity_date")
    public String activityDate;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("card_num")
    public String cardNum;
    @SerializedName("activity_terminal")
    public String activityTerminal;
}

/*
 * One row of the paged bill list, keyed by id; type, rebate, price and pay time are kept as raw
 * Strings.
 */
package com.dorrivel.youtongka.business.data.bill;

import com.google.gson.annotations.SerializedName;

public class BillItem {
    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;
    @SerializedName("rebate")
    public String rebate;
    @SerializedName("price")
    public String price;
    @SerializedName("pay_at")
    public String payAt;
}

/*
 * One order row inside OrderList.dataList, keyed by id, with every value kept as a String.
 */
package com.dorrivel.youtongka.business.data.order;

import com.google.gson.annotations.SerializedName;

public class OrderItem {
    @SerializedName("id")
    public String id;
    @SerializedName("order_sn")
    public String orderSn;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("total_price")
    public String totalPrice;
    @SerializedName("status")
    public String status;
    @SerializedName("type")
    public String type;
    /**
     * date_list arrives as one String, not a list, so any splitting is left to the caller.
     */
    @SerializedName("date_list")
    public String dateList;
}

/*
 * Gson model for a single order's detail. It repeats the list row's serial number, time, total,
 * status and type, and adds the shop name and card number, all as Strings.
 */
package com.dorrivel.youtongka.business.data.order;

import com.google.gson.annotations.SerializedName;

public class OrderDetail {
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
    @SerializedName("shop_name")
    public String shopName;
    @SerializedName("card_num")
    public String cardNumber;
}

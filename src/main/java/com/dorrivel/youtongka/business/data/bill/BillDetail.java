/*
 * Gson model for one bill's detail. Every field is a String, so amounts such as price and rebate
 * arrive as text.
 */
package com.dorrivel.youtongka.business.data.bill;

import com.google.gson.annotations.SerializedName;

public class BillDetail {
    @SerializedName("type")
    public String type;
    @SerializedName("rebate")
    public String rebate;
    @SerializedName("price")
    public String price;
    /**
     * Maps the pay_at key despite the createdAt name, matching BillItem.payAt.
     */
    @SerializedName("pay_at")
    public String createdAt;

    @SerializedName("card_num")
    public String cardNumber;
    @SerializedName("order_sn")
    public String orderSn;
    /**
     * There are two shop names, and boundShopName and rechargeShopName may name different shops.
     */
    @SerializedName("activity_shop_name")
    public String boundShopName;
    @SerializedName("pay_shop_name")
    public String rechargeShopName;
}

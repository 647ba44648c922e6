package com.dorrivel.youtongka.business.data.bill;

import com.c.a.a.c_2;

public class BillDetail {
    @c_2(a = "type")
    public String type;
    @c_2(a = "rebate")
    public String rebate;
    @c_2(a = "price")
    public String price;
    @c_2(a = "pay_at")
    public String payAt;

    @c_2(a = "card_num")
    public String cardNum;
    @c_2(a = "order_sn")
    public String orderSn;
    /**
     * There are two shop names, and activityShopName and payShopName may name different shops.
     */
    @c_2(a = "activity_shop_name")
    public String activityShopName;
    @c_2(a = "pay_shop_name")
    public String payShopName;
}

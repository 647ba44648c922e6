package com.dorrivel.youtongka.business.data.order;

import com.c.a.a.c_2;

/**
 * totalPrice stays a string, so no floating-point rounding is applied to amounts here.
 */
public class OrderDetail {
    @c_2(a = "order_sn")
    public String orderSn;
    @c_2(a = "created_at")
    public String createdAt;
    @c_2(a = "total_price")
    public String totalPrice;
    @c_2(a = "status")
    public String status;
    @c_2(a = "type")
    public String type;
    @c_2(a = "shop_name")
    public String shopName;
    @c_2(a = "card_num")
    public String cardNum;
}

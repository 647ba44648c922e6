package com.dorrivel.youtongka.business.data.order;

import com.c.a.a.c_2;

public class OrderItem {
    @c_2(a = "id")
    public String id;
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
    /**
     * date_list is held as one String, not a List, so no splitting is done here.
     */
    @c_2(a = "date_list")
    public String dateList;
}

package com.dorrivel.youtongka.business.data.bill;

import com.c.a.a.c_2;

/**
 * rebate and price are strings and must be parsed before summing or comparing amounts.
 */
public class BillItem {
    @c_2(a = "id")
    public String id;
    @c_2(a = "type")
    public String type;
    @c_2(a = "rebate")
    public String rebate;
    @c_2(a = "price")
    public String price;
    @c_2(a = "pay_at")
    public String payAt;
}

package com.dorrivel.youtongka.business.data.bill;

import com.c.a.a.c_2;

/**
 * Payload of getBillSum; sumPrice is a string total, not a number.
 */
public class BillSum {
    @c_2(a = "sum_price")
    public String sumPrice;
}

/*
 * Holds the bill total from get_bill_sum as an unparsed String.
 */
package com.dorrivel.youtongka.business.data.bill;

import com.google.gson.annotations.SerializedName;

public class BillSum {
    @SerializedName("sum_price")
    public String sumPrice;
}

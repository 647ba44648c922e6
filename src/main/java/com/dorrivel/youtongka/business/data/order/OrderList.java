/*
 * Wraps the data_list array; a page of orders holds these wrappers.
 */
package com.dorrivel.youtongka.business.data.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderList {
    @SerializedName("data_list")
    public List<OrderItem> dataList;
}

package com.dorrivel.youtongka.business.data.order;

import com.c.a.a.c_2;

import java.util.List;

/**
 * Each item in a getOrderList page is an OrderList, so the OrderItems sit one level deeper, in
 * dataList.
 */
public class OrderList {
    @c_2(a = "data_list")
    public List<OrderItem> dataList;
}

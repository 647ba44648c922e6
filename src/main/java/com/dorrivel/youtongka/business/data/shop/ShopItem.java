package com.dorrivel.youtongka.business.data.shop;

import com.c.a.a.c_2;

/**
 * Entry in the plain list from getShopList; shopNum is a string, so leading zeros survive.
 */
public class ShopItem {
    @c_2(a = "shop_num")
    public String shopNum;
    @c_2(a = "name")
    public String name;
}

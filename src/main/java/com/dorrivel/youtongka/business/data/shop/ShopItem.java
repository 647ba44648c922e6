/*
 * Shop list row: the shop number and display name, both Strings.
 */
package com.dorrivel.youtongka.business.data.shop;

import com.google.gson.annotations.SerializedName;

public class ShopItem {
    @SerializedName("shop_num")
    public String shopNum;
    @SerializedName("name")
    public String name;
}

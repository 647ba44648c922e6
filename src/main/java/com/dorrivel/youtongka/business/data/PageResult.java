/*
 * One page of results: the paging state in page, plus that page's items in list.
 */
package com.dorrivel.youtongka.business.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageResult<T> {
    @SerializedName("page")
    public PageInfo page;
    @SerializedName("list")
    public List<T> list;
}

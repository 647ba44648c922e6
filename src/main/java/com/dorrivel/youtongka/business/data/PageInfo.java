package com.dorrivel.youtongka.business.data;

import com.google.gson.annotations.SerializedName;

/**
 * pageIndex and pageSize are primitive ints, so they default to 0 and are never null.
 */
public class PageInfo {
    @SerializedName("page")
    public int pageIndex;
    @SerializedName("perpage")
    public int pageSize;
}

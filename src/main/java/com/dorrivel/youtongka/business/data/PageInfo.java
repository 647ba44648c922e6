package com.dorrivel.youtongka.business.data;

import com.c.a.a.c_2;

/**
 * page and perPage are primitive ints, so they default to 0 and are never null.
 */
public class PageInfo {
    @c_2(a = "page")
    public int page;
    @c_2(a = "perpage")
    public int perPage;
}

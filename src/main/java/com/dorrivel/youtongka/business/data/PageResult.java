package com.dorrivel.youtongka.business.data;

import com.c.a.a.c_2;

import java.util.List;

/**
 * Paged payload: list holds one page of items and page holds its PageInfo.
 */
public class PageResult<T> {
    @c_2(a = "page")
    public PageInfo page;
    @c_2(a = "list")
    public List<T> list;
}

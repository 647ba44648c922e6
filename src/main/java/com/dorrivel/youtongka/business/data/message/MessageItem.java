package com.dorrivel.youtongka.business.data.message;

import com.c.a.a.c_2;

/**
 * isRead is an int, not a boolean, so read state is a numeric value.
 */
public class MessageItem {
    @c_2(a = "id")
    public String id;
    @c_2(a = "title")
    public String title;
    @c_2(a = "publish_date")
    public String publishDate;
    @c_2(a = "is_read")
    public int isRead;
}

package com.dorrivel.youtongka.business.data.message;

import com.c.a.a.c_2;

/**
 * Payload of getMessageDetail; content is returned as a single string.
 */
public class MessageDetail {
    @c_2(a = "title")
    public String title;
    @c_2(a = "publish_date")
    public String publishDate;
    @c_2(a = "content")
    public String content;
}

package com.dorrivel.youtongka.business.data.message;

import com.c.a.a.c_2;

/**
 * Payload of checkNewMessage; unreadNum is a primitive int and is never null.
 */
public class UnreadCount {
    @c_2(a = "unread_num")
    public int unreadNum;
}

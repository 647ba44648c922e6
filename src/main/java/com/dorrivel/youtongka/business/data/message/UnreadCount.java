/*
 * Unread message count; as a primitive int it reads 0 when the key is absent.
 */
package com.dorrivel.youtongka.business.data.message;

import com.google.gson.annotations.SerializedName;

public class UnreadCount {
    @SerializedName("unread_num")
    public int unreadNum;
}

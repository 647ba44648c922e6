/*
 * One row of the message list. Because isRead is a primitive int, a missing is_read field parses
 * as 0.
 */
package com.dorrivel.youtongka.business.data.message;

import com.google.gson.annotations.SerializedName;

public class MessageItem {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("publish_date")
    public String publishDate;
    @SerializedName("is_read")
    public int isRead;
}

/*
 * Gson model of one message's full content, with its title and publish date as Strings.
 */
package com.dorrivel.youtongka.business.data.message;

import com.google.gson.annotations.SerializedName;

public class MessageDetail {
    @SerializedName("title")
    public String title;
    @SerializedName("publish_date")
    public String publishDate;
    @SerializedName("content")
    public String content;
}

/*
 * Carries the opened-card list filter across screens as a Parcelable. It has two strings that are
 * written and read in the same order.
 */
package com.dorrivel.youtongka.business.net.params.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The opened-card filter: a day and a station; null means any.
 */
public class CardFilter implements Parcelable {
    public String date;
    public String shopId;

    /**
     * Both fields start null, so a new filter matches any day and any station.
     */
    public CardFilter() {
    }

    /**
     * The date is read before shopId, matching the order in writeToParcel. Reversing either method
     * would swap the two values.
     */
    protected CardFilter(Parcel in) {
        date = in.readString();
        shopId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(shopId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CardFilter> CREATOR = new Creator<CardFilter>() {
        @Override
        public CardFilter createFromParcel(Parcel in) {
            return new CardFilter(in);
        }

        @Override
        public CardFilter[] newArray(int size) {
            return new CardFilter[size];
        }
    };
}

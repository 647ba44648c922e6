/*
 * Carries the reconciliation bill filter, a type and a day, between screens as a Parcelable. The
 * parcel constructor rebuilds the object by reading type and then date, in the same order that
 * writeToParcel writes them; swapping either order alone would exchange the two values when the
 * object is rebuilt.
 */
package com.dorrivel.youtongka.business.network.params.reconciliation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The bills asked for: a type ("-1" all, "1" consumption, "2" recharge) on a day (yyyy-MM-dd).
 */
public class ReconciliationFilter implements Parcelable {
    public String type;
    public String date;

    public ReconciliationFilter(String type, String date) {
        this.type = type;
        this.date = date;
    }

    protected ReconciliationFilter(Parcel in) {
        // The arguments are read left to right, so the order matches the writes below.
        this(in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReconciliationFilter> CREATOR = new Creator<ReconciliationFilter>() {
        @Override
        public ReconciliationFilter createFromParcel(Parcel in) {
            return new ReconciliationFilter(in);
        }

        @Override
        public ReconciliationFilter[] newArray(int size) {
            return new ReconciliationFilter[size];
        }
    };
}

/*
 * Carries the four order-list filter fields between screens as a Parcelable. The parcel
 * constructor reads the strings in the same order that writeToParcel writes them: status, date,
 * consumeType, shopId. Reordering either side without the other would put values into the wrong
 * fields when the object is rebuilt from a parcel.
 */
package com.dorrivel.youtongka.business.net.request.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order list filter: status, month (yyyy-MM), consumption type and station; null means any.
 */
public class OrderListParams implements Parcelable {
    public String status;
    public String date;
    public String consumeType;
    public String shopId;

    public OrderListParams() {
    }

    public OrderListParams(String status, String date, String consumeType, String shopId) {
        this.status = status;
        this.date = date;
        this.consumeType = consumeType;
        this.shopId = shopId;
    }

    /**
     * Delegates to the four-argument constructor; Java evaluates its arguments left to right, so
     * the reads follow the write order.
     */
    protected OrderListParams(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the parcel constructor.
        dest.writeString(status);
        dest.writeString(date);
        dest.writeString(consumeType);
        dest.writeString(shopId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderListParams> CREATOR = new Creator<OrderListParams>() {
        @Override
        public OrderListParams createFromParcel(Parcel in) {
            return new OrderListParams(in);
        }

        @Override
        public OrderListParams[] newArray(int size) {
            return new OrderListParams[size];
        }
    };
}

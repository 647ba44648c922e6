/*
 * Carries the query for an income report: a station id, start and end dates, and a type. It
 * implements Parcelable so the query can move between screens, and all four strings are written
 * and read in the same order.
 */
package com.dorrivel.youtongka.business.net.params.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The income report asked for: a station, a date range (yyyy-MM-dd) and the report type.
 */
public class BenefitReportParams implements Parcelable {
    public String startDate;
    public String endDate;
    public String shopId;
    public String type;

    /**
     * All four fields start null until the caller sets them.
     */
    public BenefitReportParams() {
    }

    /**
     * The reads must follow the order of writeToParcel. Swapping two lines here would put, for
     * example, endDate into startDate.
     */
    protected BenefitReportParams(Parcel in) {
        startDate = in.readString();
        endDate = in.readString();
        shopId = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(shopId);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static creator to rebuild a query from a Parcel.
     */
    public static final Creator<BenefitReportParams> CREATOR = new Creator<BenefitReportParams>() {
        @Override
        public BenefitReportParams createFromParcel(Parcel in) {
            return new BenefitReportParams(in);
        }

        @Override
        public BenefitReportParams[] newArray(int size) {
            return new BenefitReportParams[size];
        }
    };
}

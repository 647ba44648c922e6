/*
 * Carries the mobile, verification code and new password of a password reset. It implements
 * Parcelable so it can travel in a Bundle or Intent, writing and reading the three strings in one
 * fixed order.
 */
package com.dorrivel.youtongka.business.data.request.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Resets a password with the code that was sent to the mobile.
 */
public class ForgetPasswordParams implements Parcelable {
    public String mobile;
    public String verifyCode;
    public String password;

    /**
     * Leaves all three fields null until they are assigned.
     */
    public ForgetPasswordParams() {
    }

    public ForgetPasswordParams(String mobile, String verifyCode, String password) {
        this.mobile = mobile;
        this.verifyCode = verifyCode;
        this.password = password;
    }

    protected ForgetPasswordParams(Parcel in) {
        // Java evaluates arguments from left to right, so the three reads come back in the order
        // writeToParcel wrote them: mobile, verifyCode, password.
        this(in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mobile);
        dest.writeString(verifyCode);
        dest.writeString(password);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<ForgetPasswordParams> CREATOR = new Creator<ForgetPasswordParams>() {
        @Override
        public ForgetPasswordParams createFromParcel(Parcel in) {
            return new ForgetPasswordParams(in);
        }

        @Override
        public ForgetPasswordParams[] newArray(int size) {
            return new ForgetPasswordParams[size];
        }
    };
}

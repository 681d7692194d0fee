/*
 * Carries the H5 payment page URL as a Parcelable so it can travel in a Bundle. The parcel holds
 * exactly one string, written and read at the same position.
 */
package com.dalrolio.sdk.unified.cashier.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付信息 用于H5支付
 */
public class H5Ticket implements Parcelable {

    public String payUrl;

    public H5Ticket() {
    }

    protected H5Ticket(Parcel in) {
        this.payUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payUrl);
    }

    /**
     * Reads the same single string as the Parcel constructor, so it accepts parcels produced by
     * writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        payUrl = source.readString();
    }

    public static final Creator<H5Ticket> CREATOR = new Creator<H5Ticket>() {
        @Override
        public H5Ticket createFromParcel(Parcel in) {
            return new H5Ticket(in);
        }

        @Override
        public H5Ticket[] newArray(int size) {
            return new H5Ticket[size];
        }
    };
}

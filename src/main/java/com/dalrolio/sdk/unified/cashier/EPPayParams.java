/*
 * Describes one purchase request passed to EPPay.pay: pay channel and way, user, player and
 * server, region, product details, language, payload and notify URL. Instances are built with the
 * Builder, created empty with the public constructor, or restored from a Parcel. There are no
 * setters, so an instance cannot be changed after creation. The same thirteen fields appear in the
 * builder constructor, toString, writeToParcel and the Parcel constructor, so adding a field means
 * updating all of them as well as the Builder.
 */
package com.dalrolio.sdk.unified.cashier;

import android.os.Parcel;
import android.os.Parcelable;

public class EPPayParams implements Parcelable {

    /**
     * The default of 10 applies only to the public no-arg constructor. The builder constructor
     * copies Builder.payChannel, which starts at 0, so a built object has payChannel 0 unless
     * setPayChannel was called.
     */
    private int payChannel = 10;
    private int payWay = 0;
    /**
     * A long, unlike the String user id of EPOrder, and written to the parcel with writeLong.
     */
    private long userId;
    private String playerId;
    private String serverId;
    private String region;
    private String productId;
    private String productName;
    private String productIcon;
    private String productDesc;
    private String language;
    private String payload;
    private String notifyUrl;

    /**
     * Copies every builder field one to one. No validation is done, so missing ids or names stay
     * null.
     */
    private EPPayParams(Builder builder) {
        payChannel = builder.payChannel;
        payWay = builder.payWay;
        userId = builder.userId;
        playerId = builder.playerId;
        serverId = builder.serverId;
        region = builder.region;
        productId = builder.productId;
        productName = builder.productName;
        productIcon = builder.productIcon;
        productDesc = builder.productDesc;
        language = builder.language;
        payload = builder.payload;
        notifyUrl = builder.notifyUrl;
    }


    /**
     * Each call returns a fresh Builder whose fields start at 0 or null.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public int getPayChannel() {
        return payChannel;
    }

    public int getPayWay() {
        return payWay;
    }

    public long getUserId() {
        return userId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getRegion() {
        return region;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getLanguage() {
        return language;
    }

    public String getPayload() {
        return payload;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    @Override
    public String toString() {
        // Prints every field, with unset strings shown as null.
        return "EPPayParams{" +
                "payChannel=" + payChannel +
                ", payWay=" + payWay +
                ", userId='" + userId + '\'' +
                ", playerId='" + playerId + '\'' +
                ", serverId='" + serverId + '\'' +
                ", region='" + region + '\'' +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productIcon='" + productIcon + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", language='" + language + '\'' +
                ", payload='" + payload + '\'' +
                ", notifyUrl='" + notifyUrl + '\'' +
                '}';
    }

    public static final class Builder {
        /**
         * The builder's fields mirror the outer class. Each setter returns the builder for
         * chaining, and build can be called more than once, each time creating a new instance from
         * the current values.
         */
        private int payChannel;
        private int payWay;
        private long userId;
        private String playerId;
        private String serverId;
        private String region;
        private String productId;
        private String productName;
        private String productIcon;
        private String productDesc;
        private String language;
        private String payload;
        private String notifyUrl;

        private Builder() {
        }

        public Builder setPayChannel(int payChannel) {
            this.payChannel = payChannel;
            return this;
        }

        public Builder setPayWay(int payWay) {
            this.payWay = payWay;
            return this;
        }

        public Builder setUserId(long userId) {
            this.userId = userId;
            return this;
        }

        public Builder setPlayerId(String playerId) {
            this.playerId = playerId;
            return this;
        }

        public Builder setServerId(String serverId) {
            this.serverId = serverId;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public Builder setProductIcon(String productIcon) {
            this.productIcon = productIcon;
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            this.productDesc = productDesc;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setPayload(String payload) {
            this.payload = payload;
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
            return this;
        }

        public EPPayParams build() {
            return new EPPayParams(this);
        }
    }

    /**
     * Leaves payChannel at 10, payWay and userId at 0, and all strings null.
     */
    public EPPayParams() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly: two ints, one long, then ten
        // strings from playerId to notifyUrl. A mismatch shifts every later field.
        dest.writeInt(this.payChannel);
        dest.writeInt(this.payWay);
        dest.writeLong(this.userId);
        dest.writeString(this.playerId);
        dest.writeString(this.serverId);
        dest.writeString(this.region);
        dest.writeString(this.productId);
        dest.writeString(this.productName);
        dest.writeString(this.productIcon);
        dest.writeString(this.productDesc);
        dest.writeString(this.language);
        dest.writeString(this.payload);
        dest.writeString(this.notifyUrl);
    }

    /**
     * The field initialisers for payChannel and payWay run first, but the parcel values overwrite
     * them.
     */
    protected EPPayParams(Parcel in) {
        this.payChannel = in.readInt();
        this.payWay = in.readInt();
        this.userId = in.readLong();
        this.playerId = in.readString();
        this.serverId = in.readString();
        this.region = in.readString();
        this.productId = in.readString();
        this.productName = in.readString();
        this.productIcon = in.readString();
        this.productDesc = in.readString();
        this.language = in.readString();
        this.payload = in.readString();
        this.notifyUrl = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to unmarshal instances. newArray supplies typed
     * arrays of this class.
     */
    public static final Creator<EPPayParams> CREATOR = new Creator<EPPayParams>() {
        @Override
        public EPPayParams createFromParcel(Parcel source) {
            return new EPPayParams(source);
        }

        @Override
        public EPPayParams[] newArray(int size) {
            return new EPPayParams[size];
        }
    };
}

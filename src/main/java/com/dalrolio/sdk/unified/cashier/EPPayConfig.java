/*
 * Carries the game id, environment, channel and package id that EPPay.init hands to the payment
 * API. Instances come from the builder, the public no-arg constructor or a Parcel. There are no
 * setters, so the values are fixed once an instance is built. Unset fields keep Java defaults: 0
 * for gameId and for env (0 is EPEnv.PRODUCTION), and null for the strings.
 */
package com.dalrolio.sdk.unified.cashier;

import android.os.Parcel;
import android.os.Parcelable;

public class EPPayConfig implements Parcelable {
    private int gameId;
    private int env;
    private String channel;
    private String pkgId;

    private EPPayConfig(Builder builder) {
        gameId = builder.gameId;
        env = builder.env;
        channel = builder.channel;
        pkgId = builder.pkgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getGameId() {
        return gameId;
    }

    public int getEnv() {
        return env;
    }

    public String getChannel() {
        return channel;
    }

    public String getPkgId() {
        return pkgId;
    }

    public boolean isCNRegion() {
        // Returns false whatever the config holds.
        return false;
    }

    @Override
    public String toString() {
        return "EPPayConfig{" +
                "gameId='" + gameId + '\'' +
                ", env=" + env +
                ", channel='" + channel + '\'' +
                ", pkgId='" + pkgId + '\'' +
                '}';
    }

    public static final class Builder {
        private int gameId;
        private int env;
        private String channel;
        private String pkgId;

        private Builder() {
        }


        public Builder setGameId(int gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder setEnv(int env) {
            this.env = env;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setPkgId(String pkgId) {
            this.pkgId = pkgId;
            return this;
        }

        public EPPayConfig build() {
            return new EPPayConfig(this);
        }
    }

    /**
     * Leaves all four fields at their Java defaults.
     */
    public EPPayConfig() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (gameId, env, channel, pkgId) must match the read order in the Parcel
        // constructor. Changing one without the other shifts every later field.
        dest.writeInt(this.gameId);
        dest.writeInt(this.env);
        dest.writeString(this.channel);
        dest.writeString(this.pkgId);
    }

    protected EPPayConfig(Parcel in) {
        this.gameId = in.readInt();
        this.env = in.readInt();
        this.channel = in.readString();
        this.pkgId = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR. It rebuilds instances through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<EPPayConfig> CREATOR = new Parcelable.Creator<EPPayConfig>() {
        @Override
        public EPPayConfig createFromParcel(Parcel source) {
            return new EPPayConfig(source);
        }

        @Override
        public EPPayConfig[] newArray(int size) {
            return new EPPayConfig[size];
        }
    };
}

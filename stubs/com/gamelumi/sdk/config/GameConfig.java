package com.gamelumi.sdk.config;

/** Stand-in for the vntt SDK's configuration, built with its Builder. */
public class GameConfig {
    public final String appKey;
    public final String appSecret;

    private GameConfig(Builder builder) {
        appKey = builder.appKey;
        appSecret = builder.appSecret;
    }

    public static class Builder {
        private String appKey;
        private String appSecret;

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder authorizedEnabled(boolean enabled) {
            return this;
        }

        public Builder setOrientation(String orientation) {
            return this;
        }

        public GameConfig build() {
            return new GameConfig(this);
        }
    }
}

package com.google.firebase.crashlytics;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Crashlytics' set of custom keys, built with its Builder. */
public class CustomKeysAndValues {
    final Map<String, String> keys;

    private CustomKeysAndValues(Map<String, String> keys) {
        this.keys = keys;
    }

    public static class Builder {
        private final Map<String, String> keys = new LinkedHashMap<>();

        /**
         * This stub's Builder takes only string values, while Crashlytics' Builder also takes
         * booleans and numbers.
         */
        public Builder putString(String key, String value) {
            keys.put(key, value);
            return this;
        }

        public CustomKeysAndValues build() {
            return new CustomKeysAndValues(keys);
        }
    }
}

package com.adjust.sdk;

import android.content.Context;
import android.net.Uri;

import java.util.function.Consumer;
import java.util.function.Predicate;

/** Stand-in for Adjust's SDK configuration: it keeps what the app sets, to be logged. */
public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";

    private final String appToken;
    private final String environment;
    private String externalDeviceId;
    private LogLevel logLevel;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setExternalDeviceId(String externalDeviceId) {
        this.externalDeviceId = externalDeviceId;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * The listener setters ignore their listeners, so no tracking or attribution callback ever
     * runs here, unlike Adjust, which calls them as results arrive.
     */
    public void setOnEventTrackingSucceededListener(Consumer<Object> listener) {
    }

    public void setOnEventTrackingFailedListener(Consumer<Object> listener) {
    }

    public void setOnSessionTrackingSucceededListener(Consumer<Object> listener) {
    }

    public void setOnSessionTrackingFailedListener(Consumer<Object> listener) {
    }

    public void setOnAttributionChangedListener(Consumer<Object> listener) {
    }

    public void setOnDeferredDeeplinkResponseListener(Predicate<Uri> listener) {
    }

    @Override
    public String toString() {
        return "AdjustConfig{appToken=" + appToken + ", environment=" + environment
                + ", externalDeviceId=" + externalDeviceId + ", logLevel=" + logLevel + "}";
    }
}

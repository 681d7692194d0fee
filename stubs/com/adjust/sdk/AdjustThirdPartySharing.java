package com.adjust.sdk;

/** Stand-in for Adjust's third-party sharing setting. */
public class AdjustThirdPartySharing {
    private final Boolean enabled;

    public AdjustThirdPartySharing(Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "enabled=" + enabled;
    }
}

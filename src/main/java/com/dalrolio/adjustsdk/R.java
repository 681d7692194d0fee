package com.dalrolio.adjustsdk;

public final class R {
    /**
     * No instance of this class should be created.
     */
    private R() {
    }
}

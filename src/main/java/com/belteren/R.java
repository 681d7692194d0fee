package com.belteren;

public final class R {
    private R() {
    }
}

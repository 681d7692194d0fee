/*
 * Source-only int codes for payment ways; the values are sparse (2 to 4, 106 and 302), not a
 * contiguous range.
 */
package com.dalrolio.sdk.unified.cashier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EPPayWay {
    int WAY_ZFB_APP = 2;
    int WAY_WX_H5 = 3;
    int WAY_ZFB_H5 = 4;
    int WAY_TRAVELLET = 106;
    int WAY_PASSPORT = 302;
}

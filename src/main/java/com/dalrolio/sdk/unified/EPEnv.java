/*
 * Source-only int constants for environments: production 0, sandbox 1, develop 2.
 */
package com.dalrolio.sdk.unified;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EPEnv {
    int PRODUCTION = 0;
    int SANDBOX = 1;
    int DEVELOP = 2;
}

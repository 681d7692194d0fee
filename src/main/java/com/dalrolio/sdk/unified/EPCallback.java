/*
 * Callback that receives an EPResult once an operation completes.
 */
package com.dalrolio.sdk.unified;

public interface EPCallback<T> {
    void onComplete(EPResult<T> result);
}

/*
 * Callback that receives a dialog's outcome as one string.
 */
package com.common.dialog.callback;

public interface DialogResultListener {
    void onResult(String result);
}

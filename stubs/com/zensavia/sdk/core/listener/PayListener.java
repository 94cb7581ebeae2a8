// Stand-in for the channel SDK's listener of the same name (sign-in and billing are not rebuilt here).
package com.zensavia.sdk.core.listener;

public interface PayListener {
    void onSuccess();
    void onFailed(int errorCode, String msg);
    void onCancel();
}

// Stand-in for the channel SDK's listener of the same name (sign-in and billing are not rebuilt here).
package com.zensavia.sdk.core.listener;

import com.zensavia.sdk.core.model.result.UserInfo;

public interface LoginListener {
    void onSuccess(UserInfo userInfo);
    void onFailed(int errorCode, String msg);
    void onCancel();
}

// Stand-in for the channel SDK's listener of the same name (sign-in and billing are not rebuilt here).
package com.zensavia.sdk.core.listener;

public interface ExitGameListener {
    void onExit();
}

// Stand-in for the channel SDK host's tracking plug-in interface: the host sends its events through it.
package com.zensavia.sdk.plugin.impl;

import com.zensavia.sdk.core.model.CustomData;

public interface ITrackPlugin {
    void onEvent(CustomData customData);
    void onCustomEvent(CustomData customData);
    void onStartEvent(CustomData customData);
    void onStartCustomEvent(CustomData customData);
    boolean isSupportMethod(String methodName);
    Object invokeMethod(String methodName, CustomData customData);
}

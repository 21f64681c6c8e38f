package com.veldato.maiduidui.core.sdks.lelink.event;

import com.veldato.maiduidui.core.sdks.baseDlna.model.DlnaDeviceType;

/**
 * Posted on the EventBus just before the cast SDK is switched, with the SDK in use and the next.
 */
public class PreDlnaSdkSwitchEvent {
    private final DlnaDeviceType oldType;
    private final DlnaDeviceType newType;

    public PreDlnaSdkSwitchEvent(DlnaDeviceType oldType, DlnaDeviceType newType) {
        this.oldType = oldType;
        this.newType = newType;
    }

    public DlnaDeviceType getOldType() {
        return oldType;
    }

    public DlnaDeviceType getNewType() {
        return newType;
    }
}

package com.veldato.maiduidui.core.sdks.lelink.event;

/**
 * Posted on the EventBus when the list of cast devices found changes.
 */
public class DeviceChangeEvent {
}

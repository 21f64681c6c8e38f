package com.veldato.maiduidui.core.sdks.lelink.event;

/**
 * Posted on the EventBus when the video cast to a device has finished, so the next one is cast.
 */
public class PlayNextShareVideoEvent {
}

/*
 * Broadcaster-side room that starts pushing to a URL and sends SEI text alongside the stream.
 */
package com.veldato.maiduidui.videoplayer.live.mdd.interfaces;

import app.callback2.ResultCallback;

public interface IPusherRoom extends ICommonRoom {

    void startPushStream(String pushUrl, ResultCallback callback);

    void sendSeiMessageEx(String seiMessage);

}

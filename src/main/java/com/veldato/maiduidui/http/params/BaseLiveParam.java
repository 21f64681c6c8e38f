/*
 * Base for live requests that snapshots LiveSessionManager.getFinishCount() once per instance, at
 * construction, in a transient field.
 */
package com.veldato.maiduidui.http.params;

import app.common.LiveSessionManager;

public class BaseLiveParam extends BaseParam {
    private transient int liveSession = LiveSessionManager.getFinishCount();

    public int getLiveSession() {
        return liveSession;
    }

    public void setLiveSession(int liveSession) {
        this.liveSession = liveSession;
    }
}

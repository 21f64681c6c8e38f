/*
 * Unlike the BaseParam requests, this one extends RemoteParam and sends a list of playback uuids
 * to delete in one call.
 */
package com.veldato.maiduidui.http.params;

import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import java.util.List;

public class DeleteLivePlaybackParam extends RemoteParam {

    /**
     * Stays null until setUuids is called.
     */
    private List<String> uuids;

    public List<String> getUuids() {
        return uuids;
    }

    public void setUuids(List<String> uuids) {
        this.uuids = uuids;
    }
}

/*
 * Receives player events as a code with a Bundle, plus network status bundles.
 */
package com.veldato.maiduidui.player;

import android.os.Bundle;

public interface MDDPlayerPlaybackCallback {
    void onPlayEvent(int code, Bundle bundle);
    void onNetStatus(Bundle bundle);
}

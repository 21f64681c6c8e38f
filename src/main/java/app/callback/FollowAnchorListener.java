/*
 * Passes on the FollowLiveAnchorModel for a live anchor to be followed.
 */
package app.callback;

import com.veldato.maiduidui.http.model.FollowLiveAnchorModel;

public interface FollowAnchorListener {
    void onFollowAnchor(FollowLiveAnchorModel model);
}

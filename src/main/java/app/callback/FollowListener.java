/*
 * Single callback receiving the FollowLiveAnchorModel of a follow event.
 */
package app.callback;

import com.veldato.maiduidui.http.model.FollowLiveAnchorModel;

public interface FollowListener {
    void onFollowed(FollowLiveAnchorModel data);
}

/*
 * Pairs a followed flag with the network response of a follow change, so subscribers can read
 * both.
 */
package app.event2;

import app.network.Resource;

import com.veldato.maiduidui.http.model.FollowStatusModel;

public class FollowStatusEvent {

    public Resource<FollowStatusModel> response;
    public boolean followed;

    public FollowStatusEvent(boolean followed, Resource<FollowStatusModel> response) {
        this.response = response;
        this.followed = followed;
    }

    /**
     * Returns an empty string instead of null when the response or its data is missing.
     */
    public String getMemberUuid() {
        if (response != null && response.data != null) {
            return response.data.getFollowMemberUuid();
        }

        return "";
    }

    public Resource<FollowStatusModel> getResponse() {
        return response;
    }

    public boolean getFollowed() {
        return followed;
    }
}

/*
 * Pairs a follow flag with the network Resource holding the follow status, so subscribers can read
 * both the outcome and the member it concerns.
 */
package app.event;

import com.veldato.maiduidui.http.model.FollowStatusModel;

import app.network.Resource;

public class FollowEvent {
    public Resource<FollowStatusModel> resource;
    public boolean following;

    public FollowEvent(boolean isFollow, Resource<FollowStatusModel> resource) {
        this.resource = resource;
        this.following = isFollow;
    }

    public String getFollowMemberUuid2() {
        // Gives "" when the resource or its data is null, so callers need no null checks on
        // either.
        return resource != null && resource.data != null ? resource.data.getFollowMemberUuid() : "";
    }

    public Resource<FollowStatusModel> getResource() {
        return resource;
    }

    public boolean isFollowing() {
        return following;
    }
}

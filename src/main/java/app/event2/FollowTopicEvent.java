/*
 * Carries a topic's uuid, follow flag, follower count and post count to EventBus subscribers. One
 * post overload copies the four values out of a FollowTopicModel; the other takes them directly.
 * Both send a new non-sticky event.
 */
package app.event2;

import com.veldato.maiduidui.http.model.FollowTopicModel;
import org.greenrobot.eventbus.EventBus;

public class FollowTopicEvent {
    public String uuid;
    public int isFollow;
    public int followNum;
    public int postNum;

    public FollowTopicEvent(String uuid, int isFollow, int followNum, int postNum) {
        this.uuid = uuid;
        this.isFollow = isFollow;
        this.followNum = followNum;
        this.postNum = postNum;
    }

    public static void post(FollowTopicModel userModel) {
        // A null model posts nothing rather than an event with empty values.
        if (userModel == null) {
            return;
        }
        // The values are read once here, so later changes to the model do not reach this event.
        EventBus.getDefault().post(new FollowTopicEvent(userModel.getUuid(), userModel.getIsFollow(),
                userModel.getFollowNum(), userModel.getPostNum()));
    }

    public static void post(String uuid, int isFollow, int followNum, int postNum) {
        EventBus.getDefault().post(new FollowTopicEvent(uuid, isFollow, followNum, postNum));
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getPostNum() {
        return postNum;
    }

    public String getUuid() {
        return uuid;
    }
}

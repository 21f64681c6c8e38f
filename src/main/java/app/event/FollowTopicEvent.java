/*
 * Carries a topic's follow state: its uuid, a follow int, a follower count and a post count. It is
 * sent to the default EventBus either from a FollowTopicModel or from raw values.
 */
package app.event;

import com.veldato.maiduidui.http.model.FollowTopicModel;
import org.greenrobot.eventbus.EventBus;

public class FollowTopicEvent {

    public String uuid;

    public int followNum;

    public int follow;


    public int postNum;

    /**
     * The argument order is uuid, follow, followNum, postNum, which differs from the order the
     * fields are declared in.
     */
    public FollowTopicEvent(String uuid, int follow, int followNum, int postNum) {
        this.uuid = uuid;
        this.follow = follow;
        this.followNum = followNum;
        this.postNum = postNum;
    }

    /**
     * A null model is ignored and nothing is posted; otherwise the model's isFollow value becomes
     * the follow field.
     */
    public static void postFromModel(FollowTopicModel model) {
        if (model == null) {
            return;
        }

        EventBus.getDefault().post(new  FollowTopicEvent(model.getUuid(), model.getIsFollow(), model.getFollowNum(), model.getPostNum()));


    }

    public static void post(String uuid, int follow, int followNum, int postNum) {


        EventBus.getDefault().post(new  FollowTopicEvent(uuid, follow, followNum, postNum));


    }

    public int getFollowNum() {
        return followNum;
    }

    public int getFollow() {
        return follow;
    }

    public int getPostNum() {
        return postNum;
    }

    public String getUuid() {
        return uuid;
    }
}

/*
 * Wraps a follow-status result and its follow type as an event. postFollowResult skips a null
 * result, null data or data whose isPosted() is already true. Otherwise it calls setPosted(true)
 * before posting on the default EventBus, and shows a short success toast when the data's follow
 * type is positive.
 */
package app.event;

import app.common.toast.ToastUtils;
import app.network.Resource;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import org.greenrobot.eventbus.EventBus;

public class FollowEvent2 {
    public int followType;
    public Resource<FollowStatusModel> result;

    public FollowEvent2(int followType, Resource<FollowStatusModel> result) {
        this.followType = followType;
        this.result = result;
    }

    public static void postFollowResult(int type, Resource<FollowStatusModel> result) {
        // Because the posted flag is set first, a second call with the same data object posts
        // nothing and shows no toast.
        if (result != null && result.data != null && !result.data.isPosted()) {
            result.data.setPosted(true);
            EventBus.getDefault().post(new FollowEvent2(type, result));
            if (result.data != null && result.data.getFollowType() > 0) {
                ToastUtils.showShortMessage(MddApplication.getApp(), MddApplication.getApp().getString(R.string.follow_success_tips));
            }
        }
    }

    public int getFollowType() {
        return this.followType;
    }

    public Resource<FollowStatusModel> getResult() {
        return this.result;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public void setResult(Resource<FollowStatusModel> resource) {
        this.result = resource;
    }
}

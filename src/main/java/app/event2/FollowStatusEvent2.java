/*
 * Carries an int state and a follow-status Resource to EventBus subscribers. The static post
 * helper guards delivery with a posted mark stored on the result's data model. That mark is shared
 * by every caller holding the same Resource, so whichever caller posts first is the only one that
 * delivers.
 */
package app.event2;

import app.network.Resource;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import app.image.placeholder.Toaster;
import org.greenrobot.eventbus.EventBus;

public class FollowStatusEvent2 {

    public int state;

    public Resource<FollowStatusModel> result;

    public FollowStatusEvent2(int x, Resource<FollowStatusModel> result) {
        state = x;
        this.result = result;
    }

    /**
     * Posts the result only once; a positive follow type also shows the success toast.
     */
    public static void post(int x, Resource<FollowStatusModel> result) {
        // Skips a null result, null data, and data already marked as posted; for example, a second
        // call with the same Resource does nothing.
        if (result != null && result.data != null && !result.data.isPosted()) {
            result.data.setPosted(true);
            EventBus.getDefault().post(new FollowStatusEvent2(x, result));
            // A follow type of zero or less posts the event without a toast.
            if (result != null && result.data != null && result.data.getFollowType() > 0) {
                Toaster.showShortToast(MddApplication.getApp(), MddApplication.getApp().getString(R.string.follow_success_tips));
            }
        }
    }

    public int getState() {
        return state;
    }

    public Resource<FollowStatusModel> getResult() {
        return result;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setResult(Resource<FollowStatusModel> result) {
        this.result = result;
    }
}

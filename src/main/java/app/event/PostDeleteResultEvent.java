/*
 * Carries a list position together with the Resource that holds a PostDeleteModel, and posts it at
 * most once per model.
 */
package app.event;

import app.network.Resource;
import com.veldato.maiduidui.http.model.PostDeleteModel;
import org.greenrobot.eventbus.EventBus;

public class PostDeleteResultEvent {



    public int position;

    public Resource<PostDeleteModel> result;

    public int getPosition() {
        return position;
    }

    public Resource<PostDeleteModel> getResult() {
        return result;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setResult(Resource<PostDeleteModel> result) {
        this.result = result;
    }



    public PostDeleteResultEvent(int position, Resource<PostDeleteModel> result) {
        this.position = position;
        this.result = result;
    }

    public static void postDeleted(int position, Resource<PostDeleteModel> result) {
        // Posts only when result and its data are both non-null and the data is not yet marked as
        // posted. The mark is set before posting, so a second call with the same model returns
        // without posting anything.
        if (result != null && result.data != null && !result.data.isPosted()) {
            result.data.setPosted(true);
            EventBus.getDefault().post(new PostDeleteResultEvent(position, result));
        }
    }

}

/*
 * Pairs a list position with a Resource wrapping a PostModel.
 */
package app.event;

import app.network.Resource;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import org.greenrobot.eventbus.EventBus;

public class PostListEvent {

    public int position;

    public Resource<PostModel> result;

    public int getPosition() {
        return position;
    }

    public Resource<PostModel> getResult() {
        return result;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setResult(Resource<PostModel> result) {
        this.result = result;
    }

    public PostListEvent(int position, Resource<PostModel> result) {
        this.position = position;
        this.result = result;
    }

    /**
     * Nothing is posted when result or result.data is null; otherwise a new event goes to the
     * default EventBus. Unlike the delete event, the same result can be posted any number of
     * times.
     */
    public static void post(int position, Resource<PostModel> result) {
        if (result != null && result.data != null) {
            EventBus.getDefault().post(new PostListEvent(position, result));
        }
    }



}

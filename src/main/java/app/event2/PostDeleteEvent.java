/*
 * Carries a delete-post response and a page number to subscribers. Repeat posts are held back by a
 * posted mark kept on the response payload.
 */
package app.event2;

import app.bus.EventDispatcher;
import app.network.Resource;

import com.veldato.maiduidui.http.model.PostDeleteModel;

public class PostDeleteEvent {

    public int page;
    public Resource<PostDeleteModel> response;

    public PostDeleteEvent(int page, Resource<PostDeleteModel> response) {
        this.page = page;
        this.response = response;
    }

    /**
     * Returns without posting when the response or its data is null, or when the payload is
     * already marked posted. The mark is set before posting, so a second call with the same
     * response returns at once.
     */
    public static void postOnce(int page, Resource<PostDeleteModel> response) {
        if (response == null || response.data == null || response.data.isPosted()) {
            return;
        }

        response.data.setPosted(true);
        EventDispatcher.getDefault().post(new PostDeleteEvent(page, response));
    }

    public int getPage() {
        return page;
    }

    public Resource<PostDeleteModel> getResponse() {
        return response;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setResponse(Resource<PostDeleteModel> response) {
        this.response = response;
    }
}

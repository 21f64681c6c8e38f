/*
 * Carries a page number and a post-list response to subscribers.
 */
package app.event2;

import app.bus.EventDispatcher;
import app.network.Resource;

import com.veldato.maiduidui.libs.repository.model.PostModel;

public class PostListResultEvent {

    public int page;
    public Resource<PostModel> response;

    public PostListResultEvent(int page, Resource<PostModel> response) {
        this.page = page;
        this.response = response;
    }

    /**
     * Does nothing when the response or its data is null, so events sent through this helper
     * always carry data. Unlike the delete event, this helper keeps no posted mark, so the same
     * response can be posted again.
     */
    public static void postIfPresent(int page, Resource<PostModel> response) {
        if (response == null || response.data == null) {
            return;
        }

        EventDispatcher.getDefault().post(new PostListResultEvent(page, response));
    }

    public int getPage() {
        return page;
    }

    public Resource<PostModel> getResponse() {
        return response;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setResponse(Resource<PostModel> response) {
        this.response = response;
    }
}

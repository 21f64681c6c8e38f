/*
 * Describes a request about a post: its id, an int status, content text and an optional extra
 * string, plus two result slots, one for a post result and one for a comment result. The three
 * constructors set growing subsets of the inputs, and any field they skip stays null or zero. The
 * result slots are filled only through setters. postId and content have no setters, so they change
 * only if the public fields are written directly.
 */
package app.event;

import app.network.Resource;
import com.veldato.maiduidui.http.model.PostCommentModel;
import com.veldato.maiduidui.http.model.PostResultModel;

public class PostRequestEvent {
    public String postId;
    public int status;
    public String content;

    public String extra;

    public Resource<PostResultModel> postResult;

    public Resource<PostCommentModel> commentResult;

    /**
     * With this form, status stays 0 and extra stays null.
     */
    public PostRequestEvent(String postId, String content) {
        this.postId = postId;
        this.content = content;
    }

    /**
     * With this form, status stays 0.
     */
    public PostRequestEvent(String postId, String content, String extra) {
        this.postId = postId;
        this.content = content;
        this.extra = extra;
    }

    public PostRequestEvent(String postId, int status, String content, String extra){
        this.postId = postId;
        this.status = status;
        this.content = content;
        this.extra = extra;
    }

    public Resource<PostCommentModel> getCommentResult() {
        return commentResult;
    }

    public String getPostId() {
        return postId;
    }

    public int getStatus() {
        return status;
    }

    public String getExtra() {
        return extra;
    }

    public Resource<PostResultModel> getPostResult() {
        return postResult;
    }

    public String getContent() {
        return content;
    }

    public void setCommentResult(Resource<PostCommentModel> commentResult) {
        this.commentResult = commentResult;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPostResult(Resource<PostResultModel> postResult) {
        this.postResult = postResult;
    }
}

/*
 * Describes an action on a post, keyed by uuid with text, an optional extra string and an index.
 * It can also carry a post-result response or a comment response for subscribers. Each constructor
 * fills a larger set of fields, and anything a constructor skips stays null or 0 until a setter
 * fills it.
 */
package app.event2;

import app.network.Resource;

import com.veldato.maiduidui.http.model.PostCommentModel;
import com.veldato.maiduidui.http.model.PostResultModel;

public class PostActionEvent {

    public String uuid;
    public String text;
    public String extra;
    public int index;
    public Resource<PostResultModel> resultResponse;
    public Resource<PostCommentModel> commentResponse;

    /**
     * extra stays null and index stays 0 with this form.
     */
    public PostActionEvent(String uuid, String text) {
        this.uuid = uuid;
        this.text = text;
    }

    public PostActionEvent(String uuid, String text, String extra) {
        this.uuid = uuid;
        this.text = text;
        this.extra = extra;
    }

    public PostActionEvent(String uuid, int index, String text, String extra) {
        this.uuid = uuid;
        this.index = index;
        this.text = text;
        this.extra = extra;
    }

    public Resource<PostCommentModel> getCommentResponse() {
        return commentResponse;
    }

    public String getUuid() {
        return uuid;
    }

    public int getIndex() {
        return index;
    }

    public String getExtra() {
        return extra;
    }

    public Resource<PostResultModel> getResultResponse() {
        return resultResponse;
    }

    /**
     * Neither text nor uuid has a setter. Apart from a direct write to the public field, only a
     * constructor sets them.
     */
    public String getText() {
        return text;
    }

    public void setCommentResponse(Resource<PostCommentModel> commentResponse) {
        this.commentResponse = commentResponse;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * The two response fields are separate, so setting one does not clear the other.
     */
    public void setResultResponse(Resource<PostResultModel> resultResponse) {
        this.resultResponse = resultResponse;
    }
}

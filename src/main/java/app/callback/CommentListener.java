/*
 * Reports comment events: one added, with its id and text, none present, or a refresh.
 */
package app.callback;

public interface CommentListener {
    void onCommentAdded(int commentId, String commentContent);
    void onCommentEmpty();
    void onCommentRefresh();
}

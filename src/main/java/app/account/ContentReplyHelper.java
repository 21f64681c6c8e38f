/*
 * Passes the given list straight to the callback as a refreshed post list and never reads the
 * reply parameter.
 */
package app.account;

import com.veldato.maiduidui.http.params.ContentReplyParam;

import java.util.List;

public final class ContentReplyHelper {
    public ContentReplyHelper() {
    }

    public static void replyContent(CommentListBase.PostListCallback replyCallback, List list, ContentReplyParam param) {
        replyCallback.onPostListRefreshed(list);
    }
}

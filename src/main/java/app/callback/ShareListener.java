/*
 * Share callbacks for articles, posts and videos, a SHARE_MEDIA choice for a ContentModel, and the
 * share result as code, message and position.
 */
package app.callback;

import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.model.ContentModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareListener {
    void onArticleShare(ArticleModel data, int i);

    void onPostShare(PostModel data, int i);

    void onShareMedia(SHARE_MEDIA media, ContentModel content, int position, int type);

    void onShareResult(int code, String msg, int position);

    void onVideoShare(VideoContentModel data, int i);
}

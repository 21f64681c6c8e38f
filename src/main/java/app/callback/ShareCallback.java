/*
 * Reports share results with an int platform code: one callback for each content kind (video,
 * post, article), a general onShareTo result, and failures that carry an error code and message.
 */
package app.callback;

import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.model.ContentModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareCallback {
    void onVideoShared(VideoContentModel videoModel, int platform);
    void onPostShared(PostModel postModel, int platform);
    /**
     * Carries the Umeng SHARE_MEDIA target as well as an int platform code and a resultCode.
     */
    void onShareTo(SHARE_MEDIA shareMedia, ContentModel item, int platform, int resultCode);
    void onArticleShared(ArticleModel articleModel, int platform);
    void onShareFailed(int errorCode, String msg, int platform);
}

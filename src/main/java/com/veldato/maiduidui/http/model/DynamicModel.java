/*
 * Wraps one feed entry that holds an article, a video or a post, each with its own id and detail
 * object, plus a content type that says which one applies. getRealModel picks the detail object
 * matching that type, so callers can fetch it without switching on the type themselves.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

public class DynamicModel
{
    public static final int CONTENT_TYPE_ARTICLE = 0;
    /**
     * Declared with the other types, but getRealModel has no branch for 99, so an entry of this
     * type yields null there.
     */
    public static final int CONTENT_TYPE_EMPTY = 99;
    public static final int CONTENT_TYPE_POST = 2;
    public static final int CONTENT_TYPE_VOD = 1;
    private ArticleModel articleInfo;
    private String articleUuid;
    private int contentType;
    private PostModel postInfo;
    private String postUuid;
    @TransformHKParam
    private VideoContentModel vodInfo;
    private String vodUuid;

    /**
     * Maps the type to its detail field: 0 returns articleInfo, 1 returns vodInfo, 2 returns
     * postInfo, and any other value, such as 99 or -1, returns null. The result can still be null
     * when the matching detail was never set, since these getters create nothing.
     */
    public Object getRealModel()
    {
        int type = this.contentType;
        if (type != 0)
        {
            if (type != 1)
            {
                if (type != 2) {
                    return null;
                }
                return getPostInfo();
            }
            return getVodInfo();
        }
        return getArticleInfo();
    }

    public ArticleModel getArticleInfo()
    {
        return this.articleInfo;
    }

    public String getArticleUuid()
    {
        return this.articleUuid;
    }

    public int getContentType()
    {
        return this.contentType;
    }

    public PostModel getPostInfo()
    {
        return this.postInfo;
    }

    public String getPostUuid()
    {
        return this.postUuid;
    }

    public VideoContentModel getVodInfo()
    {
        return this.vodInfo;
    }

    public String getVodUuid()
    {
        return this.vodUuid;
    }

    public void setArticleInfo(ArticleModel articleInfo)
    {
        this.articleInfo = articleInfo;
    }

    public void setArticleUuid(String articleUuid)
    {
        this.articleUuid = articleUuid;
    }

    public void setContentType(int contentType)
    {
        this.contentType = contentType;
    }

    public void setPostInfo(PostModel postInfo)
    {
        this.postInfo = postInfo;
    }

    public void setPostUuid(String postUuid)
    {
        this.postUuid = postUuid;
    }

    public void setVodInfo(VideoContentModel vodInfo)
    {
        this.vodInfo = vodInfo;
    }

    public void setVodUuid(String vodUuid)
    {
        this.vodUuid = vodUuid;
    }
}

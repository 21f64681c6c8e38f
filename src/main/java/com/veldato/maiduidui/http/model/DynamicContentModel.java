/*
 * Describes one content item that may point at an article or a video, with a title, text, a
 * content type and a source type. The article and video detail getters never return null. On the
 * first read of an unset field they create an empty model, store it and return that same instance
 * afterwards, so callers can read nested fields without null checks.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

public class DynamicContentModel
{
    private ArticleModel articleInfo;
    private String articleUuid;
    private String content;
    private int contentType;
    /**
     * Defaults to -1 instead of the int default 0, so it reads -1 until a value is set.
     */
    private int sourceType = -1;
    private String title;
    private VideoContentModel vodInfo;
    private String vodUuid;

    public ArticleModel getArticleInfo()
    {
        // Because the getter recreates an empty ArticleModel whenever the field is null, passing
        // null to setArticleInfo only lasts until the next read.
        if (this.articleInfo == null) {
            this.articleInfo = new ArticleModel();
        }
        return this.articleInfo;
    }

    public VideoContentModel getVodInfo()
    {
        if (this.vodInfo == null) {
            this.vodInfo = new VideoContentModel();
        }
        return this.vodInfo;
    }

    public String getArticleUuid()
    {
        return this.articleUuid;
    }

    public String getContent()
    {
        return this.content;
    }

    public int getContentType()
    {
        return this.contentType;
    }

    public int getSourceType()
    {
        return this.sourceType;
    }

    public String getTitle()
    {
        return this.title;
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

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setContentType(int contentType)
    {
        this.contentType = contentType;
    }

    public void setSourceType(int sourceType)
    {
        this.sourceType = sourceType;
    }

    public void setTitle(String title)
    {
        this.title = title;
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

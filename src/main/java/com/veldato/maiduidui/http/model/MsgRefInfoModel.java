/*
 * Carries the content attached to a message: a dataType plus three slots, one each for a post, an
 * article and a video model. Nothing here ties dataType to which slot is filled; all four values
 * are set and read independently through setters and getters.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

/**
 * 消息附带的内容
 */
public class MsgRefInfoModel {
    private int dataType;// 内容类型
    private PostModel postInfo;// 帖子
    private ArticleModel articleInfo;// 文章
    private VideoContentModel vodInfo;// 视频

    public ArticleModel getArticleInfo() {
        return articleInfo;
    }

    public int getDataType() {
        return dataType;
    }

    public PostModel getPostInfo() {
        return postInfo;
    }

    public VideoContentModel getVodInfo() {
        return vodInfo;
    }

    public void setArticleInfo(ArticleModel articleInfo) {
        this.articleInfo = articleInfo;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setPostInfo(PostModel postInfo) {
        this.postInfo = postInfo;
    }

    public void setVodInfo(VideoContentModel vodInfo) {
        this.vodInfo = vodInfo;
    }
}

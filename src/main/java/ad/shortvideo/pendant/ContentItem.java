/*
 * Wraps one piece of content for display as a type code plus an optional tag, post, comment, reply
 * text or source FeedItem. The constructors take the type from the source, from an explicit code,
 * or fix it at TYPE_ARTICLE_TAG when given a tag. No constructor sets post or comment, so callers
 * assign those public fields directly.
 */
package ad.shortvideo.pendant;

import android.text.TextUtils;

import com.veldato.maiduidui.libs.repository.model.ArticleTag;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;

public class ContentItem {
    // 常量定义
    public static final int TYPE_ARTICLE_CARD = 416;
    public static final int TYPE_ARTICLE_LIST = 417;
    public static final int TYPE_ARTICLE_MIN = 410;
    public static final int TYPE_ARTICLE_TAG = 415;   // 文章标签
    
    // 成员变量
    public ArticleTag tag;
    public PostModel post;
    public CommentModel comment;
    public String replyText; // 回复文本
    public int type;
    public FeedItem source;

    // 构造函数
    public ContentItem(FeedItem source) {
        // Reads source.getType() right away, so a null source throws a NullPointerException.
        this.source = source;
        this.type = source.getType();
    }

    public ContentItem(int type) {
        this.type = type;
    }

    /**
     * A tag always yields type 415, whatever the tag holds.
     */
    public ContentItem(ArticleTag tag) {
        this.tag = tag;
        this.type = TYPE_ARTICLE_TAG;
    }

    // 实现方法
    public ArticleTag getTag() {
        return tag;
    }
    
    public PostModel getPost() {
        return post;
    }
    
    /**
     * 获取回复文本
     * @return 回复文本
     */
    public String getReplyText() {
        return replyText;
    }
    
    /**
     * 检查是否有回复文本
     * @return 是否有回复文本
     */
    public boolean hasReplyText() {
        // Returns false for both null and "".
        return !TextUtils.isEmpty(replyText);
    }


    
    /**
     * 设置回复文本
     * @param text 回复文本
     */
    public void setReplyText(String text) {
        this.replyText = text;
    }

    public int getType() {
        return type;
    }
}

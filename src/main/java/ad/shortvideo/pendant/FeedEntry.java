/*
 * Represents one entry in a post feed, mainly by picking a layout type code from a PostModel.
 * bindPost, which the single-post constructor runs, maps post type, vote settings, content type
 * and image count to one of the TYPE_ constants. The other constructors take the type as given or
 * copy it from a FeedItem. isValidType accepts exactly the ten codes bindPost can produce and
 * rejects the comment, article, ad, banner, topic, TYPE_NINE and TYPE_TEN codes.
 */
package ad.shortvideo.pendant;

import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;

/**
 * Title: 帖子流条目数据类
 * Desc:  表示帖子列表中的一个条目
 */
public class FeedEntry {
    
    // 帖子流类型常量
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_THREE_IMAGES = 1;
    public static final int TYPE_ONE_IMAGE = 2;
    public static final int TYPE_MULTI_CHOICE_SEVEN = 3;
    public static final int TYPE_LINK = 4;
    public static final int TYPE_VIDEO = 5;
    public static final int TYPE_TWO_IMAGES = 500;
    

    public static final int TYPE_COMMENT_REPLY = 101;
    public static final int TYPE_COMMENT_QUOTE = 102;
    public static final int TYPE_COMMENT_MEDIA = 103;
    
    public static final int TYPE_ARTICLE = 201;
    public static final int TYPE_ARTICLE_IMAGE = 202;
    public static final int TYPE_ARTICLE_VIDEO = 203;
    
    public static final int TYPE_AD = 300;
    public static final int TYPE_BANNER = 400;
    
    public static final int TYPE_TOPIC = 600;
    
    // 投票流类型常量
    public static final int TYPE_VOTE_CHOICE = 700;
    public static final int TYPE_VOTE_OTHER = 701;
    public static final int TYPE_VOTE_TWO_CHOICE = 702;
    
    public static final int TYPE_NINE = 9;
    public static final int TYPE_TEN = 10;
    

    
    // 数据字段
    public CommentModel comment;    // 评论数据
    public FeedItem source;         // 源数据
    public PostModel post;          // 帖子数据
    public String subText;          // 副标题文本
    public String text;             // 主文本
    /**
     * Starts at TYPE_LINK (4), so the no-argument constructor and entries never bound to a post
     * report 4.
     */
    public int type = TYPE_LINK;    // 条目类型
    
    /**
     * 默认构造函数，默认类型为链接
     */
    public FeedEntry() {
        // 默认构造函数
    }
    
    /**
     * 帖子构造函数
     * @param post 帖子数据
     */
    public FeedEntry(PostModel post) {
        // Routes through bindPost so that the type is derived from the post. A null post throws
        // there.
        this.bindPost(post);
    }
    
    /**
     * 帖子构造函数（带类型）
     * @param post 帖子数据
     * @param type 条目类型
     */
    public FeedEntry(PostModel post, int type) {
        // Skips bindPost, so the stored type is whatever the caller passes, even if it does not
        // match the post's content.
        this.post = post;
        this.type = type;
    }
    
    /**
     * 构造函数（带类型）
     * @param type 条目类型
     */
    public FeedEntry(int type) {
        this.type = type;
    }
    
    /**
     * 构造函数（带类型和文本）
     * @param type 条目类型
     * @param text 主文本
     * @param subText 副标题文本
     */
    public FeedEntry(int type, String text, String subText) {
        this.text = text;
        this.type = type;
        this.subText = subText;
    }
    
    /**
     * 源数据构造函数
     * @param source 源数据
     */
    public FeedEntry(FeedItem source) {
        this.source = source;
        // Copies the type from the source at construction and does not follow later changes to it.
        // A null source throws.
        this.type = source.getType();
    }
    
    /**
     * 绑定帖子数据并设置对应类型
     * @param post 帖子数据
     */
    public void bindPost(PostModel post) {
        this.post = post;
        
        // 根据帖子类型和内容类型设置条目类型
        if (post.getPostType() == 1) {
            // 投票类型帖子
            if (post.getVoteType() == 0) {
                // 单选且只有两个选项
                if (post.getChooseType() == 0 && post.getVoteChooseNum() == 2) {
                    type = TYPE_VOTE_TWO_CHOICE;
                } else {
                    type = TYPE_VOTE_CHOICE;
                }
            } else {
                type = TYPE_VOTE_OTHER;
            }
        } else {
            // 普通帖子，根据内容类型设置
            if (this.post.getContentType() == 0) {
                type = TYPE_LINK;
            } else if (this.post.getContentType() == 1) {
                // 图片数量
                if (this.post.getImageArray() != null && this.post.getImageArray().size() >= 3) {
                    type = TYPE_THREE_IMAGES;
                } else if (this.post.getImageArray() != null && this.post.getImageArray().size() == 2) {
                    type = TYPE_TWO_IMAGES;
                } else {
                    type = TYPE_ONE_IMAGE;
                }
            } else if (this.post.getContentType() == 2) {
                // contentType 2 maps to 0, 3 maps to 3 and 5 maps to 5. Content type 4 and any
                // other unlisted value fall through to TYPE_LINK, the same as 0.
                type = TYPE_TEXT;
            } else if (this.post.getContentType() == 3) {
                type = TYPE_MULTI_CHOICE_SEVEN;
            } else if (this.post.getContentType() == 5) {
                type = TYPE_VIDEO;
            } else {
                type = TYPE_LINK;
            }
        }
    }
    
    /**
     * 验证类型是否有效
     * @param type 条目类型
     * @return 类型是否有效
     */
    public static boolean isValidType(int type) {
        // Plain equality against ten constants; any other int, including the comment and article
        // codes, returns false.
        return type == TYPE_TEXT ||
               type == TYPE_TWO_IMAGES ||
               type == TYPE_THREE_IMAGES ||
               type == TYPE_ONE_IMAGE ||
               type == TYPE_LINK ||
               type == TYPE_VIDEO ||
               type == TYPE_MULTI_CHOICE_SEVEN ||
               type == TYPE_VOTE_CHOICE ||
               type == TYPE_VOTE_OTHER ||
               type == TYPE_VOTE_TWO_CHOICE;
    }
    
    /**
     * 设置主文本
     * @param text 主文本
     */
    public void setText(String text) {
        this.text = text;
    }
    
    /**
     * 设置条目类型
     * @param type 条目类型
     */
    public void setType(int type) {
        this.type = type;
    }
    
    /**
     * 获取条目类型
     * @return 条目类型
     */
    public int getType() {
        return type;
    }
}

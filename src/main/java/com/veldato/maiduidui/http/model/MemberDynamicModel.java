/*
 * Turns a MemberDynamicListModel into a display item. The copy constructor copies the common
 * fields, then resolves which uuid applies and an itemType for the list. itemType starts at -1 and
 * stays there when the type's info object is missing or contentType has no case. The setters are
 * public, so an item built with the empty constructor can be filled by hand.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.util.ItemTypeUtils;

/**
 * 会员动态
 */

public class MemberDynamicModel {

    private String memberUuid; // 发布这条动态的用户
    /**
     * Id of the article, video or post this item points at, chosen by contentType in the copy
     * constructor; it stays null when that branch returns early or for type 4.
     */
    private String currentTypeUuid;
    private String publishTime; //发布时间
    private String uuid;

    /**
     * 0 文章（articleInfo字段），1-点播（vodInfo字段），2-帖子 （postInfo字段），3-投票（postInfo字段）
     */
    private int contentType;
    /**
     * -1 means unresolved; the copy constructor leaves it so for missing info objects and for
     * contentType values without a case.
     */
    private int itemType = -1;  //类型

    private int postDataType;

    private ArticleModel articleInfo;
    private PostModel postInfo;
    private VideoContentModel vodInfo;

    public MemberDynamicModel(){

    }

    /**
     * The source must be non-null. The common fields are copied before the switch because the vote
     * branch reads this.contentType and this.postInfo, which only these calls set.
     */
    public MemberDynamicModel(MemberDynamicListModel model){
        setUuid(model.getUuid());
        setPublishTime(model.getPublishTime());
        setMemberUuid(model.getMemberUuid());
        setPostDataType(model.getPostDataType());
        setVodInfo(model.getVodInfo());
        setArticleInfo(model.getArticleInfo());
        setPostInfo(model.getPostInfo());
        setContentType(model.getContentType());

        // Example: contentType 3 with a PostModel present marks the post as a vote, takes
        // postUuid, asks ItemTypeUtils for the type and copies isAnonymous onto the post; with
        // postInfo null the constructor returns and itemType stays -1.
        switch (model.getContentType()){
            case 0:{
                ArticleModel postModel = model.getArticleInfo();
                // The early return skips the uuid and itemType but keeps the fields already
                // copied.
                if(postModel == null) return;
                setCurrentTypeUuid(model.getArticleUuid());
                setItemType(ItemTypeUtils.getType(postModel));
                break;
            }

            case 1:{
                VideoContentModel postModel = model.getVodInfo();
                if(postModel == null) return;
                setCurrentTypeUuid(model.getVodUuid());
                // Videos get the fixed item type 1 instead of one from ItemTypeUtils.
                setItemType(1);
                break;
            }

            case 2:
            case 3:{
                PostModel postModel = model.getPostInfo();
                if(postModel == null) return;

                // this.postInfo is the same object as postModel here because setPostInfo ran
                // above, so the vote flag lands on the shared PostModel.
                if(contentType == 3){
                    this.postInfo.setPartakeVote(true);
                }
                setCurrentTypeUuid(model.getPostUuid());
                setItemType(ItemTypeUtils.getType(postModel));
                // Changes the PostModel that both the source and this item hold.
                postModel.setIsAnonymous(model.getIsAnonymous());
                break;
            }

            // Type 4 has no info object, so only itemType 4 is set and currentTypeUuid stays null.
            case 4:{
                setItemType(4);
                break;
            }

        }
    }


    public ArticleModel getArticleInfo() {
        return articleInfo;
    }

    public int getContentType() {
        return contentType;
    }

    public String getCurrentTypeUuid() {
        return currentTypeUuid;
    }

    public int getItemType() {
        return itemType;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public int getPostDataType() {
        return postDataType;
    }

    public PostModel getPostInfo() {
        return postInfo;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getUuid() {
        return uuid;
    }

    public VideoContentModel getVodInfo() {
        return vodInfo;
    }

    public void setArticleInfo(ArticleModel articleInfo) {
        this.articleInfo = articleInfo;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCurrentTypeUuid(String currentTypeUuid) {
        this.currentTypeUuid = currentTypeUuid;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setPostDataType(int postDataType) {
        this.postDataType = postDataType;
    }

    public void setPostInfo(PostModel postInfo) {
        this.postInfo = postInfo;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVodInfo(VideoContentModel vodInfo) {
        this.vodInfo = vodInfo;
    }
}

/*
 * Flattens an @-mention message into one set of display fields, taken either from a post or from a
 * comment. A caller sets sourceType and the matching postInfo or commentInfo, then calls
 * initWrapData. That method copies content, media and sender details out of the chosen object into
 * the flat fields that the getters return. isBadData tells whether the chosen source object is
 * missing or lacks a uuid, and it reads only sourceType and the source objects, so it gives the
 * same answer before or after the copy.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;

import java.util.List;

public class AtMsgInfoModel {
    private String receiverUuid;
    private String receiverName;
    private String receiverHeadImage;

    private String senderUuid;
    private String senderName;
    private String senderHeadImage;

    /**
     * Selects the source object: 0 reads postInfo and 1 reads commentInfo. isBadData treats any
     * other value as bad data, and initWrapData copies nothing for it.
     */
    private int sourceType;
    private int contentType;


    private String postUuid;
    private String commentUuid;
    private PostModel postInfo;
    private CommentModel commentInfo;

    private String senderContent;
    private List<String> imageArray;
    private String videoURL;
    private String videoCoverImage;
    private String audioURL;
    private String faceUrl;
    private long audioTime;

    private String tips;

    public String getReceiverName() {
        // Maps both null and an empty name to "", so callers can use the result without a null
        // check; getSenderName below does the same.
        if(TextUtils.isEmpty(receiverName)){
            return "";
        }
        return receiverName;
    }

    public String getSenderName() {
        if(TextUtils.isEmpty(senderName)){
            return "";
        }
        return senderName;
    }



    /**
     * Overwrites the flat fields from the source picked by sourceType; if that source is null,
     * every field keeps whatever it held. Only the comment branch sets commentUuid, faceUrl and
     * receiverName, so for a post those keep their earlier values.
     */
    public void initWrapData () {
        if(sourceType == 0) {//post
            if(postInfo != null) {
                contentType = postInfo.getContentType();
                postUuid = postInfo.getUuid();
                senderContent = postInfo.getContent();
                imageArray = postInfo.getImageArray();
                videoURL = postInfo.getVideoUrl();
                videoCoverImage = postInfo.getCoverImg();
                audioURL = postInfo.getAudioUrl();
                audioTime = postInfo.getAudioTime();

                // Sender identity prefers the owner member record; without it, the post's own
                // member uuid, nickname and head image are used instead.
                MemberInfoModel priOwnerMemberInfo = postInfo.getOwnerMemberInfo();
                if(priOwnerMemberInfo != null) {
                    senderUuid = priOwnerMemberInfo.getUuid();
                    senderName = priOwnerMemberInfo.getNickName();
                    senderHeadImage = priOwnerMemberInfo.getHeadimgurl();
                }else {
                    senderUuid = postInfo.getMemberUuid();
                    senderName = postInfo.getNickName();
                    senderHeadImage = postInfo.getMemberHeadImg();
                }


            }
        }else if(sourceType == 1) {
            if(commentInfo != null) {
                contentType = commentInfo.getContentType();
                commentUuid = commentInfo.getUuid();
                postUuid = commentInfo.getPostUuid();
                senderContent = commentInfo.getContent();
                imageArray = commentInfo.getImageArray();
                videoURL = commentInfo.getVideoUrl();
                videoCoverImage = commentInfo.getCoverImg();
                audioURL = commentInfo.getAudioUrl();
                audioTime = commentInfo.getAudioTime();
                faceUrl = commentInfo.getFaceUrl();
                // The receiver here is the commented member's name only; receiverUuid and
                // receiverHeadImage are not touched by this method.
                receiverName = commentInfo.getCommentMemberName();
                MemberInfoModel priOwnerMemberInfo = commentInfo.getOwnerMemberInfo();
                if(priOwnerMemberInfo != null) {
                    senderUuid = priOwnerMemberInfo.getUuid();
                    senderName = priOwnerMemberInfo.getNickName();
                    senderHeadImage = priOwnerMemberInfo.getHeadimgurl();
                }else {
                    senderUuid = commentInfo.getMemberUuid();
                    senderName = commentInfo.getMemberName();
                    senderHeadImage = commentInfo.getMemberImage();
                }
            }
        }
    }

    /**
     * Returns true when the selected source is null or has an empty uuid. For example, sourceType
     * 1 with a comment whose uuid is "" gives true, and a sourceType of 2 always gives true.
     */
    public boolean isBadData () {
        if(sourceType == 1) {
           return commentInfo == null || TextUtils.isEmpty(commentInfo.getUuid());
        }else if(sourceType == 0) {
            return postInfo == null || TextUtils.isEmpty(postInfo.getUuid());
        }
        return true;
    }

    public long getAudioTime() {
        return audioTime;
    }

    public String getAudioURL() {
        return audioURL;
    }

    public CommentModel getCommentInfo() {
        return commentInfo;
    }

    public String getCommentUuid() {
        return commentUuid;
    }

    public int getContentType() {
        return contentType;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public List<String> getImageArray() {
        return imageArray;
    }

    public PostModel getPostInfo() {
        return postInfo;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public String getReceiverHeadImage() {
        return receiverHeadImage;
    }

    public String getReceiverUuid() {
        return receiverUuid;
    }

    public String getSenderContent() {
        return senderContent;
    }

    public String getSenderHeadImage() {
        return senderHeadImage;
    }

    public String getSenderUuid() {
        return senderUuid;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getTips() {
        return tips;
    }

    public String getVideoCoverImage() {
        return videoCoverImage;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setCommentInfo(CommentModel commentInfo) {
        this.commentInfo = commentInfo;
    }

    public void setPostInfo(PostModel postInfo) {
        this.postInfo = postInfo;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

}

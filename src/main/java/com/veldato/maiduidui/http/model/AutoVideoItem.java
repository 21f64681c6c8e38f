/*
 * Adapts posts, comments and standalone video content into the player list's video item model,
 * filling the inherited fields plus the poster's identity. Three static factories do the
 * conversion; each builds a fresh item and sets a source identity and data type from what the
 * input carries. When ownerMemberInfo is present, it takes precedence over the flat memberUuid,
 * nickName and headImage fields in the source getters. setUserFollowType writes through to that
 * record so both stay in step. Transient width and height fields hold sizes measured at display
 * time, with -1 meaning not yet known.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.videoplayer.bean.ListRelaVideoModel;

import java.util.ArrayList;
import java.util.List;

public class AutoVideoItem extends ListRelaVideoModel{
    private String memberUuid = "";
    private String nickName = "";
    private String headImage = "";
    private MemberInfoModel ownerMemberInfo; // 发帖人信息
    private ExtendVertVideoInfoModel extendVertVideoInfoModel; // 附加视频信息
    /**
     * Follow state that getUserFollowType returns only when no owner member record is attached.
     */
    private int followType;

    private int complianceMarkType;

    private AutoVodShortItem vodPendantVo;

    private int userStatementType;

    /**
     * Starts at -1 rather than 0, so an unset count can be told apart from a real count of zero.
     */
    private transient int vodHkCommentNum = -1;


    private boolean isCommentPostVideo = false;

    private boolean isLikeAnimationEnable = false; //点赞效果是否可点

    /**
     * Measured render size, -1 until set; hasRenderVodSize treats -1 or 0 as no size. The width
     * and cover image fields below follow the same rule.
     */
    private transient int renderVodHeight = -1; //渲染出来的高度

    private transient int renderVodWidth = -1;  //渲染出来的宽度

    private transient int coverImgWidth = -1; //封面图宽度

    private transient int coverImgHeight = -1;  //封面图高度


    private String logValueSeq;


    /**
     * Builds an item from standalone video content and returns null for null input. dataType is
     * fixed at 2, and no owner or member fields are set, so the source getters fall back to the
     * inherited values.
     */
    public static AutoVideoItem copyFromVideoContentModel(VideoContentModel mode) {
        if (mode == null) {
            return null;
        }
        AutoVideoItem customerUIVideoModel = new AutoVideoItem();
        customerUIVideoModel.setUuid(mode.getUuid());
        customerUIVideoModel.setLikeQty(mode.getLikeNum());
        customerUIVideoModel.setCommentQty(mode.getCommentNum());
        // The thumb list holds exactly one entry, the cover image, which is added even when it is
        // null.
        List<String> listThumb = new ArrayList<>();
        listThumb.add(mode.getCoverImage());
        customerUIVideoModel.setThumb(listThumb);
        customerUIVideoModel.setTitle(mode.getName());
        customerUIVideoModel.setVideoUrl(mode.getOriUrl());
        customerUIVideoModel.setWidth(mode.getWidth());
        customerUIVideoModel.setHeight(mode.getHeight());
        customerUIVideoModel.setDuration(mode.getDuration());
        customerUIVideoModel.setSize(mode.getSize());
        customerUIVideoModel.setPostLikeStatus(mode.getIsLike());
        customerUIVideoModel.setServiceUuid(mode.getServiceUuid());
        customerUIVideoModel.setServiceName(mode.getServiceName());
        customerUIVideoModel.setTag(mode.getVodTag());

        //来自：默认是运营账号
        customerUIVideoModel.setSourceUuid(mode.getServiceUuid());
        customerUIVideoModel.setSourceName(mode.getServiceName());
        customerUIVideoModel.setDataType(2);

        customerUIVideoModel.setShareImage(mode.getShareImage());
        customerUIVideoModel.setShareTitle(mode.getShareTitle());
        customerUIVideoModel.setShareSubTitle(mode.getShareSubTitle());
        customerUIVideoModel.setShareUrl(mode.getShareUrl());
        return customerUIVideoModel;
    }

    /**
     * Builds an item from a post and returns null for null input. It copies media, counts, sharing
     * data and the post's data source, and sets openType to 1, where the comment overload uses 2.
     */
    public static AutoVideoItem parse(PostModel model) {
        if (model == null) {
            return null;
        }
        AutoVideoItem customerUIVideoModel = new AutoVideoItem();

        //设置数据源
        if (model.getDataSource() != null) {
            customerUIVideoModel.setPostSourceUuid(model.getDataSource().getUuid());
            customerUIVideoModel.setPostSourceContentType(model.getDataSource().getMddLogContentType());
            customerUIVideoModel.setPostSourceType(model.getDataSource().getMainSourceLogType());
        }

        // Stored only when present; from here on, every owner-aware getter reads from it instead
        // of the flat member fields.
        if (model.getOwnerMemberInfo() != null) {
            customerUIVideoModel.setOwnerMemberInfo(model.getOwnerMemberInfo());
        }

        customerUIVideoModel.setMemberUuid(model.getMemberUuid());
        customerUIVideoModel.setNickName(model.getNickName());
        customerUIVideoModel.setHeadImage(model.getHeadImage());

        customerUIVideoModel.setUuid(model.getUuid());
        customerUIVideoModel.setLikeQty(model.getLikeNum());
        customerUIVideoModel.setCommentQty(model.getCommentNum());
        customerUIVideoModel.setShareNum(model.getShareNum());


        customerUIVideoModel.setCoverImage(model.getCoverImg());
        customerUIVideoModel.setDownImage(model.getDownImage());
        customerUIVideoModel.setOrientation(model.getOrientation());

        List<String> listThumb = new ArrayList<>();
        listThumb.add(model.getCoverImg());
        customerUIVideoModel.setThumb(listThumb);
        // An empty or null title falls back to the post content, so a post without a title still
        // gets one.
        if (TextUtils.isEmpty(model.getTitle())) {
            customerUIVideoModel.setTitle(model.getContent());
        } else {
            customerUIVideoModel.setTitle(model.getTitle());
        }
        customerUIVideoModel.setOpenType(1);
        customerUIVideoModel.setVideoUrl(model.getVideoUrl());
        customerUIVideoModel.setPostLikeStatus(model.getIsLike());
        customerUIVideoModel.setServiceUuid(model.getServiceUuid());
        customerUIVideoModel.setServiceName(model.getServiceName());
        customerUIVideoModel.setCommentPostVideo(model.isCommentPost());
        // Source identity takes the first available option. An owner member gives dataType 4 with
        // the owner's uuid and nickname. Failing that, the data source supplies its type, uuid and
        // name. Otherwise the post's own dataType is used with the service uuid and name. For
        // example, a post with no owner but a data source takes its dataType from that data
        // source.
        if (model.getOwnerMemberInfo() != null) {
            customerUIVideoModel.setDataType(4);
            customerUIVideoModel.setSourceUuid(model.getOwnerMemberInfo().getUuid());
            customerUIVideoModel.setSourceName(model.getOwnerMemberInfo().getNickName());
        } else if (model.getDataSource() != null) {
            customerUIVideoModel.setDataType(model.getDataSource().getDataType());
            customerUIVideoModel.setSourceUuid(model.getDataSource().getUuid());
            customerUIVideoModel.setSourceName(model.getDataSource().getName());
        } else {
            customerUIVideoModel.setDataType(model.getDataType());
            customerUIVideoModel.setSourceUuid(model.getServiceUuid());
            customerUIVideoModel.setSourceName(model.getServiceName());
        }
        customerUIVideoModel.setWidth(model.getWidth());
        customerUIVideoModel.setHeight(model.getHeight());
        customerUIVideoModel.setDuration(model.getDuration());
        customerUIVideoModel.setSize(model.getSize());

        customerUIVideoModel.setSourceType(model.getSourceType());
        customerUIVideoModel.setMetaData(model.getMetaData());


        customerUIVideoModel.setShareImage(model.getShareImage());
        customerUIVideoModel.setShareTitle(model.getShareTitle());
        customerUIVideoModel.setShareSubTitle(model.getShareSubTitle());
        customerUIVideoModel.setShareUrl(model.getShareUrl());

        customerUIVideoModel.setWatermarkStatus(model.getWatermarkStatus());
        return customerUIVideoModel;
    }

    /**
     * Returns the fixed label "来自:" whenever an owner member is attached, and the inherited label
     * otherwise.
     */
    @Override
    public String getDataTypeStr() {
        if (ownerMemberInfo != null) {
            return "来自:";
        } else {
            return super.getDataTypeStr();
        }
    }

    /**
     * Returns 0 when no owner member is attached.
     */
    public int getIsVodVip() {
        if (ownerMemberInfo == null) {
            return 0;
        } else {
            return ownerMemberInfo.getIsVodVip();
        }
    }

    /**
     * Returns null when no owner member is attached; otherwise reads the owner's member uuid
     * field.
     */
    public String getOwnerMemberUuid() {
        if (this.ownerMemberInfo != null) {
            return this.ownerMemberInfo.getMemberUuid();
        }
        return null;
    }

    @Override
    public String getSourceName() {
        if (ownerMemberInfo != null) {
            return ownerMemberInfo.getNickName();
        }
        return super.getSourceName();
    }

    /**
     * Each source user getter returns the owner member's value when one is attached. Otherwise it
     * returns the flat field filled by parse, which starts as "" for a new item.
     */
    public String getSourceUserLogoUrl() {
        if (ownerMemberInfo == null) {
            return headImage;
        } else {
            return ownerMemberInfo.getHeadimgurl();
        }
    }

    public String getSourceUserNickname() {
        if (ownerMemberInfo == null) {
            return nickName;
        } else {
            return ownerMemberInfo.getNickName();
        }
    }

    public String getSourceUserUuid() {
        if (ownerMemberInfo == null) {
            return memberUuid;
        } else {
            return ownerMemberInfo.getUuid();
        }
    }

    public int getUserFollowType() {
        if (ownerMemberInfo == null) {
            return followType;
        } else {
            return ownerMemberInfo.getFollowType();
        }
    }

    /**
     * Returns -1 when no extended vertical video info is attached.
     */
    public int getVodType() {
        if (extendVertVideoInfoModel != null) {
            return extendVertVideoInfoModel.getVodType();
        }
        return -1;
    }

    /**
     * True only for a pendant whose type is 0; false when no pendant is set.
     */
    public boolean hasShortVodPendant() {
        if (vodPendantVo == null) {
            return false;
        }
        return vodPendantVo.getType() == 0;
    }

    /**
     * Updates the flat field and, if present, the owner record as well. getUserFollowType reads
     * the owner when it exists, so writing only the flat field would leave the new value hidden.
     */
    public void setUserFollowType(int followType) {
        this.followType = followType;
        if (ownerMemberInfo != null) {
            ownerMemberInfo.setFollowType(followType);
        }
    }

    @Deprecated
    public void setItemSelected(boolean itemSelected) {

    }

    /**
     * Builds an item from a comment with openType 2. The model must not be null, because its
     * getters are called without a check. Service uuid and name are set to empty strings. Source
     * fields change only when the comment has a data source; otherwise they keep the inherited
     * defaults.
     */
    public static AutoVideoItem parse(CommentModel model) {
        AutoVideoItem customerUIVideoModel = new AutoVideoItem();

        // Even with an owner stored, dataType is not set to 4 here, yet the owner still overrides
        // getSourceName and getDataTypeStr.
        if (model.getOwnerMemberInfo() != null) {
            customerUIVideoModel.setOwnerMemberInfo(model.getOwnerMemberInfo());
        }

        customerUIVideoModel.setMemberUuid(model.getMemberUuid());
        customerUIVideoModel.setNickName(model.getMemberName());
        customerUIVideoModel.setHeadImage(model.getMemberImage());

        customerUIVideoModel.setUuid(model.getUuid());
        customerUIVideoModel.setLikeQty(model.getLikeNum());
        customerUIVideoModel.setCommentQty(model.getCommentNum());

        List<String> listThumb = new ArrayList<>();
        listThumb.add(model.getCoverImg());
        customerUIVideoModel.setThumb(listThumb);
        customerUIVideoModel.setTitle(model.getContent());
        customerUIVideoModel.setOpenType(2);
        customerUIVideoModel.setVideoUrl(model.getVideoUrl());
        customerUIVideoModel.setPostLikeStatus(model.getIsLike());
        customerUIVideoModel.setServiceUuid("");
        customerUIVideoModel.setServiceName("");

        customerUIVideoModel.setCoverImage(model.getCoverImg());
        customerUIVideoModel.setDownImage(model.getDownImage());
        customerUIVideoModel.setOrientation(model.getOrientation());

        customerUIVideoModel.setWidth(model.getWidth());
        customerUIVideoModel.setHeight(model.getHeight());
        customerUIVideoModel.setDuration(model.getDuration());
        customerUIVideoModel.setSize(model.getSize());
        customerUIVideoModel.setWatermarkStatus(model.getWatermarkStatus());
        if (model.getDataSource() != null) {
            customerUIVideoModel.setDataType(model.getDataSource().getDataType());
            customerUIVideoModel.setSourceName(model.getDataSource().getName());
            customerUIVideoModel.setSourceUuid(model.getDataSource().getUuid());
        }
        return customerUIVideoModel;
    }

    public int getComplianceMarkType() {
        return complianceMarkType;
    }

    public int getCoverImgHeight() {
        return coverImgHeight;
    }

    public int getCoverImgWidth() {
        return coverImgWidth;
    }

    public ExtendVertVideoInfoModel getExtendVertVideoInfoModel() {
        return extendVertVideoInfoModel;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getLogValueSeq() {
        return logValueSeq;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public String getNickName() {
        return nickName;
    }

    public MemberInfoModel getOwnerMemberInfo() {
        return ownerMemberInfo;
    }

    public int getRenderVodHeight() {
        return renderVodHeight;
    }

    public int getRenderVodWidth() {
        return renderVodWidth;
    }

    public int getUserStatementType() {
        return userStatementType;
    }

    public int getVodHkCommentNum() {
        return vodHkCommentNum;
    }

    public AutoVodShortItem getVodPendantVo() {
        return vodPendantVo;
    }

    /**
     * True only when the server-given width and height are both positive, so a size of 0 or below
     * counts as missing.
     */
    public boolean hasNetVodSize() {

        return getWidth() > 0 && getHeight() > 0;
    }

    /**
     * Both the -1 default and 0 fail the check, so this is true only after both render dimensions
     * hold positive values.
     */
    public boolean hasRenderVodSize() {

        return renderVodWidth > 0 && renderVodHeight > 0;
    }

    public boolean isCommentPostVideo() {
        return isCommentPostVideo;
    }

    public boolean isLikeAnimationEnable() {
        return isLikeAnimationEnable;
    }

    public void setCommentPostVideo(boolean commentPostVideo) {
        isCommentPostVideo = commentPostVideo;
    }

    public void setComplianceMarkType(int complianceMarkType) {
        this.complianceMarkType = complianceMarkType;
    }

    public void setCoverImgHeight(int coverImgHeight) {
        this.coverImgHeight = coverImgHeight;
    }

    public void setCoverImgWidth(int coverImgWidth) {
        this.coverImgWidth = coverImgWidth;
    }

    public void setExtendVertVideoInfoModel(ExtendVertVideoInfoModel extendVertVideoInfoModel) {
        this.extendVertVideoInfoModel = extendVertVideoInfoModel;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setLikeAnimationEnable(boolean likeAnimationEnable) {
        isLikeAnimationEnable = likeAnimationEnable;
    }

    public void setLogValueSeq(String logValueSeq) {
        this.logValueSeq = logValueSeq;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Setting or clearing this switches all owner-aware getters between the owner record and the
     * flat member fields.
     */
    public void setOwnerMemberInfo(MemberInfoModel ownerMemberInfo) {
        this.ownerMemberInfo = ownerMemberInfo;
    }

    public void setRenderVodHeight(int renderVodHeight) {
        this.renderVodHeight = renderVodHeight;
    }

    public void setRenderVodWidth(int renderVodWidth) {
        this.renderVodWidth = renderVodWidth;
    }

    public void setUserStatementType(int userStatementType) {
        this.userStatementType = userStatementType;
    }

    public void setVodHkCommentNum(int vodHkCommentNum) {
        this.vodHkCommentNum = vodHkCommentNum;
    }

    public void setVodPendantVo(AutoVodShortItem vodPendantVo) {
        this.vodPendantVo = vodPendantVo;
    }
}

/*
 * Holds one service item's display data (ids, counters, int flags, share texts, search and layout
 * placement) and moves it between Android components as a Parcelable, while also serving it
 * through the ISearchModel methods for identity, module id, item position, seq and the two
 * search-result flags. Two static helpers read serviceType to choose which stored uuid to hand
 * out, with "-1" as the fallback. Writing and reading a Parcel form a pair that must visit the
 * same fields in the same order with the same types. CREATOR rebuilds instances through the Parcel
 * constructor, and the plain constructor and setters fill them in any other path.
 */
package com.veldato.maiduidui.libs.repository.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldato.maiduidui.common.hk.TransformHKParam;
import com.veldato.maiduidui.libs.repository.model.interfaces.ISearchModel;

import java.util.List;

public class ServiceInfoModel implements Parcelable, ISearchModel {

    /**
     * Chooses the id by serviceType: 1 gives starUuid and 2 gives dramaUuid. The stored value is
     * returned as is, so it can still be null when that uuid was never set.
     */
    public static String getTagDataId(ServiceInfoModel serviceInfoModel) {
        // A null model yields the string "-1" instead of throwing, so callers always get a String
        // back for this case.
        if (serviceInfoModel == null) return "-1";
        if (serviceInfoModel.getServiceType() == 1) {
            return serviceInfoModel.getStarUuid();
        } else if (serviceInfoModel.getServiceType() == 2) {
            return serviceInfoModel.getDramaUuid();
        }
        // Any other type, for example 0 or 3, falls through to "-1" even when starUuid or
        // dramaUuid hold values.
        return "-1";
    }

    /**
     * Only serviceType 2 exposes vodUuid. For a type 1 model with vodUuid set, the result is still
     * "-1".
     */
    public static String getTagVodUuid(ServiceInfoModel serviceInfoModel) {
        if (serviceInfoModel == null) return "-1";
        if (serviceInfoModel.getServiceType() == 2) return serviceInfoModel.getVodUuid();
        return "-1";
    }

    /**
     * Only name and introduction carry TransformHKParam. The other String fields in this class are
     * not marked with it.
     */
    @TransformHKParam
    private String name;
    @TransformHKParam
    private String introduction;
    private String ownerMemberUuid;
    private String uuid;
    private String headImage;
    private int vodNum;
    private int likeNum;
    private int shareNum;
    private int isFollow;
    private int isVip;
    private int showData;
    private int showMaidui;
    /**
     * Read by both static tag helpers: 1 and 2 are the only values they treat specially.
     */
    private int serviceType;
    private String starUuid;
    private String dramaUuid;
    private String vodUuid;
    private int operType;
    private int followNum;
    private int cardNum;
    private int wannaSeeNum;
    private int showDynamic;
    private int playNum;
    private int cardStatus;
    private int wannaSeeStatus;
    private int hasSelectedPost;
    private String shareTitle;//分享标题
    private String shareSubTitle;//分享子标题
    private String shareImage;//分享图片
    private String shareUrl;//分享地址
    private int moduleItemPosition;
    private int seq;
    private int itemType;

    /**
     * routeUrl, followerList, defFollowNum and memberName are never written by writeToParcel. A
     * copy rebuilt from a Parcel therefore holds null or 0 for them, whatever the sender had.
     */
    private String routeUrl;//跳转地址
    private String ownerVipImage;
    private List<MemberInfoModel> followerList;
    private int defFollowNum;
    private MiniShareInfo miniShare;
    private String memberName;
    private boolean isSelect;
    private long serviceNumActivityCount;
    private long serviceContentEntryCount;
    /**
     * metaData and sourceType start as "-1" instead of null. A Parcel read can still set them to
     * null if null was written.
     */
    private String metaData = "-1";
    private String sourceType = "-1";

    //模块id
    private int moduleId;

    private boolean isExactSearchResult;
    private boolean isArtistSearchResult;

    /**
     * Leaves every field at its Java default except metaData and sourceType, which keep their "-1"
     * initial values.
     */
    public ServiceInfoModel() {
    }

    /**
     * Field order here is the wire format: each write has a matching read at the same position in
     * the Parcel constructor. Adding a field means appending it at the same point on both sides.
     * Otherwise every later read picks up the wrong bytes or type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.name);
        dest.writeString(this.introduction);
        dest.writeString(this.headImage);
        dest.writeInt(this.vodNum);
        dest.writeInt(this.likeNum);
        dest.writeInt(this.shareNum);
        dest.writeInt(this.isFollow);
        dest.writeInt(this.followNum);
        dest.writeInt(this.cardNum);
        dest.writeInt(this.wannaSeeNum);
        dest.writeInt(this.isVip);
        dest.writeInt(this.showData);
        dest.writeInt(this.showMaidui);
        dest.writeInt(this.showDynamic);
        dest.writeInt(this.serviceType);
        // starUuid, dramaUuid and vodUuid go out in this order and are read back in the same
        // order.
        dest.writeString(starUuid);
        dest.writeString(dramaUuid);
        dest.writeString(vodUuid);
        dest.writeInt(this.operType);
        dest.writeInt(this.cardStatus);
        dest.writeInt(this.wannaSeeStatus);
        dest.writeInt(this.playNum);
        dest.writeInt(this.hasSelectedPost);
        dest.writeString(this.ownerMemberUuid);
        dest.writeString(this.ownerVipImage);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareSubTitle);
        dest.writeString(this.shareImage);
        dest.writeString(this.shareUrl);
        dest.writeInt(this.moduleItemPosition);
        dest.writeInt(seq);
        dest.writeInt(itemType);
        // Booleans travel as one byte, 1 for true and 0 for false.
        dest.writeByte(isSelect ? (byte) 1 : (byte) 0);
        // miniShare is flattened with Java serialization rather than as a Parcelable. Its class
        // has to be Serializable for this write and the cast on read to work.
        dest.writeSerializable(miniShare);
        dest.writeLong(serviceNumActivityCount);
        dest.writeLong(serviceContentEntryCount);
        // sourceType is written before metaData, the reverse of their declaration order. The
        // constructor mirrors that order, so swapping only one side would swap the two values.
        dest.writeString(sourceType);
        dest.writeString(metaData);
        dest.writeInt(moduleId);
        dest.writeByte(this.isExactSearchResult ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isArtistSearchResult ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds an instance by reading values in exactly the sequence writeToParcel produced,
     * including the int, long and byte widths. A mismatch shifts every following read.
     */
    public ServiceInfoModel(Parcel in) {
        this.uuid = in.readString();
        this.name = in.readString();
        this.introduction = in.readString();
        this.headImage = in.readString();
        this.vodNum = in.readInt();
        this.likeNum = in.readInt();
        this.shareNum = in.readInt();
        this.isFollow = in.readInt();
        this.followNum = in.readInt();
        this.cardNum = in.readInt();
        this.wannaSeeNum = in.readInt();
        this.isVip = in.readInt();
        this.showData = in.readInt();
        this.showMaidui = in.readInt();
        this.showDynamic = in.readInt();
        this.serviceType = in.readInt();
        this.starUuid = in.readString();
        this.dramaUuid = in.readString();
        this.vodUuid = in.readString();
        this.operType = in.readInt();
        this.cardStatus = in.readInt();
        this.wannaSeeStatus = in.readInt();
        this.playNum = in.readInt();
        this.hasSelectedPost = in.readInt();
        this.ownerMemberUuid = in.readString();
        this.ownerVipImage = in.readString();
        this.shareTitle = in.readString();
        this.shareSubTitle = in.readString();
        this.shareImage = in.readString();
        this.shareUrl = in.readString();
        this.moduleItemPosition = in.readInt();
        this.seq = in.readInt();
        this.itemType = in.readInt();
        // Any non-zero byte reads back as true, so the 1/0 bytes written above round-trip exactly.
        this.isSelect = in.readByte() != 0;
        // readSerializable returns a Serializable, so the cast restores the concrete type written
        // from miniShare.
        this.miniShare = (MiniShareInfo) in.readSerializable();
        this.serviceNumActivityCount = in.readLong();
        this.serviceContentEntryCount = in.readLong();
        this.sourceType = in.readString();
        this.metaData = in.readString();
        this.moduleId = in.readInt();
        this.isExactSearchResult = in.readByte() != 0;
        this.isArtistSearchResult = in.readByte() != 0;
    }

    /**
     * Returns 0 because no field flattened here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getCardNum() {
        return cardNum;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public int getDefFollowNum() {
        return defFollowNum;
    }

    public String getDramaUuid() {
        return dramaUuid;
    }

    public int getFollowNum() {
        return followNum;
    }

    public List<MemberInfoModel> getFollowerList() {
        return followerList;
    }

    public int getHasSelectedPost() {
        return hasSelectedPost;
    }

    public String getHeadImage() {
        return headImage;
    }

    /**
     * The ISearchModel identity is the same uuid that getUuid returns.
     */
    @Override
    public String getIdentity() {
        return uuid;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getItemType() {
        return itemType;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getMemberName() {
        return memberName;
    }

    /**
     * Substitutes "-1" when metaData is null, for example after setMetaData(null) or a Parcel that
     * carried null. Callers of this getter never see null.
     */
    public String getMetaData() {
        if (metaData == null) return "-1";
        return metaData;
    }

    public MiniShareInfo getMiniShareInfo() {
        return miniShare;
    }

    @Override
    public int getModuleId() {
        return moduleId;
    }

    @Override
    public int getModuleItemPosition() {
        return moduleItemPosition;
    }

    public String getName() {
        return name;
    }

    public int getOperType() {
        return operType;
    }

    public String getOwnerMemberUuid() {
        return ownerMemberUuid;
    }

    public String getOwnerVipImage() {
        return ownerVipImage;
    }

    public int getPlayNum() {
        return playNum;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    @Override
    public int getSeq() {
        return seq;
    }

    public long getServiceContentEntryCount() {
        return serviceContentEntryCount;
    }

    public long getServiceNumActivityCount() {
        return serviceNumActivityCount;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getShareImage() {
        return shareImage;
    }

    public int getShareNum() {
        return shareNum;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShowData() {
        return showData;
    }

    public int getShowDynamic() {
        return showDynamic;
    }

    public int getShowMaidui() {
        return showMaidui;
    }

    /**
     * Unlike getMetaData, this returns null as is when sourceType was set to null.
     */
    public String getSourceType() {
        return sourceType;
    }

    public String getStarUuid() {
        return starUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public int getVodNum() {
        return vodNum;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public int getWannaSeeNum() {
        return wannaSeeNum;
    }

    public int getWannaSeeStatus() {
        return wannaSeeStatus;
    }

    @Override
    public boolean isArtistSearchResult() {
        return isArtistSearchResult;
    }

    @Override
    public boolean isExactSearchResult() {
        return isExactSearchResult;
    }

    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public void setArtistSearchResult(boolean artistSearchResult) {
        isArtistSearchResult = artistSearchResult;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setDefFollowNum(int defFollowNum) {
        this.defFollowNum = defFollowNum;
    }

    public void setDramaUuid(String dramaUuid) {
        this.dramaUuid = dramaUuid;
    }

    @Override
    public void setExactSearchResult(boolean exactSearchResult) {
        isExactSearchResult = exactSearchResult;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setFollowerList(List<MemberInfoModel> followerList) {
        this.followerList = followerList;
    }

    public void setHasSelectedPost(int hasSelectedPost) {
        this.hasSelectedPost = hasSelectedPost;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public void setMiniShareInfo(MiniShareInfo miniShare) {
        this.miniShare = miniShare;
    }

    @Override
    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public void setModuleItemPosition(int moduleItemPosition) {
        this.moduleItemPosition = moduleItemPosition;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public void setOwnerMemberUuid(String ownerMemberUuid) {
        this.ownerMemberUuid = ownerMemberUuid;
    }

    public void setOwnerVipImage(String ownerVipImage) {
        this.ownerVipImage = ownerVipImage;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setServiceContentEntryCount(long serviceContentEntryCount) {
        this.serviceContentEntryCount = serviceContentEntryCount;
    }

    public void setServiceNumActivityCount(long serviceNumActivityCount) {
        this.serviceNumActivityCount = serviceNumActivityCount;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShowData(int showData) {
        this.showData = showData;
    }

    public void setShowDynamic(int showDynamic) {
        this.showDynamic = showDynamic;
    }

    public void setShowMaidui(int showMaidui) {
        this.showMaidui = showMaidui;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setStarUuid(String starUuid) {
        this.starUuid = starUuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVodNum(int vodNum) {
        this.vodNum = vodNum;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    /**
     * Clamps negatives to zero, so -3 is stored as 0 and 5 stays 5. The Parcel constructor assigns
     * the field directly, so the clamp applies only to calls of this setter.
     */
    public void setWannaSeeNum(int wannaSeeNum) {
        this.wannaSeeNum = wannaSeeNum < 0 ? 0 : wannaSeeNum;
    }

    public void setWannaSeeStatus(int wannaSeeStatus) {
        this.wannaSeeStatus = wannaSeeStatus;
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel the class.
     * Renaming it or making it non-static breaks unparcelling.
     */
    public static final Creator<ServiceInfoModel> CREATOR = new Creator<ServiceInfoModel>() {
        @Override
        public ServiceInfoModel createFromParcel(Parcel source) {
            return new ServiceInfoModel(source);
        }

        @Override
        public ServiceInfoModel[] newArray(int size) {
            return new ServiceInfoModel[size];
        }
    };
}

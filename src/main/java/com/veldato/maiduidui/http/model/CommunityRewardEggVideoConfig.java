/*
 * Describes a reward popup that Gson fills from JSON accepting many alternate key names. popupType
 * chooses between a video, a medal or an illustration layout, and shareMode chooses plain sharing
 * or a medal poster. Share data can arrive flat on this object or nested in shareInfo, and the
 * class keeps both without merging them. Illustration popups carry a list of
 * IllustrationRewardItem rows.
 */
package com.veldato.maiduidui.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommunityRewardEggVideoConfig implements Serializable {
    /**
     * The is*Type and isMedalPosterShareMode checks compare against the literals 0, 1 and 2, not
     * against these constants, so a change here must be made there as well.
     */
    public static final int POPUP_TYPE_VIDEO = 0;
    public static final int POPUP_TYPE_MEDAL = 1;
    public static final int POPUP_TYPE_ILLUSTRATION = 2;
    public static final int SHARE_MODE_NORMAL = 0;
    public static final int SHARE_MODE_MEDAL_POSTER = 1;

    @SerializedName(
            alternate = {"btnText", "confirmText"},
            value = "buttonText"
    )
    private String buttonText;

    @SerializedName(
            alternate = {"cover", "coverImage", "coverImg", "imgUrl"},
            value = "coverUrl"
    )
    private String coverUrl;

    @SerializedName(
            alternate = {"illustration", "illustration_url", "gifUrl", "gif_url", "eggImageUrl", "egg_image_url"},
            value = "illustrationUrl"
    )
    private String illustrationUrl;

    @SerializedName(
            alternate = {"medal_desc", "medalDescription", "medal_description", "medalTips", "medal_tips"},
            value = "medalDesc"
    )
    private String medalDesc;

    @SerializedName(
            alternate = {"medal_name", "medalTitle", "medal_title"},
            value = "medalName"
    )
    private String medalName;

    /**
     * Defaults to 0, which isVideoType treats as a video popup when the JSON has no popup type
     * key. An unlisted value such as 3 makes all three is*Type checks false.
     */
    @SerializedName(
            alternate = {"popup_type", "dialogType", "dialog_type", "rewardType", "reward_type"},
            value = "popupType"
    )
    private int popupType = 0;

    /**
     * Starts as an empty list, so it is non-null when the JSON leaves the key out. A JSON null or
     * setRewardList(null) can still make it null.
     */
    @SerializedName(
            alternate = {"reward_list", "illustrationRewards", "illustration_rewards", "rewards"},
            value = "rewardList"
    )
    private List<IllustrationRewardItem> rewardList = new ArrayList();

    /**
     * A nested share object whose fields are separate from the flat share fields below. Both may
     * be filled from the same JSON, and nothing here picks one over the other.
     */
    @SerializedName(
            alternate = {"share", "shareConfig"},
            value = "shareInfo"
    )
    private CommunityRewardEggShareConfig shareInfo;

    /**
     * "icon" and "iconUrl" also name the image inside CommunityRewardEggShareConfig. At the top
     * level they fill this field, and inside the nested share object they fill shareInfo's.
     */
    @SerializedName(
            alternate = {"share_image", "icon", "iconUrl"},
            value = "shareImage"
    )
    private String shareImage;

    /**
     * Defaults to 0, plain sharing. Only 1 turns on the medal poster mode.
     */
    @SerializedName(
            alternate = {"share_mode", "shareType", "share_type"},
            value = "shareMode"
    )
    private int shareMode = 0;

    @SerializedName(
            alternate = {"share_subtitle", "shareDesc", "shareDescription"},
            value = "shareSubTitle"
    )
    private String shareSubTitle;

    @SerializedName(
            alternate = {"share_title"},
            value = "shareTitle"
    )
    private String shareTitle;

    @SerializedName(
            alternate = {"share_url", "webUrl", "shareLink"},
            value = "shareUrl"
    )
    private String shareUrl;

    @SerializedName(
            alternate = {"subtitle", "desc", "description", "popupSubTitle"},
            value = "subTitle"
    )
    private String subTitle;

    @SerializedName(
            alternate = {"popupTitle", "mainTitle"},
            value = "title"
    )
    private String title;

    /**
     * At this level "url" means the video address, while inside the nested share object "url"
     * fills shareUrl.
     */
    @SerializedName(
            alternate = {"url", "playUrl", "play_url", "video_url"},
            value = "videoUrl"
    )
    private String videoUrl;

    /**
     * One reward row in an illustration popup. type starts at -1, so a row whose JSON has no type
     * key can be told apart from one with type 0.
     */
    public static class IllustrationRewardItem implements Serializable {
        @SerializedName(
                alternate = {"medal_name", "medalTitle", "medal_title"},
                value = "medalName"
        )
        private String medalName;

        @SerializedName(
                alternate = {"title", "label", "rewardName", "rewardTitle"},
                value = "name"
        )
        private String name;

        @SerializedName(
                alternate = {"reward_text", "text", "content", "displayText", "display_text", "desc", "description"},
                value = "rewardText"
        )
        private String rewardText;

        @SerializedName(
                alternate = {"rewardType", "reward_type", "awardType", "award_type"},
                value = "type"
        )
        private int type = -1;

        /**
         * Kept as a String, even though alternates such as "count" and "days" usually carry
         * numbers. Gson reads a JSON number into a String field as its text, so 7 becomes "7".
         */
        @SerializedName(
                alternate = {"num", "count", "days", "day", "amount", "awardValue", "rewardValue", "reward_value"},
                value = "value"
        )
        private String value;

        public String getMedalName() {
            return this.medalName;
        }

        public String getName() {
            return this.name;
        }

        public String getRewardText() {
            return this.rewardText;
        }

        public int getType() {
            return this.type;
        }

        public String getValue() {
            return this.value;
        }

        public void setMedalName(String str) {
            this.medalName = str;
        }

        public void setName(String str) {
            this.name = str;
        }

        public void setRewardText(String str) {
            this.rewardText = str;
        }

        public void setType(int i) {
            this.type = i;
        }

        public void setValue(String str) {
            this.value = str;
        }
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public String getIllustrationUrl() {
        return this.illustrationUrl;
    }

    public String getMedalDesc() {
        return this.medalDesc;
    }

    public String getMedalName() {
        return this.medalName;
    }

    public int getPopupType() {
        return this.popupType;
    }

    public List<IllustrationRewardItem> getRewardList() {
        return this.rewardList;
    }

    public String getShareImage() {
        return this.shareImage;
    }

    public CommunityRewardEggShareConfig getShareInfo() {
        return this.shareInfo;
    }

    public int getShareMode() {
        return this.shareMode;
    }

    public String getShareSubTitle() {
        return this.shareSubTitle;
    }

    public String getShareTitle() {
        return this.shareTitle;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTitle() {
        return this.title;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    /**
     * Like isMedalType and isVideoType below, this compares popupType with a literal, so at most
     * one of the three is true.
     */
    public boolean isIllustrationType() {
        return this.popupType == 2;
    }

    /**
     * True only for shareMode 1. Any other value, including unknown ones, counts as the plain
     * share mode.
     */
    public boolean isMedalPosterShareMode() {
        return this.shareMode == 1;
    }

    public boolean isMedalType() {
        return this.popupType == 1;
    }

    public boolean isVideoType() {
        return this.popupType == 0;
    }

    public void setButtonText(String str) {
        this.buttonText = str;
    }

    public void setCoverUrl(String str) {
        this.coverUrl = str;
    }

    public void setIllustrationUrl(String str) {
        this.illustrationUrl = str;
    }

    public void setMedalDesc(String str) {
        this.medalDesc = str;
    }

    public void setMedalName(String str) {
        this.medalName = str;
    }

    public void setPopupType(int i) {
        this.popupType = i;
    }

    public void setRewardList(List<IllustrationRewardItem> list) {
        this.rewardList = list;
    }

    public void setShareImage(String str) {
        this.shareImage = str;
    }

    public void setShareInfo(CommunityRewardEggShareConfig communityRewardEggShareConfig) {
        this.shareInfo = communityRewardEggShareConfig;
    }

    public void setShareMode(int i) {
        this.shareMode = i;
    }

    public void setShareSubTitle(String str) {
        this.shareSubTitle = str;
    }

    public void setShareTitle(String str) {
        this.shareTitle = str;
    }

    public void setShareUrl(String str) {
        this.shareUrl = str;
    }

    public void setSubTitle(String str) {
        this.subTitle = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setVideoUrl(String str) {
        this.videoUrl = str;
    }
}

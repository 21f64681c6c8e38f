/*
 * Describes the source an item came from: a data type, its name, a jump URL, and repost details.
 * getName and getTips return "" for null or empty text. getLimitName derives a shortened display
 * name and caches it in limitName; setName clears that cache so the next call rebuilds it. canShow
 * and getDataTypeStr cover types 0, 1, 2, 3 and 5, while both log-code mappers return -1 for type
 * 5, as for any unknown type.
 */
package com.veldato.maiduidui.libs.repository.model;

import android.text.TextUtils;

import com.veldato.maiduidui.common.hk.TransformHKParam;

import java.io.Serializable;

public class DataSourceModel implements Serializable {
    private int dataType;
    @TransformHKParam
    private String name;
    private String uuid;
    @TransformHKParam
    private String tips;
    private int status;
    private int redirectType;
    private String showUrl;//跳转地址

    private int vodType;
    private String headImage;
    @TransformHKParam
    private String introduction;


    private int repostStatus;
    private int repostType;
    private String repostMemberUuid;
    private String repostUuid;
    private String repostNickName;
    private String repostHeadImage;
    private String repostTitle;
    private int repostEffectiveDays;
    private long repostClickNum;
    /**
     * Boxed Long, so it is null when absent; unboxing it directly would throw.
     */
    private Long leftRepostTimestamps;
    /**
     * Cache for getLimitName, where null means not yet computed. It is not transient, so a
     * computed value is serialized along with the object.
     */
    @TransformHKParam
    private String limitName;

    public Long getLeftRepostTimestamps() {
        return leftRepostTimestamps;
    }

    public void setLeftRepostTimestamps(Long leftRepostTimestamps) {
        this.leftRepostTimestamps = leftRepostTimestamps;
    }

    public int getRepostStatus() {
        return repostStatus;
    }

    public void setRepostStatus(int repostStatus) {
        this.repostStatus = repostStatus;
    }

    public int getRepostType() {
        return repostType;
    }

    public void setRepostType(int repostType) {
        this.repostType = repostType;
    }

    public String getRepostMemberUuid() {
        return repostMemberUuid;
    }

    public void setRepostMemberUuid(String repostMemberUuid) {
        this.repostMemberUuid = repostMemberUuid;
    }

    public String getRepostUuid() {
        return repostUuid;
    }

    public void setRepostUuid(String repostUuid) {
        this.repostUuid = repostUuid;
    }

    public String getRepostNickName() {
        return repostNickName;
    }

    public void setRepostNickName(String repostNickName) {
        this.repostNickName = repostNickName;
    }

    public String getRepostHeadImage() {
        return repostHeadImage;
    }

    public void setRepostHeadImage(String repostHeadImage) {
        this.repostHeadImage = repostHeadImage;
    }

    public String getRepostTitle() {
        return repostTitle;
    }

    public void setRepostTitle(String repostTitle) {
        this.repostTitle = repostTitle;
    }

    public int getRepostEffectiveDays() {
        return repostEffectiveDays;
    }

    public void setRepostEffectiveDays(int repostEffectiveDays) {
        this.repostEffectiveDays = repostEffectiveDays;
    }

    public long getRepostClickNum() {
        return repostClickNum;
    }

    public void setRepostClickNum(long repostClickNum) {
        this.repostClickNum = repostClickNum;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getVodType() {
        return vodType;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    /**
     * Maps both null and empty tips to "".
     */
    public String getTips() {
        if (TextUtils.isEmpty(tips)) {
            return "";
        }
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Default entry point; passes 16.
     */
    public String getLimitName() {
        return getLimitName(16);
    }

    // The result is cached and always cut at 16 characters.
    public String getLimitName(int length) {
        // Example: a 20-character name becomes its first 16 characters plus "...", 19 characters
        // in all. A name of exactly 16 characters is kept whole, and a null or empty name becomes
        // "".
        if (limitName == null) {
            if (TextUtils.isEmpty(name)) {
                limitName = "";
            } else {
                if (name.length() > 16) {
                    limitName = name.substring(0, 16) + "...";
                } else {
                    limitName = name;
                }
            }
        }
        return limitName;
    }

    public void setName(String name) {
        this.name = name;
        // Resetting the cache keeps the short name in step with name; without this line,
        // getLimitName would keep returning the old value.
        this.limitName = null;
    }

    /**
     * Like getTips, this turns null and empty into "", so this getter does not return null.
     */
    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * 来源类型  (0:文章   1:视频   2:小组  3:话题   5:帖子)
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * True exactly for types 0, 1, 2, 3 and 5; type 4 and every other value return false.
     */
    public boolean canShow() {
        switch (dataType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Type 1 splits on vodType: 0 picks the series label, and any other vodType picks the video
     * label. Unknown types return "", so callers can prepend the result without a check.
     */
    public String getDataTypeStr() {
        String dataStr = "";
        switch (dataType) {
            case 0: {
                dataStr = "来自文章：";
                break;
            }
            case 1: {
                if (vodType == 0) {
                    dataStr = "来自剧集：";
                } else {
                    dataStr = "来自视频：";
                }
                break;
            }
            case 2: {
                dataStr = "来自小组：";
                break;
            }
            case 3: {
                dataStr = "来自话题：";
                break;
            }
            case 5: {
                dataStr = "来自帖子：";
                break;
            }
            default:
                break;

        }
        return dataStr;
    }

    /**
     * Maps dataType to a log code: 0→0, 1→3, 2→15, 3→14. Everything else, including type 5, gives
     * -1.
     */
    public int getMainSourceLogType() {
        if (getDataType() == 0) {
            return 0;
        } else if (getDataType() == 1) {
            return 3;
        } else if (getDataType() == 2) {
            return 15;
        } else if (getDataType() == 3) {
            return 14;
        } else {
            return -1;
        }
    }

    /**
     * Parallel mapping for the content-type log code: 0→8, 1→9, 2→10, 3→11, and -1 otherwise,
     * including type 5.
     */
    public int getMddLogContentType() {
        if (getDataType() == 0) {
            return 8;
        } else if (getDataType() == 1) {
            return 9;
        } else if (getDataType() == 2) {
            return 10;
        } else if (getDataType() == 3) {
            return 11;
        } else {
            return -1;
        }
    }

    /**
     * Omits the repost fields and introduction. limitName prints as null until getLimitName has
     * run once.
     */
    @Override
    public String toString() {
        return "DataSourceModel{" +
                "dataType=" + dataType +
                ", name='" + name + '\'' +
                ", uuid='" + uuid + '\'' +
                ", tips='" + tips + '\'' +
                ", status=" + status +
                ", redirectType=" + redirectType +
                ", showUrl='" + showUrl + '\'' +
                ", vodType=" + vodType +
                ", headImage='" + headImage + '\'' +

                ", limitName='" + limitName + '\'' +
                '}';
    }
}

/*
 * Holds one interactive entry of a feed, and its int type decides which nested object describes
 * it: 0 uses a MemberInfo, 1 a TopicInfo, 2 a ServiceNumInfo, and any other value uses the entry's
 * own title and redirect fields. The three logging methods share that switch. getLogTitle and
 * getLogContentId read a name or id from the matching nested object. getRouterLog either builds a
 * RouteLogInfo from that object or, for other types, asks MddRouter to derive one from the
 * redirect fields. The nested object that matches type has to be set before these methods run, or
 * they fall back to null or to the caller's id.
 */
package com.veldato.maiduidui.libs.repository.model;

import app.navigation.MddRouter;

import com.veldato.maiduidui.libs.router.model.RouteLogInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 描述: 动态流-互动配置 类型：0-用户 01-社区 02-服务号
 */
public final class PostInteractiveContentModel {
    /**
     * Read only when type is 0; the logging methods ignore it for every other type.
     */
    private MemberInfo memberInfo;
    /**
     * Chooses the branch in all three logging methods. A value outside 0, 1 and 2 is not rejected:
     * it takes the default branch, which uses title and the redirect fields.
     */
    private int type;
    private String title;
    private String subTitle;
    /**
     * redirectRoute, redirectType and redirectValue go to MddRouter together, and only in the
     * default branch of getRouterLog, so they affect logging only when type is not 0, 1 or 2.
     */
    private String redirectRoute;
    private String redirectValue;
    /**
     * Transient with no initializer, so it is 0 until setSeq is called, and serializers that honor
     * the modifier, Gson by default among them, neither write nor read it.
     */
    private transient int seq;
    private int redirectType;
    /**
     * Numeric id of the entry itself, separate from the String uuids of the nested objects, which
     * the logging methods use instead.
     */
    private long uuid;
    private String guideWord;

    private String darkBackgroundImage;
    private String whiteBackgroundImage;

    /**
     * Read only when type is 2.
     */
    private ServiceNumInfo serviceNumInfo;

    /**
     * Read only when type is 1.
     */
    private TopicInfo topicInfo;

    /**
     * Gives the member uuid (not the nickname) for type 0, the topic name for 1, the service
     * account name for 2, and title otherwise. A missing nested object yields null with no
     * fallback: type 1 with no topicInfo returns null even when title is set.
     */
    @Nullable
    public String getLogTitle() {
        switch (type) {
            case 0:
                return memberInfo == null ? null : memberInfo.getMemberUuid();
            case 1:
                return topicInfo == null ? null : topicInfo.getName();
            case 2:
                return serviceNumInfo == null ? null : serviceNumInfo.getName();
            default:
                return title;
        }
    }

    /**
     * Returns the id of the nested object that matches type. It falls back to topContentId when
     * that object or its id is null, and for any type outside 0 to 2. For example, type 2 whose
     * serviceNumInfo has a null uuid returns topContentId. The result is null only when
     * topContentId is null.
     */
    @Nullable
    public String getLogContentId(String topContentId) {
        switch (type) {
            case 0:
                if (memberInfo == null) {
                    return topContentId;
                }
                String memberUid = memberInfo.getMemberUuid();
                return memberUid == null ? topContentId : memberUid;
            case 1:
                if (topicInfo == null) {
                    return topContentId;
                }
                String topicUid = topicInfo.getUuid();
                return topicUid == null ? topContentId : topicUid;
            case 2:
                if (serviceNumInfo == null) {
                    return topContentId;
                }
                String serviceUid = serviceNumInfo.getUuid();
                return serviceUid == null ? topContentId : serviceUid;
            default:
                return topContentId;
        }
    }

    /**
     * For types 0 to 2 it creates a new RouteLogInfo with a fixed route id per type and the
     * matching nested uuid as log value, which is null if that object is missing. Type 1 logs the
     * topic uuid here but the topic name in getLogTitle. Other types pass redirectRoute,
     * redirectType and redirectValue to MddRouter.getLogInfoByMddUrl and return its result
     * unchanged.
     */
    @NotNull
    public RouteLogInfo getRouterLog() {
        RouteLogInfo rsl;
        switch (type) {
            case 0:
                rsl = new RouteLogInfo();
                rsl.setRouteId("1008");
                rsl.setLogValue(memberInfo == null ? null : memberInfo.getMemberUuid());
                break;
            case 1:
                rsl = new RouteLogInfo();
                rsl.setRouteId("1016");
                rsl.setLogValue(topicInfo == null ? null : topicInfo.getUuid());
                break;
            case 2:
                rsl = new RouteLogInfo();
                rsl.setRouteId("1006");
                rsl.setLogValue(serviceNumInfo == null ? null : serviceNumInfo.getUuid());
                break;
            default:
                rsl = MddRouter.getLogInfoByMddUrl(redirectRoute, redirectType, redirectValue);
                break;
        }
        return rsl;
    }

    /**
     * Member data for type 0; the logging methods read only memberUuid from it, for title, content
     * id and route log alike.
     */
    public static final class MemberInfo {
        private String memberUuid;
        private int vipLevel;
        private int followType;
        private String nickName;
        private String headimgurl;
        public String getMemberUuid() {
            return memberUuid;
        }

        public void setMemberUuid(String memberUuid) {
            this.memberUuid = memberUuid;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public int getFollowType() {
            return followType;
        }

        public void setFollowType(int followType) {
            this.followType = followType;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }
    }

    /**
     * Topic data for type 1; name feeds getLogTitle, while uuid feeds getLogContentId and
     * getRouterLog.
     */
    public static final class TopicInfo {

        private String name;
        private String uuid;
        private String headImage;
        private long postNum;
        private String introduction;
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public long getPostNum() {
            return postNum;
        }

        public void setPostNum(long postNum) {
            this.postNum = postNum;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }
    /**
     * Service account data for type 2; name and uuid are used for logging the same way as in
     * TopicInfo.
     */
    public static final class ServiceNumInfo {
        private long followNum;
        private String headImage;
        private String name;
        private String introduction;
        private String uuid;
        public long getFollowNum() {
            return followNum;
        }

        public void setFollowNum(long followNum) {
            this.followNum = followNum;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getRedirectValue() {
        return redirectValue;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getRedirectRoute() {
        return redirectRoute;
    }

    public long getUuid() {
        return uuid;
    }

    /**
     * Returns 0 unless setSeq has been called on this instance, because the field is transient and
     * has no initializer.
     */
    public int getSeq() {
        return seq;
    }

    public String getGuideWord() {
        return guideWord;
    }

    public ServiceNumInfo getServiceNumInfo() {
        return serviceNumInfo;
    }

    public String getDarkBackgroundImage() {
        return darkBackgroundImage;
    }

    public String getWhiteBackgroundImage() {
        return whiteBackgroundImage;
    }

    public TopicInfo getTopicInfo() {
        return topicInfo;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    /**
     * Changing type switches which nested object the logging methods read; the other nested
     * objects stay stored but are ignored.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRedirectValue(String redirectValue) {
        this.redirectValue = redirectValue;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setRedirectRoute(String redirectRoute) {
        this.redirectRoute = redirectRoute;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setGuideWord(String guideWord) {
        this.guideWord = guideWord;
    }

    public void setServiceNumInfo(ServiceNumInfo serviceNumInfo) {
        this.serviceNumInfo = serviceNumInfo;
    }

    public void setDarkBackgroundImage(String darkBackgroundImage) {
        this.darkBackgroundImage = darkBackgroundImage;
    }

    public void setWhiteBackgroundImage(String whiteBackgroundImage) {
        this.whiteBackgroundImage = whiteBackgroundImage;
    }

    public void setTopicInfo(TopicInfo topicInfo) {
        this.topicInfo = topicInfo;
    }
}

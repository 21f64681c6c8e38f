/*
 * Carries one gift message's payload: gift counters and flags, image and effect URLs, and the
 * sender's profile, privilege, noble and medal data, with Lombok generating the plain accessors.
 * The hand-written getters read through the nested sender and hidden-privilege objects. They
 * return null or a fallback name when those objects are absent, so views can call them without
 * their own null checks.
 */
package com.veldato.maiduidui.libs.im.model.content;

import android.text.TextUtils;

import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GiftMsgCt extends BaseMsgCt {

    private int isShowGiftMsg;
    private int isFans;
    private int num;
    private int type;
    private int level;
    private String name;
    private String sendSession = null;
    private MemberBaseInfo memberBaseInfo;
    private NobleInfoCt nobleInfo;
    private String uuid;
    private String effectUuid;// 效果id
    private int isManager;// 房管发送,0不是，1是
    private BBoxGiftCt bboxInfo;// 宝箱结果信息
    private String horizontalEffectsBigImage;// 豪华礼物大图
    private ChatEffectCt chatEffect;
    private HidePrivilegeCt hidePrivilege;// 隐身特权对象
    private int isContinuity = 0; // 是否为连击礼物，1 是，0 非
    private int isSuperManager;// 超管发送,0不是，1是
    private String imgUrl = null; // 图片url
    private String bigImageUrl = null; // 礼物大图的url
    private int medalLevel;// 勋章等级
    private MedalSubCt medalSub;// 勋章信息

    private int errorCount = 0;// 加载错误的次数

    /**
     * True only for a non-empty imgUrl ending in the exact, case-sensitive suffix ".svga":
     * "x.svga" passes, while "x.SVGA" or "x.png" does not.
     */
    public boolean canLoadSVGA() {
        if (TextUtils.isEmpty(imgUrl)) return false;
        if (imgUrl.endsWith(".svga")) return true;
        return false;
    }

    /**
     * The three sender getters each return null when memberBaseInfo was never set.
     */
    public String getHeadImage() {
        if (memberBaseInfo != null) {
            return memberBaseInfo.getHeadimgurl();
        }
        return null;
    }

    public String getMemberUuid() {
        if (memberBaseInfo == null) return null;
        return memberBaseInfo.getMemberUuid();
    }

    public String getUserName() {
        if (memberBaseInfo != null) {
            return memberBaseInfo.getNickName();
        }
        return null;
    }

    /**
     * 是否有礼物榜隐身特权
     */
    public boolean isRankHide() {
        // Any isRankHide value other than 1, including 0, counts as not hidden.
        if (hidePrivilege == null) return false;
        return hidePrivilege.getIsRankHide()==1;
    }

    /**
     * 获取礼物隐身用户头像
     */
    public String getHideHeadImage() {
        // HidePrivilegeCt.getHideMemberInfo creates a placeholder instead of returning null. With
        // a privilege but no hidden profile, this yields the head image of that placeholder, which
        // only has its nickname set.
        if (hidePrivilege != null && hidePrivilege.getHideMemberInfo() != null) {
            // 如果有隐身特权，取隐身特权中的用户头像
            return hidePrivilege.getHideMemberInfo().getHeadimgurl();
        }
        return null;
    }

    /**
     * 获取礼物隐身用户名
     */
    public String getHideName() {
        if (hidePrivilege != null && hidePrivilege.getHideMemberInfo() != null) {
            // 如果有隐身特权，取隐身特权中的用户名
            String userName = hidePrivilege.getHideMemberInfo().getNickName();
            return TextUtils.isEmpty(userName) ? "神秘人" : userName;
        }
        return "神秘人";
    }

    /**
     * 获取礼物的全图url，
     * bigImageUrl为空时取豪华礼物大图
     */
    public String getFullGiftUrl() {
        // isEmpty treats null and "" alike, so either one falls back to horizontalEffectsBigImage,
        // which may itself be null.
        return !TextUtils.isEmpty(bigImageUrl)
                ? bigImageUrl : horizontalEffectsBigImage;
    }
}

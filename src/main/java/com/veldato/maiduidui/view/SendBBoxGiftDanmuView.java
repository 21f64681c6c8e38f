/*
 * Renders one blind-box gift announcement as an animated danmu row: the sender with an optional
 * noble or private-mode icon, the anchor, the blind-box and gift names, a circular gift logo and
 * two effect layers. bindAnnouncement fills text and icons from an AnnouncementItemCt, looks up
 * the gift's effect in LiveEffectCache and passes it to loadEffect, which chooses SVGA or static
 * loading for each layer. Each branch resets the padding, visibility, drawables and cache tags
 * that an earlier binding may have left, so the same view can be bound again. onAnimFinished
 * releases the effect layers when the animation ends.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.LiveEffectModel;
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.im.model.content.AnnouncementItemCt;
import com.veldato.maiduidui.libs.im.model.content.BBoxGiftCt;
import com.veldato.maiduidui.libs.im.model.content.GiftMsgCt;
import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;

import app.common.LiveEffectCache;
import app.common.LiveSessionManager;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

/**
 * 发送 盲盒 礼物 的总动画
 */
public class SendBBoxGiftDanmuView extends BaseLiveDanmuAnimView {

    /**
     * Every constructor calls initView after super, so these child views are set before any
     * binding.
     */
    public TextView userName;
    public TextView anchorName;
    public TextView bboxName;
    public TextView giftName;
    public ImageView giftLogo;
    public TextView clickMore;

    /**
     * Holds the noble medal, the private-mode icon or nothing, depending on the last binding.
     */
    public SVGAImageView nobleIcon;  // 这个会动图

    public SVGAImageView bgAnim;
    public SVGAImageView liveAnim;

    public SendBBoxGiftDanmuView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SendBBoxGiftDanmuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SendBBoxGiftDanmuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    @Override
    public void onAnimFinished() {
        // After the base handling, both effect layers get m() and D(true) and drop their drawable,
        // so the next binding does not start on the old effect; the noble icon only gets D(true)
        // and keeps its image.
        super.onAnimFinished();
        // 清动画
        if (null != bgAnim) {
            bgAnim.m();
            bgAnim.D(true);
            bgAnim.setImageDrawable(null);
        }
        if (null != liveAnim) {
            liveAnim.m();
            liveAnim.D(true);
            liveAnim.setImageDrawable(null);
        }
        if (null != nobleIcon) {
            nobleIcon.D(true);
        }
    }

    public void initView(Context context) {
        // Inflates into this view itself, so the lookups below must come after it.
        LayoutInflater.from(context).inflate(R.layout.view_send_bbox_gift_danmu_anim, this);
        giftLogo = findViewById(R.id.img_gift_logo);
        bgAnim = findViewById(R.id.bg_anim_live);
        liveAnim = findViewById(R.id.img_anim_live);
        nobleIcon = findViewById(R.id.img_noble_icon);
        userName = findViewById(R.id.text_user_name);
        anchorName = findViewById(R.id.text_anchor_name);
        bboxName = findViewById(R.id.text_bbox_name);
        giftName = findViewById(R.id.text_gift_name);
        clickMore = findViewById(R.id.text_click_more);
    }

    /**
     * A null model counts as one with no URLs: the background gets bg_def_notice_anim and the
     * foreground is hidden.
     */
    public final void loadEffect(LiveEffectModel effectModel) {
        String effectBgUrl = null;
        String effectFileUrl = null;
        if (null != effectModel) {
            effectBgUrl = effectModel.getEffectBgUrl();
            effectFileUrl = effectModel.getEffectFileUrl();
        }
        // 加载效果
        if (TextUtils.isEmpty(effectBgUrl)) {
            // The cache tag is set to a URL only when that layer is asked to load an SVGA, and
            // cleared in every other branch.
            bgAnim.setTag(R.id.tag_chat_svga_cache, null);
            bgAnim.setImageResource(R.drawable.bg_def_notice_anim);
        } else {
            // 判断是普通图片还是 svga动画
            if (isSvgaUrl(effectBgUrl)){
                // svga动画，加载 svga
                bgAnim.setTag(R.id.tag_chat_svga_cache, effectBgUrl);
                SvgaImageCache.getInstance().loadSvgaWithSize(context, bgAnim, effectBgUrl, R.drawable.bg_def_notice_anim, svgaCacheTag);
            } else {
                // 加载普通图片
                bgAnim.setTag(R.id.tag_chat_svga_cache, null);
                SvgaImageCache.getInstance().loadCachedImage(context, bgAnim, effectBgUrl, R.drawable.bg_def_notice_anim);
            }
        }
        if (TextUtils.isEmpty(effectFileUrl)) {
            // The foreground has no default image: with no file URL it is hidden, and bg_none is
            // only the placeholder while a URL loads.
            liveAnim.setVisibility(GONE);
            liveAnim.setTag(R.id.tag_chat_svga_cache, null);
        } else {
            liveAnim.setVisibility(VISIBLE);
            // 判断是普通图片还是 svga动画
            if (isSvgaUrl(effectFileUrl)){
                // svga动画，加载 svga
                liveAnim.setTag(R.id.tag_chat_svga_cache, effectFileUrl);
                SvgaImageCache.getInstance().loadSvgaWithSize(context, liveAnim, effectFileUrl, R.drawable.bg_none, svgaCacheTag);
            } else {
                // 加载普通图片
                liveAnim.setTag(R.id.tag_chat_svga_cache, null);
                SvgaImageCache.getInstance().loadCachedImage(context, liveAnim, effectFileUrl, R.drawable.bg_none);
            }
        }
    }

    // 绑定数据
    public void bindAnnouncement(AnnouncementItemCt data) {
        // noticeData is stored before the null check, so binding null clears the held notice but
        // leaves the views unchanged.
        noticeData = data;
        if (null == data) return;
        // 不是本场直播间的公告时显示更多入口
        boolean isJump = 2 == data.getNoticeType() &&
                data.getLiveUuid() != LiveSessionManager.getInstance().getLiveUuid3();
        // The more entry shows only for type-2 notices whose live uuid differs from
        // getLiveUuid3(); a type-2 notice from room 999 shows it while watching room 5 and hides
        // it while watching room 999.
        clickMore.setVisibility(isJump ? VISIBLE : GONE);
        MemberBaseInfo userInfo = data.getMemberBaseInfo();
        // 使用隐身特权
        if (data.isRankHide()) {
            MemberBaseInfo realUserInfo = data.getHidePrivilege().getHideMemberInfo();
            if (null != realUserInfo) {
                userName.setText(realUserInfo.getNickName());
            } else {
                userName.setText("神秘人");
            }
            // The icon is reset and switched to the private-mode icon with 1dp padding and 2dp at
            // the bottom; the other branch zeroes the padding so this padding does not carry over
            // into a later binding.
            nobleIcon.D(true);
            nobleIcon.setImageDrawable(null);
            int padding = DisplayUtils.dpToPx(context, 1);
            nobleIcon.setPadding(padding, padding, padding, padding * 2);
            nobleIcon.setImageResource(R.drawable.ic_private_im_icon);
            nobleIcon.setVisibility(VISIBLE);
        } else {
            String name = userInfo.getNickName();
            userName.setText(name);
            nobleIcon.setPadding(0, 0, 0, 0); // 改变不同的边距
            NobleInfoCt noble = data.getNobleInfo();
            // A medal shows only for noble level above 0; an SVGA URL plays through
            // loadSvgaWithRes, any other loads as a static image after the old animation is
            // cleared, with ic_noble_def as the placeholder.
            if (null != noble && noble.getNobleLevel() > 0){
                // 是贵族，显示图标
                nobleIcon.setVisibility(VISIBLE);
                if (isSvgaUrl(noble.getNobleMedalUrl())) {
                    SvgaImageCache.getInstance().loadSvgaWithRes(context, nobleIcon, noble.getNobleMedalUrl(), R.drawable.ic_noble_def);
                } else {
                    // 贵族头衔是静态的，清理动画
                    nobleIcon.D(true);
                    nobleIcon.setImageDrawable(null);
                    SvgaImageCache.getInstance().loadImageWithResId(context, nobleIcon, noble.getNobleMedalUrl(), R.drawable.ic_noble_def);
                }
            } else {
                // 非贵族，隐藏图标
                nobleIcon.D(true);
                nobleIcon.setImageDrawable(null);
                nobleIcon.setVisibility(GONE);
            }
        }
        MemberBaseInfo anchor = data.getAnchorInfo();
        anchorName.setText(anchor.getNickName());
        // 添加动画
        GiftMsgCt gift = data.getGiftInfo();
        if (null != gift) {
            SvgaImageCache.getInstance().loadImageCircle(context, giftLogo, gift.getImgUrl()); // 设置图片
            // Whatever the lookup by effect uuid returns, null included, goes to loadEffect, which
            // falls back to the defaults.
            LiveEffectModel effectModel = LiveEffectCache.getInstance().matchEffectByUuidStr(gift.getEffectUuid());
            loadEffect(effectModel);
            // 盲盒信息
            BBoxGiftCt bboxGift = gift.getBboxInfo();
            giftName.setText(gift.getName());
            // 加入盲盒信息
            if (null != bboxGift) {
                bboxName.setText(bboxGift.getName());
            } else {
                bboxName.setText("盲盒礼物");
            }

        } else {
            // Without a gift every gift field gets a default and loadEffect(null) restores the
            // default background and hides the foreground.
            bboxName.setText("盲盒礼物");
            giftLogo.setImageResource(R.drawable.default_img_16_9); // 图片
            loadEffect(null);
            giftName.setText("礼物"); // 礼物名字
        }
    }

    /**
     * The sample has noble level 1, notice type 2 and live uuid 999, so the more entry shows
     * unless the current session's uuid is 999; isPrivate only swaps the sample nicknames.
     */
    public void showDemo(String animName, boolean isPrivate) {
        AnnouncementItemCt item = new AnnouncementItemCt();
        NobleInfoCt nobleInfo = new NobleInfoCt();
        nobleInfo.setNobleLevel(1);
        item.setNobleInfo(nobleInfo);
        item.setNoticeType(2);
        item.setLiveUuid(999);
        MemberBaseInfo memberInfo = new MemberBaseInfo();
        if (isPrivate) {
            memberInfo.setNickName("13000000000");
        } else {
            memberInfo.setNickName("测试用户");
        }
        item.setMemberBaseInfo(memberInfo);
        MemberBaseInfo anchorInfo = new MemberBaseInfo();
        if (isPrivate) {
            anchorInfo.setNickName("888");
        } else {
            anchorInfo.setNickName("测试主播");
        }
        item.setAnchorInfo(anchorInfo);
        GiftMsgCt gift = new GiftMsgCt();
        gift.setName("兰博基尼");
        gift.setNum(1);
        item.setGiftInfo(gift);

        // The effect looked up by animName is loaded after binding, so it replaces the one
        // bindAnnouncement loaded for the gift.
        bindAnnouncement(item);
        // 测试动画效果
        LiveEffectModel effect = LiveEffectCache.getInstance().findEffectByUuidStr(animName);
        loadEffect(effect);
    }

}

/*
 * Renders one gift announcement as an animated danmu row in which the sender's name is its own
 * view and a single spannable line carries the anchor, the gift and count, and a prompt to visit
 * another room. bindAnnouncement measures name and content, picks a one- or two-row layout with
 * adjustLayout, and reserves the name's width with a transparent image span at the start of the
 * content before setting icons and effects. layoutChangeListener re-reads the real line count
 * after each layout and moves the head view with applyHeadLayout. loadEffect picks SVGA or static
 * loading for the two effect layers, and onAnimFinished releases them.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.LiveEffectModel;
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.im.model.content.AnnouncementItemCt;
import com.veldato.maiduidui.libs.im.model.content.GiftMsgCt;
import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;

import app.common.LiveEffectCache;
import app.common.LiveSessionManager;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

public class SendGiftDanmuView extends BaseLiveDanmuAnimView {

    public TextView userName;
    public TextView sendGiftContent;
    public ImageView giftLogo;

    public SVGAImageView nobleIcon;  // 这个会动图

    public SVGAImageView bgAnim;
    public SVGAImageView liveAnim;
    /**
     * Head view with the name and icons; only its top margin and gravity change between one-row
     * and two-row placement.
     */
    public View giftHead;

    public SendGiftDanmuView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SendGiftDanmuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SendGiftDanmuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    @Override
    public void onAnimFinished() {
        super.onAnimFinished();
        // Both effect layers get m() and D(true) and drop their drawable; the noble icon only gets
        // D(true).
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

    /**
     * Two rows pin the head top-left with a 2.5dp top margin; one row centers it vertically with
     * no margin. The content gets zero margins and vertical centering in both modes.
     */
    public final void adjustLayout(boolean needAutoWrap) {
        if (needAutoWrap) {// 两层
            FrameLayout.LayoutParams headLp = (FrameLayout.LayoutParams) giftHead.getLayoutParams();
            headLp.topMargin = DisplayUtils.dpToPx(context, 2.5f);
            headLp.gravity = Gravity.LEFT | Gravity.TOP;
            giftHead.setLayoutParams(headLp);

            FrameLayout.LayoutParams textLp = (FrameLayout.LayoutParams) sendGiftContent.getLayoutParams();
            textLp.topMargin = 0;
            textLp.leftMargin = 0;
            textLp.bottomMargin = 0;
            textLp.gravity = Gravity.CENTER_VERTICAL;
            sendGiftContent.setLayoutParams(textLp);
        } else { // 一层
            FrameLayout.LayoutParams headLp = (FrameLayout.LayoutParams) giftHead.getLayoutParams();
            headLp.topMargin = 0;
            headLp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            giftHead.setLayoutParams(headLp);

            FrameLayout.LayoutParams textLp = (FrameLayout.LayoutParams) sendGiftContent.getLayoutParams();
            textLp.topMargin = 0;
            textLp.leftMargin = 0;
            textLp.bottomMargin = 0;
            textLp.gravity = Gravity.CENTER_VERTICAL;
            sendGiftContent.setLayoutParams(textLp);
        }
    }

    /**
     * Same head placement as adjustLayout without touching the content's params, for use once the
     * actual line count is known.
     */
    public final void applyHeadLayout(boolean needAutoWrap) {
        if (needAutoWrap) {// 两层
            FrameLayout.LayoutParams headLp = (FrameLayout.LayoutParams) giftHead.getLayoutParams();
            headLp.topMargin = DisplayUtils.dpToPx(context, 2.5f);
            headLp.gravity = Gravity.LEFT | Gravity.TOP;
            giftHead.setLayoutParams(headLp);
        } else { // 一层
            FrameLayout.LayoutParams headLp = (FrameLayout.LayoutParams) giftHead.getLayoutParams();
            headLp.topMargin = 0;
            headLp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            giftHead.setLayoutParams(headLp);
        }
    }
    // 内容行数变化时调整头部位置
    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (sendGiftContent == null) return;
            // Posting defers the check until the current layout pass is done, so getLineCount
            // reflects the new text and the params change happens outside onLayoutChange.
            giftHead.post(new Runnable() {
                @Override
                public void run() {
                    // More than one line gives the two-row placement; one line, or zero before the
                    // text is laid out, gives the one-row placement.
                    if (sendGiftContent.getLineCount() > 1) {
                        applyHeadLayout(true);
                    } else {
                        applyHeadLayout(false);
                    }
                }
            });
        }
    };

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_send_gift_danmu_anim, this);
        sendGiftContent = findViewById(R.id.text_send_gift_content);
        giftHead = findViewById(R.id.layout_send_gift_head);
        giftLogo = findViewById(R.id.img_gift_logo);
        bgAnim = findViewById(R.id.bg_anim_live);
        liveAnim = findViewById(R.id.img_anim_live);
        nobleIcon = findViewById(R.id.img_noble_icon);
        userName = findViewById(R.id.text_user_name);
    }

    public final void loadEffect(LiveEffectModel effectModel) {
        String effectBgUrl = null;
        String effectFileUrl = null;
        if (null != effectModel) {
            effectBgUrl = effectModel.getEffectBgUrl();
            effectFileUrl = effectModel.getEffectFileUrl();
        }
        // 加载效果
        if (TextUtils.isEmpty(effectBgUrl)) {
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
        // With no file URL the foreground is hidden, and bg_none is the placeholder while a URL
        // loads.
        if (TextUtils.isEmpty(effectFileUrl)) {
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
        // Stored before the null check, so binding null clears the held notice but leaves the
        // views as they were.
        noticeData = data;
        if (null == data) return;
        // 是否为其他直播间的公告
        boolean isJump = 2 == data.getNoticeType() &&
                data.getLiveUuid() != LiveSessionManager.getInstance().getLiveUuid3();
        MemberBaseInfo userInfo = data.getMemberBaseInfo();
        // The name defaults to "用户" without member info; a rank-hidden sender gets the hidden
        // member's nickname or the placeholder name, and the name color is set in both branches so
        // the other style never carries over.
        String name = "用户";
        if (null != userInfo){
            name = userInfo.getNickName();
        }
        // 使用隐身特权
        if (data.isRankHide()) {
            // 修改文本颜色
            userName.setTextColor(Color.parseColor("#D7C291"));
            MemberBaseInfo realUserInfo = data.getHidePrivilege().getHideMemberInfo();
            if (null != realUserInfo) {
                String headImgUrl = realUserInfo.getHeadimgurl();
                name = realUserInfo.getNickName();
            } else {
                name = "神秘人";
            }
        } else {
            userName.setTextColor(Color.parseColor("#FFF0A3"));
        }
        String anchor = null;
        MemberBaseInfo anchorInfo = data.getAnchorInfo();
        if (null != anchorInfo) {
            anchor = anchorInfo.getNickName();
        } else {
            anchor = null;
        }
        // A missing or empty anchor becomes "主播"; the spans below use anchor.length(), so anchor
        // is non-null from here on.
        if (TextUtils.isEmpty(anchor)) {
            anchor = "主播";
        }
        GiftMsgCt giftMsg = data.getGiftInfo();
        String giftName = "礼物";
        // The count defaults to 1 and anything below 1 is raised to 1, so a count of 0 or less is
        // shown as "x 1".
        int sendNum = 1;
        if (null != giftMsg) {
            giftName = giftMsg.getName();
            String imgUrl = giftMsg.getImgUrl();
            sendNum = giftMsg.getNum();
            if (sendNum < 1) {
                sendNum = 1;
            }
        }
        // 测量用户名宽度
        int layoutMaxWidth = DisplayUtils.dpToPx(context, 300);
        // 如果不够宽，需要软换行
        String addStr;
        // 其他直播间的公告时，添加 快来围观吧
        if (isJump) {
            addStr = "  快来围观吧 >>";
        } else {
            addStr = "";
        }
        // The leading "_" is a one-character slot that the image span turns into blank space. With
        // anchor "主播", gift "礼物", count 1 and no prompt this gives "_ 送给 主播 礼物 x 1 " (15
        // characters), with the anchor at index 5.
        String giftContent = String.format("_ 送给 %s %s x %s %s", anchor, giftName, sendNum, addStr);
        // 测量宽度，贵族用户加上图标宽度
        int textWidth = measureTextWidth(userName, name) + DisplayUtils.dpToPx(context, data.isNobleUser()?20:0);
        int contentWidth = measureTextWidth(sendGiftContent, giftContent);
        boolean needAutoWrap = textWidth + contentWidth > layoutMaxWidth;
        // 调整布局
        adjustLayout(needAutoWrap);
        // 用户名位置的占位图
        Drawable shadowRect = DrawableUtils.strokedSolidRect(context, Color.TRANSPARENT);
        // The transparent drawable is textWidth wide and 2dp high, so the first content line
        // starts past the name and icon while adding almost no height.
        shadowRect.setBounds(0, 0, textWidth, DisplayUtils.dpToPx(context, 2));
        SpannableString spannableString = new SpannableString(giftContent);

        ImageSpan imageSpan = new ImageSpan(shadowRect);
        //给SpannableString第0个到第1个字符串设置图片。
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //给主播名设置颜色。
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor("#FFF0A3"));
        // In the 15-character example the anchor span covers 5..7 and the gift span 7..15: a
        // space, the gift name, " x ", the count and the space after it, that is the gift name and
        // count lengths plus 5 fixed characters.
        spannableString.setSpan(whiteSpan, 5, 5 + anchor.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //给礼物名和数量设置颜色。
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F8E71C"));
        spannableString.setSpan(colorSpan, 5 + anchor.length(), 5 + anchor.length() +
                giftName.length() + ("" + sendNum).length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        userName.setText(name);
        sendGiftContent.setText(spannableString);
        // Registered after setText, so the next layout of the new text triggers the line-count
        // check.
        sendGiftContent.addOnLayoutChangeListener(layoutChangeListener);

        // A hidden sender always shows the private-mode icon, after D(true) and m() are called on
        // it.
        if (data.isRankHide()) {
            nobleIcon.D(true);
            nobleIcon.m();
            nobleIcon.setImageResource(R.drawable.ic_private_im_icon);
            nobleIcon.setVisibility(VISIBLE);
        } else {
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
        // 添加动画
        if (null != giftMsg) {
            SvgaImageCache.getInstance().loadImageCircle(context, giftLogo, giftMsg.getImgUrl()); // 设置图片
            // The lookup result, null included, goes to loadEffect; without a gift the logo gets a
            // default and loadEffect(null) restores the default layers.
            LiveEffectModel effectModel = LiveEffectCache.getInstance().matchEffectByUuidStr(giftMsg.getEffectUuid());
            loadEffect(effectModel);
        } else {
            giftLogo.setImageResource(R.drawable.default_img_16_9); // 图片
            loadEffect(null);
        }
    }

    /**
     * The sample has noble level 1, notice type 2 and live uuid 999, so the trailing prompt
     * appears unless the current session's uuid is 999; isPrivate only swaps the sample nicknames.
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

        // The effect looked up by animName is loaded after binding, so it replaces the one loaded
        // for the sample gift.
        bindAnnouncement(item);
        // 测试动画效果
        LiveEffectModel effect = LiveEffectCache.getInstance().findEffectByUuidStr(animName);
        loadEffect(effect);
    }

}

/*
 * Shows the fan-club level-up announcement as a danmu banner. showAnnouncement works out the
 * displayed user (hidden, member or fallback), the anchor name and the medal level, and applies
 * the level's effect through applyEffect. It then builds a text whose first character is replaced
 * by a transparent spacer as wide as the name head, so the head view overlays the start of the
 * text. The combined widths decide whether the head sits at the top or is centred beside the text.
 * showPreview feeds it a sample announcement and then applies a chosen effect. onAnimFinished
 * stops and clears the animated views.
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

public class FansUpdateDanmuView extends BaseLiveDanmuAnimView {
    public View noticeHead;

    public ImageView userLogo;
    public SVGAImageView bgAnimView;
    public SVGAImageView animView;
    public TextView userNameText;
    public TextView noticeContentText;
    public LiveFansNumView fansNumView;

    public FansUpdateDanmuView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public FansUpdateDanmuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FansUpdateDanmuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public void onAnimFinished() {
        super.onAnimFinished();
        if (null != bgAnimView) {
            bgAnimView.m();
            bgAnimView.D(true);
            bgAnimView.setImageDrawable(null);
        }

        if (null != animView) {
            animView.m();
            animView.D(true);
            animView.setImageDrawable(null);
        }

        if (null != fansNumView) {
            fansNumView.stopBgAnim();
        }
    }

    public void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_live_level_danmu_anim, this);
        noticeHead = findViewById(R.id.layout_notice_head);
        userLogo = findViewById(R.id.img_user_logo);
        bgAnimView = findViewById(R.id.bg_anim_live);
        animView = findViewById(R.id.img_anim_live);
        userNameText = findViewById(R.id.text_user_name);
        fansNumView = findViewById(R.id.fans_num_view);
        noticeContentText = findViewById(R.id.text_notice_content);
    }

    /**
     * An empty background URL uses bg_def_notice_anim. An SVGA URL is loaded with svgaCacheTag,
     * and its URL is kept in the tag_chat_svga_cache tag; any other URL loads as a static image.
     * The foreground view is hidden when there is no file URL, so a null model yields the default
     * background and a hidden foreground.
     */
    public void applyEffect(LiveEffectModel model) {
        String bgEffectUrl = null;
        String fileEffectUrl = null;
        if (model != null) {
            bgEffectUrl = model.getEffectBgUrl();
            fileEffectUrl = model.getEffectFileUrl();
        }
        // 背景：没有配置时使用默认图
        if (TextUtils.isEmpty(bgEffectUrl)) {
            bgAnimView.setTag(R.id.tag_chat_svga_cache, null);
            bgAnimView.setImageResource(R.drawable.bg_def_notice_anim);
        } else {
            if (isSvgaUrl(bgEffectUrl)) {
                bgAnimView.setTag(R.id.tag_chat_svga_cache, bgEffectUrl);
                SvgaImageCache.getInstance().loadSvgaWithSize(context, bgAnimView, bgEffectUrl, R.drawable.bg_def_notice_anim, svgaCacheTag);
            } else {
                bgAnimView.setTag(R.id.tag_chat_svga_cache, null);
                SvgaImageCache.getInstance().loadCachedImage(context, bgAnimView, bgEffectUrl, R.drawable.bg_def_notice_anim);
            }
        }

        // 进场特效
        if (TextUtils.isEmpty(fileEffectUrl)) {
            animView.setVisibility(GONE);
            animView.setTag(R.id.tag_chat_svga_cache, null);
        } else {
            animView.setVisibility(VISIBLE);
            if (isSvgaUrl(fileEffectUrl)) {
                animView.setTag(R.id.tag_chat_svga_cache, fileEffectUrl);
                SvgaImageCache.getInstance().loadSvgaWithSize(context, animView, fileEffectUrl, R.drawable.bg_none, svgaCacheTag);
            } else {
                animView.setTag(R.id.tag_chat_svga_cache, null);
                SvgaImageCache.getInstance().loadCachedImage(context, animView, fileEffectUrl, R.drawable.bg_none);
            }
        }
    }


    /**
     * 粉丝团升级公告数据赋值
     * <p>
     * 恭喜 {用户名} 在 {主播名} 的粉丝团升级到 LV.{等级} {快来围观吧 >>}
     */
    public void showAnnouncement(AnnouncementItemCt resModel) {
        // Stored before the null check, so a null announcement still replaces the previous
        // noticeData.
        this.noticeData = resModel;

        if (null == resModel) {
            return;
        }
        int level = resModel.getNoticeType() ;

        // The jump hint shows only for notice type 2 and only when the announcement's live uuid
        // differs from the current one.
        boolean showJump = level == 2 && resModel.getLiveUuid() != LiveSessionManager.getInstance().getCurrentLiveUuid();

        final MemberBaseInfo memberInfo = resModel.getMemberBaseInfo();

        // nickName feeds the width measurement below, so each branch sets it to the same text it
        // puts in userNameText.
        String nickName = "用户";
        // A rank-hidden user shows their substitute member info if there is any. Otherwise the
        // private avatar and the fixed mystery name are shown.
        if(resModel.isRankHide())
        {
            MemberBaseInfo hideMemberInfo = resModel.getHidePrivilege().getHideMemberInfo();
            if (null != hideMemberInfo) {
                SvgaImageCache.getInstance().loadImageWithPlaceholderRes(context, userLogo, hideMemberInfo.getHeadimgurl(), R.drawable.ic_private_logo);

                userNameText.setText(hideMemberInfo.getNickName());
                nickName = hideMemberInfo.getNickName();
            } else {
                userLogo.setImageResource(R.drawable.ic_private_logo);
                userNameText.setText("神秘人");
                nickName = "神秘人";
            }
        }
        else if (null != memberInfo) {
            //头像
            SvgaImageCache.getInstance().loadDefaultLogo(context, userLogo, memberInfo.getHeadimgurl());
            userNameText.setText(memberInfo.getNickName());
            nickName = memberInfo.getNickName();
        }
        else {
            userLogo.setImageResource(R.drawable.default_admin_avatar);
            userNameText.setText("用户");
            nickName = "用户";
        }

        String anchorName = null;
        if (null != resModel.getAnchorInfo()) {
            anchorName = resModel.getAnchorInfo().getNickName();
        }

        if (TextUtils.isEmpty(anchorName)) {
            anchorName = "主播";
        }
        //粉丝团等级
        int noticeLevel = 1;
        if (null != resModel.getFansInfo()) {
            fansNumView.setData(resModel.getFansInfo().getMedalName(), resModel.getFansInfo().getMedalLevel());
            //设置动效
            LiveEffectModel model = LiveEffectCache.getInstance().findType3Sub31Effect(resModel.getFansInfo().getMedalLevel());
            applyEffect(model);

            noticeLevel = resModel.getFansInfo().getMedalLevel();
        } else {
            fansNumView.setData("粉丝团", -1);
            applyEffect(null);
        }

        // The leading "_" is a placeholder that the spacer image replaces below. With anchor
        // "我是主播", level 3 and no jump, the text is "_ 在 我是主播 的粉丝团升级到 LV.3 ", and the anchor name
        // spans indices 4 to 8.
        String content = String.format("_ 在 %s 的粉丝团升级到 LV.%s %s",
                anchorName,
                noticeLevel,
                showJump ? "  快来围观吧 >>" : "");
        SpannableString spannableString = new SpannableString(content);

        //最大宽度
        int maxW = 302;

        int nameMaxWidth = measureTextWidth(userNameText, "恭喜" + nickName);

        //加上名称两侧的固定宽度
        nameMaxWidth = nameMaxWidth + DisplayUtils.dpToPx(context, 54);

        //计算主体文本长度
        int contentW = measureTextWidth(noticeContentText, content);

        //只判断第一行和第二行文字是否叠加
        if ((nameMaxWidth + contentW) > DisplayUtils.dpToPx(context, maxW)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) noticeHead.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.dpToPx(context, 2);
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            noticeHead.setLayoutParams(layoutParams);

            // Both branches reset the text margins and gravity the same way, which clears any
            // values left from an earlier layout.
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) noticeContentText.getLayoutParams();
            layoutParams1.topMargin = 0;
            layoutParams1.leftMargin = 0;
            layoutParams1.bottomMargin = 0;
            layoutParams1.gravity = Gravity.CENTER_VERTICAL;
            noticeContentText.setLayoutParams(layoutParams1);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) noticeHead.getLayoutParams();
            layoutParams.topMargin = 0;
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            noticeHead.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) noticeContentText.getLayoutParams();
            layoutParams1.topMargin = 0;
            layoutParams1.leftMargin = 0;
            layoutParams1.bottomMargin = 0;
            layoutParams1.gravity = Gravity.CENTER_VERTICAL;
            noticeContentText.setLayoutParams(layoutParams1);
        }

        Drawable drawable1 = DrawableUtils.strokedSolidRect(context, Color.TRANSPARENT);
        // The transparent spacer is as wide as the name head but only 2dp tall. It reserves room
        // at the start of the first line without adding height.
        drawable1.setBounds(0, 0, nameMaxWidth, DisplayUtils.dpToPx(context, 2)); // 设置 Drawable 的宽度和高度
        ImageSpan imageSpan1 = new ImageSpan(drawable1);

        spannableString.setSpan(imageSpan1, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置不显示文本
        // Index 4 falls right after "_ 在 ", so the highlight covers exactly the anchor name.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF0A3")), 4, 4 + anchorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        noticeContentText.setText(spannableString);
    }

    /**
     * Builds a sample announcement with notice type 1, so no jump hint appears. With no fan info,
     * the badge and effect fall back to their defaults. That effect is then replaced with the one
     * found for resId, or defaults if none is found.
     */
    public void showPreview(String resId) {
        AnnouncementItemCt resModel = new AnnouncementItemCt();

        NobleInfoCt nobleInfoModel = new NobleInfoCt();
        nobleInfoModel.setNobleLevel(1);
        resModel.setNobleInfo(nobleInfoModel);
        resModel.setNoticeType(1);

        resModel.setLiveUuid(999);

        MemberBaseInfo memberBaseInfo = new MemberBaseInfo();
        memberBaseInfo.setNickName("我是一个用户名字复杂的用户");

        resModel.setMemberBaseInfo(memberBaseInfo);
        MemberBaseInfo anchorInfo = new MemberBaseInfo();
        anchorInfo.setNickName("我是主播");
        resModel.setAnchorInfo(anchorInfo);
        GiftMsgCt giftMsgModel = new GiftMsgCt();
        giftMsgModel.setName("法拉利");
        giftMsgModel.setNum(5);
        resModel.setGiftInfo(giftMsgModel);

        showAnnouncement(resModel);

        LiveEffectModel model = LiveEffectCache.getInstance().findEffectByUuidStr(resId);
        applyEffect(model);
    }
}

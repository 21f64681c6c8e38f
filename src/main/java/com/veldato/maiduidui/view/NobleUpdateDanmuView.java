/*
 * Shows a live-room banner announcing that a user reached a noble rank. showAnnouncement fills in
 * the user's name and medal, builds a coloured message, and picks a background and bar effect
 * through loadEffect. The first character of the message is swapped for a transparent image as
 * wide as "恭喜" plus the name, so the message's first line starts after the header view. After each
 * layout, a posted check of the line count calls applyLayoutForLines, which anchors the header
 * top-left or vertically centred. onAnimFinished resets the animated views when the inherited
 * animation ends, and showPreview runs the whole path on sample data.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.LiveEffectModel;
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.im.model.content.AnnouncementItemCt;
import com.veldato.maiduidui.libs.im.model.content.GiftMsgCt;
import com.veldato.maiduidui.libs.im.model.content.HidePrivilegeCt;
import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;

import app.common.LiveEffectCache;
import app.common.LiveSessionManager;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

/**
 * 贵族开通通知
 */
public class NobleUpdateDanmuView extends BaseLiveDanmuAnimView {
    public TextView userNameView;
    public TextView noticeContentView;
    public SVGAImageView nobleIconView;
    public View noticeHeadView;

    /**
     * Background effect view and bar effect view that loadEffect fills. The bar view is hidden
     * when no bar URL is given.
     */
    public SVGAImageView bgAnimView;
    public SVGAImageView imgAnimView;

    public NobleUpdateDanmuView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public NobleUpdateDanmuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NobleUpdateDanmuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates the layout into this view and caches its children. Every constructor calls this, so
     * the fields are set before any show method runs.
     */
    public void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_live_fans_group_danmu_anim,this);
        noticeHeadView = findViewById(R.id.layout_notice_head);
        noticeContentView = (TextView)findViewById(R.id.text_notice_content);
        nobleIconView = (SVGAImageView)findViewById(R.id.img_noble_icon);
        bgAnimView = (SVGAImageView)findViewById(R.id.bg_anim_live);
        imgAnimView = (SVGAImageView)findViewById(R.id.img_anim_live);
        userNameView = (TextView)findViewById(R.id.text_user_name);
    }

    /**
     * Runs after the inherited finish handling. Both effect views lose their drawables here, so a
     * reused banner starts blank until loadEffect runs again.
     */
    @Override
    public void onAnimFinished() {
        super.onAnimFinished();
        if(nobleIconView != null) {
            nobleIconView.D(true);
        }
        if(bgAnimView != null) {
            bgAnimView.m();
            bgAnimView.D(true);
            bgAnimView.setImageDrawable(null);
        }
        if(imgAnimView != null) {
            imgAnimView.m();
            imgAnimView.D(true);
            imgAnimView.setImageDrawable(null);
        }
    }

    /**
     * A null model gives two empty URLs, which means the default background and a hidden bar. Each
     * URL is loaded as SVGA or as a plain image, depending on isSvgaUrl. The cache tag holds the
     * URL only in the SVGA case and is cleared otherwise, so it always matches what was last
     * bound.
     */
    public void loadEffect(LiveEffectModel liveEffectModel) {
        String bgeffectUrl = null;
        String barEffectUrl = null;
        if(liveEffectModel != null) {
            bgeffectUrl = liveEffectModel.getEffectBgUrl();
            barEffectUrl = liveEffectModel.getEffectFileUrl();
        }

        // With no background URL, the tag is cleared and the bundled default background resource
        // is shown.
        if(TextUtils.isEmpty(bgeffectUrl)) {
            bgAnimView.setTag(R.id.tag_chat_svga_cache,null);
            bgAnimView.setImageResource(R.drawable.bg_def_notice_anim);
        }else {
            if(isSvgaUrl(bgeffectUrl)) {
                bgAnimView.setTag(R.id.tag_chat_svga_cache,bgeffectUrl);
                SvgaImageCache.getInstance().loadSvgaWithSize(context, bgAnimView, bgeffectUrl, R.drawable.bg_def_notice_anim, svgaCacheTag);
            }else {
                bgAnimView.setTag(R.id.tag_chat_svga_cache,null);
                SvgaImageCache.getInstance().loadImageDefaultSize(context, bgAnimView, bgeffectUrl);
            }
        }
        // With no bar URL, the bar view is set to GONE, so it takes no layout space.
        if(TextUtils.isEmpty(barEffectUrl)) {
            imgAnimView.setVisibility(GONE);
            imgAnimView.setTag(R.id.tag_chat_svga_cache,null);
        }else {
            imgAnimView.setVisibility(VISIBLE);
            if(isSvgaUrl(barEffectUrl)) {
                imgAnimView.setTag(R.id.tag_chat_svga_cache,barEffectUrl);
                SvgaImageCache.getInstance().loadSvgaWithSize(context, imgAnimView, barEffectUrl, R.drawable.bg_none, svgaCacheTag);
            }else {
                imgAnimView.setTag(R.id.tag_chat_svga_cache,null);
                SvgaImageCache.getInstance().loadCachedImage(context, imgAnimView, barEffectUrl, R.drawable.bg_none);
            }
        }
    }

    /**
     * The item is stored in noticeData before the null check, so a null item still replaces the
     * previous data, while the views keep their old content. Name, icon, anchor name and title
     * each fall back to a fixed text or resource when missing. The effect is then chosen from the
     * noble level.
     */
    public void showAnnouncement(final AnnouncementItemCt announcementItemCt) {
        noticeData = announcementItemCt;
        if(announcementItemCt == null)
            return;

        // The suffix "快来围观吧 >>" is appended only for notice type 2 in a live room other than the
        // current session's. For example, type 2 with live uuid 999 while watching another room
        // gives isWatch true.
        boolean isWatch = false;
        if(announcementItemCt.getNoticeType() == 2
                && announcementItemCt.getLiveUuid() != LiveSessionManager.getInstance().getLiveUuid3()){
            isWatch = true;
        }
        String msgUserName = "用户";
        // Hidden-rank case. The name defaults to "神秘人" and is replaced by the hidden member's
        // nickname and head image when that info is present. msgUserName follows the shown name
        // because it sets the width of the leading placeholder.
        if(announcementItemCt.isRankHide()) {
            nobleIconView.D(true);
            nobleIconView.m();

            // 隐身
            HidePrivilegeCt hidePrivilegeCt = announcementItemCt.getHidePrivilege();
            MemberBaseInfo baseInfo = hidePrivilegeCt.getHideMemberInfo();
            msgUserName = "神秘人";
            if(baseInfo != null) {
                SvgaImageCache.getInstance().loadImageWithPlaceholderRes(context,nobleIconView,baseInfo.getHeadimgurl(), R.drawable.ic_private_logo);
                userNameView.setText(baseInfo.getNickName());
                msgUserName = baseInfo.getNickName();
            }else {
                nobleIconView.setImageResource(R.drawable.ic_private_logo);
                userNameView.setText("神秘人");
            }
        }else {
            MemberBaseInfo publicInfo = announcementItemCt.getMemberBaseInfo();
            if(publicInfo != null) {
                userNameView.setText(publicInfo.getNickName());
                msgUserName = publicInfo.getNickName();
            }else {
                userNameView.setText("用户");
            }

            nobleIconView.setVisibility(VISIBLE);
            NobleInfoCt nobleInfoCt = announcementItemCt.getNobleInfo();
            // A medal is loaded only for level 1 or higher. An SVGA URL is played as SVGA, any
            // other URL is loaded as an image over the default medal placeholder, and level 0, a
            // negative level or missing noble info shows the default medal.
            if(nobleInfoCt != null && nobleInfoCt.getNobleLevel() > 0) {
                if(isSvgaUrl(nobleInfoCt.getNobleMedalUrl())) {
                    SvgaImageCache.getInstance().loadSvgaWithSize(context, nobleIconView, nobleInfoCt.getNobleMedalUrl(), R.drawable.ic_noble_def, 1);
                }else {
                    nobleIconView.D(true);
                    nobleIconView.setImageDrawable(null);
                    SvgaImageCache.getInstance().loadImageWithPlaceholderRes(context,nobleIconView,nobleInfoCt.getNobleMedalUrl(),R.drawable.ic_noble_def);
                }
            }else {
                nobleIconView.D(true);
                nobleIconView.m();
                nobleIconView.setImageDrawable(null);
                nobleIconView.setImageResource(R.drawable.ic_noble_def);
            }
        }

        // A missing anchor or an empty nickname becomes "主播". The later span offsets depend on
        // this string's length.
        String anchorName = null;
        if(announcementItemCt.getAnchorInfo() != null) {
            anchorName = announcementItemCt.getAnchorInfo().getNickName();
        }
        if(TextUtils.isEmpty(anchorName)) {
            anchorName = "主播";
        }

        // The effect is looked up by noble level, and missing noble info loads the defaults. The
        // title falls back to "贵族" so the highlighted span is never empty.
        String noblelevel = "";
        if(announcementItemCt.getNobleInfo() != null) {
            LiveEffectModel liveEffectModel = LiveEffectCache.getInstance().findType3Sub30Effect(announcementItemCt.getNobleInfo().getNobleLevel());
            loadEffect(liveEffectModel);
            noblelevel = announcementItemCt.getNobleInfo().getNobleTitle();
        }else {
            loadEffect(null);
        }
        if(TextUtils.isEmpty(noblelevel)) {
            noblelevel = "贵族";
        }

        //  _ 在 主播昵称 的直播间升级到 称号 快来围观吧 >>
        String content = String.format("_ 在 %s 的直播间升级到 %s %s",anchorName,noblelevel,isWatch ? "  快来围观吧 >>" : "");
        // Width is measured with the name view's text style for "恭喜" plus the name, plus 2dp. The
        // transparent span gets this width so that the message text on the first line begins just
        // past the header.
        int imgTextStartPadding = measureTextWidth(userNameView,"恭喜"+msgUserName)+DisplayUtils.dpToPx(context,2);
        int imgTextEndPadding = DisplayUtils.dpToPx(context,302);
        imgTextEndPadding -= measureTextWidth(noticeContentView,content);

        // 首字符替换为透明占位图，宽度与"恭喜+用户名"一致
        Drawable bgDraw = DrawableUtils.strokedSolidRect(context,android.graphics.Color.TRANSPARENT);
        // Only the width of this drawable matters. The 2dp height keeps the placeholder from
        // making the first line taller.
        bgDraw.setBounds(0,0,imgTextStartPadding,DisplayUtils.dpToPx(context,2));
        SpannableString spannableStringForeColors = new SpannableString(content);
        ImageSpan imgSpan = new ImageSpan(bgDraw);
        // This span replaces the leading "_" of the format string, so index 0 must stay a single
        // placeholder character.
        spannableStringForeColors.setSpan(imgSpan,0,1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ForegroundColorSpan colorSpanName = new ForegroundColorSpan(android.graphics.Color.parseColor("#FFF0A3"));
        // The format puts "_", a space, "在" and a space before the anchor name. For anchor "主播",
        // the anchor span covers indices 4 to 6.
        int contentStart = 4;  // 在 字符
        spannableStringForeColors.setSpan(colorSpanName, contentStart, contentStart+anchorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Nine characters follow the anchor name: a space, the seven characters "的直播间升级到" and a
        // space. With anchor "主播", the title starts at 4+2+9 = 15, so title "帝" covers 15 to 16.
        // Editing the format string requires updating these offsets.
        contentStart += anchorName.length()+9; // 的直播间升级到 字符
        ForegroundColorSpan colorSpanMsg = new ForegroundColorSpan(android.graphics.Color.parseColor("#FDEBA2"));
        spannableStringForeColors.setSpan(colorSpanMsg, contentStart, contentStart+noblelevel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        noticeContentView.setText(spannableStringForeColors);
        // The line count is only known after the new text is laid out, so the layout decision is
        // made in the listener rather than here.
        noticeContentView.addOnLayoutChangeListener(layoutChangeListener);
    }

    public OnLayoutChangeListener layoutChangeListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if(noticeContentView == null)
                return;
            // Posting defers getLineCount and the layout-param changes until after the current
            // layout pass, instead of changing params while layout is running.
            noticeHeadView.post(new Runnable() {
                @Override
                public void run() {
                    if(noticeContentView.getLineCount() > 1) {
                        applyLayoutForLines(true);
                    }else {
                        applyLayoutForLines(false);
                    }
                }
            });
        }
    };

    // 多行时头部靠左上，单行时垂直居中
    public final void applyLayoutForLines(boolean lines) {

        // Only the header placement differs between the two branches: top-left with a 2.5dp top
        // margin for multi-line text, vertically centred for one line. The content view is
        // vertically centred with zero margins either way.
        if(lines) {
            FrameLayout.LayoutParams headParams = (FrameLayout.LayoutParams)noticeHeadView.getLayoutParams();
            headParams.topMargin = DisplayUtils.dpToPx(context,2.5f);
            headParams.gravity = Gravity.TOP|Gravity.LEFT;
            noticeHeadView.setLayoutParams(headParams);

            FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams)noticeContentView.getLayoutParams();
            contentParams.topMargin = 0;
            contentParams.leftMargin = 0;
            contentParams.bottomMargin = 0;
            contentParams.gravity = Gravity.CENTER_VERTICAL;
            noticeContentView.setLayoutParams(contentParams);
        }else {
            FrameLayout.LayoutParams headParams = (FrameLayout.LayoutParams)noticeHeadView.getLayoutParams();
            headParams.topMargin = 0;
            headParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            noticeHeadView.setLayoutParams(headParams);

            FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams)noticeContentView.getLayoutParams();
            contentParams.topMargin = 0;
            contentParams.leftMargin = 0;
            contentParams.bottomMargin = 0;
            contentParams.gravity = Gravity.CENTER_VERTICAL;
            noticeContentView.setLayoutParams(contentParams);
        }
    }

    /**
     * Builds a non-hidden level-1 item titled "帝", with short or long sample names, and renders
     * it.
     */
    public void showPreview(String uuidStr, boolean isLongName) {
        AnnouncementItemCt item = new AnnouncementItemCt();
        NobleInfoCt nobleInfoCt = new NobleInfoCt();
        nobleInfoCt.setNobleLevel(1);
        nobleInfoCt.setNobleTitle("帝");
        item.setNobleInfo(nobleInfoCt);
        item.setNoticeType(2);
        // A fixed live uuid of 999 together with notice type 2 makes the "快来围观吧 >>" suffix appear,
        // unless the current session's uuid also equals 999.
        item.setLiveUuid(999);
        HidePrivilegeCt privilegeCt = new HidePrivilegeCt();
        privilegeCt.setIsRankHide(0);
        item.setHidePrivilege(privilegeCt);
        MemberBaseInfo memberBaseInfo = new MemberBaseInfo();
        if(isLongName){
            memberBaseInfo.setNickName("我是一个用户名字复杂的用户");
        }else {
            memberBaseInfo.setNickName("用户");
        }
        item.setMemberBaseInfo(memberBaseInfo);
        MemberBaseInfo anchorInfo = new MemberBaseInfo();
        if(isLongName) {
            anchorInfo.setNickName("我是主播我是主播");
        }else {
            anchorInfo.setNickName("主播");
        }
        item.setAnchorInfo(anchorInfo);
        GiftMsgCt gift = new GiftMsgCt();
        gift.setName("法拉利");
        gift.setNum(5);
        item.setGiftInfo(gift);

        showAnnouncement(item);
        // Runs after showAnnouncement, so the effect found for uuidStr replaces the level-based
        // effect chosen inside it.
        loadEffect(LiveEffectCache.getInstance().findEffectByUuidStr(uuidStr));
    }

}

/*
 * Shows one live-room announcement as an animated danmu item: the speaker's avatar and name, an
 * optional noble medal, the message, the anchor's name, a "click more" hint and two effect layers
 * for background and face. Each constructor calls initView, which inflates the layout and caches
 * the child views that the binding methods use. bindAnnouncement fills these from an
 * AnnouncementItemCt, picks a LiveEffectModel and hands it to applyEffect; showDefault does the
 * same with fixed sample content. onAnimFinished clears the image layers after the base animation
 * ends.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.LiveEffectCache;
import app.common.LiveSessionManager;
import app.util5.SvgaImageCache;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.LiveEffectModel;
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.im.model.content.AnnouncementItemCt;
import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;

public class SpeakNoticeDanmuView extends BaseLiveDanmuAnimView {

    public ImageView speakLogoView;
    public TextView userNameView;//用户名称

    public SVGAImageView nobleIconView;//贵族图标

    public TextView speakInfoView;//公告内容

    public TextView liveNameView;//主播名称

    public SVGAImageView faceAnimView, bgAnimView;

    public TextView clickMoreView;

    public SpeakNoticeDanmuView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SpeakNoticeDanmuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SpeakNoticeDanmuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * After the base class's handling, removes the drawables from the background, face and noble
     * views; the null checks skip any view the layout did not provide.
     */
    @Override
    public void onAnimFinished() {
        super.onAnimFinished();
        if (bgAnimView != null) {
            bgAnimView.m();
            bgAnimView.setImageDrawable(null);
            bgAnimView.D(true);
        }
        if (faceAnimView != null) {
            faceAnimView.m();
            faceAnimView.setImageDrawable(null);
            faceAnimView.D(true);
        }

        if (nobleIconView != null) {
            nobleIconView.setImageDrawable(null);
            nobleIconView.D(true);
        }
    }

    public void initView(Context context) {
        // This context is what the image loaders in applyEffect and bindAnnouncement receive.
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_live_say_danmu_anim, this);

        speakLogoView = findViewById(R.id.img_speak_logo);
        nobleIconView = findViewById(R.id.img_noble_icon);
        userNameView = findViewById(R.id.text_speak_user_name);
        speakInfoView = findViewById(R.id.text_speak_info);
        liveNameView = findViewById(R.id.text_live_name);
        bgAnimView = findViewById(R.id.bg_anim_live);
        faceAnimView = findViewById(R.id.img_anim_live);
        clickMoreView = findViewById(R.id.text_click_more);
    }

    /**
     * A null effect counts as both URLs being empty. Each URL is loaded as SVGA or as a cached
     * image depending on isSvgaUrl. The tag_chat_svga_cache tag holds the URL only while a view is
     * loaded as SVGA and is set to null in every other branch.
     */
    public final void applyEffect(LiveEffectModel effect) {
        String bgUrl = null;
        String faceUrl = null;
        if (effect != null) {
            bgUrl = effect.getEffectBgUrl();
            faceUrl = effect.getEffectFileUrl();
        }

        // With no background URL the default notice background resource is shown.
        if (TextUtils.isEmpty(bgUrl)) {
            bgAnimView.setTag(R.id.tag_chat_svga_cache, null);
            bgAnimView.setImageResource(R.drawable.bg_def_notice_anim);
        } else {
            if (isSvgaUrl(bgUrl)) {
                bgAnimView.setTag(R.id.tag_chat_svga_cache, bgUrl);
                SvgaImageCache.getInstance().loadSvgaWithSize(context, bgAnimView, bgUrl, R.drawable.bg_def_notice_anim, svgaCacheTag);
            } else {
                bgAnimView.setTag(R.id.tag_chat_svga_cache, null);
                SvgaImageCache.getInstance().loadCachedImage(context, bgAnimView, bgUrl, R.drawable.bg_def_notice_anim);
            }
        }

        // The face layer is hidden when there is no URL and made VISIBLE again otherwise, because
        // an earlier bind may have hidden it. Its fallback is bg_none, not the notice background.
        if (TextUtils.isEmpty(faceUrl)) {
            faceAnimView.setVisibility(View.GONE);
            faceAnimView.setTag(R.id.tag_chat_svga_cache, null);
        } else {
            faceAnimView.setVisibility(View.VISIBLE);
            if (isSvgaUrl(faceUrl)) {
                faceAnimView.setTag(R.id.tag_chat_svga_cache, faceUrl);
                SvgaImageCache.getInstance().loadSvgaWithSize(context, faceAnimView, faceUrl, R.drawable.bg_none, svgaCacheTag);
            } else {
                faceAnimView.setTag(R.id.tag_chat_svga_cache, null);
                SvgaImageCache.getInstance().loadCachedImage(context, faceAnimView, faceUrl, R.drawable.bg_none);
            }
        }
    }

    public void bindAnnouncement(AnnouncementItemCt itemCt) {
        // noticeData is stored before the null check, so binding null clears it but leaves every
        // view showing the previous announcement.
        this.noticeData = itemCt;
        if (itemCt == null) {
            return;
        }

        // The "click more" hint shows only for notice type 2 whose live UUID differs from the
        // session's getLiveUuid3(); every other case hides it.
        if (itemCt.getNoticeType() == 2 && itemCt.getLiveUuid() != LiveSessionManager.getInstance().getLiveUuid3()) {
            clickMoreView.setVisibility(View.VISIBLE);
        } else {
            clickMoreView.setVisibility(View.GONE);
        }

        MemberBaseInfo userInfo = itemCt.getMemberBaseInfo();

        // Without member info the avatar and user name keep whatever they showed before.
        if (userInfo != null) {
            SvgaImageCache.getInstance().loadImageCircle(context, speakLogoView, userInfo.getHeadimgurl());
            userNameView.setText(trimName(userInfo.getNickName()));
        }

        LiveEffectModel effect = null;

        // Stays -1 unless a medal is shown, and it keys the fallback effect lookup at the end. So
        // missing info, level 0 or replay mode all search with -1.
        int nobleLevel = -1;
        NobleInfoCt nobleInfo = itemCt.getNobleInfo();
        if (nobleInfo != null && nobleInfo.getNobleLevel() > 0 && !LiveSessionManager.getInstance().isReplay()) {
            nobleIconView.setVisibility(View.VISIBLE);

            nobleLevel = nobleInfo.getNobleLevel();

            // SVGA medals play in a loop; any other URL is loaded as a circular image.
            if (isSvgaUrl(nobleInfo.getNobleMedalUrl())) {
                SvgaImageCache.getInstance().loadSvgaLoop(context, nobleIconView, nobleInfo.getNobleMedalUrl());
            } else {
                SvgaImageCache.getInstance().loadImageCircle(context, nobleIconView, nobleInfo.getNobleMedalUrl());
            }
        } else {
            // The icon is cleared before it is hidden so an earlier medal does not stay in the
            // view.
            nobleIconView.D(true);
            nobleIconView.setImageDrawable(null);
            nobleIconView.setVisibility(View.GONE);
        }

        String anchorName = "";
        if (itemCt.getAnchorInfo() != null) {
            anchorName = itemCt.getAnchorInfo().getNickName();
        }

        String speakInfo = "";
        if (itemCt.getSpeakInfo() != null) {
            speakInfo = itemCt.getSpeakInfo().getContent();
        }

        speakInfoView.setText(speakInfo);

        liveNameView.setText(trimName(anchorName));

        // An explicit speak effect wins: its UUID is looked up first. Only when it is absent or
        // not found does the noble level choose; for example, level 5 asks
        // findType3Sub32Effect(5). applyEffect runs either way, so a null result resets both
        // layers to their defaults.
        if (itemCt.getSpeakInfo() != null && itemCt.getSpeakInfo().getSpeakEffect() != null) {
            int effectUuid = itemCt.getSpeakInfo().getSpeakEffect().getUuid();
            effect = LiveEffectCache.getInstance().lookupEffectByUuid(effectUuid);
        }

        if (effect != null) {
            applyEffect(effect);
        } else {
            effect = LiveEffectCache.getInstance().findType3Sub32Effect(nobleLevel);
            applyEffect(effect);
        }
    }

    /**
     * Fills the view with the default avatar, fixed sample text and the default noble icon. It
     * then applies the effect found by the given UUID string.
     */
    public void showDefault(String uuid) {
        speakLogoView.setImageResource(R.drawable.default_avatar);
        userNameView.setText("张三");

        nobleIconView.setVisibility(View.VISIBLE);

        speakInfoView.setText("回家吃饭回家吃饭回家吃饭回家吃饭");
        liveNameView.setText("官方直播官方直播官方直播");

        nobleIconView.setImageResource(R.drawable.ic_noble_def);

        LiveEffectModel effect = LiveEffectCache.getInstance().findEffectByUuidStr(uuid);
        applyEffect(effect);
    }
}

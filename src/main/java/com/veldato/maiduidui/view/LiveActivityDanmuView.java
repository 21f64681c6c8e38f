/*
 * Shows one activity-announcement danmu. bindAnnouncement sets the "click more" label, the logo
 * and the text from the item's speak info. It then picks an effect model and hands it to
 * bindEffect, which loads the background and overlay pictures. The speak info's own effect uuid,
 * looked up in LiveEffectCache, wins; otherwise a noble-level effect is used, with level -1 when
 * there is no noble info. On each SVGA view, the tag_chat_svga_cache tag holds a URL only while an
 * .svga file is loaded. onAnimFinished empties all three SVGA views once the inherited animation
 * ends.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.LiveEffectModel;
import com.veldato.maiduidui.libs.im.model.content.AnnouncementItemCt;
import com.veldato.maiduidui.libs.im.model.content.SpeakInfoCt;
import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;

import app.common.LiveEffectCache;
import app.common.LiveSessionManager;
import app.util5.SvgaImageCache;

public class LiveActivityDanmuView extends BaseLiveDanmuAnimView {
    public SVGAImageView bgAnimView;
    public SVGAImageView logoView;
    public SVGAImageView animView;
    public TextView contentView;
    public TextView clickMoreView;

    public LiveActivityDanmuView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LiveActivityDanmuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveActivityDanmuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this. It fills the inherited context field, which the image loaders
     * below use.
     */
    public void initView(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_live_activity_danmu_anim, this);
        logoView = rootView.findViewById(R.id.img_activity_logo);
        contentView = rootView.findViewById(R.id.text_activity_content);
        bgAnimView = rootView.findViewById(R.id.bg_anim_live);
        animView = rootView.findViewById(R.id.img_anim_live);
        clickMoreView = rootView.findViewById(R.id.text_click_more);

        // Removing the listener before adding it keeps a repeated initView call from registering
        // it twice.
        contentView.removeOnLayoutChangeListener(layoutChangeListener);
        contentView.addOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    public void onAnimFinished() {
        // After the base class finishes, each SVGA view gets m(), a null drawable and D(true), so
        // no picture from this danmu stays on it.
        super.onAnimFinished();
        if (bgAnimView != null) {
            bgAnimView.m();
            bgAnimView.setImageDrawable(null);
            bgAnimView.D(true);
        }
        if (animView != null) {
            animView.m();
            animView.setImageDrawable(null);
            animView.D(true);
        }
        if (logoView != null) {
            logoView.m();
            logoView.setImageDrawable(null);
            logoView.D(true);
        }
    }

    /**
     * A null item counts as empty URLs. An empty background shows bg_def_notice_anim, and an empty
     * effect hides the overlay. isSvgaUrl sends each URL to the sized SVGA loader, which records
     * the URL in the tag, or else to the cached image loader, which clears the tag. Both paths use
     * the same placeholder.
     */
    public final void bindEffect(LiveEffectModel item) {
        String bgUrl = null;
        String effectUrl = null;
        if (item != null) {
            bgUrl = item.getEffectBgUrl();
            effectUrl = item.getEffectFileUrl();
        }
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
        if (TextUtils.isEmpty(effectUrl)) {
            // Clearing the tag along with hiding means animView never keeps an earlier effect URL
            // after an item without one.
            animView.setVisibility(GONE);
            animView.setTag(R.id.tag_chat_svga_cache, null);
        } else {
            animView.setVisibility(VISIBLE);
            if (isSvgaUrl(effectUrl)) {
                animView.setTag(R.id.tag_chat_svga_cache, effectUrl);
                SvgaImageCache.getInstance().loadSvgaWithSize(context, animView, effectUrl, R.drawable.bg_none, svgaCacheTag);
            } else {
                animView.setTag(R.id.tag_chat_svga_cache, null);
                SvgaImageCache.getInstance().loadCachedImage(context, animView, effectUrl, R.drawable.bg_none);
            }
        }
    }

    public void bindAnnouncement(AnnouncementItemCt item) {
        // noticeData is stored before the null check. A null item therefore leaves every view
        // exactly as the previous item set it.
        this.noticeData = item;
        if (item == null) {
            return;
        }
        // The label shows only for notice type 2 whose live uuid differs from the current
        // session's. A jump body with jump type 0 then hides it in every case.
        if (item.getNoticeType() == 2 && item.getLiveUuid() != LiveSessionManager.getInstance().getLiveUuid3()) {
            clickMoreView.setVisibility(VISIBLE);
        } else {
            clickMoreView.setVisibility(GONE);
        }
        if (item.getJumpBody() != null && item.getJumpBody().getJumpType() == 0) {
            clickMoreView.setVisibility(GONE);
        }

        // Without speak info the default logo and empty text are shown. Otherwise the icon loads
        // as a looping SVGA or as a circular image, chosen by its suffix.
        SpeakInfoCt speakInfo = item.getSpeakInfo();
        if (speakInfo == null) {
            logoView.setImageResource(R.drawable.ic_activity_danmu_logo);
            contentView.setText("");
        } else {
            if (isSvgaUrl(speakInfo.getIcon())) {
                SvgaImageCache.getInstance().loadSvgaLoop(context, logoView, speakInfo.getIcon());
            } else {
                SvgaImageCache.getInstance().loadImageCircle(context, logoView, speakInfo.getIcon());
            }
            contentView.setText(speakInfo.getContent());
        }

        // Example: a speak effect whose uuid the cache resolves is used directly. A missing
        // effect, or a uuid the cache cannot resolve, falls back to findType3Sub32Effect with the
        // noble level (-1 without noble info). bindEffect also accepts a null result and shows the
        // defaults.
        LiveEffectModel newDanmuType3Eff = null;
        if (item.getSpeakInfo() != null && item.getSpeakInfo().getSpeakEffect() != null) {
            int effectUuid = item.getSpeakInfo().getSpeakEffect().getUuid();
            newDanmuType3Eff = LiveEffectCache.getInstance().lookupEffectByUuid(effectUuid);
        }
        int nobleLevel = -1;

        NobleInfoCt nobleInfo = item.getNobleInfo();
        if (nobleInfo != null) {
            nobleLevel = nobleInfo.getNobleLevel();
        }

        if (newDanmuType3Eff != null) {
            bindEffect(newDanmuType3Eff);
        } else {
            LiveEffectModel type3Sub32EffItem = LiveEffectCache.getInstance().findType3Sub32Effect(nobleLevel);
            bindEffect(type3Sub32EffItem);
        }
    }

    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // The null check covers a layout change that arrives before initView has assigned
            // contentView.
            if (contentView == null) {
                return;
            }
            // Posting defers the check until the text is laid out, so getLineCount is current.
            // Zero or one line fills the parent width; two or more lines wrap the content.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                    if (contentView.getLineCount() <= 1) {
                        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    } else {
                        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    }
                    contentView.setLayoutParams(lp);
                }
            });
        }
    };
}

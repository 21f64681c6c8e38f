/*
 * Shows a fans title over a background that depends on the fans number. setData stores the count,
 * sets the text and asks LiveEffectCache for a medal URL, which loadBg then shows. The
 * tag_chat_svga_cache tag on bgView holds the URL only when an .svga background is loaded.
 * reloadBg, clearBg and the GONE branch of setVisibility act only in that case, so static image
 * backgrounds are left alone.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

import app.common.LiveEffectCache;
import app.util5.SvgaImageCache;

public class LiveFansNumView extends FrameLayout {
    public TextView titleView;
    public SVGAImageView bgView;
    public Context context;
    public int fansNum;

    public LiveFansNumView(Context context) {
        super(context);
        initView(context);
    }

    public LiveFansNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveFansNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Reloads the looping SVGA from the URL kept in the tag. Nothing happens for an empty or
     * non-SVGA background.
     */
    public void reloadBg() {
        if (bgView.getTag(R.id.tag_chat_svga_cache) != null) {
            String bgUrl = (String) bgView.getTag(R.id.tag_chat_svga_cache);
            SvgaImageCache.getInstance().loadSvgaLoopRes(bgView.getContext(), bgView, bgUrl, R.drawable.bg_notice_fans_group);
        }
    }

    /**
     * Like reloadBg, this acts only while an SVGA URL is tagged. It also keeps the tag, so a later
     * reloadBg can bring the picture back.
     */
    public void clearBg() {
        if (bgView.getTag(R.id.tag_chat_svga_cache) != null) {
            bgView.D(true);
            bgView.setImageDrawable(null);
        }
    }

    public final void initView(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_live_fans_num, this);
        titleView = rootView.findViewById(R.id.text_fans_title);
        bgView = rootView.findViewById(R.id.img_fan_num_bg_view);
    }

    /**
     * A case-sensitive suffix test: "a.SVGA" returns false and is loaded as a plain image. Null or
     * empty also returns false.
     */
    public final boolean isSvgaUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.endsWith(".svga")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Every non-SVGA path clears the tag, so reloadBg and clearBg skip images that are not
     * animated.
     */
    public final void loadBg(String bgUrl) {
        if (TextUtils.isEmpty(bgUrl)) {
            bgView.setTag(R.id.tag_chat_svga_cache, null);
            bgView.setImageResource(R.drawable.bg_notice_fans_group);
        } else {
            if (isSvgaUrl(bgUrl)) {
                bgView.setTag(R.id.tag_chat_svga_cache, bgUrl);
                SvgaImageCache.getInstance().loadSvgaLoopRes(context, bgView, bgUrl, R.drawable.bg_notice_fans_group);
            } else {
                bgView.setTag(R.id.tag_chat_svga_cache, null);
                SvgaImageCache.getInstance().loadCachedImage(context, bgView, bgUrl, R.drawable.bg_notice_fans_group);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        //隐藏时停止动效
        if (visibility == GONE && bgView.getTag(R.id.tag_chat_svga_cache) != null) {
            bgView.D(true);
        }
    }

    public void setData(String text, int fansNum) {
        this.fansNum = fansNum;
        titleView.setText(text);
        String bgUrl = LiveEffectCache.getInstance().getMedalUrl(fansNum);
        loadBg(bgUrl);
    }

    /**
     * Skips the medal lookup, and fansNum keeps its last value.
     */
    public void setBgUrl(String bgUrl) {
        loadBg(bgUrl);
    }

    public void stopBgAnim() {
        // Unlike the GONE path, this calls D(true) even when no SVGA URL is tagged.
        if (bgView != null) {
            bgView.D(true);
        }
    }
}

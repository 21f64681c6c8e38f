/*
 * SVGA-based loading indicator for the player, whose source can be replaced by a URL stored in
 * preferences. startAnim picks the source each time it is called. stopAnim and clearAnim both call
 * D(true), and clearAnim also drops the drawable.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util5.LegacySpUtil;
import app.util5.StringUtils2;
import app.util5.SvgaImageCache;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;

import org.jetbrains.annotations.NotNull;

/**
 * 播放加载动画
 */
public class VideoLoadingAnimView extends SVGAImageView {
    public static  String defaultAnimAsset = "loading.svga";
    public VideoLoadingAnimView(@NonNull @NotNull Context context) {
        super(context);
        initAnim();
    }

    public VideoLoadingAnimView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        initAnim();
    }

    public VideoLoadingAnimView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnim();
    }

    private void initAnim(){
        // A loop count of 1000 is set once at construction and applies to whatever source is later
        // loaded.
        setLoops(1000);
    }

    public void startAnim(){
        loadAnimSource();
    }

    public void stopAnim(){
        D(true);
    }

    public final void loadAnimSource() {
        // An empty or missing VOD_LOADING_AD_URL falls back to the bundled loading.svga.
        String url = LegacySpUtil.getStringOrDefault("VOD_LOADING_AD_URL", "");
        if (TextUtils.isEmpty(url)) {
            url = this.defaultAnimAsset;
        }

        /**
         * 使用本地缓存
         */
        if (url.equalsIgnoreCase(defaultAnimAsset)) {
            // The bundled asset, matched case-insensitively, loads through the SVGA cache without
            // a callback; other SVGA URLs load looping, and anything else goes to the generic
            // image loader.
            SvgaImageCache.getInstance().loadSvgaNoCallback(getContext(), this, url, true);
        }else if (StringUtils2.isSvgaFile(url)){
            SvgaImageCache.getInstance().loadSvgaLoop(getContext(), this, url);
        }else {
            ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), this, url
                    , ImageLoaderOption.create());
        }
    }

    public void clearAnim(){
        D(true);
        setImageDrawable(null);
    }
}

/*
 * Shows one video's thumbnail with delete and play buttons over it, and passes taps on those
 * buttons to a single listener. Every constructor calls init, which inflates the layout into this
 * frame and wires both buttons to onClick. setVideoThumb then picks the image source: the cover
 * image first, then the local file path or the remote URL, and a built-in fallback image
 * otherwise.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.model.EntityVideo;

import java.io.File;

public class VideoThumbView extends FrameLayout implements View.OnClickListener {
    public ImageView thumbView;
    public LinearLayout deleteView, playView;
    /**
     * Null until setVideoThumbViewCallBack is called; onClick skips the listener while it is null.
     */
    public VideoThumbListener callback;
    public Context context;

    public VideoThumbView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout's views directly to this frame, so
        // the findViewById lookups below search that layout.
        LayoutInflater.from(context).inflate(R.layout.layout_video_thumb_view, this);
        thumbView = findViewById(R.id.iv_video_thumb);
        deleteView = findViewById(R.id.ll_del);
        playView = findViewById(R.id.ll_play);
        deleteView.setOnClickListener(this);
        playView.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both branches need a listener; a tap without one still reaches the tracking call below,
        // so every tap is tracked.
        if (v.getId() == R.id.ll_del && callback != null) {
            callback.onDelete();
        }else if (v.getId() == R.id.ll_play && callback != null) {
            callback.onPlay();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setVideoThumb(EntityVideo entityVideo) {
        // Precondition: entityVideo is non-null. A non-empty cover image wins over any path or
        // URL, and a video under review with no cover gets the fallback image even when it has a
        // path.
        if (!TextUtils.isEmpty(entityVideo.getCoverImg())) {
            ImageLoaderHelper.getInstance().loadImageWithOption(context, thumbView, entityVideo.getCoverImg(), ImageLoaderOption.create().downloadOnly().grayscale().withPlaceholderRes(R.drawable.default_image_v4).memoryCacheDisabled());
        } else if (!entityVideo.isReviewing() && (!TextUtils.isEmpty(entityVideo.getPath()) ||!TextUtils.isEmpty(entityVideo.getUrl()))) {
            Uri uri;
            // A local path is preferred over the URL; a video with both loads from a file URI
            // built from the path.
            if(TextUtils.isEmpty(entityVideo.getPath())){
                uri = Uri.parse(entityVideo.getUrl());
            }else{
                uri = Uri.fromFile(new File(entityVideo.getPath()));
            }
             ImageLoaderHelper.getInstance().loadUriToView(context, thumbView, uri ,ImageLoaderOption.create().downloadOnly().grayscale().withPlaceholderRes(R.drawable.default_image_v4).memoryCacheDisabled());

        } else {
            thumbView.setImageResource(R.mipmap.bg_topic_load_vod);
        }
    }

    public VideoThumbView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoThumbView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    public void setVideoThumbViewCallBack(VideoThumbListener callback){
        this.callback = callback;
    }

    public interface VideoThumbListener{
        void onDelete();
        void onPlay();
    }
}

/*
 * Hosts the portrait player screen. It inflates a layout holding two player views, makes one of
 * them visible as chosen by PlayerConfigManager, and exposes it through playerView and
 * getVideoView. Seeks, taps and gesture ends from the VideoBehaviorView base are passed on to the
 * VerticalVideoListener set by setOnVerticalVideoViewListener. The retry button on the error
 * overlay calls back into that same listener. A watermark image is placed over the video area by
 * updateWatermarkLayout, using the sizes given to setVideoSize and the view's own laid-out size.
 */
package com.veldato.maiduidui.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.player.MDDPlayerDisplayer;
import com.veldato.maiduidui.player.widget.MddCloudVideoView;
import com.veldato.maiduidui.videoplayer.utils.PlayerConfigManager;
import com.veldato.maiduidui.videoplayer.view.VideoBehaviorView;

import app.runtime.AppRuntime;
import app.util5.ClickThrottle;
import app.util5.LegacySpUtil;

import app.callback2.VerticalVideoListener;

/**
 * 竖屏播放控制view
 **/
public class VerticalVideoView extends VideoBehaviorView {

    /**
     * Whichever of the layout's two player views initViews made visible; it is chosen once, during
     * construction.
     */
    public MDDPlayerDisplayer playerView;
    public ImageView waterLogoView;
    public int videoWidth;
    public int videoHeight;
    public VerticalVideoListener listener;
    /** 播放失败ui **/
    public View errorParent;
    public View errorImage;
    /**
     * A value of 1 keeps the watermark hidden; any other value lets updateWatermarkLayout position
     * and show it.
     */
    public int watermarkStatus = 1;

    public VerticalVideoView(Context context) {
        super(context);
        initViews();
    }

    public VerticalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VerticalVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called from every constructor, so the child views are found before any setter can touch
     * them.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_player_view_vertical, this);
        errorParent = findViewById(R.id.layout_player_error_parent);
        errorImage = findViewById(R.id.video_play_error_img);
        // The selection is made from the tablet flag and the argument 2. A result of 1 picks
        // vertical_mdd_video_view, any other result picks vertical_tx_video_view, and the unused
        // view is set GONE.
        final boolean useMddVideoView = PlayerConfigManager.getInstance().selectPlayerType(AppRuntime.getInstance().isTablet(), 2) == 1;
        if (useMddVideoView) {
            playerView = (MDDPlayerDisplayer) findViewById(R.id.vertical_mdd_video_view);
            findViewById(R.id.vertical_mdd_video_view).setVisibility(VISIBLE);
            findViewById(R.id.vertical_tx_video_view).setVisibility(GONE);
        } else {
            playerView = (MDDPlayerDisplayer) findViewById(R.id.vertical_tx_video_view);
            findViewById(R.id.vertical_mdd_video_view).setVisibility(GONE);
            findViewById(R.id.vertical_tx_video_view).setVisibility(VISIBLE);
        }
        waterLogoView = findViewById(R.id.ic_water_logo);
        errorImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Under the key vertical_play, taps that come within 1000 ms of an allowed tap are
                // dropped, so a burst of taps sends one retry.
                if (!ClickThrottle.isActionAllowed("vertical_play", 1000L)) {
                    return;
                }
                // With no listener set, the tap does nothing and the error overlay stays on
                // screen.
                if (listener != null) {
                    setErrorVisible(false);
                    listener.onRetry(true);
                    listener.replay();
                }
            }
        });
    }

    /**
     * True only when the chosen view is an MddCloudVideoView; false while playerView is unset.
     */
    public boolean isCloudPlayer() {
        if(playerView == null){
            return false;
        }
        return playerView instanceof MddCloudVideoView;
    }

    public MDDPlayerDisplayer getVideoView() {
        return playerView;
    }

    /**
     * Stores the status and hides the logo. The logo appears again only when updateWatermarkLayout
     * runs with a status other than 1.
     */
    public void setWatermarkStatus(int status) {
        watermarkStatus = status;
        waterLogoView.setVisibility(GONE);
    }

    /**
     * Size of the video content, read by updateWatermarkLayout. Set it, and let the view be laid
     * out, before that call so the ratios there use real values.
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    /**
     * 更新水印布局
     */
    public void updateWatermarkLayout() {
        // Status 1 clears the image and hides the logo, and skips all layout work.
        if (watermarkStatus == 1) {
            waterLogoView.setImageResource(0);
            waterLogoView.setVisibility(GONE);
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) waterLogoView.getLayoutParams();
        int videoPlayHeight = getHeight();
        int videoPlayWidth = getWidth();
        // Height-to-width ratio of the video, compared with the same ratio of this view to tell
        // whether the video fills the full height or leaves bars above and below.
        float videoRatio = videoHeight * 1.0f / videoWidth;
        // Example for a 1080x1920 view: defTopMargin is 1920*0.05 = 96 and defMargin is
        // (int)(1080*0.065789476) = 71.
        int defTopMargin = (int) (Math.max(videoPlayWidth, videoPlayHeight) * 0.05F);
        int defMargin = (int) (Math.min(videoPlayWidth, videoPlayHeight) * 0.065789476F);

        // The video is relatively taller than the view, so it fills the height and the default top
        // margin is used.
        if (videoRatio > videoPlayHeight * 1.0f / videoPlayWidth) {
            params.topMargin = defTopMargin;
        } else {
            // This local shadows the field and holds the drawn video height at full view width.
            // For example, a 1920x1080 video in a 1080-wide view gives 0.5625*1080 = 607.
            int videoHeight = (int) (videoRatio * videoPlayWidth);
            // A landscape video puts the logo at the top of the picture plus defMargin, e.g.
            // (1920-607)/2 + 71 = 727. A portrait video adds defTopMargin instead.
            if (this.videoWidth > this.videoHeight) {
                params.topMargin = (videoPlayHeight - videoHeight) / 2 + defMargin;
            } else {
                params.topMargin = (videoPlayHeight - videoHeight) / 2 + defTopMargin;
            }
        }
        params.leftMargin = defMargin;
        // The logo size scales with the view width: roughly 245 px wide and 68 px high for a
        // 1080-wide view.
        params.width = (int) (videoPlayWidth * 0.22685185F);
        params.height = (int) (params.width * 0.27755103F);
        waterLogoView.setLayoutParams(params);
        waterLogoView.setVisibility(VISIBLE);

        // The image address is read from stored preferences under VOD_WATERMARK_URL. The bundled
        // ic_mdd_vod_water_logo serves as the placeholder while it loads.
        String uri = LegacySpUtil.getString("VOD_WATERMARK_URL");

        ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), waterLogoView, uri,
                ImageLoaderOption.create()
                        .centerCrop()
                        .withPlaceholderRes(R.drawable.ic_mdd_vod_water_logo));
    }

    @Override
    public void onSeek(int position) {
        if (listener != null) {
            listener.onSeek(position);
        }
    }

    @Override
    public void onGestureEnd(int mediaStatus) {
        // Only a media status of 1 is passed on; any other value ends the gesture without telling
        // the listener.
        if (mediaStatus == 1) {
            if (listener != null) {
                listener.onPlayingGestureEnd();
            }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The listener is told first; the base class still decides the return value.
        if (listener != null) {
            listener.onSingleTap(true);
        }
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (listener != null) {
            listener.onDoubleTap();
        }
        return super.onDoubleTap(e);
    }


    public void setOnVerticalVideoViewListener(VerticalVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing if the error layout was not found in the inflated view.
     */
    public void setErrorVisible(boolean visible) {
        if (errorParent == null) {
            return;
        }
        errorParent.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


}

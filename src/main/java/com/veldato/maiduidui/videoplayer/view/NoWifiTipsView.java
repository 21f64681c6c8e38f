/*
 * Overlay for playback over mobile data, with a button labelled with the megabytes that watching
 * will use and a back button. Callers set videoInfo, videoEpisode and the try-watch counts first.
 * setBitrateList() then takes bitrateType from the video's default model, and updateBitrateView()
 * turns it into a size label. The size comes either from the episode's per-bitrate sizes or,
 * through updateSizeFromNetwork(), from the stored episode size or a remote size lookup. Tapping
 * the label reports bitrateType to the listener. The back button follows orientation only when
 * backViewEnabled is set.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.playback.VodNetAnalysisHelper;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;
import com.veldato.maiduidui.videoplayer.bean.VideoInfo;

import java.util.List;

import app.util5.DisplayUtils;
import app.common2.FileUtil;
import app.util5.NumberUtils2;

public class NoWifiTipsView extends FrameLayout {

    public TextView leftMobileDataView;
    public View backButton;
    public NoWifiTipsListener listener;
    /**
     * Type reported on tap; it stays 0 until setBitrateList() finds a default model.
     */
    public int bitrateType = 0;
    public VideoEpisode videoEpisode;
    public VideoInfo videoInfo;
    public boolean backViewEnabled = false;

    /**
     * Used progress and limit for try watching; updateSizeText() uses their ratio to shrink the
     * label to the part not yet watched.
     */
    public int usedTryTimes;
    public int maxTryTimes;
    public int tryWatchStatus;

    public interface NoWifiTipsListener {
        void onBitrateSelected(int bitrateType);

        void onBackClicked();
    }

    public NoWifiTipsView(Context context) {
        super(context);
        initViews();
    }

    public NoWifiTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NoWifiTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.layout_no_wifi_tips, this);
        final NoWifiTipsView videoPlayer = this;
        leftMobileDataView = findViewById(R.id.left_mobile_data_view);
        leftMobileDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 处理流量播放选项点击事件
                VodNetAnalysisHelper.COMPANION.setDebug(true);

                if (listener != null) {
                    listener.onBitrateSelected(bitrateType);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        backButton = findViewById(R.id.no_wifi_error_back_button);
        backButton.setOnClickListener(view ->
            videoPlayer.onBackClick(view)
        );
    }

    /**
     * Takes bitrateType from videoInfo.getDefaultBitrateModel(); a null videoInfo or a null model
     * keeps the previous type.
     */
    public void setBitrateList(List<MddBitrateModel> bitrateList){

        if (videoInfo == null) {
            return;
        }

        MddBitrateModel model = videoInfo.getDefaultBitrateModel(getContext(), true);
        if (model != null) {
            this.bitrateType = model.getType();
        }
    }

    public void setTryWatchStatus(int status) {
        tryWatchStatus = status;
    }

    public int getTryWatchStatus() {
        return tryWatchStatus;
    }

    public void setTryWatchCounts(int usedCount, int maxCount, boolean statue) {
        usedTryTimes = usedCount;
        maxTryTimes = maxCount;
    }

    public void setCanShowOrHideBackView(boolean show) {
        this.backViewEnabled = show;
    }

    public void updateBitrateView() {
        // Any one of these, whether no info, multi-rate not open, no playable bitrate, no episode
        // or a try-watch episode, falls back to the whole-episode size. Only the full multi-rate
        // case uses the per-bitrate size.
        if (videoInfo == null || videoInfo.getMultiRateOpen() != 1 || !videoInfo.canPlayAnyBitrate() || videoEpisode == null || videoEpisode.getIsTryWatch() != 0) {
            leftMobileDataView.setVisibility(View.VISIBLE);
            updateSizeFromNetwork();
            return;
        }
        setVideoSizeByBitrate(bitrateType);
    }

    /**
     * Converts bytes to MB and, when a try-watch limit exists, keeps only the unwatched share.
     * Example: 104857600 bytes is 100 MB; with a limit of 60 and 15 used, (60-15)*100/60 gives a
     * 75M label. A share of zero or less falls back to the whole size, and only a zero total shows
     * the plain text label.
     */
    public final void updateSizeText(int bitrateType, long size) {
        float totalSize;
        // maxTryTimes is the default limit; a try-watch episode overrides it with its own try
        // time.
        int tryWatchSec = maxTryTimes;
        if (size <= 0) {
            if (videoEpisode != null) {
                size = videoEpisode.getSize();
            }
        }

        totalSize = size / 1024f / 1024f;
        if (videoEpisode != null && videoEpisode.getIsTryWatch() == 1) {
            tryWatchSec = videoEpisode.getTryTimes();
        }
        // The clamp writes back into the field, so later calls see the capped value.
        if (usedTryTimes >= tryWatchSec) {
            usedTryTimes = tryWatchSec;
        }
        float canUseSize = totalSize;
        if (tryWatchSec > 0) {
            canUseSize = (tryWatchSec - usedTryTimes) * totalSize / tryWatchSec;
        }

        if (canUseSize <= 0) {
            canUseSize = totalSize;
        }

        if (canUseSize <= 0) {
            leftMobileDataView.setText("流量观看");
        } else {
            leftMobileDataView.setText(String.format("%sM观看", NumberUtils2.formatFloatOneDecimal(canUseSize)));
        }
    }

    /**
     * Without a stored size, it fetches the remote size of the try or original URL and updates the
     * label on the UI thread, which requires the context to be an Activity. With a stored size, a
     * try-watch episode estimates its share. Example: size 200, try time 60 and maxTryTimes 600
     * give 20. The duration replaces maxTryTimes when that is 0, and the estimate stays 0 when
     * both are 0.
     */
    public final void updateSizeFromNetwork() {
        if (videoEpisode == null) {
            return;
        }
        if (videoEpisode.getSize() <= 0) {
            String realUrl = videoEpisode.getIsTryWatch() == 1 ? videoEpisode.getTryUrl() : videoEpisode.getOriUrl();
            FileUtil.fetchRemoteFileSize(realUrl, new FileUtil.SizeCallback() {
                @Override
                public void onSizeReady(long b) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateSizeText(-1, (int) b);
                        }
                    });
                }
            });
        } else {
            long totalSize = 0;
            if (videoEpisode.getIsTryWatch() == 1) {
                if (maxTryTimes != 0) {
                    totalSize = videoEpisode.getSize() * videoEpisode.getTryTimes() / maxTryTimes;
                } else if (videoEpisode.getDuration() != 0) {
                    totalSize = videoEpisode.getSize() * videoEpisode.getTryTimes() / videoEpisode.getDuration();
                }
            } else {
                totalSize = videoEpisode.getSize();
            }
            updateSizeText(-1, totalSize);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape shows the back button and other orientations hide it, subject to
        // backViewEnabled.
        setBackViewVisible(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setVideoEpisode(VideoEpisode videoEpisode) {
        this.videoEpisode = videoEpisode;
    }

    public void setOnNoWifiTipsListener(NoWifiTipsListener listener) {
        this.listener = listener;
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        if (listener != null) {
            listener.onBackClicked();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Applies the same rule for the current orientation, and also makes the view visible when it
     * was GONE; INVISIBLE is left as is.
     */
    public void refreshBackView() {
        boolean isPortraitModel = DisplayUtils.isPortrait(getContext());
        setBackViewVisible(!isPortraitModel);
        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until setCanShowOrHideBackView(true) is called, so by default the button keeps
     * the visibility from its layout.
     */
    public final void setBackViewVisible(boolean visible) {
        if (!backViewEnabled) {
            return;
        }
        if (backButton == null) {
            return;
        }
        backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Types 0 to 4 each read their own real-size getter, and 5 and 6 share the getRealSizeFour()
     * size. Any other type uses updateSizeFromNetwork(). A getter result of zero or less falls
     * back to the episode size inside updateSizeText().
     */
    private void setVideoSizeByBitrate(int bitrateType) {
        if (videoEpisode == null) {
            return;
        }
        if (bitrateType == 0) {
            updateSizeText(bitrateType, videoEpisode.getRealSizeFlu());

        } else if (bitrateType == 1) {
            updateSizeText(bitrateType, videoEpisode.getRealSizeSd());

        } else if (bitrateType == 2) {
            updateSizeText(bitrateType, videoEpisode.getRealSizeHd());

        } else if (bitrateType == 3) {
            updateSizeText(bitrateType, videoEpisode.getRealSizeFhd());

        } else if (bitrateType == 4) {
            updateSizeText(bitrateType, videoEpisode.getRealSizeBlue());
        } else if (bitrateType == 5 || bitrateType == 6) {
            updateSizeText(bitrateType, videoEpisode.getRealSizeFour());
        } else {
            updateSizeFromNetwork();
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}

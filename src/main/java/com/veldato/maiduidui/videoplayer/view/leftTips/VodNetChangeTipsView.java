/*
 * A left-side tip that reports the network state after a connection change. show checks in order
 * for no network, then Wi-Fi, then mobile data; on mobile data bindDefaultBitrateTip tries to
 * write an estimate of the data still to be used, and a generic warning is written when it cannot.
 * The estimate combines an episode size chosen by quality with the try-watch counts from
 * setTryInfo. The action button is hidden on every path and a tap does nothing.
 */
package com.veldato.maiduidui.videoplayer.view.leftTips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import playback.NetworkUtils;
import app.util5.NumberUtils2;

import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.player.MddBitrateItem;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;
import com.veldato.maiduidui.videoplayer.bean.VideoInfo;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class VodNetChangeTipsView extends VodLeftItemTipsBaseView {
    public VodNetChangeTipsView(@Nullable Context context) {
        super(context);
    }

    public VodNetChangeTipsView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VodNetChangeTipsView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public @Nullable VideoInfo videoInfo;
    public @Nullable VideoEpisode videoEpisode;
    public @Nullable List<MddBitrateItem> bitrateItems;
    public int watchedTimes;
    public int maxTryTimes;

    @Override
    public int getTipsType() {
        // Same value 99 as the simple network tip, so the two report the same level.
        return 99;
    }

    @Override
    public void performAction() {}

    @Override
    public void hide(boolean isAction) {
        if (isAction) {
            fadeOut();
        }
        setVisibility(View.GONE);
    }

    @Override
    public void show(boolean isAction) {
        if (isAction) {
            fadeIn();
        }
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            TextView titleText = getTextTitleTipsView();
            if (titleText != null) {
                titleText.setText(R.string.mdd_network_error_toast);
            }
        } else if (NetworkUtils.isWifiConnected(getContext())) {
            TextView titleText = getTextTitleTipsView();
            if (titleText != null) {
                titleText.setText("已切换至WiFi状态");
            }
        } else {
            // Falls back to the generic mobile warning whenever no size estimate could be written.
            if(!bindDefaultBitrateTip()){
                TextView titleText = getTextTitleTipsView();
                if (titleText != null) {
                    titleText.setText("非WiFi环境，注意流量消耗！");
                }
            }
        }
        View action = getTextTipsActionButton();
        if (action != null) {
            action.setVisibility(View.GONE);
        }

        setVisibility(View.VISIBLE);
    }

    public final void setTryInfo(int watchedTimes, int maxTryTimes) {
        this.watchedTimes = watchedTimes;
        this.maxTryTimes = maxTryTimes;
    }

    public final void setData(@Nullable VideoInfo videoInfo, @Nullable VideoEpisode videoEpisode, @Nullable List<MddBitrateItem> bitrateItems) {
        this.videoInfo = videoInfo;
        this.videoEpisode = videoEpisode;
        this.bitrateItems = bitrateItems;
    }

    // Shows the estimated mobile data use in MB for the part still to be played.
    public final boolean bindSizeTip(long sizeByte) {
        VideoEpisode episodeBean = videoEpisode;
        if (episodeBean == null) return false;
        long usedBytes = sizeByte;
        // A size of zero or less falls back to the episode's own getSize value.
        if (usedBytes <= 0) {
            usedBytes = episodeBean.getSize();
        }
        // Bytes to megabytes by dividing twice by 1024: 1048576 bytes gives 1.0.
        float sizeMb = (float)usedBytes / 1024f / 1024f;
        // Returns false for an empty size so the caller writes its own text instead.
        if (sizeMb <= 0f) {
            return false;
        }
        // Try-watch episodes use their own try count; all others use maxTryTimes from setTryInfo.
        int maxTryTimeFinal = episodeBean.getIsTryWatch() == 1 ? episodeBean.getTryTimes() : this.maxTryTimes;
        // Caps the watched count at the limit, and the field itself is overwritten with the capped
        // value.
        if (this.watchedTimes >= maxTryTimeFinal) {
            this.watchedTimes = maxTryTimeFinal;
        }
        // Scales the size by the share not yet watched: 200 MB with 4 tries and 1 watched gives 3
        // * 200 / 4 = 150 MB; a limit of 0 or less uses the whole size.
        float remaining = maxTryTimeFinal > 0
                ? (maxTryTimeFinal - this.watchedTimes) * sizeMb / (float)maxTryTimeFinal
                : sizeMb;
        // When every try has been watched the share is 0, so the whole size is shown instead.
        if (remaining <= 0f) {
            remaining = sizeMb;
        }
        TextView titleText = getTextTitleTipsView();
        if (titleText != null) {
            titleText.setText("非WiFi播放，预计消耗" + NumberUtils2.formatFloatOneDecimal(remaining) + "M!");
        }
        return true;
    }

    public final boolean bindSizeTipByType(int quality) {

        VideoEpisode episodeBean = videoEpisode;
        if (episodeBean == null) return false;
        // Quality codes 0 to 6 each choose a per-quality size from the episode; any other code
        // returns false without touching the text.
        switch (quality) {
            case 0:
                return bindSizeTip(episodeBean.getRealSizeFlu());
            case 1:
                return bindSizeTip(episodeBean.getRealSizeSd());
            case 2:
                return bindSizeTip(episodeBean.getRealSizeHd());
            case 3:
                return bindSizeTip(episodeBean.getRealSizeFhd());
            case 4:
                return bindSizeTip(episodeBean.getRealSizeBlue());
            case 5:
                return bindSizeTip(episodeBean.getRealSizeFour());
            case 6:
                return bindSizeTip(episodeBean.getRealSizeFour());
            default:
                return false;
        }
    }

    public final boolean bindDefaultBitrateTip() {
        VideoInfo p = this.videoInfo;
        if (p == null) return false;
        VideoEpisode episodeBean = this.videoEpisode;
        if (episodeBean == null) return false;
        // Needs multiple bitrates open, some playable bitrate and a non-try-watch episode; since
        // getIsTryWatch is then 0, bindSizeTip divides by maxTryTimes rather than the episode's
        // try count.
        if (p.getMultiRateOpen() == 1 && p.canPlayAnyBitrate() && episodeBean.getIsTryWatch() == 0) {
            MddBitrateModel first = p.getDefaultBitrateModel(getContext(), true);
            // A missing default model is treated as quality 0.
            return bindSizeTipByType(first != null ? first.getType() : 0);
        }
        return false;
    }

}

/*
 * A left-side tip that offers to switch playback to a lower bitrate. setData supplies the video
 * and episode, and show asks bindLowerBitrateTip to pick the lower model and write the prompt and
 * button text. The picked model waits in pendingBitrate until a tap hands it to the listeners or
 * hide discards it. If no lower bitrate can be offered, show leaves the view exactly as it was.
 */
package com.veldato.maiduidui.videoplayer.view.leftTips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.callback2.BitrateListener;
import app.util5.ClickThrottle;

import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.player.MddBitrateItem;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;
import com.veldato.maiduidui.videoplayer.bean.VideoInfo;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class VodLowNetTipsView extends VodLeftItemTipsBaseView {
    public VodLowNetTipsView(@Nullable Context context) {
        super(context);
    }

    public VodLowNetTipsView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VodLowNetTipsView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public @Nullable VideoInfo videoInfo;
    public @Nullable VideoEpisode videoEpisode;
    public @Nullable List<MddBitrateItem> bitrateItems;
    public int watchedTimes;
    public int maxTryTimes;
    /**
     * Model chosen by the last successful bind; while it is null a tap has nothing to apply.
     */
    public @Nullable MddBitrateModel pendingBitrate;

    @Override
    public int getTipsType() {
        return 50;
    }

    /**
     * Returns null unless video and episode are set, VideoInfo allows multiple bitrates for this
     * episode, and getIsTryWatch is 0; only then does VideoInfo pick the lower model.
     */
    private @Nullable MddBitrateModel getLowerBitrate() {
        VideoInfo p = this.videoInfo;
        if (p == null) return null;
        VideoEpisode episodeBean = this.videoEpisode;
        if (episodeBean == null) return null;
        if (!VideoInfo.canUseMultiBitrate(p, episodeBean)) {
            return null;
        }
        if (episodeBean.getIsTryWatch() == 0) {
            return p.getLowerBitrateModel();
        }
        return null;
    }

    @Override
    public void performAction() {
        // Returns early whenever ClickThrottle.isActionAllowed rejects the call for the
        // "changeMultiBitrate" key and its 1000 ms window.
        if (!ClickThrottle.isActionAllowed("changeMultiBitrate",1000L)) return;
        MddBitrateModel target = this.pendingBitrate;
        if (target == null) return;
        // The view listener is told first, then the action listener gets the target, so both act
        // on the same model before it is cleared.
        ViewListener listener =getViewListener();
        if (listener != null) {
            listener.onTipsAction(this);
        }
        BitrateListener actionListener = getActionListener();
        if (actionListener != null) {
            actionListener.onBitrateSelect(target);
        }
        fadeOut();
        // Cleared so a second tap does nothing until show binds a model again.
        this.pendingBitrate = null;
    }

    @Override
    public void hide(boolean isAction) {
        if (isAction) {
            fadeOut();
        }
        setVisibility(View.GONE);
        // Dropping the pending model keeps a later tap from applying a bitrate that was bound for
        // an earlier showing.
        this.pendingBitrate = null;
    }

    @Override
    public void show(boolean isAction) {
        // With no lower bitrate the method returns before any fade or visibility change, so a
        // hidden tip stays hidden.
        if (!bindLowerBitrateTip()) {
            return;
        }
        if (isAction) {
            fadeIn();
        }
        setVisibility(View.VISIBLE);
        View btn = getTextTipsActionButton();
        if (btn != null) {
            btn.setVisibility(View.VISIBLE);
        }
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
    public final boolean bindLowerBitrateTip() {
        // Reset first so a failed lookup never leaves a model from an earlier bind in place.
        this.pendingBitrate = null;
        MddBitrateModel low = getLowerBitrate();
        if (low == null) {
            return false;
        }
        this.pendingBitrate = low;
        TextView titleText = getTextTitleTipsView();
        if (titleText != null) {
            // pendingBitrate was just set to a non-null model, so toBitrateCN always supplies the
            // format argument of the prompt.
            titleText.setText(getContext().getString(R.string.player_network_jam_switch_tips, this.pendingBitrate != null ? this.pendingBitrate.toBitrateCN() : null));
        }
        TextView btn = getTextTipsActionButton();
        if (btn != null) {
            btn.setText(getContext().getString(R.string.player_network_jam_switch_tips_action));
        }
        return true;
    }
}

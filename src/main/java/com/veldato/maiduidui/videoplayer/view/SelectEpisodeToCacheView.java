/*
 * Shows a sheet for choosing episodes to download and the bitrate to download them at. It slides
 * up from the bottom in landscape and in from the right otherwise. setBitrates filters the bitrate
 * list, dropping types of 6 or more. setCurrentBitrateType then picks a type and pushes it through
 * updateBitrateSelection to the episode adapter and selectListener. setEpisodes builds a fresh
 * episode adapter from selectListener, vodType and the current bitrate type, so the listener and
 * bitrate should be set first. show() picks the episode layout and refreshes login state and free
 * storage. When the slide-out ends, the episode list is emptied, so episodes must be supplied
 * again before the next show().
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DensityUtils;

import com.veldato.maiduidui.libs.repository.model.RateSettingModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.view.SpaceItemDecoration;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.adapter.SelectEpisodeToCacheViewAdapter;
import com.veldato.maiduidui.videoplayer.adapter.SelectToCacheViewBitratesAdapter;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;
import com.veldato.maiduidui.videoplayer.bean.VideoInfo;

import java.util.ArrayList;
import java.util.List;

import app.util5.DrawableUtils;
import app.util5.DeviceUtils;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;

import com.veldato.maiduidui.log.LogManager;

import app.callback2.BitrateSelectListener;

public class SelectEpisodeToCacheView extends FrameLayout implements View.OnClickListener, Animation.AnimationListener {

    public Animation slideInRightAnimation;
    public Animation slideOutRightAnimation;
    public Animation slideInBottomAnimation;
    public Animation slideOutBottomAnimation;
    /**
     * Stays UNDEFINED until setVideoOrientation is called; show and dismiss use the right-side
     * animations for every value except landscape.
     */
    public int videoOrientation = Configuration.ORIENTATION_UNDEFINED;
    public TextView downloadTextView;
    public TextView remainingStorageView;
    public TextView allDownloadButton;
    public View downloadListButton;
    public TextView downloadSumView;
    public LinearLayout containerLayout;
    public LinearLayout dialogLayout;
    public TextView messageView;
    public TextView cancelButton;
    public TextView confirmButton;
    public LinearLayout bitrateOptionButton;
    public RecyclerView episodesRecyclerView;
    public RecyclerView bitratesRecyclerView;
    public LinearLayout bitratesContainer;
    public TextView bitrateTypeView;
    /**
     * Cleared and refilled in place by setEpisodes and onAnimationEnd; each episodes adapter is
     * constructed with this same list instance.
     */
    public List<VideoEpisode> episodes = new ArrayList<>();
    /**
     * Holds only bitrates whose type is below 6; bitratesAdapter is constructed with this list in
     * initViews.
     */
    public List<MddBitrateModel> bitrates = new ArrayList<>();
    /**
     * True when the last non-empty setBitrates call dropped at least one type of 6 or more;
     * setCurrentBitrateType reads it.
     */
    public boolean hasHiddenBitrate = false;
    /**
     * Stays at -1 when there is no bitrate to choose; it is passed to each new episodes adapter
     * and to both listener callbacks that take a bitrate.
     */
    public int currentBitrateType = -1;
    /**
     * Still false when initViews builds the adapter; a new value reaches bitratesAdapter only on
     * the next show().
     */
    public boolean loggedIn;
    public SelectEpisodeToCacheViewAdapter episodesAdapter;
    public SelectToCacheViewBitratesAdapter bitratesAdapter;
    public SelectEpisodeToCacheListener selectListener;
    public VideoInfo videoInfo;
    /**
     * Reset to false by setEpisodes; when true, updateLayoutManager uses a plain linear list with
     * no spacing decoration.
     */
    public boolean linearLayoutMode = false;

    /**
     * Used by updateLayoutManager for the one-column episode grid; its second argument matches the
     * span count of that grid, as 5 does for episodeSpaceDecoration.
     */
    public SpaceItemDecoration bitrateSpaceDecoration;
    public SpaceItemDecoration episodeSpaceDecoration;

    public SelectEpisodeToCacheView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public SelectEpisodeToCacheView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SelectEpisodeToCacheView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.select_episode_to_cache_view, this);
        slideInRightAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_in_from_right);
        slideInRightAnimation.setAnimationListener(this);
        slideOutRightAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_out_to_right);
        slideOutRightAnimation.setAnimationListener(this);
        slideInBottomAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_in_from_bottom);
        slideInBottomAnimation.setAnimationListener(this);
        slideOutBottomAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_out_to_bottom);
        slideOutBottomAnimation.setAnimationListener(this);
        downloadTextView = (TextView) findViewById(R.id.download_textview);
        containerLayout = (LinearLayout) findViewById(R.id.container_layout);
        dialogLayout = (LinearLayout) findViewById(R.id.player_dialog_view);
        messageView = (TextView) findViewById(R.id.message_view);
        cancelButton = (TextView) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
        confirmButton = (TextView) findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);
        bitrateOptionButton = (LinearLayout) findViewById(R.id.to_bitrate_option_button);
        bitrateOptionButton.setOnClickListener(this);
        bitratesContainer = (LinearLayout) findViewById(R.id.bitrates_container_view);
        bitrateTypeView = (TextView) findViewById(R.id.bitrate_type_cn_view);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the area outside the sheet dismiss it, throttled per instance by
                // hashCode with a window of 1000 ms.
                if (ClickThrottle.isActionAllowed(String.valueOf(hashCode()), 1000L)) {
                    dismiss();
                }
            }
        });

        //设置码率列表
        bitratesRecyclerView = (RecyclerView) findViewById(R.id.bitrates_recyclerview);
        bitratesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bitratesAdapter = new SelectToCacheViewBitratesAdapter(this, bitrates, loggedIn);
        bitratesAdapter.setOnBitrateItemClickListener(bitrateItemClickListener);
        bitratesRecyclerView.setAdapter(bitratesAdapter);

        //设置剧集列表
        bitrateSpaceDecoration = new SpaceItemDecoration(DensityUtils.dpToPx(getContext(), 20.0F), 1);
        episodeSpaceDecoration = new SpaceItemDecoration(DensityUtils.dpToPx(getContext(), 8.0F), 5);
        episodesRecyclerView = (RecyclerView) findViewById(R.id.episodes_recyclerview);
        // A placeholder adapter with no vodType, listener or bitrate type; setEpisodes replaces
        // it.
        episodesAdapter = new SelectEpisodeToCacheViewAdapter(episodes);
        episodesRecyclerView.setAdapter(episodesAdapter);

        //设置全部下载按钮
        allDownloadButton = (TextView) findViewById(R.id.all_download_button);
        allDownloadButton.setOnClickListener(this);
        DrawableUtils.applyBackground(allDownloadButton, DrawableUtils.roundedSolid(getContext(), Color.parseColor("#14FFFFFF"), DisplayUtils.dpToPx(getContext(), 10.0F)));

        downloadListButton = findViewById(R.id.to_download_list_button);
        downloadListButton.setOnClickListener(this);
        DrawableUtils.applyBackground(downloadTextView, DrawableUtils.roundedSolid(getContext(), Color.parseColor("#14FFFFFF"), DisplayUtils.dpToPx(getContext(), 10.0F)));

        //可用空间
        remainingStorageView = (TextView) findViewById(R.id.remaining_storage_view);

        downloadSumView = (TextView) findViewById(R.id.download_sum_view);
        downloadSumView.setOnClickListener(this);
    }

    public void setVideoOrientation(int videoOrientation) {
        this.videoOrientation = videoOrientation;
        // Landscape gives a full-width sheet 349dp tall, and portrait a 349dp-wide sheet of full
        // height. Any other value dismisses the view instead of sizing it.
        if (this.videoOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            containerLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            containerLayout.getLayoutParams().height = DisplayUtils.dpToPxCompat(getContext(), 349.0F);
        } else if (this.videoOrientation == Configuration.ORIENTATION_PORTRAIT) {
            containerLayout.getLayoutParams().width = DisplayUtils.dpToPxCompat(getContext(), 349.0F);
            containerLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            dismiss();
        }
    }

    public void setBitrates(List<MddBitrateModel> bitratesList) {
        // For example, types [2, 4, 6] leave bitrates as [2, 4] with hasHiddenBitrate true. If
        // every type is 6 or more, the list ends empty and the button is hidden. A null or empty
        // argument only hides the button and keeps the previous list and flag.
        if (bitratesList != null && bitratesList.size() > 0) {
            bitrateOptionButton.setVisibility(View.VISIBLE);
            bitrates.clear();
            hasHiddenBitrate = false;
            for (MddBitrateModel bitrate : bitratesList) {
                if (bitrate.getType() >= 6) {
                    hasHiddenBitrate = true;
                    continue;
                }
                bitrates.add(bitrate);
            }
            bitratesAdapter.notifyDataSetChanged();
            if (bitrates.isEmpty()) {
                bitrateOptionButton.setVisibility(View.GONE);
            }
        } else {
            bitrateOptionButton.setVisibility(View.GONE);
        }
    }

    public void setEpisodes(int vodType, List<VideoEpisode> episodes) {
        // A null list leaves the adapter and episodes untouched. Otherwise a new adapter is set
        // before the shared list is refilled, so it picks up the current selectListener and
        // currentBitrateType. The layout manager is not chosen here; show() does that.
        if (episodes == null) {
            return;
        }
        linearLayoutMode = false;
        episodesAdapter = new SelectEpisodeToCacheViewAdapter(this.episodes);
        episodesAdapter.setVodType(vodType);
        episodesAdapter.setSelectEpisodeToCacheViewListener(selectListener);
        episodesAdapter.setCurrentBitrateType(currentBitrateType);
        episodesRecyclerView.setAdapter(episodesAdapter);

        this.episodes.clear();
        this.episodes.addAll(episodes);
        episodesAdapter.notifyDataSetChanged();
    }

    /**
     * 强制刷新界面
     */
    public void notifyEpisodesChanged() {
        episodesAdapter.notifyDataSetChanged();
    }

    public final void updateLayoutManager() {
        if (episodesRecyclerView == null) {
            return;
        }
        // With no episodes, the previous layout manager and decorations are kept as they were.
        if (episodes == null || episodes.isEmpty()) {
            return;
        }
        // Both decorations are removed first, so repeated calls never stack a second copy on the
        // list.
        episodesRecyclerView.removeItemDecoration(bitrateSpaceDecoration);
        episodesRecyclerView.removeItemDecoration(episodeSpaceDecoration);
        if (linearLayoutMode) {
            episodesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else if (VideoEpisode.isLongStyle(episodes)) {
            episodesRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            episodesRecyclerView.addItemDecoration(bitrateSpaceDecoration);
        } else {
            episodesRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
            episodesRecyclerView.addItemDecoration(episodeSpaceDecoration);
        }
    }

    public void show() {
        // Cancels a pending slide-out so that it does not hide the sheet once the slide-in has
        // begun; onAnimationEnd also checks for this case.
        clearAnimation();
        if (videoOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            startAnimation(slideInBottomAnimation);
        } else {
            startAnimation(slideInRightAnimation);
        }
        setVisibility(View.VISIBLE);
        updateLayoutManager();
        if (selectListener != null) {
            selectListener.onShow();
        }
        if (bitratesAdapter != null) {
            bitratesAdapter.setLogin(loggedIn);
        }
        // Free storage is read again on every show, so the figure reflects any downloads made
        // since the last time.
        remainingStorageView.setText(DeviceUtils.getAvailableStorageText());
    }

    public void dismiss() {
        // Does nothing when the sheet is not VISIBLE. The message and bitrate list hide at once,
        // but clearing episodes and setting GONE waits for onAnimationEnd.
        if (getVisibility() == View.VISIBLE) {
            if (videoOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                startAnimation(slideOutBottomAnimation);
            } else {
                startAnimation(slideOutRightAnimation);
            }
            hideMessage();
            if (bitratesContainer != null) {
                bitratesContainer.setVisibility(View.GONE);
            }
        }
    }

    public void showMessage(String message, OnClickListener listener) {
        dialogLayout.setVisibility(View.VISIBLE);
        messageView.setText(message);
        // Replaces the listener that initViews set, so after this call a confirm tap runs only the
        // given listener and not the hideMessage branch in onClick.
        confirmButton.setOnClickListener(listener);
    }

    public void hideMessage() {
        dialogLayout.setVisibility(View.GONE);
    }

    public final void toggleBitrateList() {
        if (bitratesContainer == null) {
            return;
        }
        if (bitratesContainer.getVisibility() == View.VISIBLE) {
            bitratesContainer.setVisibility(View.GONE);
        } else {
            bitratesContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == slideOutRightAnimation || animation == slideOutBottomAnimation) {
            // A slide-out cleared by show() may report its end after the slide-in has started.
            if (getAnimation() == slideInRightAnimation || getAnimation() == slideInBottomAnimation) {
                return;
            }
            hideMessage();
            // Emptying the shared list here means the next show() finds no episodes until
            // setEpisodes is called again.
            if (episodes != null) {
                episodes.clear();
            }
            if (episodesAdapter != null) {
                episodesAdapter.notifyDataSetChanged();
            }
            setVisibility(View.GONE);
        } else if (animation == slideInRightAnimation || animation == slideInBottomAnimation) {
            setVisibility(View.VISIBLE);
        }
        // Clears the finished animation so that getAnimation() no longer returns it when a later
        // slide-out ends.
        clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public BitrateSelectListener bitrateItemClickListener = new BitrateSelectListener() {
        @Override
        public void onBitrateItemClick(int position, MddBitrateModel bitrate) {
            // Toggled before the null check, so the bitrate list closes even when no bitrate model
            // is supplied.
            toggleBitrateList();
            if (bitrate == null) return;
            currentBitrateType = bitrate.getType();
            updateBitrateSelection();
            LogManager.logEvent(getContext(), "drama_detail_page", "vod_bitrate_select", MddBitrateModel.getLogBitrateType(currentBitrateType), LogFormatter.emptyLogRecord());
        }
    };

    public final void updateBitrateSelection() {
        // Pushes the type to the episode adapter and shows its name from getBitrateName, for
        // example the unknown string when the type is -1.
        episodesAdapter.setCurrentBitrateType(currentBitrateType);
        bitrateTypeView.setText(getBitrateName(currentBitrateType));
        for (int i = 0; i < bitrates.size(); i++) {
            MddBitrateModel bitrate = bitrates.get(i);
            if (bitrate == null) continue;
            // Marks exactly the entries whose type equals currentBitrateType as selected. The
            // adapter refresh inside the loop runs once per entry and never runs for an empty
            // list.
            if (currentBitrateType == bitrate.getType()) {
                bitrate.setSelected(true);
            } else {
                bitrate.setSelected(false);
            }
            bitratesAdapter.refreshBitrateIconStatus();
            bitratesAdapter.notifyDataSetChanged();
        }
        // The listener is told on every call, including when the type is -1, and receives the
        // current episode list.
        if (selectListener != null) {
            selectListener.onBitrateSelected(currentBitrateType, episodes);
        }
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public String getBitrateName(int type) {
        if (videoInfo == null) {
            return getContext().getString(R.string.unknown);
        }

        // The unknown string is returned both without videoInfo and when no rate setting matches
        // the code.
        RateSettingModel videoRate = videoInfo.findByRateCode(type);

        return videoRate == null ? getContext().getString(R.string.unknown) :videoRate.getRateName();
    }

    @Override
    public void onClick(View v) {
        if (v == allDownloadButton) {
            if (selectListener != null) {
                // Sends the current bitrate type with the whole episode list.
                selectListener.onDownloadClick(currentBitrateType, episodes);
            }
        } else if (v == cancelButton) {
            hideMessage();
        } else if (v == confirmButton) {
            hideMessage();
        } else if (v == downloadListButton) {
            if (selectListener != null) {
                selectListener.onDownloadListClick();
            }
        } else if (v == bitrateOptionButton) {
            // Same toggle as toggleBitrateList, but without its null check.
            if (bitratesContainer.getVisibility() == View.GONE) {
                bitratesContainer.setVisibility(View.VISIBLE);
            } else {
                bitratesContainer.setVisibility(View.GONE);
            }
        }
    }

    public void setDownloadCount(int count) {
        if (downloadSumView == null) return;
        // Zero or a negative count hides the badge instead of showing a number.
        if (count > 0) {
            downloadSumView.setVisibility(View.VISIBLE);
            downloadSumView.setText(String.valueOf(count));
        } else {
            downloadSumView.setVisibility(View.GONE);
        }
    }

    public void setLogin(boolean loggedIn) {
        // Only stored here; show() passes it to bitratesAdapter.
        this.loggedIn = loggedIn;
    }

    public void setCurrentBitrateType(int currentBitrateType) {
        // Call setBitrates first, because this reads the filtered list and hasHiddenBitrate. For
        // example, with bitrates [2, 4] and a hidden type, a request for 6 becomes 2. If no type
        // was hidden, 6 is kept and simply has no matching entry.
        if (!bitrates.isEmpty()) {
            this.currentBitrateType = currentBitrateType;
        } else {
            this.currentBitrateType = -1;
        }
        // Checks the parameter rather than the field, so the substitution depends only on the
        // requested type.
        if (hasHiddenBitrate && currentBitrateType >= 6) {
            if (bitrates.isEmpty()) {
                this.currentBitrateType = -1;
            } else {
                this.currentBitrateType = bitrates.get(0).getType();
            }
        }
        updateBitrateSelection();
    }

    public void setSelectEpisodeToCacheViewListener(SelectEpisodeToCacheListener selectListener) {
        this.selectListener = selectListener;
        // Also applied to the current adapter; adapters built later by setEpisodes receive it
        // there.
        episodesAdapter.setSelectEpisodeToCacheViewListener(selectListener);
    }

    /**
     * onShow, onDownloadClick, onDownloadListClick and onBitrateSelected are called from this
     * class, and the same listener is also handed to every episodes adapter.
     */
    public interface SelectEpisodeToCacheListener {

        void onShow();

        void onDownloadClick(int bitrate, List<VideoEpisode> episodes);

        void onDownloadListClick();

        void onBitrateSelected(int bitrate, List<VideoEpisode> episodes);

        void onEpisodeSelected(int bitrate, VideoEpisode episode);
    }
}

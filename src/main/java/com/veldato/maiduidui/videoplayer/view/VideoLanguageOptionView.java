/*
 * Slide-in panel listing the languages of a video; picking one closes the panel and reports the
 * chosen VodLanguageModel through OnLanguageOptionListener. showOptions makes it visible, plays
 * the entry animation (from the bottom for orientation 2, otherwise from the right) and posts
 * refreshOptions, which hands the ad container and listAdapter to the BitrateOptionListener.
 * dismissOptions plays the matching exit animation and reports the close to that listener, while
 * onAnimationEnd does the actual visibility switch. setLanguageData refills languageList, the same
 * list the RecyclerView adapter was built on.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.BitrateOptionListener;
import app.callback2.IndexListener;
import app.playback.BitrateAdHost;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.libs.repository.model.VodLanguageModel;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.adapter.VodLanguageFullscreenAdapter;

import adapterlog.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频语言切换
 */
public class VideoLanguageOptionView extends FrameLayout implements Animation.AnimationListener {

    public FrameLayout containerLayout;

    public FrameLayout adContainer; // 广告容器

    public OnLanguageOptionListener languageOptionListener;
    public BitrateOptionListener videoOptionViewListener;
    public Animation enterRightAnim;
    public Animation exitRightAnim;
    public Animation enterBottomAnim; // 底部滑入动画
    public Animation exitBottomAnim;  // 底部滑出动画
    /**
     * Orientation code from setVideoOrientation; 2 selects the bottom animations and 1 the wide
     * container.
     */
    public int videoOrientation = 0;
    public RecyclerView languageRecyclerView;
    public VodLanguageFullscreenAdapter languageAdapter;
    /**
     * Shared with languageAdapter, which receives this instance in initViews, so it is cleared and
     * refilled rather than replaced.
     */
    public List<VodLanguageModel> languageList = new ArrayList<>();

    public VideoLanguageOptionView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public VideoLanguageOptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoLanguageOptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Given to the listener side in refreshOptions; it closes the panel and passes its index on as
     * the ad position for onRegionChange.
     */
    public final IndexListener optionSelectCallback = new IndexListener() {
        @Override
        public void onIndexChanged(int index) {
            dismissOptions(index);
        }
    };

    /**
     * Field initializers run after the superclass constructor, so getContext() is available here;
     * the overrides read languageRecyclerView and containerLayout only when called, since both are
     * assigned later in initViews.
     */
    public final BitrateAdHost listAdapter = new BitrateAdHost(getContext()) {
        @Override
        public View getRecyclerView() {
            return languageRecyclerView;
        }

        @Override
        public int getItemCount() {
            return languageList.size();
        }

        @Override
        public View getContainerLayout() {
            return containerLayout;
        }
    };

    /**
     * 显示选项列表
     */
    private void refreshOptions() {
        // Runs from a post() in showOptions, so it happens after the entry animation has started;
        // listAdapter is reset before each hand-off to the listener.
        listAdapter.reset();

        if (videoOptionViewListener != null) {
            // The same first argument, 1, is passed to onRegionChange on dismiss.
            videoOptionViewListener.onAdContainerReady(1, adContainer
                    , listAdapter, optionSelectCallback);
        }
    }

    public void closeOptions() {
        // Closing from the root tap or an item click always reports ad position 1.
        dismissOptions(1);
    }

    public void dismissOptions(int adPos) {
        // Calls within 500 ms of the last allowed one, keyed by the class name, are ignored.
        if (!ClickThrottle.isActionAllowed(getClass().getName(), 500)) {
            return;
        }

        // The panel stays VISIBLE until the exit animation ends, when onAnimationEnd sets GONE;
        // calling this while the panel is hidden does nothing.
        if (getVisibility() == VISIBLE) {
            // 如果选项开启，关闭
            clearAnimation();
            if (videoOrientation == 2) {
                startAnimation(exitBottomAnim);
            } else {
                startAnimation(exitRightAnim);
            }

            if (videoOptionViewListener != null) {
                videoOptionViewListener.onRegionChange(1, adPos, listAdapter);
            }
        }
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_language_option_view, this);

        enterRightAnim = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_in_from_right);
        // Each animation has this view as listener, so onAnimationEnd tells entry from exit by
        // identity.
        enterRightAnim.setAnimationListener(this);
        exitRightAnim = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_out_to_right);
        exitRightAnim.setAnimationListener(this);
        enterBottomAnim = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_in_from_bottom);
        enterBottomAnim.setAnimationListener(this);
        exitBottomAnim = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_out_to_bottom);
        exitBottomAnim.setAnimationListener(this);

        containerLayout = findViewById(R.id.container_layout);
        adContainer = findViewById(R.id.flAdContainer);

        // Taps that reach the root view itself close the panel.
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                closeOptions();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        languageRecyclerView = findViewById(R.id.language_recyclerview);
        languageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        languageAdapter = new VodLanguageFullscreenAdapter(languageList);
        languageAdapter.setOnRecyclerItemClickListener(itemClickListener);
        languageRecyclerView.setAdapter(languageAdapter);
    }

    public void showOptions() {
        setVisibility(VISIBLE);
        // Clearing cancels an exit still running before the entry starts.
        clearAnimation();
        if (videoOrientation == 2) {
            startAnimation(enterBottomAnim);
        } else {
            startAnimation(enterRightAnim);
        }
        post(() -> {
            refreshOptions();
        });
    }

    public void setOnLanguageOptionListener(OnLanguageOptionListener languageOptionListener) {
        this.languageOptionListener = languageOptionListener;
    }

    public void setLanguageData(String seriesUuid, List<VodLanguageModel> languageList) {
        // A null list leaves the panel empty; the adapter then gets the series id and is redrawn.
        this.languageList.clear();
        if (languageList != null) {
            this.languageList.addAll(languageList);
        }

        if (this.languageAdapter != null) {
            this.languageAdapter.setVodUuid(seriesUuid);
            this.languageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Visibility changes only when an animation ends, so during an exit the panel remains
        // visible.
        if (animation == exitRightAnim || animation == exitBottomAnim) {
            setVisibility(GONE);
        } else if (animation == enterRightAnim || animation == enterBottomAnim) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public void setVideoOrientation(int orientation) {
        this.videoOrientation = orientation;
        // Code 1 gives a 349 dp wide container and any other code 160 dp, with height always
        // filling the parent; the values are written into the existing parameters object.
        if (orientation == 1) {
            containerLayout.getLayoutParams().width = DisplayUtils.dpToPxCompat(getContext(), 349);
            containerLayout.getLayoutParams().height = LayoutParams.MATCH_PARENT;
        } else {
            containerLayout.getLayoutParams().width = DisplayUtils.dpToPxCompat(getContext(), 160);
            containerLayout.getLayoutParams().height = LayoutParams.MATCH_PARENT;
        }
    }

    public interface OnLanguageOptionListener {

        void onLanguageSelected(VodLanguageModel languageModel);

    }

    public void setVideoOptionViewListener(BitrateOptionListener listener) {
        this.videoOptionViewListener = listener;
    }

    public RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener() {
        @Override
        public void onRecyclerItemClick(View view, int position) {
            // 隐藏选项列表
            closeOptions();
            // The panel is closed before any check, so even an out-of-range position or a null
            // entry dismisses it; the listener hears only about valid, non-null models.
            if (!NumberUtils2.isValidIndex(position, languageList)) {
                return;
            }

            VodLanguageModel languageModel = languageList.get(position);
            if (languageModel == null) {
                return;
            }

            if (null != languageOptionListener) {
                languageOptionListener.onLanguageSelected(languageModel);
            }
        }
    };
}

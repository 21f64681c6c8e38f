/*
 * Runs a post-detail panel that slides up over the lower part of a video-play activity. loadPost
 * places the container below the status bar space and the video area, creates or reuses a
 * PostDetailFragment, and slides the panel in. hidePost slides it out, hides the fragment and may
 * resume the main video. resumeOnShow records whether the main video was playing when the panel
 * opened, so that closing the panel resumes it only in that case. shouldAutoPlay, shouldSkipPlay
 * and backHandler tell other code whether the main video may play, using the panel's visibility,
 * the post video and the top activity from BackStackManager.
 */
package com.veldato.maiduidui.viewcontroller;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.activity.VotePhotoPagerActivity;
import com.veldato.maiduidui.fragment.PostDetailFragment;
import com.veldato.maiduidui.view.photopick.ui.PhotoPagerActivity;

import app.common.DebugLog2;
import app.common.ListVideoPlayHelper;
import app.guide3.AnimationEndListener;
import app.util5.ClickThrottle;
import app.util6.BackStackManager;

import java.util.ArrayList;

/**
 * 播放跟帖handler
 */
public class PostDetailController {

    public final String TAG = PostDetailController.class.getSimpleName();

    /**
     * Set to true each time this controller asks the activity to resume, and to resumeOnShow when
     * the hide animation ends. shouldAutoPlay reads it while a photo pager is on top.
     */
    public boolean resumePending = false; // 标记需要恢复主视频播放
    public boolean closing = false;

    /**
     * The views below are looked up once in the constructor. container hosts the fragment, and the
     * heights of statusBarSpace and videoContent give the container's top margin.
     */
    public BaseVideoPlayActivity activity;
    public FrameLayout container;
    public View statusBarSpace;
    public View videoContent;
    public View topOtherView;

    public interface PlayingChecker {
        public boolean isPlaying();
    }
    /**
     * Queried by showPost and onStatusRefresh to refresh resumeOnShow.
     */
    public PlayingChecker playingChecker;
    public void setPlayingChecker(PlayingChecker checker) { this.playingChecker = checker; }
    public interface VisibilityListener {
        public void hide();
        public void show();
    }
    /**
     * Gets hide before the panel slides out and show before it slides in.
     */
    public VisibilityListener visibilityListener;
    public void setVisibilityListener(VisibilityListener listener) { this.visibilityListener = listener; }

    public VideoAdController adController;
    public void setAdController(VideoAdController adController) {
        this.adController = adController;
    }

    /**
     * Set by VideoPlayController before each episode plays: false while the main video shows an ad.
     */
    public boolean fullScreenEnable = true;

    /**
     * True only when an ad controller is set and it reports an ad playing.
     */
    public boolean hasAd() {
        return adController != null && adController.isAdPlaying();
    }

    /**
     * The four views come from the activity's layout, so construct this controller after the
     * activity's content view is set.
     */
    public PostDetailController(BaseVideoPlayActivity activity) {
        this.activity = activity;

        container = this.activity.findViewById(R.id.frame_post_layout);
        statusBarSpace = this.activity.findViewById(R.id.status_bar_space_view);
        videoContent = this.activity.findViewById(R.id.layout_video_content);
        topOtherView = this.activity.findViewById(R.id.view_video_top_other);
    }

    /**
     * Null until the first loadPost; after that the same fragment is reused for each later post.
     */
    public PostDetailFragment postFragment;
    /**
     * Defaults to true until playingChecker is first consulted.
     */
    public boolean resumeOnShow = true;

    /**
     * Handed to the fragment in loadPost. It stores the new state in fullscreen before switching
     * the layout, because resumeVideo2 and the touch listener read that flag.
     */
    public ListVideoPlayHelper.FullscreenListener fullscreenListener = new ListVideoPlayHelper.FullscreenListener() {
        @Override
        public void onFullscreenChanged(boolean isFullscreen) {
            fullscreen = isFullscreen;
            if (isFullscreen) {
                enterLandscape();
                return;
            }
            restorePortrait();
        }
    };

    /**
     * Stays -1 until loadPost measures the real margin; restorePortrait writes the saved value
     * back.
     */
    public int savedTopMargin = -1;
    public boolean fullscreen = false;
    /**
     * Puts the container back below the video and tells the fragment to use portrait style. If the
     * post video is not playing and the main video was playing when the panel opened, it resumes
     * the main video.
     */
    public void restorePortrait() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.topMargin = savedTopMargin;
        container.setLayoutParams(params);
        DebugLog2.printToConsole(TAG, "params.topMargin 2 : " + params.topMargin);
        if (postFragment != null) {
            postFragment.changeVideoPortrait();
        }
        if (!postFragment.isPlaying()) {
            if (!resumeOnShow) return;
            resumePending = true;

            activity.setIsViewInBackground(false);
            activity.resumeVideo();
        }
    }

    /**
     * A top margin of 0 lets the container fill the screen from the top. The main video is paused
     * so that only the post video plays in landscape.
     */
    public void enterLandscape() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.topMargin = 0;
        DebugLog2.printToConsole(TAG, "params.topMargin 1 : " + params.topMargin);
        container.setLayoutParams(params);
        if (postFragment != null) {
            postFragment.changeVideoLandscapeStyle();
        }
        if (activity != null) {
            activity.pauseVideo(false);
        }
    }

    /**
     * Uses the same "open" throttle key as showPost, but with a 600 ms window.
     */
    public void hidePost() {
        if (!ClickThrottle.isActionAllowed("open", 600L)) {
            return;
        }
        if (visibilityListener != null) visibilityListener.hide();
        topOtherView.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        container.clearAnimation();
        // The distance is given in absolute pixels: the panel moves from its place down by its own
        // full height.
        Animation tran = new TranslateAnimation(0, 0, 0, container.getHeight());
        tran.setDuration(300);
        tran.setInterpolator(new DecelerateInterpolator());
        container.startAnimation(tran);
        tran.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // The fragment is hidden only once the slide has finished. Hiding it instead of
                // removing it keeps it for the next loadPost. commitAllowingStateLoss lets the
                // commit go through even after the activity's state has been saved.
                resumePending = resumeOnShow;
                if (activity != null && resumeOnShow) {

                    activity.resumeVideo();
                }

                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                if (postFragment.isAdded()) {
                    transaction.hide(postFragment);
                }
                transaction.commitAllowingStateLoss();
            }
        });

        // These run at once, before the animation ends.
        postFragment.destroyPage(false);
        postFragment.clearOldData();
    }

    /**
     * Takes entry index 1 of the BackStackManager list, which the callers treat as the activity
     * directly below the top one. It returns null when the list holds fewer than two entries.
     */
    public final Activity getPreviousActivity() {
        ArrayList<BackStackManager.ActivityEntry> activityEntries = BackStackManager.getInstance().getActivities();
        if (activityEntries == null || activityEntries.isEmpty() || activityEntries.size() <= 1) return null;
        BackStackManager.ActivityEntry entry = activityEntries.get(1);
        if (entry == null) return null;
        Activity activity = entry.activity;
        return activity;
    }

    /**
     * Does nothing in fullscreen. A playing ad is resumed in place of the main video.
     */
    public void resumeVideo2() {
        if (fullscreen) return;
        if (adController != null && adController.isAdPlaying()) {
            adController.resumeAdVideo(0);
        } else {
            if (activity != null) {
                resumePending = true;
                activity.resumeVideo();
            }
        }
    }

    public boolean isPostVideoPlaying() {
        if (!isPostVisible()) return false;
        if (postFragment != null) {
            return postFragment.isPostVideoPlaying();
        }
        return false;
    }

    /**
     * Visible means a fragment exists and the container is VISIBLE; a container that is only
     * INVISIBLE counts as not visible.
     */
    public boolean isPostVisible() {
        if (container == null) return false;
        if (postFragment == null) return false;
        if (container.getVisibility() == View.VISIBLE) return true;
        return false;
    }

    /**
     * True when a photo pager is on top and the activity below it is a VideoPlayActivity.
     */
    public boolean isPhotoPagerTop() {
        Activity top = BackStackManager.getInstance().getTopActivity();
        if (top == null) return false;
        if (top instanceof PhotoPagerActivity ||
                top instanceof VotePhotoPagerActivity
        ) {
            if (isVideoActivity(getPreviousActivity())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The fragment gets the first chance, to close its own sub-pages. The panel is hidden next,
     * and false lets the caller handle back as usual.
     */
    public boolean onBackPressed() {
        if (postFragment != null) {
            if (postFragment.onBackPressed()) { // 关闭帖子的子页面
                return true;
            }
        }
        if (isPostVisible()) { // 隐藏帖子一级页面
            hidePost();
            return true;
        }
        return false;
    }

    /**
     * Returns false only when the panel is shown, a fragment exists, the post video is not
     * playing, and a photo pager sits above a VideoPlayActivity. Every other case returns true.
     */
    public boolean shouldSkipPlay() {
        if (container.getVisibility() == View.GONE) return true;
        if (postFragment == null) return true;
        if (postFragment.isPostVideoPlaying()) return true;
        Activity top = BackStackManager.getInstance().getTopActivity();
        if (top == null) return true;
        if (top instanceof PhotoPagerActivity || top instanceof VotePhotoPagerActivity) {
            if (isVideoActivity(getPreviousActivity())) {
                return false;
            }
        }
        return true;
    }

    public final boolean isVideoActivity(Activity activity) {
        if (activity == null) return false;
        if (activity instanceof VideoPlayActivity) return true;
        return false;
    }

    /**
     * Returns true when the panel is gone or there is no fragment. With a photo pager over a
     * VideoPlayActivity, it returns true only if the post video is not playing and resumePending
     * is set. With this activity on top, it returns true unless the post video is playing.
     * Example: panel shown, this activity on top, post video paused gives true. A null or any
     * other top activity gives false.
     */
    public boolean shouldAutoPlay() {
        if (container.getVisibility() == View.GONE) return true;
        if (postFragment == null) return true;
        Activity top = BackStackManager.getInstance().getTopActivity();
        if (top == null) return false;

        if (top instanceof PhotoPagerActivity || top instanceof VotePhotoPagerActivity) {
            if (isVideoActivity(getPreviousActivity())) {
                if (postFragment.isPostVideoPlaying()) return false;
                if (resumePending) return true;
            }
        } else if (top == activity) {
            if (postFragment.isPostVideoPlaying()) return false;
            return true;
        }
        return false;
    }

    /**
     * The base priority is TYPE_POST (4). When shouldAutoPlay is true, getPriority returns -1, so
     * notifyReady skips this action and dispatch never picks it. Otherwise, while the panel is
     * visible, it outranks TYPE_AD and TYPE_VIDEO actions at their default priorities, which then
     * do not fire. onRun and onFire do nothing, so its only effect is to win dispatch.
     */
    public ActionDispatcher.Action2 backHandler = new ActionDispatcher.Action2(ActionDispatcher.TYPE_POST, "post") {
        @Override
        public int getPriority() {
            if (shouldAutoPlay()) {
                return -1;
            }
            return super.getPriority();
        }

        @Override
        public boolean canRun() {
            return isPostVisible();
        }

        @Override
        public void onRun() {

        }

        @Override
        public void onFire() {

        }
    };

    public ActionDispatcher.Action2 getHandler() {
        return backHandler;
    }

    /**
     * Given to the fragment as its hide-page listener; the click is passed to SensorsData tracking
     * after the panel is hidden.
     */
    public View.OnClickListener hideClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            hidePost();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    public PostDetailFragment getPostFragment() { return postFragment; }

    /**
     * Reads again whether the main video is playing, so that hiding the post resumes it only if so.
     */
    public void onStatusRefresh() {
        if (playingChecker != null) {
            resumeOnShow = playingChecker.isPlaying();
        }
    }

    /**
     * The throttle window here is 300 ms. resumeOnShow is sampled before the panel covers the
     * screen.
     */
    public void showPost() {
        if (!ClickThrottle.isActionAllowed("open", 300L)) {
            return;
        }
        if (playingChecker != null) {
            resumeOnShow = playingChecker.isPlaying();
        }
        if (visibilityListener != null) visibilityListener.show();
        topOtherView.setVisibility(View.VISIBLE);
        container.clearAnimation();
        // The offsets are relative to the parent: the panel starts one full parent height below
        // its place (1.0) and ends at 0.
        Animation tran= new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
            Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0);
        tran.setDuration(300);
        tran.setInterpolator(new DecelerateInterpolator());
        container.startAnimation(tran);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * The top margin is the sum of the two measured heights; for example 60 + 600 = 660 px, saved
     * for restorePortrait. Both heights are 0 if those views have not been laid out yet.
     */
    public void loadPost(String postId) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.topMargin = statusBarSpace.getHeight() + videoContent.getHeight();
        DebugLog2.printToConsole(TAG, "params.topMargin 3 : " + params.topMargin);;
        container.setLayoutParams(params);
        savedTopMargin = params.topMargin;

        // First call only: reuse a fragment already found under the class-name tag and reload it
        // with postId, or create a new one. The listeners are attached on this path alone because
        // the fragment is kept afterwards.
        if (postFragment == null) {
            if (activity.getSupportFragmentManager().findFragmentByTag(PostDetailFragment.class.getSimpleName()) != null) {
                PostDetailFragment postDetailFragment = (PostDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(PostDetailFragment.class.getSimpleName());
                postFragment = postDetailFragment;
                postFragment.setClickHidePageListener(hideClickListener);
                postFragment.clearOldData();
                postFragment.reLoadData(postId, false, false, false, null, null, false, 0);
            } else {
                postFragment = PostDetailFragment.create(postId, false, false, false, null, null, false, 0);
                postFragment.setClickHidePageListener(hideClickListener);
            }

            // When the fragment's controls appear, any ad and the main video are paused. When they
            // hide, a playing ad is resumed first; otherwise the main video is resumed only if
            // resumeOnShow is true. In fullscreen a hide is ignored, and any change clears
            // isBackAutoPlay.
            postFragment.setUserTouchPlayActionListener(new ListVideoPlayHelper.ControlVisibilityListener() {
                @Override
                public void onVisibilityChanged(boolean visible) {
                    postFragment.isBackAutoPlay = false;

                    if (fullscreen && !visible) return;
                    if (activity == null) return;

                    if (visible) {
                        if (adController != null && adController.isAdPlaying()) {
                            adController.pauseAdVideo();
                        }
                        activity.pauseVideo(false);
                    } else {
                        if (adController != null && adController.isAdPlaying()) {
                            adController.resumeAdVideo(0);
                            return;
                        }

                        if (!resumeOnShow) return;
                        resumePending = true;
                        activity.resumeVideo();
                    }
                }
            });
            postFragment.setVideoClickFullListener(fullscreenListener);

            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            if (postFragment.isAdded()) {
                transaction.show(postFragment);
            } else {
                // The tag is what lets findFragmentByTag find this fragment later.
                transaction.add(R.id.frame_post_layout,
                    postFragment, PostDetailFragment.class.getSimpleName());
            }
            transaction.commitAllowingStateLoss();

            showPost();
        } else {
            // A fragment already exists: its old data is cleared and the new post is loaded into
            // it.
            postFragment.clearOldData();
            postFragment.reLoadData(postId, false, false, false, null, null, false, 0);

            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            if (postFragment.isAdded()) {
                transaction.show(postFragment);
            } else {
                transaction.add(R.id.frame_post_layout,
                    postFragment, PostDetailFragment.class.getSimpleName());
            }
            transaction.commitAllowingStateLoss();

            showPost();
        }
    }
}

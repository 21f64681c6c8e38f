/*
 * Runs inline video autoplay for a RecyclerView feed by moving one shared MddVideoView between
 * list item containers, a top container and a full-screen container. startItemVideo picks the item
 * whose top is at most 10% of its height above the screen top and marks it selected in the
 * adapter. playItemAt then attaches the view to that item, binds a pooled player and starts
 * playback, and preloads the next entry. The player callback set up in initPlayerCallbacks updates
 * progress, forwards events to the AutoUtilCallBack listener and toggles the keep-screen-on flag.
 * The report methods log play statistics for the source set through setVodVideo, setVideoSource,
 * setVideoItem or setVodVideoForLog. init and setFullScreenContainer must run before playback,
 * because most methods dereference the list, adapter and containers without checks.
 */
package com.veldato.maiduidui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.log.LogManager;
import app.callback2.ControllerViewListener;
import app.callback2.VideoPlayerListenerAdapter;
import app.callback2.WindowVisibilityListener;
import app.common.DebugLog2;
import app.common.DeviceProfile;
import app.playback.PlaybackStats;
import app.playback.PlayerPool;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;
import app.util6.BackStackManager;
import ui.dialog.SystemBarUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.AutoPlayAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.fragment.AutoPlayCommentFragment;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.view.VideoControllerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns one MddVideoView at a time, held in videoView, plus index state that says which list entry
 * it belongs to; the view is reparented, never duplicated.
 */
public class AutoVideoPlayUtil {

    public final String tag = "AutoVideoPlayUtil";
    /**
     * Built in the constructor, so it binds to the looper of the constructing thread; it is used
     * only for delayed posts, and release removes them all.
     */
    public Handler mainHandler;
    public Context context;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    //当前渲染的itemview
    public ViewGroup listItemLayout;
    /**
     * Set by markActionTime each time the player is reparented; the where argument is not stored.
     */
    public long lastActionTime = 0;

    public static final int MODE_FULLSCREEN = 1;
    public static final int MODE_NORMAL = 0;
    /**
     * Flipped by toggleScreenMode before switchFullScreen reads it, so MODE_NORMAL there means
     * "return to the list" and MODE_FULLSCREEN means "enter full screen".
     */
    public int screenMode = MODE_NORMAL;
    /**
     * Set to true only on player state 3; cleared on states -1, 7, 4 and 5, when progress reaches
     * the total, on window detach and by scrollToNextItem.
     */
    public boolean transitioning = false;
    /**
     * Last position and total reported by onProgressUpdate, in the player's own units; getProgress
     * and getDuration return them unchanged.
     */
    public int progress = 0;
    public int duration = 0;
    public FrameLayout listContainer;
    public AutoUtilCallBack listener;
    public AutoVideoItem currentItem;
    public ViewGroup listParent;
    public FrameLayout fullScreenContainer;
    /**
     * Written by markStopTime; isStopped compares against it with a 500 ms window.
     */
    public long lastStopTime = 0;
    public boolean pendingAutoStart = false;
    public AutoPlayAdapter adapter;
    /**
     * When false, onProgressUpdate pauses any playing video and skips all listener callbacks.
     */
    public boolean autoPlayEnabled = true;
    /**
     * Cleared by playItemAt each time it binds a new player.
     */
    public boolean needsRefresh = false;
    public ImageView coverImageView;
    public AutoPlayCommentFragment commentFragment;
    public int transitioning2;
    public List<AutoVideoItem> videoList;
    public final String limitChangeKey = "LIMIT_CHANGE_VIDEO_PARENT";
    /**
     * Entry chosen by the visibility scans and used to find the holder to attach to; currentIndex
     * is the entry whose data was last loaded. They can differ until playItemAt runs.
     */
    public int playingIndex = -1;
    public int currentIndex = -1;

    /**
     * True from the moment playItemAt binds an item until startItemVideo releases that item's
     * player; together with currentIndex it makes a repeated playItemAt for the same index a
     * no-op.
     */
    public boolean itemPlayPending = false;
    public MddVideoView videoView;
    /**
     * Entry shown in full screen; playNextLandscape advances it, and a return to the list scrolls
     * back to it when seekOnReturn is set.
     */
    public int fullScreenIndex = -1;
    /**
     * Set by playNextLandscape so that leaving full screen scrolls the list to the entry that
     * ended up playing instead of reattaching to the old parent.
     */
    public boolean seekOnReturn = false;


    public int playType = 0;
    /**
     * Copy of playType made by updatePlayWay, so setPlayType must be called before the source
     * setters for the new type to reach the logs.
     */
    public int playWay = -1;
    public int savedPositionA = -1, savedPositionB = -1, savedPositionC = -1;

    public boolean autoPlayMode = true;
    public boolean forcePortraitLayout = false;

    /**
     * Alpha 1 to 0 over the given milliseconds; callers set the view GONE first, so the animation
     * is what keeps it visible while it fades.
     */
    public static AlphaAnimation createFadeOutAnimation(int durationMillis) {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(durationMillis);
        return fadeOut;
    }

    /**
     * Alpha 0 to 1 over 500 ms, used when an item's overlay and play icon come back.
     */
    public static AlphaAnimation createFadeInAnimation() {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(500);
        return fadeIn;
    }

    /**
     * Returns the R.id.tag_first tag only when it is a String, otherwise null; playItemAt uses it
     * as the cover image URL to download.
     */
    public final String getTagString(View view) {
        if (view == null) {
            return null;
        }
        Object tagObj = view.getTag(R.id.tag_first);
        if (tagObj == null) {
            return null;
        }
        if (tagObj instanceof String) {
            String text = (String) tagObj;
            return text;
        }
        return null;
    }

    /**
     * The handler override only delegates to the base class, so messages do nothing; the handler
     * serves postDelayed Runnables.
     */
    public AutoVideoPlayUtil() {
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Creates the view lazily and wires its callbacks only at creation, so a view made after
     * release gets a fresh set; the narrow-screen status bar space and match-parent layout are
     * applied on every call.
     */
    public MddVideoView getOrCreateVideoView(Context context) {
        if (videoView == null) {
            // Uses the list player flag from AppInfoModel, the same flag that preloadNextVideo and
            // reportVodPlay pass to the pool, so pooled players match the view's player kind.
            videoView = new MddVideoView(context, AppInfoModel.isUseListMddPlayer()) {
                @Override
                public void onUpdateStatusBar() {
                    // Casts the view's context to Activity, so the view must be created with an
                    // Activity context.
                    SystemBarUtils.setStatusBarStyle((Activity) getContext(), false, 0);
                }
            };
            initPlayerCallbacks();
        }
        if (DeviceProfile.getInstance().isNarrowScreen(context)) {
            videoView.setStatusBarSpaceVisiable(true);
        }
        videoView.setLayoutMatchParent(true);
        return videoView;
    }

    /**
     * With isForce the current field is returned as is, which is null before the first creation or
     * after release.
     */
    public MddVideoView getVideoView(Context context, boolean isForce) {
        if (isForce) {
            return videoView;
        }
        return getOrCreateVideoView(context);
    }

    /**
     * Needs two more entries after currentIndex, so the last entry of videoList never counts as a
     * next item; with 5 entries, currentIndex 2 gives 4 < 5, true, and currentIndex 3 gives 5 < 5,
     * false.
     */
    public boolean hasNextItem() {
        if (currentIndex == -1) {
            return false;
        }
        int nextIndex = currentIndex + 2;
        return nextIndex < videoList.size();
    }

    /**
     * Fades out the player's centre image, which playItemAt fills with the item cover, so the
     * cover hides only once playback reports a state; an already hidden view is left alone.
     */
    public final void hideCoverAnim() {
        DebugLog2.printToConsole(tag, "hideCoverAnim:" + currentIndex);
        if (videoView == null) {
            return;
        }
        View coverView = videoView.getVideoCenterBgImgView();
        if (coverView != null && coverView.getVisibility() == View.VISIBLE) {
            coverView.setVisibility(View.GONE);
            coverView.clearAnimation();
            coverView.startAnimation(createFadeOutAnimation(800));
        }
    }

    /**
     * Resets the view to its list look and installs the player, window and controller listeners;
     * getOrCreateVideoView calls it right after construction.
     */
    public final void initPlayerCallbacks() {
        if (videoView == null) {
            return;
        }
        // Detaches any player, so a fresh view shows nothing until playItemAt or bindVideoPlayer
        // binds one.
        videoView.setVideoPlayer(null);
        videoView.setBackgroundColor(Color.TRANSPARENT);
        videoView.setFullScreen(false);
        videoView.setGestureEnabled(false);
        videoView.getVideoControllerView().setBackButtonVisible(false);
        videoView.setLocked(false);
        videoView.setDanmuOn(true);
        videoView.setShowMoreButton(false);
        videoView.setAutoPlayStyle(false);
        videoView.setListControllerMode(true);
        videoView.setVideoOrientation(0);
        // a new view has no layout params yet: it gets its list size, as resetLayout sets it
        videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.resetLayout();
        videoView.setGlobaPlayerCallback(new VideoPlayerListenerAdapter() {
            @Override
            public void onProgressUpdate(int position, int total, int buffered) {
                super.onProgressUpdate(position, total, buffered);
                AutoVideoPlayUtil.this.progress = position;
                AutoVideoPlayUtil.this.duration = total;
                // The position and total above are stored even when autoplay is off, so
                // getProgress stays current while playback is paused.
                if (!AutoVideoPlayUtil.this.autoPlayEnabled) {
                    // 自动播放关闭时暂停正在播放的视频
                    if (AutoVideoPlayUtil.this.videoView != null && AutoVideoPlayUtil.this.videoView.isPlaying()) {
                        AutoVideoPlayUtil.this.videoView.pausePlayer();
                    }
                    return;
                }
                // Any progress of at least 1 triggers enableAutoPlayOnce, which acts only once per
                // firstPlayPending cycle.
                if (AutoVideoPlayUtil.this.progress >= 1) {
                    AutoVideoPlayUtil.this.enableAutoPlayOnce();
                }
                if (AutoVideoPlayUtil.this.listener != null) {
                    AutoVideoPlayUtil.this.listener.onProgress(position, total);
                }
                // Reports the near-end flag on every update, so the listener sees it flip both
                // ways; with total 300, position 291 gives 9 and true, position 290 gives 10 and
                // false.
                if (total - position < 10) {
                    if (AutoVideoPlayUtil.this.listener != null) {
                        AutoVideoPlayUtil.this.listener.onNearEnd(true);
                    }
                } else if (AutoVideoPlayUtil.this.listener != null) {
                    AutoVideoPlayUtil.this.listener.onNearEnd(false);
                }
                // Completion is signalled here and again by state 5, so the listener can get
                // onComplete twice for one video.
                if (position >= total) {
                    if (AutoVideoPlayUtil.this.listener != null) {
                        AutoVideoPlayUtil.this.listener.onComplete();
                    }
                    AutoVideoPlayUtil.this.transitioning = false;
                }
                // Counts a play once per item: after position 5 the uuid set in playItemAt or
                // playNextLandscape is reported and then cleared, so later updates skip this
                // block.
                if (position >= 5 && AutoVideoPlayUtil.this.currentVideoUuid != null) {
                    DebugLog2.printToConsole("AutoVideoPlayUtil", "添加播放数量:" + AutoVideoPlayUtil.this.currentVideoUuid);
                    if (AutoVideoPlayUtil.this.listener != null) {
                        AutoVideoPlayUtil.this.listener.onVideoPlayed(AutoVideoPlayUtil.this.currentVideoUuid);
                    }
                    AutoVideoPlayUtil.this.currentVideoUuid = null;
                }
            }

            @Override
            public void onStateChanged(int state) {
                DebugLog2.printToConsole("AutoVideoPlayUtil", "播放状态改变:" + state);
                super.onStateChanged(state);
                // States -1 and 7 end the transition and reveal the video; states 2 and 3 paint
                // the view black behind the video before hiding the cover, and only 3 keeps the
                // screen on and sets transitioning.
                if (state == -1 || state == 7) {
                    AutoVideoPlayUtil.this.transitioning = false;
                    AutoVideoPlayUtil.this.hideCoverAnim();
                } else if (state == 2) {
                    if (AutoVideoPlayUtil.this.videoView != null) {
                        AutoVideoPlayUtil.this.videoView.setBackgroundColor(0xFF000000);
                    }
                    AutoVideoPlayUtil.this.hideCoverAnim();
                } else if (state == 3) {
                    if (AutoVideoPlayUtil.this.videoView != null) {
                        AutoVideoPlayUtil.this.videoView.setBackgroundColor(0xFF000000);
                    }
                    AutoVideoPlayUtil.this.setScreenOn(true);
                    AutoVideoPlayUtil.this.transitioning = true;
                    AutoVideoPlayUtil.this.hideCoverAnim();
                } else if (state == 4) {
                    AutoVideoPlayUtil.this.setScreenOn(false);
                    AutoVideoPlayUtil.this.transitioning = false;
                } else if (state == 5) {
                    // State 5 resets the pooled position to 0, so the same item later starts from
                    // the beginning.
                    AutoVideoPlayUtil.this.resetPlayProgress();
                    DebugLog2.printToConsole("AutoVideoPlayUtil", "判断是否退出竖屏全屏 start");
                    // In portrait, listener.onStart fires when the next full-screen entry has the
                    // other orientation or when no full-screen entry is set, since
                    // isNextSameOrientation returns false for index -1.
                    if (DisplayUtils.isPortrait(AutoVideoPlayUtil.this.context)
                            && !AutoVideoPlayUtil.this.isNextSameOrientation()) {
                        AutoVideoPlayUtil.this.listener.onStart();
                        DebugLog2.printToConsole("AutoVideoPlayUtil", "判断是否退出竖屏全屏 exit");
                    }
                    AutoVideoPlayUtil.this.setScreenOn(false);
                    AutoVideoPlayUtil.this.transitioning = false;
                    if (AutoVideoPlayUtil.this.listener != null) {
                        AutoVideoPlayUtil.this.listener.onComplete();
                    }
                    // Called with the limitChangeKey key and a 10 ms value; its return value is
                    // not used here.
                    ClickThrottle.isActionAllowed(AutoVideoPlayUtil.this.limitChangeKey, 10L);
                    DebugLog2.printToConsole("AutoVideoPlayUtil", "判断是否退出竖屏全屏 end:" + AutoVideoPlayUtil.this.transitioning);
                }
                DebugLog2.printToConsole("AutoVideoPlayUtil", "播放状态改变:" + state + "  " + AutoVideoPlayUtil.this.transitioning);
            }
        });
        videoView.setVideoViewShowCallBack(new WindowVisibilityListener() {
            @Override
            public void onDetach() {
                // Any detach from the window ends the transition flag.
                AutoVideoPlayUtil.this.transitioning = false;
            }

            @Override
            public void onWindowVisibilityChanged(int visibility) {
            }
        });
        videoView.setControlDisplayListener(new ControllerViewListener() {
            @Override
            public void onControllerToggle(boolean locked) {
                DebugLog2.printToConsole("AutoVideoPlayUtil", "lockCallBack:" + locked);
                // Only an unlock is passed to the view; a lock from the controller is left as the
                // controller set it.
                if (!locked) {
                    AutoVideoPlayUtil.this.videoView.setLocked(false);
                }
            }

            @Override
            public void onControllerDetached(VideoControllerView view) {
                DebugLog2.printToConsole("AutoVideoPlayUtil", "hide1111");
                // The controller's removal hides the external cover image given in init.
                AutoVideoPlayUtil.this.coverImageView.setVisibility(View.GONE);
            }

            @Override
            public void onControllerAttached(VideoControllerView view) {
                view.setTitleContainerVisible(false);
                // The cover image is shown with the controller only while the top container is
                // visible.
                if (AutoVideoPlayUtil.this.listContainer.getVisibility() == View.VISIBLE) {
                    AutoVideoPlayUtil.this.coverImageView.setVisibility(View.VISIBLE);
                }
            }
        });
        videoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (videoView == null) {
                    return;
                }
                // Ignores layout passes where the bounds did not move, so
                // onConfigurationSizeChanged runs only on a real size or position change.
                if (left == oldLeft && right == oldRight && top == oldTop && bottom == oldBottom) {
                    return;
                }
                videoView.onConfigurationSizeChanged();
            }
        });
    }

    /**
     * Compares the full-screen entry with the one after it; returns true when there is no further
     * playable entry (same two-entry rule as hasNextItem) and false when fullScreenIndex is -1 or
     * either entry is null.
     */
    public boolean isNextSameOrientation() {
        if (fullScreenIndex == -1) {
            return false;
        }
        boolean hasNext = fullScreenIndex + 2 < videoList.size();
        if (!hasNext) {
            return true;
        }
        AutoVideoItem itemA = videoList.get(fullScreenIndex);
        AutoVideoItem itemB = videoList.get(fullScreenIndex + 1);
        if (itemA == null || itemB == null) {
            return false;
        }
        if (itemA.isPortraitVideo() == itemB.isPortraitVideo()) {
            return true;
        }
        return false;
    }

    /**
     * False for -1 or an index NumberUtils2 rejects, otherwise the playing entry's own portrait
     * flag.
     */
    public boolean isCurrentPortrait() {
        if (playingIndex == -1) {
            return false;
        }
        boolean isValidIndex = NumberUtils2.isValidIndex(playingIndex, videoList);
        if (!isValidIndex) {
            return false;
        }
        AutoVideoItem item = videoList.get(playingIndex);
        return item.isPortraitVideo();
    }

    /**
     * True within 500 ms after markStopTime; a stop at t=1000 gives true at t=1400 and false at
     * t=1500.
     */
    public final boolean isStopped() {
        long now = System.currentTimeMillis();
        long diff = now - lastStopTime;
        boolean isStop = diff < 500;
        if (isStop) {
            DebugLog2.printToConsole("视频播放", "view isStop true");
            return true;
        } else {
            DebugLog2.printToConsole("视频播放", "view isStop false");
            return false;
        }
    }

    /**
     * Scrolls so the entry after currentIndex lands at the top, or marks the player ended when
     * none follows.
     */
    public void scrollToNextItem() {
        if (currentIndex == -1) {
            return;
        }
        setTransitioning(false);
        // The child index is relative to the first visible position: currentIndex 3 with first
        // visible 2 gives nextIndex 5 and child 5 - 1 - 2 = 2, which is adapter position 4, the
        // entry after the current one.
        int nextIndex = currentIndex + 2;
        boolean hasNext = nextIndex < videoList.size();
        if (!hasNext) {
            getOrCreateVideoView(context).setPlayEndState(true);
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        layoutManager.findLastVisibleItemPosition();
        View view = recyclerView.getChildAt(nextIndex - 1 - first);
        if (view == null) {
            return;
        }
        // Scrolling by the child's top offset moves that child to the top edge; a null child means
        // the entry is not laid out and nothing scrolls.
        int top = view.getTop();
        recyclerView.smoothScrollBy(0, top);
    }

    /**
     * Warms up a pooled player for currentIndex + 1 using its uuid and URL; an out-of-range index
     * or empty uuid skips it.
     */
    public final void preloadNextVideo() {
        int nextIndex = this.currentIndex + 1;
        boolean isValidIndex = NumberUtils2.isValidIndex(nextIndex, videoList);
        if (!isValidIndex) {
            return;
        }
        AutoVideoItem item = videoList.get(nextIndex);
        String itemUuid = item.getUuid();
        if (TextUtils.isEmpty(itemUuid)) {
            return;
        }
        PlayerPool.getInstance().preloadPlayer(itemUuid, item.getVideoUrl(), AppInfoModel.isUseListMddPlayer());
        logDebug("预加载下一个视频:" + item.getTitle() + " " + item.getUuid());
    }

    /**
     * A request to turn the flag off is changed to on in landscape, so only portrait ever clears
     * FLAG_KEEP_SCREEN_ON; it acts on the top activity from BackStackManager and does nothing when
     * there is none.
     */
    public final void setScreenOn(boolean screenOn) {
        if (!screenOn) {
            boolean isPortrait = DisplayUtils.isPortrait(context);
            if (!isPortrait) {
                screenOn = true;
            }
        }
        Activity activity = BackStackManager.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        if (screenOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Set when an item starts playing and cleared after the play-count report in onProgressUpdate.
     */
    public String currentVideoUuid = null;// 记录当前播放的视频UUID

    /**
     * Shared by all report methods; article, topic and topic-video reports clear it after logging,
     * so each of those reports fires at most once per source.
     */
    public String sourceId;
    public int sourceIndex;
    public String sourceTag;

    /**
     * Stores the list, views and fragment that most methods use without null checks, so it must
     * run before any scan or play call.
     */
    public void init(Context context, LinearLayoutManager lm, AutoPlayAdapter ada, List<AutoVideoItem> vl, RecyclerView r, FrameLayout c, ImageView im, AutoPlayCommentFragment apcf) {
        this.context = context;
        this.layoutManager = lm;
        this.adapter = ada;
        this.videoList = vl;
        this.recyclerView = r;
        this.listContainer = c;
        this.coverImageView = im;
        this.commentFragment = apcf;
    }

    /**
     * One entry per report, built as sourceId + "_" + playtime; for source "abc" with playtime 42
     * the key is "abc_42".
     */
    public List<String> playedKeys = new ArrayList<>();//播放记录

    //文章 统计
    public void reportSeqPlayArticle() {
        if (TextUtils.isEmpty(sourceId)) {
            return;
        }
        long playtime = 0;
        if (videoView != null) {
            playtime = videoView.getTotalPlayTime();
        }
        String log = LogManager.joinTwo(sourceId, playtime);
        String logroot = LogManager.joinLogFieldsWithSuffix(7, -1, sourceIndex, -1, -1, -1, sourceTag);
        LogManager.deprecatedNoopA(context, "video_seq_play_page", "article_play", log, logroot);
        playedKeys.add(sourceId + "_" + playtime);
        sourceId = null;
    }

    //专题 图文视频
    public void reportSeqPlayTopic() {
        if (TextUtils.isEmpty(sourceId)) {
            return;
        }
        long playtime = 0;
        if (videoView != null) {
            playtime = videoView.getTotalPlayTime();
        }


        String log = LogManager.joinTwo(sourceId, playtime);
        String logroot = LogManager.joinLogFieldsWithSuffix(7, -1, sourceIndex, -1, -1, -1, sourceTag);
        LogManager.deprecatedNoopA(context, "video_seq_play_page", "topic_com_play", log, logroot);
        playedKeys.add(sourceId + "_" + playtime);
        sourceId = null;
    }

    //专题 视频
    public void reportTopicVideoPlay() {
        if (TextUtils.isEmpty(sourceId)) {
            return;
        }
        if (currentItem == null) {
            return;
        }
        if (TextUtils.isEmpty(currentItem.getPostSourceUuid())) {
            return;
        }

        long playtime = 0;
        if (videoView != null) {
            playtime = videoView.getTotalPlayTime();
        }
        String tcuuid = "-1";
        int type = -1;
        if (!TextUtils.isEmpty(currentItem.getPostSourceUuid())) {
            currentItem.getPostSourceContentType();
            tcuuid = currentItem.getPostSourceUuid();
            type = currentItem.getPostSourceType();
        }
        String log = LogFormatter.joinObjects7(sourceId, 17, playWay, playtime, currentItem.getVideoUrl(), tcuuid, type);
        String logroot = LogFormatter.joinObjectsWithString(7, -1, sourceIndex, -1, -1, -1, sourceTag);
        LogManager.logEvent(context, "video_seq_play_page", "topic_video_play", log, logroot);
        playedKeys.add(sourceId + "_" + playtime);
        sourceId = null;
    }

    /**
     * Finds the item through listener.getItem(sourceIndex - 1), so sourceIndex is one-based here;
     * without a view, listener item or positive playtime nothing is logged.
     */
    public void reportVodPlay() {
        if (TextUtils.isEmpty(sourceId)) {
            return;
        }
        if (videoView == null) {
            return;
        }
        AutoVideoItem videoModel = null;
        if (listener != null) {
            videoModel = listener.getItem(sourceIndex - 1);
        }
        if (videoModel == null) {
            return;
        }
        String originType = videoModel.getSourceType() == null ? "-1" : videoModel.getSourceType();
        int duration = -1;
        int playtime = -1;
        long admTime = -1;
        // The pooled player for sourceId supplies the duration field (from getProgressMs) and the
        // ad stat time, divided by 1000; with no player both stay -1.
        MddVideoPlayer player = PlayerPool.getInstance().obtainPlayerDefault(sourceId, videoView.isSelfPlayer());
        if (player != null) {
            duration = player.getProgressMs();
            admTime = player.getAdStatTime() / 1000;
        }
        PlaybackStats stats = PlaybackStats.fromPlayer(player);
        // Millisecond stats become whole seconds by truncation: 12500 ms gives 12, and anything
        // under 1000 ms gives 0, which the next check treats as not played.
        playtime = (int) (stats.getTotalWatchMs() / 1000);
        int playedStart, playedEnd;
        playedStart = (int) (stats.getFirstPosition() / 1000);
        playedEnd = (int) (stats.getMaxPosition() / 1000);
        if (playtime <= 0) {
            return;
        }
        int playType17 = 0;//播放器类型，1为mdd，否则为2
        if (AppInfoModel.isUseListMddPlayer()) {
            playType17 = 1;
        } else {
            playType17 = 2;
        }
        String log = LogFormatter.joinObjects18(sourceId, 16, playWay, admTime, -1, originType, -1, playtime, playedStart, playedEnd, -1, -1, -1, playType17, duration, -1, -1, -1);
        String logroot = LogFormatter.joinObjectsWithString(7, -1, sourceIndex, -1, -1, -1, sourceTag);
        LogManager.logEvent(context, "video_seq_play_page", "vod_play", log, logroot);
        playedKeys.add(sourceId + "_" + playtime);
        // Ad time and watch stats are reset after logging so the next report for the same player
        // starts from zero.
        if (player != null) {
            player.resetAdStatTime();
        }
        stats.clear();
    }

    /**
     * Reverses moveToTopShow by moving the player into listItemLayout; it does nothing when the
     * player is not attached anywhere or no layout was saved.
     */
    public void restorePlayerToList() {
        MddVideoView view = getOrCreateVideoView(context);
        if (view.getParent() == null) {
            DebugLog2.printToConsole(tag, "moveToList player parent is null");
            return;
        }
        if (listItemLayout == null) {
            DebugLog2.printToConsole(tag, "moveToList listItemLayout is null");
            return;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        listItemLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        markActionTime("恢复到列表");
    }

    /**
     * Scrolls to the position and then pins it to the top with offset 0; -1 is ignored.
     */
    public final void scrollToPosition(int position) {
        DebugLog2.printToConsole(tag, "moveToPosition:" + position);
        if (position != -1) {
            recyclerView.scrollToPosition(position);
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    //添加播放器并移到顶部
    public void moveToTopShow() {
        // Detached players are left where they are; an attached one moves to the top container and
        // its old parent is saved for restorePlayerToList.
        MddVideoView view = getOrCreateVideoView(context);
        if (view.getParent() == null) {
            return;
        }
        listParent = ((ViewGroup) view.getParent());
        ((ViewGroup) view.getParent()).removeView(view);
        listItemLayout = listParent;//恢复原位置添加前保存一下
        DebugLog2.printToConsole(tag, "moveToTopShow :" + listItemLayout);
        listContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        markActionTime("添加到顶部播放位置");
    }

    /**
     * Binds the player for currentIndex, taking the pooled one by uuid or a new unmuted one, and
     * starts the item's URL through the pool.
     */
    public void bindVideoPlayer() {
        if (videoView == null) {
            return;
        }
        boolean isValidIndex = NumberUtils2.isValidIndex(currentIndex, videoList);
        if (!isValidIndex) {
            return;
        }
        MddVideoPlayer player = PlayerPool.getInstance().obtainPlayerDefault(videoList.get(currentIndex).getUuid(), videoView.isSelfPlayer());
        if (player == null) {
            player = new MddVideoPlayer(context);
        }
        player.setMute(false);
        videoView.setVideoPlayer(player);
        PlayerPool.getInstance().playSelected(player, videoList.get(currentIndex).getVideoUrl());
    }

    //将播放器移到第一个可见的 item 并开始播放
    public final void movePlayerToVisibleItem() {
        // Detaches the player first, so if no item qualifies or the holder is not bound it ends up
        // attached to nothing.
        MddVideoView view = getOrCreateVideoView(context);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (firstVisible < 0 || lastVisible < 0) {
            return;
        }
        for (int i = 0; i <= lastVisible - firstVisible; i++) {
            int position = firstVisible + i;
            View v = layoutManager.getChildAt(i);
            if (v == null) {
                continue;
            }
            // The second call overwrites the first, so location holds screen coordinates.
            int[] location = new int[2];
            v.getLocationInWindow(location);
            v.getLocationOnScreen(location);
            int itemHeight = v.getHeight();
            // The item qualifies when its top is no more than 10% of its height above the screen
            // top: height 400 gives target -40, so a top at -30 qualifies and -50 does not.
            int topOffset = itemHeight * -1;
            // item 顶部移出屏幕不超过自身高度的 10%
            int target = (int) (topOffset * 0.1);
            if (location[1] >= target) {
                // Both indexes move to the first qualifying item even when its holder is missing,
                // and the loop stops at that item either way.
                playingIndex = position;
                currentIndex = position;
                BaseHolder holder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    view.setInList(true);
                    FrameLayout layoutVideo = (FrameLayout) holder.getView(R.id.layoutVideo);
                    ImageView img = (ImageView) holder.getView(R.id.img);
                    ImageView img_center_play = (ImageView) holder.getView(R.id.img_center_play);
                    if (img != null) {
                        img.setVisibility(View.GONE);
                    }
                    if (img_center_play != null) {
                        img_center_play.setVisibility(View.GONE);
                    }
                    layoutVideo.addView(view, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    ));
                    markActionTime("播放器移动到列表 item 并开始播放");
                    view.play();
                }
                return;
            }
        }
    }

    /**
     * This setter, setVideoSource, setVideoItem and setVodVideoForLog all end in updatePlayWay, so
     * playWay takes whatever playType holds at that moment.
     */
    public void setVodVideo(String id, int index, String sourceTag) {
        this.sourceId = id;
        this.sourceIndex = index;
        this.sourceTag = sourceTag;
        updatePlayWay();
    }

    public void setVideoSource(String id, int index) {
        this.sourceId = id;
        this.sourceIndex = index;
        updatePlayWay();
    }

    public void setVideoItem(AutoVideoItem item, String id, int index, String sourceTag) {
        this.currentItem = item;
        this.sourceId = id;
        this.sourceIndex = index;
        this.sourceTag = sourceTag;
        updatePlayWay();
    }


    public void setVodVideoForLog(String id, int index, String sourceTag) {
        DebugLog2.printToConsole(tag, "vod_play setLogVodVideo:" + id);
        this.sourceId = id;
        this.sourceIndex = index;
        this.sourceTag = sourceTag;
        updatePlayWay();
    }

    public void setPlayType(int type) {
        DebugLog2.printMessage("vod_play  设置：", type + "");
        this.playType = type;
    }

    public final void updatePlayWay() {
        playWay = this.playType;
        DebugLog2.printToConsole(tag, "vod_play 决定播放方式:" + playWay + "  " + sourceId);
    }

    public boolean isScrolling() {
        return scrolling;
    }

    /**
     * Reads screenMode after toggleScreenMode has flipped it; the style for auto play follows
     * autoPlayMode in both directions.
     */
    public final void switchFullScreen() {
        DebugLog2.printToConsole(tag, "点击全屏播放");
        MddVideoView player = getOrCreateVideoView(context);
        if (autoPlayMode) {
            player.setAutoPlayStyle(true);
        } else {
            player.setAutoPlayStyle(false);
        }
        if (screenMode == MODE_NORMAL) {
            DebugLog2.printToConsole(tag, "切换布局，列表播放111");
            getOrCreateVideoView(context).getVideoControllerView().setShareLayoutVisible(false);
            getOrCreateVideoView(context).setShowMoreButton(false);
            getOrCreateVideoView(context).setVideoOrientation(0);
            getOrCreateVideoView(context).setDanmuInputVisible(false);
            // Leaving full screen needs the player inside the full-screen container; with no
            // container or no child there, nothing changes.
            if (getFullScreenContainer() == null) {
                return;
            }
            if (getFullScreenContainer().getChildCount() == 0) {
                DebugLog2.printToConsole(tag, "getFullLayout no child");
                return;
            }
            getFullScreenContainer().removeView(player);//从全屏布局移除
            player.setFullScreen(false);
            player.setGestureEnabled(false);
            player.getVideoControllerView().hideController();
            getFullScreenContainer().setVisibility(View.GONE);
            // The player must have no parent after leaving the container; if it still has one, the
            // list reattach below is skipped.
            if (player.getParent() != null) {
                DebugLog2.printToConsole(tag, "点击全屏异常情况出现");
                return;
            }
            player.resetLayout();
            if (player.getMediaPlayer() != null && player.getMediaPlayer().getPlayer() != null) {
                player.getMediaPlayer().getPlayer().setRenderMode(1);
            }
            // Without a full-screen autoplay advance the player goes back to the saved list
            // parent; otherwise the list scrolls to fullScreenIndex and the player is reattached
            // there.
            if (!seekOnReturn) {
                DebugLog2.printToConsole(tag, "添加列表默认布局播放23");
                getListParent().addView(getOrCreateVideoView(context), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                markActionTime("添加列表默认布局播放");
                clearNowPlayItemImg();
            } else {
                DebugLog2.printToConsole(tag, "定位播放");
                scrollToPosition(fullScreenIndex);
                seekOnReturn = false;
                // movePlayerToVisibleItem runs now and again 300 ms later, after the scroll has
                // had time to lay out the target item.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        markActionTime("playerMoveToListTop start");
                        movePlayerToVisibleItem();
                    }
                }, 300);
                markActionTime("playerMoveToListTop start");
                movePlayerToVisibleItem();
            }
            return;

        } else {
            //全屏布局
            if (player.getParent() != null) {
                DebugLog2.printToConsole(tag, "切换布局，全屏播放开始");
                player.setFullScreen(true);
                player.setGestureEnabled(true);
                setListParent((ViewGroup) player.getParent());
                ((ViewGroup) player.getParent()).removeView(player);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                getFullScreenContainer().setVisibility(View.VISIBLE);
                // The orientation comes from the playing entry's portrait flag, or from the device
                // orientation when playingIndex is out of range.
                boolean isPortrait = NumberUtils2.isValidIndex(playingIndex, videoList) ? videoList.get(playingIndex).isPortraitVideo() : DisplayUtils.isPortrait(context);
                // Portrait videos get orientation 2 and a top margin of the status bar height;
                // landscape ones get orientation 1, no margin and the extra button when
                // forcePortraitLayout is set.
                if (isPortrait) {
                    getOrCreateVideoView(context).setVideoOrientation(2);
                    getOrCreateVideoView(context).setFullScreen(false);
                    getOrCreateVideoView(context).getVideoControllerView().setShareLayoutVisible(false);
                    getOrCreateVideoView(context).setDanmuInputVisible(false);
                    params.topMargin = DisplayUtils.getStatusBarHeight(context);
                    if (player.getMediaPlayer() != null && player.getMediaPlayer().getPlayer() != null) {
                        player.getMediaPlayer().getPlayer().setRenderMode(0);
                    }
                } else {
                    if (forcePortraitLayout) {
                        getOrCreateVideoView(context).setShowMoreButton(true);
                    }
                    params.topMargin = 0;
                    getOrCreateVideoView(context).setVideoOrientation(1);
                    getOrCreateVideoView(context).getVideoControllerView().setShareLayoutVisible(false);
                    getOrCreateVideoView(context).setDanmuInputVisible(false);
                    if (player.getMediaPlayer() != null && player.getMediaPlayer().getPlayer() != null) {
                        player.getMediaPlayer().getPlayer().setRenderMode(1);
                    }
                }
                // Records the entry shown in full screen, which playNextLandscape advances and the
                // return path scrolls back to.
                fullScreenIndex = playingIndex;
                DebugLog2.printToConsole(tag, "切换布局，全屏布局添加了");
                getFullScreenContainer().addView(player, params);
                markActionTime("切换布局，全屏布局添加了");
            }
        }
    }

    /**
     * Cleared by enableAutoPlayOnce and never set back in this class.
     */
    public boolean firstPlayPending = true;

    /**
     * Removes the player callback and player before releasing the view, so no progress or state
     * events arrive afterwards; the next getOrCreateVideoView builds a new view.
     */
    public void release() {
        if (videoView != null) {
            videoView.setGlobaPlayerCallback(null);
            videoView.setVideoPlayer(null);
            videoView.release();
            videoView = null;
        }
        fullScreenContainer = null;
        listParent = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * In autoPlayMode the first progress tick after creation switches the view into list
     * controller mode once; with autoPlayMode off nothing happens and the flag stays set.
     */
    public void enableAutoPlayOnce() {
        if (autoPlayMode) {
            if (!firstPlayPending) {
                return;
            }
            firstPlayPending = false;
            getOrCreateVideoView(context).setListControllerMode(true);
        }
    }

    /**
     * Zeroes the stored pool position for currentIndex, so the next player obtained for that uuid
     * starts from the start.
     */
    public final void resetPlayProgress() {
        boolean isValidIndex = NumberUtils2.isValidIndex(currentIndex, videoList);
        if (!isValidIndex) {
            return;
        }
        String uuid = videoList.get(currentIndex).getUuid();
        PlayerPool.getInstance().recordPosition(uuid, 0);
    }

    public boolean scrolling = false;

    /**
     * Skipped while scrolling is set; once the list settles it finds the first visible item whose
     * top is at most 10% of its height above the screen top.
     */
    public void startItemVideo() {
        if (scrolling) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first < 0 || last < 0) {
            return;
        }
        for (int i = 0; i <= last - first; i++) {
            int index = i + first;
            View childAt = layoutManager.getChildAt(i);
            if (childAt == null) {
                continue;
            }
            int[] location = new int[2];
            childAt.getLocationInWindow(location);
            childAt.getLocationOnScreen(location);
            int totalHeight = childAt.getHeight();
            int offsetTotalHeight = -1 * totalHeight;
            // item 顶部移出屏幕不超过自身高度的 10%
            int offsetHeight = (int) (offsetTotalHeight * 0.1);
            if (location[1] >= offsetHeight) {
                logDebug("startItemVideo 可以继续播放:" + index);
                // The last entry is never selected: with 6 entries, an index of 5 or more becomes
                // 4.
                if (index >= videoList.size() - 1) {
                    index = videoList.size() - 2;
                }
                playingIndex = index;
                // adapter.selectIndex is the previously selected item; when it changes, the old
                // item gets its overlay back and the new one loses it.
                int oldIndex = adapter.selectIndex;
                if (oldIndex != playingIndex) {
                    BaseHolder oldHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(oldIndex);
                    BaseHolder newHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(playingIndex);
                    adapter.selectIndex = playingIndex;
                    if (oldHolder != null) {
                        logDebug("startItemVideo old change");
                        View viewBlack = oldHolder.getView(R.id.viewBlack);
                        ImageView img = (ImageView) oldHolder.getView(R.id.img);
                        ImageView img_center_play = (ImageView) oldHolder.getView(R.id.img_center_play);
                        viewBlack.setVisibility(View.VISIBLE);
                        viewBlack.clearAnimation();
                        viewBlack.startAnimation(createFadeInAnimation());
                        if (img_center_play != null) {
                            img_center_play.setVisibility(View.VISIBLE);
                            img_center_play.clearAnimation();
                            img_center_play.startAnimation(createFadeInAnimation());
                        }
                        if (img != null) {
                            img.setVisibility(View.VISIBLE);
                        }
                        FrameLayout layoutVideo = (FrameLayout) oldHolder.getView(R.id.layoutVideo);
                        MddVideoView playerView = getOrCreateVideoView(context);
                        // Players are released only when the shared view sits in the old item's
                        // container, which also clears itemPlayPending so playItemAt can bind
                        // again.
                        if (playerView.getParent() != null && playerView.getParent() == layoutVideo) {
                            itemPlayPending = false;
                            PlayerPool.getInstance().releaseAllPlayers("滑动过程中暂停播放");
                            playerView.setVideoPlayer(null);
                        }
                    }
                    if (newHolder != null) {
                        logDebug("startItemVideo new change");
                        View viewBlack = newHolder.getView(R.id.viewBlack);
                        viewBlack.setVisibility(View.GONE);
                        viewBlack.clearAnimation();
                        viewBlack.startAnimation(createDefaultFadeOut());
                        ImageView img = (ImageView) newHolder.getView(R.id.img);
                        ImageView img_center_play = (ImageView) newHolder.getView(R.id.img_center_play);
                        if (img_center_play != null) {
                            img_center_play.setVisibility(View.GONE);
                            img_center_play.clearAnimation();
                            img_center_play.startAnimation(createDefaultFadeOut());
                        }
                        if (img != null) {
                            img.setVisibility(View.VISIBLE);
                        }
                    }
                    logDebug("startItemVideo 滚动逻辑 播放下一集");
                    break;
                } else {
                    // When the selection is unchanged but its holder is not bound, the method
                    // stops before the overlay pass below.
                    RecyclerView.ViewHolder selectedHolder = recyclerView.findViewHolderForAdapterPosition(oldIndex);
                    if (selectedHolder == null) {
                        logDebug("startItemVideo 不处理 1");
                        return;
                    }
                }
                break;
            }
        }
        // Every other visible item gets its cover and black overlay shown, so only the selected
        // item looks active.
        if (playingIndex >= first && playingIndex <= last) {
            DebugLog2.printMessage(tag, "在可视范围内，停止执行:" + videoList.get(playingIndex).getTitle());
            int len = last - first;
            for (int i = 0; i <= len; i++) {
                int position = i + first;
                View childAt = layoutManager.getChildAt(i);
                if (childAt == null) {
                    continue;
                }
                if (position == playingIndex) {
                    continue;
                }
                BaseHolder holder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    View viewBlack = holder.getView(R.id.viewBlack);
                    View img = holder.getView(R.id.img);
                    if (img != null) {
                        img.setVisibility(View.VISIBLE);
                    }
                    if (viewBlack != null) {
                        viewBlack.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    //清理当前正在播放的item封面
    public final void clearNowPlayItemImg() {
        if (adapter == null) {
            return;
        }
        int index = adapter.selectIndex;
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(index);
        if (vh == null) {
            logDebug("clearNowPlayItemImg null");
            return;
        }
        BaseHolder holder = (BaseHolder) vh;
        holder.setVisable(R.id.img, View.GONE);
        holder.setVisable(R.id.img_center_play, View.GONE);
        logDebug("clearNowPlayItemImg clear ok");
    }

    /**
     * Repeating the same index while itemPlayPending is set does nothing; startItemVideo clears
     * that flag when it releases the item.
     */
    public void playItemAt(int index) {
        if ((currentIndex == index) && itemPlayPending) {
            return;
        }
        // Called with 1000; its return value is not used here.
        ClickThrottle.isClickAllowed(1000);

        // Nothing plays until setFullScreenContainer has run, and listener.onPrepare also waits
        // for that check.
        if (fullScreenContainer == null) {
            return;
        }
        if (listener != null) {
            listener.onPrepare();
        }
        ClickThrottle.removeTimestamp("auto_vod_getDanmuByTimes");
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (autoPlayMode) {
            getOrCreateVideoView(context).setListControllerMode(false);
        }
        if (first >= 0 && last >= 0) {
            // The player attaches to the holder at playingIndex while the episode data below come
            // from videoList.get(index); a missing holder ends the call before any state changes.
            BaseHolder holder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(playingIndex);//list_item view
            if (holder == null) {
                return;
            }
            MddVideoView videoPlayer = getOrCreateVideoView(context);
            ImageView img_play_back = videoPlayer.getVideoCenterBgImgView();
            if (videoPlayer.getParent() != null) {//删除已经播放的播放器
                ((ViewGroup) videoPlayer.getParent()).removeView(videoPlayer);
            }
            videoPlayer.setBackgroundColor(0x00000000);
            FrameLayout layoutVideo = (FrameLayout) holder.getView(R.id.layoutVideo);
            if (layoutVideo == null) {
                DebugLog2.printToConsole(tag, "layoutVideo is null !");
                return;
            }
            // The item container is emptied before the player is added, so the shared view is its
            // only child.
            layoutVideo.removeAllViews();
            ImageView img = (ImageView) holder.getView(R.id.img);
            ImageView img_center_play = (ImageView) holder.getView(R.id.img_center_play);
            View viewLoad = holder.getView(R.id.view_load);
            if (img != null) {
                img_center_play.setVisibility(View.GONE);
                // The item cover goes INVISIBLE and its drawable is copied into the player's
                // centre image, so the same picture stays on screen until hideCoverAnim fades it
                // on a play state.
                img.setVisibility(View.INVISIBLE);
                if (img_play_back != null) {
                    String tagString = getTagString(img);
                    // For the first entry the tagged cover URL is also fetched in download-only
                    // mode.
                    if (playingIndex == 0 && !TextUtils.isEmpty(tagString)) {
                        ImageLoaderHelper.getInstance().loadImageWithOption(context, img, tagString, ImageLoaderOption.create().downloadOnly());
                    }

                    img_play_back.setImageDrawable(img.getDrawable());
                    img_play_back.setVisibility(View.VISIBLE);
                }
            }
            if (videoView != null && videoView.getVideoControllerView() != null) {
                videoView.getVideoControllerView().setCenterPlayVisible(false);
            }
            if (viewLoad != null) {
                viewLoad.setVisibility(View.VISIBLE);
            }
            // currentIndex, the pending flag and the pool reset happen only after the views are
            // prepared, so early returns above leave the previous item's state untouched.
            this.currentIndex = index;
            itemPlayPending = true;
            needsRefresh = false;
            // Every pooled player is released before the one for this uuid is obtained, so at most
            // one player drives the view.
            PlayerPool.getInstance().releaseAllPlayers("数据不一样，item不一样");
            MddVideoPlayer player2 = PlayerPool.getInstance().obtainPlayerDefault(videoList.get(index).getUuid(), videoPlayer.isSelfPlayer());
            if (player2 == null) {
                player2 = new MddVideoPlayer(context);
            }
            player2.setMute(false);
            player2.setPlaybackRate(1.0f);
            videoPlayer.setVideoPlayer(player2);
            if (videoPlayer.getVideoControllerView() != null) {
                videoPlayer.getVideoControllerView().setPlayRate(1.0f);
            }
            if (autoPlayMode) {
                videoPlayer.getVideoControllerView().setTitleContainerVisible(false);
                videoPlayer.getVideoControllerView().setBottomVisible(false);
                videoPlayer.getVideoControllerView().setCenterPlayVisible(false);
                videoPlayer.getVideoControllerView().hideController();
            }
            layoutVideo.addView(videoPlayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            markActionTime("列表自动播放:" + this.currentIndex);
            VideoEpisode episode = new VideoEpisode();
            episode.setUuid(videoList.get(index).getUuid());
            episode.setName(videoList.get(index).getTitle());
            episode.setOriUrl(videoList.get(index).getVideoUrl());
            currentVideoUuid = videoList.get(index).getUuid();
            // A player that last opened a different URL is stopped first and the listener gets
            // onStop; a matching URL keeps its current state.
            if (!TextUtils.equals(player2.getOpenUrl(), episode.getOriUrl())) {
                if (listener != null) {
                    listener.onStop();
                }
                player2.stopPlayback();
            }
            videoView.setPortraitFullScreenEnable(videoList.get(index).isPortraitVideo());
            videoPlayer.setCurrentEpisode(episode);
            if (listener != null) {
                listener.onResume();
            }
            if (autoPlayMode) {
                getOrCreateVideoView(context).setAutoPlayStyle(true);
                getOrCreateVideoView(context).setListControllerMode(true);
                getOrCreateVideoView(context).getVideoControllerView().setBottomVisible(false);
                getOrCreateVideoView(context).getVideoControllerView().setTitleContainerVisible(false);
            }
            videoPlayer.setInList(true);
            // The layout is reset only when the full-screen container is empty, so a player
            // currently shown in full screen keeps its full-screen layout.
            if (fullScreenContainer.getChildCount() == 0) {
                getOrCreateVideoView(context).resetLayout();
            }
            DebugLog2.printToConsole(tag, "切换播放 开始播放啦 new 111222");
            if (player2.getPlayer() != null) {
                player2.getPlayer().setRenderMode(1);
            }
            videoPlayer.onConfigurationSizeChanged();
            // Playback starts through the pool with the item URL, then the next entry is preloaded
            // so a later playItemAt can obtain it from the pool.
            PlayerPool.getInstance().playSelected(player2, episode.getOriUrl());
            preloadNextVideo();
        } else {
            DebugLog2.printMessage(tag, "切换播放 停止执行");
        }
    }

    /**
     * Flips screenMode first, then switchFullScreen acts on the new value.
     */
    public void toggleScreenMode() {
        if (screenMode == MODE_FULLSCREEN) {
            screenMode = MODE_NORMAL;
        } else {
            screenMode = MODE_FULLSCREEN;
        }
        switchFullScreen();
    }


    /**
     * Advances full-screen playback by one entry without touching the list; with 5 entries and
     * fullScreenIndex 3 the check 5 < 5 fails and the player shows its end state.
     */
    public void playNextLandscape() {
        MddVideoView player = getOrCreateVideoView(context);
        int currentIndex = fullScreenIndex;
        DebugLog2.printToConsole(tag, "横屏自动播放 next:" + fullScreenIndex);
        boolean hasNext = currentIndex + 2 < videoList.size();
        if (!hasNext) {
            getOrCreateVideoView(context).setPlayEndState(true);
            DebugLog2.printToConsole(tag, "横屏自动播放 run end:" + fullScreenIndex);
            return;
        }
        int nextIndex = currentIndex + 1;
        // The controller is reset before the next episode is set, so it does not keep the previous
        // entry's controller state.
        player.getVideoControllerView().reset();
        VideoEpisode episode = new VideoEpisode();
        episode.setUuid(videoList.get(nextIndex).getUuid());
        episode.setName(videoList.get(nextIndex).getTitle());
        episode.setOriUrl(videoList.get(nextIndex).getVideoUrl());
        currentVideoUuid = videoList.get(nextIndex).getUuid();
        videoView.setPortraitFullScreenEnable(videoList.get(nextIndex).isPortraitVideo());
        player.setCurrentEpisode(episode);
        currentVideoUuid = videoList.get(nextIndex).getUuid();
        // seekOnReturn, fullScreenIndex and playingIndex all move to the new entry, so leaving
        // full screen later scrolls the list to it.
        seekOnReturn = true;
        fullScreenIndex = nextIndex;
        playingIndex = nextIndex;
        DebugLog2.printToConsole(tag, "记录播放最后的位置:" + fullScreenIndex);
        videoView.getVideoControllerView().hideController();
        videoView.getVideoControllerView().setCenterPlayVisible(false);
        videoView.getVideoControllerView().setBottomVisible(false);
        videoView.getVideoControllerView().setTitleContainerVisible(false);
        getFullScreenContainer().setVisibility(View.VISIBLE);
        videoView.getVideoControllerView().showControllerDefault();
        if (listener != null) {
            listener.onResume();
        }
    }

    /**
     * The 500 ms fade used by startItemVideo when the selected item's overlay and play icon hide.
     */
    public static AlphaAnimation createDefaultFadeOut() {
        return createFadeOutAnimation(500);
    }

    /**
     * Read on every progress update; turning it off pauses playback at the next update instead of
     * at once.
     */
    public void setAutoPlayEnabled(boolean openAutoPlay) {
        this.autoPlayEnabled = openAutoPlay;
    }

    public boolean isTransitioning() {
        return transitioning;
    }

    public List<String> getPlayedKeys() {
        return playedKeys;
    }

    public void logDebug(String msg) {
        DebugLog2.printToConsole(tag, msg);
    }

    public int getDuration() {
        return duration;
    }

    public int getProgress() {
        return progress;
    }

    public void setListener(AutoUtilCallBack l) {
        this.listener = l;
    }

    /**
     * Set by the list scroll handling; startItemVideo does nothing while it is true.
     */
    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    public void setFullScreenContainer(FrameLayout conta) {
        this.fullScreenContainer = conta;
    }

    public void setListParent(ViewGroup p) {
        this.listParent = p;
    }

    public void setTransitioning(boolean transitioning) {
        this.transitioning = transitioning;
    }

    public void markStopTime() {
        this.lastStopTime = System.currentTimeMillis();
    }

    public void markActionTime(String where) {
        lastActionTime = System.currentTimeMillis();
    }

    public ViewGroup getFullScreenContainer() {
        return fullScreenContainer;
    }

    public ViewGroup getListParent() {
        return listParent;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    /**
     * Events the list screen receives: progress, near end, completion, a one-time played notice
     * per item, and start, stop, prepare and resume around item switches; getItem supplies items
     * for reportVodPlay.
     */
    public interface AutoUtilCallBack {
        void onVideoPlayed(String uuid);

        void onStop();

        void onComplete();

        void onNearEnd(boolean nearEnd);

        void onPrepare();

        void onResume();

        void onStart();

        void onProgress(int position, int duration);

        AutoVideoItem getItem(int index);
    }
}

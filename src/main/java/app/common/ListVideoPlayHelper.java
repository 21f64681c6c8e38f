/*
 * Manages one list item's video: a lazily built MddVideoView with a pooled player, fullscreen
 * switching, keep-screen-on handling and cached progress. Callers set the activity, container,
 * sourceId, playerType and URL before createVideoView or toggleFullscreen, because those methods
 * read them and the view is built only once. Player state changes flow through the global listener
 * into isStarted, isCompleted, playProgress, totalDuration and a one-shot ProgressListener.
 * Control actions flow through videoViewCallback to the DanmuPresenter and the other listeners.
 * The container's visibility carries the fullscreen state, and fullscreenContainer remembers where
 * the view came from.
 */
package app.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.account.DanmuPresenter;
import com.veldato.maiduidui.log.LogManager;
import app.callback2.VideoPlayerCallbackAdapter;
import app.callback2.VideoPlayerListenerAdapter;
import app.event.TypeEvent;
import app.playback.PlayerPool;
import app.util5.DisplayUtils;
import app.util5.Logger2;
import app.util6.BackStackManager;

import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;

/**
 * 视频播放工具类
 * - 管理视频播放状态与回调
 * - 统一视频横竖屏切换逻辑
 */
public  class ListVideoPlayHelper {

    public static final String TAG = "ListVideoPlayUtil";
    /**
     * 为了防止用户快速点击
     **/
    public long lastClickTime = 0;
    /**
     * Tracks whether this helper added FLAG_KEEP_SCREEN_ON, so repeated lock requests add the flag
     * only once.
     */
    public boolean keepScreenOn = false;

    public Activity activity;

    public ViewGroup container;//承载视频的容器
    /**
     * Stays -1 until setListPosition is called.
     */
    public int listPosition = -1;//列表中的位置
    public String videoUrl;//视频地址
    public MddVideoView videoView;//主视频播放控制器
    public boolean isStarted = false;//是否已开始播放
    public boolean isPausedByUser = false;

    public CompletionListener completionListener;
    public ControlVisibilityListener controlVisibilityListener;
    public PlayPermissionChecker playPermissionChecker;
    //保存视频取消全屏前原始宿主容器
    public ViewGroup fullscreenContainer;

    //缓存播放状态与结果
    public boolean isCompleted = false;//播放是否完整完成
    /**
     * Refreshed from the view on each progress update. getTotalDuration widens it to long.
     */
    public int totalDuration = 0;//缓存视频总时长
    public int playProgress = 0;//播放进度
    /**
     * Set by setVideoUrl. It chooses the fullscreen orientation mode and the 20dp top margin, and
     * whether exitFullscreen toggles or only resets orientation.
     */
    public boolean isRotatable = false;
    public FullscreenListener fullscreenListener;
    //弹幕相关回调
    public DanmuPresenter eventListener;

    /**
     * 播放器下瞬间多次点击
     *
     * @return
     */
    public final boolean isJustClicked() {
        // Compares against lastClickTime from recordClickTime without updating it. A last click at
        // 1000 ms and now at 1400 ms gives 400 < 500, so true; at 1600 ms the result is false.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 500) {
            Logger2.log("视频播放", "view isStop true");
            return true;
        }
        Logger2.log("视频播放", "view isStop false");
        return false;
    }

    public void setKeepScreenOn(boolean lock) {
        // 获取当前Activity是否正常
        Activity activity = BackStackManager.getInstance().getTopActivity();
        // Uses the top activity from BackStackManager, not the activity field. With no top
        // activity, both the window flag and keepScreenOn stay unchanged.
        if (activity == null) {
            DebugLog2.printMessage(TAG, "无效栈顶activity数据");
            return;
        }
        if (lock) {
            // Skips a second add while the flag is already on. Unlocking below always clears the
            // flag, even if this helper never set it.
            if (keepScreenOn) {

                DebugLog2.printMessage(TAG, "已经设置过不锁屏");
                return;
            }
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            DebugLog2.printMessage(TAG, "不锁屏设置");
        } else {
            DebugLog2.printMessage(TAG, "取消锁屏设置");

            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Recorded only after the window was updated, so the early returns leave the old state.
        keepScreenOn = lock;

    }

    /**
     * 将已缓存的播放器重新绑定回视图
     */
    public void bindPlayer() {
        // Reattaches the pool's player for sourceId to the existing view and starts it on
        // videoUrl. It does nothing without a URL, a view or a pooled player.
        if (TextUtils.isEmpty(videoUrl)) return;
        if (videoView == null) return;
        // 从播放器池中获取之前缓存的播放器
        MddVideoPlayer player = PlayerPool.getInstance().obtainPlayerDefault(sourceId, videoView.isSelfPlayer());
        if (player == null) return;
        // 重新绑定播放器
        player.setMute(false);
        videoView.setVideoPlayer(player);
        PlayerPool.getInstance().playSelected(player, videoUrl);
    }
    /**
     * 手动回调一次播放进度
     */
    public void dispatchProgressOnce() {
        if (videoView == null) return;
        // The listener fires at most once, because it is cleared after one call. Each stop or
        // completion therefore reports only to a listener registered since the last report.
        if (progressListener != null) {
            progressListener.onProgress(videoView.getVideoPlayProgress());
            progressListener = null;
        }
    }
    /**
     * 设置视频播放地址
     * @param videoUrl 地址
     */
    public void setVideoUrl(String videoUrl,boolean canRote) {
        // canRote feeds isRotatable, which toggleFullscreen and exitFullscreen read later. The URL
        // is only stored here and used by bindPlayer.
        this.videoUrl = videoUrl;
        this.isRotatable = canRote;
    }

    public void stopVideo(boolean b) {
        if (videoView == null) return;
        // Stopping is followed by the one-shot progress report, so a waiting ProgressListener sees
        // the position at the stop.
        videoView.stopPlay();
        dispatchProgressOnce();

    }
    /**
     * 退出全屏
     */
    public void exitFullscreen() {

        // Non-rotatable videos only return orientation to automatic. Rotatable ones toggle back
        // only when the container is visible, which toggleFullscreen treats as being in
        // fullscreen.
        if(!isRotatable)
            DisplayUtils.setAutoOrientation(activity);
        else if (getContainer() != null && getContainer().getVisibility() == View.VISIBLE)
        toggleFullscreen();
    }

    /**
     * 释放并清理视频相关资源
     */
    public void release() {
        if (videoView != null) {
            // After this, createVideoView builds a new view, since it only builds one when
            // videoView is null.
            videoView.release();
            videoView = null;
        }
        // 清除容器引用
        container = null;
        // The container must be set again through setContainer before toggleFullscreen uses it.
        fullscreenContainer = null;

    }

    /**
     * 从父容器解除视频控制器
     */
    public void detachVideoView() {
        if (videoView == null) return;
        // The view leaves its parent and the player's URL is cleared. videoView itself is kept, so
        // the view can be added again later.
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        if (videoView.getMediaPlayer() != null) {
            videoView.getMediaPlayer().setUrl(null);
        }
    }





    /**
     * 切换视频全屏/小屏
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void toggleFullscreen() {

        Logger2.log(TAG, "点击全屏播放");
        // Returns the existing videoView when there is one; a new view is built only on first use.
        MddVideoView view = createDefaultVideoView(this.activity);
        view.setLayoutMatchParent(true);

        // A visible container means fullscreen is on, so this branch leaves fullscreen. The view
        // goes back to the saved original parent, centered at full size, and the container is
        // hidden.
        if (getContainer().getVisibility() == View.VISIBLE) {
            view.setVideoOrientation(0);
            if (null != fullscreenListener) {
                fullscreenListener.onFullscreenChanged(false);
            }
            getContainer().removeView(view);
            // Removing the view from the container is not enough if it sits in another parent.
            // addView below needs a child with no parent.
            if (view.getParent() != null) {
                ((ViewGroup) (view.getParent())).removeView(view);
            }
            // 非全屏
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            getContainer().setVisibility(View.GONE);
            getFullscreenContainer().addView(view, params);
        } else {
            // Entering fullscreen needs the view to be attached somewhere, and its current parent
            // is saved as fullscreenContainer for the way back. With no parent, nothing happens.
            if (view.getParent() != null) {
                if(isRotatable)
                view.setVideoOrientation(2);
                else
                    view.setVideoOrientation(1);
                if (null != fullscreenListener) {
                    fullscreenListener.onFullscreenChanged(true);
                }
                // 全屏
                setFullscreenContainer((ViewGroup) view.getParent());
                ((ViewGroup) (view.getParent())).removeView(view);
                // FrameLayout containers get a 20dp top margin for rotatable videos and none
                // otherwise. Other container types get plain full-size params.
                if (getContainer() instanceof FrameLayout) {
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    if(isRotatable)
                    lp.topMargin = DisplayUtils.dpToPx(getContainer().getContext() , 20.0F);
                    else lp.topMargin = 0;

                    getContainer().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // The add runs 100 ms later and is skipped if the view gained a parent
                            // meanwhile, for example from a second toggle, since addView rejects a
                            // child that already has one.
                            if (view.getParent() != null) return;
                            getContainer().addView(view, lp);
                        }
                    }, 100);
                } else {
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    getContainer().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (view.getParent() != null) return;
                            getContainer().addView(view, lp);
                        }
                    }, 100);
                }
                // The container becomes visible at once, before the delayed add, so a toggle
                // within those 100 ms takes the exit branch.
                getContainer().setVisibility(View.VISIBLE);

            }
        }
    }

    public MddVideoView createVideoView(Context context, boolean useMddPlayer) {
        // Built only once: later calls return the same view and ignore context and useMddPlayer.
        // sourceId and playerType must therefore be set before the first call.
        if (videoView == null) {
            videoView = new MddVideoView(context, useMddPlayer);
            videoView.setBackgroundColor(Color.BLACK);
            // 从播放器池获取播放器
            PlayerPool.getInstance().releaseAllPlayers("getVideoView");
            MddVideoPlayer player = PlayerPool.getInstance().obtainPlayer(sourceId, useMddPlayer, playerType);
            if (player == null) {
                player = new MddVideoPlayer(context, null, useMddPlayer, playerType);
            }
            player.setMute(false);
            videoView.getViewConfig().setPageType(playerType);
            if (useMddPlayer) {
                videoView.getViewConfig().setUsePlayerType(1);
            } else {
                videoView.getViewConfig().setUsePlayerType(2);
            }
            videoView.setVideoPlayer(player);

            videoView.getVideoControllerView().setTitleContainerVisible(false);
            videoView.getVideoControllerView().setShareLayoutVisible(false);
            videoView.setGestureEnabled(false);
            videoView.setRateTipEnabled(false);
            videoView.setListMode(true);

            // 关闭弹幕渲染
            videoView.setDanmuOn(false);
            // videoViewCallback is already initialized here, because instance field initializers
            // run at construction, before any method call.
            videoView.setOnVideoViewCallback(videoViewCallback);// 设置视频事件回调
            videoView.setGlobaPlayerCallback(new VideoPlayerListenerAdapter() {
                @Override
                public void onProgressUpdate(int currentTime, int totalTime, int percent) {
                    super.onProgressUpdate(currentTime, totalTime, percent);
                    // Progress is cached from the callback's currentTime. Duration is read from
                    // the view and narrowed to int.
                    playProgress = currentTime;
                    if (videoView != null) {
                        totalDuration = (int) videoView.getTotalPlayTime();
                    }
                }

                @Override
                public void onStateChanged(int playerState) {
                    Logger2.log(TAG, "onStateChanged:" + playerState);
                    super.onStateChanged(playerState);
                    // States other than 3, 4 and 5 leave the cached flags and the screen flag
                    // untouched.
                    switch (playerState) {
                        // Sets isStarted and keeps the screen on. Apart from this case, isStarted
                        // changes only through setStarted.
                        case 3:
                            //播放中
                            setKeepScreenOn(true);

                            isCompleted = false;
                            isStarted = true;
                            break;
                        case 4:
                            //播放暂停
                            setKeepScreenOn(false);
                            isCompleted = false;
                            break;
                        // On completion, the one-shot progress listener fires before
                        // completionListener, and then the type 2 event is posted.
                        case 5:
                            //播放结束
                            setKeepScreenOn(false);
                            isCompleted = true;
                            dispatchProgressOnce();

                            if (completionListener != null) {
                                completionListener.onComplete();
                            }
                            TypeEvent.post(2);
                            break;
                    }
                }
            });

            videoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    //大小没变，不处理
                    if (left == oldLeft && right == oldRight && top == oldTop && bottom == oldBottom) {
                        return;
                    }
                    videoView.onConfigurationSizeChanged();
                }
            });
        }
        return videoView;
    }



    /**
     * 记录最后一次点击时间，用于防抖
     */
    public void recordClickTime() {
        // Pairs with isJustClicked: a click recorded here makes the next check within 500 ms
        // report true.
        lastClickTime = System.currentTimeMillis();
    }





    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFullscreenListener(FullscreenListener fullscreenListener) {
        this.fullscreenListener = fullscreenListener;
    }

        public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setFullscreenContainer(ViewGroup fullscreenContainer) {
        this.fullscreenContainer = fullscreenContainer;
    }

    public void setListPosition(int position) {
        this.listPosition = position;
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public void setStarted(boolean started) {
        this.isStarted = started;
    }

    /**
     * Read only in createVideoView, so a change after the view exists has no effect on it.
     */
    public int playerType = 2;

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setEventListener(DanmuPresenter eventListener) {
        this.eventListener = eventListener;
    }

    public void setControlVisibilityListener(ControlVisibilityListener controlVisibilityListener) {
        this.controlVisibilityListener = controlVisibilityListener;
    }

    /**
     * Keys the pooled-player lookups in createVideoView and bindPlayer, and forms the gid of the
     * seek log event.
     */
    public String sourceId;// 来源标识id

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Cleared by dispatchProgressOnce after one report.
     */
    public ProgressListener progressListener;

    public void setCompletionListener(CompletionListener listener) {
        this.completionListener = listener;
    }

    public void setPlayPermissionChecker(PlayPermissionChecker checker) {
        this.playPermissionChecker = checker;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public ViewGroup getFullscreenContainer() {
        return fullscreenContainer;
    }

    public int getListPosition() {
        return listPosition;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Same reference as getVideoViewRef. Both return null before createVideoView and after
     * release.
     */
    public MddVideoView getVideoViewOrNull() {
        return videoView;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    /**
     * 供需要访问播放控制器的场景使用（谨慎调用）
     *
     * @return MddVideoView
     */
    public MddVideoView getVideoViewRef() {
        return videoView;
    }

    /**
     * 在需要时以当前配置创建默认视频播放视图
     *
     * @param context 上下文（通常是Activity）
     * @return MddVideoView
     */
    public MddVideoView createDefaultVideoView(Context context) {
        // AppInfoModel.isUseListMddPlayer() supplies useMddPlayer, which matters only when the
        // view does not exist yet.
        return createVideoView(context, AppInfoModel.isUseListMddPlayer());
    }

    /**
     * 判断是否已开始播放
     *
     * @return true 已开始
     */
    public boolean isStarted() {
        return isStarted;
    }

    /**
     * 判断播放是否已完成
     *
     * @return true 已完成
     */
    public boolean isCompleted() {
        return isCompleted;
    }

    /**
     * 当前是否正在播放
     *
     * @return true 播放中
     */
    public boolean isVideoPlaying() {
        // Returns false without a view; otherwise it returns the view's own playing state, not the
        // cached isStarted.
        if (videoView == null) {
            return false;
        }
        return videoView.isPlaying();
    }

    /*
     * ===================== 回调接口 =====================
     */

    public interface CompletionListener {
        void onComplete();
    }


    /**
     * 控制项可见性变化回调
     */
    public interface ControlVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public interface PlayPermissionChecker {
        boolean canPlay();
    }

    /**
     * 播放进度接口
     */
    public interface ProgressListener {
        void onProgress(int progress);

        void onFinish();
    }

    /**
     * 用于通知外部“是否处于全屏”状态变化。
     */
    public interface FullscreenListener {
        /**
         * 回调
         *
         * @param isFullscreen true=进入全屏；false=退出全屏
         */
        void onFullscreenChanged(boolean isFullscreen);
    }

    /**
     * 视频播放回调适配器
     */
    public  VideoPlayerCallbackAdapter videoViewCallback = new VideoPlayerCallbackAdapter() {
        // Each callback reads the helper's fields when it fires, so listeners and the presenter
        // set after createVideoView still take effect.
        @Override
        public void onMoreClick() {
            if (eventListener != null) {
                eventListener.openDanmuInput();
            }
        }

        @Override
        public boolean canShowNext() {
            // The next video may be shown only when a checker is set and it returns true.
            return playPermissionChecker != null && playPermissionChecker.canPlay();
        }

        @Override
        public boolean isLogin() {
            if (eventListener != null) {
                return eventListener.isUserLoggedIn();
            }
            return false;
        }

        @Override
        public void playNext() {
            super.playNext();
            videoView.playNextVideo(true);
        }

        @Override
        public void onErrorRetryClick() {
            super.onErrorRetryClick();
        }

        @Override
        public void onBack() {
            super.onBack();
            // Back and pause both leave fullscreen through exitFullscreen.
            exitFullscreen();
        }

        @Override
        public void onPauseClick() {
            super.onPauseClick();
            exitFullscreen();

        }

        @Override
        public void onRetry(int playType) {
            super.onRetry(playType);
            TypeEvent.post(0);
            // For retry type 6, the playback rate is reset and its tip stays off, matching the
            // list setup in createVideoView.
            if(playType == 6) {
                videoView.resetRate();
                videoView.setRateTipEnabled(false);
            }
        }

        @Override
        public void onDanmuAt(int time, DanmuModel danmu) {
            // This forward and the ones below do nothing when no DanmuPresenter is set. Callbacks
            // map to presenter methods by call, not by name; for example, onDanmuLike calls
            // onDanmuSelected.
            if (eventListener != null) {
                eventListener.reportDanmu(time, danmu);
            }
        }

        @Override
        public void onSeekTo(int time) {
            super.onSeekTo(time);
            // The seek log event uses sourceId joined with -1 as gid and an empty record as ext.
            String gid = LogFormatter.joinObjects2(sourceId,-1);
            String ext = LogFormatter.emptyLogRecord();
            LogManager.logEvent(activity, "topic_detail_page",
                    "play_cell_btn_click", gid, ext);

        }

        @Override
        public void onSeekComplete(int time) {
            if (eventListener != null) {
                eventListener.loadBarrageCache(time);
            }
        }

        @Override
        public void onDanmuLike(DanmuModel data) {
            if (eventListener != null) {
                eventListener.onDanmuSelected(data);
            }
        }

        @Override
        @Deprecated
        public void onDanmuRemove(DanmuModel data) {
            if (eventListener != null) {
                eventListener.showVipDialogCompat(data);
            }
        }


        @Override
        public void onDanmuSend(DanmuModel data) {
            if (eventListener != null) {
                eventListener.repeatDanmu(data);
            }
        }

        @Override
        public void onDanmuCopy(DanmuModel data) {
            if (eventListener != null) {
                eventListener.checkLikeState(data);
            }
        }

        @Override
        public void onDanmuTop(DanmuModel data) {
            if (eventListener != null) {

                eventListener.agreeDanmu(data);
            }
        }

        @Override
        public void onDanmuHide(DanmuModel data) {
            if (eventListener != null) {
                eventListener.likeDanmu(data);
            }
        }

        @Override
        public void onPlaybackFinished() {
            if (eventListener != null) {
                eventListener.openDanmuInputAlt();
            }
        }

        @Override
        public void onDanmuReport(DanmuModel data) {
            if (eventListener != null) {
                eventListener.dislikeDanmu(data);
            }
        }

        @Override
        public void onProgressSeek(int time) {
            if (eventListener != null) {
                eventListener.startVipPay(time);
            }
        }

        @Override
        public void onSpeedPanelToggle(boolean show) {
            // Speed-panel visibility goes to controlVisibilityListener, not to the presenter.
            if (controlVisibilityListener != null) {
                controlVisibilityListener.onVisibilityChanged(show);
            }
        }

        @Override
        public void onDanmuItemClick(DanmuModel data) {
            if (eventListener != null) {
                eventListener.sendDanmu(data);
            }
        }

        @Override
        public void onPlayStart() {
            if (eventListener != null) {
                eventListener.confirmVipBarrage();
            }
        }
        @Override
        public void onBufferProgress(int currentTime, int bufferPercent) {
            // Both the playback position and the buffer percent are passed on for loading barrage
            // data.
            if (eventListener != null) {
                eventListener.loadBarrageFromDb(currentTime,bufferPercent);
            }
        }
    };
}

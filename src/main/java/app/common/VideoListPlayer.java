/*
 * Drives autoplay of video items in a RecyclerView. Scroll callbacks, adapter onChanged
 * notifications and page show/hide calls all funnel into playVisibleItems. That method walks the
 * visible positions, finds the first PlayControl view inside each item tagged R.id.tag_video, and
 * selects a single item whose player sits mostly inside the list bounds to play. playingPosition,
 * the scroll flags and pageHidden are the shared state that gate every pass, while reportEvent
 * clears playingPosition and releases every pooled player. Delayed passes share one Handler and
 * are debounced by removing before reposting; callers forward the list's scroll callbacks and call
 * release() when done.
 */
package app.common;

import ad.reward.TopAdListener;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.PlayControl;
import app.callback.ScrollVisibilityListener;
import app.playback.PlayerPool;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.constant.TopAdEventType;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;

import java.util.List;

/**
 * 列表视频播放器
 *
 */
public class VideoListPlayer {

    /**
     * Tag for every line written through log().
     */
    public static final String TAG = "p4";
    public RecyclerView recyclerView; //列表控件
    public View headerView = null; //顶部的view
    public RecyclerView.LayoutManager layoutManager; //列表的布局管理器
    public RecyclerView.Adapter adapter; //列表
    public EndListener endListener;
    /**
     * -1 means nothing is playing; reportEvent, onPageHide and the adapter observer all reset it
     * to -1.
     */
    public int playingPosition = -1; //当前正在播放的索引
    public boolean dragging = false; //正在拖动中
    /**
     * Set by onScrollStateChanged and the show runnable; playVisibleItems only marks an item as
     * playing while this is true.
     */
    public boolean scrollIdle = false; //滚动停止
    public int scrollState = -1;
    /**
     * When false, a pass that plays nothing skips releasing all pooled players.
     */
    public boolean autoPlayEnabled = true;
    //视频可播放可见性判断器
    public VisibilityChecker visibilityChecker;
    /**
     * Starts true, so no pass plays anything until onPageShow or markPageShown clears it.
     */
    public boolean pageHidden = true; //页面不可见
    //是否禁音
    public boolean muted = false;
    //当前的生命周期调用次数
    public int pauseDepth = 0;
    /**
     * The no-argument constructor binds the handler to the looper of the thread that creates this
     * object; it is only used to run posted runnables.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };
    //播放选中的监听等
    public ItemPlayListener itemPlayListener;
    //广告隐藏监听
    public AdHideListener adHideListener;
    public PlayGate playGate;
    /**
     * Only onChanged is overridden, so range notifications such as notifyItemInserted do not
     * restart playback here.
     */
    public RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (pageHidden) { //隐藏的时候的判断
                // While hidden, a pending idle pass is dropped so nothing replays in the
                // background.
                handler.removeCallbacks(getScrollIdleRunnable(VideoListPlayer.this));
                return;
            }
            // A full data change releases all players and replaces any pending show pass with an
            // idle pass 500 ms later; removing before posting keeps repeated changes from stacking
            // passes.
            reportEvent("module adapter observer");
            playingPosition = -1;
            handler.removeCallbacks(getShowRunnable(VideoListPlayer.this));
            handler.removeCallbacks(getScrollIdleRunnable(VideoListPlayer.this));
            handler.postDelayed(getScrollIdleRunnable(VideoListPlayer.this), 500);
        }

    };
    /**
     * Replays the scroll-idle transition, which sets scrollIdle and runs playVisibleItems, unless
     * the page was hidden in the meantime.
     */
    public Runnable scrollIdleRunnable = new Runnable() {
        @Override
        public void run() {
            if (!pageHidden) {
                onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
            }
        }
    };
    /**
     * Forces scrollIdle to true so this pass can start playback even if no idle scroll state was
     * seen, then notifies endListener once the pass has run.
     */
    public Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            scrollIdle = true;
            playVisibleItems();
            if (getEndListener(VideoListPlayer.this) != null) getEndListener(VideoListPlayer.this).onPlayEnd();
        }
    };

    /**
     * Registers the adapter observer at once, so the adapter must not be null; release() is the
     * matching unregister.
     */
    public VideoListPlayer(RecyclerView recyclerView, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.adapter = adapter;
        this.adapter.registerAdapterDataObserver(this.adapterObserver);
    }

    /**
     * Forwards a top-ad event to the player view of each visible video item that implements
     * TopAdListener. It consults only visibilityChecker, not pageHidden.
     */
    public void dispatchTopAdEvent(TopAdEventType event, String videoUrl, @Nullable ThirdAdInfo adInfo) {
        if (visibilityChecker != null && !visibilityChecker.isPageVisible()) { //当前页面有设置可见判断器
            DebugLog2.printToConsole(TAG, "页面不可见，不需要遍历数据");
            return;
        }
        LinearLayoutManager lManager = getLinearLayoutManager();
        if (recyclerView == null || lManager == null) {
            return;
        }
        int firstVisibleItemPosition = lManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = lManager.findLastVisibleItemPosition();
        if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0) {
            // Visible positions are inclusive: first 3 and last 5 give itemCount 2, so i runs from
            // 0 to 2 and covers positions 3, 4 and 5.
            int itemCount = lastVisibleItemPosition - firstVisibleItemPosition;
            for (int i = 0; i <= itemCount; i++) {
                int index = firstVisibleItemPosition + i;
                log("遍历 item " + index + " " + hashCode());
                // Child i of the layout manager is taken as the view for position first+i; the
                // R.id.tag_video tag marks items that hold a video.
                View itemView = lManager.getChildAt(i);
                if (itemView != null && itemView.getTag(R.id.tag_video) != null) {
                    BaseHolder viewHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(index);
                    if (viewHolder != null) {
                        View topView = findVideoView((ViewGroup) viewHolder.itemView, 0);
                        if (topView != null) {
                            if (topView instanceof TopAdListener) {
                                TopAdListener topAdListener = (TopAdListener) topView;
                                log("执行 topOnAdEventNotice " + event + " / " + index + " / " + videoUrl);
                                topAdListener.onTopAdEvent(event, videoUrl, adInfo);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels pending passes and releases players so nothing keeps playing while the page is
     * hidden.
     */
    public void onPageHide() {
        log("videoListPageHide " + hashCode());
        // The pageHidden check means ads are reported only on a shown-to-hidden change, not on
        // repeated hide calls.
        if (!pageHidden && adHideListener != null) {
            hideAdItems();
        }
        pageHidden = true;
        handler.removeCallbacks(scrollIdleRunnable);
        // stopItemVideo pauses the view, and reportEvent then releases every pooled player.
        if (playingPosition != -1) { //当前有正在播放的
            stopItemVideo(playingPosition);
            reportEvent("videoListPageHide");
        }
        // Dropping the show runnable stops a pending onPageShow pass from restarting playback
        // after the hide.
        handler.removeCallbacks(showRunnable);
        playingPosition = -1;
    }

    /**
     * Waits 200 ms before the pass; removing the runnable first means rapid show calls yield a
     * single pass.
     */
    public void onPageShow() {
        log("videoListPageShow:" + hashCode());
        pageHidden = false;
        handler.removeCallbacks(scrollIdleRunnable);
        if (recyclerView != null) {
            handler.removeCallbacks(showRunnable);
            handler.postDelayed(showRunnable, 200);
        }
    }

    /**
     * Posting through recyclerView defers the check to the list's message queue, and the 100 ms
     * show pass then replaces any pending one.
     */
    public void schedulePlayCheck() {
        if (recyclerView == null) return;
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(getShowRunnable(VideoListPlayer.this));
                handler.postDelayed(getShowRunnable(VideoListPlayer.this), 100);
            }
        });
    }

    //重置生命周期数据
    public void resetPause(String from) {
        // Example: pauseDepth 2 makes needResume true. Both fields are zeroed, and
        // changePauseCount(false) then clamps -1 back to 0, leaving muted false and running a play
        // pass.
        boolean needResume = pauseDepth != 0 || muted;
        pauseDepth = 0;
        muted = false;
        if (needResume) {
            changePauseCount(false, from);
        }
    }

    //主动停止播放该索引index的item
    public void stopItemVideo(int index) {
        // Pauses only a player that reports itself ready, and does nothing when the position has
        // no holder or no PlayControl view. Relies on recyclerView, which release() clears.
        BaseHolder baseViewHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(index);
        if (baseViewHolder == null) {
            return;
        }
        View playerView = findVideoView((ViewGroup) baseViewHolder.itemView, 0);
        if (playerView == null) return;
        if (playerView instanceof PlayControl) {
            PlayControl playControl = (PlayControl) playerView;
            if (playControl.isReady()) {
                playControl.pause();
            }
        }
    }


    //查找视频view
    public View findVideoView(ViewGroup viewGroup, int deep) {
        // Depth-first search. Returns the group itself if it is a PlayControl; otherwise it walks
        // the children in order and returns either a child that is a PlayControl or the first
        // match found inside it. Returns null when there is none.
        deep++;
        if (viewGroup == null) return null;
        if (viewGroup instanceof PlayControl) {
            return viewGroup;
        }
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            deep++;
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof PlayControl) return childAt;
            if (childAt instanceof ViewGroup) {
                View videoView = findVideoView((ViewGroup) childAt, deep);
                if (videoView != null) {
                    return videoView;
                }
            }
        }
        return null;
    }

    /**
     * Returns null for any non-linear manager, which turns every traversal here into a no-op;
     * GridLayoutManager qualifies because it extends LinearLayoutManager.
     */
    public final LinearLayoutManager getLinearLayoutManager() {
        if (layoutManager == null) return null;
        LinearLayoutManager lManager = null;
        if (layoutManager instanceof LinearLayoutManager) {
            lManager = (LinearLayoutManager) layoutManager;
        }
        return lManager;
    }

    /**
     * Unregisters the observer and drops every pending runnable and message before clearing
     * references, so no delayed pass runs against the nulled list.
     */
    public void release() {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
            adapter = null;
        }
        headerView = null;
        recyclerView = null;
        layoutManager = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        visibilityChecker = null;
        playGate = null;
        endListener = null;
        itemPlayListener = null;
        adHideListener = null;
    }

    /**
     * Each scroll step only checks whether the current item has left the play area; starting a new
     * item waits for the idle state.
     */
    public void onScrolled(RecyclerView view, int dx, int dy) {
        stopScrolledOutVideo();
    }

    /**
     * Tracks the drag, settle and idle phases; only the idle state triggers a play pass.
     */
    public void onScrollStateChanged(RecyclerView view, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) { //拖动中
            dragging = true;
            scrollIdle = false;
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) { //不滚动
            dragging = false;
            scrollIdle = true;
        } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) { //继续滚动
            dragging = false;
            scrollIdle = false;
        }
        scrollState = newState;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            playVisibleItems();
        }
    }

    /**
     * Forgets the playing index and asks the shared PlayerPool to release all players, passing the
     * event text along.
     */
    public void reportEvent(String event) {
        playingPosition = -1;
        PlayerPool.getInstance().releaseAllPlayers(event);
    }

    /**
     * 视频生命周期变化 resume和pause
     */
    public void changePauseCount(boolean resumed, String from) {
        // True raises pauseDepth and false lowers it, never below 0. For example, true, true,
        // false leaves 1 and muted stays true; one more false gives 0 and unmutes. Each call runs
        // a play pass so visible players pick up the new mute state.
        if (resumed) {
            pauseDepth++;
            if (pauseDepth <= 0) {
                pauseDepth = 1;
            }
        } else {
            pauseDepth--;
            if (pauseDepth <= 0) {
                pauseDepth = 0;
            }
        }
        boolean newMuted = pauseDepth > 0;
        muted = newMuted;
        playVisibleItems();
    }

    /**
     * One pass over the visible video items. Each gets the mute state, a start() call and an
     * onItemSelected call. Among ready players inside the play area, the first either keeps
     * playing or, when scrolling is idle, becomes playingPosition. Later in-area players and
     * out-of-area players are paused.
     */
    public void playVisibleItems() {
        if (visibilityChecker != null && !visibilityChecker.isPageVisible()) { //当前页面有设置可见判断器
            DebugLog2.printToConsole(TAG, "页面不可见，不需要遍历数据");
            return;
        }
        if (pageHidden) {
            DebugLog2.printToConsole(TAG, "页面不可见，停止遍历" + hashCode());
            return;
        }
        LinearLayoutManager lManager = getLinearLayoutManager();
        if (recyclerView == null || lManager == null) return;
        int firstVisibleItemPosition = lManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = lManager.findLastVisibleItemPosition();
        if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0) {
            int itemCount = lastVisibleItemPosition - firstVisibleItemPosition;
            // canStop limits release() to the first out-of-area item while idle; hasPlay records
            // that an item already holds the play slot in this pass.
            boolean canStop = false; //是否可以表示列表已经不处于可播放状态
            boolean hasPlay = false; //是否已经播放了
            for (int i = 0; i <= itemCount; i++) {
                int index = firstVisibleItemPosition + i;
                View itemView = lManager.getChildAt(i);
                if (itemView == null || itemView.getTag(R.id.tag_video) == null) continue;
                BaseHolder viewHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(index);
                if (viewHolder == null) continue;
                View playerView = findVideoView((ViewGroup) viewHolder.itemView, 0);
                if (playerView != null) {
                    if (playerView instanceof PlayControl) {
                        PlayControl playControl = (PlayControl) playerView;
                        applyMuteState(playerView);
                        playControl.start(); //主动准备
                        // Called for every visible video item in turn, not only the one that ends
                        // up playing.
                        if (itemPlayListener != null) {
                            itemPlayListener.onItemSelected(index);
                        }
                        if (!playControl.isReady()) {
                            log("该视频播放不支持播放逻辑:" + index);
                            continue;
                        }
                        // The top bound comes from the header's window position when a header is
                        // set, otherwise from the list's screen position; the bottom bound is that
                        // top plus the list height.
                        int[] location = new int[2];
                        if (headerView != null) {
                            headerView.getLocationInWindow(location);
                        } else {
                            recyclerView.getLocationOnScreen(location); //开始的地方
                        }
                        int heightBottom = location[1] + recyclerView.getHeight();
                        int heightTop = location[1];
                        int[] location2 = new int[2];
                        playerView.getLocationOnScreen(location2);
                        int itemHeight = playerView.getHeight();
                        // topValue holds the player's bottom edge and bottomValue its top edge, in
                        // pixels.
                        int topValue = location2[1] + itemHeight;
                        int bottomValue = location2[1];
                        log(String.format("列表位置 %s-%s", location[0], location[1]));
                        // An item counts as in range while less than half its height sticks out.
                        // Example: list top 200, list height 1000 and a 400 px player give gate1 0
                        // and gate2 1400. A player at y 100 (bottom 500) passes; one at y -50
                        // fails.
                        int gate1 = (int) (heightTop - itemHeight * 0.5f);
                        int gate2 = (int) (heightBottom + itemHeight * 0.5f);
                        log("边界判断2:" + bottomValue + " " + topValue + " / " + gate1 + "  " + gate2);
                        if (bottomValue > gate1 && gate2 > topValue) {
                            if (playingPosition == index) {
                                log("change 播放中不做处理:" + playingPosition + "  " + index);
                                hasPlay = true;
                            } else {
                                //开始播放
                                if (hasPlay) { //已经播放过了
                                    // A second in-range item in the same pass is paused so only
                                    // one item plays.
                                    playControl.pause();
                                    log("change 停止播放 " + playingPosition + "  " + index);
                                    continue;
                                }
                                log("change 开始播放 :" + scrollIdle + "  " + playingPosition + "  " + index);
                                // Stops the old item and releases all pooled players, which also
                                // resets playingPosition to -1; if scrolling is not idle, nothing
                                // is marked as playing afterwards.
                                stopItemVideo(playingPosition); //停止之前的播放
                                reportEvent("scroll end stop");
                                if (scrollIdle) {
                                    playingPosition = index;
                                    playControl.stop();
                                    log("开始播放了------");
                                    hasPlay = true;
                                }
                            }
                        } else {
                            log("change 超出范围，停止播放:" + index);
                            // An item that scrolled out of range gives up the play slot and is
                            // paused.
                            if (playingPosition == index) {
                                playingPosition = -1; //滚出去了
                            }
                            playControl.pause();
                            // While idle, only the first out-of-range item in this pass is
                            // released; later ones are only paused.
                            if (scrollIdle) {
                                //停留状态下，只对第一个超出范围的item调用
                                if (!canStop) {
                                    playControl.release();
                                }
                                canStop = true;
                            }
                        }
                    }
                }
            }
            // If no item holds the play slot, all pooled players are released, unless autoplay is
            // off or the page became invisible during the pass.
            if (!hasPlay) { //没有播放的
                if (visibilityChecker != null && !visibilityChecker.isPageVisible()) {
                    return;
                }
                log("hasPlay end false");
                if (autoPlayEnabled) { //可自动播放得才做暂停
                    reportEvent("startItemVideoEnd end");
                }
            }
        }
    }

    /**
     * Runs during scrolling and acts only on the item at playingPosition. When its ready player
     * falls outside the same half-height gates that playVisibleItems uses, it gets the mute state
     * and is paused. All players are then released and the play slot is cleared.
     */
    public void stopScrolledOutVideo() {
        if (playingPosition == -1) {
            log("没有播放中的，不需要暂停播放");
            return;
        }
        if (visibilityChecker != null && !visibilityChecker.isPageVisible()) { //当前页面有设置可见判断器
            DebugLog2.printToConsole(TAG, "页面不可见，不需要遍历数据");
            return;
        }
        LinearLayoutManager lManager = getLinearLayoutManager();
        DebugLog2.printToConsole(TAG, "onScrolled startItemVideo");
        if (recyclerView == null || lManager == null) {
            return;
        }
        int firstVisibleItemPosition = lManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = lManager.findLastVisibleItemPosition();
        if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0) {
            int itemCount = lastVisibleItemPosition - firstVisibleItemPosition;
            for (int i = 0; i <= itemCount; i++) {
                int index = firstVisibleItemPosition + i;
                View itemView = lManager.getChildAt(i);
                if (itemView == null || itemView.getTag(R.id.tag_video) == null) continue;
                BaseHolder viewHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(index);
                if (viewHolder == null) continue;
                View playerView = findVideoView((ViewGroup) viewHolder.itemView, 0);
                if (playerView != null) {
                    if (playerView instanceof PlayControl) {
                        PlayControl playControl = (PlayControl) playerView;
                        if (playControl.isReady()) {
                            int[] location = new int[2];
                            if (headerView != null) {
                                headerView.getLocationInWindow(location);
                            } else {
                                recyclerView.getLocationOnScreen(location); //开始的地方
                            }
                            int heightBottom = location[1] + recyclerView.getHeight();
                            int heightTop = location[1];
                            log(String.format("scroll 列表位置 %s-%s", location[0], location[1]));
                            int[] location2 = new int[2];
                            playerView.getLocationOnScreen(location2);
                            int itemHeight = playerView.getHeight();
                            int topValue = location2[1] + itemHeight;
                            int bottomValue = location2[1];
                            int gate1 = (int) (heightTop - itemHeight * 0.5f);
                            int gate2 = (int) (heightBottom + itemHeight * 0.5f);
                            log("边界判断2:" + bottomValue + " " + topValue + " / " + gate1 + "  " + gate2);
                            //不在正常的播放范围
                            if ((playingPosition == index && (bottomValue <= gate1 || gate2 <= topValue))) {
                                applyMuteState(playerView);
                                playControl.pause();
                                reportEvent("scroll stop");
                                playingPosition = -1;
                            }
                        }
                    }
                }
            }
        }
    }

    // 把可见的广告Item的id交给adHideListener
    public void hideAdItems() {
        // Reports ad ids from each visible video item whose player view implements TopAdListener.
        // The listener is called once per such item rather than with one merged list. Unlike the
        // play passes, it checks neither visibilityChecker nor pageHidden.
        LinearLayoutManager lManager = getLinearLayoutManager();
        if (recyclerView == null || lManager == null) return;
        int firstVisibleItemPosition = lManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = lManager.findLastVisibleItemPosition();
        if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0) {
            int itemCount = lastVisibleItemPosition - firstVisibleItemPosition;
            for (int i = 0; i <= itemCount; i++) {
                int index = firstVisibleItemPosition + i;
                log("遍历 item " + index + " " + hashCode());
                View itemView = lManager.getChildAt(i);
                if (itemView == null || itemView.getTag(R.id.tag_video) == null) continue;
                BaseHolder viewHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(index);
                if (viewHolder == null) continue;
                View topView = findVideoView((ViewGroup) viewHolder.itemView, 0);
                if (topView != null) {
                    if (topView instanceof TopAdListener) {
                        TopAdListener topAdListener = (TopAdListener) topView;
                        if (adHideListener != null) {
                            adHideListener.onHideAds(topAdListener.getAdIds());
                        }
                        log("执行hideAdItem " + index);
                    }
                }
            }
        }
    }


    /**
     * Pushes the current muted flag to player views that implement ScrollVisibilityListener; other
     * views are left alone.
     */
    public final void applyMuteState(View playerView) {
        if (playerView == null) return;
        ScrollVisibilityListener visibilityListener = null;
        if (playerView instanceof ScrollVisibilityListener) {
            visibilityListener = (ScrollVisibilityListener) playerView;
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged2(muted);
        }
    }

    /**
     * Called by the show runnable after each delayed play pass.
     */
    public interface EndListener {
        void onPlayEnd();
    }

    /**
     * Receives the position of each visible video item during playVisibleItems.
     */
    public interface ItemPlayListener {
        void onItemSelected(int i);
    }

    public interface AdHideListener {
        void onHideAds(List<String> adIds);
    }

    /**
     * When set and returning false, dispatchTopAdEvent, playVisibleItems and stopScrolledOutVideo
     * return without touching any item.
     */
    public interface VisibilityChecker {
        boolean isPageVisible();
    }

    public interface PlayGate {
        boolean canPlay();
    }

    /**
     * These static accessors let the anonymous observer and runnables reach this instance's
     * fields.
     */
    public static EndListener getEndListener(VideoListPlayer videoListPlayer) {
        return videoListPlayer.endListener;
    }

    public static Runnable getScrollIdleRunnable(VideoListPlayer videoListPlayer) {
        return videoListPlayer.scrollIdleRunnable;
    }

    public static Runnable getShowRunnable(VideoListPlayer videoListPlayer) {
        return videoListPlayer.showRunnable;
    }

    public static void log(String msg) {
        DebugLog2.printToConsole(TAG, msg);
    }

    public void setEndListener(EndListener e) {
        endListener = e;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    /**
     * Clears pageHidden without scheduling a pass, unlike onPageShow; playback then waits for the
     * next scroll-idle or show pass.
     */
    public void markPageShown() {
        pageHidden = false;
    }

    public void setItemPlayListener(ItemPlayListener t) {
        itemPlayListener = t;
    }

    /**
     * Only decides whether a pass that plays nothing releases all pooled players.
     */
    public void setAutoPlayEnabled(boolean enabled) {
        autoPlayEnabled = enabled;
    }

    public void setPlayGate(PlayGate playGate) {
        this.playGate = playGate;
    }

    public void setAdHideListener(AdHideListener listener) {
        adHideListener = listener;
    }

    /**
     * A header, when set, supplies the top bound of the play area from its position in the window.
     */
    public void setHeaderView(View e) {
        headerView = e;
    }

    public void setVisibilityChecker(VisibilityChecker c) {
        visibilityChecker = c;
    }
}

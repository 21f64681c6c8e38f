/*
 * Decides which single video in a scrolling list plays, and pauses or releases the others, from
 * each item's position on screen relative to the list frame. The abstract base holds the shared
 * state (playingIndex, canPlay, pageHidden) and does the work in playVisibleItem and
 * pauseOutOfView. The two nested subclasses only answer where items are, where and how tall the
 * frame is, and what a scroll-state int means: one for a RecyclerView with a LinearLayoutManager,
 * one for a plain ViewGroup of children. Callers drive it with onPageShow/onPageHide,
 * onScrollState and onScrolled, and delayed re-checks run on the main thread through a main-looper
 * Handler.
 */
package app.common;

import ad.reward.TopAdListener;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.PlayControl;
import app.playback.PlayerPool;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.constant.TopAdEventType;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;

import java.util.List;

public abstract class ListAutoPlayController {
    public static final String TAG = "q4";
    public interface VisibilityChecker {
        boolean isVisible();
    }

    public static void log(String msg) {
        DebugLog2.printToConsole(TAG, msg);
    }

    /**
     * Static accessor for the show callback; playRunnable reads the callback through it after each
     * play pass.
     */
    public static ShowCallback getShowCallback(ListAutoPlayController controller) {
        return controller.showCallback;
    }

    public interface ShowCallback {
        void run2();
    }

    public void setVisibilityChecker(VisibilityChecker checker) {
        this.visibilityChecker = checker;
    }

    public void release() {
    }

    /**
     * When true, a playVisibleItem pass that leaves no video playing in range ends with
     * stopPlayback, which releases every pooled player.
     */
    public boolean startAtEnd = true;

    public interface HideAdListener {
        void onHideAdIds(List<String> hideAdIds);
    }

    public interface ItemShowListener {
        void onItemShow(int index);
    }

    /**
     * Index of the playing item, in the subclass's index space (an adapter position or a direct
     * child index), or -1 when none; stopPlayback and every hide or data change reset it to -1.
     */
    public int playingIndex = -1;
    public boolean playWhenIdle = false;
    /**
     * Gate for starting a new video: playRunnable and an idle scroll state set it, and dragging or
     * settling clear it. While it is false, playVisibleItem still stops the old video but starts
     * no new one.
     */
    public boolean canPlay = false;
    /**
     * Last value passed to onScrollState, kept whether or not the subclass recognised it.
     */
    public int lastState = -1;

    //列表显示和隐藏
    public boolean pageHidden = true;
    /**
     * Bound to the main looper, so stateRunnable and playRunnable always run on the UI thread,
     * where view positions can be read.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public VisibilityChecker visibilityChecker;
    public ShowCallback showCallback;
    public ItemShowListener itemShowListener;
    public HideAdListener hideAdListener;

    /**
     * Only clears pageHidden, which starts as true. Unlike onPageShow, it schedules no play pass,
     * so nothing starts until the next idle scroll state or scheduled check.
     */
    public void markPageVisible() {
        this.pageHidden = false;
    }

    /**
     * Replays an idle state once the list has settled after a data change; it does nothing if the
     * page was hidden meanwhile. 0 is RecyclerView.SCROLL_STATE_IDLE; for the ViewGroup subclass
     * its meaning depends on the PlayStateProvider.
     */
    public Runnable stateRunnable = new Runnable() {
        @Override
        public void run() {
            if (!pageHidden) {
                onScrollState(0);
            }
        }
    };
    /**
     * Delayed entry point for showing a page or rechecking: it opens the canPlay gate before the
     * pass so a video can start even though no idle scroll event arrived, then notifies the show
     * callback.
     */
    public Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            canPlay = true;
            playVisibleItem();
            if (getShowCallback(ListAutoPlayController.this) != null) {
                getShowCallback(ListAutoPlayController.this).run2();
            }
        }
    };

    /**
     * Tears down playback when the page leaves: it collects ad ids, cancels both pending runnables
     * and releases all players, so a late play pass cannot restart video on a hidden page.
     */
    public void onPageHide() {
        log("videoListPageHide " + hashCode());

        // Checked before pageHidden is set, so ad ids are reported only on a shown-to-hidden
        // change and not on repeated hide calls.
        if (!pageHidden) {
            if (hideAdListener != null) {
                hideAllAdItems();
            }
        }

        pageHidden = true;
        // A pending stateRunnable would see pageHidden == true and do nothing, but it is also
        // removed here so it is not left queued.
        handler.removeCallbacks(getStateRunnable());
        int index = playingIndex;
        if (index != -1) {
            pauseItem(index);
            stopPlayback("videoListPageHide");
        }

        handler.removeCallbacks(getPlayRunnable());
        playingIndex = -1;
    }

    /**
     * The 200 ms delay gives the list time to lay out before positions are measured; removing the
     * runnable first means several quick calls collapse into one pass.
     */
    public void onPageShow() {
        log("videoListPageShow:" + hashCode());
        pageHidden = false;
        handler.removeCallbacks(stateRunnable);
        if (hasContainer()) {
            //有container才执行value ，否则不执行
            handler.removeCallbacks(getPlayRunnable());
            handler.postDelayed(getPlayRunnable(), 200);
        }

    }

    /**
     * 去监测和恢复播放
     */
    public void scheduleCheck() {
        // Without a list or container view there is nothing to measure, so no pass is scheduled.
        if (hasContainer()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Remove-then-post debounces: several calls within 100 ms lead to one
                    // playRunnable pass, timed from the last call.
                    handler.removeCallbacks(getDelayedPlay(ListAutoPlayController.this));
                    handler.postDelayed(getDelayedPlay(ListAutoPlayController.this), 100);
                }
            });
        }
    }

    /**
     * Pauses the player inside the given item if it is laid out and ready. An index of -1 or an
     * off-screen index finds no view, so the call is a no-op, which playVisibleItem relies on when
     * nothing was playing.
     */
    public void pauseItem(int playingIndex) {
        ViewGroup container = getItemGroup(playingIndex);
        if (container == null) {
            return;
        }
        View videoView = findVideoView(container, 0);
        if (videoView == null) {
            return;
        }
        if (videoView instanceof PlayControl) {
            PlayControl playControl = (PlayControl) videoView;
            if (playControl.isReady()) {
                playControl.pause();
            }
        }
    }


    /**
     * Depth-first search for the first PlayControl: the container itself, then each direct child
     * in order, and for each child that is a ViewGroup, its subtree, before the next sibling. The
     * depth argument does not affect the result.
     */
    public View findVideoView(ViewGroup container, int depth) {
        depth++;
        if (container == null) {
            return null;
        }
        if (container instanceof PlayControl) {
            return container;
        }
        //第一层
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            depth++;
            View itemView = container.getChildAt(i);
            if (itemView instanceof PlayControl) {
                //包含直接这一层
                return itemView;
            }
            if (itemView instanceof ViewGroup) {
                View videoView = findVideoView((ViewGroup) itemView, depth);
                if (videoView != null) {
                    return videoView;
                }
            }
        }
        return null;
    }


    /**
     * Scroll offsets are ignored; every scroll step only checks whether the playing video has left
     * the frame and does not start another one.
     */
    public void onScrolled(int dx, int dy) {
        pauseOutOfView();
    }

    /**
     * Maps the raw state through the subclass: dragging sets playWhenIdle and closes canPlay, idle
     * opens canPlay, settling closes both. An unrecognised state changes neither flag but is still
     * stored in lastState.
     */
    public void onScrollState(int newState) {
        if (isDragging(newState)) {
            playWhenIdle = true;
            canPlay = false;
        } else if (isIdle(newState)) {
            playWhenIdle = false;
            canPlay = true;
        } else if (isSettling(newState)) {
            playWhenIdle = false;
            canPlay = false;
        }
        lastState = newState;

        // Only reaching idle starts a new play pass, so a video is never chosen mid-fling.
        if (isIdle(newState)) {
            playVisibleItem();
        }
    }

    /**
     * Walks the visible range with the same filters as playVisibleItem (child present, tag_video
     * set, container and player found) and reports the ad ids of each view that implements
     * TopAdListener.
     */
    public void hideAllAdItems() {
        int first = getFirstVisible();
        int last = getLastVisible();
        if (first >= 0 && last >= 0) {
            for (int i = first; i <= last; i++) {
                log("遍历 item " + i + " " + this.hashCode());
                View childView = getChildView(i, first);
                if (childView == null) {
                    continue;
                }
                Object videoTagValue = childView.getTag(R.id.tag_video);
                if (videoTagValue == null) {
                    continue;
                }
                ViewGroup container = getItemContainer(i);
                if (container == null) {
                    continue;
                }
                View videoView = findVideoView(container, 0);
                if (videoView == null) {
                    continue;
                }
                if (videoView instanceof TopAdListener) {
                    TopAdListener topAdListener = (TopAdListener) videoView;
                    if (hideAdListener != null) {
                        // One listener call per ad view, not one merged list for the page.
                        hideAdListener.onHideAdIds(topAdListener.getAdIds());
                    }
                    log("执行hideAdItem " + i);
                }
            }
        }
    }

    /**
     * Forwards an ad event to every visible item's view that implements TopAdListener. It does
     * nothing if the visibility checker reports the page hidden; pageHidden is not consulted here.
     */
    public void notifyTopOnAdEvent(TopAdEventType topAdEvent, String msg, @Nullable ThirdAdInfo adModel) {
        if (visibilityChecker != null && !visibilityChecker.isVisible()) {
            DebugLog2.printToConsole(TAG, "页面不可见，不需要遍历数据");
            return;
        }
        int first = getFirstVisible();
        int last = getLastVisible();
        if (first >= 0 && last >= 0) {
            for (int i = first; i <= last; i++) {
                log("遍历 item " + i + " " + this.hashCode());
                View childView = getChildView(i, first);
                if (childView == null) {
                    continue;
                }
                Object videoTagValue = childView.getTag(R.id.tag_video);
                if (videoTagValue == null) {
                    continue;
                }
                ViewGroup container = getItemContainer(i);
                if (container == null) {
                    continue;
                }
                View videoView = findVideoView(container, 0);
                if (videoView == null) {
                    continue;
                }
                if (videoView instanceof TopAdListener) {
                    TopAdListener topAdListener = (TopAdListener) videoView;
                    log("执行 topOnAdEventNotice " + topAdEvent + " / " + i + " / " + msg);
                    topAdListener.onTopAdEvent(topAdEvent, msg, adModel);
                }
            }
        }

    }

    /**
     * Core selection pass over the visible range. Each player found gets start() and an
     * itemShowListener call, even if it cannot play. Ready players whose top and bottom are both
     * inside the frame widened by half the player's height are candidates; the first in list order
     * plays and later ones are paused. Out-of-range players are paused, and the playing one loses
     * its index.
     */
    public void playVisibleItem() {
        //页面不可见
        if (visibilityChecker != null && !visibilityChecker.isVisible()) {
            DebugLog2.printToConsole(TAG, "页面不可见，不需要遍历数据");
            return;
        }
        //列表不可见
        if (pageHidden) {
            DebugLog2.printToConsole(TAG, "页面不可见，停止遍历" + this.hashCode());
            return;
        }
        int first = getFirstVisible();
        int last = getLastVisible();
        // A subclass returns -1 when it cannot compute the range (no view or an unsupported layout
        // manager), which skips the whole pass.
        if (first >= 0 && last >= 0) {
            // hasPlay makes the first in-range video, in list order, the one that plays. Later
            // in-range videos are paused. end limits release to the first out-of-range video
            // in a pass.
            boolean hasPlay = false;
            //只播放一个
            boolean end = false;
            for (int i = first; i <= last; i++) {
                View childView = getChildView(i, first);
                if (childView == null) {
                    continue;
                }
                // Only items whose child view carries a tag_video tag take part; other item types
                // are skipped before any view search.
                Object videoTagValue = childView.getTag(R.id.tag_video);
                if (videoTagValue == null) {
                    continue;
                }
                ViewGroup container = getItemContainer(i);
                if (container == null) {
                    continue;
                }
                View videoView = findVideoView(container, 0);
                if (videoView == null) {
                    continue;
                }
                if (videoView instanceof PlayControl) {
                    PlayControl playControl = (PlayControl) videoView;
                    log("执行moduleShow " + i);
                    // start() and the show notification happen for every found player before the
                    // readiness check, so non-ready players are still notified.
                    playControl.start();
                    if (itemShowListener != null) {
                        itemShowListener.onItemShow(i);
                    }
                    // Players that are not ready take no part in playing, pausing or releasing.
                    if (!playControl.isReady()) {
                        log("该视频播放不支持播放逻辑:" + i);
                        continue;
                    }
                    int[] playFrameLocation = new int[2];
                    getScreenLocation(playFrameLocation);
                    final int listViewScreenEnd = playFrameLocation[1] + getContainerHeight();
                    final int listViewScreenStart = playFrameLocation[1];
                    int[] el = new int[2];
                    videoView.getLocationOnScreen(el);
                    int tmp = videoView.getHeight();
                    int av = el[1] + tmp;
                    log(String.format("列表位置 %s-%s", playFrameLocation[0], playFrameLocation[1]));
                    float halfVideoHeight = tmp * 0.5f;
                    // Frame top 100, frame height 1000 and player height 400 give half 200, so
                    // topBound = -100 and bottomBound = 1300. A player at 0..400 is in range; one
                    // at -150..250 is not, because more than half of it is above the frame.
                    int topBound = (int) (listViewScreenStart - halfVideoHeight);
                    int bottomBound = (int) (listViewScreenEnd + halfVideoHeight );
                    log("边界判断2:" + el[1] + " " + av + " / " + topBound + "  " + bottomBound);

                    //以最更新的位置为准，只播放一个视频

                    if (el[1] > topBound && bottomBound > av) {
                        // The current player stays untouched and still counts as played, so
                        // candidates later in the list are paused.
                        if (playingIndex == i) {
                            log("change 播放中不做处理:" + playingIndex + "  " + i);
                        } else {
                            if (hasPlay) {
                                playControl.pause();
                                log("change 停止播放 " + playingIndex + "  " + i);
                                continue;
                            }
                            log("change " + "开始播放 :" + canPlay + "  " + playingIndex + "  " + i);
                            //滚动中不播放视频，滚动结束
                            pauseItem(playingIndex);
                            stopPlayback("scroll end stop");
                            // While the gate is closed this candidate is skipped without setting
                            // hasPlay, so a later candidate is not paused in this pass either.
                            if (!canPlay) {
                                continue;
                            }
                            playingIndex = i;
                            // The video starts only after playingIndex is set, so a re-entrant
                            // pass sees this item as already playing.
                            playControl.stop();
                            log("开始播放了------");
                        }
                        hasPlay = true;
                    } else {
                        //滑出范围
                        log("change 超出范围，停止播放:" + i);
                        // Clearing the index here means a later return into range counts as a new
                        // start and goes through stopPlayback first.
                        if (playingIndex == i) {
                            playingIndex = -1;
                        }
                        playControl.pause();
                        if (canPlay) {
                            if (!end) {
                                playControl.release();
                            }
                            end = true;
                        }
                    }
                }
            }
            // The visibility check is repeated because listener callbacks during the pass may have
            // hidden the page; then no release happens.
            if (!hasPlay) {
                if (visibilityChecker != null && !visibilityChecker.isVisible()) {
                    return;
                }
                log("hasPlay end false");
                if (startAtEnd) {
                    stopPlayback("startItemVideoEnd end");
                }
            }
        }
    }


    //滚动时 出去暂停播放
    public void pauseOutOfView() {
        // Runs on every scroll step and does nothing when no video plays. It looks only at the
        // playing item and stops it once its top or bottom passes the half-height bounds used by
        // playVisibleItem; a candidate is started only later, when the list goes idle.
        if (playingIndex == -1) {
            log("没有播放中的，不需要暂停播放");
            return;
        }
        if (visibilityChecker != null && !visibilityChecker.isVisible()) {
            DebugLog2.printToConsole(TAG, "页面不可见，不需要遍历数据");
            return;
        }
        int first = getFirstVisible();
        int last = getLastVisible();
        if (first < 0 || last < 0) {
            return;
        }
        for (int i = first; i <= last; i++) {
            View childView = getChildView(i, first);
            if (childView == null) {
                continue;
            }
            Object videoTagValue = childView.getTag(R.id.tag_video);
            if (videoTagValue == null) {
                continue;
            }
            ViewGroup container = getItemContainer(i);
            if (container == null) {
                continue;
            }
            View videoView = findVideoView(container, 0);
            if (videoView == null) {
                continue;
            }
            if (videoView instanceof PlayControl) {
                PlayControl playControl = (PlayControl) videoView;
                if (playControl.isReady()) {
                    int[] playFrameLocation = new int[2];
                    getScreenLocation(playFrameLocation);
                    final int listViewScreenEnd = playFrameLocation[1] + getContainerHeight();
                    final int listViewScreenStart = playFrameLocation[1];
                    log(String.format("scroll 列表位置 %s-%s", playFrameLocation[0], playFrameLocation[1]));

                    int[] el = new int[2];
                    videoView.getLocationOnScreen(el);
                    int tmp = videoView.getHeight();
                    int av = el[1] + tmp;
                    float halfVideoHeight = tmp * 0.5f;
                    // These bounds are the inverse of the in-range test in playVisibleItem: a
                    // value equal to a bound counts as out here, so the two passes never both
                    // treat a player as in range and out of range.
                    int topBound = (int) (listViewScreenStart - halfVideoHeight);
                    int bottomBound = (int) (listViewScreenEnd + halfVideoHeight);
                    log("边界判断2:" + el[1] + " " + av + " / " + topBound + "  " + bottomBound);

                    //el[1] ad_item view 的位置  playFrameLocation,[1] = 列表的top值
                    if (playingIndex == i && (el[1] <= topBound || bottomBound <= av)) {
                        //不播放中
                        playControl.pause();
                        stopPlayback("scroll stop");
                        playingIndex = -1;
                    }
                }
            }
        }

    }

    public int getPlayingIndex() {
        return playingIndex;
    }

    /**
     * Releases every player held by PlayerPool, not just the one at playingIndex, and passes the
     * reason string through to the pool.
     */
    public void stopPlayback(String reason) {
        playingIndex = -1;
        PlayerPool.getInstance().releaseAllPlayers(reason);
    }

    /**
     * Static accessor for playRunnable; scheduleCheck uses it for both the remove and the post, so
     * they refer to the same instance.
     */
    public static Runnable getDelayedPlay(ListAutoPlayController controller) {
        return controller.playRunnable;
    }

    public void setStartAtEnd(boolean startAtEnd) {
        this.startAtEnd = startAtEnd;
    }

    public void setHideAdListener(HideAdListener hideAdListener) {
        this.hideAdListener = hideAdListener;
    }

    public void setItemShowListener(ItemShowListener itemShowListener) {
        this.itemShowListener = itemShowListener;
    }

    public abstract ViewGroup getItemGroup(int index);

    /**
     * Must return -1, or a range whose indexes getChildView and getItemContainer accept, as
     * getLastVisible does.
     */
    public abstract int getFirstVisible();

    public abstract int getLastVisible();

    public abstract ViewGroup getItemContainer(int index);

    /**
     * first is passed so an implementation can turn a position into a child index; the loops
     * always pass the range's first index.
     */
    public abstract View getChildView(int index, int first);

    public abstract int getContainerHeight();

    /**
     * Fills [x, y] with the frame's top-left screen position; the callers use only y, as the
     * frame's top edge.
     */
    public abstract void getScreenLocation(int[] playFrameLocation);

    public abstract boolean isDragging(int newState);

    public abstract boolean isIdle(int newState);

    public abstract boolean isSettling(int newState);

    public Runnable getStateRunnable() {
        return stateRunnable;
    }

    public Runnable getPlayRunnable() {
        return playRunnable;
    }

    public abstract boolean hasContainer();

    public void setShowCallback(ShowCallback callback) {
        this.showCallback = callback;
    }

    /**
     * RecyclerView binding: indexes are adapter positions, the visible range comes from a
     * LinearLayoutManager, and an adapter observer re-runs selection when the data changes.
     */
    public static class RecyclerListController extends ListAutoPlayController {
        public RecyclerView.Adapter<?> adapter;
        public RecyclerView recyclerView;
        public RecyclerView.LayoutManager layoutManager;
        public View anchorView = null;
        /**
         * A full data change invalidates positions, so playback is released and one idle pass is
         * posted 500 ms later, after relayout. On a hidden page it only cancels the pending pass,
         * leaving playback as onPageHide left it. Only onChanged is overridden; the range
         * callbacks keep AdapterDataObserver's empty defaults.
         */
        public final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (pageHidden) {
                    handler.removeCallbacks(getStateRunnable());
                    return;
                }
                stopPlayback("module adapter observer");
                playingIndex = -1;
                handler.removeCallbacks(getPlayRunnable());
                handler.removeCallbacks(getStateRunnable());
                handler.postDelayed(getStateRunnable(), 500);
            }
        };

        /**
         * The adapter must be non-null, because the observer is registered at once; release must
         * be called later to unregister it.
         */
        public RecyclerListController(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            this.recyclerView = recyclerView;
            this.layoutManager = layoutManager;
            this.adapter = adapter;
            this.adapter.registerAdapterDataObserver(dataObserver);
        }

        @Override
        public boolean isDragging(int newState) {
            return newState == RecyclerView.SCROLL_STATE_DRAGGING;
        }

        @Override
        public boolean isIdle(int newState) {
            return newState == RecyclerView.SCROLL_STATE_IDLE;
        }

        @Override
        public boolean isSettling(int newState) {
            return newState == RecyclerView.SCROLL_STATE_SETTLING;
        }

        @Override
        public boolean hasContainer() {
            return recyclerView != null;
        }

        /**
         * Any other layout manager yields null, which makes both visible-range methods return -1
         * and disables the passes.
         */
        public final LinearLayoutManager getLinearLayoutManager() {
            if (layoutManager == null) {
                return null;
            }
            if (layoutManager instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) layoutManager);
            }
            return null;
        }

        @Override
        public ViewGroup getItemGroup(int index) {
            // Every holder in this list must be a BaseHolder, or the cast throws; a position with
            // no laid-out holder gives null.
            BaseHolder baseHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(index);
            if (baseHolder == null) {
                return null;
            }
            View itemView1 = baseHolder.itemView;
            return itemView1 instanceof ViewGroup ? (ViewGroup) itemView1 : null;
        }

        @Override
        public int getFirstVisible() {
            LinearLayoutManager manager = getLinearLayoutManager();
            if (recyclerView == null || manager == null) {
                return -1;
            }
            return manager.findFirstVisibleItemPosition();
        }

        @Override
        public int getLastVisible() {
            LinearLayoutManager manager = getLinearLayoutManager();
            if (recyclerView == null || manager == null) {
                return -1;
            }
            return manager.findLastVisibleItemPosition();
        }

        @Override
        public ViewGroup getItemContainer(int index) {
            BaseHolder baseHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(index);
            if (baseHolder == null) {
                return null;
            }

            View itemView1 = baseHolder.itemView;
            return itemView1 instanceof ViewGroup ? (ViewGroup) itemView1 : null;
        }

        @Override
        public View getChildView(int index, int first) {
            // Turns an adapter position into a layout child index, for example first 5 and index 7
            // give child 2; this assumes the manager's children run from the first visible
            // position in order.
            int childIndex = index - first;
            //第pos个.0开始
            LinearLayoutManager manager = getLinearLayoutManager();
            if (recyclerView == null || manager == null) {
                return null;
            }
            return manager.getChildAt(childIndex);
        }

        @Override
        public int getContainerHeight() {
            // A height of 0 with no view makes the frame a single line at its top, so only players
            // straddling it by less than half stay in range.
            return recyclerView != null ? recyclerView.getHeight() : 0;
        }

        @Override
        public void getScreenLocation(int[] playFrameLocation) {
            // When an anchor is set, its screen location gives the top edge. The height still
            // comes from the RecyclerView.
            if (anchorView != null) {
                anchorView.getLocationOnScreen(playFrameLocation);
            } else if (recyclerView != null) {
                recyclerView.getLocationOnScreen(playFrameLocation);
            } else {
                playFrameLocation[0] = 0;
                playFrameLocation[1] = 0;
            }
        }

        @Override
        public void onPageShow() {
            super.onPageShow();

        }

        /**
         * Unregisters the observer and drops all view references, after which hasContainer is
         * false and every scheduling call does nothing.
         */
        @Override
        public void release() {
            super.release();
            if (adapter != null) {
                adapter.unregisterAdapterDataObserver(dataObserver);
                adapter = null;
            }
            anchorView = null;
            recyclerView = null;
            layoutManager = null;
        }

        public void setAnchorView(View anchorView) {
            this.anchorView = anchorView;
        }

    }


    /**
     * Plain ViewGroup binding: indexes are direct child indexes of listView, visibility comes from
     * each child's local visible rectangle, and the frame is the separate containerView.
     */
    public static class ViewGroupListController extends ListAutoPlayController {
        public ViewGroup listView;
        public ViewGroup containerView;
        public PlayStateProvider stateProvider;

        /**
         * Supplies the scroll-state meaning for a list that has no built-in constants; if it is
         * null no state is recognised, so onScrollState never opens canPlay.
         */
        public interface PlayStateProvider {
            boolean isDragging(int newState);

            boolean isSettling(int newState);

            boolean isIdle(int newState);
        }

        public ViewGroupListController(ViewGroup container, ViewGroup listView, PlayStateProvider stateProvider) {
            this.containerView = container;
            this.listView = listView;
            this.stateProvider = stateProvider;
        }

        @Override
        public boolean hasContainer() {
            return containerView != null;
        }

        @Override
        public boolean isDragging(int newState) {
            return stateProvider != null && stateProvider.isDragging(newState);
        }

        @Override
        public boolean isIdle(int newState) {
            return stateProvider != null && stateProvider.isIdle(newState);
        }

        @Override
        public boolean isSettling(int newState) {
            return stateProvider != null && stateProvider.isSettling(newState);
        }

        @Override
        public ViewGroup getItemGroup(int index) {
            View childView = getChildView(index, 0);
            if (childView == null) {
                return null;
            }
            return childView instanceof ViewGroup ? (ViewGroup) childView : null;
        }

        @Override
        public int getFirstVisible() {
            if (listView == null) {
                return -1;
            }
            Rect rect = new Rect();
            int validIndex = -1;
            for (int i = 0; i < listView.getChildCount(); i++) {
                View childView = listView.getChildAt(i);
                if (childView.getLocalVisibleRect(rect)) {
                    //可见
                    validIndex = i;
                    break;
                }
            }
            return validIndex;
        }

        @Override
        public int getLastVisible() {
            if (listView == null) {
                return -1;
            }
            Rect rect = new Rect();
            int validIndex = -1;
            int childCount = listView.getChildCount();
            for (int i = childCount - 1; i >= 0; i--) {
                View childView = listView.getChildAt(i);
                if (childView.getLocalVisibleRect(rect)) {
                    //可见
                    validIndex = i;
                    break;
                }
            }
            return validIndex;
        }

        @Override
        public ViewGroup getItemContainer(int index) {
            View childView = getChildView(index, 0);
            if (childView == null) {
                return null;
            }
            return childView instanceof ViewGroup ? (ViewGroup) childView : null;
        }

        @Override
        public View getChildView(int index, int first) {
            if (listView == null) {
                return null;
            }
            // The index is already a child index, so first is ignored; getChildAt returns null for
            // out-of-range indexes, so pauseItem(-1) does nothing here.
            return listView.getChildAt(index);
        }

        @Override
        public int getContainerHeight() {
            return containerView != null ? containerView.getHeight() : 0;
        }

        @Override
        public void getScreenLocation(int[] playFrameLocation) {
            // Frame position and height come from containerView, not listView, so bounds are
            // relative to the outer container.
            if (containerView != null) {
                containerView.getLocationOnScreen(playFrameLocation);
            } else {
                playFrameLocation[0] = 0;
                playFrameLocation[1] = 0;
            }
        }
    }

}

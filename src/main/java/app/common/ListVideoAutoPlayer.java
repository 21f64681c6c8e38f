/*
 * Chooses which single video item in a RecyclerView plays and pauses the rest. Each scan walks the
 * attached children tagged R.id.tag_video and takes the first PlayControl found depth-first in
 * each item view. It compares that view's on-screen span with the list bounds widened by half the
 * video's height. The host feeds in scroll callbacks and page visibility: onPageShow posts
 * loadShow after 200 ms, an idle scroll state runs playVisibleVideo, and onScrolled starts visible
 * items and pauses a playing item that has left range. Every scan shares isHidden, idle and
 * play_position (-1 for none), and pooled players are released through PlayerPool when the playing
 * item changes.
 */
package app.common;

import ad.reward.TopAdListener;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.PlayControl;
import app.playback.PlayerPool;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.constant.TopAdEventType;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;

import java.util.List;

@Deprecated
public class ListVideoAutoPlayer {
    /**
     * Log tag for every message this class prints through DebugLog2.
     */
    public static final String TAG = "m5";
    public RecyclerView.Adapter<?> adapter;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ItemVisibleListener itemListener;
    public AdHideListener hideListener;
    public PlayListener playListener;
    public VisibilityChecker visibilityChecker;

    //播放项的位置
    public int play_position = -1;
    /**
     * Set true by an idle scroll state or by loadShow, and cleared by the dragging and settling
     * states; playVisibleVideo claims a new item only while it is true.
     */
    public boolean idle = false;

    /**
     * When set, its window location gives the top edge used for range checks in place of the
     * RecyclerView's screen location; release() clears it.
     */
    public View top_position_view = null;
    /**
     * When false, playVisibleVideo keeps pooled players alive even if no item ended up playing.
     */
    public boolean isAutoPlay = true;
    /**
     * Set true in the constructor, so no scan plays anything until onPageShow or show() clears it.
     */
    public boolean isHidden;


    public ListVideoAutoPlayer(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.adapter = adapter;
        this.isHidden = true;
        // Field initializers run before the constructor body, so dataObserver is already built
        // here; release() unregisters it.
        adapter.registerAdapterDataObserver(dataObserver);
    }

    /**
     * Created with no looper argument, so it binds to the looper of the thread that constructs
     * this player; runScan and loadShow run there.
     */
    public Handler handler = new Handler();

    public final RecyclerView.AdapterDataObserver dataObserver =
            new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    // While hidden, a data change only drops a pending rescan; the next onPageShow
                    // schedules its own pass.
                    if (isHidden == true) {
                        //页面不可见，不处理
                        handler.removeCallbacks(runScan);
                        return;
                    }
                    // A data change invalidates play_position, so every pooled player is released
                    // and a rescan runs 500 ms later. Removing both runnables first leaves at most
                    // one pending scan of each.
                    PlayerPool.getInstance().releaseAllPlayers("module adapter observer");
                    play_position = -1;
                    handler.removeCallbacks(loadShow);
                    handler.removeCallbacks(runScan);
                    handler.postDelayed(runScan,500);
                }
            };


    public final Runnable runScan = new Runnable() {
        @Override
        public void run() {
            if (isHidden) {
                return;
            }
            // Passing 0, the value of SCROLL_STATE_IDLE, marks the list idle and runs
            // playVisibleVideo as if scrolling had just stopped.
            onScrollStateChanged(recyclerView, 0);
        }
    };

    public void onPageHide() {
        log("videoListPageHide " + this.hashCode());
        // Ad ids are reported only on a visible-to-hidden transition, so repeated hide calls do
        // not report them twice.
        if (this.isHidden == false && this.hideListener != null) {
            hideAdItems();
        }
        this.isHidden = true;
        handler.removeCallbacks(runScan);

        // The playing item is paused before pooled players are released; nothing is released when
        // no item was playing.
        if (play_position != -1) {
            stopItemVideo(play_position);
            PlayerPool.getInstance().releaseAllPlayers("videoListPageHide");
        }
        // loadShow calls onPlayReady even when playVisibleVideo returns early, so cancelling it
        // keeps a quick show-then-hide from firing that callback.
        handler.removeCallbacks(loadShow);
        play_position = -1;
    }

    //加载完成的回调
    public static interface PlayListener {
        /**
         * Called by loadShow after each playVisibleVideo pass, whether or not an item started.
         */
        public void onPlayReady();
    }

    public static interface ItemVisibleListener {
        /**
         * Receives the adapter position of each tagged PlayControl item reached by
         * showVisibleItems or playVisibleVideo, whether it is ready or not.
         */
        public void onItemVisible(int position);

    }

    public static interface VisibilityChecker {
        /**
         * Checked before every scan except hideAdItems; returning false makes those scans and
         * event dispatches return early.
         */
        public boolean isVisible();

    }

    public static interface AdHideListener {
        /**
         * Receives the ad id list of each TopAdListener item found by hideAdItems, one call per
         * item.
         */
        public void onHide(List<String> tagList);
    }


    /**
     * 向列表中可见的广告视图分发事件
     *
     * @param eventType
     * @param eventName
     */
    public void dispatchTopAdEvent(TopAdEventType eventType, String eventName, @Nullable ThirdAdInfo smallAdInfo) {
        // With no checker set the dispatch goes ahead; only an explicit false skips it.
        if (visibilityChecker != null && !visibilityChecker.isVisible()) {
            DebugLog2.printToConsole(TAG,"页面不可见，不需要遍历数据");
            return;
        }

        if (this.recyclerView == null || recyclerView.getChildCount() <= 0) {
            return;
        }

        if (this.layoutManager == null) {
            return;
        }

        for (int i = 0; i <= this.recyclerView.getChildCount(); i++) {
            View itemView = recyclerView.getChildAt(i);
            if (itemView == null) {
                continue;
            }

            //没有item
            if (itemView.getTag(R.id.tag_video) == null) {
                continue;
            }

            BaseHolder holder = (BaseHolder) recyclerView.getChildViewHolder(itemView);
            if (holder == null) {
                continue;
            }

            // Unlike the playback scans, NO_POSITION is not filtered out here; it is only logged.
            int position = holder.getAbsoluteAdapterPosition();

            log("遍历 item " + position + " " + this.hashCode());

            ViewGroup viewGroup = (ViewGroup) holder.itemView;
            // The ad view is the first PlayControl found in the item, and the event reaches it
            // only if that same view also implements TopAdListener.
            View adView = findVideoView(viewGroup, 0);

            if (adView == null || !(adView instanceof TopAdListener)) {
                continue;
            }

            TopAdListener ad = (TopAdListener) adView;

            log("执行 topOnAdEventNotice " + eventType + " / " + position + " / " + eventName);
            ad.onTopAdEvent(eventType, eventName, smallAdInfo);
        }
    }


    //显示页面
    public void onPageShow() {
        log("videoListPageShow:" + this.hashCode());
        // The hidden flag is cleared first so the delayed loadShow and later scroll callbacks are
        // allowed to scan.
        this.isHidden = false;
        handler.removeCallbacks(runScan);

        if (recyclerView == null) {
            return;
        }

        handler.removeCallbacks(loadShow);
        // Any earlier pending loadShow is replaced, so rapid show calls lead to a single pass 200
        // ms after the last one.
        handler.postDelayed(loadShow, 200);
    }

    public Runnable loadShow = new Runnable() {
        @Override
        public void run() {
            // Forces idle so playVisibleVideo can claim an item even before any scroll state has
            // been reported.
            idle = true;
            playVisibleVideo();

            if (playListener != null) {
                playListener.onPlayReady();
            }
        }
    };

    public void postInitialCheck() {
        if (recyclerView != null) {
            // The work is queued on the view's message queue; when it runs, any pending loadShow
            // is replaced with one due 100 ms later.
            recyclerView.post(new Runnable() {
                public void run() {
                    handler.removeCallbacks(loadShow);
                    handler.postDelayed(loadShow, 100);
                }
            });
        }
    }

    public final void stopItemVideo(int position) {
        // The holder is looked up by adapter position, and an item that is not laid out yields
        // null, so nothing is paused.
        BaseHolder holder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        View childView = holder.itemView;

        ViewGroup viewGroup = (ViewGroup) childView;
        View videoView = findVideoView(viewGroup, 0);
        if (videoView == null) {
            return;
        }
        if (videoView instanceof PlayControl) {
            PlayControl video = (PlayControl) videoView;
            // Only a ready player is paused; a view that is not ready is left as it is.
            if (video.isReady()) {
                video.pause();
            }
        }
    }

    /**
     * 递归查找实现 PlayControl 的视图
     */
    public final View findVideoView(ViewGroup viewGroup, int level) {
        // The search is depth-first in pre-order. A matching group returns itself; otherwise each
        // child is tested and then searched before its next sibling, so the first PlayControl in
        // tree order wins. Example: for a frame holding a layout with a nested video, followed by
        // a second video, the nested one is returned.
        if (viewGroup == null) {
            return null;
        }
        if (viewGroup instanceof PlayControl) {
            return viewGroup;
        }

        int child_count = viewGroup.getChildCount();
        for (int i = 0; i < child_count; i++) {
            View videoView = viewGroup.getChildAt(i);
            if (videoView instanceof PlayControl) {
                return videoView;
            }
            if (videoView instanceof ViewGroup) {
                View view = findVideoView((ViewGroup) videoView, level + 1);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Unregisters the observer and drops the view references, after which the scans return early
     * on the null recyclerView.
     */
    public void release() {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
            adapter = null;
        }

        top_position_view = null;
        recyclerView = null;
        layoutManager = null;
    }

    /**
     * 当RecyclerView的状态改变时会触发此方法。 newState的值可以是: SCROLL_STATE_IDLE(闲置、停止) ，表示此时列表没有在滚动。
     * SCROLL_STATE_DRAGGING(拖动) ，此时用户手指正在滑动列表。 SCROLL_STATE_SETTLING(松手) ，此时用户的手已离开屏幕。
     */
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // DRAGGING and SETTLING both clear idle; any other state value leaves idle unchanged.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            idle = false;
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            idle = true;
        } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            idle = false;
        }
        // Playback is re-evaluated only when scrolling stops; the moving states only update idle.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            playVisibleVideo();
        }
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Runs on every scroll step. It starts each visible video item and then pauses the playing
        // item if it has left range; no new item is claimed until scrolling stops.
        showVisibleItems();
        pauseOutOfRangeVideo();

    }

    /**
     * Starts every attached tagged PlayControl item with no range check and notifies itemListener
     * for each one; it does not touch play_position.
     */
    public final void showVisibleItems() {

        if (visibilityChecker != null && !visibilityChecker.isVisible()) {
            DebugLog2.printToConsole(TAG,"页面不可见，不需要遍历数据");
            return;
        }

        // Both the external checker and the local isHidden flag must allow the scan.
        if (this.isHidden) {
            DebugLog2.printToConsole(TAG,"页面不可见，停止遍历"+this.hashCode());
            return;
        }

        if (this.recyclerView == null || layoutManager == null) {
            return;
        }

        if (this.recyclerView.getChildCount() == 0) {
            return;
        }

        for (int i = 0; i <= recyclerView.getChildCount(); i++) {
            View itemView = recyclerView.getChildAt(i);
            if (itemView == null) {
                continue;
            }

            //没有item
            if (itemView.getTag(R.id.tag_video) == null) {
                continue;
            }

            BaseHolder holder = (BaseHolder) recyclerView.getChildViewHolder(itemView);
            if (holder == null) {
                continue;
            }

            int position = holder.getAbsoluteAdapterPosition();
            // Holders that are being removed or are not yet bound report NO_POSITION and are
            // skipped.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }

            ViewGroup viewGroup = (ViewGroup) holder.itemView;
            View contentView = findVideoView(viewGroup, 0);
            if (contentView == null || !(contentView instanceof PlayControl)) {
                continue;
            }
            PlayControl video = (PlayControl) contentView;
            log("执行moduleShow " + position);
            video.start();

            if(itemListener != null) {
                itemListener.onItemVisible(position);
            }
        }
    }

    //滚动停止后，播放符合位置的视频
    public final void playVisibleVideo() {

        // Picks at most one item to play, in child order. Every in-range ready item after a kept
        // or newly claimed one is paused.
        if (visibilityChecker != null && !visibilityChecker.isVisible()) {
            DebugLog2.printToConsole(TAG,"页面不可见，不需要遍历数据");
            return;
        }

        if (this.isHidden) {
            DebugLog2.printToConsole(TAG,"页面不可见，停止遍历"+this.hashCode());
            return;
        }


        if (this.recyclerView == null || layoutManager == null) {
            return;
        }

        if (this.recyclerView.getChildCount() == 0) {
            return;
        }

        //是否已经播放了视频
        boolean has_play = false;
        // has_play turns true once an item is kept or claimed. is_stop limits release() to the
        // first out-of-range item seen while idle.
        boolean is_stop = false;

        for (int i = 0; i <= recyclerView.getChildCount(); i++) {
            View itemView = recyclerView.getChildAt(i);
            if (itemView == null) {
                continue;
            }

            //没有item
            if (itemView.getTag(R.id.tag_video) == null) {
                continue;
            }

            BaseHolder holder = (BaseHolder) recyclerView.getChildViewHolder(itemView);
            if (holder == null) {
                continue;
            }

            int position = holder.getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }

            ViewGroup viewGroup = (ViewGroup) holder.itemView;
            View contentView = findVideoView(viewGroup, 0);
            if (contentView == null || !(contentView instanceof PlayControl)) {
                continue;
            }
            PlayControl video = (PlayControl) contentView;
            log("执行moduleShow " + position);
            // Every tagged video item is started and reported before its readiness or range is
            // checked.
            video.start();

            if(itemListener != null) {
                itemListener.onItemVisible(position);
            }

            // An item that is not ready is never paused, claimed or released in this pass.
            if (!video.isReady()) {
                log("该视频播放不支持播放逻辑:" + position);
                continue;
            }

            int[] top_location = new int[2];
            // The top edge comes from top_position_view's window location when it is set,
            // otherwise from the list's screen location; the bottom edge is that top plus the list
            // height.
            if (top_position_view != null) {
                top_position_view.getLocationInWindow(top_location);
            } else {
                recyclerView.getLocationOnScreen(top_location);
            }

            int bottomY = top_location[1] + recyclerView.getHeight();
            int topY = top_location[1];

            int[] item_location = new int[2];

            contentView.getLocationOnScreen(item_location);
            int contentHeight = contentView.getHeight();
            int contentY = item_location[1];
            int contentBottomY = contentY + contentHeight;

            log(String.format("列表位置 %s-%s", top_location[0], top_location[1]));

            // The bounds are widened by half the video's height, so an item counts as out of range
            // only once more than half of it has left the list. Example: list top 100, height 1000
            // and a video 400 high give adjust_top -100 and adjust_bottom 1300. A video spanning
            // -150 to 250 is out, while one spanning -50 to 350 stays in.
            float adjustY = (float) (contentHeight * 0.5);
            int adjust_top = (int) (topY - adjustY);
            int adjust_bottom = (int) (bottomY + adjustY);

            log("边界判断2:" + contentY + " " + contentBottomY + " / " + adjust_top + "  " + adjust_bottom);

            //超出列表可见范围时停止播放
            if (contentY <= adjust_top || adjust_bottom <= contentBottomY) {
                log("change 超出范围，停止播放:" + position);
                if (play_position == position) {
                    play_position = -1;
                }
                video.pause();
                // While idle, only the first out-of-range item in the pass has release() called
                // and later ones are only paused; while scrolling, none are released.
                if (idle) {
                    if (!is_stop) {
                        video.release();
                    }
                    is_stop = true;
                }
                continue;
            }

            // 当前项正在播放，不做处理
            if (play_position == position) {
                // An item already at play_position is left as it is and keeps every later item
                // from being claimed.
                log("change 播放中不做处理:" + play_position + "  " + position);
                has_play = true;
                continue;
            }

            // 已有视频在播放，暂停当前项
            if (has_play) {
                video.pause();
                log("change 停止播放 " + play_position + "  " + position);
                continue;
            }

            log("change 开始播放 :" + idle + "  " + play_position + "  " + position);
            // 停止上一个播放项并释放播放器
            stopItemVideo(play_position);
            PlayerPool.getInstance().releaseAllPlayers("scroll end stop");

            // 列表仍在滚动时不开始播放
            if (!idle) {
                continue;
            }

            // Setting play_position makes later passes keep this item and pause the others.
            play_position = position;
            video.stop();
            log("开始播放了------");
            has_play = true;
        }

        // If no item was kept or claimed and the page is still visible, every pooled player is
        // released, but only when autoplay is on.
        if (has_play == false) {
            //如果当前页面不可见，不需要检查数据
            if (visibilityChecker != null && !visibilityChecker.isVisible()) {
                return;
            }

            log("hasPlay end false");
            if (this.isAutoPlay) {
                PlayerPool.getInstance().releaseAllPlayers("startItemVideoEnd end");
            }
        }
    }


    /**
     * 判断是否有暂停播放
     * 检查正在播放中的视频是否在列表的中，不在列表暂停。
     */
    public void pauseOutOfRangeVideo() {
        // Only the playing item is checked, so with nothing playing the scan is skipped entirely.
        if (play_position == -1) {
            log("没有播放中的，不需要暂停播放");
            return;
        }

        if (visibilityChecker != null && !visibilityChecker.isVisible()) {
            DebugLog2.printToConsole(TAG,"页面不可见，不需要遍历数据");
            return;
        }

        DebugLog2.printToConsole(TAG,"onScrolled startItemVideo");

        if (this.recyclerView == null) {
            return;
        }

        if (this.recyclerView.getChildCount() == 0) {
            return;
        }

        if (this.layoutManager == null) {
            return;
        }

        for (int i = 0; i <= this.recyclerView.getChildCount(); i++) {
            View itemView = recyclerView.getChildAt(i);
            if (itemView == null) {
                continue;
            }


            //没有item
            if (itemView.getTag(R.id.tag_video) == null) {
                continue;
            }

            BaseHolder holder = (BaseHolder) recyclerView.getChildViewHolder(itemView);
            if (holder == null) {
                continue;
            }

            int position = holder.getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }

            ViewGroup viewGroup = (ViewGroup) holder.itemView;
            View videoView = findVideoView(viewGroup, 0);
            if (videoView == null) {
                continue;
            }
            if (!(videoView instanceof PlayControl)) {
                continue;
            }

            PlayControl video = (PlayControl) videoView;
            if (!video.isReady()) {
                continue;
            }

            int[] top_location = new int[2];
            if (top_position_view != null) {
                top_position_view.getLocationInWindow(top_location);
            } else {
                recyclerView.getLocationOnScreen(top_location);
            }

            int bottomY = top_location[1] + recyclerView.getHeight();
            int topY = top_location[1];
            log(String.format("scroll 列表位置 %s-%s", top_location[0], top_location[1]));

            int content_location[] = new int[2];
            videoView.getLocationOnScreen(content_location);
            int contentHeight = videoView.getHeight();
            int contentY = content_location[1];
            int contentBottomY = contentY + contentHeight;

            float adjustY = (float) (contentHeight * 0.5);
            int adjust_top = (int) (topY - adjustY);
            int adjust_bottom = (int) (bottomY + adjustY);

            DebugLog2.printToConsole(TAG,"边界判断2:" + contentY + " " + contentBottomY + " / " + adjust_top + "  " + adjust_bottom);

            // Uses the same half-height rule as playVisibleVideo. If the playing item has left
            // range, it is paused, the whole pool is released and play_position is cleared so the
            // next idle pass can claim another item.
            if (play_position == position && (contentY <= adjust_top || adjust_bottom <= contentBottomY)) {
                video.pause();
                // 释放播放器
                PlayerPool.getInstance().releaseAllPlayers("scroll stop");
                play_position = -1;
            }
        }
    }

    public final void hideAdItems() {
        // Does not consult the visibility checker or isHidden; onPageHide calls this just before
        // setting isHidden.
        if (this.recyclerView == null || this.recyclerView.getChildCount() <= 0) {
            return;
        }

        if (this.layoutManager == null) {
            return;
        }

        for (int i = 0; i <= this.recyclerView.getChildCount(); i++) {
            // Children are read through the layout manager here rather than through the
            // RecyclerView.
            View itemView = layoutManager.getChildAt(i);
            if (itemView == null) {
                continue;
            }

            //没有item
            if (itemView.getTag(R.id.tag_video) == null) {
                continue;
            }

            BaseHolder holder = (BaseHolder) recyclerView.getChildViewHolder(itemView);
            if (holder == null) {
                continue;
            }

            int position = holder.getAbsoluteAdapterPosition();

            log("遍历 item " + position + " " + this.hashCode());

            ViewGroup viewGroup = (ViewGroup) holder.itemView;
            View videoView = findVideoView(viewGroup, 0);

            // An ad item is one whose first PlayControl view also implements TopAdListener.
            if (videoView == null || !(videoView instanceof TopAdListener)) {
                continue;
            }
            TopAdListener ad = (TopAdListener) videoView;


            if (hideListener != null) {
                hideListener.onHide(ad.getAdIds());
            }

            log("执行hideAdItem " + position);
        }
    }


    public static void log(String msg) {
        DebugLog2.printToConsole(TAG, msg);
    }

    /**
     * Handler bound to the main looper whatever thread constructs it.
     */
    public static class MainHandler extends Handler {
        public MainHandler() {
            super(Looper.getMainLooper());
        }
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * Clears isHidden without scheduling a scan, unlike onPageShow.
     */
    public void show() {
        this.isHidden = false;
    }

    public void setItemListener(ItemVisibleListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setAutoPlayEnabled(boolean isOn) {
        this.isAutoPlay = isOn;
    }

    public void setHideListener(AdHideListener hideListener) {
        this.hideListener = hideListener;
    }

    public void setPositionView(View view) {
        this.top_position_view = view;
    }

    public void setVisibilityChecker(VisibilityChecker visibilityChecker) {
        this.visibilityChecker = visibilityChecker;
    }
}

/*
 * Auto-plays one video at a time in a RecyclerView list, and the owner must forward scroll
 * callbacks to onScrollStateChanged and onScrolled, because no scroll listener is registered here.
 * When scrolling stops, startPlayingVisible scans the visible children and plays the first video
 * that has more than half of its height inside the list, stopping the rest. While the list is
 * scrolling, pauseOnScroll stops the playing item once half of it has left. playingIndex holds the
 * adapter position of the playing video. Full data changes and onPageShow post startPlayTask on
 * the main handler after a delay, onPageHide stops playback and cancels that task, and an optional
 * VisibilityChecker turns every scan off while the page is hidden.
 */
package app.common;

import android.os.Handler;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import playback.NetworkUtils;
import app.playback.PlayerPool;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.model.TabLogInfo;
import com.veldato.maiduidui.view.ListVideoPlayView;
import com.veldato.maiduidui.viewmodel.ListVideoPlayViewModel;

import app.util5.ClickThrottle;

//列表视频自动播放的实现
public class VideoAutoPlayer {


    public final static String TAG = "x5";


    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public ListVideoPlayViewModel viewModel;
    public BaseActivity activity;

    /**
     * Becomes true only on SCROLL_STATE_IDLE or in startPlayTask, and a new video starts only
     * while it is true.
     */
    public boolean idle;//是否停下来 (单次有效）
    /**
     * Adapter position of the playing video, or -1 when none is playing.
     */
    public int playingIndex = -1;
    public int scrollState = -1;
    public boolean dragging = false;
    /**
     * Static, so all instances share it, and checkMobileNet refreshes it.
     */
    public static boolean mobileNet = false;

    public TabLogInfo tabLogInfo;
    /**
     * Set by a data change, passed to the next startPlay and then cleared.
     */
    public boolean pendingStart;
    public Handler handler = new Handler();
    public String pageTag = "def_page"; //对应的页面
    public Runnable startPlayTask = new Runnable() {
        @Override
        public void run() {
            // Forcing idle lets a delayed start begin playing without waiting for the list to stop
            // scrolling.
            idle = true; //模拟停下来了，一般用于数据变化和页面前后切换相关

            log("startPlayRun start");
            startPlayingVisible();
        }
    };

    /**
     * The adapter to observe may be null, and then no data observer is registered.
     */
    public VideoAutoPlayer(RecyclerView recyclerView, RecyclerView.Adapter adapterToObserve, LinearLayoutManager layoutManager, BaseActivity activity) {

        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.activity = activity;

        viewModel = ViewModelProviders.of(activity).get(ListVideoPlayViewModel.class);

        registerAdapterObserver(adapterToObserve);
    }


    /**
     * Does nothing when no view holder is bound at that position or the holder has no video view.
     */
    public final void stopVideoAt(final int index) {
        BaseHolder holder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(index);
        if (holder == null) {
            return;
        }

        ListVideoPlayView videoView = holder.getView(R.id.list_video_view);
        if (videoView == null) {
            return;
        }

        videoView.stop();
    }

    public TabLogInfo getTabLogInfo() {
        if (tabLogInfo == null) {
            tabLogInfo = new TabLogInfo();
        }
        return tabLogInfo;
    }

    public final boolean checkMobileNet() {

        // Queries the network type only when the throttle allows the "isMobileNet" action for 1000
        // ms, and otherwise returns the last stored value.
        if (ClickThrottle.isActionAllowed("isMobileNet", 1000L)) {
            return mobileNet = NetworkUtils.isMobileNet(recyclerView.getContext());
        }

        return mobileNet;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        DebugLog2.printToConsole(TAG, "onScrollStateChanged " + newState);
        // Dragging and settling both clear idle, so no video starts in the middle of a scroll, and
        // only IDLE triggers a new scan.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            dragging = true;
            idle = false;

        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {

            dragging = false;
            idle = true;

        } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            dragging = false;
            idle = false;
        }

        DebugLog2.printToConsole(TAG, "onScrollStateChanged:" + newState + " " + playingIndex + "  " + dragging);
        scrollState = newState;

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            startPlayingVisible();
        }
    }


    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // Zero deltas mean no movement, so no bounds are checked.
        if (dx == 0 && dy == 0) {
            return;
        }


        DebugLog2.printToConsole(TAG, "onScrolled " + dx + " " + dy);

        pauseOnScroll();
    }

    //滑动时暂停
    public void pauseOnScroll() {

        // Only the playing item can be stopped here, so with nothing playing the scan is skipped.
        if (playingIndex == -1) {
            log("没有播放中的，不需要暂停播放");
            return;
        }

        if (visibilityChecker != null && !visibilityChecker.isVisible()) {
            //页面不可见的时候，放弃遍历数据
            DebugLog2.printToConsole(TAG, "页面不可见，不需要遍历数据");
            return;
        }


        DebugLog2.printToConsole(TAG, "onScrolled startItemVideo");
        if (recyclerView != null && layoutManager != null) {
            int firstItem = layoutManager.findFirstVisibleItemPosition();
            int lastItem = layoutManager.findLastVisibleItemPosition();

            if (firstItem < 0 || lastItem < 0) {
                return;
            }

            // Layout child i is taken to be adapter position firstItem + i.
            for (int i = 0; i <= lastItem - firstItem; i++) {

                int dataIndex = firstItem + i;
                log("遍历 item " + dataIndex +" " + hashCode());

                View item = layoutManager.getChildAt(i);
                if (item == null || item.getTag(R.id.tag_video) == null) {
                    //非视频类Item跳过
                    continue;
                }

                BaseHolder holder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(dataIndex);
                if (holder == null) {
                    continue;
                }

                ListVideoPlayView videoView = holder.getView(R.id.list_video_view);
                if (videoView == null) {
                    continue;
                }

                int[] rvLoc = new int[2];
                recyclerView.getLocationOnScreen(rvLoc);
                int rvBottom = rvLoc[1] + recyclerView.getHeight();
                int rvTop = rvLoc[1];

                int[] itemLoc = new int[2];
                videoView.getLocationOnScreen(itemLoc);

                int itemHeight = videoView.getHeight();
                int top = itemLoc[1];
                int bottom = top + itemHeight;

                // For example, with the list at y 100 and height 1000, and a 400-pixel video, the
                // limits are -100 and 1300, so the video stops once at least half of it is past an
                // edge.
                float t = itemHeight * 0.5f;

                int topLimit = (int)(rvTop - t);
                int bottomLimit = (int)(rvBottom + t);

                log("边界判断2:" + top+" "+bottom+" / "+topLimit+"  "+bottomLimit);

                // Only the playing item is stopped, and every pooled player is released with it.
                if (playingIndex == dataIndex) {

                    //超出上边界或下边界时停止播放
                    if (top <= topLimit || bottomLimit <= bottom) {
                        videoView.stop();
                        PlayerPool.getInstance().releaseAllPlayers("scroll stop");
                        playingIndex = -1;
                    }
                }
            }

        }
    }

    //自动播放, 可直接调用
    public void startPlayingVisible() {


        if (visibilityChecker != null && !visibilityChecker.isVisible()) {
            //页面不可见的时候，放弃遍历数据
            DebugLog2.printToConsole(TAG, "页面不可见，不需要遍历数据");
            return;
        }


        DebugLog2.printToConsole(TAG, "onScrolled startItemVideo");

        if (recyclerView != null && layoutManager != null) {

            // On a mobile network the auto-play switch must be on, and on other networks the
            // switch is not read.
            if (checkMobileNet()) {
                boolean allow = PlayerPool.isAutoPlayEnabled();
                //开关未打开，直接返回不允许播放;
                if (!allow) {
                    return;
                }
            }

            int firstItem = layoutManager.findFirstVisibleItemPosition();
            int lastItem = layoutManager.findLastVisibleItemPosition();

            if (firstItem < 0 || lastItem < 0) {
                return;
            }

            // hasPlay marks that an in-bounds video has already been claimed in this pass, and
            // foundHasBg limits the background to the first out-of-bounds video.
            boolean hasPlay = false;
            boolean foundHasBg = false;

            for (int i = 0; i <= lastItem - firstItem; i++) {

                int index = firstItem + i;
                log("遍历 item " + index+" " + hashCode());

                View item = layoutManager.getChildAt(i);
                if (item == null || item.getTag(R.id.tag_video) == null) {
                    //非视频类Item跳过
                    continue;
                }

                BaseHolder holder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(index);
                if (holder == null) {
                    continue;
                }

                ListVideoPlayView videoView = holder.getView(R.id.list_video_view);
                if (videoView == null) {
                    continue;
                }

                int[] rvLoc = new int[2];
                recyclerView.getLocationOnScreen(rvLoc);
                int rvBottom = rvLoc[1] + recyclerView.getHeight();

                int[] itemLoc = new int[2];
                videoView.getLocationOnScreen(itemLoc);

                int itemHeight = videoView.getHeight();
                int top = itemLoc[1];
                int bottom = top + itemHeight;

                log("边界判断:" + top+" "+rvLoc[1]+" / "+bottom+" "+rvBottom);

                float n = 0.5f;

                log("滑动位置:" + n + " / " + idle+" / "+top+"  "+(int)(itemHeight*-1*n)+"  "+rvBottom+" "+bottom+" "+ itemHeight);

                float t = itemHeight * 0.5f;

                int topLimit = (int)(rvLoc[1] - t);
                int bottomLimit = (int)(rvBottom + t);

                log("边界判断2:" + top+" "+bottom+" / "+topLimit+"  "+bottomLimit);

                // Uses the same half-height limits as pauseOnScroll, and an out-of-bounds video is
                // stopped whether or not it was playing.
                if (top <= topLimit || bottomLimit <= bottom) {
                    //超出上边界或下边界时停止播放

                    log("change 444");

                    if (playingIndex == index) {
                        playingIndex = -1;
                    }

                    videoView.stop();
                    // The background is shown only when the list has stopped.
                    if (idle) {
                        if (!foundHasBg) {
                            videoView.showBackground();
                            foundHasBg = true;
                        }
                    }
                    continue;
                }

                boolean canPlayItem = top > topLimit && bottomLimit > bottom;

                //视频露出一半以上才能播放
                if (canPlayItem) {

                    // The first in-bounds video wins: if it is already playing it keeps playing,
                    // and any later in-bounds video is stopped, so only one plays.
                    if (playingIndex == index) {
                        //已经播放中的
                        log("change 111:" + playingIndex + "  " + index);


                    } else {

                        if (hasPlay) {
                            //不同时播放
                            videoView.stop();
                            log("change 停止播放 " + playingIndex + "  " + index);

                        } else {


                            log("change 333 :" + idle + "  " + playingIndex + "  " + index);
                            // The previous video is stopped first, and while scrolling, continue
                            // skips setting hasPlay, so later in-bounds items are also considered
                            // and none of them starts.
                            stopVideoAt(playingIndex);


                            if (!idle) {
                                //滑动中，不播放
                                continue;

                            } else {


                                {
                                    log("change startItemVideo play:" + index + "  " + playingIndex +" "+pendingStart+" "+hashCode());
                                    // The index is recorded before startPlay, so later items in
                                    // this pass compare against the new video.
                                    playingIndex = index;
                                    videoView.setTabLogInfo(getTabLogInfo());
                                    videoView.startPlay(pendingStart);
                                    pendingStart = false;
                                }
                            }
                        }
                    }

                    hasPlay = true;
                }
            }

            // With no in-bounds video, every player is released, unless the page became hidden
            // during the scan.
            if (!hasPlay) {

                if (visibilityChecker != null && !visibilityChecker.isVisible()) {
                    //页面不可见的时候，放弃遍历数据
                    return;
                }

                log("hasPlay end false");
                PlayerPool.getInstance().releaseAllPlayers(pageTag+" hasplay false"+hashCode());
            }

        }
    }

    public void onPageHide() {
        log("videoListPageHide");
        // The pool is released and the view stopped only when something is playing, but the
        // pending start is always cancelled and the index always reset.
        if (playingIndex != -1) {
            PlayerPool.getInstance().releaseAllPlayers("videoListPageHide");

            stopVideoAt(playingIndex);
        }

        handler.removeCallbacks(startPlayTask);
        playingIndex = -1;
    }

    public void onPageShow() {
        log("videoListPageShow");

        if (recyclerView != null) {

            // The task is removed before it is posted again, so repeated shows leave a single
            // start queued 400 ms later.
            handler.removeCallbacks(startPlayTask);
            handler.postDelayed(startPlayTask, 400);
        }
    }

    public static void log(String msg) {

        DebugLog2.printToConsole(TAG, msg);

    }

    public final boolean fetchMobileNet() {
        // Same query as checkMobileNet without the throttle, and it also updates the shared value.
        return mobileNet = NetworkUtils.isMobileNet(recyclerView.getContext());
    }

    public void registerAdapterObserver(RecyclerView.Adapter adapter) {


        if (adapter != null) {

            // Only onChanged is overridden, so only full data set changes react here, and range
            // notifications fall through to the empty default methods.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();


                    // While the page is hidden nothing is stopped or scheduled.
                    if (visibilityChecker != null && !visibilityChecker.isVisible()) {
                        log("pageChangeListener return " + VideoAutoPlayer.this.hashCode());
                        return;
                    }

                    //停止所有正在播放的，再进行刷新播放操作
                    ListVideoPlayView.stopAll();
                    // onPageHide already cancels the queued start and resets the index, and the
                    // new start is queued 300 ms after these steps.
                    onPageHide();

                    //回收播放器
                    PlayerPool.getInstance().releaseAllPlayers(pageTag + " adapter observer");

                    //重置用于标记正在播放的index
                    playingIndex = -1;

                    pendingStart = true;

                    handler.removeCallbacks(startPlayTask);

                    //延迟播放
                    handler.postDelayed(startPlayTask, 300);

                    log(pageTag + " adapter observer");
                }
            });
        }

    }


    /**
     * When no checker is set, every check treats the page as visible.
     */
    public interface VisibilityChecker {
        boolean isVisible();
    }

    public VisibilityChecker visibilityChecker;

    public void setVisibilityChecker(VisibilityChecker visibilityChecker) {
        this.visibilityChecker = visibilityChecker;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public void setTabLogInfo(TabLogInfo tabLogInfo) {
        this.tabLogInfo = tabLogInfo;
    }
}

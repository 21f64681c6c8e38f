/*
 * Drives video playback in a feed RecyclerView as it scrolls. Each pass walks the attached
 * children and keeps only views tagged with R.id.tag_video whose holder has a valid adapter
 * position and whose inner view, found by findVideoView, fits the pass. For playback that view
 * must be a PlayControl, and for ad events a TopAdListener. Its screen position is compared with
 * the list edges widened by half the video height. State from VideoListPlayer, such as
 * playingPosition, scrollIdle, pageHidden, the visibility checker and the listeners, decides which
 * item keeps playing and which are paused or released.
 */
package app.common;

import ad.reward.TopAdListener;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.PlayControl;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.constant.TopAdEventType;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;

/**
 * 信息流自动播放helper类
 */
public class FeedAutoPlayHelper extends VideoListPlayer {

    public FeedAutoPlayHelper(RecyclerView recyclerView, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        super(recyclerView, adapter, layoutManager);
    }

    /**
     * listView滚动显示视频播放控件
     */
    public final void showVisibleModules() {

        // Both the visibility checker, when one is set, and the pageHidden flag must allow
        // showing; otherwise no item is started.
        if (visibilityChecker != null && !visibilityChecker.isPageVisible()) {
            return;
        }

        if (pageHidden) {
            return;
        }

        if (recyclerView == null || layoutManager == null) {
            return;
        }

        if (recyclerView.getChildCount() == 0) {
            return;
        }

        // Every qualifying child has start called on it and is reported to itemPlayListener,
        // whatever its position on screen; bounds are checked only by the other passes.
        for (int i = 0; i <= recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            if (view == null) {
                continue;
            }

            // Children without the tag_video tag are not video items and are skipped.
            if (view.getTag(R.id.tag_video) == null) {
                continue;
            }

            BaseHolder holder = (BaseHolder) recyclerView.getChildViewHolder(view);
            if (holder == null) {
                continue;
            }

            int position = holder.getAbsoluteAdapterPosition();

            // -1 is RecyclerView.NO_POSITION, which holders being removed or not yet laid out
            // report.
            if (position == -1) {
                continue;
            }

            // The search starts at depth 0 inside the item view; items whose found view is not a
            // PlayControl are skipped.
            View videoView = findVideoView((ViewGroup) holder.itemView, 0);
            if (videoView == null || !(videoView instanceof PlayControl)) {
                continue;
            }
            PlayControl videoControl = (PlayControl) videoView;

            log("执行moduleShow " + position);
            videoControl.start();

            if (null != itemPlayListener) {
                itemPlayListener.onItemSelected(position);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Visible modules are started first, then the playing item is paused if it has scrolled
        // past the widened bounds.
        showVisibleModules();

        stopScrolledOutVideo();
    }

    /**
     * 停止已经滚动出列表的播放项
     */
    @Override
    public void stopScrolledOutVideo() {
        if (playingPosition == -1) {
            //未播放
            return;
        }

        if (visibilityChecker != null && !visibilityChecker.isPageVisible()) {
            //页面不可见
            return;
        }

        if (recyclerView == null || recyclerView.getChildCount() == 0 || layoutManager == null) {
            return;
        }

        for (int i = 0; i <= recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            if (view == null) {
                continue;
            }

            if (view.getTag(R.id.tag_video) == null) {
                continue;
            }

            BaseHolder holder = (BaseHolder) recyclerView.getChildViewHolder(view);
            if (holder == null) {
                continue;
            }

            int position = holder.getAbsoluteAdapterPosition();

            if (position == -1) {
                continue;
            }

            View videoView = findVideoView((ViewGroup) holder.itemView, 0);
            if (videoView == null || !(videoView instanceof PlayControl)) {
                continue;
            }
            PlayControl videoControl = (PlayControl) videoView;

            //判断是否准备完毕
            if (!videoControl.isReady()) {
                continue;
            }

            int[] listLocation = new int[2];
            if (headerView != null) {
                // With a header set, the list's top comes from the header's window location,
                // otherwise from the RecyclerView's screen location; in both cases the bottom is
                // that top plus the RecyclerView's height.
                headerView.getLocationInWindow(listLocation);
            } else {
                recyclerView.getLocationOnScreen(listLocation);
            }
            int listBottom = listLocation[1] + recyclerView.getHeight();
            int listTop = listLocation[1];
            log(String.format("scroll 列表位置 %s-%s", listLocation[0], listLocation[1]));

            int[] rootLocation = new int[2];
            videoView.getLocationOnScreen(rootLocation);
            int itemHeight = videoView.getHeight();
            int itemTop = rootLocation[1];
            int itemBottom = itemTop + itemHeight;

            //上下边界各放宽半个视频高度
            float addTop = itemHeight * 0.5F;
            // Example: list top 200 and height 1000 give bottom 1200; a 400-pixel video widens the
            // bounds by 200, to 0 and 1400. An item whose top sits at -10 is at or above 0, so it
            // counts as out.
            int boundTop = (int) (listTop - addTop);
            int boundBottom = (int) (listBottom + addTop);

            log("边界判断2:" + itemTop + " " + itemBottom + " / " + boundTop + "  " + boundBottom);

            //播放中的项超出范围，停止播放
            if (playingPosition == position && (itemTop <= boundTop || boundBottom <= itemBottom)) {
                // Only the item at playingPosition is paused; touching either widened edge counts
                // as out, and the reset means later passes see nothing playing.
                videoControl.pause();
                reportEvent("scroll stop");
                //重置未播放状态
                playingPosition = -1;
            }
        }
    }

    /**
     * 播放可见区域内的视频项
     */
    @Override
    public void playVisibleItems() {
        if (visibilityChecker != null && !visibilityChecker.isPageVisible()) {
            return;
        }

        if (pageHidden) {
            return;
        }

        if (recyclerView == null || layoutManager == null) {
            return;
        }

        if (recyclerView.getChildCount() == 0) {
            return;
        }

        // hasPlay marks that one in-bounds item has been kept or chosen in this pass.
        // scrolledOutNotified limits release to one item per pass.
        boolean hasPlay = false;
        boolean scrolledOutNotified = false;

        // As in showVisibleModules, every qualifying child is started and reported first; children
        // that are not ready then skip the bounds logic.
        for (int i = 0; i <= recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            if (view == null) {
                continue;
            }

            if (view.getTag(R.id.tag_video) == null) {
                continue;
            }

            BaseHolder holder = (BaseHolder) recyclerView.getChildViewHolder(view);
            if (holder == null) {
                continue;
            }

            int position = holder.getAbsoluteAdapterPosition();

            if (position == -1) {
                continue;
            }

            View videoView = findVideoView((ViewGroup) holder.itemView, 0);
            if (videoView == null || !(videoView instanceof PlayControl)) {
                continue;
            }
            PlayControl videoControl = (PlayControl) videoView;

            log("执行moduleShow " + position);
            videoControl.start();

            if (null != itemPlayListener) {
                itemPlayListener.onItemSelected(position);
            }

            //判断是否准备完毕
            if (!videoControl.isReady()) {
                log("该视频播放不支持播放逻辑:" + position);
                continue;
            }

            int[] listLocation = new int[2];
            if (headerView != null) {
                headerView.getLocationInWindow(listLocation);
            } else {
                recyclerView.getLocationOnScreen(listLocation);
            }
            int listBottom = listLocation[1] + recyclerView.getHeight();
            int listTop = listLocation[1];

            int[] rootLocation = new int[2];
            videoView.getLocationOnScreen(rootLocation);
            int itemHeight = videoView.getHeight();
            int itemTop = rootLocation[1];
            int itemBottom = itemTop + itemHeight;

            log(String.format("列表位置 %s-%s", listLocation[0], listLocation[1]));

            //上下边界各放宽半个视频高度
            float addTop = itemHeight * 0.5F;
            int boundTop = (int) (listTop - addTop);
            int boundBottom = (int) (listBottom + addTop);

            log("边界判断2:" + itemTop + " " + itemBottom + " / " + boundTop + "  " + boundBottom);
            //矩形包含刚才的坐标
            if (itemTop > boundTop && boundBottom > itemBottom) {
                // In bounds means strictly inside the widened bounds. The playing item is left
                // alone, and any other in-bounds item is paused once an earlier child has claimed
                // this pass.
                if (position == playingPosition) {
                    //当前播放的
                    log("change 播放中不做处理:" + playingPosition + "  " + position);
                } else {
                    if (hasPlay) {
                        //已有播放项，停止其它
                        videoControl.pause();
                        log("change 停止播放 " + playingPosition + "  " + position);
                        continue;
                    }
                    log("change 开始播放 :" + scrollIdle + "  " + playingPosition + "  " + position);

                    // The previously playing item is stopped and an event reported before
                    // switching. While the list is still scrolling, the continue skips recording
                    // the new item and setting hasPlay, so a later in-bounds child goes through
                    // the same steps.
                    stopItemVideo(playingPosition);
                    reportEvent("scroll end stop");
                    if (!scrollIdle) {
                        continue;
                    }
                    // The item becomes playingPosition only when scrollIdle is true.
                    playingPosition = position;

                    videoControl.stop();

                    log("开始播放了------");
                }
                hasPlay = true;
            } else {
                log("change 超出范围，停止播放:" + position);
                // An out-of-bounds item always has pause called, and the playing state is cleared
                // if it was the one playing.
                if (position == playingPosition) {
                    //重置未播放状态
                    playingPosition = -1;
                }
                videoControl.pause();

                // release is sent only when the list is idle, and only to the first
                // out-of-bounds item in child order.
                if (scrollIdle) {
                    //只通知第一个超出范围的项
                    if (!scrolledOutNotified) {
                        videoControl.release();
                    }
                    scrolledOutNotified = true;
                }
            }
        }

        // When no child claimed the pass, the page is still visible, auto-play is enabled and the
        // play gate allows it, this branch only reports an event.
        if (!hasPlay) {
            if (visibilityChecker != null && !visibilityChecker.isPageVisible()) {
                return;
            }

            log("hasPlay end false");

            if (autoPlayEnabled) {
                if (playGate != null && playGate.canPlay()) {
                    //自动播放逻辑
                    reportEvent("startItemVideoEnd end V2");
                }
            }
        }
    }

    @Override
    public void hideAdItems() {

        if (recyclerView == null || recyclerView.getChildCount() == 0 || layoutManager == null) {
            return;
        }

        for (int i = 0; i <= recyclerView.getChildCount(); i++) {
            // This pass reads children through layoutManager, skips no NO_POSITION holders and
            // does not check page visibility. Each tagged item whose video view is a TopAdListener
            // passes its ad ids to adHideListener.
            View view = layoutManager.getChildAt(i);
            if (view == null) {
                continue;
            }

            if (view.getTag(R.id.tag_video) == null) {
                continue;
            }

            BaseHolder holder = (BaseHolder) recyclerView.getChildViewHolder(view);
            if (holder == null) {
                continue;
            }

            int position = holder.getAbsoluteAdapterPosition();

            log("遍历 item " + position + " " + hashCode());

            View videoView = findVideoView((ViewGroup) holder.itemView, 0);
            if (videoView == null) {
                continue;
            }

            if (!(videoView instanceof TopAdListener)) {
                continue;
            }
            TopAdListener module = ((TopAdListener) videoView);

            if (null != adHideListener) {
                adHideListener.onHideAds(module.getAdIds());
            }
            log("执行hideAdItem " + position);
        }
    }

    @Override
    public void dispatchTopAdEvent(TopAdEventType eventType, String eventId, @Nullable ThirdAdInfo thirdAdInfo) {
        // The event type, id and optional third-party ad info reach the TopAdListener view of each
        // tagged item only while the page is visible; other items ignore the event.
        if (visibilityChecker != null && !visibilityChecker.isPageVisible()) {
            return;
        }

        if (recyclerView == null || recyclerView.getChildCount() == 0 || layoutManager == null) {
            return;
        }

        for (int i = 0; i <= recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            if (view == null) {
                continue;
            }

            if (view.getTag(R.id.tag_video) == null) {
                continue;
            }

            BaseHolder holder = (BaseHolder) recyclerView.getChildViewHolder(view);
            if (holder == null) {
                continue;
            }

            int position = holder.getAbsoluteAdapterPosition();

            log("遍历 item " + position + " " + hashCode());

            View videoView = findVideoView((ViewGroup) holder.itemView, 0);
            if (videoView == null) {
                continue;
            }

            if (!(videoView instanceof TopAdListener)) {
                continue;
            }
            log("执行 topOnAdEventNotice " + eventType + " / " + position + " / " + eventId);

            ((TopAdListener) videoView).onTopAdEvent(eventType, eventId, thirdAdInfo);
        }
    }

}

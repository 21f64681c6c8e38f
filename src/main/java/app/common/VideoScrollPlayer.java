/*
 * Drives autoplay and ad notifications for the video rows of a RecyclerView. Each pass walks the
 * attached child views and keeps those tagged with R.id.tag_video. It then takes the view that
 * findTargetView returns from the row's item view. Ad slots get hide reports or top ad events, and
 * players get play calls and are started or paused by how far they stick out of the list's visible
 * band. State from the base class decides what each pass does: playingPosition, paused,
 * playEnabled, the visibility checker and the listeners.
 */
package app.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.constant.TopAdEventType;

import ad.model.AdRequestInfo;
import ad.ui.AdSlotCallback;
import app.callback.PlayerControls;

/**
 * 列表自动播放公共类
 */
public class VideoScrollPlayer extends BaseVideoScroller {


    public VideoScrollPlayer(RecyclerView recyclerView, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        super(recyclerView, adapter, layoutManager);
    }

    /**
     * Reports the pending ad ids of each attached ad slot to adHideListener and does not change
     * the views itself. Unlike the player passes, rows with no adapter position are not skipped
     * here.
     */
    @Override
    public void hideAdItems() {
        if (recyclerView == null || recyclerView.getChildCount() <= 0) {
            return;
        }
        if (layoutManager == null) {
            return;
        }

        //遍历列表内所有元素
        for (int i = 0; i <= recyclerView.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null || child.getTag(R.id.tag_video) == null) {
                continue;
            }
            BaseHolder vh = (BaseHolder) recyclerView.getChildViewHolder(child);
            if (vh == null) {
                continue;
            }
            int pos = vh.getAbsoluteAdapterPosition();
            log("遍历 item " + pos + " " + this.hashCode());
            ViewGroup viewContainer = (ViewGroup) vh.itemView;
            //获取视图的具体实现
            View targetView = findTargetView(viewContainer, 0);
            if (targetView == null || !(targetView instanceof AdSlotCallback)) {
                continue;
            }

            AdSlotCallback callback = (AdSlotCallback) targetView;
            if (adHideListener != null) {
                adHideListener.onAdHide(callback.getPendingAdIds());
            }
            log("执行hideAdItem " + pos);
        }
    }

    /**
     * Forwards the event, controller id and optional request info to each attached ad slot, but
     * only while the visibility checker is absent or reports the page visible.
     */
    @Override
    public void dispatchTopAdEvent(TopAdEventType event, String controllerId, @Nullable AdRequestInfo adRequestInfo) {
        if (visibilityChecker != null && !visibilityChecker.isVisible()) {
            LogUtil2.print(TAG, "页面不可见，不需要遍历数据");
            return;
        }

        if (this.recyclerView == null || this.recyclerView.getChildCount() <= 0) {
            return;
        }

        if (layoutManager == null) {
            return;
        }

        //遍历列表内所有元素
        for (int i = 0; i <= recyclerView.getChildCount(); i++) {
            View child = this.recyclerView.getChildAt(i);
            // Rows without the R.id.tag_video tag are dropped before their holder is looked up.
            if (child == null || child.getTag(R.id.tag_video) == null) {
                continue;
            }
            BaseHolder vh = (BaseHolder) this.recyclerView.getChildViewHolder(child);
            if (vh == null) {
                continue;
            }

            int pos = vh.getAbsoluteAdapterPosition();
            log("遍历 item " + pos + " " + this.hashCode());
            ViewGroup viewContainer = (ViewGroup) vh.itemView;
            //获取视图的具体实现
            View targetView = findTargetView(viewContainer, 0);
            if (targetView == null || !(targetView instanceof AdSlotCallback)) {
                continue;
            }

            AdSlotCallback callback = (AdSlotCallback) targetView;
            log("执行 topOnAdEventNotice " + event + " / " + pos + " / " + controllerId);
            callback.onAdEvent(event, controllerId, adRequestInfo);
        }
    }


    // 通知对应的模块当前被选中
    public final void showVisibleModules() {
        // This pass ignores readiness and screen position. Each attached player row gets play()
        // and a moduleShowListener call with its adapter position, once per call, which happens on
        // every scroll callback.
        if (visibilityChecker != null && !visibilityChecker.isVisible()) {
            LogUtil2.print(TAG, "页面不可见，不需要遍历数据");
            return;
        }
        if (paused) {
            LogUtil2.print(TAG, "页面不可见，停止遍历" + this.hashCode());
            return;
        }
        if (this.recyclerView == null || layoutManager == null) {
            return;
        }
        if (this.recyclerView.getChildCount() == 0) {
            return;
        }
        int childCount = this.recyclerView.getChildCount();
        for (int i = 0; i <= childCount; i++) {
            View child = this.recyclerView.getChildAt(i);
            if (child == null || child.getTag(R.id.tag_video) == null) {
                continue;
            }
            BaseHolder vh = (BaseHolder) this.recyclerView.getChildViewHolder(child);
            if (vh == null) {
                continue;
            }
            int pos = vh.getAbsoluteAdapterPosition();
            // -1 is RecyclerView.NO_POSITION, returned while a holder has no current adapter
            // position; such rows never reach the listener.
            if (pos == -1) {
                continue;
            }
            ViewGroup viewContainer = (ViewGroup) vh.itemView;
            View targetView = findTargetView(viewContainer, 0);
            if (targetView == null || !(targetView instanceof PlayerControls)) {
                continue;
            }
            PlayerControls cb = (PlayerControls) targetView;
            log("执行moduleShow " + pos);
            cb.play();
            if (moduleShowListener != null) {
                moduleShowListener.onModuleShow(pos);
            }
        }
    }

    /**
     * showVisibleModules runs first. A row it calls play() on can therefore be paused by
     * stopScrolledVideo in the same callback, if that row is the playing one and has left the
     * band.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        showVisibleModules();
        stopScrolledVideo();
    }


    //开始视频播放
    @Override
    public void startItemVideo() {
        // Chooses which player to keep as playingPosition. Walking in child order, the first ready
        // in-band row ends up kept, provided it is already playing or playEnabled is set. Ready
        // in-band rows after it are paused.
        if (visibilityChecker != null && !visibilityChecker.isVisible()) {
            LogUtil2.print(TAG, "页面不可见，不需要遍历数据");
            return;
        }
        if (paused) {
            LogUtil2.print(TAG, "页面不可见，停止遍历" + this.hashCode());
            return;
        }
        if (this.recyclerView == null || layoutManager == null) {
            return;
        }
        if (this.recyclerView.getChildCount() == 0) {
            return;
        }
        // hasPlay marks that an in-band row has claimed this pass. hasPause lets replay() run for
        // only the first out-of-band row.
        boolean hasPlay = false;
        boolean hasPause = false;
        //遍历整个视图找到满足条件的那个视频执行播放
        for (int i = 0; i <= this.recyclerView.getChildCount(); i++) {
            View child = this.recyclerView.getChildAt(i);
            if (child == null || child.getTag(R.id.tag_video) == null) {
                continue;
            }
            BaseHolder viewHolder = (BaseHolder) this.recyclerView.getChildViewHolder(child);
            if (viewHolder == null) {
                continue;
            }

            int pos = viewHolder.getAbsoluteAdapterPosition();
            if (pos == -1) {
                continue;
            }
            ViewGroup viewContainer = (ViewGroup) viewHolder.itemView;
            //获取视图的具体实现
            View targetView = findTargetView(viewContainer, 0);
            if (targetView == null || !(targetView instanceof PlayerControls)) {
                continue;
            }
            PlayerControls cb = (PlayerControls) targetView;
            log("执行moduleShow " + pos);
            // play() and the listener call happen for every player row, before readiness or bounds
            // are checked.
            cb.play();
            if (moduleShowListener != null) {
                moduleShowListener.onModuleShow(pos);
            }
            //判定是否可以播放视频
            if (!cb.isReady()) {
                log("该视频播放不支持播放逻辑:" + pos);
            } else {
                //检查列表是否在可视界面内，并且真实存在
                int[] position = new int[2];
                if (locationAnchor != null) {
                    locationAnchor.getLocationOnScreen(position);
                } else {
                    recyclerView.getLocationOnScreen(position);
                }
                // The band top is the anchor's screen Y when locationAnchor is set, else the
                // list's own. The bottom always adds the RecyclerView's height.
                final int startY = position[1] + recyclerView.getHeight();    // 列表显示出来部分Y最大值
                final int endY = position[1];                       // 列表显示出来部分Y最小值

                int[] cPosition = new int[2];
                targetView.getLocationOnScreen(cPosition);
                final int targetHeight = targetView.getHeight();   // 组件自身的高度
                final int targetViewY = cPosition[1];
                final int location_y = targetViewY + targetHeight;
                log(String.format("列表位置 %s-%s", position[0], position[1]));
                // A row is in the band when neither edge sticks out by half its height or more.
                // Example: band top 200, list height 1000 so the bottom is 1200, and row height
                // 400, giving limits 0 and 1400. A row spanning 100..500 passes. One at -50..350
                // fails because -50 > 0 is false. One at 1050..1450 fails because 1400 > 1450 is
                // false.
                final int topLimit = (int) (endY - targetHeight * 0.5f);
                final int bottomLimit = (int) (startY + targetHeight * 0.5f);
                boolean allEnter = targetViewY > topLimit && bottomLimit > location_y;
                log("边界判断2:" + targetViewY + " " + location_y + " / " + topLimit + "  " + bottomLimit);
                if (allEnter) {
                    if (this.playingPosition == pos) {
                        log("change 播放中不做处理:" + this.playingPosition + "  " + pos);
                        hasPlay = true;
                    } else {
                        // Another row already claimed the pass, so this one is paused and a single
                        // player stays running.
                        if (hasPlay) {
                            cb.pause();
                            log("change 停止播放 " + this.playingPosition + "  " + pos);
                        } else {
                            log("change 开始播放 :" + this.playEnabled + "  " + this.playingPosition + "  " + pos);
                            // The previous position is stopped and the event fires even with
                            // playEnabled off. A disabled list therefore still stops the old video
                            // but records no new one.
                            stopVideoAt(this.playingPosition);
                            onPlayEvent("scroll end stop");
                            if (playEnabled) {
                                //播放
                                this.playingPosition = pos;
                                // Only with playEnabled does the row become playingPosition and
                                // claim the pass; the call made on its player is stop().
                                cb.stop();
                                log("开始播放了------");
                                hasPlay = true;
                            }
                        }
                    }
                } else {
                    log("change 超出范围，停止播放:" + pos);
                    // A row leaving the band drops playingPosition if it held it, and it is paused
                    // whether or not it was playing.
                    if (this.playingPosition == pos) {
                        this.playingPosition = -1;
                    }
                    cb.pause();
                    if (playEnabled) {
                        // replay() goes only to the first out-of-band row in child order, and only
                        // when playEnabled.
                        if (!hasPause) {
                            cb.replay();
                        }
                        hasPause = true;
                    }
                }
            }
        }
        // With no row kept, the end event fires only if the page is still visible,
        // endNotifyEnabled is set, and endCheck is present and satisfied.
        if (!hasPlay) {
            if (visibilityChecker != null && !visibilityChecker.isVisible()) {
                return;
            }
            log("hasPlay end false");
            if (endNotifyEnabled && endCheck != null && endCheck.isSatisfied()) {
                onPlayEvent("startItemVideoEnd end V2");
            }
        }

    }

    @Override
    public void stopScrolledVideo() {
        // Returns at once when nothing is playing, so scrolling without a video skips the walk
        // over the children.
        if (this.playingPosition == -1) {
            log("没有播放中的，不需要暂停播放");
            return;
        }
        if (visibilityChecker != null && !visibilityChecker.isVisible()) {
            LogUtil2.print(TAG, "页面不可见，不需要遍历数据");
            return;
        }
        LogUtil2.print(TAG, "onScrolled startItemVideo");
        if (this.recyclerView == null || this.recyclerView.getChildCount() == 0) {
            return;
        } else if (layoutManager == null) {
            return;
        }
        for (int i = 0; i <= this.recyclerView.getChildCount(); i++) {
            View child = this.recyclerView.getChildAt(i);
            if (child == null || child.getTag(R.id.tag_video) == null) {
                continue;
            }
            BaseHolder viewHolder = (BaseHolder) this.recyclerView.getChildViewHolder(child);
            if (viewHolder == null) {
                continue;
            }

            int pos = viewHolder.getAbsoluteAdapterPosition();
            if (pos == -1) {
                continue;
            }
            ViewGroup viewContainer = (ViewGroup) viewHolder.itemView;
            //获取视图的具体实现
            View targetView = findTargetView(viewContainer, 0);
            if (targetView == null || !(targetView instanceof PlayerControls)) {
                continue;
            }
            PlayerControls cb = (PlayerControls) targetView;
            //判定是否可以播放视频
            if (cb.isReady()) {
                //检查列表是否在可视界面内，并且真实存在
                int[] position = new int[2];
                if (locationAnchor != null) {
                    locationAnchor.getLocationOnScreen(position);
                } else {
                    recyclerView.getLocationOnScreen(position);
                }
                final int startY = position[1] + recyclerView.getHeight();    // 列表显示出来部分Y最大值
                final int endY = position[1];                       // 列表显示出来部分Y最小值

                log(String.format("scroll 列表位置 %s-%s", position[0], position[1]));

                int[] cPosition = new int[2];
                targetView.getLocationOnScreen(cPosition);
                final int targetHeight = targetView.getHeight();   // 组件自身的高度
                final int targetViewY = cPosition[1];
                final int location_y = targetViewY + targetHeight;
                final int topLimit = (int) (endY - targetHeight * 0.5f);
                final int bottomLimit = (int) (startY + targetHeight * 0.5f);
                boolean allEnter = targetViewY > topLimit && bottomLimit > location_y;
                log("边界判断2:" + targetViewY + " " + location_y + " / " + topLimit + "  " + bottomLimit);
                // Resetting to -1 lets the next startItemVideo pass pick a new row.
                if (this.playingPosition == pos && (!allEnter)) {
                    cb.pause();
                    onPlayEvent("scroll stop");
                    this.playingPosition = -1;
                }
            }
        }
    }

}

/*
 * Hides and restores the child views of registered view groups in a live room, and throttles
 * incoming live-room info messages before handing the newest one to the room fragment.
 * toggleVisibility drives hideViews and showViews. These two share state through a per-child tag
 * that holds each child's saved visibility, and through the viewsVisible flag. Children whose IDs
 * are in exemptIds are never touched. enqueueMessage and processNextMessage share pendingMessages
 * and lastRefreshTime, and the handler's MSG_REFRESH posts link them. applyMargins separately
 * switches registered views between a shown margin set and a hidden margin set, and onDestroy
 * drops pending posts and queued messages.
 */
package live.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.fragment.FragmentLiveRoom;
import com.veldato.maiduidui.libs.im.model.content.LiveInfoVoMsgCt;
import com.veldato.maiduidui.view.LiveRoomAdView;

import app.common.LiveSessionManager;
import app.common2.DensityUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import quicklogin.LifecycleListener;

/**
 * 直播间的控件控制。
 */
public class LiveRoomViewController implements LifecycleListener {
    /** 刷新控件消息. */
    public final int MSG_REFRESH = 2424;
    /** 两次数据刷新间隔时间. */
    public int refreshIntervalMs = 1000;
    /** 数据刷新时间戳. */
    public long lastRefreshTime = -1;
    /** Log标记. */
    public final String TAG = LiveRoomViewController.class.getSimpleName();
    /** 消息队列. */
    public LinkedList<LiveInfoVoMsgCt> pendingMessages = new LinkedList<LiveInfoVoMsgCt>();

    /** 控件对象列表. */
    public final List<MarginItem> marginItems = new ArrayList<MarginItem>();
    /** 控件变化监听器. */
    public VisibilityListener visibilityListener = null;

    /**
     * 控件列表数据处理类。
     */
    public static class MarginItem {
        /** 无边界值 */
        public static final int NO_MARGIN = -9999;

        /** 控件对象. */
        public View view;
        /** 边界数据. */
        public int leftMargin = NO_MARGIN;
        /**
         * Each side uses NO_MARGIN to mean "leave as is": applyMargins writes a side only when its
         * value differs from NO_MARGIN, so a left-only item never changes the right margin.
         */
        public int rightMargin = NO_MARGIN;
        public int leftMarginHidden = NO_MARGIN;
        public int rightMarginHidden = NO_MARGIN;

        /**
         * 创建一个新的左侧边界对象。
         * @param view 控件对象。
         * @param leftMargin 正常左边界值。
         * @param leftMarginHidden 控件隐藏后的左边界值.
         * @return 返回一个新的左侧边界对象。
         */
        public static MarginItem forLeftMargins(View view, int leftMargin, int leftMarginHidden) {
            // The right values stay NO_MARGIN. For example, forLeftMargins(v, 20, 0) gives a left
            // margin of 20 when shown and 0 when hidden, and never changes the right margin.
            MarginItem item = new MarginItem();
            item.view = view;
            item.leftMargin = leftMargin;
            item.leftMarginHidden = leftMarginHidden;
            return item;
        }

        /**
         * 创建一个新的左右边界对象。
         * @param view 控件对象。
         * @param leftMargin 正常左边界值。
         * @param leftMarginHidden 控件隐藏后的左边界值.
         * @param rightMargin 正常右边界值.
         * @param rightMarginHidden 控件隐藏后的右边界值.
         * @return 返回一个新的左右边界对象。
         */
        public static MarginItem forAllMargins(View view,
                                               int leftMargin,
                                               int leftMarginHidden,
                                               int rightMargin,
                                               int rightMarginHidden) {
            // Sets both sides at once; pass NO_MARGIN for any side that should stay untouched in
            // one of the two states.
            MarginItem item = new MarginItem();
            item.view = view;
            item.leftMargin = leftMargin;
            item.leftMarginHidden = leftMarginHidden;
            item.rightMargin = rightMargin;
            item.rightMarginHidden = rightMarginHidden;
            return item;
        }

        /**
         * 创建一个新的右侧边界对象。
         * @param view 控件对象。
         * @param rightMargin 正常右侧边界值。
         * @param rightMarginHidden 控件隐藏后的右侧边界值。
         * @return 返回一个新的右侧边界对象。
         */
        public static MarginItem forRightMargins(View view, int rightMargin, int rightMarginHidden) {
            // The left values stay NO_MARGIN, so only the right margin is switched.
            MarginItem item = new MarginItem();
            item.view = view;
            item.rightMargin = rightMargin;
            item.rightMarginHidden = rightMarginHidden;
            return item;
        }
    }

    /**
     * 监听控件显隐的监听类。
     */
    public interface VisibilityListener {
        /**
         * 视图已隐藏
         */
        void onHidden();

        /**
         * 视图已显示
         */
        void onShown();
    }

    /** 消息回调句柄 */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            // Only MSG_REFRESH triggers work. Every post uses this same what code, so onDestroy
            // can drop all of them with one removeMessages call.
            if (msg.what == MSG_REFRESH) {
                processNextMessage();
            }
        }
    };

    /** 控件是否显示。 */
    public boolean viewsVisible = true;
    /** 直播间控件列表。 */
    public final List<ViewGroup> groups = new ArrayList<>();
    /** 直播间Fragment对象。 */
    public FragmentLiveRoom liveRoom;
    /** 例外处理的ID数组. */
    public int[] exemptIds = {
            R.id.view_pager_end_bg,
            R.id.view_pager_top_bg,
            R.id.layout_danmu, R.id.danmu_live_root, R.id.layout_chat_msg,  // 弹幕
            // PK挂件
            R.id.pk_group_view,
            R.id.ivShareScreen, // 分享
            R.id.img_to_full,
            R.id.danmu_setting_viewstub, R.id.danmu_setting_view, // 弹幕设置界面
            R.id.liveClearScreenGuideView, // 清屏提示界面
            // 编辑控件ID列表
            R.id.edit_focusable, // 编辑框
            // 多码率切换控件ID列表
            R.id.view_multi_live_stream_live_option_for_portrait,
            R.id.vMultiBitrateLiveOption,
            R.id.vsMultiBitrateLiveOption,
    };

    /**
     * 视图控件控制器构造函数。
     * @param liveRoom 直播间Fragment对象。
     */
    public LiveRoomViewController(FragmentLiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    /**
     * 添加控件组。
     * @param group 控件组
     */
    public void addGroup(ViewGroup group) {
        // A null group is ignored.
        if (null == group) {
            return;
        }
        // Duplicates are rejected. A second entry would see the already-hidden children and
        // overwrite their saved visibility with GONE, so showViews could not bring them back.
        if (!groups.contains(group)) {
            groups.add(group);
        }
    }

    /**
     * 隐藏视图。
     */
    public void hideViews() {
        if (groups.isEmpty()) {
            return;
        }
        // A single 300 ms fade-out is shared by every child in this pass.
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(300);

        for (ViewGroup group : groups) {
            int count = group.getChildCount();
            for (int j = 0; j < count; j++) {
                View child = group.getChildAt(j);
                if (isExempt(child.getId())) {
                    continue;
                }
                // The saved value is written even for children that are already GONE, so showViews
                // returns them to GONE.
                int visibility = child.getVisibility();
                // 以tag_object为key，存储控件原始可视化属性
                child.setTag(R.id.tag_object, visibility);
                // LiveRoomAdView children are hidden through setAdVisibility instead of
                // setVisibility; showViews restores them the same way.
                if (child instanceof LiveRoomAdView) {
                    ((LiveRoomAdView)child).setAdVisibility(View.GONE);
                } else {
                    child.setVisibility(View.GONE);
                }
                // clearAnimation cancels any fade still running from an earlier toggle. The new
                // fade runs only for children that were visible before this call.
                child.clearAnimation();
                if (visibility == View.VISIBLE) {
                    child.startAnimation(anim);
                }
            }
        }
    }

    /**
     * 判断是否是例外控件ID。
     * @param id 控件ID。
     * @return true：是例外控件。false：不是例外控件。
     */
    public final boolean isExempt(int id) {
        // Linear scan of exemptIds that returns true on the first match.
        for (int i = 0; i < exemptIds.length; i++) {
            if (exemptIds[i] == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * 接口：enqueueMessage
     *  - 将待处理的直播间信息消息加入队列。
     * @param msg 直播间信息消息
     */
    public void enqueueMessage(LiveInfoVoMsgCt msg) {
        // Keeps the queue short. When it already holds three entries it is emptied before the new
        // one is added, so it never exceeds three, and only the newest entry is used anyway.
        if (pendingMessages.size() > 2) {
            pendingMessages.clear();
        }
        pendingMessages.add(msg);
        // Each enqueue posts its own MSG_REFRESH after 500 ms, so several posts can be pending at
        // once. The extra ones return early at the empty-queue check or the interval check.
        handler.sendEmptyMessageDelayed(MSG_REFRESH, 500);
    }

    /**
     * 接口：processNextMessage
     *  - 处理队列中最新的消息。
     */
    public final void processNextMessage() {
        if (pendingMessages.isEmpty()) {
            return;
        }
        // Example with refreshIntervalMs 1000 and a refresh at t=10000: a post at t=10500 sees a
        // gap of 500, returns, and leaves the queue intact. The post queued for t=11000 sees a gap
        // of 1000, which is not below the interval, so it proceeds. Because lastRefreshTime starts
        // at -1, the first message passes.
        if (Math.abs(System.currentTimeMillis() - lastRefreshTime) < refreshIntervalMs) {
            return;
        }

        // Only the newest message is handled. Older entries would carry earlier state, so they
        // are dropped.
        LiveInfoVoMsgCt liveInfoVo = pendingMessages.peekLast();
        // Null here means a null message was the last one enqueued, since the empty case returned
        // above.
        if (null == liveInfoVo) {
            return;
        }
        pendingMessages.clear();
        // The timestamp is taken before the fragment call, so the interval counts from the start
        // of this refresh.
        lastRefreshTime = System.currentTimeMillis();
        // With no fragment, the message is still consumed and the timer still advances.
        if (liveRoom != null) {
            liveRoom.refreshLiveRoom(liveInfoVo);
        }
        // Reposts after a successful refresh so messages queued meanwhile are handled one interval
        // later.
        handler.sendEmptyMessageDelayed(MSG_REFRESH, refreshIntervalMs);
    }

    /**
     * 接口：applyMargins
     *  - 设置控件的边界值。
     * @param isShow true: 左右边界值, false: 隐藏时的左右边界值.
     */
    public void applyMargins(boolean isShow) {
        if (null == marginItems || 0 == marginItems.size()) {
            return;
        }

        for (int i = 0; i < marginItems.size(); i++) {
            MarginItem item = marginItems.get(i);
            // Items are skipped when they have no view, or when their layout params are not
            // MarginLayoutParams, which is the only params type with margin fields.
            if (item.view == null) {
                continue;
            }
            ViewGroup.LayoutParams param = item.view.getLayoutParams();
            if (param == null || !(param instanceof ViewGroup.MarginLayoutParams)) {
                continue;
            }
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) param;
            // In either state, a side left at NO_MARGIN keeps whatever margin the view already
            // has.
            if (isShow) {
                if (item.leftMargin != MarginItem.NO_MARGIN) {
                    margins.leftMargin = item.leftMargin;
                }
                if (item.rightMargin != MarginItem.NO_MARGIN) {
                    margins.rightMargin = item.rightMargin;
                }
            } else {
                if (item.rightMarginHidden != MarginItem.NO_MARGIN) {
                    margins.rightMargin = item.rightMarginHidden;
                }
                if (item.leftMarginHidden != MarginItem.NO_MARGIN) {
                    margins.leftMargin = item.leftMarginHidden;
                }
            }
            // Setting the params again requests a new layout, so the changed margins take effect.
            item.view.setLayoutParams(margins);
        }
    }

    /**
     * 显示视图。
     */
    public void showViews() {
        // Returns unless the views are currently hidden. toggleVisibility calls this before it
        // flips viewsVisible, so the flag is still false at this point.
        if (this.viewsVisible) {
            return;
        }
        if (groups.isEmpty()) {
            return;
        }

        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(300);

        for (ViewGroup group : groups) {
            int count = group.getChildCount();
            for (int j = 0; j < count; j++) {
                View child = group.getChildAt(j);
                Object tag = child.getTag(R.id.tag_object);
                // A child with no saved tag was not hidden by hideViews, or was added after it
                // ran, and is left as it is.
                if (tag == null || isExempt(child.getId())) {
                    continue;
                }

                child.clearAnimation();
                // The fade-in starts before the saved visibility is restored.
                child.startAnimation(anim);
                if (child instanceof LiveRoomAdView) {
                    ((LiveRoomAdView)child).setAdVisibility((Integer)tag);
                } else {
                    child.setVisibility((Integer) tag);
                }
                // Clearing the tag stops a later show from restoring this child a second time.
                child.setTag(R.id.tag_object, null);
            }
        }
    }

    /**
     * 控件显隐切换功能.
     */
    public void toggleVisibility() {
        // Each guard returns without changing viewsVisible: when there is no fragment or context,
        // or when the session has barrage display turned off.
        if (liveRoom == null || liveRoom.context == null) {
            return;
        }
        if (!LiveSessionManager.getInstance().shouldShowBarrage()) {
            return;
        }

        // 横屏时不响应切换
        if (DensityUtils.isLandscape(liveRoom.context)) {
            return;
        }

        // Listeners are notified only after the views have been updated.
        if (viewsVisible) {
            hideViews();
            if (visibilityListener != null) {
                visibilityListener.onHidden();
            }
        } else {
            showViews();
            if (visibilityListener != null) {
                visibilityListener.onShown();
            }
        }
        // The flag is flipped last, because showViews reads the old value and would do nothing if
        // the flag were flipped first.
        viewsVisible = !viewsVisible;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        // Removing the posted MSG_REFRESH messages keeps processNextMessage from calling into the
        // fragment after destruction.
        handler.removeMessages(MSG_REFRESH);
        pendingMessages.clear();
    }

    /**
     * 添加一个新的边界控件项.
     *
     * @param item 新的边界项
     */
    public void addMarginItem(MarginItem item) {
        // applyMargins applies items in the order they were added here.
        marginItems.add(item);
    }

    /**
     * 当前控件显示状态.
     *
     * @return true为显示状态，false为隐藏状态
     */
    public boolean isVisible() {
        return viewsVisible;
    }

    /**
     * 获取控件隐藏显示监听器.
     *
     * @return 监听器
     */
    public VisibilityListener getVisibilityListener() {
        return visibilityListener;
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }
}

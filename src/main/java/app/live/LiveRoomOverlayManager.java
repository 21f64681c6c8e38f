/*
 * Hides and restores the children of registered containers, and throttles live-room refresh
 * messages. hideViews saves each child's visibility in its tag_object tag and sets it to GONE.
 * showViews restores that saved value and clears the tag, so only children hidden by an earlier
 * hideViews come back. toggleVisibility switches between the two, flips visible and notifies the
 * callback. The handler, messageQueue and lastRefreshTime work together: enqueueMessage schedules
 * refreshNextMessage, which passes only the newest queued message to the fragment, at most once
 * per refreshIntervalMs. onDestroy drops pending refreshes and empties the queue.
 */
package app.live;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.annotation.NonNull;

import app.account.LifecycleListener;
import app.common.LiveSessionManager;
import app.util5.DisplayUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.fragment.FragmentLiveRoom;
import com.veldato.maiduidui.libs.im.model.content.LiveInfoVoMsgCt;
import com.veldato.maiduidui.view.LiveRoomAdView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 互动区管理，包括管理视图的显示与隐藏
 */

public class LiveRoomOverlayManager implements LifecycleListener {

    /**
     * The handler reacts only to this what code, and onDestroy removes pending messages by it.
     */
    public final int refreshWhat = 2424;

    public LinkedList<LiveInfoVoMsgCt> messageQueue = new LinkedList<>();
    public int refreshIntervalMs = 1000;
    /**
     * Starting at -1 makes the first interval check pass: now minus -1 is far larger than 1000.
     */
    public long lastRefreshTime = -1;

    public final String TAG = LiveRoomOverlayManager.class.getSimpleName();
    public FragmentLiveRoom liveRoomFragment;
    public final List<MarginItem> margins = new ArrayList<>();

    public VisibilityListener getCallback() {
        return callback;
    }

    public interface VisibilityListener {
        void onHide();

        void onShow();
    }

    public VisibilityListener callback = null;

    /**
     * The no-argument Handler binds to the looper of the thread that creates this manager, so
     * refreshNextMessage runs on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == refreshWhat) {
                refreshNextMessage();
            }
        }
    };

    // 是否显示
    public boolean visible = true;

    // 其中的视图会被影响
    public final List<ViewGroup> containers = new ArrayList<>();

    /**
     * 这些视图的id直接忽略掉，不做任何处理。
     */
    public int[] excludedIds = new int[]{
            R.id.view_pager_end_bg,
            R.id.view_pager_top_bg,
            R.id.layout_danmu,
            R.id.danmu_live_root,
            R.id.layout_chat_msg,
            R.id.pk_group_view,
            R.id.ivShareScreen,
            R.id.img_to_full,
            R.id.danmu_setting_viewstub,
            R.id.danmu_setting_view,
            R.id.liveClearScreenGuideView,
            R.id.edit_focusable,
            R.id.view_multi_live_stream_live_option_for_portrait,
            R.id.vMultiBitrateLiveOption,
            R.id.vsMultiBitrateLiveOption};

    /**
     * 添加需要控制的容器
     */
    public void addContainer(ViewGroup v) {
        // Null is ignored and a container already present is not added again, so each container is
        // walked once per hide or show.
        if (v == null) return;
        if (!containers.contains(v)) {
            containers.add(v);
        }
    }

    /**
     * No duplicate check here: a view added twice is updated twice, and the later item's values
     * win.
     */
    public void addMargin(MarginItem marginItem) {
        margins.add(marginItem);
    }

    /**
     * Each side has a shown and a hidden margin. A side left at UNSET is never changed by
     * applyMargins.
     */
    public static class MarginItem {

        public static MarginItem forLeft(View v, int shownLeft, int hiddenLeft) {
            MarginItem marginItem1 = new MarginItem();
            marginItem1.view = v;
            marginItem1.shownLeft = shownLeft;
            marginItem1.hiddenLeft = hiddenLeft;
            return marginItem1;
        }

        public static MarginItem forRight(View v, int shownRight, int hiddenRight) {
            MarginItem marginItem1 = new MarginItem();
            marginItem1.view = v;
            marginItem1.shownRight = shownRight;
            marginItem1.hiddenRight = hiddenRight;
            return marginItem1;
        }

        public static MarginItem forAll(View v, int shownLeft, int hiddenLeft, int shownRight, int hiddenRight) {
            MarginItem marginItem1 = new MarginItem();
            marginItem1.view = v;
            marginItem1.shownLeft = shownLeft;
            marginItem1.hiddenLeft = hiddenLeft;
            marginItem1.shownRight = shownRight;
            marginItem1.hiddenRight = hiddenRight;
            return marginItem1;
        }

        public View view;
        /**
         * The sentinel value means a real margin of -9999 cannot be expressed.
         */
        public static final int UNSET = -9999;
        public int shownLeft = UNSET;
        public int shownRight = UNSET;

        public int hiddenLeft = UNSET;
        public int hiddenRight = UNSET;

    }

    public LiveRoomOverlayManager(FragmentLiveRoom v) {
        liveRoomFragment = v;
    }

    /**
     * 执行视图隐藏
     */
    public void hideViews() {
        if (containers.isEmpty()) return;
        // One animation instance is shared by every child faded out in this pass.
        AlphaAnimation hideAnim = new AlphaAnimation(1.0f, 0.0f);
        hideAnim.setDuration(300);
        for (ViewGroup v : containers) {
            int count = v.getChildCount();
            for (int i = 0; i < count; i++) {

                View vv = v.getChildAt(i);
                // Excluded children keep their visibility and get no tag, so showViews also skips
                // them.
                if (isExcludedId(vv.getId())) {
                    continue;
                }
                int previous = vv.getVisibility();
                // The visibility before hiding is saved so showViews restores exactly that value;
                // a child that was INVISIBLE comes back INVISIBLE, not VISIBLE.
                vv.setTag(com.veldato.maiduidui.R.id.tag_object, previous);

                if (vv instanceof LiveRoomAdView) {
                    ((LiveRoomAdView) vv).setAdVisibility(View.GONE);
                } else {
                    vv.setVisibility(View.GONE);
                }
                vv.clearAnimation();
                // Only children that were VISIBLE play the fade-out; children already hidden skip
                // it.
                if (previous == View.VISIBLE) {
                    vv.startAnimation(hideAnim);
                }
            }
        }
    }

    /**
     * 判断是否为排除之内的控件
     */
    public final boolean isExcludedId(int id) {
        // A linear scan of excludedIds; any id not listed returns false.
        boolean found = false;
        for (int i = 0; i < excludedIds.length; i++) {
            if (excludedIds[i] == id) {
                found = true;
                break;
            }
        }
        return found;
    }

    public void enqueueMessage(LiveInfoVoMsgCt msg) {
        // Once the queue holds three or more entries it is emptied before the add, so it never
        // holds more than three.
        if (messageQueue.size() > 2) {
            messageQueue.clear();
        }
        messageQueue.add(msg);
        // Every enqueue posts a refresh after 500 ms. Extra posts do no harm: they find the queue
        // empty or the interval not yet passed and return.
        handler.sendEmptyMessageDelayed(refreshWhat, 500);
    }

    public final void refreshNextMessage() {
        if (messageQueue.isEmpty()) return;
        // Example: last refresh at 10000, now 10600, difference 600 < 1000, so return and keep the
        // queue. The delayed message posted by that refresh returns after the interval and handles
        // it.
        if (Math.abs(System.currentTimeMillis() - lastRefreshTime) < refreshIntervalMs) {
            return;
        }
        // Only the newest message is handled. Older ones would carry earlier state, so they are
        // dropped.
        LiveInfoVoMsgCt msg = messageQueue.peekLast();
        if (msg == null) return;
        // The whole queue is cleared, newest included, so each message is delivered at most once.
        messageQueue.clear();
        lastRefreshTime = System.currentTimeMillis();
        if (liveRoomFragment != null) {
            liveRoomFragment.refreshLiveRoom(msg);
        }
        // A follow-up pass after the interval picks up anything that arrived during the throttle
        // window.
        handler.sendEmptyMessageDelayed(refreshWhat, refreshIntervalMs);
    }

    /**
     * showMe selects the shown or hidden values, and each side is applied only if it is not UNSET.
     * A view with no layout params, or params that are not MarginLayoutParams, is skipped.
     */
    public void applyMargins(boolean showMe) {
        if (margins == null || margins.size() == 0) return;
        for (int i = 0; i < margins.size(); i++) {
            MarginItem mi = margins.get(i);
            View v = mi.view;
            if (v == null) continue;
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp != null && lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                if (showMe) {
                    if (mi.shownLeft != MarginItem.UNSET) {
                        mlp.leftMargin = mi.shownLeft;
                    }
                    if (mi.shownRight != MarginItem.UNSET) {
                        mlp.rightMargin = mi.shownRight;
                    }
                } else {
                    if (mi.hiddenRight != MarginItem.UNSET) {
                        mlp.rightMargin = mi.hiddenRight;
                    }
                    if (mi.hiddenLeft != MarginItem.UNSET) {
                        mlp.leftMargin = mi.hiddenLeft;
                    }
                }
                // Setting the params back requests a new layout with the changed margins.
                mi.view.setLayoutParams(mlp);
            }
        }
    }

    public void setCallback(VisibilityListener callback) {
        this.callback = callback;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Landscape is when the overlay can be toggled at all (toggleVisibility skips portrait). */
    public boolean isLandscape() {
        return liveRoomFragment != null && liveRoomFragment.context != null
                && !DisplayUtils.isPortrait(liveRoomFragment.context);
    }

    /**
     *  执行视图显示
     */
    public void showViews() {
        // Acts only while visible is false; toggleVisibility calls this before it flips the flag.
        if (visible) return;
        if (containers.isEmpty()) return;
        AlphaAnimation appearAnim = new AlphaAnimation(0, 1.0f);
        appearAnim.setDuration(300);

        for (ViewGroup v : containers) {
            int count = v.getChildCount();
            for (int i = 0; i < count; i++) {
                View vv = v.getChildAt(i);
                int code = com.veldato.maiduidui.R.id.tag_object;
                Object previous = vv.getTag(code);
                // Children with no saved tag are left alone: excluded ones, or ones added after
                // hideViews ran.
                if (previous != null) {
                    if (isExcludedId(vv.getId())) {
                        continue;
                    }
                    vv.clearAnimation();
                    // The fade-in starts on every tagged child, whatever visibility it is restored
                    // to.
                    vv.startAnimation(appearAnim);
                    if (vv instanceof LiveRoomAdView) {
                        ((LiveRoomAdView) vv).setAdVisibility((int) previous);
                    } else {
                        vv.setVisibility((int) previous);
                    }
                    // Clearing the tag stops a later showViews from restoring the child a second
                    // time.
                    vv.setTag(code, null);
                }
            }
        }
    }

    /**
        切换开关显示
     */
    public void toggleVisibility() {
        // The toggle does nothing, and visible stays as it is, unless the fragment and its context
        // exist, shouldShowBarrage() is true and the screen is not portrait.
        if (liveRoomFragment == null || liveRoomFragment.context == null) {
            return;
        }

        boolean shouldShowX = LiveSessionManager.getInstance().shouldShowBarrage();
        if (!shouldShowX) return;

        boolean condition = DisplayUtils.isPortrait(liveRoomFragment.context);
        if (condition) return;

        if (visible) {
            hideViews();
            if (callback != null) {
                callback.onHide();
            }
        } else {
            showViews();
            if (callback != null) {
                callback.onShow();
            }
        }
        // The flip comes after hide or show, because showViews returns early unless visible is
        // still false when it is called.
        visible = !visible;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        // Pending refreshes are removed so refreshNextMessage does not reach the fragment after
        // destroy.
        handler.removeMessages(refreshWhat);
        messageQueue.clear();
    }

}

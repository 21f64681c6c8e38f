/*
 * Shows followed live anchors in a bottom strip, using one of two child views chosen by list size,
 * and hides the strip a minute after the last update. updateAnchors records the time and inflates
 * the children on first use. It then shows MoreAnchorsAnimView for three or more anchors or
 * SimpleAnchorsAnimView otherwise, and reschedules hideRunnable. dismiss stops both children,
 * notifies the VisibilityListeners, then drops and removes the children so the next update
 * inflates fresh ones. isExpired tells callers whether the last update is over a minute old.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.FollowLiveAnchorModel;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BottomAnchorAnimView extends FrameLayout {

    public MoreAnchorsAnimView moreAnchorsView;
    public SimpleAnchorsAnimView simpleAnchorsView;

    public BottomAnchorAnimView(@NonNull Context context) {
        super(context);

        initViews(context);
    }

    public BottomAnchorAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public BottomAnchorAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    public String tag = BottomAnchorAnimView.class.getSimpleName();

    /**
     * Does nothing. The children are inflated by inflateViews on the first non-empty
     * updateAnchors.
     */
    public final void initViews(Context context) {

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Set by every updateAnchors call, including empty ones. It starts at 0, so isExpired is true
     * before the first update.
     */
    public long lastUpdateTime;

    public boolean isExpired() {
        // More than 60 000 ms between now and the last update counts as expired. Because of
        // Math.abs, a timestamp that far ahead of the clock counts too. Example: an update 61 s
        // ago gives 61 000 > 60 000, so true.
        if (Math.abs(lastUpdateTime - System.currentTimeMillis()) > 1000 * 60) {
            return true;
        }
        return false;
    }

    /**
     * Result of the last updateAnchors: true only when that list had at least three anchors.
     */
    public boolean isMoreMode = false;

    public List<VisibilityListener> visibilityListeners = new ArrayList<>();

    /**
     * Duplicates are not filtered, so a listener added twice is notified twice for each change.
     */
    public void addOnVisibilityListener(VisibilityListener listener) {
        visibilityListeners.add(listener);
    }

    public void removeOnVisibilityListener(VisibilityListener listener) {
        visibilityListeners.remove(listener);
    }

    public final void inflateViews(Context context) {
        // A non-null moreAnchorsView means the children already exist. dismiss resets both fields
        // to null, so this inflates again afterwards.
        if (moreAnchorsView != null) {
            return;
        }

        // The layout is inflated without a parent and then added with WRAP_CONTENT in both
        // directions, so these parameters are the ones the strip uses.
        View inflate=LayoutInflater.from(context).inflate(R.layout.view_bottom_anchor_anim,null);
        addView(inflate,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT));

        moreAnchorsView = inflate.findViewById(R.id.more_anchor_anim_view);
        simpleAnchorsView = inflate.findViewById(R.id.simple_anchors_anim_view);
        //修改头像大小
        simpleAnchorsView.setLogoSize(30);
    }

    public void setTipsChangeListener(SimpleAnchorsAnimView.TipsListener listener) {
        // Reaches only the SimpleAnchorsAnimView inflated right now. Before inflation nothing
        // happens, and a child inflated after a dismiss does not get the listener from here.
        if (simpleAnchorsView != null) {
            simpleAnchorsView.setTipsChangeListener(listener);
        }
    }

    /**
     * Unlike updateAnchors, which also sets VISIBLE, this tells listeners about the change.
     */
    public void show() {
        setVisibility(VISIBLE);
        if (visibilityListeners != null && !visibilityListeners.isEmpty()) {
            for (VisibilityListener listener : visibilityListeners) {
                listener.onVisibilityChanged(VISIBLE);
            }
        }
    }

    public void hide() {
        dismiss(false);
    }

    /**
     * With close true, listeners get onDismissed; with false (the path hide takes), they get
     * onVisibilityChanged(GONE). Either way the one-minute timer is cancelled. Both children are
     * null-checked, so this also runs before anything is inflated.
     */
    public void dismiss(boolean close) {
        //停止倒计时
        removeCallbacks(hideRunnable);

        if (simpleAnchorsView != null) {
            simpleAnchorsView.stopAnimation();
        }
        if (moreAnchorsView != null) {
            moreAnchorsView.stopAnim();
        }

        //通知监听者
        setVisibility(GONE);
        if (visibilityListeners != null && !visibilityListeners.isEmpty()) {
            for (VisibilityListener listener : visibilityListeners) {
                if (close) {
                    listener.onDismissed();
                } else {
                    listener.onVisibilityChanged(GONE);
                }
            }
        }

        // Clearing the fields and removing the views makes inflateViews build new children on the
        // next non-empty update.
        simpleAnchorsView = null;
        moreAnchorsView = null;

        //可重新inflate
        removeAllViews();
    }

    public interface VisibilityListener {
        void onVisibilityChanged(int visibility);

        //强制关闭
        void onDismissed();
    }

    /**
     * Returns whether the more-anchors view was used. For example, a list of 2 shows
     * SimpleAnchorsAnimView and returns false, and 3 or more shows MoreAnchorsAnimView and returns
     * true. A null or empty list calls hide and returns false.
     */
    public boolean updateAnchors(List<FollowLiveAnchorModel> list) {
        isMoreMode = false;

        // Recorded before the empty check, so even an empty update restarts the expiry clock.
        lastUpdateTime = System.currentTimeMillis();

        //隐藏
        if (list == null || list.isEmpty()) {
            hide();
            return isMoreMode;
        }

        setVisibility(VISIBLE);
        inflateViews(getContext());
        if (list.size() >= 3) {
            isMoreMode = true;
        } else {
            isMoreMode = false;
        }
        if (isMoreMode) { //关注人数不少于3
            moreAnchorsView.setDatas(list);
            moreAnchorsView.setVisibility(VISIBLE);
            simpleAnchorsView.setVisibility(GONE);
        } else {
            // Only the simple view has its logos released before it takes new data. The more view
            // just receives the list.
            simpleAnchorsView.releaseLogos();
            simpleAnchorsView.setDatas(list);
            moreAnchorsView.setVisibility(GONE);
            simpleAnchorsView.setVisibility(VISIBLE);
        }

        //倒计时1分钟隐藏
        removeCallbacks(hideRunnable);
        // Removing the pending hide first keeps one timer at most, so the strip hides 60 000 ms
        // after the latest non-empty update.
        postDelayed(hideRunnable, 1000 * 60);

        return isMoreMode;
    }

    /**
     * Calls hide, so expiry reports onVisibilityChanged(GONE) to listeners, not onDismissed.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
}

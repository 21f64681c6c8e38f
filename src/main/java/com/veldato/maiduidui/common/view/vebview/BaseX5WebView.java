/*
 * Detects taps on a video view embedded in the X5 page and resizes that view's siblings to show or
 * hide a controller. configureX5Video stores the flags and forces updateMaskLayout, which onLayout
 * also runs after every layout pass. updateMaskLayout finds the view with videoViewId, saves its
 * siblings' original sizes, and attaches touchListener to the video view's parent and to the
 * WebView's first child. touchListener records the ACTION_DOWN position, time and the video view's
 * screen position, and dispatchTouchEvent checks the next ACTION_UP against them before calling
 * onVideoViewClick. Scroll changes are passed on to an optional OnScrollListener.
 */
package com.veldato.maiduidui.common.view.vebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.tencent.smtt.sdk.WebView;
import com.veldato.maiduidui.common.R;

import java.util.HashMap;

import app.util5.DisplayUtils;
import app.util5.Logger2;
import webview.bridge.WebViewHost;

public class BaseX5WebView extends WebView implements WebViewHost {

    /**
     * Master switch: while false, touchListener and dispatchTouchEvent ignore video taps and the
     * mask updates run from onLayout do nothing.
     */
    public boolean handleX5VideoView = false;
    public float downX;
    public float downY;
    /**
     * Set on a tracked ACTION_DOWN and cleared on the next ACTION_UP, so only an UP that follows a
     * recorded DOWN is checked.
     */
    public boolean touchPending;
    public View videoView;
    /**
     * Ids looked up with findViewById inside the X5 view tree: videoViewId finds the video
     * container, and controllerViewId finds the controller whose visibility follows
     * showController.
     */
    public final int videoViewId = 47;
    public final int controllerViewId = 45;
    public long lastClickTime;
    public long touchDownTime;
    /**
     * Largest finger movement in pixels, on each axis, for an UP to still count as a tap; 100dp is
     * 300px at density 3.
     */
    public int clickSlop = DisplayUtils.dpToPx(getContext(), 100.0F);
    /**
     * Screen position of videoView taken at ACTION_DOWN; an UP counts as a tap only if the view is
     * still there, so a gesture that moved the video is not reported.
     */
    public int[] screenLocation = new int[2];
    public X5VideoViewCallBack x5VideoCallback;
    public OnScrollListener scrollListener;
    /**
     * True once mask setup has run for the current videoView; it is reset when a different view
     * with videoViewId appears, so setup runs again.
     */
    public boolean maskApplied;
    /**
     * Original width and height of each child of the video view's parent, keyed by view, so
     * children collapsed to 0x0 can be restored later.
     */
    public HashMap<View, SavedLayoutParams> savedLayoutParams = new HashMap<>();
    /**
     * showController sets the controller's visibility; hideController collapses every child of the
     * video view's parent to zero size.
     */
    public boolean showController = true;
    public boolean hideController = false;
    public class SavedLayoutParams {
        public int width;
        public int height;
        public View view;
    }

    public BaseX5WebView(Context context) {
        super(context);
    }

    public BaseX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseX5WebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    public BaseX5WebView(Context context, boolean privateBrowsing) {
        super(context, privateBrowsing);
    }

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only views tagged by updateMaskLayout are tracked, and that tag is set only after
            // videoView has been assigned.
            if(v.getTag(R.id.tag_first) != null && handleX5VideoView) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    downX = event.getRawX();
                    downY = event.getRawY();
                    touchPending = true;
                    touchDownTime = System.currentTimeMillis();
                    videoView.getLocationOnScreen(screenLocation);
                }
            }
            // Returning false lets the touch go on to normal handling; the listener only records
            // the touch.
            return false;
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs only on ACTION_UP; touchPending is cleared afterwards whatever the
        // outcome.
        if(handleX5VideoView && touchPending && ev.getAction() == MotionEvent.ACTION_UP && videoView != null){
            float endX = ev.getRawX();
            float endY = ev.getRawY();
            // 距上次点击需超过 300ms
            if (System.currentTimeMillis() - lastClickTime > 300) {
                // A tap is held for under 1000 ms and moves at most clickSlop on each axis; a
                // touch from (100,200) to (150,260) in 400 ms with clickSlop 300 passes, but a
                // 1200 ms hold fails.
                if (System.currentTimeMillis() - touchDownTime < 1000
                        && (Math.abs(endX - downX) <= clickSlop)
                        && (Math.abs(endY - downY) <= clickSlop)) {
                    // 视频视图位置未变化才算点击
                    int[] location = new int[2];
                    videoView.getLocationOnScreen(location);
                    if(location[0] == screenLocation[0] && location[1] == screenLocation[1]) {
                        // Storing the time here enforces the 300 ms gap, so a quick double tap
                        // reports only one click.
                        lastClickTime = System.currentTimeMillis();
                        if (x5VideoCallback != null) {
                            x5VideoCallback.onVideoViewClick();
                        }
                    }
                }
            }
            touchPending = false;
        }
        // The event always continues to the X5 view, whether or not a tap was reported.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        if (resultCallback != null) {
                    // A null callback is passed on as null rather than wrapped; otherwise the
                    // result string is forwarded unchanged.
                    super.evaluateJavascript(script, s -> resultCallback.onReceiveValue(s));
                } else {
                    super.evaluateJavascript(script, null);
                }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs mask setup again after each layout because the video view can appear or be replaced
        // later; with force false it does nothing unless handleX5VideoView is true.
        updateMaskLayout(false);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    /**
     * After this call, no scroll or tap events are delivered.
     */
    public void clearListeners() {
        scrollListener = null;
        x5VideoCallback = null;
    }

    /**
     * force runs setup even when handleX5VideoView is false or the mask is already applied; any
     * exception is caught and printed so it never escapes onLayout.
     */
    public final void updateMaskLayout(boolean force) {
        try {
            if (force || handleX5VideoView) {
                View view = findViewById(videoViewId);
                // A new video view makes the saved sizes stale, because they belong to the old
                // view's siblings.
                if (view != null && view != videoView) {
                    videoView = view;
                    maskApplied = false;
                    savedLayoutParams.clear();
                }
                if (force || !maskApplied) {
                    ViewGroup viewGroup = null;
                    View parent = null;
                    if (view != null) {
                        // maskApplied is set only once the video view exists, so calls without
                        // force keep retrying until it appears.
                        maskApplied = true;
                        viewGroup = (ViewGroup)view.getParent();
                        if (this.getChildCount() > 0) {
                            parent = this.getChildAt(0);
                        }
                        View controller = findViewById(controllerViewId);
                        if (controller != null) {
                            controller.setVisibility(showController ? VISIBLE : INVISIBLE);
                        }
                    }
                    if(viewGroup != null){
                        int childCount = viewGroup.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View v = viewGroup.getChildAt(i);
                            ViewGroup.LayoutParams params = v.getLayoutParams();
                            SavedLayoutParams saved = savedLayoutParams.get(v);
                            // Only the first non-zero size is saved; a child already at 0 is not
                            // recorded, so the stored value stays the original size while hidden.
                            if (saved == null && params.width != 0 && params.height != 0) {
                                saved = new SavedLayoutParams();
                                saved.view = v;
                                saved.width = params.width;
                                saved.height = params.height;
                                savedLayoutParams.put(v, saved);
                            }
                            // Hiding sets every child to 0x0; showing restores the saved sizes,
                            // and children with no saved entry keep their current params.
                            if (hideController) {
                                params.width = 0;
                                params.height = 0;
                            } else {
                                if (saved != null) {
                                    params.width = saved.width;
                                    params.height = saved.height;
                                }
                            }
                            v.setLayoutParams(params);
                        }
                        viewGroup.setOnTouchListener(touchListener);
                        // The tag is "mask" when the WebView has no child and "container"
                        // otherwise; either non-null value turns on touch tracking in
                        // touchListener.
                        viewGroup.setTag(R.id.tag_first, "mask");
                        if(parent != null){
                            viewGroup.setTag(R.id.tag_first, "container");
                            parent.setOnTouchListener(touchListener);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * canfullScreen becomes showController; when isHandleX5VideoView is false, both flags go back
     * to their defaults before the forced pass, which restores saved sizes. For example,
     * configureX5Video(true, false, true) makes the controller INVISIBLE and collapses all
     * siblings to 0x0.
     */
    public void configureX5Video(boolean isHandleX5VideoView, boolean canfullScreen, boolean hideController) {
        Logger2.e("BaseX5WebView", String.format("isHandleX5VideoView:%s，canfullScreen:%s，hideController:%s", isHandleX5VideoView, canfullScreen, hideController));
        this.showController = canfullScreen;
        this.hideController = hideController;
        if (!isHandleX5VideoView) {
            this.showController = true;
            this.hideController = false;
        }
        this.handleX5VideoView = isHandleX5VideoView;
        updateMaskLayout(true);
    }

    public interface X5VideoViewCallBack{
        void onVideoViewClick();
    }

    public interface OnScrollListener {
        void onScrolled(WebView view, int l, int t, int oldl, int oldt);
    }

    public void setOnScrollChangeListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setOnX5VideoViewCallBack(X5VideoViewCallBack x5VideoCallback){
        this.x5VideoCallback = x5VideoCallback;
    }
}

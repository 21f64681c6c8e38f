/*
 * Wraps a full-screen, focusable PopupWindow whose content view a subclass supplies through
 * getLayoutId and bindViews. The constructor stores the context and immediately runs setupPopup,
 * so the subclass hooks run before the subclass's own field initializers and constructor body and
 * may rely only on the view and the context. A tap on the content view goes to onContentClick,
 * which by default dismisses the popup, and onPopupReady is the last setup step. showCentered and
 * showDropDown then display the same window centered over a parent or anchored below a view.
 */
package app.image.placeholder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * <pre>
 *     desc   : 详细弹框基类
 * </pre>
 */
public abstract class BasePopup {
    public PopupWindow popupWindow;
    public Context context;

    public BasePopup(Context context) {
        this.context = context;
        setupPopup();
    }

    /**
     * Returns the view's on-screen bounds in pixels, or null for a null view or when
     * getLocationOnScreen throws a NullPointerException; e.g. a 100x40 view at screen point (20,
     * 300) gives left 20, top 300, right 120, bottom 340.
     */
    public static Rect getViewRect(View v) {
        int[] location = new int[2];
        if (v == null) {
            return null;
        }
        try {
            v.getLocationOnScreen(location);
        } catch (NullPointerException e) {
            return null;
        }
        Rect rect = new Rect();
        rect.left = location[0];
        rect.top = location[1];
        rect.right = rect.left + v.getWidth();
        rect.bottom = rect.top + v.getHeight();
        return rect;
    }

    /**
     * 初始化弹框视图
     */
    public void setupPopup() {
        View customView = View.inflate(context, getLayoutId(), null);
        bindViews(customView);
        // Both dimensions match the parent, so the content view fills the whole window and a tap
        // anywhere on it that no child consumes reaches the click listener below.
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 点击布局时回调
        customView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                onContentClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        onPopupReady();
    }

    /**
     * 弹框布局
     */
    public abstract int getLayoutId();

    /**
     * 初始化视图
     */
    public abstract void bindViews(View view);

    /**
     * 居中显示弹框
     */
    public void showCentered(View position) {
        if (position == null) {
            return;
        }
        // showAtLocation does nothing while the window is already showing, so it is dismissed
        // first to let a repeated call show it again with the dialog animation.
        popupWindow.dismiss();
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.showAtLocation(position, Gravity.CENTER, 0, 0);
    }

    /**
     * @param view 下拉位置点
     */
    public void showDropDown(View view) {
        BasePopup.getViewRect(view);
        popupWindow.showAsDropDown(view);
    }

    /**
     * 弹框初始化完成后的回调
     */
    public void onPopupReady() {
    }

    /**
     * Default reaction to a tap on the content view; subclasses override it to keep the popup open
     * or react differently.
     */
    public void onContentClick() {
        dismissPopup();
    }

    public void dismissPopup() {
        popupWindow.dismiss();
    }

    public boolean isShowingPopup() {
        return popupWindow.isShowing();
    }

    public Context getContext() {
        return context;
    }
}

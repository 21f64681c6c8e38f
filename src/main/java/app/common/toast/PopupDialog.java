/*
 * Base for full-screen, focusable popups built from a subclass layout. The constructor calls
 * setupPopup, which inflates getLayoutId, hands the root to bindViews, wraps it in a MATCH_PARENT
 * PopupWindow, sends root clicks to onBackgroundClick and then calls onPopupCreated. These hooks
 * run inside the superclass constructor, before any subclass field initializers.
 */
package app.common.toast;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class PopupDialog {

    public PopupWindow popupWindow;
    public Context context;

    /**
     * Returns the view's screen rectangle, or null for a null view or when getLocationOnScreen
     * throws NullPointerException; a view at (10, 200) sized 300 by 50 gives (10, 200, 310, 250).
     */
    public static Rect getScreenRect(View view) {
        if (view == null) return null;
        int[] location = new int[2];
        try {
            view.getLocationOnScreen(location);
        } catch (NullPointerException e) {
            return null;
        }
        Rect rect = new Rect();
        rect.left = location[0];
        rect.top = location[1];
        rect.right = rect.left + view.getWidth();
        rect.bottom = rect.top + view.getHeight();
        return rect;
    }

    public PopupDialog(Context context) {
        this.context = context;
        setupPopup();
    }

    public Context getContext() {
        return context;
    }

    public void setupPopup() {
        View view = View.inflate(context, getLayoutId(), null);
        bindViews(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Clicks on the root view itself go to onBackgroundClick, which dismisses unless
        // overridden; the tracking call follows it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackgroundClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        onPopupCreated();
    }

    public void onPopupCreated() {
    }

    public abstract int getLayoutId();

    public void onBackgroundClick() {
        dismiss();
    }

    public void showAtCenter(View anchor) {
        if (anchor == null) return;
        // Dismissing first lets a popup that is already showing be shown again with the dialog
        // animation style; a null anchor returns before this.
        popupWindow.dismiss();
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public abstract void bindViews(View view);

    public void showBelow(final View anchor) {
        Rect screenRect = getScreenRect(anchor);
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }
}

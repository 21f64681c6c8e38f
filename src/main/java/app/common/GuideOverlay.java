/*
 * Places tap-to-dismiss views over an Activity's whole root view and records them in a shared
 * static list. addOverlay builds the view through a ViewFactory and attaches it. The view is
 * removed again either when it is clicked or when it leaves its window. addChildModelGuide
 * supplies one such factory, which positions its content below an anchor view. For full-screen
 * overlays, PushPopupController's block count is raised on add and lowered once on removal.
 */
package app.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.controller.PushPopupController;

import java.util.ArrayList;
import java.util.List;

import app.util5.DisplayUtils;

public class GuideOverlay {
    /**
     * Views stay here until their overlay is clicked or the view is detached from its window.
     */
    public static List<View> overlays = new ArrayList<>();

    /**
     * 添加浮层
     */
    public static boolean addOverlay(BaseActivity activity, boolean isFullScreen, ViewFactory viewFactory,
                                     DismissListener dismissListener) {
        // Returns false when the activity is gone or finishing, or when no view is produced; in
        // that case nothing is added and the block count is not touched.
        if (activity == null || activity.isFinishing() || viewFactory == null) {
            return false;
        }
        View inflate = viewFactory.create();
        if (inflate == null) {
            return false;
        }

        // Each full-screen add calls updateBlockCount(false) and its dismissal or detachment calls
        // updateBlockCount(true), keeping the two paired.
        if (isFullScreen) {
            PushPopupController.getInstance().updateBlockCount(false);
        }
        ViewGroup root = (ViewGroup) activity.getRootView();
        root.addView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        overlays.add(inflate);
        inflate.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Handles overlays that leave the window without a click. remove returns true only
                // for views still listed, so the count is lowered only on that path.
                if (getOverlays().remove(inflate) && isFullScreen) {
                    PushPopupController.getInstance().updateBlockCount(true);
                }
            }
        });
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Removing the view from the list before calling removeView matters: the detach
                // callback that removeView triggers then finds nothing to remove, so the count is
                // lowered once, below, not twice.
                getOverlays().remove(inflate);
                root.removeView(inflate);
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                if (isFullScreen) {
                    PushPopupController.getInstance().updateBlockCount(true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return true;
    }

    /**
     * Returns the shared list itself, so callers read and change the same contents the listeners
     * use.
     */
    public static List getOverlays() {
        return overlays;
    }

    /**
     * 添加引导用户退出儿童模式的浮层
     *
     * @param activity 页面未finish
     * @param anchor   锚点view，用于定位
     */
    public static boolean addChildModelGuide(BaseActivity activity, View anchor, DismissListener dismissListener) {
        // Not full-screen, so this guide leaves PushPopupController's block count unchanged.
        return addOverlay(activity, false, new ViewFactory() {
            @Override
            public View create() {
                View inflate = LayoutInflater.from(activity).inflate(R.layout.view_guide_exit_child_model, null);
                View targetView = inflate.findViewById(R.id.v_guide_exit_child_model);
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
                // Places the target view 9 dp below the anchor's bottom edge in screen
                // coordinates. For example, an anchor at y=200 px and 100 px tall on a density-3
                // screen gives 200 + 100 + 27 = 327 px. The anchor must already be laid out, or
                // its height reads as zero.
                layoutParams.topMargin = location[1] + anchor.getHeight() + DisplayUtils.dpToPx(activity, 9.0F);
                targetView.setLayoutParams(layoutParams);
                return inflate;
            }
        }, dismissListener);
    }


    public interface DismissListener {
        void onDismiss();
    }

    public interface ViewFactory {
        View create();
    }


}

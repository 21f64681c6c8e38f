/*
 * Builds the full-screen report dialog variant with its own layout and dialog style, and reports a
 * width of 376 dp. In onStart it stretches the window to match the screen and hides the system
 * bars. Besides binding the reason list and confirm button as the common report dialog does, it
 * wires a left background view to dismiss the dialog on tap. Instances come from the static create
 * overloads, which delegate to the Companion factory. Unlike the common variant, the factory's
 * default night-mode value is Configuration.UI_MODE_NIGHT_YES rather than 0.
 */
package com.veldato.maiduidui.dialog.report;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.util5.DisplayUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.constant.ReportReasonType;
import com.veldato.maiduidui.databinding.DialogReportFullScreenBinding;
import com.veldato.maiduidui.lib.ui.layout.ConstraintFlowLayout;

import java.util.List;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FullScreenReportDialog extends BaseReportDialog {

    /**
     * 创建一个从屏幕右边弹出的报告弹窗实例 可点击左边背景使其关闭
     *
     * @param reportReasonList 举报原因列表
     * @return FullScreenReportDialog 实例
     */
    @JvmStatic
    @NotNull
    @JvmOverloads
    public static FullScreenReportDialog create(@NotNull List<? extends ReportReasonType> reportReasonList) {
        return Companion.create(reportReasonList);
    }

    /**
     * 创建一个从屏幕右边弹出的报告弹窗实例 可点击左边背景使其关闭
     *
     * @param reportReasonList 举报原因列表
     * @param spanCount        显示原因的列数
     * @return FullScreenReportDialog 实例
     */
    @JvmStatic
    @NotNull
    @JvmOverloads
    public static FullScreenReportDialog create(@NotNull List<? extends ReportReasonType> reportReasonList, int spanCount) {
        return Companion.create(reportReasonList, spanCount);
    }

    /**
     * 创建一个从屏幕右边弹出的报告弹窗实例 可点击左边背景使其关闭
     *
     * @param reportReasonList 举报原因列表
     * @param spanCount        显示原因的列数
     * @param forceUiModeNight 强制设置夜间模式
     * @return FullScreenReportDialog 实例
     */
    @JvmStatic
    @NotNull
    @JvmOverloads
    public static FullScreenReportDialog create(@NotNull List<? extends ReportReasonType> reportReasonList, int spanCount, int forceUiModeNight) {
        return Companion.create(reportReasonList, spanCount, forceUiModeNight);
    }

    /**
     * 创建一个从屏幕右边弹出的报告弹窗实例 可点击左边背景使其关闭
     *
     * @param reportReasonList 举报原因列表
     * @param spanCount        显示原因的列数
     * @param forceUiModeNight 强制设置夜间模式
     * @param reportCallback   举报回调
     * @return FullScreenReportDialog 实例
     */
    @JvmStatic
    @NotNull
    @JvmOverloads
    public static FullScreenReportDialog create(
            @NotNull List<? extends ReportReasonType> reportReasonList,
            int spanCount,
            int forceUiModeNight,
            @Nullable ReportCallback reportCallback
    ) {
        return Companion.create(reportReasonList, spanCount, forceUiModeNight, reportCallback);
    }

    /**
     * Null until initView binds a non-null root; setupView and both getters skip their work while
     * it is null.
     */
    @Nullable
    private DialogReportFullScreenBinding viewBinding;

    @Override
    public void onStart() {
        // The base onStart runs first; if the dialog or its window is still null, no window
        // changes are made.
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        View decor = window == null ? null : window.getDecorView();
        if (decor == null) {
            return;
        }
        // Turning off decor fitting lets content draw behind the status and navigation bars
        // instead of being inset, and both dimensions are then set to fill the screen.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Status and navigation bars are hidden together; with the transient behavior an edge
        // swipe shows them temporarily, after which they hide again by themselves.
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, decor);
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    @Override
    public int getDialogStyle() {
        return R.style.RightDialog;
    }

    @Override
    public int getDialogWidth(@Nullable Context context) {
        // Converts 376 dp to pixels for the given context, e.g. about 752 px at a density of 2.0.
        return DisplayUtils.dpToPxCompat(context, 376f);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_report_full_screen;
    }

    @Override
    public void initView(@Nullable View root) {
        // A null root leaves the binding unset, so setupView attaches no listener and the getters
        // return null.
        if (root == null) {
            return;
        }
        viewBinding = DialogReportFullScreenBinding.bind(root);
    }

    @Override
    public void setupView() {
        // Base setup runs before the left background listener is attached; without a binding or
        // that view, no listener is set.
        super.setupView();
        DialogReportFullScreenBinding vb = viewBinding;
        View leftBg = vb == null ? null : vb.leftBg;
        if (leftBg == null) {
            return;
        }
        leftBg.setOnClickListener(v -> {
            // Dismisses first, then passes the clicked view to the Sensors Data auto-track helper
            // for click tracking.
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Nullable
    @Override
    public ConstraintFlowLayout getReportReasonView() {
        DialogReportFullScreenBinding vb = viewBinding;
        return vb == null ? null : vb.reportReasonList;
    }

    @Nullable
    @Override
    public TextView getConfirmBtn() {
        DialogReportFullScreenBinding vb = viewBinding;
        return vb == null ? null : vb.btnConfirm;
    }


    /**
     * Holds the create overloads behind the static methods; each shorter overload adds one default
     * and calls the next.
     */
    public static final class Factory {
        public Factory() {
        }

        @JvmStatic
        @NotNull
        @JvmOverloads
        public FullScreenReportDialog create(@NotNull List<? extends ReportReasonType> reportReasonList) {
            // Chains one overload at a time: create(list) becomes create(list, 3), then
            // create(list, 3, UI_MODE_NIGHT_YES), then the same with a null callback.
            return create(reportReasonList, 3);
        }

        @JvmStatic
        @NotNull
        @JvmOverloads
        public FullScreenReportDialog create(@NotNull List<? extends ReportReasonType> reportReasonList, int spanCount) {
            return create(reportReasonList, spanCount, Configuration.UI_MODE_NIGHT_YES);
        }

        @JvmStatic
        @NotNull
        @JvmOverloads
        public FullScreenReportDialog create(@NotNull List<? extends ReportReasonType> reportReasonList, int spanCount, int forceUiModeNight) {
            return create(reportReasonList, spanCount, forceUiModeNight, null);
        }

        @JvmStatic
        @NotNull
        @JvmOverloads
        public FullScreenReportDialog create(
                @NotNull List<? extends ReportReasonType> reportReasonList,
                int spanCount,
                int forceUiModeNight,
                @Nullable ReportCallback reportCallback
        ) {
            // A fresh instance gets span count, report types, night-mode value and callback
            // through base class setters before it is returned unshown.
            FullScreenReportDialog dialog = new FullScreenReportDialog();
            dialog.setSpanCount(spanCount);
            dialog.setReportTypes(reportReasonList);
            dialog.setForceUiModeNight(forceUiModeNight);
            dialog.setReportCallback(reportCallback);
            return dialog;
        }
    }

    /**
     * Single shared factory that every static create overload delegates to.
     */
    @NotNull
    public static final Factory Companion = new Factory();
}

/*
 * Builds a report dialog on the common report layout by filling the base dialog's hooks: the
 * layout resource, view binding, reason list container and confirm button. Callers get instances
 * through the static create overloads, which forward to the Companion factory. Each factory
 * overload fills in a default and chains to the four-argument version, which constructs the dialog
 * and applies span count, report types, night-mode value and callback through setters. The binding
 * is assigned only in initView, so both view getters return null until that has run with a
 * non-null root.
 */
package com.veldato.maiduidui.dialog.report;

import android.view.View;
import android.widget.TextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.constant.ReportReasonType;
import com.veldato.maiduidui.databinding.DialogReportCommonBinding;
import com.veldato.maiduidui.lib.ui.layout.ConstraintFlowLayout;

import java.util.List;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 举报弹窗
 */
public final class CommonReportDialog extends BaseReportDialog {
    /**
     * Null until initView binds a non-null root; each getter copies it to a local before the null
     * check.
     */
    @Nullable
    private DialogReportCommonBinding viewBinding;

    @JvmStatic
    @NotNull
    @JvmOverloads
    public static CommonReportDialog create(@NotNull List<? extends ReportReasonType> reportReasonList) {
        // Factory defaults apply here: three columns, night-mode value 0 and no callback.
        return Companion.create(reportReasonList);
    }

    @JvmStatic
    @NotNull
    @JvmOverloads
    public static CommonReportDialog create(@NotNull List<? extends ReportReasonType> reportReasonList, int spanCount) {
        return Companion.create(reportReasonList, spanCount);
    }

    @JvmStatic
    @NotNull
    @JvmOverloads
    public static CommonReportDialog create(@NotNull List<? extends ReportReasonType> reportReasonList, int spanCount, int forceUiModeNight) {
        return Companion.create(reportReasonList, spanCount, forceUiModeNight);
    }

    @JvmStatic
    @NotNull
    @JvmOverloads
    public static CommonReportDialog create(@NotNull List<? extends ReportReasonType> reportReasonList, int spanCount, int forceUiModeNight, @Nullable ReportCallback reportCallback) {
        return Companion.create(reportReasonList, spanCount, forceUiModeNight, reportCallback);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_report_common;
    }

    @Override
    public void initView(@Nullable View root) {
        // A null root leaves the binding unset instead of throwing, so the reason list and confirm
        // getters keep returning null.
        if (root == null) {
            return;
        }
        viewBinding = DialogReportCommonBinding.bind(root);
    }

    @Nullable
    @Override
    public ConstraintFlowLayout getReportReasonView() {
        DialogReportCommonBinding vb = viewBinding;
        return vb == null ? null : vb.reportReasonList;
    }

    @Nullable
    @Override
    public TextView getConfirmBtn() {
        DialogReportCommonBinding vb = viewBinding;
        return vb == null ? null : vb.btnConfirm;
    }


    /**
     * Holds the create overloads behind the static methods; shorter overloads only add defaults
     * and delegate.
     */
    public static final class Factory {
        public Factory() {
        }

        @JvmStatic
        @NotNull
        @JvmOverloads
        public CommonReportDialog create(@NotNull List<? extends ReportReasonType> reportReasonList) {
            // Defaults chain downward, e.g. create(list) becomes create(list, 3, 0), then
            // create(list, 3, 0, null).
            return create(reportReasonList, 3, 0);
        }

        @JvmStatic
        @NotNull
        @JvmOverloads
        public CommonReportDialog create(@NotNull List<? extends ReportReasonType> reportReasonList, int spanCount) {
            return create(reportReasonList, spanCount, 0);
        }

        @JvmStatic
        @NotNull
        @JvmOverloads
        public CommonReportDialog create(@NotNull List<? extends ReportReasonType> reportReasonList, int spanCount, int forceUiModeNight) {
            return create(reportReasonList, spanCount, forceUiModeNight, null);
        }

        @JvmStatic
        @NotNull
        @JvmOverloads
        public CommonReportDialog create(
                @NotNull List<? extends ReportReasonType> reportReasonList,
                int spanCount,
                int forceUiModeNight,
                @Nullable ReportCallback reportCallback
        ) {
            // A fresh instance gets all four settings through base class setters; nothing here
            // shows the dialog.
            CommonReportDialog dialog = new CommonReportDialog();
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

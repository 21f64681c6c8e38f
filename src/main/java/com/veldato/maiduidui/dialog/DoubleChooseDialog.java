/*
 * Centered two-choice dialog with a content text and cancel and OK buttons, configured through
 * setters or the nested Builder. build creates the dialog and copies the builder's four values
 * into it. bindView reads those fields once to fill the views, so later setter calls do not reach
 * the screen. Either button dismisses while allowing state loss, then calls the matching Listener
 * method if one is set.
 */
package com.veldato.maiduidui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DoubleChooseDialog extends BaseCenterDialog implements View.OnClickListener {
    @Nullable private String content;
    @Nullable private String cancelStr;
    @Nullable private String okStr;
    @Nullable private Listener listener;

    @Override
    public int getLayoutRes() {
        return  R.layout.double_choose_dialog_layout;
    }

    @Override
    public void bindView(@Nullable View v) {
        // A null root leaves all three views null, and every following step skips them.
        Button btnCancel = v != null ? v.findViewById(R.id.btn_cancel) : null;
        Button btnOk = v != null ? v.findViewById(R.id.btn_ok) : null;
        TextView textContent = v != null ? v.findViewById(R.id.text_content) : null;

        if (btnCancel != null) {
            btnCancel.setOnClickListener(this);
        }
        if (btnOk != null) {
            btnOk.setOnClickListener(this);
        }

        if (btnCancel != null) {
            // Null button labels become empty strings, while the content text is passed to the
            // view as it is.
            btnCancel.setText(cancelStr == null ? "" : cancelStr);
        }
        if (btnOk != null) {
            btnOk.setText(okStr == null ? "" : okStr);
        }
        if (textContent != null) {
            textContent.setText(content);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@Nullable View view) {
        // Boxing the id into an Integer lets a null view fall through both id checks instead of
        // throwing.
        Integer viewId = view != null ? view.getId() : null;
        int btn_cancel = R.id.btn_cancel;
        if (viewId != null && viewId == btn_cancel) {
            // The dialog is dismissed before the listener runs, and dismissAllowingStateLoss
            // tolerates a click that arrives after the host has saved its state.
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onCancel();
            }
        } else {
            int btn_ok = R.id.btn_ok;
            if (viewId != null && viewId == btn_ok) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onOk();
                }
            }
        }
        // Tracked for every click, including unmatched ids and a null view.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Nullable
    public final String getCancelStr() {
        return cancelStr;
    }

    @Nullable
    public final String getContent() {
        return content;
    }

    @Nullable
    public final Listener getListener() {
        return listener;
    }

    @Nullable
    public final String getOkStr() {
        return okStr;
    }

    public final void setCancelStr(@Nullable String value) {
        cancelStr = value;
    }

    public final void setContent(@Nullable String value) {
        content = value;
    }

    public final void setListener(@Nullable Listener value) {
        listener = value;
    }

    public final void setOkStr(@Nullable String value) {
        okStr = value;
    }

    /**
     * Builder fields are public, so they can be set directly or through the with methods. Each
     * with method returns this for chaining, and unset fields stay null.
     */
    public static final class Builder {
        @Nullable public String content;
        @Nullable public String cancelStr;
        @Nullable public String okStr;
        @Nullable public Listener listener;

        @NotNull
        public final DoubleChooseDialog build() {
            // Each build call returns a new dialog, so one builder can produce several dialogs
            // that share the same settings and listener.
            DoubleChooseDialog dialog = new DoubleChooseDialog();
            dialog.setContent(content);
            dialog.setCancelStr(cancelStr);
            dialog.setOkStr(okStr);
            dialog.setListener(listener);
            return dialog;
        }

        @NotNull
        public final Builder withCancelStr(@Nullable String value) {
            cancelStr = value;
            return this;
        }

        @NotNull
        public final Builder withContent(@Nullable String value) {
            content = value;
            return this;
        }

        @NotNull
        public final Builder withOkStr(@Nullable String value) {
            okStr = value;
            return this;
        }

        @NotNull
        public final Builder withListener(@Nullable Listener value) {
            listener = value;
            return this;
        }
    }

    public interface Listener {
        void onOk();
        void onCancel();
    }
}

/*
 * Provides a general centered dialog with a title, a message, confirm and cancel buttons and an
 * optional close icon, all configured through its Builder. Builder.build passes itself to a
 * private constructor that copies every value into the dialog's fields. bindView later finds the
 * views, wires the clicks and applies those values. Confirm and cancel each call their listener
 * first, if one is set, and then dismiss, so the listener runs while the dialog is still showing;
 * the close icon only dismisses.
 */
package com.veldato.maiduidui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 通用弹窗
 */
public final class SimpleDialog extends BaseCenterDialog {
    
    /**
     * View references are null until bindView runs and stay null if the layout lacks the id, which
     * is why every use is null-checked.
     */
    @Nullable
    private TextView titleView;
    
    @Nullable
    private TextView messageView;
    
    @Nullable
    private TextView cancelButton;
    
    @Nullable
    private TextView confirmButton;
    
    @Nullable
    private ImageView closeView;
    
    /**
     * Only the Builder constructor replaces these defaults, so an instance made with the no-arg
     * constructor shows an empty message and empty button texts, with the title hidden.
     */
    @NotNull
    private String title = "";
    
    @NotNull
    private String message = "";
    
    @NotNull
    private String okText = "";
    
    @NotNull
    private String noText = "";
    
    /**
     * Called with this dialog before it dismisses itself; when null, the button only dismisses.
     */
    @Nullable
    private OnDialogClickListener okClickListener;
    
    @Nullable
    private OnDialogClickListener noClickListener;
    
    /**
     * The close icon is hidden by default, while cancel-outside defaults to on and is returned
     * from getCancelOutside.
     */
    private boolean isShowCloseButton = false;
    private boolean isCancelOutside = true;
    
    /**
     * Handlers receive the dialog itself as a DialogFragment.
     */
    public interface OnDialogClickListener {
        void onClick(@NotNull DialogFragment dialog);
    }
    
    /**
     * Required by the fragment framework to recreate the dialog.
     */
    public SimpleDialog() {
    }
    
    /**
     * Builder creates the dialog through this constructor. Values are copied here, so changing
     * the Builder afterwards does not change this dialog.
     */
    private SimpleDialog(@NotNull Builder builder) {
        this.title = builder.getTitle();
        this.message = builder.getMessage();
        this.okText = builder.getOkText();
        this.noText = builder.getNoText();
        this.isShowCloseButton = builder.isShowCloseButton();
        // The Builder's cancelOutside field is read through getCancelOutside2.
        this.isCancelOutside = builder.getCancelOutside2();
        this.okClickListener = builder.getOkClickListener();
        this.noClickListener = builder.getNoClickListener();
    }
    
    @Override
    public int getLayoutRes() {
        return R.layout.layout_simple_dialog;
    }
    
    @Override
    public boolean isSupportSkin() {
        return true;
    }
    
    @Override
    public void bindView(@NotNull View v) {
        this.titleView = v.findViewById(R.id.title_view);
        this.messageView = v.findViewById(R.id.message_view);
        
        this.cancelButton = v.findViewById(R.id.cancel_button);
        if (null != cancelButton) {
            // Cancel calls the no-listener, then dismisses, then records the click for analytics.
            cancelButton.setOnClickListener(clickedView -> {
                if (null != noClickListener) {
                    noClickListener.onClick(this);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
            });
        }
        
        this.confirmButton = v.findViewById(R.id.confirm_button);
        if (null != confirmButton) {
            confirmButton.setOnClickListener(clickedView -> {
                if (null != okClickListener) {
                    okClickListener.onClick(this);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
            });
        }
        
        this.closeView = v.findViewById(R.id.close_view);
        if (null != closeView) {
            // The close icon skips both listeners and only dismisses.
            closeView.setOnClickListener(clickedView -> {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
            });
        }
        
        if (null != titleView) {
            titleView.setText(title);
        }
        
        // An empty title hides the title view, whereas the message view stays visible even when
        // its text is empty.
        if (null != titleView) {
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        
        if (null != messageView) {
            messageView.setText(message);
        }
        
        if (null != confirmButton) {
            confirmButton.setText(okText);
        }
        
        if (null != cancelButton) {
            cancelButton.setText(noText);
        }
        
        // The close icon is shown only when the Builder asked for it.
        if (null != closeView) {
            closeView.setVisibility(isShowCloseButton ? View.VISIBLE : View.GONE);
        }
    }
    
    /**
     * Overrides the base dialog's value with the flag copied from the Builder; it is true unless
     * setCancelOutside(false) was called.
     */
    @Override
    public boolean getCancelOutside() {
        return this.isCancelOutside;
    }
    
    @NotNull
    @Override
    public String getFragmentTag() {
        // Appends this instance's hashCode to the base tag, so instances with different hash codes
        // get different fragment tags.
        return super.getFragmentTag() + hashCode();
    }
    
    /**
     * Collects settings through public fields or through the matching setters, which write the
     * same fields. Each build call makes a new dialog from the values current at that moment.
     */
    public static final class Builder {
        
        @NotNull
        public String title = "";
        
        @NotNull
        public String message = "";
        
        /**
         * Button texts default to the app's ok and cancel strings, which are read from
         * MddApplication.app when the Builder is created, so the application instance must already
         * be set by then.
         */
        @NotNull
        public String okText = MddApplication.app.getString(R.string.ok);
        
        @NotNull
        public String noText = MddApplication.app.getString(R.string.cancel);
        
        @Nullable
        public OnDialogClickListener okClickListener;
        
        @Nullable
        public OnDialogClickListener noClickListener;
        
        /**
         * Off by default, so the close icon stays hidden unless it is turned on.
         */
        public boolean showCloseButton;
        public boolean cancelOutside = true;
        
        public Builder() {
        }
        
        @NotNull
        public final String getTitle() {
            return this.title;
        }
        
        public final void setTitle(@NotNull String value) {
            this.title = value;
        }
        
        @NotNull
        public final String getMessage() {
            return this.message;
        }
        
        public final void setMessage(@NotNull String value) {
            this.message = value;
        }
        
        @NotNull
        public final String getOkText() {
            return this.okText;
        }
        
        public final void setOkText(@NotNull String value) {
            this.okText = value;
        }
        
        @NotNull
        public final String getNoText() {
            return this.noText;
        }
        
        public final void setNoText(@NotNull String value) {
            this.noText = value;
        }
        
        @Nullable
        public final OnDialogClickListener getOkClickListener() {
            return this.okClickListener;
        }
        
        public final void setOkClickListener(@Nullable OnDialogClickListener value) {
            this.okClickListener = value;
        }
        
        @Nullable
        public final OnDialogClickListener getNoClickListener() {
            return this.noClickListener;
        }
        
        public final void setNoClickListener(@Nullable OnDialogClickListener value) {
            this.noClickListener = value;
        }
        
        public final boolean isShowCloseButton() {
            return this.showCloseButton;
        }
        
        public final void setShowCloseButton(boolean value) {
            this.showCloseButton = value;
        }
        
        public final boolean getCancelOutside2() {
            return cancelOutside;
        }
        
        public final void setCancelOutside(boolean value) {
            this.cancelOutside = value;
        }
        
        @NotNull
        public final SimpleDialog build() {
            return new SimpleDialog(this);
        }
        
    }
    
}

/*
 * Shows a reminder with a title and a message, a close icon and a confirm button. The close icon
 * reports onCancel and the confirm button reports onConfirm to an optional listener, and each then
 * dismisses the dialog. configContent stores the text and pushes it to the views if they are
 * bound, while bindView reapplies the stored text, so content can be set before or after the views
 * exist. bindView also turns off cancelling, which leaves the two buttons as the exits this code
 * provides.
 */
package com.veldato.maiduidui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FollowUpTaskRemindDialog extends BaseCenterDialog {


    @NotNull
    public static final String TAG = "VodTimingOffTipDialog";
    @NotNull
    public static final FollowUpTaskRemindDialog.Companion Companion = new FollowUpTaskRemindDialog.Companion();


    @Nullable
    private ImageView ivClose;
    @Nullable
    private TextView tvTitle;

    @Nullable
    private TextView tvMessage;

    @Nullable
    private TextView tvConfirm;
    /**
     * Both texts start empty, so a dialog shown without configContent has a blank title and
     * message.
     */
    @NotNull
    private String title = "";
    @NotNull
    private String message = "";

    /**
     * Optional; when null, both buttons still dismiss the dialog but report nothing.
     */
    @Nullable
    private FollowUpTaskRemindDialog.FollowUpTaskClickListener clickListener;


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_follow_up_task_remind;
    }

    @Override
    public void bindView(@Nullable View view) {
        this.ivClose = view != null ? (ImageView)view.findViewById(R.id.ivClose) : null;
        this.tvTitle = view != null ? (TextView)view.findViewById(R.id.tvTitle) : null;
        this.tvMessage = view != null ? (TextView)view.findViewById(R.id.tvMessage) : null;
        this.tvConfirm = view != null ? (TextView)view.findViewById(R.id.tvConfirm) : null;
        if (this.ivClose != null) {
            this.ivClose.setOnClickListener((view1) -> {
                // The listener is read once into a local, and the same object is checked and then
                // called.
                FollowUpTaskClickListener listener = this.clickListener;
                if (listener != null) {
                    // The listener is told before dismiss runs, so it sees the dialog still in
                    // place.
                    listener.onCancel();
                }
                this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
            });
        }

        if (this.tvConfirm != null) {
            this.tvConfirm.setOnClickListener((view1) -> {
                FollowUpTaskClickListener listener = this.clickListener;
                if (listener != null) {
                    // Confirm follows the same order as close: notify, dismiss, then record the
                    // click.
                    listener.onConfirm();
                }
                this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
            });
        }

        // Applies text stored by a configContent call that came before the views were bound.
        if (this.tvTitle != null) {
            this.tvTitle.setText(title);
        }
        if(this.tvMessage != null ){
            this.tvMessage.setText(this.message);
        }

        // Disables cancelling each time the views are bound, not at construction.
        this.setCancelable(false);
    }

    /**
     * Stores both strings for a later bindView and updates any views that are already bound.
     */
    public final void configContent(@NotNull String title, @NotNull String message) {
        this.title = title;
        this.message = message;
        if (this.tvTitle != null) {
            this.tvTitle.setText(title);
        }
        if(this.tvMessage != null ){
            this.tvMessage.setText(this.message);
        }
    }

    @Nullable
    public final FollowUpTaskRemindDialog.FollowUpTaskClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(@Nullable FollowUpTaskRemindDialog.FollowUpTaskClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NotNull
    @Override
    public Drawable getWindowBg() {
        return new ColorDrawable(Color.TRANSPARENT);
    }


    /**
     * onConfirm comes only from the confirm button and onCancel only from the close icon, each
     * before the dialog dismisses.
     */
    public interface FollowUpTaskClickListener {

        void onConfirm();

        void onCancel();


    }

    public static final class Companion {

        public Companion() {
        }
    }
}

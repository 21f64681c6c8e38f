/*
 * Shows a skinnable centre dialog from a fixed layout that has two actions: a close icon and a pay
 * action. bindView wires both views. Closing only dismisses, while the pay action dismisses and
 * then calls the CallBack. The callback field is read at click time, so setCallBack works whether
 * it is called before or after binding.
 */
package com.veldato.maiduidui.dialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VodTicketAdTaskLimitDialog extends BaseCenterDialog {

    @NotNull
    public static final String TAG = "VodTicketAdTaskLimitDialog";

    @NotNull
    public static final VodTicketAdTaskLimitDialog.Companion Companion = new VodTicketAdTaskLimitDialog.Companion((DefaultConstructorMarker)null);

    @Nullable
    private VodTicketAdTaskLimitDialog.CallBack callBack;

    @Nullable
    private View imgCloseAdTask;

    @Nullable
    private View textPayAction;

    public boolean isSupportSkin() {
        return true;
    }

    public int getLayoutRes() {
        return R.layout.dialog_vod_ticket_ad_task_limit;
    }


    @Nullable
    public final VodTicketAdTaskLimitDialog.CallBack getCallBack() {
        return this.callBack;
    }

    public final void setCallBack(@Nullable VodTicketAdTaskLimitDialog.CallBack callBack) {
        this.callBack = callBack;
    }

    public void bindView(@Nullable View view) {
        // A null root leaves both views null, so no listener is attached and the callback can
        // never be reached.
        this.imgCloseAdTask = view != null ? view.findViewById(R.id.img_close_ad_task) : null;
        this.textPayAction = view != null ? view.findViewById(R.id.text_pay_action) : null;

        View clickView = this.imgCloseAdTask;
        if (clickView != null) {
            clickView.setOnClickListener((View.OnClickListener) (va -> {
                VodTicketAdTaskLimitDialog.this.dismiss();

                SensorsDataAutoTrackHelper.trackViewOnClick(va);
            }));
        }
        clickView = this.textPayAction;
        if (clickView != null) {
            clickView.setOnClickListener((View.OnClickListener) (va -> {
                VodTicketAdTaskLimitDialog.this.dismiss();
                // The dismiss comes before the callback, so the callback runs while the dialog is
                // already closing. With no callback set, the pay action is just a close.
                VodTicketAdTaskLimitDialog.CallBack callBack = VodTicketAdTaskLimitDialog.this.callBack;
                if (callBack != null) {
                    callBack.onCallBack();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(va);
            }));
        }
    }

    /**
     * Both show and onDismiss only fail fast on a null argument and then delegate to the base
     * dialog.
     */
    public void show(@NotNull FragmentManager manager, @Nullable String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        super.show(manager, tag);
    }

    public void onDismiss(@NotNull DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
    }

    public interface CallBack {

        void onCallBack();
    }


    /**
     * The Companion has no members besides its constructors, and the DefaultConstructorMarker
     * overload just delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

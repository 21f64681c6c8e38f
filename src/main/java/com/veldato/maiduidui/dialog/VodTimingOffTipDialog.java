/*
 * Shows a prompt whose stop button counts down from fifteen seconds and reports a stop to the
 * listener if nothing is chosen first. show resets countdownTime and schedules
 * countdownTimeRunnable on a main-thread handler. Each tick decrements the counter, rewrites the
 * stop button's label and reschedules itself until the counter reaches zero, at which point
 * handleCountdownEnding reports onStop(true) and closes the dialog. The stop button reports
 * onStop(false) and the keep button reports onKeepPlaying, each before dismissing. onDismiss
 * cancels any pending tick.
 */
package com.veldato.maiduidui.dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VodTimingOffTipDialog extends BaseCenterDialog {

    @NotNull
    public static final String TAG = "VodTimingOffTipDialog";

    @NotNull
    public static final VodTimingOffTipDialog.Companion Companion = new VodTimingOffTipDialog.Companion((DefaultConstructorMarker)null);

    @Nullable
    private LinearLayout llMain;

    @Nullable
    private LinearLayout llContent;

    @Nullable
    private TextView tvStopPlay;

    @Nullable
    private TextView tvKeepPlaying;

    /**
     * Holds the seconds left. It is reset to 15 on every show and changed only by the tick, which
     * runs on the main thread.
     */
    private int countdownTime = 15;

    /**
     * Bound to the main looper, so ticks run on the UI thread and can update the TextViews
     * directly.
     */
    @NotNull
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Nullable
    private VodTimingOffTipDialog.Listener listener;


    public int getLayoutRes() {
        return R.layout.dialog_vod_timing_off_tip;
    }

    @Nullable
    public final VodTimingOffTipDialog.Listener getListener() {
        return this.listener;
    }

    public final void setListener(@Nullable VodTimingOffTipDialog.Listener listener) {
        this.listener = listener;
    }

    public void bindView(@Nullable View view) {
        this.llMain = view != null ? (LinearLayout) view.findViewById(R.id.llMain) : null;
        this.llContent = view != null ? (LinearLayout) view.findViewById(R.id.llContent) : null;
        this.tvStopPlay = view != null ? (TextView) view.findViewById(R.id.tvStopPlay) : null;
        this.tvKeepPlaying = view != null ? (TextView) view.findViewById(R.id.tvKeepPlaying) : null;

        View clickView = this.tvStopPlay;
        if (clickView != null) {
            clickView.setOnClickListener((View.OnClickListener) (va -> {

                VodTimingOffTipDialog.Listener currentListener = VodTimingOffTipDialog.this.listener;
                if (currentListener != null) {
                    currentListener.onStop(false);
                }
                VodTimingOffTipDialog.this.dismiss();

                SensorsDataAutoTrackHelper.trackViewOnClick(va);
            }));
        }
        clickView = this.tvKeepPlaying;
        if (clickView != null) {
            clickView.setOnClickListener((View.OnClickListener) (va -> {
                VodTimingOffTipDialog.Listener currentListener = VodTimingOffTipDialog.this.listener;
                if (currentListener != null) {
                    currentListener.onKeepPlaying();
                }

                VodTimingOffTipDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(va);
            }));
        }
    }

    public final void updateCountdownTime(int countdownTime) {
        // Zero shows the bare label, and any other value appends the seconds, so 14 gives the
        // label followed by "(14s)".
        if (countdownTime == 0) {
            TextView stopView = this.tvStopPlay;
            if (stopView != null) {
                stopView.setText("停止播放");
            }
        } else {
            TextView stopView = this.tvStopPlay;
            if (stopView != null) {
                stopView.setText("停止播放(" + countdownTime + "s)");
            }
        }
    }

    public final void handleCountdownEnding() {
        VodTimingOffTipDialog.Listener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onStop(true);
        }
        // State loss is allowed because this is called from a handler tick, which can fire after
        // the host has saved its state.
        dismissAllowingStateLoss();
    }

    public void show(@NotNull FragmentManager manager, @Nullable String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        super.show(manager, tag);
        // Resetting here lets a reused instance count the full 15 seconds again. The first tick
        // fires one second later, so the layout's own label shows for that first second.
        this.countdownTime = 15;
        this.handler.postDelayed(this.countdownTimeRunnable, 1000L);
    }

    public void onDismiss(@NotNull DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Without this removal, a queued tick could call onStop(true) after the user has already
        // chosen an action and the dialog has closed.
        this.handler.removeCallbacks(this.countdownTimeRunnable);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public interface Listener {
        void onStop(boolean byCountdown);

        void onKeepPlaying();
    }

    // Ticks once per second; ends the playback when the countdown reaches zero.
    @NotNull
    private final Runnable countdownTimeRunnable = new Runnable() {
        // Traced from 15: the first tick stores 14 and shows "(14s)". The fifteenth tick stores 0,
        // shows the bare label and calls handleCountdownEnding instead of rescheduling, so the
        // automatic stop comes about 15 seconds after show.
        public void run() {
            VodTimingOffTipDialog dialog = VodTimingOffTipDialog.this;
            int remaining = dialog.countdownTime;
            dialog.countdownTime = remaining - 1;
            dialog.updateCountdownTime(dialog.countdownTime);
            if (dialog.countdownTime > 0) {
                dialog.handler.postDelayed(this, 1000L);
            } else {
                dialog.handleCountdownEnding();
            }

        }
    };
}

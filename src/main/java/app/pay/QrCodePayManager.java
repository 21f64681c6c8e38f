/*
 * Shows a payment QR code dialog and polls the order's payment state while it is open. showQrCode
 * replaces any earlier dialog, resets the timing state and calls schedulePoll, which posts
 * pollTask on the activity's UI queue. pollTask passes orderUuid to refreshListener. Only
 * onPayResult(false) schedules the next poll, so polling continues only while a caller keeps
 * reporting unpaid and the dialog is showing. A success dismisses the dialog, whose
 * QrCodeDismissListener stops polling and reports the result.
 */
package app.pay;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.dialog.QrCodePayDialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QrCodePayManager {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @Nullable
    public final BaseActivity activity;
    /**
     * Stays -1 until showQrCode records the first pay type.
     */
    public int payType = -1;
    /**
     * Read by QrCodeDismissListener through isPaid to choose between reporting success and cancel.
     */
    public boolean payCompleted;
    public long lastStartTime;
    public long pollInterval = 6000;
    public static final long DEFAULT_POLL_INTERVAL = 6000;
    @NotNull
    public String orderUuid = "";
    @NotNull
    public String payDescription = "";
    @Nullable
    public QrCodePayDialog qrDialog;
    @Nullable
    public RefreshPayStateListener refreshListener;
    @Nullable
    public PayResultListener payResultListener;
    @NotNull
    public Runnable pollTask;

    @NotNull
    public final String getPayDescription() {
        return this.payDescription;
    }

    @Nullable
    public final PayResultListener getPayResultListener() {
        return this.payResultListener;
    }

    @Nullable
    public final RefreshPayStateListener getRefreshListener() {
        return this.refreshListener;
    }

    @Nullable
    public final BaseActivity getActivity() {
        return this.activity;
    }

    public final void setPayDescription(@NotNull String payDescription) {
        Intrinsics.checkNotNullParameter(payDescription, "<set-?>");
        this.payDescription = payDescription;
    }

    public final void setPayResultListener(@Nullable PayResultListener result) {
        this.payResultListener = result;
    }

    public final void setRefreshPayStateListener(@Nullable RefreshPayStateListener listener) {
        this.refreshListener = listener;
    }

    public QrCodePayManager(@Nullable BaseActivity activity) {
        this.activity = activity;
        this.pollInterval = DEFAULT_POLL_INTERVAL;
        final QrCodePayManager self = this;
        // The lambda captures this manager, so the same Runnable instance can be removed and
        // posted again.
        this.pollTask = () -> QrCodePayManager.pollOnce(self);
    }

    public final void onPayResult(boolean isPaySucc) {
        this.payCompleted = isPaySucc;
        QrCodePayDialog dialog = this.qrDialog;

        // With no dialog, or one that is no longer showing, the result is stored and nothing else
        // happens, so polling stops.
        if (dialog == null) {
            return;
        } else {
            if (!dialog.isCheckIsShow()) {
                return;
            }
            if (isPaySucc) {
                if (dialog != null) {
                    // Dismissing triggers QrCodeDismissListener, which sees payCompleted as true
                    // and reports onPaySuccess.
                    dialog.dismiss();
                }
                BaseActivity activity = this.activity;

                if (activity != null) {
                    activity.toastShort("支付成功~~");
                }
            } else {
                schedulePoll();
            }
        }
    }

    public final void schedulePoll() {


        // More than ten minutes after lastStartTime, the pending task is removed and nothing is
        // posted again, which ends polling even if the dialog stays open.
        if (System.currentTimeMillis() - this.lastStartTime > 600000) {
            BaseActivity activity = this.activity;

            if (activity != null) {
                activity.removeUiTask(this.pollTask);
            }
        } else {
            if (System.currentTimeMillis() - this.lastStartTime > 60000) {
                // After the first minute, each scheduling adds 6000 ms: a call at 66 s raises the
                // interval from 6000 to 12000, and the next call, at about 78 s, raises it to
                // 18000.
                this.pollInterval += DEFAULT_POLL_INTERVAL;
            }

            BaseActivity activity = this.activity;

            if (activity != null) {
                activity.removeUiTask(this.pollTask);
            }

            activity = this.activity;

            if (activity != null) {
                activity.postUiTask(this.pollTask, this.pollInterval);
            }

        }
    }

    public final void showQrCode(@NotNull String orderUuid, int payType, @NotNull String codeContent) {
        Intrinsics.checkNotNullParameter(orderUuid, "orderUuid");
        Intrinsics.checkNotNullParameter(codeContent, "codeContent");
        BaseActivity activity = this.activity;

        // Without an activity, nothing is stored or shown.
        if (activity != null) {
            this.orderUuid = orderUuid;
            this.payType = payType;
            QrCodePayDialog oldQrDialog = this.qrDialog;

            if (oldQrDialog != null) {
                // The old dialog's listener is cleared before it is dismissed, so replacing a
                // dialog neither stops polling nor reports a cancel.
                oldQrDialog.setOnDialogListener(null);
                oldQrDialog.dismiss();
            }

            QrCodePayDialog qrDialog = (new QrCodePayDialog()).initData(codeContent, payType, this.payDescription);
            qrDialog.setOnDialogListener(new QrCodeDismissListener(activity, this, payType));
            qrDialog.show(activity.getSupportFragmentManager());
            this.qrDialog = qrDialog;
            // Timing and payment state are reset for each code, so the ten-minute limit and the
            // interval growth count from this call.
            this.lastStartTime = System.currentTimeMillis();
            this.pollInterval = DEFAULT_POLL_INTERVAL;
            this.payCompleted = false;
            this.schedulePoll();
        }
    }

    public static final Runnable getPollTask(QrCodePayManager manager) {
        return manager.pollTask;
    }

    public static final boolean isPaid(QrCodePayManager manager) {
        return manager.payCompleted;
    }

    /**
     * Runs from the UI queue for each poll; it only asks the listener to refresh and never
     * reschedules itself.
     */
    public static final void pollOnce(QrCodePayManager manager) {
        Intrinsics.checkNotNullParameter(manager, "this$0");
        RefreshPayStateListener listener = manager.refreshListener;
        if (listener != null) {
            listener.onRefresh(manager.orderUuid);
        }
    }

    /**
     * Holds no members; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public interface RefreshPayStateListener {
        void onRefresh(@NotNull String orderUuid);
    }
}

/*
 * Restores the muster list's first visible row to its normal style through the adapter's
 * animation, 15 seconds after the last request. scheduleReset removes any pending run and posts
 * resetRunnable on the host activity's UI queue, so repeated calls restart the delay. refreshReset
 * restarts it only when a reset is pending, and cancelReset removes the pending post.
 * resetScheduled records whether a post is outstanding and is cleared when the reset runs.
 */
package app.ui.home;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.adapter.ShortVideoMusterAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.adapter.BaseHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

@SuppressLint({"VisibleForTests"})
public final class MusterResetTimer {
    @NotNull
    public final BaseActivity hostActivity;
    @NotNull
    public final RecyclerView musterRecyclerView;
    @NotNull
    public final ShortVideoMusterAdapter musterAdapter;
    // Built once so that removeUiTask and postUiTask always refer to the same instance.
    @NotNull
    public final Runnable resetRunnable;
    public boolean resetScheduled;

    @NotNull
    public static final MusterResetTimer.MusterCompanion Companion = new MusterResetTimer.MusterCompanion(null);
    public static final long AUTO_RESET_DELAY_MS = 15000;

    public MusterResetTimer(@NotNull BaseActivity hostActivity, @NotNull RecyclerView musterRecyclerview, @NotNull ShortVideoMusterAdapter musterAdapter) {
        Intrinsics.checkNotNullParameter(hostActivity, "hostActivity");
        Intrinsics.checkNotNullParameter(musterRecyclerview, "musterRecyclerview");
        Intrinsics.checkNotNullParameter(musterAdapter, "musterAdapter");
        this.hostActivity = hostActivity;
        this.musterRecyclerView = musterRecyclerview;
        this.musterAdapter = musterAdapter;
        this.resetRunnable = () -> {
            runResetTask(MusterResetTimer.this);
        };
    }

    // Acts on the first attached child view, not necessarily adapter position 0. With no children,
    // or a holder that is not a BaseHolder, nothing animates, but the flag is still cleared.
    public final void resetFirstItemStyle() {
        if (this.musterRecyclerView.getChildCount() > 0) {
            View childAt = this.musterRecyclerView.getChildAt(0);
            BaseHolder baseHolder = null;
            RecyclerView.ViewHolder viewHolder = this.musterRecyclerView.getChildViewHolder(childAt);
            if (viewHolder instanceof BaseHolder) {
                baseHolder = (BaseHolder) viewHolder;
            }
            if (baseHolder != null) {
                this.musterAdapter.playRelationVoidToNormalStyleAnim(baseHolder);
            }
        }
        this.resetScheduled = false;
    }

    // Static target of resetRunnable.
    public static final void runResetTask(MusterResetTimer timer) {
        Intrinsics.checkNotNullParameter(timer, "this$0");
        timer.resetFirstItemStyle();
    }

    // Removes the queued run but leaves resetScheduled as it is, so a later refreshReset posts the
    // reset again.
    public final void cancelReset() {
        if (this.resetScheduled) {
            this.hostActivity.removeUiTask(this.resetRunnable);
        }
    }

    public final void refreshReset() {
        if (this.resetScheduled) {
            scheduleReset();
        }
    }

    // Removing first keeps only one copy queued. Example: calls at 0 s and 10 s give a single run
    // at 25 s.
    public final void scheduleReset() {
        this.hostActivity.removeUiTask(this.resetRunnable);
        this.hostActivity.postUiTask(this.resetRunnable, 15000L);
        this.resetScheduled = true;
    }

    public final boolean isResetScheduled() {
        return this.resetScheduled;
    }

    // Changes only the flag; the UI queue is not touched.
    public final void setResetScheduled(boolean resetScheduled) {
        this.resetScheduled = resetScheduled;
    }

    public static final class MusterCompanion {
        public MusterCompanion() {
        }

        public MusterCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

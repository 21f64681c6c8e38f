/*
 * Shows a countdown strip that ticks once per second and reports completion once. `start` sets the
 * total and remaining seconds and posts this view as a `Runnable`. While time remains, each `run`
 * re-posts itself for one second later. It also shows the remaining time in bold inside a tip
 * string and advances the progress bar. When time runs out, it shows the done text, sets progress
 * to 100 and calls the listener, guarded by `completed`. `pause` and `resume` remove and re-post
 * the pending tick; `reset` hides the view and drops the listener and click handler.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.databinding.ViewMissionFloatViewBinding;

import kotlin.jvm.JvmOverloads;
import kotlin.text.StringsKt__StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BrowseMissionFloatView extends FrameLayout implements Runnable {

    @NotNull
    public final ViewMissionFloatViewBinding binding;
    /**
     * Counts down by one per tick and is read before the decrement.
     */
    public int remainingSeconds;
    public int totalSeconds;

    @Nullable
    public BrowseMissionFloatView.OnCompleteListener completeListener;
    /**
     * Guards the listener so it fires once per `start`. Only `start` clears it; `reset` does not.
     */
    private boolean completed;
    @NotNull
    public final SpannableStringBuilder tipBuilder;
    @NotNull
    public final StyleSpan boldSpan;

    @JvmOverloads
    public BrowseMissionFloatView(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public BrowseMissionFloatView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public BrowseMissionFloatView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewMissionFloatViewBinding inflate = ViewMissionFloatViewBinding.inflate(LayoutInflater.from(context), this);
        this.binding = inflate;
        this.tipBuilder = new SpannableStringBuilder();
        // Style 1 is `Typeface.BOLD`.
        this.boldSpan = new StyleSpan(1);
        if (isInEditMode()) {
            // Gives the layout preview a fixed text, since no countdown runs in edit mode.
            this.binding.tvCountTips.setText(context.getString(R.string.browse_mission_done));
        }
    }

    public final void reset() {
        this.remainingSeconds = 0;
        // 8 is `View.GONE`.
        setVisibility(8);
        this.binding.pbCountDown.setProgress(0);
        this.completeListener = null;
        setOnClickListener(null);
        removeCallbacks(this);
    }

    public final void start(int duration) {
        totalSeconds = duration;
        remainingSeconds = duration;
        completed = false;
        setVisibility(View.VISIBLE);
        // Removing first keeps a single tick chain, even when `start` is called while a countdown
        // is running.
        removeCallbacks(this);
        post(this);
    }

    public final void resume() {
        removeCallbacks(this);
        // The tick runs immediately, so the current remaining value is shown and used up at once.
        post(this);
    }

    public final void pause() {
        removeCallbacks(this);
    }

    public final SpannableStringBuilder formatCountTips(int duration, int seconds) {
        int minutes = seconds / 60;
        int remainSeconds = seconds % 60;
        String timeStr;
        // For example, a duration of 200 with 125 seconds left gives 2 minutes and 5 seconds
        // joined by a colon. A duration of 180 or less with 45 seconds left gives "45s".
        if (duration > 180) {
            timeStr = StringsKt__StringsKt.R3(String.valueOf(minutes), 2, '0') + ":" +
                    StringsKt__StringsKt.R3(String.valueOf(remainSeconds), 2, '0');
        } else {
            timeStr = seconds + "s";
        }
        String tips = getContext().getString(R.string.browse_mission_count_down_tips, timeStr);

        this.tipBuilder.clear();
        this.tipBuilder.append(tips);

        int start = StringsKt__StringsKt.p3(tips, timeStr, 0, false, 6, null);
        // The bold span covers the `timeStr.length()` characters that begin at `start`.
        int end = start + timeStr.length();

        this.tipBuilder.setSpan(this.boldSpan, start, end, 17);
        return this.tipBuilder;
    }

    public void run() {
        if (remainingSeconds > 0) {
            postDelayed(this, 1000L);
            binding.tvCountTips.setText(formatCountTips(totalSeconds, remainingSeconds));
            // Progress is computed before the decrement. With a total of 10, the first tick shows
            // 0% and the tick at 1 second left shows 90%. The next run then sets 100%.
            binding.pbCountDown.setProgress(kotlin.math.MathKt.roundToInt(((float) (totalSeconds - remainingSeconds) / totalSeconds) * 100.0F));
            remainingSeconds--;
        } else {
            binding.pbCountDown.setProgress(100);
            binding.tvCountTips.setText(getContext().getString(R.string.browse_mission_done));
            // `completed` is set even when no listener is attached, so a listener added later will
            // not fire until the next `start`.
            if (!completed && completeListener != null) completeListener.onComplete();
            completed = true;
        }
    }

    public final void setOnCompleteListener(@NotNull BrowseMissionFloatView.OnCompleteListener onCompleteListener) {
        this.completeListener = onCompleteListener;
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}

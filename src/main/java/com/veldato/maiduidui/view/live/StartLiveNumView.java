/*
 * Plays a 3-2-1 countdown overlay. Each step shows the number's drawable and scales the image from
 * the window's shorter side to 120 dp while fading it in over 500 ms. Then, 200 ms after the image
 * reaches that size, it posts the next step. countdown holds the steps left: show resets it to 3,
 * playAnimation runs one step, and hideRunnable chains the steps until countdown reaches 0 and the
 * view goes GONE. Any visibility change of this view or an ancestor removes the pending step, so
 * hiding the overlay stops the chain after the current animation.
 */
package com.veldato.maiduidui.view.live;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import app.util5.DisplayUtils;
import app.util5.Logger2;

public class StartLiveNumView extends FrameLayout {
    public String logTag=StartLiveNumView.class.getSimpleName();
    public ImageView numImage;
    public int targetSize;
    public ValueAnimator animator;
    public Context context;
    /**
     * Decremented once per step inside the update listener, so starting from 3 the drawables shown
     * are 3, 2, 1, and the fourth playAnimation call hides the view.
     */
    public int countdown=3;
    public StartLiveNumView(Context context) {
        super(context);
        initView(context);
    }

    public StartLiveNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StartLiveNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Any value other than 3 or 2, including 0 and negatives, maps to the "1" drawable.
     */
    public final int getNumDrawable(int position) {
        switch (position) {
            case 3:
                return R.drawable.ic_start_line_num_3;
            case 2:
                return R.drawable.ic_start_line_num_2;
            case 1:
                return R.drawable.ic_start_line_num_1;
            default:
                return R.drawable.ic_start_line_num_1;
        }
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_start_live_num, this);
        numImage = findViewById(R.id.img_start_live_num);
        // Setting a click listener makes the image clickable, so taps on the number are consumed
        // here instead of reaching views behind the overlay; the handler itself only reports the
        // click.
        numImage.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        numImage.setImageResource(R.drawable.ic_start_line_num_3);

    }


    public void show(Activity activity) {
        countdown=3;
        setVisibility(VISIBLE);
        playAnimation(activity);
    }


    /**
     * Runs the next countdown step; it casts getContext() to Activity, so the view must be created
     * with an Activity context.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            playAnimation((Activity) getContext());
        }
    };

    public final void playAnimation(Activity activity) {
        // setVisibility(GONE) also clears any pending step through onVisibilityChanged.
        if (countdown<=0){
            setVisibility(GONE);
            return;
        }
        Logger2.debug(logTag,"开始动画 "+countdown);

        // Start size is the window's shorter side: a window 1080 px wide and 2340 px high starts
        // at 1080 px and animates toward targetSize.
        int min = Math.min(DisplayUtils.getWindowWidth(activity), DisplayUtils.getWindowHeight(activity));
        targetSize = DisplayUtils.dpToPx(context, 120.0F);
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(min, targetSize);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(500);
        animator.setStartDelay(0);
        numImage.setImageResource(getNumDrawable(countdown));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private boolean stepEnded;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue =(int) animation.getAnimatedValue();
                FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)numImage.getLayoutParams();
                layoutParams.width=animatedValue;
                layoutParams.height=animatedValue;
                Logger2.debug(logTag,"动画执行:"+(countdown+" ")+animatedValue+"  "+animation.getAnimatedFraction());
                // Alpha follows the animated fraction, so the number goes from transparent to
                // opaque as it reaches its target size.
                numImage.setAlpha(animation.getAnimatedFraction());
                numImage.setLayoutParams(layoutParams);
                // A step ends once, on the first frame whose animated value equals targetSize, which
                // happens no later than the animator's final frame. Cancelling the animator before
                // that frame means countdown is not decremented and no next step is posted.
                if (!stepEnded && targetSize==animatedValue){
                    stepEnded = true;
                    countdown=countdown-1;
                    removeCallbacks(hideRunnable);
                    postDelayed(hideRunnable, 200);
                    Logger2.debug(logTag,"动画结束:"+(countdown+" ")+animatedValue);
                }
            }
        });
        animator.start();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        removeCallbacks(hideRunnable);
    }
}

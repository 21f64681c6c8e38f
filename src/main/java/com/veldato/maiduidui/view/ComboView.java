/*
 * Combo counter over a countdown ring. A tap on the ring, if the listener allows it, raises the
 * count, redraws the digits with a pop animation and restarts a one-second countdown that drains
 * the ring from 1000 to 0. If that countdown ends without being restarted, the count drops to 1,
 * the number is redrawn and the listener is told. The resetting flag separates a restart, whose
 * cancel also fires the end callback, from a natural end. Digits are image cells that shrink for
 * three- and four-digit counts.
 */
package com.veldato.maiduidui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import app.util5.DisplayUtils;

public class ComboView extends RelativeLayout {

    /**
     * isCountDownAllowed gates taps; onCountDownEnd runs after a countdown finishes or is
     * cancelled by resetCombo.
     */
    public interface ComboViewListener {
        void onCountDownEnd();

        boolean isCountDownAllowed();
    }

    public ComboProgressBar progressBar;

    public ImageView xImage;
    public ImageView digitImage1;
    public ImageView digitImage2;

    public ImageView digitImage3;
    public ImageView digitImage4;

    /**
     * Cells are filled left to right from the decimal string, so index 0 holds the leading digit.
     */
    public ImageView[] digitImages;
    /**
     * Indexed by digit value, so entry n is the image for digit n.
     */
    public int[] comboDrawables = {R.drawable.ic_combo_0, R.drawable.ic_combo_1,
            R.drawable.ic_combo_2, R.drawable.ic_combo_3, R.drawable.ic_combo_4,
            R.drawable.ic_combo_5, R.drawable.ic_combo_6, R.drawable.ic_combo_7,
            R.drawable.ic_combo_8, R.drawable.ic_combo_9};

    /**
     * True only while startCountDown cancels the previous animator, so its end callback skips the
     * reset.
     */
    public boolean resetting;
    public ValueAnimator countDownAnimator;
    public ComboViewListener listener;
    /**
     * Starts at 0, so the first tap shows 1.
     */
    public int comboCount;

    public View numberLayout;
    public AnimatorSet numberAnimator;

    public ComboView(Context context) {
        this(context, null);
    }

    public ComboView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComboView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_combo, this, true);
        numberLayout = findViewById(R.id.number_layout);
        xImage = findViewById(R.id.iv_combo_x);
        digitImage1 = findViewById(R.id.iv_combo_1);
        digitImage2 = findViewById(R.id.iv_combo_2);
        digitImage3 = findViewById(R.id.iv_combo_3);
        digitImage4 = findViewById(R.id.iv_combo_4);
        digitImages = new ImageView[]{digitImage1, digitImage2, digitImage3, digitImage4};

        numberLayout.setVisibility(INVISIBLE);

        progressBar = findViewById(R.id.progressbar);
        // A max of 1000 matches the 1000 ms countdown, roughly one unit per millisecond; the ring
        // starts full.
        progressBar.setMax(1000);
        progressBar.setProgress(progressBar.getMax());
        progressBar.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no listener every tap counts.
                if (listener == null || listener.isCountDownAllowed()) {
                    comboCount++;
                    showNumber();

                    startCountDown();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void startCountDown() {
        if (countDownAnimator != null) {
            // cancel() calls onAnimationEnd synchronously on a started animator, so the flag must
            // be set around it or the restart would also reset the count.
            resetting = true;
            countDownAnimator.cancel();
            resetting = false;
        }
        // A fresh animator on each tap restarts the ring from full.
        countDownAnimator = ValueAnimator.ofInt(progressBar.getMax(), 0);
        countDownAnimator.setDuration(1000);
        countDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();
                progressBar.setProgress(progress);
            }
        });
        countDownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Reached on a natural finish, and also when resetCombo cancels a started
                // animator, since that path leaves the flag false.
                if (!resetting) {
                    resetComboCount();
                    showNumber();
                    if (listener != null) {
                        listener.onCountDownEnd();
                    }
                }
            }
        });
        countDownAnimator.start();
    }

    /**
     * If a countdown is running, its end callback already resets, redraws and notifies the
     * listener; the two calls below then repeat the reset and redraw.
     */
    public void resetCombo() {
        if (countDownAnimator != null) {
            countDownAnimator.cancel();
        }
        resetComboCount();
        showNumber();
    }

    public final void showNumber() {
        if (numberLayout == null) {
            return;
        }
        // A count of 0 or less hides the number.
        if (comboCount < 1) {
            numberLayout.setVisibility(INVISIBLE);
        } else {
            numberLayout.setVisibility(VISIBLE);
            //不超过四位数
            String comboStr = String.valueOf(Math.min(comboCount, 9999));
            // Digit count of the capped value, from 1 to 4.
            int length = comboStr.length();

            int cellCount = digitImages.length;
            int size = DisplayUtils.dpToPx(getContext(), 32);
            int dxCombo_X = DisplayUtils.dpToPx(getContext(), 20);
            int marginLeft = DisplayUtils.dpToPx(getContext(), -6);
            // One or two digits use 32dp cells, three use 23dp and four 18dp. At density 2 with
            // four digits, size is 36 px, scale_size 1.125, the x cell 24 px and the margin
            // (int)-6.75 = -6 px.
            if (length > 2) {
                int maxSize = 23;
                if (length > 3) maxSize = 18;
                size = DisplayUtils.dpToPx(getContext(), maxSize);
                //缩小比例
                float scale_size = size * 1.0f / 32;
                dxCombo_X = (int) (size * 0.6666667f);
                marginLeft = (int) (scale_size * -6);
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) xImage.getLayoutParams();
            // Params are replaced only when the width changes, which avoids a new layout request
            // on every tap at the same digit count.
            if (lp != null && lp.width != dxCombo_X) {
                lp.width = lp.height = dxCombo_X;
                xImage.setLayoutParams(lp);
            }
            for (int i = 0; i < cellCount; i++) {
                digitImages[i].setVisibility(i < length ? VISIBLE : GONE);
                if (i < length) {
                    lp = (ViewGroup.MarginLayoutParams) digitImages[i].getLayoutParams();
                    // Margin is set together with width, so it is only refreshed when the cell
                    // size changes.
                    if (lp != null && lp.width != size) {
                        lp.width = lp.height = size;
                        lp.leftMargin = marginLeft;
                        digitImages[i].setLayoutParams(lp);
                    }

                    // Each character is parsed back to its digit to pick the drawable.
                    String front = comboStr.substring(i, i + 1);
                    int intValue = Integer.valueOf(front);
                    digitImages[i].setImageResource(comboDrawables[intValue]);
                }
            }
            if (numberAnimator != null) {
                // Cancel leaves the scale mid-pop; the new animator's explicit start value of 1f
                // snaps it back.
                numberAnimator.cancel();
            }
            numberAnimator = new AnimatorSet();
            numberAnimator.setDuration(200);
            // Scales 1 to 1.5 and back to 1 on both axes over 200 ms.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(numberLayout, "scaleX", 1f, 1.5f, 1f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(numberLayout, "scaleY", 1f, 1.5f, 1f);
            numberAnimator.play(scaleXAnimator).with(scaleYAnimator);
            numberAnimator.start();
        }
    }

    public void setOnComboViewListener(ComboViewListener listener) {
        this.listener = listener;
    }

    /**
     * Resets to 1, not 0, so after a countdown the number stays visible as 1.
     */
    public final void resetComboCount() {
        comboCount = 1;
    }
}

/*
 * Shows a gift combo count as up to four digit images and can play a scale pulse on the whole
 * view. initView inflates the layout and caches the four ImageViews. setNum then decides how many
 * of them are visible and which digit image each gets, using getComboDrawable. startAnim animates
 * this view itself. Every constructor runs initView first, so the image fields are set before
 * setNum can be called.
 */
package com.veldato.maiduidui.view.live;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.veldato.maiduidui.R;

import app.common.DebugLog2;

public class LiveGiftNumView extends FrameLayout {
    public Context context;
    public ImageView firstDigitView, secondDigitView, thirdDigitView, fourthDigitView;

    /**
     * Maps one decimal digit to its combo image. Any value outside 0 to 9 matches no case and
     * keeps the ic_combo_0 default, so such input shows a zero.
     */
    public final int getComboDrawable(int num) {
        // 0到9 展示对应的drawable
        int drawableId = R.drawable.ic_combo_0;
        switch (num) {
            case 0:
                drawableId = R.drawable.ic_combo_0;
                break;
            case 1:
                drawableId = R.drawable.ic_combo_1;
                break;
            case 2:
                drawableId = R.drawable.ic_combo_2;
                break;
            case 3:
                drawableId = R.drawable.ic_combo_3;
                break;
            case 4:
                drawableId = R.drawable.ic_combo_4;
                break;
            case 5:
                drawableId = R.drawable.ic_combo_5;
                break;
            case 6:
                drawableId = R.drawable.ic_combo_6;
                break;
            case 7:
                drawableId = R.drawable.ic_combo_7;
                break;
            case 8:
                drawableId = R.drawable.ic_combo_8;
                break;
            case 9:
                drawableId = R.drawable.ic_combo_9;
                break;
        }
        return drawableId;

    }

    public LiveGiftNumView(Context context) {
        super(context);
        initView(context);
    }

    public LiveGiftNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveGiftNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from every constructor. The lookups depend on view_live_gift_num providing img_num_1
     * to img_num_4, and setNum uses these fields without null checks.
     */
    public void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_live_gift_num, this);
        firstDigitView = findViewById(R.id.img_num_1);
        secondDigitView = findViewById(R.id.img_num_2);
        thirdDigitView = findViewById(R.id.img_num_3);
        fourthDigitView = findViewById(R.id.img_num_4);
    }

    /**
     * Digits are written left to right into the first, second, third and fourth views. Slots
     * beyond the number's length are set to GONE, so a shorter count never leaves digits from an
     * earlier, longer one on screen.
     */
    public void setNum(int giftNum) {

        // Negative counts also take this branch and show a single zero through the
        // getComboDrawable default.
        if (giftNum < 10) {
            firstDigitView.setVisibility(View.VISIBLE);
            firstDigitView.setImageResource(getComboDrawable(giftNum));
            secondDigitView.setVisibility(View.GONE);
            thirdDigitView.setVisibility(View.GONE);
            fourthDigitView.setVisibility(View.GONE);
        } else if (giftNum < 100) {
            firstDigitView.setVisibility(View.VISIBLE);
            secondDigitView.setVisibility(View.VISIBLE);

            firstDigitView.setImageResource(getComboDrawable(giftNum / 10));

            secondDigitView.setImageResource(getComboDrawable(giftNum % 10));

            thirdDigitView.setVisibility(View.GONE);
            fourthDigitView.setVisibility(View.GONE);
        } else if (giftNum < 1000) {
            firstDigitView.setVisibility(View.VISIBLE);
            secondDigitView.setVisibility(View.VISIBLE);
            thirdDigitView.setVisibility(View.VISIBLE);

            // For 347: 347/100%10 is 3, 347/10%10 is 4 and 347%10 is 7, which shows 3 4 7.
            firstDigitView.setImageResource(getComboDrawable((giftNum / 100) % 10));

            secondDigitView.setImageResource(getComboDrawable((giftNum / 10) % 10));

            thirdDigitView.setImageResource(getComboDrawable((giftNum / 1) % 10));

            fourthDigitView.setVisibility(View.GONE);
        } else if (giftNum < 10000) {
            firstDigitView.setVisibility(View.VISIBLE);
            secondDigitView.setVisibility(View.VISIBLE);
            thirdDigitView.setVisibility(View.VISIBLE);
            fourthDigitView.setVisibility(View.VISIBLE);

            firstDigitView.setImageResource(getComboDrawable((giftNum / 1000) % 10));

            secondDigitView.setImageResource(getComboDrawable((giftNum / 100) % 10));

            thirdDigitView.setImageResource(getComboDrawable((giftNum / 10) % 10));

            fourthDigitView.setImageResource(getComboDrawable((giftNum / 1) % 10));
        } else {
            firstDigitView.setVisibility(View.VISIBLE);
            secondDigitView.setVisibility(View.VISIBLE);
            thirdDigitView.setVisibility(View.VISIBLE);
            fourthDigitView.setVisibility(View.VISIBLE);

            firstDigitView.setImageResource(R.drawable.ic_combo_9);
            secondDigitView.setImageResource(R.drawable.ic_combo_9);
            thirdDigitView.setImageResource(R.drawable.ic_combo_9);
            fourthDigitView.setImageResource(R.drawable.ic_combo_9);
        }
    }

    /**
     * Pulses scaleX and scaleY together from 1.0 to 1.8 and back to 1.0. The set's 200 ms duration
     * applies to both child animators, and delay is the wait in milliseconds before the pulse
     * begins. Each call builds a new set, and nothing here cancels an earlier pulse.
     */
    public void startAnim(int delay) {
        DebugLog2.printToConsole("GiftNewGroupView", "startAnim :" + delay);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", new float[]{1.0F, 1.8F, 1.0F});
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", new float[]{1.0F, 1.8F, 1.0F});
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.setStartDelay(delay);
        animatorSet.start();
    }

}

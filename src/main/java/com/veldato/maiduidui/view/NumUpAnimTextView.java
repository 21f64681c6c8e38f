/*
 * A text view that counts an integer up from a start value to an end value with an
 * accelerate-decelerate animator, showing each step as text. The start value, end value and
 * duration come from XML attributes or setters. startNumAnim builds a new animator from the
 * current values, and stopNumAnim cancels it.
 */
package com.veldato.maiduidui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.veldato.maiduidui.R;

public class NumUpAnimTextView extends AppCompatTextView {
    private ValueAnimator anim;                                        // 动画
    private Context context;
    /**
     * Without attributes the duration stays 2000 ms. When attributes exist but the duration is not
     * set, init uses 1000 ms instead.
     */
    private int animDuration = 2000;                                    // 动画时长
    private int startNum = 0;                                            // 数字动画开始初始值
    private int endNum = 0;                                            // 数字动画末尾数字值

    public NumUpAnimTextView(Context context) {
        super(context);
        init(context, null);
    }

    public NumUpAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NumUpAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            // Values are read only when inflated from XML. Recycling the typed array right after
            // reading returns it for reuse.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NumUpAnimTextView, 0, 0);
            if (a != null) {
                animDuration = a.getInt(R.styleable.NumUpAnimTextView_num_anim_duration, 1000);
                startNum = a.getInt(R.styleable.NumUpAnimTextView_start_num, 0);
                endNum = a.getInt(R.styleable.NumUpAnimTextView_end_num,0);
                a.recycle();
            }
        }
    }

    /** 开始动画*/
    public void startNumAnim(){
        // The end value is raised to the start value, so the count never runs downward. For
        // example, start 10 and end 5 becomes end 10, and the text stays at "10" for the whole
        // duration.
        if(endNum < startNum){
            endNum = startNum;
        }
        anim = ValueAnimator.ofInt(startNum, endNum);
        anim.setDuration(animDuration);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated integer as plain decimal text. No formatting or
                // separators are added.
                int value = (int) animation.getAnimatedValue();
                setText(String.valueOf(value));
            }
        });
        anim.start();
    }

    /** 结束动画*/
    public void stopNumAnim(){
        // The text keeps whatever value was shown last. Dropping the reference makes getAnim
        // return null until the next start.
        if(anim != null)
        {
            anim.cancel();
            anim = null;
        }
    }

    public ValueAnimator getAnim() {
        return anim;
    }

    public int getAnimDuration() {
        return animDuration;
    }

    public int getEndNum() {
        return endNum;
    }

    public int getStartNum() {
        return startNum;
    }

    public void setAnim(ValueAnimator anim) {
        this.anim = anim;
    }

    /**
     * Setter changes take effect on the next startNumAnim. An animator that is already running
     * keeps the values it was built with.
     */
    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    public void setEndNum(int endNum) {
        this.endNum = endNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }
}

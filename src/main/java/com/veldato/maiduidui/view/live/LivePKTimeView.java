/*
 * Shows the PK countdown as a row of digit images followed by a seconds icon, or a text state
 * (statistics, PK in progress or end) in their place. setTime writes the number's digits into the
 * container's ImageViews. It reuses existing views from the right, adds new ones at the left and
 * removes any surplus, so after each call the row holds one image per digit. The show methods only
 * switch which part is visible.
 */
package com.veldato.maiduidui.view.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;

import app.util5.DisplayUtils;

/**
 * 直播PK倒计时
 */
public class LivePKTimeView extends FrameLayout {

    public LinearLayout digitContainer; //数字容器
    public ImageView secondIcon; //秒图标
    public TextView endText;
    public int[] digitIcons = { //数字资源icon
            R.drawable.icon_pk_time_0,
            R.drawable.icon_pk_time_1,
            R.drawable.icon_pk_time_2,
            R.drawable.icon_pk_time_3,
            R.drawable.icon_pk_time_4,
            R.drawable.icon_pk_time_5,
            R.drawable.icon_pk_time_6,
            R.drawable.icon_pk_time_7,
            R.drawable.icon_pk_time_8,
            R.drawable.icon_pk_time_9};
    public int margin;
    /**
     * This single params object, with its 2 dp right margin, is passed to every digit view that
     * setTime adds.
     */
    public ViewGroup.MarginLayoutParams digitParams;

    public int timeLimit = 120;  //时间限制

    public LivePKTimeView(@NonNull Context context) {
        this(context, null);
    }

    public LivePKTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePKTimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_live_pk_time_view, this);
        digitContainer = findViewById(R.id.pk_time_contain_view);
        secondIcon = findViewById(R.id.pk_time_s_view);
        endText = findViewById(R.id.end_textview);
        margin = DisplayUtils.dpToPxCompat(context, 2.0F);
        digitParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        digitParams.rightMargin = margin;
    }

    /**
     * 显示 倒计时
     */
    public void showTimer(){
        digitContainer.setVisibility(VISIBLE);
        secondIcon.setVisibility(VISIBLE);
        endText.setVisibility(GONE);
    }

    /**
     * 显示 统计中
     */
    public void showStatistics(){
        digitContainer.setVisibility(GONE);
        secondIcon.setVisibility(GONE);
        endText.setVisibility(VISIBLE);
        endText.setText("统计中");

    }

    /**
     * 显示 pk中
     */
    public void showPKing(){
        digitContainer.setVisibility(GONE);
        secondIcon.setVisibility(GONE);
        endText.setVisibility(VISIBLE);
        endText.setText("PK中");
    }


    /**
     * 设置时间
     * @param time 总共剩余所少秒，比如3分钟 时间是 180s
     */
    public void setTime(int time){
        // Zero or negative time shows the end text, and the loops below then empty the digit row.
        if(time <= 0){
            digitContainer.setVisibility(GONE);
            secondIcon.setVisibility(GONE);
            endText.setText("结束");
            endText.setVisibility(VISIBLE);
        }else {
            digitContainer.setVisibility(VISIBLE);
            secondIcon.setVisibility(VISIBLE);
            endText.setVisibility(GONE);
        }
        int count = 0;
        // Digits are taken from the units upward, and count is how many have been placed. Child
        // digitCount - count - 1 therefore walks the existing children from the rightmost
        // leftward. For 125 with two children, 5 goes to child 1 and 2 to child 0. Then 1 finds no
        // child left, so a new view is inserted at index 0.
        while (time > 0){
            // 从个位开始拿数字
            int timeEach = time % 10;
            time /= 10;
            int digitCount = digitContainer.getChildCount();
            //超长部分替换内容
            if (digitCount > count){
                ImageView digitView = (ImageView) digitContainer.getChildAt(digitCount -count  -1);
                if (digitView != null){
                    digitView.setImageResource(digitIcons[timeEach]);
                }
            }else {
                //UI内容长度不够，则加多个View
                ImageView digitView = new ImageView(getContext());
                digitView.setImageResource(digitIcons[timeEach]);
                digitContainer.addView(digitView,0,digitParams);
            }
            count ++;
        }
        //将多余的View移除掉
        while (digitContainer.getChildCount() > count){
            digitContainer.removeViewAt(0);
        }
    }

    public void reset(){
        // Same as setTime(0): the end text shows and every digit view is removed.
        setTime(0);
    }
}

/*
 * Shows a level number as a row of large digit images and reuses existing image children where it
 * can. setDigitNum walks the number from its last digit. It fills children from the right end of
 * digitContainer and inserts new ones at the left when the number has more digits than before. Any
 * children left over are then removed from the left.
 */
package com.veldato.maiduidui.view.levelroad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;

import app.util5.DisplayUtils;

/**
 * Lv.一下的数字
 */
public class PlatformLevelDigitBigView extends FrameLayout {

    private ImageView lvTextView;

    private LinearLayout digitContainer;

    private int digitMargin;

    private ViewGroup.MarginLayoutParams digitLayoutParams;

    /**
     * Indexed by decimal digit, so index 0 must hold the image for 0, index 1 the image for 1, and
     * so on.
     */
    private int[] digitDrawables = {R.drawable.platform_level_digit_big_0, R.drawable.platform_level_digit_big_1,
            R.drawable.platform_level_digit_big_2, R.drawable.platform_level_digit_big_3,
            R.drawable.platform_level_digit_big_4, R.drawable.platform_level_digit_big_5,
            R.drawable.platform_level_digit_big_6, R.drawable.platform_level_digit_big_7,
            R.drawable.platform_level_digit_big_8, R.drawable.platform_level_digit_big_9};

    public PlatformLevelDigitBigView(@NonNull Context context) {
        this(context, null);
    }

    public PlatformLevelDigitBigView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlatformLevelDigitBigView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_platform_level_digit_big_view, this);

        digitContainer = findViewById(R.id.digit_contain_view);
        lvTextView = findViewById(R.id.lv_text_view);

        digitMargin = DisplayUtils.dpToPxCompat(context, 0.0f);

        // Every digit image is 9.1 by 13 dp, and this one params object is passed to each child
        // that is added.
        digitLayoutParams = new ViewGroup.MarginLayoutParams(DisplayUtils.dpToPxCompat(getContext(), 9.1f),
                DisplayUtils.dpToPxCompat(getContext(), 13.0f));
        digitLayoutParams.rightMargin = digitMargin;
    }

    /**
     * Trace for 205: the digits come out as 5, 0 and 2 and fill the rightmost, middle and leftmost
     * child. If the container held four children before, the final loop removes one from the
     * front. A value of 0 or below skips the first loop and removes every child, so nothing is
     * drawn.
     */
    public void setDigitNum(int digit) {
        int dp = digit;
        int idx = 0;
        while (dp > 0) {
            int digitNum = dp % 10;
            int childCount = digitContainer.getChildCount();
            if (childCount > idx) {
                ImageView imageView = (ImageView) digitContainer.getChildAt(childCount - idx - 1);
                if (imageView != null) {
                    imageView.setImageResource(digitDrawables[digitNum]);
                }
            } else {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(digitDrawables[digitNum]);
                // Inserting at index 0 keeps higher digits to the left of those already placed.
                digitContainer.addView(imageView, 0, digitLayoutParams);
            }
            dp = dp / 10;
            idx++;
        }
        for (int i = digitContainer.getChildCount(); i > idx; i--) {
            digitContainer.removeViewAt(0);
        }
    }
}

/*
 * Renders a level number as digit images after a tinted "Lv." image, with a grey mode and an
 * orange mode. It builds the digits the same way as PlatformLevelDigitBigView, but sizes them to
 * wrap their content and puts a colour filter on every image. setDigitNum paints every new or
 * reused digit grey. That is why LevelItemView calls it before setGreyStyle or setOrangeStyle:
 * calling it after setOrangeStyle would turn the digits grey while the "Lv." image stayed orange.
 */
package com.veldato.maiduidui.view.levelroad;

import android.content.Context;
import android.graphics.Color;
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
public class PlatformLevelDigitView extends FrameLayout {

    private ImageView lvTextView;

    private LinearLayout digitContainer;

    private int digitMargin;

    private ViewGroup.MarginLayoutParams digitLayoutParams;

    private int[] digitDrawables = {R.drawable.platform_level_digit_0, R.drawable.platform_level_digit_1,
            R.drawable.platform_level_digit_2, R.drawable.platform_level_digit_3, R.drawable.platform_level_digit_4,
            R.drawable.platform_level_digit_5, R.drawable.platform_level_digit_6, R.drawable.platform_level_digit_7,
            R.drawable.platform_level_digit_8, R.drawable.platform_level_digit_9};

    public PlatformLevelDigitView(@NonNull Context context) {
        this(context, null);
    }

    public PlatformLevelDigitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlatformLevelDigitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_platform_level_digit_view, this);

        digitContainer = findViewById(R.id.digit_contain_view);
        lvTextView = findViewById(R.id.lv_text_view);

        // The "Lv." image starts orange; for type-1 items, the refreshState call inside bindLevel
        // later turns it grey.
        lvTextView.setColorFilter(Color.parseColor("#FF740C"));

        digitMargin = DisplayUtils.dpToPxCompat(context, 0.0f);

        digitLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        digitLayoutParams.rightMargin = digitMargin;
    }

    /**
     * Tints only the digits present now; children added by a later setDigitNum are grey anyway.
     */
    public void setGreyStyle() {
        lvTextView.setColorFilter(Color.parseColor("#6A716F"));
        for (int i = 0; i < digitContainer.getChildCount(); i++) {
            ImageView imageView = (ImageView) digitContainer.getChildAt(i);
            imageView.setColorFilter(Color.parseColor("#6A716F"));
        }
    }

    /**
     * Applies orange to the current digits only; a later setDigitNum repaints them grey.
     */
    public void setOrangeStyle() {
        lvTextView.setColorFilter(Color.parseColor("#FF740C"));
        for (int i = 0; i < digitContainer.getChildCount(); i++) {
            ImageView imageView = (ImageView) digitContainer.getChildAt(i);
            imageView.setColorFilter(Color.parseColor("#FF740C"));
        }
    }

    /**
     * Uses the same digit walk as the big view. For 42 the last child gets 2 and the one before it
     * gets 4, and any extra leading children are removed. A value of 0 or below clears the row.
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
                    imageView.setColorFilter(Color.parseColor("#6A716F"));
                }
            } else {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(digitDrawables[digitNum]);
                imageView.setColorFilter(Color.parseColor("#6A716F"));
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

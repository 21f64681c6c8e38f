/*
 * Sets countdown text and pins the view's layout width to the widest text seen since the character
 * count last changed, plus horizontal padding.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class ProductCountDownTextView extends AppCompatTextView {

    private int maxWidth = 0;

    private int lastLength = 0;

    public ProductCountDownTextView(Context context) {
        super(context);
    }

    public ProductCountDownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductCountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCountDownText(String text) {
        if (getPaint() != null) {
            int length = text == null ? 0 : text.length();
            int width = (int) (getPaint().measureText(text == null ? "" : text) + getPaddingLeft() + getPaddingRight());
            // "12:59" measuring 80 px followed by "12:11" measuring 72 px keeps 80; "9:59" has a
            // different length, so the width resets to its own measurement.
            if (length == lastLength) {
                maxWidth = Math.max(width, maxWidth);
            } else {
                maxWidth = width;
            }
            lastLength = length;
            ViewGroup.LayoutParams params = getLayoutParams();
            // The params are reassigned only when the width differs, which avoids a layout request
            // on every tick; without params only the text changes.
            if (params != null && params.width != maxWidth) {
                params.width = maxWidth;
                setLayoutParams(params);
            }
        }
        setText(text);
    }
}

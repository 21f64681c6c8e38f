/*
 * A seek bar that splits its track into section equal parts by drawing section - 1 small dots over
 * it. The dot paint is built once in initView. setSection only stores the count, and onDraw reads
 * it on the next draw.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.util5.DisplayUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DanmuSettingSeekBar extends AppCompatSeekBar {
    private int section = 1;
    private Paint paint;

    public DanmuSettingSeekBar(@Nullable Context context) {
        super(context);
        initView();
    }

    public DanmuSettingSeekBar(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DanmuSettingSeekBar(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView(){
        paint = new Paint();
        paint.setColor(Color.parseColor("#4de5e9f1"));
    }

    @Override
    public void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        // A section value of 1 or less draws no dots.
        if (section > 1) {
            float y = getHeight() / 2.0f;
            for (int i = 1; i < section; i++) {
                // x is measured inside the padding. With width 300, padding 10 on each side and
                // section 4, the track is 280 wide and the dots land at 80, 150 and 220.
                float x = ((getWidth() * 1.0f - getPaddingStart() - getPaddingEnd()) / section) * i + getPaddingStart();
                if (canvas != null) {
                    // Each dot has a 1.5dp radius and sits at the vertical centre of the view.
                    canvas.drawCircle(x, y, DisplayUtils.dpToPx(getContext(), 1.5f), paint);
                }
            }
        }
    }

    public final int getSection() {
        return section;
    }

    public final void setSection(int section) {
        this.section = section;
    }
}

package com.veldato.maiduidui.common.view.marqueeTextView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行跑马灯文字：文字超出宽度时横向循环滚动；setStartOrCancel 开始或停止滚动。
 */
public class Marquee2TextView extends AppCompatTextView {

    private boolean running = true;

    public Marquee2TextView(Context context) {
        this(context, null);
    }

    public Marquee2TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    /** True scrolls the text (while it is wider than the view), false stops it. */
    public void setStartOrCancel(boolean start) {
        running = start;
        setSelected(start);
    }

    /** The marquee runs only while the view is selected or focused, so it follows running. */
    @Override
    public boolean isFocused() {
        return running;
    }
}

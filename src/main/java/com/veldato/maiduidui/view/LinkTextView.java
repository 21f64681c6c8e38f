/*
 * Text view that, when asked, reports a touch as handled only if a link was hit during the
 * superclass's handling, letting other touches pass on to parent views.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class LinkTextView extends AppCompatTextView {
    private boolean linkHit;
    private boolean dontConsumeNonUrlClicks;
    /**
     * 为 true 时不消耗非链接区域的点击
     */
    public void setDontConsumeNonUrlClicks(boolean dontConsumeNonUrlClicks) {
        this.dontConsumeNonUrlClicks = dontConsumeNonUrlClicks;
    }

    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Cleared before each event so only a setLinkHit call made during this super call counts.
        linkHit = false;
        boolean res = super.onTouchEvent(event);

        if (dontConsumeNonUrlClicks)
            return linkHit;
        return res;
    }

    public void setLinkHit(boolean linkHit) {
        this.linkHit = linkHit;
    }
}

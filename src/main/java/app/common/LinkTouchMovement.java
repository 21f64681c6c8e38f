/*
 * A movement method for TextViews that handles only down and up touches on a ClickableSpan. A down
 * touch selects the span's text, an up touch runs its onClick, and both mark a LinkTextView as
 * hit. Other actions, and touches that miss every span, go to Touch for scrolling. getInstance
 * lazily creates one shared instance.
 */
package app.common;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.veldato.maiduidui.view.LinkTextView;

/**
 * 用于处理 TextView ClickableSpan点击冲突问题
 */

public class LinkTouchMovement extends LinkMovementMethod {

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        //只处理按下和抬起事件，其它交给Touch处理
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return Touch.onTouchEvent(widget, buffer, event);
        }
        // Touch coordinates are moved into layout space by subtracting total padding and adding
        // the scroll offset; for example, x 50 with left padding 10 and scrollX 0 becomes 40.
        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        // A zero-width range at the offset returns the spans that cover that character; when
        // several overlap, only the first is used.
        ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

        if (links.length != 0) {
            if (action == MotionEvent.ACTION_UP) {
                links[0].onClick(widget);
            } else if (action == MotionEvent.ACTION_DOWN) {
                Selection.setSelection(buffer,
                        buffer.getSpanStart(links[0]),
                        buffer.getSpanEnd(links[0]));
            }
            if (widget instanceof LinkTextView) {
                ((LinkTextView) widget).setLinkHit(true);
            }
            return true;
        } else {
            // A touch that misses every span clears the selection and lets Touch scroll, but
            // returns false, so the event counts as not consumed.
            Selection.removeSelection(buffer);
            Touch.onTouchEvent(widget, buffer, event);
            return false;
        }
    }

    public static LinkTouchMovement getInstance() {
        if (instance == null) {
            instance = new LinkTouchMovement();
        }
        return instance;
    }

    public static LinkTouchMovement instance;
}

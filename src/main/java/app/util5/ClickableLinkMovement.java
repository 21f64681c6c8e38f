/*
 * Turns touches on a text view into clicks on clickable spans, with a highlight while pressed. On
 * a press it maps the touch point to a character offset, selects the first span found there and
 * covers it with a background span in highlightColor. The spans found are kept in fields so that
 * the matching release can fire the first one's onClick and remove the highlight. Any other action
 * except a move also removes the highlight, and every event is then passed to Touch so scrolling
 * still works.
 */
package app.util5;

import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 支持点击链接高亮显示的MovementMethod
 */

public class ClickableLinkMovement extends BaseMovementMethod {

    public final String tag = ClickableLinkMovement.class.getSimpleName();
    /**
     * Filled on each press and read on the following release to choose which span to click.
     */
    public ClickableSpan[] clickableSpans;
    public static final int TRANSPARENT_COLOR = Color.parseColor("#00000000");
    public BackgroundColorSpan highlightSpan;
    public int highlightColor, defaultBackground;
    public boolean enabled = true;

    public ClickableLinkMovement() {
        this.highlightColor = defaultBackground = TRANSPARENT_COLOR;
    }

    public ClickableLinkMovement(int highlightColor) {
        this.highlightColor = highlightColor;
        this.defaultBackground = TRANSPARENT_COLOR;
    }

    public ClickableLinkMovement(int highlightColor, int defaultBackground) {
        this.highlightColor = highlightColor;
        this.defaultBackground = defaultBackground;
    }

    //我们直接在OnTouch中处理点击事件
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Turns view coordinates into layout coordinates by removing padding and adding
            // scroll, e.g. a touch at x 50 with padding 10 and scroll 30 gives layout x 70.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // With start and end both at the offset, every clickable span covering that character
            // is returned, and only the first is used below.
            clickableSpans = buffer.getSpans(off, off, ClickableSpan.class);
            if (clickableSpans.length > 0) {
                setEnabled(false);
                Selection.setSelection(buffer,
                        buffer.getSpanStart(clickableSpans[0]),
                        buffer.getSpanEnd(clickableSpans[0]));

                highlightSpan = new BackgroundColorSpan(highlightColor);
                buffer.setSpan(highlightSpan,
                        buffer.getSpanStart(clickableSpans[0]),
                        buffer.getSpanEnd(clickableSpans[0]),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                setEnabled(true);
                widget.setBackgroundColor(defaultBackground);
            }

        } else if (action == MotionEvent.ACTION_UP) {
            if (clickableSpans.length > 0) {
                //点击回调
                clickableSpans[0].onClick(widget);
                if (highlightSpan != null) {
                    buffer.removeSpan(highlightSpan);
                }
            }
            // Selection and view background are reset on every release, whether or not a span was
            // hit.
            Selection.removeSelection(buffer);
            widget.setBackgroundColor(TRANSPARENT_COLOR);
        } else if (action == MotionEvent.ACTION_MOVE) {

        } else {
            if (highlightSpan != null) {
                buffer.removeSpan(highlightSpan);
            }
            widget.setBackgroundColor(TRANSPARENT_COLOR);
        }
        return Touch.onTouchEvent(widget, buffer, event);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

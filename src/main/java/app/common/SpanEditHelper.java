/*
 * Makes a backspace at the cursor remove a whole PaddedImageSpan and its text in one step.
 */
package app.common;

import android.text.Selection;
import android.widget.EditText;

import app.editor.PaddedImageSpan;

public class SpanEditHelper {

    public static boolean removeSpanBeforeCursor(EditText editText) {
        int sel_pos = Selection.getSelectionStart(editText.getText());
        // Spans overlapping the text before the cursor are fetched, and the last one in the
        // returned array is tested.
        PaddedImageSpan[] spans = editText.getText().getSpans(0, sel_pos, PaddedImageSpan.class);
        if (spans != null && spans.length > 0) {
            PaddedImageSpan the = spans[spans.length - 1];
            if (the != null) {
                int end = editText.getText().getSpanEnd(the);
                int start = editText.getText().getSpanStart(the);
                if (end > 0) {
                    // The span is deleted only when the cursor sits exactly at its end; true tells
                    // the caller the deletion is already done.
                    if (sel_pos == end) {
                        editText.getText().removeSpan(the);
                        editText.getText().replace(start, end, "");
                        return true;
                    }
                }
            }
        }
        return false;
    }
}

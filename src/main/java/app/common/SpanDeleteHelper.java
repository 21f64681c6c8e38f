package app.common;

import android.text.Selection;
import android.widget.EditText;

import app.editor.PaddedImageSpan;

public class SpanDeleteHelper {
    /**
     * 删除光标之前字符串中的span
     * @return true表示用改方法删除了字符
     */
    public static boolean deleteSpanBeforeCursor(EditText editText) {
        // Returns true only when the cursor sits exactly at the end of the last PaddedImageSpan found
        // before it. The whole span text is then removed in one step.
        int cursorStart = Selection.getSelectionStart(editText.getText());
        PaddedImageSpan[] tokenSpans = editText.getText().getSpans(0, cursorStart, PaddedImageSpan.class);
        if (tokenSpans != null && tokenSpans.length > 0) {
            PaddedImageSpan lastSpan = tokenSpans[tokenSpans.length - 1];
            if (lastSpan != null) {
                int start = editText.getText().getSpanStart(lastSpan);
                int end = editText.getText().getSpanEnd(lastSpan);
                if (end > 0 && cursorStart == end) {
                    // The span is detached before its text is replaced.
                    editText.getText().removeSpan(lastSpan);
                    editText.getText().replace(start, end, "");
                    return true;
                }
            }
        }
        return false;
    }
}

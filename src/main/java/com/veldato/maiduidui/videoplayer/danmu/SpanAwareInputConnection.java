/*
 * Wraps an InputConnection for DanmuEditText so that keyboard deletions reaching an image or
 * placeholder span remove the span's whole text instead of part of it; all other calls pass
 * through to the wrapped connection.
 */
package com.veldato.maiduidui.videoplayer.danmu;

import android.text.Editable;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import danmu.render.PaddedImageSpan;
import danmu.render.PlaceholderSpan;

public final class SpanAwareInputConnection extends InputConnectionWrapper {
    public final DanmuEditText editText;

    public SpanAwareInputConnection(InputConnection baseConn, DanmuEditText editText) {
        // Passing false makes the wrapper immutable, so its target connection cannot be replaced
        // later.
        super(baseConn, false);
        this.editText = editText;
    }

    // Deletes image and placeholder spans touched by the deletion as a whole
    @Override
    public boolean deleteSurroundingText(int before, int after) {
        Editable txt = this.editText.getText();
        if (txt == null) {
            // With no text there is nothing to delete, and the call still reports success.
            return true;
        }
        // The range is measured around the selection start and clamped to the bounds of the text.
        int start = Math.max(this.editText.getSelectionStart() - before, 0);
        int end = Math.min(this.editText.getSelectionStart() + after, txt.length());
        PaddedImageSpan[] imageSpans = txt.getSpans(start, end, PaddedImageSpan.class);
        PlaceholderSpan[] placeholderSpans = txt.getSpans(start, end, PlaceholderSpan.class);
        boolean removed = false;
        if (imageSpans != null) {
            for (PaddedImageSpan span : imageSpans) {
                int sStart = txt.getSpanStart(span);
                int sEnd = txt.getSpanEnd(span);
                txt.removeSpan(span);
                // Widening the range to each span's bounds deletes the span whole. For example,
                // with the cursor at 5 and before 1 the range is 4..5, and an image span over 2..5
                // widens it to 2..5.
                start = Math.min(start, sStart);
                end = Math.max(end, sEnd);
                removed = true;
            }
        }
        if (placeholderSpans != null) {
            for (PlaceholderSpan span : placeholderSpans) {
                int sStart = txt.getSpanStart(span);
                int sEnd = txt.getSpanEnd(span);
                txt.removeSpan(span);
                start = Math.min(start, sStart);
                end = Math.max(end, sEnd);
                removed = true;
            }
        }
        if (removed) {
            txt.delete(start, end);
            return true;
        }
        // With no span in range, the deletion goes to the wrapped connection unchanged.
        return super.deleteSurroundingText(before, after);
    }
}

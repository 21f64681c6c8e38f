/*
 * Builds the view's text from a list of tags and a content string, and turns each tag into a span
 * that draws it as a small coloured block. The tags stay characters in the text, so they wrap
 * together with the content. getSize and draw work out the block's width the same way, so the
 * block fits the space the layout sets aside for it.
 */
package com.veldato.maiduidui.common.view.aligntextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * 标题文字：可在正文前显示“置顶”“推荐”“热门”等标签，标签画成小圆角色块，和正文一起排版换行。
 */
public class AlignTextView extends AppCompatTextView {

    /**
     * Fill colour of every tag block.
     */
    private static final int TAG_COLOR = 0xFFFF5A5F;

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the tags, each as a label, followed by the content. */
    public void setContentAndTag(String content, List<String> tags) {
        // Replaces the whole text. Null or empty tags are skipped, and each tag is followed by a
        // plain space. Example: tags A, empty, B with content T give "A B T" with two spans.
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (tags != null) {
            for (String tag : tags) {
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                int start = text.length();
                text.append(tag);
                // Exclusive at both ends, so text typed at a tag's edge does not join the block.
                text.setSpan(new TagSpan(), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.append(' ');
            }
        }
        if (content != null) {
            text.append(content);
        }
        setText(text);
    }

    /** A tag drawn as white text on a rounded colour block, a little smaller than the title. */
    private static final class TagSpan extends ReplacementSpan {
        /**
         * Tag text is drawn at three quarters of the line's text size.
         */
        private static final float SCALE = 0.75f;

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The width is the tag measured at the smaller size plus 0.3 of the full size on each
            // side, matching draw's padding; for example size 40 with a 60 px tag gives 84. The
            // shared paint's size is put back before returning, and fm is left alone, so the line
            // height stays that of the surrounding text.
            float size = paint.getTextSize();
            paint.setTextSize(size * SCALE);
            float width = paint.measureText(text, start, end);
            paint.setTextSize(size);
            return (int) (width + size * 0.6f);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, @NonNull Paint paint) {
            float size = paint.getTextSize();
            int color = paint.getColor();
            paint.setTextSize(size * SCALE);
            float width = paint.measureText(text, start, end);
            float pad = size * 0.3f;
            Paint.FontMetrics fm = paint.getFontMetrics();
            float textHeight = fm.descent - fm.ascent;
            // Vertical centre of the smaller text around baseline y; the block and the tag text
            // are both centred on it.
            float centerY = y + (paint.ascent() + paint.descent()) / 2f;
            // The block is the tag's glyph height plus a third of the padding above and below,
            // with rounded corners of the padding's radius.
            RectF rect = new RectF(x, centerY - textHeight / 2f - pad / 3f, x + width + pad * 2f,
                    centerY + textHeight / 2f + pad / 3f);
            paint.setColor(TAG_COLOR);
            canvas.drawRoundRect(rect, pad, pad, paint);
            paint.setColor(0xFFFFFFFF);
            canvas.drawText(text, start, end, x + pad, centerY - (fm.ascent + fm.descent) / 2f, paint);
            // The paint is shared with the rest of the line, so its colour and size are put back.
            paint.setColor(color);
            paint.setTextSize(size);
        }
    }
}

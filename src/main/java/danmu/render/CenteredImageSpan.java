/*
 * Draws a drawable inline with text, scaled to the paint's ascent-to-descent height with its
 * aspect ratio kept, plus a horizontal margin on each side. getSize must run before draw, because
 * getSize sets the drawable's bounds and draw reads them to centre the image vertically.
 */
package danmu.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CenteredImageSpan extends ImageSpan {
    public final int horizontalMargin;
    public final Rect textBounds = new Rect();
    public final Drawable drawable;

    public CenteredImageSpan(Drawable drawable, int verticalAlignment, int horizontalMargin) {
        super(drawable, verticalAlignment);
        this.drawable = drawable;
        this.horizontalMargin = horizontalMargin;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        canvas.save();

        // 计算垂直居中位置
        float centerY = top + (bottom - top) / 2F;
        // Uses the height that getSize set and places the drawable's middle on the midpoint
        // between top and bottom.
        float transY = centerY - drawable.getBounds().height() / 2F;

        // 应用位移（包含水平间距）
        canvas.translate(x + horizontalMargin, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {
        // The parent's return value is discarded, and fm is overwritten below from the paint's own
        // metrics.
        super.getSize(paint, text, start, end, fm);

        Paint.FontMetricsInt actualMetrics = paint.getFontMetricsInt();
        int actualHeight = actualMetrics.descent - actualMetrics.ascent;

        // 根据实际文字高度等比例缩放
        int widthPx;
        // Uses the current bounds' aspect ratio when the drawable reports no intrinsic size.
        // Example: intrinsic 40x20 with ascent -30 and descent 8 gives height 38 and width 76;
        // with margin 4 the span returns 84.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            Rect bounds = drawable.getBounds();
            widthPx = (int) ((bounds.width() * 1F / bounds.height()) * actualHeight);
        } else {
            widthPx = (int) ((drawable.getIntrinsicWidth() * 1F / drawable.getIntrinsicHeight()) * actualHeight);
        }
        drawable.setBounds(0, 0, widthPx, actualMetrics.descent - actualMetrics.ascent);

        // 设置精确的字体度量信息
        if (fm != null) {
            fm.ascent = actualMetrics.ascent;
            fm.descent = actualMetrics.descent;
            fm.top = actualMetrics.top;
            fm.bottom = actualMetrics.bottom;
        }

        return widthPx + horizontalMargin * 2; // 包含左右边距
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}

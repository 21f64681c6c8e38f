/*
 * Image span that scales its drawable to a square as tall as the font's ascent and draws it
 * centred on the vertical middle of the text line, with optional extra horizontal space after it.
 */
package app.image.placeholder;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * <pre>
 *     desc   : 对齐方式控件
 * </pre>
 */
public class VerticalCenterImageSpan extends ImageSpan {
    public int extraWidth;

    public VerticalCenterImageSpan(Drawable drawable) {
        super(drawable);
    }

    public void setExtraWidth(int extraWidth) {
        this.extraWidth = extraWidth;
    }

    /**
     * 根据fontMetricsInt描述信息（fontMetricsInt指的是文本的所占矩形属性），重新计算图片的大小
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        int fontHeight = Math.abs(fmPaint.ascent);
        drawable.setBounds(0, 0, fontHeight, fontHeight);
        // The reported width is the square's side plus extraWidth; fontMetricsInt is left
        // unchanged, so the span does not alter line height.
        return drawable.getBounds().right + extraWidth;
    }

    /**
     * 重新定义图片最终在纵坐标的位置
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        //重新计算y值的坐标，使得文字和图片，都能处于竖直方向的中心位置
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // Takes the midpoint of ascent and descent around the baseline and subtracts half the
        // image height; e.g. baseline 100, ascent -30 and descent 8 give (200 - 22) / 2 - 30 / 2 =
        // 74.
        int transY = ((y + y + (fmPaint.descent + fmPaint.ascent)) / 2
                - drawable.getBounds().bottom / 2) ;
        canvas.save();
        //把原y值替换为新计算出来的y值
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}

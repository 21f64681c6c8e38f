/*
 * An ImageSpan that sizes its drawable to the font height while keeping the aspect ratio, with
 * padding on both sides. getSize sets the drawable bounds and the line metrics. draw then uses
 * those bounds to centre the image vertically, shifted right by padding. This makes getSize a
 * precondition of draw.
 */
package danmu.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 可调节头像与弹幕文字间距的 ImageSpan
 * 按字体高度等比缩放图片
 */
public class PaddedImageSpan extends ImageSpan {
    public final int padding;
    public final Drawable drawable;
    public final Rect bounds = new Rect();

    /**
     * 1. 初始化（传入头像间距）
     *
     * @param drawable  头像图片
     * @param alignment 对齐方式
     * @param padding   头像与文字间距
     */
    public PaddedImageSpan(Drawable drawable, int alignment, int padding) {
        super(drawable, alignment);
        this.drawable = drawable;
        this.padding = padding;
    }

    /**
     * 2. 绘制（垂直居中 + 左侧偏移）
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A recycled or missing bitmap draws nothing, and no exception is thrown.
            if (bitmap == null || bitmap.isRecycled()) return;
        }

        int save = canvas.save();
        try {
            float translateX = x + padding;
            // 尺寸已在 getSize 中设置，无需二次缩放
            float translateY = top + (bottom - top) / 2f - drawable.getBounds().height() / 2f;
            canvas.translate(translateX, translateY);
            drawable.draw(canvas);

        } catch (RuntimeException e) {
            // 绘制异常时跳过
        } finally {
            // Restores the canvas even when drawing threw, so the exception swallowed above cannot
            // leave a translation behind.
            canvas.restoreToCount(save);
        }
    }

    /**
     * 3. 计算大小
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // The result is discarded, and fm is overwritten below.
        super.getSize(paint, text, start, end, fm);

        Paint.FontMetricsInt paintFm = paint.getFontMetricsInt();
        int fontHeight = paintFm.descent - paintFm.ascent;

        // 按字体高度等比计算图片宽度
        int iconWidth;
        // For example, an 80x40 image at font height 30 gives 60, and with padding 4 the span is
        // 68 wide.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            Rect bounds = drawable.getBounds();
            // Falls back to the current bounds when the intrinsic size is unknown.
            iconWidth = (int) ((bounds.width() * 1.0f / bounds.height()) * fontHeight);
        } else {
            iconWidth = (int) ((drawable.getIntrinsicWidth() * 1.0f / drawable.getIntrinsicHeight()) * fontHeight);
        }

        // 同步宽高，防止后续绘制对异常尺寸再做二次缩放。
        drawable.setBounds(0, 0, iconWidth, paintFm.descent - paintFm.ascent);

        // 仅同步竖直方向的对齐基线；横向位置由 draw 方法自行处理
        if (fm != null) {
            // Copies the paint's metrics so the image never makes the line taller than the text.
            fm.ascent = paintFm.ascent;
            fm.descent = paintFm.descent;
            fm.top = paintFm.top;
            fm.bottom = paintFm.bottom;
        }

        // 总宽度 = 图片宽度 + 两侧间距
        return iconWidth + padding * 2;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}

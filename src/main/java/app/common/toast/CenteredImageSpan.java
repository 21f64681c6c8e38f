/*
 * ImageSpan that sizes its drawable to the text's ascent and draws it centered on the band between
 * ascent and descent. getSize sets square bounds from the paint's font metrics and reports the
 * width plus spacing, and draw centers the image using the drawable's bottom bound.
 */
package app.common.toast;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CenteredImageSpan extends ImageSpan {

    /**
     * 构造方法
     *
     * @param drawable drawable 对象
     */
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    /**
     * 通过图片资源 id 构造
     *
     * @param context    context
     * @param resourceId 图片资源 id
     */
    public CenteredImageSpan(Context context, @DrawableRes int resourceId) {
        super(context, resourceId);
    }

    /**
     * Extra horizontal pixels added after the image in getSize; zero until setSpacing or a direct
     * assignment changes it.
     */
    public int spacing;

    /**
     * 按文字大小手动设置ImageSpan的SIZE
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text,
                       int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm2 = paint.getFontMetricsInt();
        //初始化宽度为文字的的大小

        //fm2.ascent 获取的是文字的负数值保持与文字大小一致
        int newLength = Math.abs(fm2.ascent);
        //设置表情边界
        d.setBounds(0, 0, newLength, newLength);
        //返回表情宽度加上间隔
        return d.getBounds().right + spacing;
    }

    /**
     * 图片按文字基线的上下范围垂直居中绘制
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start,
                     int end, float x, int top, int y, int bottom,
                     @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        // save and restore keep the translate from carrying over into later drawing on the same
        // canvas.
        canvas.save();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Midpoint of the glyph band minus half the image height: y 100, ascent -28 and descent 7
        // give 179 / 2 = 89 in integer math, minus 14 = 75, so a 28-pixel image spans 75 to 103.
        int transY = (y + fm.descent + y + fm.ascent) / 2
                - drawable.getBounds().bottom / 2;//计算y方向的位移
        canvas.translate(x, transY);//绘制图片位移一段距离

        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * 间隔
     *
     * @param spacing spacing
     */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }


}

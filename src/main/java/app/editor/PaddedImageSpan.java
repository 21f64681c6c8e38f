/*
 * Image span used for mention chips: it draws its drawable about the text midline raised by
 * verticalOffset, and widens its reported size by padding.
 */
package app.editor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class PaddedImageSpan extends ImageSpan {

    public int padding = 0;
    public float verticalOffset = 2.5f;

    public PaddedImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
         //重写draw

         Drawable mDrawable;
         mDrawable = getDrawable();

         if (null == mDrawable)return;
         canvas.save();
         Paint.FontMetrics fm = paint.getFontMetrics();
         float  height = mDrawable.getBounds().height();
         // Same midline as CenteredImageSpan, minus verticalOffset; with ascent -30, descent 8, a
         // height of 40 and the default 2.5, transY is y - 33.5.
         float transY = y + (fm.descent + fm.ascent) / 2F - height / 2F - verticalOffset;
         canvas.translate(x,transY);
         mDrawable.draw(canvas);
         canvas.restore();
    }


    public int getPadding() {
        return padding;
    }

    //间距
    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setVerticalOffset(float verticalOffset){
        this.verticalOffset = verticalOffset;
    }

    //在图片宽度上加上间距
     @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
         // Padding only adds blank advance after the image and is not drawn; the line metrics stay
         // as ImageSpan sets them.
         return super.getSize(paint, text, start, end, fm) +padding ;
    }


}

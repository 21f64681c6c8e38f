/*
 * Circular countdown ring drawn over a ProgressBar: after the base drawing it paints a transparent
 * disc, a close icon bitmap inset by the stroke width, and an arc whose sweep follows
 * getProgress() against getMax(). onMeasure sizes both rectangles from the measured width, and
 * onSizeChanged gives the ring paint its shader, so onDraw relies on both having run first.
 */
package com.veldato.maiduidui.view.vod;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.veldato.maiduidui.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util5.DisplayUtils;

public final class VodClosePluginBar extends ProgressBar {
    public int viewHeight;
    public int viewSize;
    @NotNull
    public Paint bitmapPaint;
    @NotNull
    public Paint backgroundPaint;
    @NotNull
    public Paint progressPaint;
    @NotNull
    public final Rect bitmapRect;
    @NotNull
    public final RectF arcRect;
    public int strokeWidth;


    public VodClosePluginBar(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, android.R.style.Widget_Holo_Light_ProgressBar_Horizontal);
        this.bitmapPaint = new Paint();
        this.backgroundPaint = new Paint();
        this.progressPaint = new Paint();
        this.bitmapRect = new Rect();
        this.arcRect = new RectF();
        // Also serves as the inset of the icon and the ring, which keeps both inside the view
        // edge.
        this.strokeWidth = DisplayUtils.dpToPx(getContext(), 1.0f); // 1dp圆环宽度转换为像素
        backgroundPaint.setAntiAlias(true);
        // A fully transparent fill means the disc drawn in onDraw leaves the canvas unchanged.
        backgroundPaint.setColor(Color.TRANSPARENT);
        backgroundPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth((float) this.strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Nullable
    public Bitmap backgroundBitmap;

    private final Bitmap getBgBitmap() {
        // Decoded on the first draw and then cached; decodeResource can return null, which onDraw
        // checks before drawing.
        if (backgroundBitmap == null) {
            backgroundBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_close_vod_plugin);
        }
        return backgroundBitmap;
    }

    @Override
    public void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        float radius = (float) viewSize / 2.0F;
        canvas.drawCircle(radius, radius, radius, this.backgroundPaint);
        Bitmap bitmap = this.getBgBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, this.bitmapRect, this.bitmapPaint);
        }
        // A negative sweep runs counter-clockwise from the 3 o'clock position; progress 25 of max
        // 100 gives -90 degrees, a quarter ring ending at 12 o'clock.
        float angle1 = -this.getProgress() * 1.0F / getMax() * 360;
        canvas.drawArc(this.arcRect, 0.0F, angle1, false, this.progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width alone sets viewSize, so both rectangles are square even if the measured height
        // differs; viewHeight is only stored.
        this.viewSize = this.getMeasuredWidth();
        this.viewHeight = this.getMeasuredHeight();
        // The arc is inset by 1 px plus half the stroke so the stroke's outer edge stays inside
        // the bounds; for width 40 and stroke 3 this gives bitmapRect 3..37 and arcRect 2.5..37.5.
        bitmapRect.set(strokeWidth, strokeWidth, viewSize - strokeWidth, viewSize - strokeWidth);
        this.arcRect.set((float) 1 + (float) this.strokeWidth / 2.0F, (float) 1 + (float) this.strokeWidth / 2.0F,
                (float) viewSize - (float) this.strokeWidth / 2.0F - (float) 1, (float) viewSize - (float) this.strokeWidth / 2.0F - (float) 1);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both colour stops are -1, opaque white as an ARGB int, so the ring is solid white from
        // corner to corner; the shader is rebuilt here because its end point follows the view
        // size.
        this.progressPaint.setShader(new LinearGradient(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight(), new int[]{-1, -1}, null, Shader.TileMode.CLAMP));
    }

    @NotNull
    public final Paint getMBmPaint() {
        return this.bitmapPaint;
    }


    @NotNull
    public final Paint getMPaint() {
        return this.backgroundPaint;
    }

    @NotNull
    public final Paint getMProgressPaint() {
        return this.progressPaint;
    }


    public final void setMBmPaint(@NotNull Paint paint) {
        this.bitmapPaint = paint;
    }

    public final void setMPaint(@NotNull Paint paint) {
        this.backgroundPaint = paint;
    }

    public final void setMProgressPaint(@NotNull Paint paint) {
        this.progressPaint = paint;
    }

}

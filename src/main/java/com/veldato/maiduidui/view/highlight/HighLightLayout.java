/*
 * Dims its whole area with a translucent fill and cuts a hole for each region, so content beneath
 * shows through highlighted shapes. onDraw builds one path from the full-view rectangle plus one
 * sub-path per region, chosen by the region's concrete type. Bitmap regions are painted directly
 * instead of being cut out. setRegions and setRegion replace what is drawn and request a redraw.
 */
package com.veldato.maiduidui.view.highlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 高亮区域
 */
public class HighLightLayout extends FrameLayout {

    public Paint paint;
    public Path path;
    public Paint bitmapPaint;

    public List<RectRegion> regions = new ArrayList<>();

    public HighLightLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        // ARGB value: alpha 0x80 (128 of 255) over black, so the dim is roughly half opaque.
        paint.setColor(0x80000000);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        // FrameLayout skips onDraw by default; without this call the dim layer would never be
        // painted.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        path.reset();
        // The outer rectangle runs counter-clockwise and every region clockwise; under the path's
        // default non-zero winding rule the opposite directions cancel, so each region becomes an
        // unfilled hole.
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CCW);
        // regions starts empty, so only the dim is drawn until regions are set.
        for (RectRegion region : regions) {
            RectF rect = region.rect;
            // Subclasses are tested before the final else, so only a plain RectRegion, or an
            // unlisted subclass, falls through to a rectangular hole.
            if (region instanceof RoundRectRegion) {
                path.addRoundRect(rect, ((RoundRectRegion) region).radiusX, ((RoundRectRegion) region).radiusY, Path.Direction.CW);
            } else if (region instanceof CircleRegion) {
                // The centre is the rect's midpoint. For example, left 100 and right 300 give x
                // 200. The rect's size is otherwise ignored, because only radius sets the circle.
                float x = (rect.right + rect.left) / 2;
                float y = (rect.bottom + rect.top) / 2;
                path.addCircle(x, y, ((CircleRegion) region).radius, Path.Direction.CW);
            } else if (region instanceof OvalRegion) {
                path.addOval(rect, Path.Direction.CW);
            } else if (region instanceof BitmapRegion) {
                BitmapRegion bitmapRegion = ((BitmapRegion) region);
                if (bitmapRegion.getBitmap() == null) {
                    continue;
                }
                // The bitmap is drawn before the dim path and is not cut out of it, so it ends up
                // under the translucent fill.
                canvas.drawBitmap(bitmapRegion.getBitmap(), bitmapRegion.getBounds(), bitmapRegion.rect, bitmapPaint);
            } else {
                path.addRect(rect, Path.Direction.CW);
            }
        }
        canvas.drawPath(path, paint);
    }

    public void setRegions(@NonNull List<RectRegion> rectRegions) {
        // Keeps the caller's list itself, so later changes to that list appear on the next draw,
        // and setRegion will clear it.
        regions = rectRegions;
        invalidate();
    }

    public void setRegion(@NonNull RectRegion rectRegion) {
        // regions is public and may have been set to null, so it is recreated in that case;
        // otherwise the current list is emptied, including any list handed in through setRegions.
        if (regions == null) {
            regions = new ArrayList<>();
        } else {
            regions.clear();
        }
        regions.add(rectRegion);
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only recolours the dim fill; the view's real background is untouched and no redraw is
        // requested here.
        paint.setColor(color);
    }
}

// Stand-in for DanmakuFlameMaster (no registry serves it): danmaku are kept and measured by the
// app's own stuffers, but the view draws nothing. Hands measuring and drawing to the stuffer.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDisplayer;

public class AndroidDisplayer implements IDisplayer {
    /** Paint settings that the stuffers draw with. */
    public static class DisplayerConfig {
        public final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public int style = DANMAKU_STYLE_DEFAULT;
        public float strokeWidth;
        public int transparency = 255;
        public boolean HAS_PROJECTION;
        public float sProjectionOffsetX = 1.0f;
        public float sProjectionOffsetY = 1.0f;

        /** Sets the paint up for the current style. */
        public void definePaintParams(boolean fromWorkerThread) {
            HAS_PROJECTION = style == DANMAKU_STYLE_PROJECTION;
            paint.setStrokeWidth(strokeWidth);
        }

        /** The text paint, sized for the danmaku. */
        public TextPaint getPaint(BaseDanmaku danmaku, boolean fromWorkerThread) {
            if (danmaku.textSize > 0) {
                paint.setTextSize(danmaku.textSize);
            }
            return paint;
        }

        /** Whether the danmaku gets an outline. */
        public boolean hasStroke(BaseDanmaku danmaku) {
            return style == DANMAKU_STYLE_STROKEN && strokeWidth > 0;
        }

        /** Colours the paint for the outline pass or the fill pass. */
        public void applyPaintConfig(BaseDanmaku danmaku, Paint target, boolean stroke) {
            if (stroke) {
                target.setStyle(Paint.Style.STROKE);
                target.setStrokeWidth(strokeWidth);
                target.setColor(danmaku.textShadowColor);
            } else {
                target.setStyle(Paint.Style.FILL);
                target.setColor(danmaku.textColor);
            }
            target.setAlpha(Math.min(transparency, danmaku.alpha));
        }

        /** The paint for the border around the danmaku. */
        public Paint getBorderPaint(BaseDanmaku danmaku) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(4);
            borderPaint.setColor(danmaku.borderColor);
            return borderPaint;
        }
    }

    final DisplayerConfig config = new DisplayerConfig();
    BaseCacheStuffer stuffer;

    public DisplayerConfig getConfig() {
        return config;
    }

    @Override
    public void measure(BaseDanmaku danmaku, boolean fromWorkerThread) {
        if (stuffer != null && danmaku != null) {
            TextPaint paint = new TextPaint(config.paint);
            if (danmaku.textSize > 0) {
                paint.setTextSize(danmaku.textSize);
            }
            stuffer.measure(danmaku, paint, fromWorkerThread);
        }
    }

    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread) {
        if (stuffer != null && danmaku != null && canvas != null) {
            stuffer.drawDanmaku(danmaku, canvas, left, top, fromWorkerThread, config);
        }
    }

    @Override
    public void drawDanmaku(Object canvas, BaseDanmaku danmaku, float left, float top, boolean fromWorkerThread) {
        drawDanmaku(danmaku, (Canvas) canvas, left, top, fromWorkerThread);
    }
}

/*
 * Draws each like-style danmaku into its cache as one row: an optional circular avatar, then plain
 * text or rich text-and-image items, then an optional like icon and count, with a rounded outline
 * for messages flagged as self. The danmaku library calls measure first, which sets paintWidth and
 * paintHeight from the cached text height, the logo, the content and the like count. drawDanmaku
 * later reuses those sizes, along with the width each text item stored during measuring. All
 * appearance data comes from the DanmuModel in danmaku.tag, and a danmaku without one is neither
 * measured nor drawn.
 */
package danmu.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;

import app.runtime.AppRuntime;

import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;
import com.veldato.maiduidui.videoplayer.danmu.DanmuConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.R2LRichDanmaku;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;

/**
 * 点赞弹幕渲染器
 *
 * 视觉分区布局：
 *  [padding] [头像] [综合间距] [文字内容] [点赞图标] [padding]
 *
 * 说明：
 * - 头像、文字、点赞图标都参与测量
 * - Bitmap 图片不进行 Bitmap 级缩放，只在 Canvas 绘制时缩放
 */
public class LikeRoleCacheStuffer extends BaseCacheStuffer {
    /**
     * Blank space at both the left and the right end; measure adds it twice to the width.
     */
    public final float marginEdge = 22.0F;
    public final float innerPadding = 6.0F;
    public final float gapSmall = 5.0F;
    public final float gapMedium = 5.0F;
    /**
     * Gap between the avatar and the text.
     */
    public final float gapLarge = 6.0F;

    public final float offsetX = 0.0F;
    public final float offsetY = 0.0F;

    /**
     * Line height per text size, filled by getCacheHeight and emptied by clearCaches.
     */
    public final Map<Float, Float> heightCache = new HashMap<>();
    /**
     * Reused for every avatar draw; setScale resets it each time.
     */
    public final Matrix shaderMatrix = new Matrix();

    // 弱引用缓存点赞图标，避免内存泄漏并减少Bitmap重复decode
    public WeakReference<Bitmap> likeBitmapRef;


    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas,
                            float left, float top,
                            boolean fromWorkerThread,
                            AndroidDisplayer.DisplayerConfig displayerConfig) {
        DanmuModel danmuModel = (DanmuModel) danmaku.tag;
        if (danmuModel == null) return;

        if (!danmuModel.isVisible()) {
            // A hidden danmaku clears its cache area to transparent instead of drawing.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            return;
        }

        int colorInt = danmuModel.getStartColorInt();
        Bitmap logoBitmap = danmuModel.getLogoBitmap();
        String text = String.valueOf(danmaku.text);
        // Removes the inset that measure added, so height is the text height from getCacheHeight
        // and top is the content's top edge.
        float height = danmaku.paintHeight - DanmuConfig.getTextInset(0) * 2;
        top += DanmuConfig.getTextInset(0);

        float textLeft = left + marginEdge;
        float textRight = 0;

        displayerConfig.definePaintParams(fromWorkerThread);
        TextPaint textPaint = displayerConfig.getPaint(danmaku, fromWorkerThread);
        displayerConfig.applyPaintConfig(danmaku, textPaint, false);
        LinearGradient linearGradient = null;

        int cacheAlpha = textPaint.getAlpha();
        float headerWidth = 0;

        if (logoBitmap != null) {
            float logoWidth = height - DanmuConfig.getTextInset(0) * 2;
            // With marginEdge at 22, this equals left plus twice the inset. Example: an inset of 2
            // and a height of 40 give a 36 px avatar starting at left + 4.
            float logoLeft = left + marginEdge - 22 + DanmuConfig.getTextInset(0) * 2;
            headerWidth = logoWidth + gapLarge;

            // 绘制用户头像
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setAlpha(cacheAlpha);

            float logoHalf = logoWidth / 2;
            float logoCenterX = logoLeft + logoHalf;

            Shader bitmapShader = new BitmapShader(logoBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            float scaleX = logoWidth / (float) logoBitmap.getWidth();
            float scaleY = logoWidth / (float) logoBitmap.getHeight();

            float paddedTop = top + DanmuConfig.getTextInset(0);
            float cx = logoCenterX;
            float cy = paddedTop + logoHalf;
            float radius = logoHalf;

            // Scaling by logoWidth over the bitmap's own width and height stretches the bitmap to
            // a logoWidth square. The translate lines that square up with the circle, so
            // drawCircle fills the circle with the cropped image.
            shaderMatrix.setScale(scaleX, scaleY);
            shaderMatrix.postTranslate(logoLeft + offsetX, paddedTop + offsetY);
            bitmapShader.setLocalMatrix(shaderMatrix);
            paint.setShader(bitmapShader);

            canvas.drawCircle(cx, cy, radius, paint);

            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(colorInt);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setAlpha(cacheAlpha);
            // A radius one less than the avatar's, with a 2 px stroke, keeps the coloured ring
            // inside the avatar circle.
            canvas.drawCircle(cx, cy, radius - 1, paint);
        }

        float contentRenderWidth = 0;

        textLeft += headerWidth;

        // The content is measured again here to find textRight, which sets where the gradient ends
        // and where the like icon goes.
        if (isRichDanmaku(danmaku)) {
            contentRenderWidth = measureRichItems((R2LRichDanmaku) danmaku, height, textPaint);
        } else {
            contentRenderWidth = textPaint.measureText(text);
        }

        textRight = textLeft + contentRenderWidth;

        float textY = 0;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float topY = fontMetrics.top;
        float bottomY = fontMetrics.bottom;

        // Puts the baseline at the vertical middle minus the average of the font's top and bottom.
        // Example: top 0, height 40, fm.top -30 and fm.bottom 8 give 20 + 11 = 31.
        textY = (int) (top + height / 2 - topY / 2 - bottomY / 2);

        // Plain text gets a separate stroke pass under the fill, shifted by the projection offset
        // when one is configured. Its shader is cleared so the stroke uses the colour set by the
        // stroke config.
        if (displayerConfig.hasStroke(danmaku) && !isRichDanmaku(danmaku)) {
            displayerConfig.applyPaintConfig(danmaku, textPaint, true);
            float screenX = textLeft;
            float screenY = textY;
            if (displayerConfig.HAS_PROJECTION) {
                screenX = textLeft + displayerConfig.sProjectionOffsetX;
                screenY += displayerConfig.sProjectionOffsetY;
            }
            textPaint.setAlpha(cacheAlpha);
            textPaint.setShader(null);
            canvas.drawText(text, screenX, screenY, textPaint);
        }

        // Switches back to fill settings before the main pass.
        displayerConfig.applyPaintConfig(danmaku, textPaint, false);
        if (danmuModel.isGradient()) {
            float centerY = height / 2.0f;
            // The start and end y are equal, so the gradient runs horizontally from the text start
            // to the content end, and the y value does not change it.
            linearGradient = new LinearGradient(textLeft, centerY, textRight, centerY,
                    danmuModel.getColorIntArray(), null, Shader.TileMode.CLAMP);
            textPaint.setShader(linearGradient);
        } else {
            textPaint.setShader(null);
            textPaint.setColor(colorInt);
        }
        textPaint.setAlpha(cacheAlpha);

        if (isRichDanmaku(danmaku)) {
            drawRichItems((R2LRichDanmaku) danmaku, danmuModel, canvas,
                    textLeft, (int) textY, top, height, textPaint);
        } else {
            canvas.drawText(text, textLeft, textY, textPaint);
        }

        // The icon and count appear only when there is more than one like. The icon is a square of
        // side height minus 10, starting 5 px after the content. The count starts at textRight +
        // height + 5, which matches the extra width that measure reserves.
        if (danmuModel.getLikeNum() > 1) {
            Bitmap likeBitmap = getLikeBitmap();
            if (likeBitmap != null && !likeBitmap.isRecycled()) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setAlpha(cacheAlpha);
                canvas.drawBitmap(likeBitmap, null,
                        new RectF(textRight + 5, top + 5, textRight + height - 5, top + height - 5),
                        paint);
            }
            textPaint.setAlpha(cacheAlpha);
            canvas.drawText(String.valueOf(danmuModel.getLikeNum()), textRight + height + 5, textY, textPaint);
        }

        // 绘制描边
        if (danmuModel.isSelf()) {
            Paint borderPaint = displayerConfig.getBorderPaint(danmaku);
            // Shares the text gradient, which is null when the model is not a gradient one.
            borderPaint.setShader(linearGradient);
            borderPaint.setAntiAlias(true);
            float strokeWidth = borderPaint.getStrokeWidth();

            borderPaint.setAlpha(cacheAlpha);
            float centerY = height / 2.0f;
            RectF rectF = new RectF(
                    strokeWidth, strokeWidth,
                    danmaku.paintWidth - strokeWidth,
                    danmaku.paintHeight - strokeWidth
            );
            // The rectangle covers the full cached size, inset by the stroke width. A corner
            // radius of half the content height gives rounded ends.
            canvas.drawRoundRect(rectF, centerY, centerY, borderPaint);
        }
    }

    /**
     * Draws items left to right from drawX and returns the x after the last item. Text items
     * advance by the width that measureRichItems stored, so measuring must happen first. Image
     * items are scaled to the full height, placed 6 px after drawX, and advance by their width
     * plus 12.
     */
    public final float drawRichItems(R2LRichDanmaku danmaku, DanmuModel danmuModel, Canvas canvas,
                                     float drawX, int textY, float top, float height, TextPaint textPaint) {

        List<R2LRichDanmaku.RichItem> items = danmaku.getRichItems();
        if (items == null || items.isEmpty()) {
            return drawX;
        }

        // Self messages with no avatar and a left image rich item get a 10 px extra indent.
        if (danmuModel.isSelf() && danmuModel.getLogoBitmap() == null && danmaku.isLeftImgRich()) {
            drawX += 10;
        }

        for (R2LRichDanmaku.RichItem item : items) {
            switch (item.type) {
                case 0:
                    canvas.drawText(item.text.toString(), drawX, textY, textPaint);
                    drawX += item.width;
                    break;

                case 1:
                case 2:
                    // Items without a positive width and height are skipped entirely, as they are
                    // in measureRichItems.
                    if (item.width <= 0 || item.height <= 0) {
                        break;
                    }
                    // Keeps the aspect ratio at the given height. Example: a 60x30 frame at height
                    // 40 is drawn 80 wide, and drawX advances by 92.
                    float imageWidth = (height - 0) * item.width / item.height;
                    float bitmapLeft = drawX + 6;
                    float bitmapTop = top + 0;

                    RectF destRect = new RectF(
                            bitmapLeft,
                            bitmapTop,
                            bitmapLeft + imageWidth,
                            bitmapTop + height - 0
                    );

                    // A missing or recycled frame still takes up its space.
                    if (item.frame != null && !item.frame.isRecycled()) {
                        canvas.drawBitmap(item.frame, null, destRect, textPaint);
                    }
                    drawX += destRect.width() + 12;
                    break;

                default:
                    break;
            }
        }

        return drawX;
    }

    /**
     * Sets paintWidth to both margins plus the avatar space, content width and like space. Sets
     * paintHeight to the text height plus the inset on both sides.
     */
    @Override
    public void measure(BaseDanmaku danmaku, TextPaint textPaint, boolean fromWorkerThread) {
        DanmuModel roleModel = (DanmuModel) danmaku.tag;
        if (roleModel == null) return;
        String logoUrl = roleModel.getRoleImage();
        String text = String.valueOf(danmaku.text);
        Float height = 0f;
        float contentWidth = 0f;

        if (!TextUtils.isEmpty(text)) {
            // Empty text leaves both height and contentWidth at 0.
            height = getCacheHeight(danmaku, textPaint);
            if (danmaku instanceof R2LRichDanmaku) {
                // Rich items are measured at the text height plus twice the padding, plus 8 more
                // when a border colour is set. This call also stores each text item's width for
                // drawRichItems.
                contentWidth = measureRichItems((R2LRichDanmaku) danmaku, height + (danmaku.padding * 2) + (danmaku.borderColor != 0 ? 8 : 0), textPaint);
            } else {
                contentWidth = textPaint.measureText(text);
            }
        }

        float headerWidth = 0;

        // Avatar space is reserved whenever a role image URL is set, whether or not the bitmap has
        // loaded.
        if (!TextUtils.isEmpty(logoUrl)) {
            float logoWidth = height - DanmuConfig.getTextInset(0) * 2;
            headerWidth += logoWidth + gapLarge;
        }

        // ========== 最终总宽度 ==========
        danmaku.paintWidth = marginEdge + headerWidth + contentWidth + (roleModel.getLikeNum() > 1 ? textPaint.measureText(String.valueOf(roleModel.getLikeNum())) + height + 5 : 0) + marginEdge;
        danmaku.paintHeight = height + DanmuConfig.getTextInset(0) * 2;
    }

    /**
     * Sums the item widths at the given height and, as a side effect, writes the width and height
     * into each text item. Every counted item adds 12 px of spacing.
     */
    public final float measureRichItems(R2LRichDanmaku danmaku, float height, TextPaint textPaint) {
        List<R2LRichDanmaku.RichItem> items = danmaku.getRichItems();
        if (items == null || items.isEmpty()) return 0;

        float totalWidth = 0;
        for (R2LRichDanmaku.RichItem item : items) {
            switch (item.type) {
                case 0:
                    item.height = height;
                    item.width = textPaint.measureText(item.text.toString());
                    totalWidth += item.width + 12;
                    break;
                case 1:
                case 2:
                    if (item.width > 0 && item.height > 0) {
                        float imageWidth = (height - 0) * item.width / item.height;
                        totalWidth += imageWidth + 12;
                    }
                    break;
                default:
                    break;
            }
        }
        R2LRichDanmaku.RichItem last = items.get(items.size() - 1);
        if (last.type != 0) {
            totalWidth += 0;
        }
        return totalWidth;
    }

    public final boolean isRichDanmaku(BaseDanmaku danmaku) {
        if (danmaku == null) return false;
        return danmaku instanceof R2LRichDanmaku;
    }

    /**
     * Returns descent minus ascent plus leading, cached by text size so that repeated measures at
     * the same size skip getFontMetrics. Example: ascent -33, descent 9 and leading 0 give 42.
     */
    public final Float getCacheHeight(BaseDanmaku danmaku, Paint paint) {
        Float key = paint.getTextSize();
        Float height = heightCache.get(key);
        if (height != null) {
            return height;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        Float heightF = (Float) (fm.descent - fm.ascent + fm.leading);
        heightCache.put(key, heightF);
        return heightF;
    }

    /**
     * 获取点赞图标Bitmap（带弱引用缓存）
     */
    public final Bitmap getLikeBitmap() {
        //1.弱引用缓存不为空，且 Bitmap 未被回收，直接使用
        if (likeBitmapRef != null && likeBitmapRef.get() != null && !likeBitmapRef.get().isRecycled()) {
            return likeBitmapRef.get();
        }
        //2.context 为空，无法加载，不缓存
        if (AppRuntime.getInstance().getContext() == null) {
            return null;
        }
        //3.未缓存或已被 GC 回收，重新 decode 并加入弱引用缓存
        Bitmap bitmap = BitmapFactory.decodeResource(AppRuntime.getInstance().getContext().getResources(), R.drawable.ic_danmu_like_in_danmu, null);
        likeBitmapRef = new WeakReference<>(bitmap);
        return bitmap;
    }

    @Override
    public void clearCaches() {
        // Only the height cache is cleared; the like icon reference is kept.
        heightCache.clear();
    }
}

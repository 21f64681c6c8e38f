/*
 * Measures and draws each danmaku as one cached bitmap for the DanmakuFlameMaster renderer.
 * measure sets paintWidth and paintHeight. drawDanmaku then lays out the same row from left to
 * right: a circular avatar, the plain or rich text, an optional like icon with its count, and, for
 * the user's own danmaku, a rounded border. measureRichWidth stores each text item's width on the
 * item, and drawRichItems reads it, so measuring must come first with the same paint. Font heights
 * are cached per text size until clearCaches runs.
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

public class DanmuCacheStuffer extends BaseCacheStuffer {
    public final float LOGO_WIDTH = 22f;
    public final float TEXT_GAP = 6f;
    public final float ROW_GAP = 5f;
    public final float COL_GAP = 5f;
    public final float ICON_GAP = 6f;
    public final float OFFSET_X = 0f;
    public final float OFFSET_Y = 0f;
    /**
     * Maps text size to font height (descent minus ascent plus leading), so the font metrics are
     * read only once per size; clearCaches empties it.
     */
    public final Map<Float, Float> heightByTextSize = new HashMap<>();
    /**
     * Held weakly so the decoded bitmap can be collected; getLikeIcon decodes it again when it has
     * been collected or recycled.
     */
    public WeakReference<Bitmap> likeIconRef;
    public WeakReference<Bitmap> repeatIconRef;
    /**
     * Reused for every avatar draw; setScale replaces its previous contents, so nothing carries
     * over between calls.
     */
    public final Matrix shaderMatrix = new Matrix();

    /**
     * Returns x after the last item. Type 0 is text; types 1 and 2 draw item.frame; type 3 draws
     * the repeat icon. Images are scaled to height drawH, keeping the aspect ratio. Example: 40x20
     * at drawH 30 gives 60 wide, and x advances by 60 + 12. Images without a positive size are
     * skipped, as in measureRichWidth.
     */
    public final float drawRichItems(R2LRichDanmaku danmaku, DanmuModel tag, Canvas canvas, float startX,
                                int baseline, float segmentTop, float danmuH, TextPaint paint) {
        List<R2LRichDanmaku.RichItem> items = danmaku.getRichItems();
        if (items == null || items.isEmpty())
            return startX;
        float x = startX;
        // Own danmaku with no avatar whose rich content starts with an image get 10 extra pixels
        // before the first item.
        if (tag.isSelf() && tag.getLogoBitmap() == null && danmaku.isLeftImgRich())
            x += 10f; // 放宽间距
        for (R2LRichDanmaku.RichItem item : items) {
            // Text items use the width that measureRichWidth stored, so that call must run first
            // with this paint; without it the width is stale or zero.
            if (item.type == 0) {
                canvas.drawText(item.text.toString(), x, baseline, paint);
                x += item.width;
            } else if (item.type == 1 || item.type == 2) {
                if (item.width <= 0 || item.height <= 0)
                    continue;
                float drawH = danmuH - OFFSET_Y;
                float drawW = item.width * drawH / item.height;
                float left = x + ICON_GAP;
                float top = segmentTop + OFFSET_Y;
                RectF dst = new RectF(left, top, left + drawW, top + drawH);
                // A null or recycled frame draws nothing, but its slot is still reserved below, so
                // later items keep their positions.
                if (item.frame != null && !item.frame.isRecycled())
                    canvas.drawBitmap(item.frame, null, dst, paint);
                x += dst.width() + TEXT_GAP * 2;
            } else if (item.type == 3) {
                Bitmap icon = getRepeatIcon();
                // When the repeat icon cannot be loaded, the item takes no space at all.
                if (icon == null)
                    continue;
                float drawH = danmuH - OFFSET_Y;
                float drawW = item.width * drawH / item.height;
                float left = x + ICON_GAP;
                float top = segmentTop + OFFSET_Y;
                RectF dst = new RectF(left, top, left + drawW, top + drawH);
                canvas.drawBitmap(icon, null, dst, paint);
                x += dst.width() + TEXT_GAP * 2;
            }
        }
        return x;
    }

    public final Bitmap getLikeIcon() {
        if (likeIconRef != null && likeIconRef.get() != null
                && !likeIconRef.get().isRecycled())
            return likeIconRef.get();
        // Without an application context nothing can be decoded, so null is returned and nothing
        // is cached.
        if (AppRuntime.getInstance().getContext() == null)
            return null;
        Bitmap bmp = BitmapFactory.decodeResource(
                AppRuntime.getInstance().getContext().getResources(),
                R.drawable.ic_danmu_like_in_danmu, null);
        likeIconRef = new WeakReference<>(bmp);
        return bmp;
    }

    public final Bitmap getRepeatIcon() {
        if (repeatIconRef != null && repeatIconRef.get() != null
                && !repeatIconRef.get().isRecycled())
            return repeatIconRef.get();
        if (AppRuntime.getInstance().getContext() == null)
            return null;
        Bitmap bmp = BitmapFactory.decodeResource(
                AppRuntime.getInstance().getContext().getResources(),
                R.drawable.ic_repeat_danmu_suffix, null);
        repeatIconRef = new WeakReference<>(bmp);
        return bmp;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmu, Canvas canvas, float left, float top,
                            boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig cfg) {
        // A danmaku without a DanmuModel tag draws nothing.
        DanmuModel tag = (DanmuModel) danmu.tag;
        if (tag == null)
            return;
        if (!tag.isVisible()) {
            // Hidden danmaku wipe the canvas to fully transparent, so a reused cache shows
            // nothing.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            return;
        }
        final int color = tag.getStartColorInt();
        float LOGO_SIZE = LOGO_WIDTH;
        final Bitmap logo = tag.getLogoBitmap();
        String text = String.valueOf(danmu.text);
        // measure set paintHeight to font height plus two insets, so danmuH comes back to the font
        // height, for example 48 minus 2*4 gives 40.
        float danmuH = danmu.paintHeight - DanmuConfig.getTextInset(0) * 2;
        // Content starts LOGO_WIDTH (22) to the right, matching the margin that measure reserves
        // on the left.
        float avatarLeft = left + LOGO_SIZE; // 头像区域 X 偏移
        float startTextTop = top + DanmuConfig.getTextInset(0);
        cfg.definePaintParams(fromWorkerThread);
        TextPaint paint = cfg.getPaint(danmu, fromWorkerThread);
        cfg.applyPaintConfig(danmu, paint, false);
        // Alpha is saved now and set again on every paint below, because setColor also replaces
        // the alpha.
        int alpha = paint.getAlpha(); // 记录原始透明度

        /* 绘制头像 */

        float resizeAvatar = 0;
        if (logo != null) {
            // With inset 4 and danmuH 40, the avatar is 32 wide at left+8, and text begins at
            // left+22+32+6 = left+60.
            float avatarSize = danmuH - 2 * DanmuConfig.getTextInset(0);
            float avatarX = avatarLeft - LOGO_SIZE + 2 * DanmuConfig.getTextInset(0);
            resizeAvatar = avatarSize + TEXT_GAP;
            /* 画圆形头像 */
            Paint avatarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            avatarPaint.setAlpha(alpha);
            BitmapShader shader = new BitmapShader(logo, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Scales the bitmap to an avatarSize square and moves it to the avatar's top-left, so
            // drawCircle paints a circular crop.
            shaderMatrix.setScale(avatarSize / logo.getWidth(), avatarSize / logo.getHeight());
            // The avatar's top is top + 2*inset, which centres it inside danmuH.
            shaderMatrix.postTranslate(avatarX, DanmuConfig.getTextInset(0) + startTextTop);
            shader.setLocalMatrix(shaderMatrix);
            avatarPaint.setShader(shader);
            canvas.drawCircle(avatarX + avatarSize / 2,
                    DanmuConfig.getTextInset(0) + startTextTop + avatarSize / 2,
                    avatarSize / 2,
                    avatarPaint);
            /* 画头像边框 */
            avatarPaint.reset();
            // reset cleared the shader. The ring uses the start colour and stroke width 2, and its
            // radius shrinks by 1 so the stroke stays inside the avatar.
            avatarPaint.setAntiAlias(true);
            avatarPaint.setColor(color);
            avatarPaint.setStyle(Paint.Style.STROKE);
            avatarPaint.setStrokeWidth(2);
            avatarPaint.setAlpha(alpha);
            canvas.drawCircle(avatarX + avatarSize / 2,
                    DanmuConfig.getTextInset(0) + startTextTop + avatarSize / 2,
                    (avatarSize - 2) / 2,
                    avatarPaint);

        }
        avatarLeft += resizeAvatar;

        LinearGradient linearGradient = null;
        // For rich danmaku this call also stores each text item's width that drawRichItems needs.
        float textWidthB = isRichDanmaku(danmu) ? measureRichWidth((R2LRichDanmaku) danmu, danmuH, paint)
                : paint.measureText(text);
        // infoMaxWidth is where the content ends, and the like icon starts there.
        float infoMaxWidth = avatarLeft + textWidthB;
        /* 使文字垂直居中 */
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the span from fm.top to fm.bottom in danmuH. For example, top 4, danmuH 40,
        // fm.top -38 and fm.bottom 10 give 4+20+19-5 = 38.
        int baseline = (int) (startTextTop + (danmuH / 2) - (fm.top / 2) - (fm.bottom / 2));

        /* 描边弹幕 */
        if (cfg.hasStroke(danmu) && !isRichDanmaku(danmu)) {
            // The stroke pass runs only for plain text, under the fill pass. The projection offset
            // shifts it like a shadow.
            cfg.applyPaintConfig(danmu, paint, true);
            float x = avatarLeft;
            float y = baseline;

            if (cfg.HAS_PROJECTION) {
                x += cfg.sProjectionOffsetX;
                y += cfg.sProjectionOffsetY;
            }
            paint.setAlpha(alpha);
            paint.setShader(null);
            canvas.drawText(text, x, y, paint);
        }
        /* 绘制弹幕内容 */
        cfg.applyPaintConfig(danmu, paint, false);
        // The horizontal gradient spans exactly the measured content width, with its colours
        // spaced evenly because the positions are null.
        if (tag.isGradient()) {
            linearGradient = new LinearGradient(avatarLeft, danmuH / 2,
                    avatarLeft + textWidthB, danmuH / 2, tag.getColorIntArray(), null,
                    Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
        } else {
            paint.setShader(null);
            // setColor overwrites alpha, so the saved alpha is restored on the next line.
            paint.setColor(color);
        }
        paint.setAlpha(alpha);
        if (isRichDanmaku(danmu)) {
            R2LRichDanmaku richDanmaku = (R2LRichDanmaku) danmu;
            drawRichItems(richDanmaku, tag, canvas, avatarLeft, baseline, startTextTop, danmuH, paint);
        } else {
            canvas.drawText(text, avatarLeft, baseline, paint);
        }

        /* 绘制右边赞 */
        if (tag.getLikeNum() > 1) {
            // measure reserved danmuH + count width + 5 for this block. The icon is a square inset
            // by 5 on each side of danmuH.
            Bitmap likeIcon = getLikeIcon();
            if (likeIcon != null && !likeIcon.isRecycled()) {
                Paint likePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                likePaint.setAlpha(alpha);
                canvas.drawBitmap(likeIcon, null,
                        new RectF(infoMaxWidth + 5, startTextTop + 5,
                                infoMaxWidth + danmuH - 5, startTextTop + danmuH - 5),
                        likePaint);
            }
            // With a gradient shader, the count lies past the gradient's end, so CLAMP paints it
            // in the last colour.
            paint.setAlpha(alpha);
            canvas.drawText(String.valueOf(tag.getLikeNum()),
                    infoMaxWidth + danmuH + 5, baseline, paint);
        }
        /* 自己发送的弹幕绘制边框 */
        if (tag.isSelf()) {
            // The border rectangle is inset by its stroke width so the stroke is not clipped, and
            // danmuH/2 rounds the ends. A null linearGradient clears the shader, so the border
            // keeps its own colour.
            Paint p = cfg.getBorderPaint(danmu);
            p.setShader(linearGradient);
            p.setAntiAlias(true);
            float borderStrokeWidth = p.getStrokeWidth();
            p.setAlpha(alpha);
            canvas.drawRoundRect(
                    new RectF(borderStrokeWidth, borderStrokeWidth, danmu.paintWidth - borderStrokeWidth, danmu.paintHeight - borderStrokeWidth),
                    danmuH / 2, danmuH / 2, p);
        }
    }

    /**
     * Sums the row width for a rich danmaku and writes width and height onto text items. Each item
     * adds 2*TEXT_GAP (12). For example, text 50 wide gives 62, and a 40x20 image at danmuH 30
     * gives 60+12 = 72. Images without a positive size add nothing. The result is 0 when there are
     * no items.
     */
    public final float measureRichWidth(R2LRichDanmaku danmaku, float danmuH, TextPaint paint) {
        List<R2LRichDanmaku.RichItem> items = danmaku.getRichItems();
        if (items == null || items.isEmpty())
            return 0f;
        float length = 0f;
        for (R2LRichDanmaku.RichItem item : items) {
            if (item.type == 0) {
                item.height = danmuH;
                item.width = paint.measureText(item.text.toString());
                length += item.width + TEXT_GAP * 2;
            } else if (item.type == 1 || item.type == 2 || item.type == 3) {
                if (item.width > 0 && item.height > 0) {
                    length += (danmuH - OFFSET_Y) * item.width / item.height + TEXT_GAP * 2;
                }
            }
        }
        if (items.get(items.size() - 1).type != 0)
            length += 0f;
        return length;
    }

    /**
     * Keyed only by text size, so paints of the same size share one entry.
     */
    public final Float getCacheHeight(BaseDanmaku danmu, Paint paint) {
        final Float ts = paint.getTextSize();
        Float cacheHeight = heightByTextSize.get(ts);
        if (cacheHeight == null) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            cacheHeight = fontMetrics.descent - fontMetrics.ascent + fontMetrics.leading;
            heightByTextSize.put(ts, cacheHeight);
        }
        return cacheHeight;
    }

    @Override
    public void measure(BaseDanmaku danmu, TextPaint paint, boolean fromWorkerThread) {
        DanmuModel tag = (DanmuModel) danmu.tag;
        if (tag == null)
            return;
        float textW = 0;
        float danmuH = 0; // 单条弹幕高度
        String logo = tag.getRoleImage();
        String text = String.valueOf(danmu.text);
        // Empty text leaves danmuH and textW at 0, so only the fixed margins give width.
        if (!TextUtils.isEmpty(text)) {
            danmuH = getCacheHeight(danmu, paint);
            // Rich width is measured at the full height, including padding and 8 more when a
            // border colour is set, rather than at the bare font height.
            if (danmu instanceof R2LRichDanmaku) {
                // 富文本按含内边距与边框的总高度计算宽度
                float totalH = danmuH
                        + danmu.padding * 2
                        + (danmu.borderColor != 0 ? 8 : 0);
                textW = measureRichWidth((R2LRichDanmaku) danmu, totalH, paint);
            } else {
                textW = paint.measureText(text);
            }
        }
        // Space is reserved only when a role image string is present. It matches the avatarSize +
        // TEXT_GAP that drawDanmaku adds.
        float avaterW = TextUtils.isEmpty(logo) ? 0 : (danmuH - 2 * DanmuConfig.getTextInset(0) + TEXT_GAP);
        float zanW = 0;
        if (tag.getLikeNum() > 1) {
            float numW = paint.measureText(String.valueOf(tag.getLikeNum()));
            // Matches the like block in drawDanmaku: a danmuH-wide icon, the count text, and 5
            // pixels between them.
            zanW = danmuH + numW + 5;
        }
        // 左右额外预留 LOGO_WIDTH 区域
        danmu.paintWidth = avaterW + LOGO_WIDTH + textW + zanW + LOGO_WIDTH;
        // 高度 = 单条弹幕高度 + 上下 inset
        danmu.paintHeight = DanmuConfig.getTextInset(0) * 2 + danmuH;
    }

    @Override
    public void clearCaches() {
        // Cached heights are dropped, and the next getCacheHeight reads the font metrics again.
        heightByTextSize.clear();
    }

    public final boolean isRichDanmaku(BaseDanmaku danmu) {
        // The instanceof test alone already gives false for null.
        return danmu != null && danmu instanceof R2LRichDanmaku;
    }
}

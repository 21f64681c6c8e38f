/*
 * Renders a short text such as a count or price as a horizontal row of picture icons, one
 * ImageView per character, inside the `container` LinearLayout. `renderText` is the single
 * rendering path, and `setNumber`, `setText` and `refresh` all lead into it. For each character it
 * first asks `getIconPath` for an image file from `numIconsFiles`. When a file exists, the bitmap
 * is decoded from disk and its width is scaled to a 17-unit height. Otherwise the bundled drawable
 * from `getIconResId` is used, sized by `getIconSize`. `scale`, `colorFilter` and the icon map are
 * read only during rendering, so they must be set before the next render to show.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;

import java.util.Map;

import app.util5.DisplayUtils;
import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

/**
 * 用图标显示数字文本的控件
 */
public class MddFentaRaNumView extends FrameLayout {

    /**
     * Maps the keys "0" to "9", "dot", "K", "W" and "￥" to image file paths. When it is null or
     * empty, every character falls back to the bundled drawables.
     */
    public Map<String, String> numIconsFiles;

    /**
     * Multiplier applied to every dp size in `createLayoutParams`, including widths derived from
     * file images.
     */
    public float scale = 1.0f;

    /**
     * 1图标 宽高dp
     */
    public int[] oneIconSize = { 6, 17 };

    /**
     * 默认图标 宽高dp
     */
    public int[] defaultIconSize = { 11, 17 };

    /**
     * 小数点图标 宽高dp
     */
    public int[] pointIconSize = { 3, 17 };

    /**
     * K图标 宽高dp
     */
    public int[] kIconSize = { 7, 17 };

    /**
     * W图标 宽高dp
     */
    public int[] wIconSize = { 9, 17 };

    /**
     * 人民币图标 宽高dp
     */
    public int[] moneyIconSize = { 7, 17 };

    /**
     * 图标高度dp
     */
    public int iconHeight = 17;

    /**
     * 图标ColorFilter
     */
    public int colorFilter = 0;

    /**
     * Holds exactly one ImageView per character of the last rendered non-empty text, in the same
     * order.
     */
    public LinearLayout container;

    public boolean isInitialized = false;
    /**
     * Last string passed to `renderText`, kept even when it is empty, so `refresh` redraws it.
     */
    public String text = null;


    public MddFentaRaNumView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public MddFentaRaNumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MddFentaRaNumView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Converts a {width, height} dp pair to pixels after multiplying by `scale`. For example, {11,
     * 17} with scale 1.5 becomes 16.5 x 25.5 dp before conversion.
     */
    public final LinearLayout.LayoutParams createLayoutParams(int[] size) {
        int width = DisplayUtils.dpToPx(getContext(), size[0] * scale);
        int height = DisplayUtils.dpToPx(getContext(), size[1] * scale);
        return new LinearLayout.LayoutParams(width, height);
    }

    /**
     * Returns null when there is no map or the character is unsupported, which sends `renderText`
     * to the bundled drawable. Lower-case k and w share the upper-case keys.
     */
    public final String getIconPath(char ch) {
        if (numIconsFiles == null || numIconsFiles.isEmpty()) return null;
        switch (ch) {
            case '0': return numIconsFiles.get("0");
            case '1': return numIconsFiles.get("1");
            case '2': return numIconsFiles.get("2");
            case '3': return numIconsFiles.get("3");
            case '4': return numIconsFiles.get("4");
            case '5': return numIconsFiles.get("5");
            case '6': return numIconsFiles.get("6");
            case '7': return numIconsFiles.get("7");
            case '8': return numIconsFiles.get("8");
            case '9': return numIconsFiles.get("9");
            case '.': return numIconsFiles.get("dot");
            case 'K': case 'k': return numIconsFiles.get("K");
            case 'W': case 'w': return numIconsFiles.get("W");
            case '￥': return numIconsFiles.get("￥");
            default: return null;
        }
    }

    /**
     * Zero, 2 to 9 and any unknown character all use `defaultIconSize`, while '1' gets a narrower
     * slot.
     */
    public final int[] getIconSize(char ch) {
        switch (ch) {
            case '.': return pointIconSize;
            case 'K': case 'k': return kIconSize;
            case '￥': return moneyIconSize;
            case 'W': case 'w': return wIconSize;
            case '1': return oneIconSize;
            default: return defaultIconSize;
        }
    }

    /**
     * Returns 0 for any other character, so that slot gets no bundled image but still takes the
     * default size.
     */
    public final int getIconResId(char ch) {
        switch (ch) {
            case '0': return R.drawable.ic_num_0;
            case '1': return R.drawable.ic_num_1;
            case '2': return R.drawable.ic_num_2;
            case '3': return R.drawable.ic_num_3;
            case '4': return R.drawable.ic_num_4;
            case '5': return R.drawable.ic_num_5;
            case '6': return R.drawable.ic_num_6;
            case '7': return R.drawable.ic_num_7;
            case '8': return R.drawable.ic_num_8;
            case '9': return R.drawable.ic_num_9;
            case '.': return R.drawable.ic_num_point;
            case 'K': case 'k': return R.drawable.ic_num_k;
            case 'W': case 'w': return R.drawable.ic_num_w;
            case '￥': return R.drawable.ic_num_money;
            default: return 0;
        }
    }

    /**
     * Runs from every constructor and builds the icon container before the first render.
     */
    public final void initView(Context context, AttributeSet attrs) {
        new RelativeLayout(getContext());
        RelativeLayout.LayoutParams containerParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                                                     RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 图标容器
        container = new LinearLayout(getContext());
        addView(container, containerParam);

        // Shows placeholder text so the view has visible content before any `setNumber` or
        // `setText` call.
        renderText("10.0k");
    }

    public void setNumber(float number) {
        String text = NumberUtils2.formatOneDecimalHalfUp(number);
        renderText(text);
    }

    public void setNumber(int number) {
        String text = NumberUtils2.formatCountK(number);
        renderText(text);
    }

    public void setNumber(long number) {
        String text = NumberUtils2.formatCountK(number);
        renderText(text);
    }

    /**
     * The text is stored before the empty check, so a null or empty value keeps the current icons
     * on screen but makes a later `refresh` a no-op.
     */
    public void renderText(String text) {
        this.text = text;
        if (TextUtils.isEmpty(text)) return;

        // Child views are rebuilt only when the length changes. Going from "10.0k" to "9.5k" (5 to
        // 4 chars) rebuilds them, while "9.5k" to "8.2k" reuses them. Because of this, a new
        // `colorFilter` only reaches icons created after it was set.
        if (text.length() != container.getChildCount()) {
            container.removeAllViews();
            for (int i = 0; i < text.length(); ++i) {
                ImageView iconView = new ImageView(getContext());
                if (colorFilter != 0) iconView.setColorFilter(colorFilter);
                container.addView(iconView);
            }
        }
        for (int i = 0; i < text.length(); ++i) {
            char ch = text.charAt(i);

            String path = getIconPath(ch);
            ImageView iconView = (ImageView) container.getChildAt(i);

            int[] size;
            if (!TextUtils.isEmpty(path)) {
                // This BitmapDrawable constructor decodes the image straight from the file path.
                iconView.setImageDrawable(new BitmapDrawable(getResources(), path));
                // Keeps the file image's aspect ratio at a height of 17 dp with integer division.
                // For example, a 40x80 image gives a width of 40*17/80 = 8 and a size of {8, 17}.
                size = SvgaImageCache.getImageSize(path);
                size[0] = size[0] * 17 / size[1]; // 以高度为准，计算宽度
                size[1] = 17;
            } else {
                // 没有图标时用默认图标
                iconView.setImageResource(getIconResId(ch));
                size = getIconSize(ch);
            }
            iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams param = createLayoutParams(size);

            // Adds a 1 dp gap after every icon except the last, so the row has no trailing space.
            if (i < text.length() - 1) {
                // 增加间距
                param.rightMargin = DisplayUtils.dpToPx(getContext(),1);
            } else {
                param.rightMargin = 0;
            }

            iconView.setLayoutParams(param);
        }
    }

    public void refresh() {
        renderText(text);
    }

    public void setText(String text) {
        renderText(text);
    }

    /**
     * Only stores the value. It applies to icon views created by the next render that changes the
     * character count.
     */
    public void setColorFilter(int colorFilter) {
        this.colorFilter = colorFilter;
    }

    /**
     * Stores the map reference without rendering. Call `refresh` to redraw the current text with
     * the new icons.
     */
    public void setNumIconsFileList(Map<String, String> files) {
        this.numIconsFiles = files;
    }
}

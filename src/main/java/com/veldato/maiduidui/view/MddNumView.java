/*
 * Renders a number or amount string as a horizontal row of image glyphs, one ImageView per
 * character, inside the container that init inflates. For each character, showText first looks for
 * a file path in numIconFiles and decodes that file. Otherwise it picks a drawable by style, with
 * pad taking priority over purple, purple over gradient, and gradient over the default set. Each
 * glyph is sized from its width-to-height ratio at a base height of 17 dp times heightScale. The
 * last string is kept in text so refresh and setGradientStyle can redraw it, while the other style
 * and filter setters only store values for the next showText.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;

import java.util.Map;

import app.util5.DisplayUtils;
import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

/**
 * 数字/金额 显示控件
 */
public class MddNumView extends FrameLayout {

    // 显示区域布局容器
    public LinearLayout contentLayout;

    // 数字icon高度缩放比例
    public float heightScale = 1.f;
    // 各个资源尺寸
    public int[] oneSizes = {30, 48};
    /**
     * Each size pair is {width, height}, and showText uses only the ratio between them, so {31,
     * 48} becomes a glyph about 10.98 dp wide at the 17 dp base height.
     */
    public int[] defaultSize = {31, 48};
    public int[] pointSize = {12, 48};
    public int[] kSize = {20, 48};
    public int[] wSize = {24, 48};
    public int[] moneySize = {30, 48};

    // 显示内容的对齐方式
    public int gravity = Gravity.CENTER;
    // 颜色滤镜，传0表示不进行滤镜处理
    public int colorFilter = Color.TRANSPARENT;

    // 暂不使用
    public boolean reserved = false;

    // 显示风格
    public boolean padStyle = false;
    /**
     * showText checks these flags in the order pad, purple, gradient, so when several are true the
     * earlier one wins; none of them affects glyphs loaded from numIconFiles.
     */
    public boolean gradientStyle = false;
    public boolean purpleStyle = false;

    // 图标文件路径
    public Map<String, String> numIconFiles;

    // 记录设置值，用于刷新
    public String text = null;

    // 数字资源动态提供者
    public NumResourceProvider numResourceProvider;

    /**
     * Every constructor ends in init, but only the forms given an AttributeSet can read
     * heightScale from XML.
     */
    public MddNumView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public MddNumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MddNumView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Turns a {width, height} pair in dp, multiplied by heightScale, into pixel layout params;
     * with heightScale 1.5 a 17 dp glyph gets 25.5 dp of height before conversion.
     */
    public final LinearLayout.LayoutParams createLayoutParams(float[] sizes) {
        int width = DisplayUtils.dpToPx(getContext(), sizes[0] * heightScale);
        int height = DisplayUtils.dpToPx(getContext(), sizes[1] * heightScale);
        return new LinearLayout.LayoutParams(width, height);
    }

    /**
     * 获取图片文件路径
     */
    @Nullable
    public final String getIconPath(char ch) {
        // Without a map, every character falls back to built-in drawables; with a map, a character
        // whose key is absent also gets null and falls back the same way.
        if (numIconFiles == null || numIconFiles.isEmpty()) {
            return null;
        }
        switch (ch) {
            // Digits are looked up by their own character, the letters by an upper-case key so
            // both cases share one file, and the decimal point by the key "dot".
            case '.': {
                // 小数点
                return numIconFiles.get("dot");
            }
            case 'w':
            case 'W': {
                // 万
                return numIconFiles.get("W");
            }
            case 'K':
            case 'k': {
                // 千
                return numIconFiles.get("K");
            }
            case '\uffe5': {
                // 人民币符号
                return numIconFiles.get("\uffe5");
            }
            case '1':
                return numIconFiles.get("1");
            case '2':
                return numIconFiles.get("2");
            case '3':
                return numIconFiles.get("3");
            case '4':
                return numIconFiles.get("4");
            case '5':
                return numIconFiles.get("5");
            case '6':
                return numIconFiles.get("6");
            case '7':
                return numIconFiles.get("7");
            case '8':
                return numIconFiles.get("8");
            case '9':
                return numIconFiles.get("9");
            case '0':
                return numIconFiles.get("0");
            // Any other character yields null, which makes showText use the style drawables
            // instead.
            default:
                return null;
        }
    }

    /**
     * 返回指定字符在显示中的尺寸
     *
     * @param ch 字符
     * @return 图片尺寸
     */
    public final int[] getIconSize(char ch) {
        // Returns the shared field array itself, so changing its entries changes the layout of
        // every later glyph of that kind.
        switch (ch) {
            case '1':
                return oneSizes;
            case '.':
                return pointSize;
            case 'K':
            case 'k':
                return kSize;
            case 'W':
            case 'w':
                return wSize;
            case '￥':
                return moneySize;
            // Digits other than 1, and characters with no glyph at all, take defaultSize.
            default:
                return defaultSize;
        }
    }

    /**
     * Maps a supported character to its gradient drawable and returns 0 for anything else; the
     * purple, default and pad lookups cover the same character set.
     */
    public final int getGradientIconRes(char ch) {
        switch (ch) {
            case '0':
                return R.drawable.ic_num_0_gradient;
            case '1':
                return R.drawable.ic_num_1_gradient;
            case '2':
                return R.drawable.ic_num_2_gradient;
            case '3':
                return R.drawable.ic_num_3_gradient;
            case '4':
                return R.drawable.ic_num_4_gradient;
            case '5':
                return R.drawable.ic_num_5_gradient;
            case '6':
                return R.drawable.ic_num_6_gradient;
            case '7':
                return R.drawable.ic_num_7_gradient;
            case '8':
                return R.drawable.ic_num_8_gradient;
            case '9':
                return R.drawable.ic_num_9_gradient;
            case '.':
                return R.drawable.ic_num_point_gradient;
            case 'K':
            case 'k':
                return R.drawable.ic_num_k_gradient;
            case 'W':
            case 'w':
                return R.drawable.ic_num_w_gradient;
            case '￥':
                return R.drawable.ic_num_money_gradient;
            default:
                return 0;
        }
    }

    public final int getPurpleIconRes(char ch) {
        switch (ch) {
            case '0':
                return R.drawable.ic_num_0_purple;
            case '1':
                return R.drawable.ic_num_1_purple;
            case '2':
                return R.drawable.ic_num_2_purple;
            case '3':
                return R.drawable.ic_num_3_purple;
            case '4':
                return R.drawable.ic_num_4_purple;
            case '5':
                return R.drawable.ic_num_5_purple;
            case '6':
                return R.drawable.ic_num_6_purple;
            case '7':
                return R.drawable.ic_num_7_purple;
            case '8':
                return R.drawable.ic_num_8_purple;
            case '9':
                return R.drawable.ic_num_9_purple;
            case '.':
                return R.drawable.ic_num_point_purple;
            case 'K':
            case 'k':
                return R.drawable.ic_num_k_purple;
            case 'W':
            case 'w':
                return R.drawable.ic_num_w_purple;
            case '￥':
                return R.drawable.ic_num_money_purple;
            default:
                return 0;
        }
    }

    public final int getIconRes(char ch) {
        switch (ch) {
            case '0':
                return R.drawable.ic_num_0;
            case '1':
                return R.drawable.ic_num_1;
            case '2':
                return R.drawable.ic_num_2;
            case '3':
                return R.drawable.ic_num_3;
            case '4':
                return R.drawable.ic_num_4;
            case '5':
                return R.drawable.ic_num_5;
            case '6':
                return R.drawable.ic_num_6;
            case '7':
                return R.drawable.ic_num_7;
            case '8':
                return R.drawable.ic_num_8;
            case '9':
                return R.drawable.ic_num_9;
            case '.':
                return R.drawable.ic_num_point;
            case 'K':
            case 'k':
                return R.drawable.ic_num_k;
            case 'W':
            case 'w':
                return R.drawable.ic_num_w;
            case '￥':
                return R.drawable.ic_num_money;
            default:
                return 0;
        }
    }

    /**
     * Pad style has its own drawables for the digits, the point and the currency sign, while K and
     * W resolve to the same drawables as the default style.
     */
    public final int getPadIconRes(char ch) {
        switch (ch) {
            case '0':
                return R.drawable.ic_num_0_for_pad;
            case '1':
                return R.drawable.ic_num_1_for_pad;
            case '2':
                return R.drawable.ic_num_2_for_pad;
            case '3':
                return R.drawable.ic_num_3_for_pad;
            case '4':
                return R.drawable.ic_num_4_for_pad;
            case '5':
                return R.drawable.ic_num_5_for_pad;
            case '6':
                return R.drawable.ic_num_6_for_pad;
            case '7':
                return R.drawable.ic_num_7_for_pad;
            case '8':
                return R.drawable.ic_num_8_for_pad;
            case '9':
                return R.drawable.ic_num_9_for_pad;
            case '.':
                return R.drawable.ic_num_point_for_pad;
            case 'K':
            case 'k':
                return R.drawable.ic_num_k;
            case 'W':
            case 'w':
                return R.drawable.ic_num_w;
            case '￥':
                return R.drawable.ic_num_money_for_pad;
            default:
                return 0;
        }
    }

    /**
     * Must run before any showText call, because showText reads and fills contentLayout, which is
     * only assigned here after view_mdd_num is inflated into this view.
     */
    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_mdd_num, this);
        contentLayout = findViewById(R.id.layout_num_content);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MddNumView, 0, 0);
            if (a != null) {
                // heightScale stays 1 when the attribute is absent.
                heightScale = a.getFloat(R.styleable.MddNumView_heightScaleSize, 1.f);
                a.recycle();
            }
        }

        // In the layout editor a sample string is rendered so the preview is not empty.
        if (isInEditMode()) {
            // 预览模式显示样例
            showText("10.0k");
        }
    }

    /**
     * 设置浮点数值
     */
    public void setFloatValue(float value) {
        // The value is turned into text by NumberUtils2 and then rendered like any other string.
        String text = NumberUtils2.formatOneDecimalHalfUp(value);
        showText(text);
    }

    /**
     * 设置整形数值
     */
    public void setIntValue(int value) {
        // The int and long setters share one formatter and differ only in the overload called.
        String text = NumberUtils2.formatCountK(value);
        showText(text);
    }

    /**
     * 设置长整形数值
     */
    public void setLongValue(long value) {
        String text = NumberUtils2.formatCountK(value);
        showText(text);
    }

    /**
     * 设置要显示的文字
     */
    public void showText(String text) {
        // The string is stored before the empty check, so an empty call leaves the previous glyphs
        // on screen and makes a later refresh do nothing.
        this.text = text;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Children are rebuilt only when the length changes; when it matches they are reused, so a
        // colorFilter set later reaches only newly created children.
        if (text.length() != contentLayout.getChildCount()) {
            // 内容数量不一致，刷新子控件
            contentLayout.removeAllViews();
            for (int i = 0; i < text.length(); i++) {
                ImageView itemView = new ImageView(getContext());
                // Color.TRANSPARENT (0) is the marker for no filter, so a fully transparent filter
                // color cannot be requested.
                if (colorFilter != Color.TRANSPARENT) {
                    itemView.setColorFilter(colorFilter);
                }
                contentLayout.addView(itemView);
            }
        }
        // 刷新显示
        for (int i = 0; i < text.length(); i++) {
            int iconRes = 0;
            String iconPath = null;
            // These are placeholder sizes; both branches below overwrite both entries before use.
            float[] sizes = {5f, 5f};
            char ch = text.charAt(i);
            iconPath = getIconPath(ch);
            ImageView itemView = (ImageView) contentLayout.getChildAt(i);
            // A non-empty path from numIconFiles wins over all style flags. The image size from
            // SvgaImageCache, read as width then height, gives the ratio: a 60 by 96 image becomes
            // 10.625 by 17 dp.
            if (!TextUtils.isEmpty(iconPath)) {
                itemView.setImageDrawable(new BitmapDrawable(getResources(), iconPath));
                int[] imageSize = SvgaImageCache.getImageSize(iconPath);
                sizes[0] = 17 * imageSize[0] / (float) imageSize[1];
                sizes[1] = 17;
            } else {
                // Without a file, the style flags choose the drawable set in priority order, and
                // the provider is consulted only in gradient style.
                if (padStyle) {
                    iconRes = getPadIconRes(ch);
                } else if (purpleStyle) {
                    iconRes = getPurpleIconRes(ch);
                } else if (gradientStyle) {
                    if (numResourceProvider != null) {
                        iconRes = numResourceProvider.getResId(ch);
                    } else {
                        iconRes = getGradientIconRes(ch);
                    }
                } else {
                    iconRes = getIconRes(ch);
                }
                // Characters that no lookup knows get resource id 0 and the defaultSize ratio.
                itemView.setImageResource(iconRes);
                int[] size = getIconSize(ch);
                // Example: 'k' uses kSize {20, 48}, so its width is 17 * 20 / 48, about 7.08 dp,
                // at a height of 17 dp; both are later multiplied by heightScale.
                sizes[0] = 17 * size[0] / (float) size[1];
                sizes[1] = 17;
            }
            itemView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // 设置显示尺寸
            LinearLayout.LayoutParams layoutParams = createLayoutParams(sizes);
            // Every glyph except the last gets a gap after it, 4 dp in pad style and 1 dp
            // otherwise, so the row has no trailing space.
            if (i < text.length() - 1) {
                layoutParams.rightMargin = DisplayUtils.dpToPx(getContext(), padStyle ? 4.0F : 1.0F);
            } else {
                layoutParams.rightMargin = 0;
            }
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置渐变风格
     */
    public void setGradientStyle(boolean gradientStyle) {
        // Unlike the other style setters, this one redraws immediately through refresh.
        this.gradientStyle = gradientStyle;
        refresh();
    }

    /**
     * 设置淡紫色风格
     */
    public void setPurpleStyle(boolean purpleStyle) {
        // Only stores the flag; the new look appears on the next showText or refresh.
        this.purpleStyle = purpleStyle;
    }

    /**
     * 获取动态提供者
     */
    public NumResourceProvider getNumResourceProvider() {
        return numResourceProvider;
    }

    /**
     * 设置动态数字提供者
     */
    public void setNumResourceProvider(NumResourceProvider numResourceProvider) {
        this.numResourceProvider = numResourceProvider;
    }

    /**
     * 刷新展示，需要重新设置内容
     */
    public void refresh() {
        // Re-renders the last stored string with the current styles and provider, and does nothing
        // if that string is null or empty.
        showText(text);
    }

    /**
     * 颜色过滤
     */
    public void setColorFilter(int colorFilter) {
        // The stored color reaches only the ImageViews that showText creates after a length
        // change.
        this.colorFilter = colorFilter;
    }

    /**
     * 设置数字内容
     */
    public void setText(String text) {
        showText(text);
    }

    /**
     * The keys read are the digit characters, "dot", "K", "W" and the currency sign; the map is
     * kept by reference and read on each showText.
     */
    public void setNumIconsFileList(Map<String, String> numIconFiles) {
        this.numIconFiles = numIconFiles;
    }

    public void setPadStyle(boolean padStyle) {
        this.padStyle = padStyle;
    }

    /**
     * Consulted by showText only when gradientStyle is on and no file path matched; its result
     * replaces getGradientIconRes.
     */
    public interface NumResourceProvider {
        /**
         * 数字字符提供者，动态提供
         */
        @DrawableRes
        int getResId(char ch);
    }
}

/*
 * Color helpers for progress-style gradients. gradientColors splits a list of colors at a fraction
 * of its length into a part before and a part after that point, with a color blended linearly from
 * the two neighbours as the shared joint. withAlpha swaps in a new alpha channel, and isLightColor
 * thresholds relative luminance.
 */
package app.util5;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.core.graphics.ColorUtils;

public class ColorGradient {

    /**
     * 按进度把颜色拆分为左右两段，进度点处为插值颜色
     *
     * @param percent        0~1的百分比
     * @param colors         颜色
     * @param defaultIfEmpty 如果没有颜色时，使用这个默认且空时填充
     * @return 第一项是进度点之前的颜色(末项为插值色)，第二项是进度点之后的颜色(首项为插值色)
     */
    public static int[][] gradientColors(@FloatRange(from = 0f, to = 1f) float percent, int[] colors, @ColorInt int defaultIfEmpty) {

        if (colors == null || colors.length == 0) {
            int[] lastColorList = new int[2];
            lastColorList[0] = defaultIfEmpty;
            lastColorList[1] = defaultIfEmpty;
            int[][] colorArrays = new int[2][];

            // Both halves point to the same two-element array, so a caller that edits one edits
            // the other; the one-color case below does the same.
            colorArrays[0] = lastColorList;
            colorArrays[1] = lastColorList;
            return colorArrays;
        }

        if (colors.length == 1) {
            int[] lastColorList = new int[2];
            lastColorList[0] = colors[0];
            lastColorList[1] = colors[0];
            int[][] colorArrays = new int[2][];

            colorArrays[0] = lastColorList;
            colorArrays[1] = lastColorList;
            return colorArrays;
        }


        // 颜色数组的总长度
        int length = colors.length;

        // 如果进度为0，左边只有第一个颜色
        if (percent <= 0f) {
            // 渐变过的颜色数组
            int[] leftList = new int[1];
            leftList[0] = colors[0];

            // 重新构建出整个颜色数组
            int[] rightList = new int[length];
            System.arraycopy(colors, 0 /*int srcPos*/,
                    rightList /* Object dest,*/,
                    0 /*int destPos*/,
                    length /*int length*/);

            // 历史总长度的颜色数组
            int[][] colorArrays = new int[2][];
            colorArrays[0] = leftList;
            colorArrays[1] = rightList;

            return colorArrays;
        }

        // 如果进度为100%或更大，右边只有最后一个颜色
        if (percent >= 1f) {
            // 重新构建出整个颜色数组
            int[] leftList = new int[length];
            System.arraycopy(colors, 0 /*int srcPos*/,
                    leftList /* Object dest,*/,
                    0 /*int destPos*/,
                    length /*int length*/);


            // 渐变过的颜色数组
            int[] rightList = new int[1];
            rightList[0] = colors[length - 1];

            // 历史总长度的颜色数组
            int[][] colorArrays = new int[2][];
            colorArrays[0] = leftList;
            colorArrays[1] = rightList;
            return colorArrays;
        }

        // 计算当前进度在颜色数组中的位置
        float totalIndex = percent * (length - 1);
        // 当前颜色和下一个颜色的索引
        int startIndex = (int) totalIndex;
        // 不可以超过index < length -1
        int endIndex = startIndex + 1;

        // 计算当前颜色与下一个颜色之间的插值比例
        float fraction = totalIndex - startIndex;

        // 获取当前颜色和下一个颜色
        int startColor = colors[startIndex];
        int endColor = colors[endIndex];

        // 计算插值颜色
        int alpha = (int) (Color.alpha(startColor) + fraction * (Color.alpha(endColor) - Color.alpha(startColor)));
        int red = (int) (Color.red(startColor) + fraction * (Color.red(endColor) - Color.red(startColor)));
        int green = (int) (Color.green(startColor) + fraction * (Color.green(endColor) - Color.green(startColor)));
        int blue = (int) (Color.blue(startColor) + fraction * (Color.blue(endColor) - Color.blue(startColor)));

        // 组装插值颜色值
        int interpolatedColor = (alpha << 24) | (red << 16) | (green << 8) | blue;


        // 渐变过的颜色数组
        int[] leftList = new int[startIndex + 2];

        // 右边的颜色数组
        int rightLen = length - startIndex;
        // The right half holds the joint plus every color from endIndex on, hence length -
        // startIndex slots.
        int[] rightList = new int[rightLen];

        // 重新构建出整个颜色数组,左边[0,1]
        System.arraycopy(colors, 0 /*int srcPos*/,
                leftList /* Object dest,*/,
                0 /*int destPos*/,
                startIndex + 1 /*int length*/);

        // 重新构建出整个颜色数组,右边[1,2]
        // 中间点
        leftList[leftList.length - 1] = interpolatedColor;
        rightList[0] = interpolatedColor;

        // 右边的颜色
        for (int i = endIndex, rightIndex = 1; i < length; i++, rightIndex++) {
            rightList[rightIndex] = colors[i];
        }

        int[][] colorArrays = new int[2][];
        colorArrays[0] = leftList;
        colorArrays[1] = rightList;

        // 返回拆分后的颜色数组
        return colorArrays;
    }


    /**
     * @param alpha     0~1的
     * @param baseColor 8位and6位
     * @return int
     */
    public static int withAlpha(float alpha, int baseColor) {
        // Alpha is scaled to 0..255, truncated and clamped, then the low 24 RGB bits of baseColor
        // are kept, e.g. 0.5 on 0xFF123456 gives 0x7F123456.
        int newAlpha = (int) (255 * alpha);
        if (newAlpha < 0) {
            newAlpha = 0;
        }
        if (newAlpha > 255) {
            newAlpha = 255;
        }
        int rgb = baseColor & 0x00ffffff;
        return (newAlpha << 24) + rgb;
    }


    public static boolean isLightColor(int color) {
        // Luminance from ColorUtils runs from 0 for black to 1 for white, and half or more counts
        // as light.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

}

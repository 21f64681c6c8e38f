package app.common2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrawableUtil {
    // 默认线宽常量
    public static final float STROKE_WIDTH_THIN = 1f;
    public static final float STROKE_WIDTH_THICK = 2f;


    /**
     * 创建纯色圆形背景
     * @param color 填充颜色
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createSolidOval(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * 创建水平渐变圆形背景
     * @param startColor 渐变起始色
     * @param endColor 渐变结束色
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createGradientOval(int startColor, int endColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // No orientation is set, so GradientDrawable's default of TOP_BOTTOM applies, which makes
        // this a vertical gradient.
        drawable.setColors(new int[]{startColor, endColor});
        return drawable;
    }

    /**
     * 创建三色渐变圆形背景
     * @param startColor 起始色
     * @param centerColor 中间色
     * @param endColor 结束色
     * @param orientation 渐变方向
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createGradientOvalThreeColor(int startColor, int centerColor, int endColor,
                                                                GradientDrawable.Orientation orientation) {
        // Three colors are spread evenly, with centerColor at the midpoint.
        GradientDrawable drawable = new GradientDrawable(orientation, new int[]{startColor, centerColor, endColor});
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }

    /**
     * 创建可定制方向的渐变圆形背景
     * @param startColor 起始色
     * @param endColor 结束色
     * @param orientation 渐变方向
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createGradientOvalOriented(int startColor, int endColor,
                                                              GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable(orientation, new int[]{startColor, endColor});
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }

    /**
     * 创建纯色圆形背景
     * @param context 上下文
     * @param color 填充颜色
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createSolidOvalContext(Context context, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * 创建水平渐变圆形背景
     * @param context 上下文
     * @param startColor 渐变起始色
     * @param endColor 渐变结束色
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createGradientOvalContext(Context context, int startColor, int endColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColors(new int[]{startColor, endColor});
        return drawable;
    }

    /**
     * 创建按压状态变化的StateListDrawable
     * @param normalDrawable 默认状态Drawable
     * @param pressedDrawable 按压状态Drawable
     * @return 配置好的StateListDrawable
     */
    public static StateListDrawable createStateListDrawable(Drawable normalDrawable,
                                                            Drawable pressedDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The first matching entry wins, so pressed must come before normal. A view that is
        // focused or selected but not pressed falls through to the final catch-all entry.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(new int[]{
                -android.R.attr.state_focused,
                -android.R.attr.state_selected,
                -android.R.attr.state_pressed
        }, normalDrawable);
        stateListDrawable.addState(new int[]{}, normalDrawable);
        return stateListDrawable;
    }

    /**
     * 创建颜色状态列表
     * @param pressedColor 按压状态颜色
     * @param normalColor 默认状态颜色
     * @return 配置好的ColorStateList
     */
    public static ColorStateList createColorStateList(int pressedColor, int normalColor) {
        // A focused or selected but unpressed state matches neither row, so ColorStateList falls
        // back to its default color.
        return new ColorStateList(
                new int[][]{
                        {android.R.attr.state_pressed},
                        {
                                -android.R.attr.state_focused,
                                -android.R.attr.state_selected,
                                -android.R.attr.state_pressed
                        }
                },
                new int[]{pressedColor, normalColor}
        );
    }

    /**
     * 通过ShapeBuilder创建GradientDrawable
     * @param builder 带有颜色和圆角半径的ShapeBuilder
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createFromBuilder(DrawableUtil.ShapeBuilder builder) {
        // At least one color must be set. An empty list makes cs[0] throw
        // ArrayIndexOutOfBoundsException.
        int[] cs = new int[builder.colors.size()];
        for (int i = 0; i < builder.colors.size(); i++) {
            cs[i] = builder.colors.get(i);
        }

        GradientDrawable drawable = new GradientDrawable();
        // Orientation only matters with two or more colors; a single color is drawn as a solid
        // fill.
        if (cs.length > 1) {
            drawable.setColors(cs);
            drawable.setOrientation(builder.orientation);
        } else {
            drawable.setColor(cs[0]);
        }

        boolean edited = false;
        // Radii are applied only if some value is above 0. If all are 0 or negative, the corners
        // stay square.
        for (int i = 0; i < builder.cornerRadii.length; i++) {
            if (builder.cornerRadii[i] > 0) {
                edited = true;
                break;
            }
        }

        if (edited) {
            drawable.setCornerRadii(builder.cornerRadii);
        }

        // Stroke width is already in pixels. A width of 0 skips the stroke, and strokeColor is
        // then ignored.
        if (builder.strokeWidth > 0) {
            drawable.setStroke(builder.strokeWidth, builder.strokeColor);
        }

        return drawable;
    }

    /**
     * 创建圆角渐变背景
     * @param startColor 渐变起始色
     * @param endColor 渐变结束色
     * @param radius 统一圆角半径
     * @param orientation 渐变方向
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createRoundedGradient(int startColor, int endColor, float radius,
                                                         GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable(orientation,
                new int[]{startColor, endColor});

        // 设置统一圆角（四个角都使用相同的半径）
        drawable.setCornerRadii(new float[]{
                radius, radius,  // 左上
                radius, radius,  // 右上
                radius, radius,  // 右下
                radius, radius   // 左下
        });

        return drawable;
    }

    /**
     * 创建渐变矩形背景（无圆角）
     * @param startColor 渐变起始色
     * @param endColor 渐变结束色
     * @param orientation 渐变方向
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createGradientRect(int startColor, int endColor,
                                                      GradientDrawable.Orientation orientation) {
        // No shape is set, so the default RECTANGLE applies, with square corners.
        return new GradientDrawable(orientation, new int[]{startColor, endColor});
    }

    /**
     * 创建带自定义圆角的背景
     * @param startColor 渐变起始色
     * @param endColor 渐变结束色
     * @param cornerRadii 四个角的半径数组（[topLeft, topRight, bottomRight, bottomLeft]）
     * @param orientation 渐变方向
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createCornerGradient(int startColor, int endColor,
                                                        float[] cornerRadii,
                                                        GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable(orientation, new int[]{startColor, endColor});
        // GradientDrawable reads eight values: an x and a y radius per corner, in pixels, starting
        // top-left and going clockwise.
        drawable.setCornerRadii(cornerRadii);
        return drawable;
    }

    /**
     * 创建带圆角的加描边渐变背景
     * @param strokeColor 描边颜色
     * @param strokeWidth 描边宽度（dp）
     * @param startColor 渐变起始色
     * @param endColor 渐变结束色
     * @param cornerRadii 圆角半径（dp）
     * @param orientation 渐变方向
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createStrokedCornerGradient(Context context,int strokeColor, float strokeWidth,
                                                               int startColor, int endColor,
                                                               int cornerRadii,
                                                               GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable(orientation, new int[]{startColor, endColor});
        // The dp value is converted to whole pixels and then repeated for all eight x/y slots.
        cornerRadii = DensityUtils.dp2px(context, cornerRadii);
        drawable.setCornerRadii(new float[]{cornerRadii,cornerRadii,cornerRadii,cornerRadii,cornerRadii,cornerRadii,cornerRadii,cornerRadii});
        drawable.setStroke(DensityUtils.dp2px(context, strokeWidth), strokeColor);
        return drawable;
    }

    /**
     * 创建三色渐变带圆角背景
     * @param context 上下文
     * @param startColor 起始色
     * @param centerColor 中间色
     * @param endColor 结束色
     * @param cornerRadii 圆角半径（dp）
     * @param orientation 渐变方向
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createCornerGradientThreeColor(Context context,int startColor, int centerColor, int endColor,
                                                                  int cornerRadii,
                                                           GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable(orientation, new int[]{startColor, centerColor, endColor});
        cornerRadii = DensityUtils.dp2px(context, cornerRadii);
        drawable.setCornerRadii(new float[]{cornerRadii,cornerRadii,cornerRadii,cornerRadii,cornerRadii,cornerRadii,cornerRadii,cornerRadii});
        return drawable;
    }

    /**
     * 创建双色渐变带圆角背景
     * @param context 上下文
     * @param startColor 起始色
     * @param endColor 结束色
     * @param cornerRadii 圆角半径（dp）
     * @param orientation 渐变方向
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createCornerGradientContext(Context context, int startColor, int endColor,
                                                        int cornerRadii,
                                                        GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable(orientation, new int[]{startColor, endColor});
        cornerRadii = DensityUtils.dp2px(context, cornerRadii);
        drawable.setCornerRadii(new float[]{cornerRadii,cornerRadii,cornerRadii,cornerRadii,cornerRadii,cornerRadii,cornerRadii,cornerRadii});
        return drawable;
    }

    /**
     * 创建一个自定义圆角半径的渐变形状的GradientDrawable。
     *
     * @param startColor   渐变起始颜色
     * @param endColor     渐变结束颜色
     * @param cornerRadii  圆角半径数组
     * @param orientation  渐变方向
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createCornerRadiiGradient(Context context, int startColor, int endColor,
                                                              float[] cornerRadii,
                                                              GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable(orientation, new int[]{startColor, endColor});
        // The radii are passed through unconverted, so they are pixels.
        drawable.setCornerRadii(cornerRadii);
        return drawable;
    }
    /**
     * 渐变背景带自定义圆角背景
     * @param context 上下文
     * @param colors 渐变颜色数组
     * @param cornerRadii 圆角半径（dp）
     * @param orientation 渐变方向
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createCornerGradientColors(Context context, int[] colors,
                                                                  int cornerRadii,
                                                                  GradientDrawable.Orientation orientation) {
        // The colors array must hold at least two colors.
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        cornerRadii = DensityUtils.dp2px(context, cornerRadii);
        drawable.setCornerRadii(new float[]{cornerRadii,cornerRadii,cornerRadii,cornerRadii,cornerRadii,cornerRadii,cornerRadii,cornerRadii});
        return drawable;
    }

    /**
     * 创建一个带有自定义圆角半径的填充背景。
     *
     * @param solidColor   填充颜色
     * @param cornerRadius 圆角半径数组
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createRadiiSolid(int solidColor, float[] cornerRadius){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);// 设置填充颜色
        // These are pixels, eight values as in setCornerRadii.
        drawable.setCornerRadii(cornerRadius);  // 设置圆角半径
        return drawable;
    }
    /**
     * 创建一个构建器模式类，用于构建GradientDrawable对象。
     */
    public static class ShapeBuilder{
        public Context context;
        /** 颜色列表 */
        public List<Integer> colors = new ArrayList<>();
        /** 圆角半径数组，共8个值，分别对应四个角的水平和垂直半径 */
        public float[] cornerRadii = new float[8];

        @ColorInt
        public int strokeColor = Color.WHITE;

        public int strokeWidth = 0;


        // 默认渐变方向从左到右
        public GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT; // 渐变方向

        /**
         * 构造函数，初始化cornerRadii数组。
         * @param context 上下文
         */
        public ShapeBuilder(Context context) {
            this.context = context;
            // Slot pairs: 0-1 top-left, 2-3 top-right, 4-5 bottom-right, 6-7 bottom-left, each an
            // x and a y radius.
            Arrays.fill(cornerRadii, 0);
        }

        /**
         * 设置颜色数组。
         * @param colors 可变参数，颜色值
         * @return 返回当前ShapeBuilder对象，方便链式调用
         */
        public ShapeBuilder setColors(int... colors){
            // A null array keeps the current colors. An empty call clears them, and build() then
            // throws.
            if (colors != null){
                this.colors.clear();
                for (int c : colors){
                    this.colors.add(c);
                }
            }
            return this;
        }

        /**
         * 设置顶部右侧圆角半径。
         * @param radius 半径值
         * @return 返回当前ShapeBuilder对象，方便链式调用
         */
        public ShapeBuilder setTopRightRadius(float radius){
            // Later setters overwrite earlier ones. setRadius after setTopRightRadius replaces all
            // four corners.
            int dp = DensityUtils.dp2px(context, radius);
            this.cornerRadii[2] = dp;
            this.cornerRadii[3] = dp;
            return this;
        }

        /**
         * 设置顶部左侧圆角半径。
         * @param radius 半径值
         * @return 返回当前ShapeBuilder对象，方便链式调用
         */
        public ShapeBuilder setTopLeftRadius(float radius){
            int dp = DensityUtils.dp2px(context, radius);
            this.cornerRadii[0] = dp;
            this.cornerRadii[1] = dp;
            return this;
        }

        /**
         * 设置所有角的圆角半径。
         * @param radius 半径值
         * @return 返回当前ShapeBuilder对象，方便链式调用
         */
        public ShapeBuilder setRadius(float radius){
            int dp = DensityUtils.dp2px(context, radius);
            Arrays.fill(this.cornerRadii, dp);
            return this;
        }

        /**
         * 设置底部左侧圆角半径。
         * @param radius 半径值
         * @return 返回当前ShapeBuilder对象，方便链式调用
         */
        public ShapeBuilder setBottomLeftRadius(float radius){
            int dp = DensityUtils.dp2px(context, radius);
            this.cornerRadii[6] = dp;
            this.cornerRadii[7] = dp;
            return this;
        }

        /**
         * 设置底部右侧圆角半径。
         * @param radius 半径值
         * @return 返回当前ShapeBuilder对象，方便链式调用
         */
        public ShapeBuilder setBottomRightRadius(float radius){
            int dp = DensityUtils.dp2px(context, radius);
            this.cornerRadii[4] = dp;
            this.cornerRadii[5] = dp;
            return this;
        }

        /**
         * 构建GradientDrawable对象。
         * @return 返回构建好的GradientDrawable对象
         */
        public GradientDrawable build(){
            return createFromBuilder(this);
        }


        public ShapeBuilder setStrokeWidth(float stroke){
            // The width is stored in whole pixels. build() draws a stroke only when the result is
            // above 0.
            this.strokeWidth = DensityUtils.dp2px(context, stroke);
            return this;
        }

        public ShapeBuilder setStrokeColor(int strokeColor){
            this.strokeColor = strokeColor;
            return this;
        }

        public ShapeBuilder setOrientation(GradientDrawable.Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public ShapeBuilder setRadiusPx(float radius){
            // This value is used as-is in pixels, unlike setRadius, which converts from dp.
            Arrays.fill(this.cornerRadii, radius);
            return this;
        }
    }


    /**
     * 创建一个带有圆角的渐变形状的GradientDrawable。
     *
     * @param background    渐变颜色数组
     * @param radiusDp      圆角半径（dp）
     * @param orientation   渐变方向
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createRoundedGradient(Context context,int[] background,
                                                         float radiusDp,
                                                         GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable(orientation, background);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DensityUtils.dp2px(context, radiusDp));
        return drawable;
    }

    /**
     * 创建一个矩形渐变背景的GradientDrawable。
     *
     * @param background 背景颜色数组
     * @param orientation 渐变方向
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createRectGradient(int[] background,
                                                         GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable(orientation, background);
        drawable.setShape(GradientDrawable.RECTANGLE);
        return drawable;
    }

    /**
     * 创建一个带有描边和自定义圆角半径的填充形状的GradientDrawable。
     *
     * @param solidColor    填充颜色
     * @param strokeColor   描边颜色
     * @param strokeDp      描边宽度（dp）
     * @param radiusDp      圆角半径数组
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createStrokedSolidRadii(Context context,int solidColor, int strokeColor, float strokeDp,
                                                    float[] radiusDp){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        drawable.setStroke(DensityUtils.dp2px(context, strokeDp), strokeColor);
        // The radii are used as pixels, without dp conversion. Only the stroke width is converted.
        drawable.setCornerRadii(radiusDp);  // 设置圆角半径
        return drawable;
    }


    /**
     * 创建一个同色描边（1dp）和圆角（2dp）的填充形状的GradientDrawable。
     *
     * @param solidColor    填充及描边颜色
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createDefaultStrokedSolid(Context context, int solidColor){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);  // 设置填充颜色
        // The stroke uses the fill color, so no border shows against the fill.
        drawable.setStroke(DensityUtils.dp2px(context, 1f), solidColor);
        drawable.setCornerRadius(DensityUtils.dp2px(context, 2f));
        return drawable;
    }


    /**
     * 创建一个带有圆角的填充形状的GradientDrawable。
     *
     * @param solidColor    填充颜色
     * @param radiusDp      圆角半径（dp）
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createRoundedSolid(Context context,int solidColor, float radiusDp){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);  // 设置填充颜色
        drawable.setCornerRadius(DensityUtils.dp2px(context, radiusDp));
        return drawable;
    }

    /**
     * 创建一个带有同色描边和圆角的填充形状的GradientDrawable。
     *
     * @param solidColor    填充及描边颜色
     * @param strokeDp      描边宽度（dp）
     * @param radiusDp      圆角半径（dp）
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createStrokedRoundedSolid(Context context,int solidColor, float strokeDp, float radiusDp){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);  // 设置填充颜色
        drawable.setStroke(DensityUtils.dp2px(context, strokeDp), solidColor);
        drawable.setCornerRadius(DensityUtils.dp2px(context, radiusDp));
        return drawable;
    }

    /**
     * 创建一个带有描边和圆角的填充形状的GradientDrawable。
     *
     * @param solidColor    填充颜色
     * @param strokeColor   描边颜色
     * @param strokeDp      描边宽度（dp）
     * @param radiusDp      圆角半径（dp）
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createStrokedRoundedSolidColors(Context context,int solidColor,
                                                                     int strokeColor, float strokeDp, float radiusDp){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);  // 设置填充颜色
        drawable.setStroke(DensityUtils.dp2px(context, strokeDp), strokeColor);
        drawable.setCornerRadius(DensityUtils.dp2px(context, radiusDp));
        return drawable;
    }

    /**
     * 创建一个带有虚线描边和圆角的填充形状的GradientDrawable。
     *
     * @param solidColor    填充颜色
     * @param strokeColor   描边颜色
     * @param strokeDp      描边宽度（dp）
     * @param radiusDp      圆角半径（dp）
     * @param insetLeftDp   虚线段长度（dp）
     * @param insetRightDp  虚线间隔（dp）
     * @return 配置好的GradientDrawable
     */
    public static GradientDrawable createStrokedRoundedSolidInsets(Context context,int solidColor,
                                                                   int strokeColor, float strokeDp, float radiusDp,
                                                                   float insetLeftDp, float insetRightDp){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);  // 设置填充颜色
        // insetLeftDp is passed as the dash length and insetRightDp as the gap between dashes. A
        // dash length of 0 draws a solid line.
        drawable.setStroke(DensityUtils.dp2px(context, strokeDp), strokeColor,
                DensityUtils.dp2px(context, insetLeftDp), DensityUtils.dp2px(context, insetRightDp));
        drawable.setCornerRadius(DensityUtils.dp2px(context, radiusDp));
        return drawable;
    }



    /* ---------------------- 工具方法 ---------------------- */

    /**
     * 设置View背景
     */
    public static void setBackground(View view, Drawable drawable) {
        // 直接调用API 16引入的setBackground方法
        view.setBackground(drawable);
    }
}

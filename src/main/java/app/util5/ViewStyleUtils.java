/*
 * Styles views: parses colour strings, paints horizontal gradient shaders onto text, sizes views
 * through their layout params, and finds a view's position or its hosting activity. The gradient
 * methods set a LinearGradient on the text view's own Paint, where it stays until replaced or
 * cleared. The single-colour paths clear it so that setTextColor shows. setVisible and
 * hiddenHeights work as a pair: hiding records the height that showing restores.
 */
package app.util5;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewStyleUtils {
    public static final String NO_SAVE_STATE_LAYOUT_NAME = "NoSaveStateFrameLayout";

    /**
     * Empty or unparsable input gives 0, which is fully transparent black.
     */
    public static int parseColorOrZero(String colorStr) {
        return parseColorOrDefault(colorStr, 0);
    }

    public static int parseColor(String colorStr) {
        return parseColorOrZero(colorStr);
    }

    /**
     * Color.parseColor accepts "#RRGGBB", "#AARRGGBB" and some colour names; anything it rejects,
     * e.g. "#12", yields the default.
     */
    public static int parseColorOrDefault(String colorStr, int defaultColor) {
        if (TextUtils.isEmpty(colorStr)) {
            return defaultColor;
        }

        int color;
        try {
            color = Color.parseColor(colorStr);
        } catch (Exception e) {
            color = defaultColor;
        }
        return color;
    }

    /**
     * Entries that fail to parse are left out, so the result can be shorter than the input. It is
     * null when the input is empty or nothing parses.
     */
    public static int[] parseColors(String[] colorStrings) {
        if (colorStrings == null || colorStrings.length == 0) {
            return null;
        }
        List<Integer> colorList = new ArrayList<>();
        for (String colorStr : colorStrings) {
            int color = parseColorOrDefault(colorStr, -1);
            if (color != -1) {
                colorList.add(color);
            }
        }

        if (colorList.isEmpty()) {
            return null;
        }

        int[] colors = new int[colorList.size()];
        for (int i = 0; i < colorList.size(); i++) {
            colors[i] = colorList.get(i);
        }
        return colors;
    }

    /**
     * Adds up each view's hit-rect offset, from child upward, until it reaches parent or the
     * activity's decor view. The sum is child's position in parent's coordinates, and the size
     * comes from child's measured width and height. When child is parent, its own hit rect within
     * its parent is returned.
     */
    public static Rect getViewRect(View parent, View child) {

        if (child == null || parent == null) {
            throw new IllegalArgumentException("parent and child can not be null .");
        }

        View nowView = child;
        View rootView = null;
        Context context = child.getContext();

        if (context instanceof Activity) {
            rootView = ((Activity) context).getWindow().getDecorView();
        }

        Rect staticRect = new Rect();
        Rect rect = new Rect();

        if (child == parent) {
            nowView.getHitRect(staticRect);
            return staticRect;
        }

        // 逐级向上累加各层 View 相对父 View 的偏移，直到 parent 或根 View
        while (nowView != rootView && nowView != parent) {
            nowView.getHitRect(rect);

            if (!nowView.getClass().equals(NO_SAVE_STATE_LAYOUT_NAME)) {
                staticRect.left += rect.left;
                staticRect.top += rect.top;
            }

            // A null parent means the chain ended before reaching parent: the view is detached, or
            // parent is not one of its ancestors.
            nowView = ((View) nowView.getParent());

            if (nowView == null) {
                throw new IllegalArgumentException("the view is not showing in the window!");
            }

            // When the next view is a page of a ViewPager, the walk jumps straight to the pager,
            // so the page's own offset inside the pager is not added.
            if (nowView.getParent() != null && nowView.getParent() instanceof ViewPager) {
                nowView = ((View) nowView.getParent());
            }
        }

        staticRect.right = staticRect.left + child.getMeasuredWidth();
        staticRect.bottom = staticRect.top + child.getMeasuredHeight();

        return staticRect;
    }

    public static boolean isValidColor(String colorString) {
        if (TextUtils.isEmpty(colorString)) {
            return false;
        }

        // A leading '#' is required, so names such as "red", which parseColor would accept, are
        // rejected.
        if (colorString.charAt(0) != '#') {
            return false;
        }

        try {
            Color.parseColor(colorString);
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * 获取context对应的activity
     *
     * @param context
     * @return
     */
    @Nullable
    public static Activity getActivity(@Nullable Context context) {

        if (context == null) {
            return null;
        }

        // Walks down through ContextWrapper base contexts, e.g. a ContextThemeWrapper around an
        // activity. An application context or a service context ends in null.
        if (context instanceof Activity) {
            return (Activity) context;
        }

        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;

    }

    /**
     * 设置EditText的文字的渐变色
     *
     * @param editText
     * @param shaderColors 渐变色数组
     */
    public static void setEditTextGradient(EditText editText, int[] shaderColors) {

        if (editText == null || TextUtils.isEmpty(editText.getText()) || editText.getPaint() == null || shaderColors == null || shaderColors.length < 2) {
            return;
        }

        String text = editText.getText().toString();
        Paint paint = editText.getPaint();
        // The gradient runs horizontally over the width of the text at this moment. Null positions
        // spread the colours evenly, and CLAMP holds the end colours past that width. Text edited
        // later keeps this width.
        LinearGradient mLinearGradient = new LinearGradient(0, paint.getTextSize() / 2, paint.measureText(text), paint.getTextSize() / 2, shaderColors, null, Shader.TileMode.CLAMP);
        editText.getPaint().setShader(mLinearGradient);
        editText.requestLayout();

    }

    /**
     * 设置TextView的文字的渐变色（两种颜色）
     *
     * @param textView
     * @param startColor
     * @param endColor
     */
    public static void setTextGradient(TextView textView, int startColor, int endColor) {
        if (textView == null || TextUtils.isEmpty(textView.getText()) || textView.getPaint() == null) {
            return;
        }

        String text = textView.getText().toString();
        Paint paint = textView.getPaint();
        LinearGradient mLinearGradient = new LinearGradient(0, paint.getTextSize() / 2, paint.measureText(text), paint.getTextSize() / 2, startColor, endColor, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(mLinearGradient);

        textView.invalidate();
    }


    /**
     * 设置textview渐变色
     *
     * @param textView
     * @param textColorLinkStart
     * @param textColorLinkCenter
     * @param textColorLinkEnd
     * @param location
     */
    public static void setTextGradientWithPositions(TextView textView, int textColorLinkStart, int textColorLinkCenter, int textColorLinkEnd, float[] location) {
        if (textView == null || TextUtils.isEmpty(textView.getText())) {
            return;
        }

        String text = textView.getText().toString();

        Paint paint = textView.getPaint();
        float textLength = paint.measureText(text);
        // When location is not null it must hold one position per colour, three here, each from 0
        // to 1; null spreads the colours evenly.
        LinearGradient lg = new LinearGradient(0, 0, textLength, 0,
                new int[]{textColorLinkStart, textColorLinkCenter, textColorLinkEnd}, location, Shader.TileMode.CLAMP);
        paint.setShader(lg);
        textView.invalidate();
    }


    /**
     * 设置textview渐变色
     *
     * @param textView
     * @param colors
     */
    public static void setTextGradientColors(TextView textView, int colors[]) {
        if (textView == null || TextUtils.isEmpty(textView.getText()) || textView.getPaint() == null) {
            return;
        }


        if (colors == null) {
            return;
        }

        // Fewer than two colours cannot make a gradient, so the shader is cleared and the first
        // colour is applied as a plain text colour.
        if (colors.length < 2) {
            Paint paint = textView.getPaint();
            if (paint != null) {
                paint.setShader(null);
            }
            textView.setTextColor(colors[0]);
            return;
        }


        CharSequence text = textView.getText();
        Paint paint = textView.getPaint();
        LinearGradient mLinearGradient = new LinearGradient(0, paint.getTextSize() / 2, paint.measureText(text, 0, text.length()), paint.getTextSize() / 2, colors, null, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(mLinearGradient);

        textView.invalidate();
    }

    /**
     * Returns false only when no strings are given. A string that fails to parse is caught before
     * anything is changed, and the method still returns true.
     */
    public static boolean setTextGradientFromStrings(TextView textView, String[] colorStrings) {

        if (colorStrings == null || colorStrings.length <= 0) {
            return false;
        }

        try {

            // 一个颜色的时候会crash
            int[] colors = new int[colorStrings.length];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = Color.parseColor(colorStrings[i]);
            }

            if (colors.length < 2) {
                Paint paint = textView.getPaint();
                if (paint != null) {
                    paint.setShader(null);
                }
                textView.setTextColor(colors[0]);
                return true;
            }

            ViewStyleUtils.setTextGradientColors(textView, colors);
        } catch (Exception e) {
            // 颜色解析失败
            e.printStackTrace();
        }

        return true;
    }

    public static void setTextGradientWidth(TextView textView, int width, int[] shaderColors) {

        if (textView == null
                || (TextUtils.isEmpty(textView.getText()) && TextUtils.isEmpty(textView.getHint()))
                || textView.getPaint() == null
                || textView.getVisibility() == View.GONE) {
            return;
        }

        if (shaderColors == null || shaderColors.length == 0) {
            return;
        }

        // Two equal leading colours are handled like a single colour, so no shader is set.
        if (shaderColors.length < 2 || (shaderColors.length >= 2 && shaderColors[0] == shaderColors[1])) {
            Paint paint = textView.getPaint();
            if (paint != null) {
                paint.setShader(null);
            }
            textView.setTextColor(shaderColors[0]);
            return;
        }


        Paint paint = textView.getPaint();
        // The gradient spans the given width rather than the measured text, so it also covers a
        // view that shows only its hint; the shadow is cleared afterwards.
        LinearGradient mLinearGradient = new LinearGradient(0, paint.getTextSize() / 2, width, paint.getTextSize() / 2, shaderColors, null, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(mLinearGradient);

        textView.setShadowLayer(0, 0, 0, 0);

    }

    /**
     * 设置View的高度
     *
     * @param view
     * @param height
     */
    public static void setViewHeight(View view, int height) {

        // A view that is not yet attached has no params, so a WRAP_CONTENT pair is created to
        // carry the new height.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);

    }


    /**
     * Alpha is dropped and each channel is padded to two lowercase hex digits: Color.rgb(255, 8,
     * 0) gives "0xff0800".
     */
    public static String colorToHex(int color) {

        StringBuffer sbuffer = new StringBuffer();

        String Rstr = Integer.toHexString(Color.red(color));
        String Gstr = Integer.toHexString(Color.green(color));
        String Bstr = Integer.toHexString(Color.blue(color));

        if (Rstr.length() == 1) {
            Rstr = "0" + Rstr;
        }

        if (Gstr.length() == 1) {
            Gstr = "0" + Gstr;
        }

        if (Bstr.length() == 1) {
            Bstr = "0" + Bstr;
        }

        return sbuffer.append("0x").append(Rstr).append(Gstr).append(Bstr).toString();

    }

    /**
     * 设置 View 的宽度
     *
     * @param view
     * @param width
     */
    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        layoutParams.width = width;
        view.setLayoutParams(layoutParams);

    }

    /**
     * Heights of the views that setVisible hid, given back when they are shown again.
     */
    private static final Map<View, Integer> hiddenHeights = new WeakHashMap<>();

    /**
     * Shows or hides a view, list rows included: a hidden view is GONE with no height, so it takes
     * no room in a RecyclerView either; shown again, it gets its height back.
     */
    public static void setVisible(View view, boolean visible) {
        if (visible) {
            // Removing the entry means a stored height is restored only once. The map has weak
            // keys, so a hidden view can still be garbage collected without being removed here.
            Integer height = hiddenHeights.remove(view);
            if (height != null) {
                setViewHeight(view, height);
            }
            view.setVisibility(View.VISIBLE);
            return;
        }
        // Only a non-zero height is remembered, so hiding a view that is already hidden keeps the
        // first height. WRAP_CONTENT and MATCH_PARENT are negative constants, so they are kept and
        // restored too. A view hidden some other way is shown again at its current height.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null && layoutParams.height != 0) {
            hiddenHeights.put(view, layoutParams.height);
        }
        setViewHeight(view, 0);
        view.setVisibility(View.GONE);
    }

    /**
     * When the view has no params, new ones are built with the requested size.
     */
    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(width, height);
        }
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Does nothing when the view's parent gives it no margins.
     */
    public static void setTopMargin(View view, int topMargin) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.topMargin = topMargin;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * With feedback the view shows the theme's touch ripple over its content; without, none.
     */
    public static void setClickFeedback(View view, boolean enable) {
        if (!enable) {
            view.setForeground(null);
            return;
        }
        // resolveAttribute with resolveRefs set to true gives the drawable's resource id. If the
        // theme lacks the attribute, the current foreground is left unchanged.
        TypedValue value = new TypedValue();
        if (view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
            view.setForeground(ContextCompat.getDrawable(view.getContext(), value.resourceId));
        }
    }

    /**
     * Lays the text view's text out at the given width with its own paint, spacing and padding,
     * e.g. to know its height before it is drawn.
     */
    public static StaticLayout createLayout(TextView textView, int width) {
        CharSequence text = textView.getText();
        // A negative width is clamped to 0. The layout copies the view's line spacing, font
        // padding and max lines.
        return StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), Math.max(width, 0))
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .setMaxLines(textView.getMaxLines())
                .build();
    }

    /**
     * The owner must also keep view models (an activity or a fragment).
     */
    public static ViewModelProvider getViewModelProvider(LifecycleOwner owner) {
        // An owner that is not also a ViewModelStoreOwner makes the cast throw ClassCastException.
        return new ViewModelProvider((ViewModelStoreOwner) owner);
    }

    /**
     * Gives the icon beside a text the text's current colour.
     */
    public static void syncIconWithText(TextView textView, ImageView icon) {
        // Copies the colour for the text's current state once; later state or colour changes are
        // not followed.
        icon.setColorFilter(textView.getCurrentTextColor());
    }

}

/*
 * Builds a tooltip bubble by inflating a layout that holds a text view and an
 * InvertedTriangleView, then filling the text and placing the triangle from XML attributes. Every
 * constructor runs initView once: it reads the attributes into triangleSite and tipsText, sets the
 * text, and asks layoutTriangle for the triangle's position and color. Both fields are read only
 * during that call, so assigning them later changes nothing on screen.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;

import app.util5.DisplayUtils;

public class CustomBubbleView extends FrameLayout {

    /**
     * Accepted values are "left", "right" and "center"; any other value leaves the triangle with
     * the rules and colors its layout already gives it.
     */
    public String triangleSite = "left";
    public String tipsText = "";

    public CustomBubbleView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public CustomBubbleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CustomBubbleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public CustomBubbleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout's children to this FrameLayout, so the
        // lookups below search them.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_custom_bubble_view, this);
        InvertedTriangleView triangleView = inflate.findViewById(R.id.triangle_view);
        TextView textView = inflate.findViewById(R.id.text_layout);
        if (attrs != null) {
            // 获取自定义属性
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomBubbleView);
            // getString gives null when the attribute is absent, so the "left" default is
            // kept in that case.
            triangleSite = typedArray.hasValue(R.styleable.CustomBubbleView_triangleViewSite) ? typedArray.getString(R.styleable.CustomBubbleView_triangleViewSite) : triangleSite;
            // When attributes are given but tipsContent is absent, getString yields null and the
            // text view shows no text.
            tipsText = typedArray.getString(R.styleable.CustomBubbleView_tipsContent);
            // 回收TypedArray资源
            typedArray.recycle();
        }
        textView.setText(tipsText);
        RelativeLayout.LayoutParams layoutParams = layoutTriangle(triangleView);
        triangleView.setLayoutParams(layoutParams);
    }

    public final RelativeLayout.LayoutParams layoutTriangle(InvertedTriangleView triangleView) {
        // The cast requires the triangle's parent in the inflated layout to be a RelativeLayout,
        // where the rules added below take effect.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) triangleView.getLayoutParams();
        // Left and right each align the triangle's matching edge with the text view and add a 10
        // dp margin on that side; every branch passes the same color twice, so the fill is solid.
        // "center" centers it horizontally with no margin.
        if ("left".equals(triangleSite)) {
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.text_layout);
            layoutParams.leftMargin = DisplayUtils.dpToPx(MddApplication.app, 10.0F);
            triangleView.setGradientColors(Color.parseColor("#ffffbc76"), Color.parseColor("#ffffbc76"));
        } else if ("right".equals(triangleSite)) {
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.text_layout);
            triangleView.setGradientColors(Color.parseColor("#ffff3553"), Color.parseColor("#ffff3553"));
            layoutParams.rightMargin = DisplayUtils.dpToPx(MddApplication.app, 10.0F);
        } else if ("center".equals(triangleSite)) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.text_layout);
            triangleView.setGradientColors(Color.parseColor("#FF7B5E"), Color.parseColor("#FF7B5E"));
        }
        return layoutParams;
    }
}

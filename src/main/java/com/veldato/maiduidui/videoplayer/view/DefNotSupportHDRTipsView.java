/*
 * A black overlay with one centred white line of text saying the device does not support the
 * chosen resolution. initView builds the text in code during construction. show and hide switch
 * the view between VISIBLE and GONE, and isTipsShown reports whether it is VISIBLE.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.jetbrains.annotations.Nullable;

/**
 * 分辨率不支持HDR时的提示视图
 */
public final class DefNotSupportHDRTipsView extends FrameLayout {
    public DefNotSupportHDRTipsView(@Nullable Context context) {
        super(context);
        initView();
    }

    public DefNotSupportHDRTipsView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DefNotSupportHDRTipsView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        setBackgroundColor(Color.BLACK);
        TextView textView = new TextView(getContext());
        textView.setText("当前设备不支持该分辨率");
        textView.setTextColor(Color.WHITE);
        // Wrap-content text with centre gravity keeps the message in the middle of the overlay at
        // any overlay size.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(textView,params);
    }

    /**
     * tips是否显示
     * @return true 显示
     */
    public final boolean isTipsShown(){
        return getVisibility() == VISIBLE;
    }

    public final void show(){
        setVisibility(VISIBLE);
    }

    public final void hide(){
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space, and isTipsShown
        // then returns false.
        setVisibility(GONE);
    }
}

/*
 * A follow button: a FrameLayout that inflates a layout holding one TextView and restyles it with
 * text, a white text color and a rounded background for the follow, followed or common-follow
 * state. Every constructor runs initView, which starts the button with the #ffc400 background that
 * the follow state uses.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;

import app.util5.DrawableUtils;

/**
 * 关注按钮
 */

public class MyFollowButton extends FrameLayout {

    public TextView followButton;
    public MyFollowButton(Context context) {
        super(context);
        initView(context);
    }

    public MyFollowButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyFollowButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public final void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_my_follow_button, this);
        followButton= findViewById(R.id.follow_button);
        DrawableUtils.applyBackground(followButton, DrawableUtils.strokedRoundedColored(getContext(),Color.parseColor("#ffc400"), -1,0.0F,20.0F));
    }

    /**
     * 关注 or 取关
     */
    public void setFollowView( boolean isSelf){
        // true shows the followed text on a #c5cad2 background; false restores the same follow
        // look that initView sets.
        if (isSelf){
            followButton.setText(R.string.followed);
            followButton.setTextColor(Color.parseColor("#ffffff"));
            DrawableUtils.applyBackground(followButton, DrawableUtils.strokedRoundedColored(getContext(),Color.parseColor("#c5cad2"), -1,0.0F,20.0F));
        } else {
            followButton.setText(R.string.follow);
            followButton.setTextColor(Color.parseColor("#ffffff"));
            DrawableUtils.applyBackground(followButton, DrawableUtils.strokedRoundedColored(getContext(),Color.parseColor("#ffc400"), -1,0.0F,20.0F));

        }
    }

    public void setCommonFollowView(boolean isCommon){
        // Only the true case changes anything; false leaves the button's current text and
        // background as they are. The common-follow text is a literal string rather than a string
        // resource.
        if (isCommon) {
            followButton.setText("共同关注");
            followButton.setTextColor(Color.parseColor("#ffffff"));
            DrawableUtils.applyBackground(followButton, DrawableUtils.strokedRoundedColored(getContext(),Color.parseColor("#c5cad2"), -1,0.0F,20.0F));

        }
    }
}

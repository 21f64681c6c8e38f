/*
 * A compact follow button that inflates its own layout into itself, sizes the inner container and
 * keeps references to its icon and text. Every constructor runs initView, so both fields are set
 * before either state setter is called.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;

import app.util5.DisplayUtils;

public class PeopleFollowButton extends LinearLayout {

    public ImageView followIcon;
    public TextView followText;

    public PeopleFollowButton(Context context) {
        super(context);
        initView(context);
    }

    public PeopleFollowButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PeopleFollowButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView (Context context){
        // Attaching to this makes the inflated views children of the button, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_people_follow_button,this,true);

        LinearLayout layout_follow = findViewById(R.id.layout_follow);
        layout_follow.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams layoutParams = layout_follow.getLayoutParams();
        // The inner container is fixed at 56 by 28 dp, converted to pixels for this screen.
        layoutParams.width = DisplayUtils.dpToPx(getContext(),56.0F);
        layoutParams.height = DisplayUtils.dpToPx(getContext(),28.0F);
        // Changing the params object has no effect until it is set back on the view.
        layout_follow.setLayoutParams(layoutParams);

        this.setGravity(Gravity.CENTER);
        followIcon = findViewById(R.id.icon_follow);
        followText = findViewById(R.id.follow_button);
    }
    /*
     设置关注状态
     */
    public void setFollowView(boolean followState){
        // True shows only the text and false shows only the icon.
        if (followState){
            followIcon.setVisibility(GONE);
            followText.setVisibility(VISIBLE);
            followText.setTextColor(Color.parseColor("#E7EBEF"));
        }else {
            followIcon.setVisibility(VISIBLE);
            followText.setVisibility(GONE);
        }
    }

    /**
     * Works like setFollowView but uses a different text color. Neither method resets the color in
     * its false branch.
     */
    public void setTopFollowView(boolean followState){
        if (followState){
            followIcon.setVisibility(GONE);
            followText.setVisibility(VISIBLE);
            followText.setTextColor(Color.parseColor("#888C92"));
        }else {
            followIcon.setVisibility(VISIBLE);
            followText.setVisibility(GONE);
        }
    }
}

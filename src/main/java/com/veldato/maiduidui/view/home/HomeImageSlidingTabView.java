/*
 * Builds a tab cell in code: a hidden background image, a centred single-line title, and a hidden
 * message badge. Each child gets a resource id so other code can look it up. Both constructors run
 * initViews once.
 */
package com.veldato.maiduidui.view.home;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.tablayout.widget.MsgView;

import app.util5.DisplayUtils;

import org.jetbrains.annotations.NotNull;

public final class HomeImageSlidingTabView extends RelativeLayout {
    /**
     * Adds three new children on every call, so calling it again would add duplicates sharing the
     * same ids.
     */
    public final void initViews() {
        /* 超出边界的子视图不裁剪 */
        this.setClipChildren(false);
        this.setClipToPadding(false);

        // Added first, so it draws beneath the title; it stays GONE until some caller shows it.
        ImageView bg = new ImageView(this.getContext());
        bg.setId(R.id.iv_tab_bg);
        bg.setAdjustViewBounds(true);
        bg.setVisibility(View.GONE);
        // Fills the parent height minus an 8 dp bottom margin and is centred horizontally;
        // adjustViewBounds lets its width follow the image's aspect ratio.
        LayoutParams tabBg = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabBg.addRule(CENTER_HORIZONTAL);
        tabBg.bottomMargin = DisplayUtils.dpToPxCompat(this.getContext(), 8F);
        this.addView(bg, tabBg);
        TextView tabTitle = new TextView(this.getContext());
        tabTitle.setId(R.id.tv_tab_title);
        tabTitle.setGravity(Gravity.CENTER);
        tabTitle.setSingleLine(true);
        LayoutParams tabBgParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tabBgParam.addRule(CENTER_IN_PARENT);
        this.addView(tabTitle, tabBgParam);
        // The badge gets no placement rules, so RelativeLayout puts it at the top-left until a
        // caller moves it; it is added last and therefore draws over the title.
        MsgView tvMsgTip = new MsgView(this.getContext());
        tvMsgTip.setId(R.id.rtv_msg_tip);
        tvMsgTip.setTextColor(Color.WHITE);
        tvMsgTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.5F);
        tvMsgTip.setGravity(Gravity.CENTER);
        tvMsgTip.setVisibility(View.GONE);
        tvMsgTip.setBackgroundColor(Color.parseColor("#FD481F"));
        tvMsgTip.setIsRadiusHalfHeight(true);
        tvMsgTip.setStrokeColor(Color.WHITE);
        tvMsgTip.setStrokeWidth(DisplayUtils.dpToPxCompat(tvMsgTip.getContext(), 1F));
        LayoutParams tabParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.addView(tvMsgTip, tabParam);
    }

    public HomeImageSlidingTabView(@NotNull Context context) {
        super(context);
        this.initViews();
    }

    public HomeImageSlidingTabView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }
}

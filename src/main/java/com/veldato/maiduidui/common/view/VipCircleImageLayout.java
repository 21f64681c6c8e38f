/*
 * Inflates a layout into this frame and keeps references to a logo image, a head background image
 * and a vip badge image, exposed through public fields and getters. The logo is kept square at
 * 10/14 of a side length, either passed in or taken from the view's new width whenever its size
 * changes. Badge margins are given in dp and converted to pixels.
 */
package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.veldato.maiduidui.common.R;

import app.util5.DisplayUtils;

/**
 * 加载圆形展示图片用的layout,包括头像,vip标识
 */
public class VipCircleImageLayout extends FrameLayout {
    public ImageView logo;
    public ImageView topHeadBg;
    public ImageView vipPeople;
    public Context context;

    public void setVipMdd(boolean vipMdd) {
    }

    @Deprecated
    public void setVodVip(boolean vodVip) {
    }

    public void setVipTopic(boolean vipTopic) {
    }

    public VipCircleImageLayout(Context context) {
        super(context);
        initViews(context, null);
    }

    public VipCircleImageLayout(Context context,
                                AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public VipCircleImageLayout(Context context,
                                AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }


    /**
     * Example: logoLength 140 gives a 100x100 logo; the int cast truncates, so 50 gives 35.
     */
    public void layoutLogoAndVipBadge(int logoLength) {
        ViewGroup.LayoutParams logoLayoutParams = logo.getLayoutParams();
        int length = (int) (logoLength * 1.0 * 10 / 14);
        logoLayoutParams.width = logoLayoutParams.height = length;
        logo.setLayoutParams(logoLayoutParams);

        // The cast needs the badge's params to be FrameLayout.LayoutParams, which holds when the
        // badge sits directly in a FrameLayout; each margin is 2dp.
        LayoutParams vipParams = (LayoutParams) vipPeople.getLayoutParams();
        vipParams.rightMargin = DisplayUtils.dpToPx(context, 2.0F);
        vipParams.bottomMargin = DisplayUtils.dpToPx(context, 2.0F);
    }

    /**
     * Same cast requirement; sets 7dp margins and reapplies the params so that layout picks them
     * up.
     */
    public void setVipBadgeMargins() {
        LayoutParams params = (LayoutParams) vipPeople.getLayoutParams();
        params.bottomMargin = DisplayUtils.dpToPx(context, 7.0F);
        params.rightMargin = DisplayUtils.dpToPx(context, 7.0F);
        vipPeople.setLayoutParams(params);
    }

    public void setLogoSize(int logoLength) {
        ViewGroup.LayoutParams logoLayoutParams = logo.getLayoutParams();
        int length = (int) (logoLength * 1.0 * 10 / 14);
        logoLayoutParams.width = logoLayoutParams.height = length;
        logo.setLayoutParams(logoLayoutParams);
    }

    /**
     * Inflation attaches the layout to this view as root, so the three lookups search the inflated
     * children.
     */
    public final void initViews(Context context,
                                AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context)
                .inflate(R.layout.view_vip_logo, this);
        logo = findViewById(R.id.vip_user_logo);
        topHeadBg = findViewById(R.id.img_top_head_bg);
        vipPeople = findViewById(R.id.ic_vip_people);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Guards against a size change arriving before initViews has found the logo.
        if (logo == null) return;
        ViewGroup.LayoutParams logoLayoutParams = logo.getLayoutParams();
        // Uses only the new width, e.g. 70 px wide gives a 50 px logo whatever the height.
        int length = (int) (w * 1.0 * 10 / 14);
        logoLayoutParams.width = logoLayoutParams.height = length;
        logo.setLayoutParams(logoLayoutParams);

    }


    public ImageView getIcVipPeople() {
        return vipPeople;
    }

    public ImageView getImgTopHeadBg() {
        return topHeadBg;
    }

    public ImageView getLogo() {
        return logo;
    }
}

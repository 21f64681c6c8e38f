/*
 * Pad variant of the VIP card strip: it gives the base layout class a pad item layout, fixed item
 * sizes and margins, and width rules per card. The base class reads these getters, calls
 * onBindCard for each card and adjustCardWidth per card index. onLayoutSizeChanged recomputes the
 * shared itemWidth and relays out the current goodsCount. init fixes the scroll row's height to
 * the same item height.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.veldato.maiduidui.R;

import app.util5.DisplayUtils;

public class VipCardPadLayoutView extends VipCardLayoutView {
    public View scrollGoodsView;

    public VipCardPadLayoutView(Context context) {
        super(context);
    }

    public VipCardPadLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipCardPadLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getGoodItemLayoutId() {
        return R.layout.layout_select_goods_item_for_pad;
    }

    @Override
    public int getFirstMarginLeftSize() {
        return 24;
    }

    @Override
    public int getLastMarginRightSize() {
        return 24;
    }

    @Override
    public int getItemDefH() {
        // Used as dp through dpToPx: init sizes the scroll row to it, and onBindCard gives each
        // card's content 8 dp less, 166 dp.
        return 174;
    }

    @Override
    public int getItemDefW() {
        return 150;
    }

    @Override
    public void onBindCard(VipCardView card) {
        super.onBindCard(card);
        card.setContentHeight(DisplayUtils.dpToPx(getContext(), getItemDefH() - 8));
    }

    @Override
    public int adjustCardWidth(int index, int defaultWidth, boolean isYearCard) {
        if (isYearCard) {
            // Year cards span two default widths, 300 dp. Cards at index 0 to 2 get exactly 150
            // dp, and later cards keep the width the base class computed.
            return DisplayUtils.dpToPx(context, getItemDefW()) * 2;
        }
        if (index <= 2) {
            return DisplayUtils.dpToPx(context, getItemDefW());
        }
        return defaultWidth;
    }

    @Override
    public void onLayoutSizeChanged(int w, int h, int oldW, int oldH) {
        // Three columns across the width minus 28 dp, and integer division drops the remainder;
        // e.g. w = 1000 px at density 2 gives (1000 - 56) / 3 = 314 px.
        itemWidth = (w - DisplayUtils.dpToPx(context, 28)) / 3;
        int itemMargin = DisplayUtils.dpToPx(context, 6);
        // Deferred with post, so relayout runs from the message queue after this size callback
        // returns, using goodsCount as it is then. The empty-state layout is hidden once there are
        // goods.
        post(new Runnable() {
            @Override
            public void run() {
                relayoutCards(goodsCount);
                if (goodsCount != 0) {
                    noneVipLayout.setVisibility(GONE);
                }
            }
        });
    }

    @Override
    public void init(Context context) {
        super.init(context);
        scrollGoodsView = findViewById(R.id.layout_scroll_goods);
        ViewGroup.LayoutParams params = scrollGoodsView.getLayoutParams();
        // On pad the empty-state layout is drawn with a transparent background and no corner
        // radius or shadow.
        noneVipLayout.setBackgroundColor(Color.TRANSPARENT);
        noneVipLayout.setRadiusAndShadow(0,0, 0f);
        params.height = DisplayUtils.dpToPx(context, getItemDefH());
        scrollGoodsView.setLayoutParams(params);
    }
}

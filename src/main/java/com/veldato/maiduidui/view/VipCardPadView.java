/*
 * Pad-styled VIP card: it inflates a pad layout, uses its own selected and unselected backgrounds,
 * paints the title with a diagonal gradient and puts the price view in pad style. Its selection
 * styling replaces the base year-card or normal styling. refreshPriceState does nothing here, so
 * binding and price rolls never toggle countdown or discount views.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.MddGoodsModel;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

public class VipCardPadView extends VipCardView {
    public VipCardPadView(Context context) {
        super(context);
    }

    public VipCardPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipCardPadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pay_vip_card_for_pad;
    }

    @Override
    public void setSelectedState(boolean selected) {
        if (selected) {
            // Selected uses a drawable resource. Unselected builds a new rounded solid fill with 4
            // dp corners on every call.
            contentView.setBackgroundResource(R.drawable.bg_vip_card_select_for_pad);
        } else {
            DrawableUtils.applyBackground(contentView, DrawableUtils.roundedSolid(getContext(), Color.parseColor("#14FFFFFF"), DisplayUtils.dpToPx(getContext(), 4f)));
        }
    }

    @Override
    public void initView(Context context) {
        // Runs from the base constructor. super.initView inflates getLayoutId, so the pad layout's
        // views exist before the lines below.
        super.initView(context);
        // titleView is then cast, so the pad layout's tvGoodsTitle must be a
        // MddLinearGradientTextView or this throws ClassCastException.
        goodsPriceView.setPadStyle(true);
        ((MddLinearGradientTextView) titleView).setCreateLinearGradientListener(new MddLinearGradientTextView.GradientCreator() {
            @Override
            public LinearGradient createLinearGradient(int viewWidth, int viewHeight, int cornerRadius, int extra) {
                // The gradient runs from the view's top-left to its bottom-right corner, with
                // colour stops at 0, 80% and 100%, and edge colours clamped beyond.
                return new LinearGradient(0, 0, viewWidth, viewHeight,
                        new int[]{0xFFF7E2BC, 0xFFDBB57A, 0xFFD8B173},
                        new float[]{0f,0.8f,1f},
                        Shader.TileMode.CLAMP);
            }
        });
    }

    /**
     * 重写不需要刷新价格状态
     */
    @Override
    public void refreshPriceState(){

    }

    @Override
    public void bindGoods(MddGoodsModel goodsModel) {
        super.bindGoods(goodsModel);
        titleView.setText(goodsModel.getGoodsName());
    }
}

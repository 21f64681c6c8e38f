/*
 * Tablet variant of a subscription item view. It overrides init to inflate its own layout, find
 * and style its views, and hook the close button. setSubscribeInfo and setVipEffectEndTime fill
 * those views and keep their inputs in the fields ending in 2. The close button and
 * getNextGoodsUuid read the stored model back. The setters dereference views found in init, so
 * init must have run first or they throw NullPointerException.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.PayChannelModel;
import com.veldato.maiduidui.http.model.VipSubscribeInfoItemModel;

import app.util5.DateUtils2;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

public class VipSubscribeItemPadView extends VipSubscribeItemView{

    //取消订阅按钮
    public TextView closeSubButton2;
    //有效时间至
    public TextView vipTimeLimitView2;
    //签约方式
    public TextView payNameView2;
    //下次扣费时间（额外文本）
    public TextView nextPayTimeView2;
    //下次扣费价格
    public TextView nextPayPriceView2;
    //下次扣费描述
    public TextView payDescView2;

    public View subscribeInfoLayout;//订阅信息布局
    public MddLinearGradientTextView subscribeTitleView;//订阅服务标题
    //会员有效期结束时间
    public String vipEffectEndTime2;
    //当前订阅信息
    public VipSubscribeInfoItemModel subscribeInfo2;



    public VipSubscribeItemPadView(@NonNull Context context) {
        super(context);
    }

    public VipSubscribeItemPadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VipSubscribeItemPadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_vip_subscribe_pad_item, this);

        closeSubButton2 = findViewById(R.id.close_sub_button);
        closeSubButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (callback != null) {
                    // Passes the model last given to setSubscribeInfo, or null if none was set
                    // yet.
                    callback.onItemClose(subscribeInfo2);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        subscribeInfoLayout = findViewById(R.id.layout_subscribe_info);
        subscribeTitleView = findViewById(R.id.text_subscribe_title);
        vipTimeLimitView2 = findViewById(R.id.vip_time_limit_view);
        payNameView2 = findViewById(R.id.pay_name_view);
        nextPayTimeView2 = findViewById(R.id.next_pay_time_view);
        nextPayPriceView2 = findViewById(R.id.next_pay_price_view);
        payDescView2 = findViewById(R.id.pay_desc_view);
        //设置标题的渐变色
        subscribeTitleView.setCreateLinearGradientListener(new MddLinearGradientTextView.GradientCreator() {
            @Override
            public LinearGradient createLinearGradient(int realWidth, int realHeight, int textWidth, int textHeight) {
                // The gradient runs diagonally from the top-left corner to the view's real width
                // and height. It has three colour stops at 0, 0.8 and 1, and CLAMP repeats the end
                // colours beyond them.
                return new LinearGradient(
                        0, 0, realWidth, realHeight,
                        new int[]{0xfff7e2bc, 0xffdbb57a, 0xffd8b173},
                        new float[]{0, 0.8f, 1.0f},
                        Shader.TileMode.CLAMP);
            }
        });
        //设置背景
        DrawableUtils.applyBackground(subscribeInfoLayout, DrawableUtils.roundedSolid(getContext(),
                Color.parseColor("#14ffffff"), DisplayUtils.dpToPx(getContext(),4.0f)));
        // The info block gets a translucent fill with 4dp corners. The close button gets a darker
        // translucent fill with a 20dp radius, which rounds it into a pill.
        DrawableUtils.applyBackground(closeSubButton2, DrawableUtils.roundedSolid(getContext(),
                Color.parseColor("#3f000000"), DisplayUtils.dpToPx(getContext(),20.0f)));
    }

    @Override
    public void setSubscribeInfo(VipSubscribeInfoItemModel itemModel) {
        // Stores the model for the close callback and getNextGoodsUuid. The expiry line is left to
        // setVipEffectEndTime.
        subscribeInfo2 = itemModel;

        //下次扣费时间（额外文本）
        nextPayTimeView2.setText(DateUtils2.formatDotDate(itemModel.getEndTimestamp()) + "(" + itemModel.getNextGoodsName() + ")");
        //下次扣费价格
        nextPayPriceView2.setText(itemModel.getNextGoodsPrice() + "元");

        //扣费描述
        PayChannelModel payChannelModel = itemModel.getPayChannel();
        if (payChannelModel != null) {
            int payType = payChannelModel.getPayType();
            // Only pay types 0 and 10 set a description; any other type leaves the previous text
            // in place. A null channel leaves both the description and the channel name unchanged.
            if (payType == 0) {
                payDescView2.setText("*微信支付将优先从签约时所选的扣费方式扣除，失败后从微信支付的其他扣费方式中扣除*");
            } else if (payType == 10) {
                payDescView2.setText("*每次由苹果公司扣费，扣费成功后，会员有效期增加" + itemModel.getNextGoodsResult() + "，但有效期到账可能会有延迟，如有问题可联系客服*");
            }
            //签约方式
            payNameView2.setText(payChannelModel.getChannelName());
        }
    }

    //设置结束时间
    @Override
    public void setVipEffectEndTime(String vEndTime) {
        vipEffectEndTime2 = vEndTime;
        // Stores the value as given and shows it after a fixed prefix, with no date formatting.
        vipTimeLimitView2.setText("有效时间至 " + vEndTime);
    }

    @Override
    public String getNextGoodsUuid() {
        // Returns an empty string when no model has been set.
        return subscribeInfo2 == null ? "" : subscribeInfo2.getNextGoodsUuid();
    }
}

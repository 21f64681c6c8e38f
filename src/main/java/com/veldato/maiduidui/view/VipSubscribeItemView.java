/*
 * Shows one VIP auto-renewal subscription as a card inflated into this FrameLayout.
 * setSubscribeInfo binds the next charge date, price, payment channel and reward texts from the
 * model. setVipEffectEndTime fills the validity label. A tap on the close button passes the
 * currently bound model to the registered callback.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.PayChannelModel;
import com.veldato.maiduidui.http.model.VipSubscribeInfoItemModel;

import app.util5.DateUtils2;

public class VipSubscribeItemView extends FrameLayout {

    public TextView closeSubButton;
    public TextView vipTimeLimitView;
    public ImageView payIconView;
    public TextView payNameView;
    public TextView nextPayTimeView;
    public TextView nextPayPriceView;
    public TextView payDescView;
    public TextView renewTipsView;
    public View layoutNextPayReward;
    public TextView nextPayRewardContentView;

    public String vipEffectEndTime;

    /**
     * Null until setSubscribeInfo runs, so a close tap before then hands null to the callback and
     * getNextGoodsUuid returns "".
     */
    public VipSubscribeInfoItemModel subscribeInfo;

    public OnSubscribeItemCallback callback;

    public void setOnVipSubscribeItemCallback(OnSubscribeItemCallback callback){
        this.callback = callback;
    }

    public VipSubscribeItemView(@NonNull Context context) {
        super(context);
        init();
    }

    public VipSubscribeItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VipSubscribeItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the child views below exist before any setter runs; the
     * setters dereference them without null checks.
     */
    public void init(){
        inflate(getContext(), R.layout.layout_vip_subscribe_item,this);

        closeSubButton = findViewById(R.id.close_sub_button);
        // The callback and model are read at click time, so either may be set or replaced after
        // init.
        closeSubButton.setOnClickListener(v -> {
            if(callback!=null){
                callback.onItemClose(subscribeInfo);
            }
        });

        vipTimeLimitView = findViewById(R.id.vip_time_limit_view);
        payIconView = findViewById(R.id.pay_icon_view);
        payNameView = findViewById(R.id.pay_name_view);
        nextPayTimeView = findViewById(R.id.next_pay_time_view);
        nextPayPriceView = findViewById(R.id.next_pay_price_view);
        payDescView = findViewById(R.id.pay_desc_view);
        renewTipsView = findViewById(R.id.text_renew_tips);
        layoutNextPayReward = findViewById(R.id.layout_next_pay_reward);
        nextPayRewardContentView = findViewById(R.id.next_pay_reward_content_view);
    }

    public String getNextGoodsUuid(){
        if(subscribeInfo==null){
            return "";
        }
        return subscribeInfo.getNextGoodsUuid();
    }

    /**
     * info must not be null because it is dereferenced at once; the date line becomes the
     * dot-formatted end timestamp followed by the next goods name in parentheses, and the price
     * gets a 元 suffix.
     */
    public void setSubscribeInfo(VipSubscribeInfoItemModel info){
        this.subscribeInfo = info;

        String nextPayTime = DateUtils2.formatDotDate(info.getEndTimestamp()) + "(" + info.getNextGoodsName() + ")";
        nextPayTimeView.setText(nextPayTime);

        String nextPayPrice = info.getNextGoodsPrice() + "元";
        nextPayPriceView.setText(nextPayPrice);

        PayChannelModel payChannelModel = info.getPayChannel();
        // With no pay channel, the icon, channel name, description, tips and reward row keep
        // whatever state the layout or an earlier call left them in.
        if(payChannelModel!=null){
            // Only pay types 0, 1 and 10 are handled; any other value leaves the icon and
            // description unchanged but still sets the channel name below.
            switch (payChannelModel.getPayType()){
                case 0:
                    payIconView.setImageResource(R.drawable.ic_pay_wx);
                    payDescView.setText("*微信支付将优先从签约时所选的扣费方式扣除，失败后从微信支付的其他扣费方式中扣除*");
                    renewTipsView.setVisibility(GONE);
                    break;
                case 1:
                    payIconView.setImageResource(R.drawable.ic_pay_ali);
                    // The reward row is shown only when a reward name exists, and the tips line
                    // only when a reward description also exists; with no reward name the tips
                    // line is left as it was. This branch is the only one that changes the reward
                    // row's visibility.
                    if(!TextUtils.isEmpty(info.getRenewRewardName())){
                        layoutNextPayReward.setVisibility(VISIBLE);
                        nextPayRewardContentView.setText(info.getRenewRewardName());
                        if(!TextUtils.isEmpty(info.getRenewRewardDescribe())){
                            renewTipsView.setText(info.getRenewRewardDescribe());
                            renewTipsView.setVisibility(VISIBLE);
                        }
                        else{
                            renewTipsView.setVisibility(GONE);
                        }
                    }
                    else{
                        layoutNextPayReward.setVisibility(GONE);
                    }
                    payDescView.setText("*支付宝将优先从签约时所选的扣费方式扣除，失败后从支付宝的其他扣费方式中扣除*");
                    break;
                case 10:
                    payIconView.setImageResource(R.drawable.ic_pay_ios);
                    // The charge description embeds the next goods result, so its text follows the
                    // bound model.
                    payDescView.setText("*每次由苹果公司扣费，扣费成功后，会员有效期增加"
                            + info.getNextGoodsResult()
                            + "，但有效期到账可能会有延迟，如有问题可联系客服*");
                    renewTipsView.setVisibility(GONE);
                    break;
            }
            payNameView.setText(payChannelModel.getChannelName());
        }
    }

    /**
     * The raw string is stored as given and shown after the fixed validity prefix.
     */
    public void setVipEffectEndTime(String endTime){
        this.vipEffectEndTime = endTime;
        vipTimeLimitView.setText("有效时间至 "+endTime);
    }

    public interface OnSubscribeItemCallback{
        void onItemClose(VipSubscribeInfoItemModel info);
    }
}

/*
 * Renders each order in a transaction history list, using one shared row layout. convert sends
 * orders with order type 1 to convertAdditionalGoodsOrder and fills all other orders itself,
 * picking the icon, name panel and effective-time text by category and ticket type. Both paths
 * format the cost the same way, choose the pay-time label by pay channel, hide an empty pay-way
 * panel, and wire a copy button that puts the order uuid on the clipboard. createBaseHolder gives
 * that button its rounded background once per holder.
 */
package com.veldato.maiduidui.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.ClipboardUtils;
import app.util5.DrawableUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.model.OrderModel;

import java.util.List;

public class TransactionRecordAdapter extends BaseAdapter<OrderModel> {

    /**
     * Only the first "金额：" in the string gets an absolute 12dp size (the true argument means dip);
     * the rest keeps the TextView's size. For "总金额：9.9", indexOf returns 1, so the span covers
     * characters 1 to 4.
     */
    private void adjustCostString(TextView costTextView, String costStr) {
        if (costStr != null && !costStr.isEmpty()) {
            String targetChar = "金额：";
            int index = costStr.indexOf(targetChar);

            if (index != -1) {
                SpannableString spannableString = new SpannableString(costStr);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
                // With exclusive-exclusive bounds, text inserted at either edge of the span does
                // not take the smaller size.
                spannableString.setSpan(sizeSpan, index, index + targetChar.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                costTextView.setText(spannableString);
            } else {
                costTextView.setText(costStr);
            }
        } else {
            // A null or empty string clears the text, so a recycled row does not keep an earlier
            // order's amount.
            costTextView.setText("");
        }
    }

    public void convertAdditionalGoodsOrder(BaseHolder holder, OrderModel item) {
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        FrameLayout flNamePanel = (FrameLayout) holder.getView(R.id.flNamePanel);
        FrameLayout flEffectiveTimePanel = (FrameLayout) holder.getView(R.id.flEffectiveTimePanel);
        TextView tvEffectiveTimeTile = (TextView) holder.getView(R.id.tv_effective_time);
        TextView tvPayTimeTitle = (TextView) holder.getView(R.id.tv_pay_time_label);
        TextView tvPayTime = (TextView) holder.getView(R.id.tv_pay_time);
        FrameLayout payWayPanel = (FrameLayout) holder.getView(R.id.flPayWayPanel);
        TextView tvPayWay = (TextView) holder.getView(R.id.tv_pay_way);
        TextView tvCost = (TextView) holder.getView(R.id.tv_cost);
        TextView tvOrderNumber = (TextView) holder.getView(R.id.tv_order_number);
        TextView tvCopyOrderNumber = (TextView) holder.getView(R.id.tv_copy_order_number);

        // For this order type the name panel is always hidden. The normal path shows it only for
        // category 2.
        flNamePanel.setVisibility(View.GONE);

        ((TextView) holder.getView(R.id.tv_effective_time_label)).setText("有效时间");
        ivIcon.setVisibility(View.VISIBLE);
        ivIcon.setImageResource(R.drawable.ic_additional_goods_order);

        //商品名称
        tvName.setText(TextUtils.isEmpty(item.getActivityGoodsName()) ? item.getGoodsName() : item.getActivityGoodsName());
        //价格
        adjustCostString(tvCost, item.getTotalPayPriceStr());
        // Only category 0 shows an effective time here; every other category hides the panel.
        if (item.getCategory() == 0) {
            //有效时间
            tvEffectiveTimeTile.setText(item.getEffectTime());

            String effectBeginDateStr = item.getEffectBeginDateStr();
            String effectEndDateStr = item.getEffectEndDateStr();
            // Visibility depends on the joined begin and end strings, so the panel shows when
            // either part has text, for example begin "" and end "x". The text displayed is
            // getEffectTime(), not these dates.
            String effectDateStr = effectBeginDateStr + effectEndDateStr;
            flEffectiveTimePanel.setVisibility(TextUtils.isEmpty(effectDateStr) ? View.GONE : View.VISIBLE);
        } else {
            flEffectiveTimePanel.setVisibility(View.GONE);
        }
        //支付时间
        int PayChanel = item.getPayChannel();
        String payTimeTitle = "支付时间";
        // The default label is 支付时间. Channels 3, 4 and 5 switch it to 赠送时间 and channel 6 to 兑换时间.
        // convert uses the same mapping in its if-chain, so keep the two in step.
        switch (PayChanel) {
            case 3:
            case 4:
            case 5:
                payTimeTitle = "赠送时间";
                break;
            case 6:
                payTimeTitle = "兑换时间";
                break;
            default:
                break;
        }
        tvPayTimeTitle.setText(payTimeTitle);
        tvPayTime.setText(item.getCostTime());
        //支付方式
        tvPayWay.setText(item.getPayTypeStr());
        // The pay-way panel is hidden when the pay-type string is null or empty.
        payWayPanel.setVisibility(TextUtils.isEmpty(item.getPayTypeStr()) ? View.GONE : View.VISIBLE);
        //订单编号
        tvOrderNumber.setText(item.getUuid());

        // A new listener is made on every bind and captures this item, so the copied uuid always
        // belongs to the order currently shown in the row.
        tvCopyOrderNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // 复制订单编号
                ClipboardUtils.copyText(view.getContext(), item.getUuid());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void createBaseHolder(BaseHolder holder, ViewGroup parent, int viewType) {
        super.createBaseHolder(holder, parent, viewType);
        // The copy button gets a rounded solid background in color def_p1_n5 with corner value 12.
        // This is done once per holder because it does not depend on the order.
        TextView tvName = (TextView) holder.getView(R.id.tv_copy_order_number);

        Drawable drawable = DrawableUtils.roundedSolid(parent.getContext(), parent.getContext().getResources().getColor(R.color.def_p1_n5), 12.0F);
        tvName.setBackground(drawable);
    }

    public TransactionRecordAdapter(List<OrderModel> list) {
        super(list);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_transaction_record;
    }

    @Override
    public void convert(BaseHolder holder, OrderModel item) {
        // Order type 1 is checked before the null check; the item != null guard inside the
        // condition keeps a null item from being dereferenced.
        if (item != null && item.getOrderType() == 1) {
            convertAdditionalGoodsOrder(holder, item);
            return;
        }

        if (item == null) {
            return;
        }
        ImageView video_imageview = (ImageView) holder.getView(R.id.iv_icon);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        FrameLayout flNamePanel = (FrameLayout) holder.getView(R.id.flNamePanel);
        FrameLayout flEffectiveTimePanel = (FrameLayout) holder.getView(R.id.flEffectiveTimePanel);
        TextView tvEffectiveTimeTile = (TextView) holder.getView(R.id.tv_effective_time);
        TextView tvPayTimeTitle = (TextView) holder.getView(R.id.tv_pay_time_label);
        TextView tvPayTime = (TextView) holder.getView(R.id.tv_pay_time);
        FrameLayout payWayPanel = (FrameLayout) holder.getView(R.id.flPayWayPanel);
        TextView tvPayWay = (TextView) holder.getView(R.id.tv_pay_way);
        TextView tvCost = (TextView) holder.getView(R.id.tv_cost);
        TextView tvOrderNumber = (TextView) holder.getView(R.id.tv_order_number);
        TextView tvCopyOrderNumber = (TextView) holder.getView(R.id.tv_copy_order_number);
        TextView tvVodNameLabel = (TextView) holder.getView(R.id.vod_name_label_view);
        TextView tvVodName = (TextView) holder.getView(R.id.vod_name_view);
        TextView tvEffectiveTimeTitle = (TextView) holder.getView(R.id.tv_effective_time_label);

        // The title is reset on every bind because category 2 changes it to 观剧时效 and holders are
        // reused.
        tvEffectiveTimeTitle.setText("有效时间");
        tvName.setText(TextUtils.isEmpty(item.getActivityGoodsName()) ? item.getGoodsName() : item.getActivityGoodsName());
        // The name panel is hidden by default; only category 2 shows it again below.
        flNamePanel.setVisibility(View.GONE);

        // Category 0 and category 1 each get a fixed icon, category 2 shows ticket details, and
        // any other category hides the icon. In category 2, ticket types 1 and 3 show the ticket
        // name under 购买剧包. Type 2 replaces the name with 短剧 and shows the vod name under 购买短剧. Any
        // other type wraps the vod name, so "X" becomes "《X》" under 购买剧集.
        switch (item.getCategory()) {
            case 0:
                video_imageview.setVisibility(View.VISIBLE);
                video_imageview.setImageResource(R.drawable.ic_vod_vip);
                break;
            case 1:
                video_imageview.setVisibility(View.VISIBLE);
                video_imageview.setImageResource(R.drawable.ic_duibi_recharge);
                break;
            case 2:
                video_imageview.setVisibility(View.VISIBLE);

                flNamePanel.setVisibility(View.VISIBLE);
                tvEffectiveTimeTitle.setText("观剧时效");

                if (item.getTicketType() == 1) {
                    video_imageview.setImageResource(R.drawable.icon_trade_vod);
                    tvVodNameLabel.setText("购买剧包");
                    tvVodName.setText(item.getTicketName());
                } else if (item.getTicketType() == 2) {
                    tvName.setText("短剧");
                    video_imageview.setImageResource(R.drawable.icon_trade_short_drama);
                    tvVodNameLabel.setText("购买短剧");
                    tvVodName.setText(item.getVodName());
                } else if (item.getTicketType() == 3) {
                    video_imageview.setImageResource(R.drawable.icon_trade_vod);
                    tvVodNameLabel.setText("购买剧包");
                    tvVodName.setText(item.getTicketName());
                } else {
                    video_imageview.setImageResource(R.drawable.icon_trade_vod);
                    tvVodNameLabel.setText("购买剧集");
                    tvVodName.setText("《" + item.getVodName() + "》");
                }

                break;
            default:
                video_imageview.setVisibility(View.GONE);
                break;
        }

        adjustCostString(tvCost, item.getTotalPayPriceStr());


        // Category 1 hides the effective-time panel. Category 2 shows getEffectTimeDistrict() and
        // every other category shows getEffectTime(), and both use the same joined-date visibility
        // rule as the type 1 path.
        if (item.getCategory() == 1) {
            flEffectiveTimePanel.setVisibility(View.GONE);
        } else {
            if (item.getCategory() == 2) {
                tvEffectiveTimeTile.setText(item.getEffectTimeDistrict());
            } else {
                tvEffectiveTimeTile.setText(item.getEffectTime());
            }

            String effectBeginDateStr = item.getEffectBeginDateStr();
            String effectEndDateStr = item.getEffectEndDateStr();
            String effectDateStr = effectBeginDateStr + effectEndDateStr;
            flEffectiveTimePanel.setVisibility(TextUtils.isEmpty(effectDateStr) ? View.GONE : View.VISIBLE);
        }
        // The pay-channel mapping here matches the switch in convertAdditionalGoodsOrder: 3 to 5
        // give 赠送时间, 6 gives 兑换时间, and anything else gives 支付时间.
        int PayChanel = item.getPayChannel();
        String tvPayTimeTitleStr = "支付时间";

        if (PayChanel == 3 || PayChanel == 4 || PayChanel == 5) {
            tvPayTimeTitleStr = "赠送时间";
        } else if (PayChanel == 6) {
            tvPayTimeTitleStr = "兑换时间";
        }
        tvPayTimeTitle.setText(tvPayTimeTitleStr);
        tvPayTime.setText(item.getCostTime());
        tvPayWay.setText(item.getPayTypeStr());
        payWayPanel.setVisibility(TextUtils.isEmpty(item.getPayTypeStr()) ? View.GONE : View.VISIBLE);
        tvOrderNumber.setText(item.getUuid());

        tvCopyOrderNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // 复制订单编号
                ClipboardUtils.copyText(view.getContext(), item.getUuid());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}

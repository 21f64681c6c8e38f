/*
 * List adapter for the points exchange history, where each record row shows order number, image,
 * name, points spent and exchange time, plus a copy button and an operate button. The data mixes
 * ExchangeRecord objects with the FOOTER string: getItemViewType maps FOOTER to ITEM_TYPE_FOOTER,
 * getLayoutRes picks the "no more" layout for it, and convert leaves it unbound. The operate
 * button's text, size, colours and vertical constraints depend on commodity type and union
 * verification type, and updateOperateLayout rewrites the row's ConstraintLayout on each bind that
 * shows the button.
 */
package com.veldato.maiduidui.module.pointsmall;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.veldato.maiduidui.log.LogManager;
import app.common.ClipboardUtils;
import app.navigation.MddRouter;
import app.util5.ClickThrottle;
import app.util5.DateUtils2;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.HelpChatWebActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.ExchangeRecord;
import com.veldato.maiduidui.log.LogFormatter;

import java.util.List;

public class ExchangeRecordAdapter extends BaseAdapter<Object> {
    private Context mContext;

    /**
     * Raw list so it can hold both ExchangeRecord entries and the FOOTER marker; the layout passed
     * to super is the record row.
     */
    public ExchangeRecordAdapter(Context context, List datas) {
        super(R.layout.item_points_exchange_record, datas);
        mContext = context;
    }

    @Override
    public void convert(final BaseHolder holder, final Object object) {
        // Every non-footer item is cast to ExchangeRecord, so the list may hold only records and
        // the FOOTER string.
        int type = holder.getItemViewType();
        switch (type) {
            case ITEM_TYPE_FOOTER:
                break;
            default:
                final ExchangeRecord record = (ExchangeRecord) object;
                ConstraintLayout recordLayout = (ConstraintLayout) holder.getView(R.id.record_layout);
                TextView orderNumberView = (TextView) holder.getView(R.id.tv_order_number);
                TextView copyView = (TextView) holder.getView(R.id.tv_copy);
                ImageView imageView = (ImageView) holder.getView(R.id.iv_image);
                TextView nameView = (TextView) holder.getView(R.id.tv_name);
                TextView pointsView = (TextView) holder.getView(R.id.tv_points);
                TextView timeView = (TextView) holder.getView(R.id.tv_exchange_time);
                TextView operateView = (TextView) holder.getView(R.id.tv_operate);

                orderNumberView.setText("订单号：" + record.getUuid());
                SvgaImageCache.getInstance().loadImageCircle(mContext, imageView, record.getSmallImg());
                nameView.setText(record.getName());
                pointsView.setText(String.valueOf(record.getConsumePoints()));
                timeView.setText("兑换时间：" + DateUtils2.formatDate(record.getCreateTimeLong()));

                // Copies the order uuid to the clipboard and logs the click.
                copyView.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        ClipboardUtils.copyText(mContext, record.getUuid());
                        log("order_copy_click");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // Three mutually exclusive cases: type 3 is a physical good, type 5 with
                // verification type 0 has a code to redeem, type 5 with verification type 1 is
                // already redeemed; any other combination hides the operate button. Example: type
                // 5 with verification 1 sets only unionReedemType, so the button shows the
                // already-exchanged text with no background.
                boolean entityType = (record.getCommodityType() == 3);
                boolean unionCodeType = record.getCommodityType() == 5 && record.getUnionVerificationType() == 0;
                boolean unionReedemType = record.getCommodityType() == 5 && record.getUnionVerificationType() == 1;

                boolean showOperate = entityType || unionCodeType || unionReedemType;

                // Each branch sets min size, text colour and background, so a reused row does not
                // keep another case's style.
                if (entityType) {
                    // 实体类联系堆堆客服
                    operateView.setText(R.string.contact_duizai);
                    operateView.setMinimumWidth(DisplayUtils.dpToPx(mContext, 60.0F));
                    operateView.setMinimumHeight(DisplayUtils.dpToPx(mContext, 20.0F));
                    operateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_222222));
                    operateView.setBackgroundResource(R.drawable.bg_record_operate_customer_btn);
                    updateOperateLayout(recordLayout, 1);
                } else if (unionCodeType) {
                    // 联盟类兑换码
                    operateView.setText(R.string.go_to_exchange);
                    operateView.setMinimumWidth(DisplayUtils.dpToPx(mContext, 68.0F));
                    operateView.setMinimumHeight(DisplayUtils.dpToPx(mContext, 24.0F));
                    operateView.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                    operateView.setBackgroundResource(R.drawable.bg_record_operate_exchange_btn);
                    updateOperateLayout(recordLayout, 2);
                } else if (unionReedemType) {
                    // 联盟类已兑换
                    operateView.setText(R.string.already_exchanged);
                    operateView.setMinimumWidth(DisplayUtils.dpToPx(mContext, 0.0F));
                    operateView.setMinimumHeight(DisplayUtils.dpToPx(mContext, 0.0F));
                    operateView.setTextColor(Color.parseColor("#B3B8BE"));
                    operateView.setBackground(null);
                    updateOperateLayout(recordLayout, 3);
                }

                operateView.setVisibility(showOperate ? View.VISIBLE : View.GONE);

                // Taps are gated by ClickThrottle.isClickAllowed(1000). Physical goods open the
                // help chat and redeem codes open the record's code page URL through the router's
                // web service, both logging order_service_click; a tap on an already-redeemed
                // record only reaches the tracking call.
                operateView.setOnClickListener((v) -> {
                    if (ClickThrottle.isClickAllowed(1000)) {
                        if (entityType) {
                            // 联系堆堆客服
                            HelpChatWebActivity.startIntent(mContext);
                            log("order_service_click");
                        } else if (unionCodeType) {
                            // 去兑换
                            MddRouter.getService().web(record.getUnionGoodsCodePageUrl());
                            log("order_service_click");
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
        }
    }

    /**
     * View type reported for the FOOTER marker and matched in convert and getLayoutRes.
     */
    private final int ITEM_TYPE_FOOTER = 1;

    @Override
    public int getItemViewType(int position) {
        Object object = getData().get(position);
        if (FOOTER.equals(object)) {
            return ITEM_TYPE_FOOTER;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Clones the row's current constraints, edits only the operate button and applies the result
     * back. Flag 1 (contact service) anchors its top to the divider's bottom with no bottom
     * margin; flag 2 (go to exchange) clears the top anchor and sets a 9dp bottom margin; flag 3
     * (redeemed) clears the top anchor with no bottom margin.
     */
    private void updateOperateLayout(ConstraintLayout constraintLayout, int flag) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        switch (flag) {
            case 1:
                //联系客服
                constraintSet.connect(R.id.tv_operate, ConstraintSet.TOP, R.id.v_top_diviver, ConstraintSet.BOTTOM);
                constraintSet.setMargin(R.id.tv_operate, ConstraintSet.BOTTOM, 0);
                break;
            case 2:
                //去兑换
                constraintSet.clear(R.id.tv_operate, ConstraintSet.TOP);
                constraintSet.setMargin(R.id.tv_operate, ConstraintSet.BOTTOM, DisplayUtils.dpToPx(mContext, 9.0F));
                break;
            case 3:
                //已兑换
                constraintSet.clear(R.id.tv_operate, ConstraintSet.TOP);
                constraintSet.setMargin(R.id.tv_operate, ConstraintSet.BOTTOM, 0);
                break;
        }
        constraintSet.applyTo(constraintLayout);
    }

    @Override
    public int getLayoutRes(int viewType) {
        switch (viewType) {
            case ITEM_TYPE_FOOTER:
                return R.layout.item_layout_no_more;
        }
        return R.layout.item_points_exchange_record;
    }

    public static final String FOOTER = "FOOTER";

    /**
     * Logs to the exchange record page with the fixed value "-1" rather than any record id.
     */
    private void log(String eventType) {
        String value = "-1";
        LogManager.logEvent(mContext, "exchange_record_page", eventType, value, LogFormatter.emptyLogRecord());
    }
}

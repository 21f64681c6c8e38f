/*
 * Centered dialog shown after a successful points exchange. setData stores the product, renders it
 * and sends a show event to both trackers. render also runs from bindView and returns early until
 * the views are bound, so setData may be called before or after the view exists. Commodity type 3
 * shows the material layout with the user's receiving info, while other types show the large
 * detail link. Detail links open the exchange records, contact opens the help chat, close only
 * dismisses, and each logs its event first.
 */
package com.veldato.maiduidui.module.pointsmall;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.maiduidui.log.LogManager;
import app.navigation.MddRouter;
import app.analytics2.SafeJsonObject;
import app.analytics2.SensorsTracker;
import app.user.UserState;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.HelpChatWebActivity;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.veldato.maiduidui.http.model.ReceivingInfo;
import com.veldato.maiduidui.libs.repository.model.ProductModel;
import com.veldato.maiduidui.log.LogFormatter;

public class ExchangeSuccessDialog extends BaseCenterDialog implements View.OnClickListener{
    /**
     * Product being shown; render, log and setData all tolerate null here.
     */
    private ProductModel mProductModel;


    private QMUIRelativeLayout container;
    private View materialLayout;
    private TextView tvPointsReduced;
    private TextView tvOrderDetail;
    private TextView tvDetailBig;
    private TextView tvContact;
    private TextView tvDetail;
    private ImageView ivClose;

    /**
     * Skipped while no product is set. The payload pairs the product uuid with 2 for commodity
     * type 3 and with 1 for every other type.
     */
    private void log(String trace) {
        if (mProductModel == null) {
            return;
        }
        String payload = LogFormatter.joinObjects2(mProductModel.getUuid(),
                mProductModel.getCommodityType() == 3 ? 2 : 1);
        LogManager.logEvent(getContext(), "shopping_item_detail_page",
                trace, payload, LogFormatter.emptyLogRecord());
    }

    private void render() {
        // tvPointsReduced doubles as the bound-views check, since it is only assigned in bindView.
        if (mProductModel != null && tvPointsReduced != null) {
            tvPointsReduced.setText(String.format("消耗%s堆豆", mProductModel.getExchangePoints()));

            if (mProductModel.getCommodityType() == 3) {
                materialLayout.setVisibility(View.VISIBLE);
                tvDetailBig.setVisibility(View.GONE);

                // Without receiving info, the order detail view's visibility is not changed here.
                ReceivingInfo receivingInfo = UserState.getReceivingInfo();
                if (receivingInfo != null) {
                    tvOrderDetail.setVisibility(View.VISIBLE);
                    tvOrderDetail.setText(String.format("" +
                            "您的订单信息如下，如需修改，请联系堆仔。\n" +
                                    "收货人：%s\n" +
                                    "手机号码：%s\n" +
                                    "收货地址：%s", receivingInfo.getReceiveName(), receivingInfo.getReceiveNum(),
                            receivingInfo.getReceiveAddress()));
                }
            } else {
                materialLayout.setVisibility(View.GONE);
                tvDetailBig.setVisibility(View.VISIBLE);
                tvOrderDetail.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_exchange_success;
    }

    @Override
    public void bindView(View view) {
        container = view.findViewById(R.id.container);
        materialLayout = view.findViewById(R.id.layout_material);
        tvPointsReduced = view.findViewById(R.id.tv_points_reduced);
        tvOrderDetail = view.findViewById(R.id.tv_order_detail);
        tvDetailBig = view.findViewById(R.id.tv_detail_big);
        tvContact = view.findViewById(R.id.tv_contact);
        tvDetail = view.findViewById(R.id.tv_detail);
        ivClose = view.findViewById(R.id.iv_close);

        container.setRadius(DisplayUtils.dpToPx(getContext(), 8.0F));

        tvDetailBig.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        tvOrderDetail.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        tvContact.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // Renders here in case setData ran before the view was bound.
        render();
    }

    @Override
    public Drawable getWindowBg() {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.tv_detail_big || id == R.id.tv_detail) {
            log("shopping_item_exchange_finish_tips_click");
            // 查看订单详情
            MddRouter.getService().exchangeRecord();
            dismiss();
        } else if (id == R.id.tv_contact) {
            log("shopping_item_exchange_finish_tips_service_click");
            // 联系客服
            if (ClickThrottle.isClickAllowed(1000)) {
                HelpChatWebActivity.startIntent(getContext());
            }
            dismiss();
        } else if (id == R.id.iv_close) {
            log("shopping_item_exchange_finish_tips_close");
            dismiss();
        }
        // Runs for every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setData(ProductModel productModel) {
        this.mProductModel = productModel;
        render();
        // Falls back to "-1" for the tracked id when no product was given, while the local log is
        // skipped in that case.
        String productId = mProductModel != null ? String.valueOf(mProductModel.getUuid()) : "-1";
        SensorsTracker.trackWithProperties("shopping_item_exchange_finish_tips_show_sc", new SafeJsonObject()
                .put("goods_uuid", productId));
        log("shopping_item_exchange_finish_tips_show");
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }
}

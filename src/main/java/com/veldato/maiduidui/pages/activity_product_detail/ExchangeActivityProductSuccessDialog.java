/*
 * Centered dialog shown after a successful points exchange. It displays the product image and, for
 * commodity type 3, the receiver details held in ReceivingInfoHolder. setData and bindView both
 * call render, which waits until the model is set and the views are bound, so the two can come in
 * either order. Its links open the prize-exchange screen or the help chat, and every handled click
 * dismisses the dialog.
 */
package com.veldato.maiduidui.pages.activity_product_detail;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util5.ClickThrottle;
import app.util5.DisplayUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.HelpChatWebActivity;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.ReceivingInfo;
import com.veldato.maiduidui.libs.repository.model.ProductModel;
import com.veldato.maiduidui.module.pointsmall.MyPrizeExchangeActivity;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import prize.ReceivingInfoHolder;

public class ExchangeActivityProductSuccessDialog extends BaseCenterDialog implements View.OnClickListener {
    /**
     * Set at the end of bindView. render checks it because the view fields are still null before
     * then.
     */
    private boolean idBindView = false;

    private QMUIRelativeLayout container;

    private ImageView ivProductImage;

    private View materialLayout;
    private TextView tvOrderDetail;
    private TextView tvDetailBig;

    private ImageView ivClose;
    private TextView tvContact;
    private TextView tvDetail;

    private ProductModel mProductModel;


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_exchange_activity_product_success;
    }

    @Override
    public void bindView(View view) {
        container = view.findViewById(R.id.container);
        ivProductImage = view.findViewById(R.id.iv_product_image);
        materialLayout = view.findViewById(R.id.layout_material);
        tvOrderDetail = view.findViewById(R.id.tv_order_detail);
        tvDetailBig = view.findViewById(R.id.tv_detail_big);
        tvContact = view.findViewById(R.id.tv_contact);
        tvDetail = view.findViewById(R.id.tv_detail);
        ivClose = view.findViewById(R.id.iv_close);

        // Rounds the container corners to 8dp.
        container.setRadius(DisplayUtils.dpToPx(getContext(), 8));
        tvDetailBig.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        tvOrderDetail.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        tvContact.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        idBindView = true;
        render();
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both detail links open the same exchange screen and then close the dialog.
        if (v.getId() == R.id.tv_detail_big || v.getId() == R.id.tv_detail) {
            MyPrizeExchangeActivity.start(v.getContext());
            dismiss();
        } else if (v.getId() == R.id.tv_contact) {
            // The chat page opens only when ClickThrottle allows it for the value 1000; the dialog
            // is dismissed even when the launch is skipped.
            if (ClickThrottle.isClickAllowed(1000))
                HelpChatWebActivity.startIntent(ExchangeActivityProductSuccessDialog.this.getContext());
            dismiss();
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setData(ProductModel productModel) {
        this.mProductModel = productModel;
        render();
    }

    private void render() {
        if (mProductModel == null) {
            return;
        }
        if (!idBindView) {
            return;
        }
        ImageLoaderHelper.getInstance().loadImageWithOption(getContext(), ivProductImage
                , mProductModel.getSmallImg()
                , ImageLoaderOption.create().withPlaceholder(PlaceholderDrawable2.createDefault(getContext())));

        // Type 3 swaps the large detail link for the material layout and shows the receiver
        // details when the holder has them. Any other type hides the material layout and the order
        // text.
        if (mProductModel.getCommodityType() == 3) {
            materialLayout.setVisibility(View.VISIBLE);
            tvDetailBig.setVisibility(View.GONE);

            ReceivingInfo receivingInfo = ReceivingInfoHolder.getReceivingInfo();
            if (receivingInfo != null) {
                tvOrderDetail.setVisibility(View.VISIBLE);
                // The placeholders take the receiver's name, phone number and address, in that
                // order.
                tvOrderDetail.setText(String.format("您的订单信息如下，如需修改，请联系堆仔。\n收货人：%s\n手机号码：%s\n收货地址：%s"
                        , receivingInfo.getReceiveName(), receivingInfo.getReceiveNum(), receivingInfo.getReceiveAddress()));
            }
        } else {
            materialLayout.setVisibility(View.GONE);
            tvDetailBig.setVisibility(View.VISIBLE);
            tvOrderDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public Drawable getWindowBg() {
        // A transparent window background lets the rounded container corners show.
        return new ColorDrawable(Color.TRANSPARENT);
    }
}

/*
 * Bottom-sheet dialog that confirms spending points on one product and submits the exchange. The
 * product comes in through setProductModel, and render fills the header, episode picker and
 * delivery form once both the product and the bound views exist, so it is called from both
 * setProductModel and bindView. Tapping confirm runs startExchange, which validates input by
 * commodity type and hands a PointsExchangeParam to PointsMallViewModel; its result LiveData
 * drives exchangeObserver, which toggles the host activity's loading dialog, opens the success
 * dialog, saves delivery details for type 3 and dismisses this sheet. VideoAdapter reads the
 * dialog's list field directly and tracks which episode is selected.
 */
package com.veldato.maiduidui.module.pointsmall;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.user.UserState;

import com.veldato.maiduidui.log.LogManager;
import app.analytics2.SensorsTracker;
import app.common.toast.ToastUtils;
import app.network.Resource;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.http.model.PointsExchangeResultModel;
import com.veldato.maiduidui.http.model.ReceivingInfo;
import com.veldato.maiduidui.http.params.PointsExchangeParam;
import com.veldato.maiduidui.libs.repository.model.ProductModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.view.TagFlowLayout;
import com.veldato.maiduidui.viewmodel.PointsMallViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 堆豆商城
 */
public class ExchangePointsDialog extends BaseBottomDialog implements View.OnClickListener {
    private View productAttrLayout;
    private TagFlowLayout mTagFlowLayout;
    private TextView tvProductDesc;
    private View receivingInfoLayout;
    private EditText editName;
    private EditText editPhone;
    private EditText editAddress;
    private TextView tvOk;
    private ImageView ivClose;
    private ImageView ivImage;
    private TextView tvName;
    private TextView tvPoints;
    private ProductModel mProductModel;
    /**
     * Episodes offered for a type-1 product, appended in render and read directly by VideoAdapter,
     * so the adapter must be notified after the list changes.
     */
    private List<VideoContentModel> list = new ArrayList<>();
    private VideoAdapter mAdapter;
    private PointsMallViewModel mViewModel;

    /**
     * Scopes the view model to this dialog and subscribes exchangeObserver with the dialog as
     * lifecycle owner, so results are delivered only while the dialog's lifecycle is active;
     * bindView calls this before render.
     */
    private void initViewModel() {
        mViewModel = ViewModelProviders.of(this).get(PointsMallViewModel.class);
        mViewModel.getPointsExchangeResult().observe(this, exchangeObserver);
    }

    /**
     * The loading dialog is shown or hidden only when the host is a BaseActivity; SUCCESS and
     * TOKEN_EXPIRED both need that activity, while ERROR only toasts the message carried by the
     * resource.
     */
    private Observer<Resource<PointsExchangeResultModel>> exchangeObserver = new Observer<Resource<PointsExchangeResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PointsExchangeResultModel> resource) {
            Status status = resource.status;
            // The request that produced this result; for type 3 its receiver fields are copied
            // into the saved receiving info below.
            PointsExchangeParam exchangeParam = (PointsExchangeParam) resource.param;
            BaseActivity mBaseActivity = null;
            if (getActivity() instanceof BaseActivity) {
                mBaseActivity = (BaseActivity) getActivity();
                if (status == Status.LOADING) {
                    mBaseActivity.showLoadingDialog();
                } else {
                    mBaseActivity.hideLoadingDialog();
                }
            }
            switch (status) {
                case SUCCESS:
                    // Without a BaseActivity there is no fragment manager to show the success
                    // dialog, so all success handling is skipped, including the dismiss of this
                    // sheet.
                    if (mBaseActivity == null) {
                        break;
                    }
                    ProductDetailsActivity detailsActivity = null;
                    if (mBaseActivity instanceof ProductDetailsActivity) {
                        detailsActivity = (ProductDetailsActivity) mBaseActivity;
                    }
                    ExchangeSuccessDialog dialog = new ExchangeSuccessDialog();
                    // Final copy so the anonymous listener can capture it; when the success dialog
                    // closes, the product details page is reloaded if it is the host and not
                    // finishing.
                    ProductDetailsActivity finalDetailsActivity = detailsActivity;
                    dialog.setOnDialogListener(new BaseCenterDialog.OnDialogListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // 刷新详情
                            if (finalDetailsActivity != null && !finalDetailsActivity.isFinishing()) {
                                finalDetailsActivity.loadData();
                            }
                        }

                        @Override
                        public void onShowError(Exception e) {

                        }

                        @Override
                        public void onShow(DialogInterface dialog) {

                        }
                    });
                    dialog.show(mBaseActivity.getSupportFragmentManager());
                    // For physical goods the submitted name, phone and address are written into
                    // the ReceivingInfo held by UserState, creating and registering one first if
                    // none exists, so render can prefill the form on the next type-3 exchange.
                    if (mProductModel.getCommodityType() == 3) {
                        // 保存联系方式
                        ReceivingInfo receivingInfo = UserState.getReceivingInfo();
                        if (receivingInfo == null) {
                            receivingInfo = new ReceivingInfo();
                            UserState.setReceivingInfo(receivingInfo);
                        }
                        receivingInfo.setReceiveName(exchangeParam.getReceiveName());
                        receivingInfo.setReceiveNum(exchangeParam.getReceiveNum());
                        receivingInfo.setReceiveAddress(exchangeParam.getReceiveAddress());
                    }
                    dialog.setData(mProductModel);
                    log("shopping_item_exchange_finish");
                    SensorsTracker.track2("shopping_item_exchange_finish_to_sc");
                    // Closes the confirmation sheet only after the success dialog has been shown
                    // and the completion events logged.
                    dismiss();
                    break;
                case ERROR:
                    Toast.makeText(getContext(), resource.message, Toast.LENGTH_SHORT).show();
                    break;
                case TOKEN_EXPIRED:
                    if (mBaseActivity != null) {
                        mBaseActivity.handleTokenExpired();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Logs a detail-page event with the product uuid as its value; does nothing until a product
     * has been set.
     */
    private void log(String eventType) {
        if (mProductModel == null) {
            return;
        }
        String value = String.valueOf(mProductModel.getUuid());
        LogManager.logEvent(getContext(), "shopping_item_detail_page", eventType, value, LogFormatter.emptyLogRecord());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_exchange_points;
    }

    /**
     * Binds views, styles backgrounds and wires the episode picker, then subscribes to results and
     * renders; render returns early here if setProductModel has not been called yet.
     */
    @Override
    public void bindView(View v) {
        productAttrLayout = v.findViewById(R.id.product_attr_layout);
        mTagFlowLayout = v.findViewById(R.id.tag_flow_layout);
        tvProductDesc = v.findViewById(R.id.tv_product_desc);
        receivingInfoLayout = v.findViewById(R.id.receiving_info);
        editName = v.findViewById(R.id.edit_name);
        editPhone = v.findViewById(R.id.edit_phone);
        editAddress = v.findViewById(R.id.edit_address);
        tvOk = v.findViewById(R.id.tv_ok);
        ivClose = v.findViewById(R.id.iv_close);
        ivImage = v.findViewById(R.id.iv_image);
        tvName = v.findViewById(R.id.tv_name);
        tvPoints = v.findViewById(R.id.tv_points);

        tvOk.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        View flGradient = v.findViewById(R.id.view_gradually);
        // Faint bottom-to-top gradient from a low-alpha black to fully transparent on the gradient
        // strip.
        Drawable bg2 = DrawableUtils.roundedGradientDp(getContext(), Color.parseColor("#08000000"), Color.parseColor("#00000000"), 0, GradientDrawable.Orientation.BOTTOM_TOP);
        DrawableUtils.applyBackground(flGradient, bg2);

        // The radius is 8dp; the radii array holds it in its first four entries and 0 in the rest,
        // which in GradientDrawable's corner order rounds only the top-left and top-right corners.
        float radius20 = DisplayUtils.dpToPx(getContext(), 8.0F);
        float[] rid = new float[]{radius20, radius20, radius20, radius20, 0, 0, 0, 0};
        Drawable bg1 = DrawableUtils.strokedSolidRadii(getContext(), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), 0.0F, rid);
        DrawableUtils.applyBackground(v.findViewById(R.id.container), bg1);

        mAdapter = new VideoAdapter();
        mTagFlowLayout.setAdapter(mAdapter);
        // A tap records that tag as the selection and redraws every tag, so only the chosen one
        // uses the highlighted style.
        mTagFlowLayout.setItemClickListener(new TagFlowLayout.ItemClickListener() {
            @Override
            public void onItemClick(TagFlowLayout parent, int position) {
                mAdapter.setSelectedPosition(position);
                mAdapter.notifyDataSetChanged();
            }
        });

        initViewModel();
        render();
    }

    /**
     * Needs both the product and the bound views; a null productAttrLayout means bindView has not
     * run. Fills name, points, image and description, hides the episode picker and delivery form,
     * then reopens whichever block the commodity type needs.
     */
    private void render() {
        if (mProductModel == null || productAttrLayout == null) {
            return;
        }
        // Appends the product's episodes to the shared list and refreshes the picker.
        if (mProductModel.getVodList() != null) {
            list.addAll(mProductModel.getVodList());
            mAdapter.notifyDataSetChanged();
        }
        productAttrLayout.setVisibility(View.GONE);
        receivingInfoLayout.setVisibility(View.GONE);

        tvName.setText(mProductModel.getName());
        tvPoints.setText(String.format("%s", mProductModel.getExchangePoints()));
        SvgaImageCache.getInstance().loadImageCircle(getContext(), ivImage, mProductModel.getSmallImg());
        tvProductDesc.setText(String.format("将以%s堆豆兑换%s，确认后无法撤销操作。是否确认兑换该商品？", mProductModel.getExchangePoints(), mProductModel.getName()));

        // Type 1 shows the picker and hides the description only when more than one episode
        // exists; with exactly one, the adapter selects it on its own. Type 3 swaps in the
        // fill-in-your-details text and shows the delivery form, prefilled from saved receiving
        // info. Any other type keeps just the default confirmation text.
        switch (mProductModel.getCommodityType()) {
            case 1:
                // 剧集兑换
                if (list.size() > 1) {
                    productAttrLayout.setVisibility(View.VISIBLE);
                    tvProductDesc.setVisibility(View.GONE);
                }
                break;
            case 3:
                // 实体类兑换
                tvProductDesc.setText(String.format("将以%s堆豆兑换%s，确认后无法撤销操作。确认之前请填写以下信息哦~", mProductModel.getExchangePoints(), mProductModel.getName()));
                receivingInfoLayout.setVisibility(View.VISIBLE);
                tvProductDesc.setVisibility(View.VISIBLE);
                if (UserState.getReceivingInfo() != null) {
                    editName.setText(UserState.getReceivingInfo().getReceiveName());
                    editPhone.setText(UserState.getReceivingInfo().getReceiveNum());
                    editAddress.setText(UserState.getReceivingInfo().getReceiveAddress());
                }
                break;
        }
    }

    /**
     * Confirm logs its click even when startExchange stops at validation; close only dismisses.
     * Every click is then passed to the Sensors auto-track helper.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_ok) {
            startExchange();
            log("shopping_item_exchange_sure_click");
        } else if (id == R.id.iv_close) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds the request with the product uuid and pay type and channel 0. Type 1 with at least
     * one episode requires a selection, and type 3 requires all three delivery fields to be
     * non-empty; a failure shows a toast and returns without submitting. The outcome comes back
     * through exchangeObserver, which reads this same param from resource.param.
     */
    private void startExchange() {
        PointsExchangeParam param = new PointsExchangeParam();
        param.setPointsCommodityUuid(mProductModel.getUuid());
        param.setPayType(0);
        param.setPayChannel(0);
        // Example: a single-episode product has selectedPosition set to 0 inside getCount, so
        // getSelectedItem returns that episode without any tap.
        if (mProductModel.getCommodityType() == 1 && mAdapter.getCount() > 0) {
            if (mAdapter.getSelectedItem() == null) {
                ToastUtils.showShortMessage(getActivity(), "请选择兑换的剧集");
                return;
            }
            param.setVodUuid(mAdapter.getSelectedItem().getUuid());
        } else if (mProductModel.getCommodityType() == 3) {
            String name = editName.getText().toString();
            String phone = editPhone.getText().toString();
            String address = editAddress.getText().toString();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
                ToastUtils.showShortMessage(getActivity(), "请填写收货信息");
                return;
            }
            param.setReceiveNum(phone);
            param.setReceiveAddress(address);
            param.setReceiveName(name);
        }
        mViewModel.setPointsExchangeParam(param);
    }

    /**
     * May be called before or after the views are bound; render returns early until both are
     * ready.
     */
    public void setProductModel(ProductModel productModel) {
        this.mProductModel = productModel;
        render();
    }

    /**
     * Inner class so it can read the dialog's list; selectedPosition starts at -1 before any tap.
     */
    public class VideoAdapter extends BaseAdapter {
        public int selectedPosition = -1;

        /**
         * Returns the episode at selectedPosition, or null when NumberUtils2.isValidIndex rejects
         * that position for the list.
         */
        public VideoContentModel getSelectedItem() {
            if (NumberUtils2.isValidIndex(selectedPosition, list)) {
                return list.get(selectedPosition);
            }
            return null;
        }

        /**
         * Also selects the only episode when the list has exactly one, so both drawing and
         * startExchange treat it as chosen; with more episodes the selection stays as the user set
         * it.
         */
        @Override
        public int getCount() {
            int size = list.size();
            if (size == 1) {
                selectedPosition = 0;
            }
            return size;
        }

        @Override
        public VideoContentModel getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        /**
         * Reuses the row view and its ItemHolder tag when present, then styles the name: the
         * selected position gets pink text on a translucent pink fill with no stroke, the rest
         * grey text on white with a 0.5 translucent grey stroke, both with radius 3.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_product_arr, parent, false);
            }
            ItemHolder holder;
            if (convertView.getTag() instanceof ItemHolder) {
                holder = (ItemHolder) convertView.getTag();
            } else {
                holder = new ItemHolder(convertView);
            }
            convertView.setTag(holder);
            VideoContentModel model = list.get(position);

            holder.nameView.setText(model.getName());
            if (selectedPosition == position) {
                holder.nameView.setTextColor(Color.parseColor("#EE6172"));
                Drawable bg1 = DrawableUtils.strokedRoundedColored(getContext(), Color.parseColor("#19EE6172"), Color.parseColor("#19EE6172"), 0, 3.0F);
                DrawableUtils.applyBackground(holder.nameView, bg1);
            } else {
                holder.nameView.setTextColor(Color.parseColor("#999999"));
                Drawable bg2 = DrawableUtils.strokedRoundedColored(getContext(), Color.parseColor("#FFFFFF"), Color.parseColor("#66999999"), (float) 0.5, 3.0F);
                DrawableUtils.applyBackground(holder.nameView, bg2);
            }
            return convertView;
        }

        public class ItemHolder {
            public TextView nameView;

            public ItemHolder(View parent) {
                nameView = parent.findViewById(R.id.tv_name);
            }
        }

    }
}

/*
 * Dialog that confirms exchanging a product for points and sends the exchange request.
 * setProductModel and bindView both call render, which does nothing until the model and the views
 * both exist, so the two can come in either order. Depending on the commodity type, render shows
 * either a picker fed by the product's video list or a receiving-info form. startExchange builds a
 * PointsExchangeParam from that input and hands it to a dialog-scoped view model, whose result
 * drives exchangeObserver. On success the observer opens the success dialog, saves the entered
 * receiving info in ReceivingInfoHolder for later prefills, and closes this dialog.
 */
package com.veldato.maiduidui.pages.activity_product_detail;

import android.content.DialogInterface;
import android.graphics.Color;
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
import com.veldato.maiduidui.view.TagFlowLayout;

import prize.ReceivingInfoHolder;

import java.util.ArrayList;
import java.util.List;

public class ExchangeActivityProductDialog extends BaseBottomDialog implements View.OnClickListener {
    private ActivityProductDetailViewModel mViewModel;
    private ProductModel mProductModel;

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


    /**
     * Backing data for VideoAdapter, which reads it directly; render appends the product's video
     * list to it.
     */
    private List<VideoContentModel> list = new ArrayList<>();
    private VideoAdapter mAdapter;
    /**
     * Copied into every exchange request; the host sets it through setTorveTiaUuid, and it stays 0
     * otherwise.
     */
    private long torveTiaUuid;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_exchange_activity_product;
    }

    private void initViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this dialog, so the exchange result
        // is not shared with the hosting activity. The result is observed once, with the dialog as
        // lifecycle owner.
        mViewModel = ViewModelProviders.of(this).get(ActivityProductDetailViewModel.class);
        mViewModel.getPointsExchangeResult().observe(this, exchangeObserver);
    }

    @Override
    public void bindView(View contentView) {
        productAttrLayout = contentView.findViewById(R.id.product_attr_layout);
        mTagFlowLayout = contentView.findViewById(R.id.tag_flow_layout);
        tvProductDesc = contentView.findViewById(R.id.tv_product_desc);
        receivingInfoLayout = contentView.findViewById(R.id.receiving_info);
        editName = contentView.findViewById(R.id.edit_name);
        editPhone = contentView.findViewById(R.id.edit_phone);
        editAddress = contentView.findViewById(R.id.edit_address);
        tvOk = contentView.findViewById(R.id.tv_ok);
        ivClose = contentView.findViewById(R.id.iv_close);
        ivImage = contentView.findViewById(R.id.iv_image);
        tvName = contentView.findViewById(R.id.tv_name);

        tvOk.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        View viewGradually = contentView.findViewById(R.id.view_gradually);
        // Gradient strip drawn bottom to top between two colors, with a corner radius of 0.
        DrawableUtils.applyBackground(viewGradually,
                DrawableUtils.roundedGradientDp(getContext(),
                        Color.parseColor("#08000000"), Color.parseColor("#00000000"),
                        0, GradientDrawable.Orientation.BOTTOM_TOP));

        final float radius = DisplayUtils.dpToPx(getContext(), 8);
        // Eight values in four x/y corner pairs. In GradientDrawable's corner order (top-left,
        // top-right, bottom-right, bottom-left), only the top two corners get the 8dp radius.
        float[] radii = new float[] { radius, radius, radius, radius, 0, 0, 0, 0 };
        View container = contentView.findViewById(R.id.container);
        DrawableUtils.applyBackground(container,
                DrawableUtils.strokedSolidRadii(getContext(),
                        Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), 0, radii));

        mAdapter = new VideoAdapter();
        mTagFlowLayout.setAdapter(mAdapter);
        // A tap only records the selection and redraws the tags; startExchange reads the chosen
        // item back later.
        mTagFlowLayout.setItemClickListener(new TagFlowLayout.ItemClickListener() {
            @Override
            public void onItemClick(TagFlowLayout parent, int position) {
                mAdapter.setSelectedPosition(position);
                mAdapter.notifyDataSetChanged();
            }
        });

        // Runs last so render finds every view bound; if setProductModel was called earlier, this
        // is when the content first appears.
        initViewModel();
        render();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            startExchange();
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        }
        // Reports the click to the analytics SDK after handling it, for both confirm and close.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setProductModel(ProductModel productModel) {
        this.mProductModel = productModel;
        render();
    }

    private void render() {
        // A null productAttrLayout means bindView has not run yet, so rendering waits until it
        // does.
        if (mProductModel == null || productAttrLayout == null) {
            return;
        }

        if (mProductModel.getVodList() != null) {
            list.addAll(mProductModel.getVodList());
            mAdapter.notifyDataSetChanged();
        }
        // Both optional sections start hidden, and only the matching commodity type below reopens
        // one.
        productAttrLayout.setVisibility(View.GONE);
        receivingInfoLayout.setVisibility(View.GONE);
        tvName.setText(mProductModel.getName());

        SvgaImageCache.getInstance().loadImageCircle(getContext(), ivImage, mProductModel.getSmallImg());

        // Default prompt built around the product name; type 3 replaces this text below.
        tvProductDesc.setText(String.format("将兑换%s，确认后无法撤销操作。是否确认兑换该商品？", mProductModel.getName()));

        switch (mProductModel.getCommodityType()) {
            case 1:
                // The picker appears only with two or more items. With exactly one, the adapter
                // auto-selects it (see getCount), so the plain prompt stays visible.
                if (list.size() > 1) {
                    productAttrLayout.setVisibility(View.VISIBLE);
                    tvProductDesc.setVisibility(View.GONE);
                }
                break;
            case 3:
                tvProductDesc.setText(String.format("将兑换%s，确认后无法撤销操作。确认之前请填写以下信息哦~", mProductModel.getName()));
                receivingInfoLayout.setVisibility(View.VISIBLE);
                tvProductDesc.setVisibility(View.VISIBLE);
                // Prefills the form from the receiving info saved after an earlier successful
                // exchange, if there is one.
                if (ReceivingInfoHolder.getReceivingInfo() != null) {
                    editName.setText(ReceivingInfoHolder.getReceivingInfo().getReceiveName());
                    editPhone.setText(ReceivingInfoHolder.getReceivingInfo().getReceiveNum());
                    editAddress.setText(ReceivingInfoHolder.getReceivingInfo().getReceiveAddress());
                }
                break;
            default:
                break;
        }
    }

    private void startExchange() {
        PointsExchangeParam param = new PointsExchangeParam();
        param.setPointsCommodityUuid(mProductModel.getUuid());
        // Pay type and pay channel are always sent as 0.
        param.setPayType(0);
        param.setPayChannel(0);
        param.setTorveTiaUuid(torveTiaUuid);
        switch (mProductModel.getCommodityType()) {
            case 1:
                // Reading the count also sets selectedPosition to 0 when there is exactly one
                // item, so a single item passes without a tap. With two or more items and no tap,
                // selectedPosition is still -1, getSelectedItem returns null, and no request is
                // sent. With an empty list no video uuid is attached.
                if (mAdapter.getCount() > 0) {
                    if (mAdapter.getSelectedItem() == null) {
                        ToastUtils.showShortMessage(getActivity(), "请选择兑换的剧集");
                        return;
                    }
                    param.setVodUuid(mAdapter.getSelectedItem().getUuid());
                }
                break;
            case 3:
                String name = editName.getText().toString();
                String phone = editPhone.getText().toString();
                String address = editAddress.getText().toString();
                // All three fields must be non-empty; otherwise a short toast is shown and nothing
                // is sent.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
                    ToastUtils.showShortMessage(getActivity(), "请填写收货信息");
                    return;
                }
                param.setReceiveNum(phone);
                param.setReceiveAddress(address);
                param.setReceiveName(name);
                break;
            default:
                break;
        }

        // Setting the param triggers the repository call through the view model's switchMap;
        // progress and the outcome arrive in exchangeObserver.
        mViewModel.setPointsExchangeParam(param);
    }


    /**
     * Reacts to each status the exchange LiveData emits. For a BaseActivity host, LOADING shows
     * the loading dialog and any other status hides it; the status then selects the reaction.
     */
    private Observer<Resource<PointsExchangeResultModel>> exchangeObserver = new Observer<Resource<PointsExchangeResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PointsExchangeResultModel> resp) {
            final Status status = resp.status;
            // resp.param is cast back to the PointsExchangeParam sent in startExchange; for type 3
            // its receiver fields are saved below.
            final PointsExchangeParam request = (PointsExchangeParam) resp.param;
            final BaseActivity baseActivity = getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
            if (baseActivity != null) {
                if (status == Status.LOADING) baseActivity.showLoadingDialog();
                else baseActivity.hideLoadingDialog();
            }

            switch (status) {
                case SUCCESS:
                    if (logListener != null && resp.data != null) {
                        logListener.onLog(resp.data.getPointsCommodityFlowUuid());
                    }
                    // Only a detail-activity host gets a reload when the success dialog is
                    // dismissed, and only if that activity is not finishing.
                    ActivityProductDetailActivity detailActivity = baseActivity instanceof ActivityProductDetailActivity ? ((ActivityProductDetailActivity) baseActivity) : null;
                    // Without a BaseActivity host there is no success dialog, no receiving-info
                    // save, no tracking and no dismiss.
                    if (baseActivity != null) {
                        ExchangeActivityProductSuccessDialog successDialog = new ExchangeActivityProductSuccessDialog();
                        successDialog.setOnDialogListener(new BaseCenterDialog.OnDialogListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (detailActivity != null && !detailActivity.isFinishing()) {
                                    detailActivity.loadData();
                                }
                            }

                            @Override
                            public void onShow(DialogInterface dialog) {

                            }

                            @Override
                            public void onShowError(Exception e) {

                            }
                        });
                        successDialog.show(baseActivity.getSupportFragmentManager());
                        // Stores the submitted receiver details in the shared holder, creating it
                        // if it is empty, so the next exchange form is prefilled. This runs before
                        // setData, so a render triggered by setData reads the new values.
                        if (mProductModel.getCommodityType() == 3) {
                            ReceivingInfo receivingInfo = ReceivingInfoHolder.getReceivingInfo();
                            if (receivingInfo == null) {
                                receivingInfo = new ReceivingInfo();
                                ReceivingInfoHolder.setReceivingInfo(receivingInfo);
                            }
                            receivingInfo.setReceiveName(request.getReceiveName());
                            receivingInfo.setReceiveNum(request.getReceiveNum());
                            receivingInfo.setReceiveAddress(request.getReceiveAddress());
                        }
                        successDialog.setData(mProductModel);
                        //商品兑换成功
                        SensorsTracker.track2("shopping_item_exchange_finish_to_sc");
                        dismiss();
                    }
                    break;
                case ERROR:
                    // Shows the message that came with the error response.
                    Toast.makeText(getContext(), resp.message, Toast.LENGTH_SHORT).show();
                    break;
                case TOKEN_EXPIRED:
                    if (baseActivity != null) {
                        baseActivity.handleTokenExpired();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    public class VideoAdapter extends BaseAdapter {
        /**
         * -1 means nothing is selected. getSelectedItem returns null for any index that
         * NumberUtils2.isValidIndex rejects.
         */
        public int selectedPosition = -1;

        public class ViewHolder {
            public TextView nameText;

            public ViewHolder(View convertView) {
                nameText = convertView.findViewById(R.id.tv_name);
            }
        }


        public VideoContentModel getSelectedItem() {
            if (NumberUtils2.isValidIndex(selectedPosition, list)) {
                return list.get(selectedPosition);
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            final int size = list.size();
            // Side effect: a one-item list is auto-selected whenever the count is read, including
            // in startExchange.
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_product_arr, parent, false);
            }
            ViewHolder holder;
            // Reuses the holder stored on a recycled view or creates a new one; either way it is
            // stored back as the tag.
            if (convertView.getTag() instanceof ViewHolder) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder(convertView);
            }
            convertView.setTag(holder);
            VideoContentModel model = list.get(position);
            holder.nameText.setText(model.getName());

            // The selected item gets accent text and a tinted fill with no stroke. The others get
            // grey text, a white fill and a 0.5 stroke. Both use corner value 3.
            if (selectedPosition == position) {
                holder.nameText.setTextColor(Color.parseColor("#EE6172"));
                DrawableUtils.applyBackground(holder.nameText,
                        DrawableUtils.strokedRoundedColored(getContext(), Color.parseColor("#19EE6172"), Color.parseColor("#19EE6172")
                                , 0, 3));
            } else {
                holder.nameText.setTextColor(Color.parseColor("#999999"));

                DrawableUtils.applyBackground(holder.nameText,
                        DrawableUtils.strokedRoundedColored(getContext(), Color.parseColor("#FFFFFF"), Color.parseColor("#66999999")
                                , 0.5f, 3));
            }
            return convertView;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
    }


    /**
     * Optional. It receives the flow uuid of a successful exchange, but only when the response
     * carries data.
     */
    private LogListener logListener;

    public void setTorveTiaUuid(long torveTiaUuid) {
        this.torveTiaUuid = torveTiaUuid;
    }

    public void setLogListener(LogListener logListener) {
        this.logListener = logListener;
    }

    public interface LogListener {
        void onLog(String pointsCommodityFlowUuid);
    }
}

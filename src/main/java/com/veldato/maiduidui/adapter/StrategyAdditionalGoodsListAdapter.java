/*
 * Shows a list of add-on goods, each row with an image, name, price and a check icon, and lets the
 * user toggle an item by tapping its row. convert binds each row and stores the row's adapter
 * position as a tag on the item view. The click listener, installed once per holder in
 * createBaseHolder, reads that tag back to find the model, flips the model's checked flag, redraws
 * the icon and notifies the optional OnItemCheckedListener. Because the checked state is kept in
 * the data models rather than in the views, rebinding a recycled row restores it.
 */
package com.veldato.maiduidui.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.MddStrategyAdditionalGoodsModel;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import java.util.List;

import app.util5.DisplayUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 策略附加商品列表适配器
 */
public final class StrategyAdditionalGoodsListAdapter extends BaseAdapter<MddStrategyAdditionalGoodsModel> {

    /**
     * 选中状态改变监听器
     */
    public interface OnItemCheckedListener {
        /**
         * 选中状态改变
         * @param item 列表项数据
         */
        void onItemChecked(@NotNull MddStrategyAdditionalGoodsModel item);
    }

    public StrategyAdditionalGoodsListAdapter(@NotNull List<? extends MddStrategyAdditionalGoodsModel> data) {
        // The wildcard list is cast without a runtime check so it can be handed to BaseAdapter;
        // its entries are afterwards read and updated only as MddStrategyAdditionalGoodsModel.
        super(R.layout.layout_item_strategy_additional_goods, (List<MddStrategyAdditionalGoodsModel>) data);
    }

    /**
     * 选中状态改变监听器
     */
    @Nullable
    private OnItemCheckedListener listener;

    /**
     * 设置选择图标
     * @param ivCheck 图标 View
     * @param isChecked 是否选中
     */
    private void setCheckIcon(@NotNull ImageView ivCheck,boolean isChecked){
        // An icon is set in both branches, so a recycled view never keeps the previous row's icon.
        if (isChecked){
            ivCheck.setImageResource(R.drawable.ic_pay_select_true);
        }else{
            ivCheck.setImageResource(R.drawable.ic_pay_select_false);
        }
    }

    @Override
    public void createBaseHolder(@NotNull final BaseHolder helper, @NotNull ViewGroup viewGroup, int type) {
        super.createBaseHolder(helper, viewGroup, type);

        // The listener is attached once per holder rather than on each bind, so it cannot capture
        // its item and instead relies on the position tag that convert writes.
        helper.itemView.setOnClickListener(v -> {
            ImageView ivCheck = helper.getView(R.id.ivCheck);
            // With no list there is nothing to toggle, so the tap is only reported to the
            // analytics helper.
            if (data == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Object dataTag = helper.itemView.getTag(R.id.tag_data_1);
            Integer index = null;
            if (dataTag instanceof Integer) {
                index = (Integer) dataTag;
            }
            // The range check drops taps whose tag is missing, not an Integer or out of range, for
            // example a tag of 5 after the list shrank to 3 items, or -1 from an unbound holder.
            if (index != null && index >= 0 && index < data.size()) {
                MddStrategyAdditionalGoodsModel additionalGoodsModel = data.get(index);
                // The flag is flipped on the model itself, so the new state survives when the row
                // is rebound.
                additionalGoodsModel.setChecked(!additionalGoodsModel.isChecked());
                setCheckIcon(ivCheck, additionalGoodsModel.isChecked());
                if (listener != null){
                    listener.onItemChecked(additionalGoodsModel);
                }
            }
            // This is reached on every path, including ignored taps, so each click is reported.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseHolder helper, @NotNull MddStrategyAdditionalGoodsModel item) {
        ImageView ivGoodsImage = helper.getView(R.id.ivGoodsImage);
        TextView tvGoodsName = helper.getView(R.id.tvGoodsName);
        TextView tvGoodsPrice = helper.getView(R.id.tvGoodsPrice);
        ImageView ivCheck = helper.getView(R.id.ivCheck);

        // Set index tag
        helper.itemView.setTag(R.id.tag_data_1, helper.getAdapterPosition());

        // Load image
        ImageLoaderHelper.getInstance().loadImageWithOption(
                helper.itemView.getContext(),
                ivGoodsImage,
                item.getGoodsImage(),
                ImageLoaderOption.Companion.asBitmap()
                        .withPlaceholder(PlaceholderDrawable2.Companion.createDefault(helper.itemView.getContext()))
                        .asBitmap()
                        .roundedCornersWithType(DisplayUtils.dpToPxCompat(helper.itemView.getContext(),6.0F),0, ImageLoaderOption.CornerType.TOP)
        );

        tvGoodsName.setText(item.getGoodsName());
        // The sale price is appended after the currency sign exactly as the model returns it, with
        // no formatting.
        tvGoodsPrice.setText("¥"+item.getSalePrice());

        setCheckIcon(ivCheck,item.isChecked());
    }

    /**
     * The listener may be null; taps still toggle the checked state without it.
     */
    public final void setListener(@Nullable StrategyAdditionalGoodsListAdapter.OnItemCheckedListener listener) {
        this.listener = listener;
    }

    @Nullable
    public final StrategyAdditionalGoodsListAdapter.OnItemCheckedListener getListener() {
        return this.listener;
    }

}

/*
 * Binds group entries into cells of a horizontal list. A "show all" entry hides the image, name
 * and intro and shows the more layout in their place. Other entries fill the name, a formatted
 * follower count and the head image from the nested service info, or get blank fields and a
 * placeholder when that info is absent. Every bound cell gets its adapter position as a tag and
 * one shared click listener, which forwards that position to the registered listener and reports
 * the click to analytics.
 */
package com.veldato.maiduidui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.http.model.MdGroupModel;
import com.veldato.maiduidui.http.model.ServiceNoModel;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import adapterlog.RecyclerItemClickListener;

import java.util.List;

import app.util5.DisplayUtils;

import app.common.DebugLog2;
import app.common.LiveUtils;

public class MdGroupHorizontalModuleAdapter extends BaseAdapter<MdGroupModel> {

    private RecyclerItemClickListener onRecyclerItemClickListener;

    public MdGroupHorizontalModuleAdapter(List<MdGroupModel> mData) {
        super(R.layout.adapter_item_md_group_horizontal_module, mData);
    }

    /**
     * Chooses the dark placeholder's VIP variant. Changing it affects only cells bound afterwards,
     * as setVipStyle triggers no rebind.
     */
    private boolean isVipStyle = false;

    @Override
    public void convert(BaseHolder holder, MdGroupModel baseItem) {
        if (baseItem == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the space of the hidden views, so cells keep the same
        // size in both states.
        if (baseItem.isShowAllItem()){
            holder.setVisable(R.id.riv_top_vod_image_view, View.INVISIBLE);
            holder.setVisable(R.id.name_view, View.INVISIBLE);
            holder.setVisable(R.id.intro_view, View.INVISIBLE);
            holder.setVisable(R.id.more_item_layout, View.VISIBLE);
        }else{
            holder.setVisable(R.id.riv_top_vod_image_view, View.VISIBLE);
            holder.setVisable(R.id.name_view, View.VISIBLE);
            holder.setVisable(R.id.intro_view, View.VISIBLE);
            holder.setVisable(R.id.more_item_layout, View.INVISIBLE);
        }
        int pos = holder.getAdapterPosition();
        // Only the outer ends get 7dp padding. A one-item list matches the first branch, so its
        // single cell gets left padding only.
        if (pos == 0) {
            holder.itemView.setPadding(DisplayUtils.dpToPxCompat(holder.itemView.getContext(), 7), 0, 0, 0);
        } else if (pos == data.size() - 1) {
            holder.itemView.setPadding(0, 0, DisplayUtils.dpToPxCompat(holder.itemView.getContext(), 7), 0);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
        RatioImageView ivImg = holder.getView(R.id.riv_top_vod_image_view);
        ServiceNoModel resultModel = baseItem.getSimpleServiceNumInfo();
        if (resultModel != null) {
            holder.setText(R.id.name_view, resultModel.getName());
            holder.setText(R.id.intro_view, R.string.home_md_group_members, LiveUtils.formatCountDefault(resultModel.getFollowNum()));
            ImageLoaderOption option = new ImageLoaderOption().grayscale().downloadOnly().asBitmap().animate().withPlaceholder(PlaceholderDrawable2.createDark(holder.itemView.getContext(), isVipStyle));
            ImageLoaderHelper.getInstance().loadImageWithOption(holder.itemView.getContext(), ivImg, resultModel.getHeadImage(), option);
            DebugLog2.printToConsole("", "加载成员头像:" + resultModel.getHeadImage());
        } else {
            holder.setText(R.id.name_view, "");
            holder.setText(R.id.intro_view, "");
            ivImg.setImageDrawable(PlaceholderDrawable2.createDark(ivImg.getContext(), isVipStyle));
        }

        //点击事件
        holder.itemView.setTag(R.id.tag_index, pos);
        holder.itemView.setOnClickListener(onClickListener);
    }

    /**
     * Shared by all cells. The position comes from the tag set while binding, so it holds the
     * value from the cell's last bind.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onRecyclerItemClickListener != null) {
                onRecyclerItemClickListener.onRecyclerItemClick(v, (int) v.getTag(R.id.tag_index));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Can be set or replaced at any time; clicks are still tracked when no listener is set.
     */
    public void setOnRecyclerItemClickListener(RecyclerItemClickListener listener) {
        this.onRecyclerItemClickListener = listener;
    }

    public void setVipStyle(boolean isVipStyle) {
        this.isVipStyle = isVipStyle;
    }

}

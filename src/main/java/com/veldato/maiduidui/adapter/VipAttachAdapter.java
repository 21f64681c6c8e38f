/*
 * Binds a horizontal row of goods images, giving the first image a leading margin and loading each
 * image with rounded corners.
 */
package com.veldato.maiduidui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.MddGoodsModel;

import java.util.List;

import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

public class VipAttachAdapter extends BaseAdapter<MddGoodsModel.ActivityGoodsImgListBean> {

    public VipAttachAdapter(List<MddGoodsModel.ActivityGoodsImgListBean> data) {
        super(R.layout.layout_vip_center_attach_item, data);
    }

    @Override
    public void convert(BaseHolder holder, MddGoodsModel.ActivityGoodsImgListBean dataItem) {
        // The margin is set in both cases because holders are recycled. Position 0 gets 35dp and
        // every other position gets 0, so a reused first-row holder loses its indent.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        if (holder.getAdapterPosition() == 0) {
            layoutParams.leftMargin = DisplayUtils.dpToPxCompat(holder.itemView.getContext(), 35.0F);
        } else {
            layoutParams.leftMargin = 0;
        }
        holder.itemView.setLayoutParams(layoutParams);

        ImageView attachImg = holder.getView(R.id.iv_vip_center_attach_item_image);
        // Loads the image URL with an 8dp corner radius on all corners.
        SvgaImageCache.getInstance().loadCornerImage(holder.itemView.getContext(), attachImg, dataItem.getImgUrl(),
                DisplayUtils.dpToPxCompat(holder.itemView.getContext(), 8.0F),
                0, ImageLoaderOption.CornerType.ALL);
    }
}

/*
 * Binds benefit tiles, each an icon loaded over a dark placeholder plus a name. On phones, each
 * tile is sized from a fifth of the usable window width.
 */
package com.veldato.maiduidui.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.VipModuleBenefitItem;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import java.util.List;

import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

public class VipModuleBenefitAdapter extends BaseAdapter<VipModuleBenefitItem> {
    public VipModuleBenefitAdapter(List<VipModuleBenefitItem> data) {
        super(data);
    }

    /**
     * The width is fixed once per holder when it is created, not on each bind. On pads, the
     * layout's own width is kept.
     */
    @Override
    public void createBaseHolder(BaseHolder holder, ViewGroup parent, int viewType) {
        super.createBaseHolder(holder, parent, viewType);

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();

        if (!AppInfoModel.isPad()) {
            // The parent's context is cast to Activity, so the list must live in a view whose
            // context is an Activity.
            int w = DisplayUtils.getWindowWidth((Activity) parent.getContext());
            // 左右边距和间隙共28
            int len = DisplayUtils.dpToPx(parent.getContext(), 28.0F);
            // Example: a 1080px window at density 3 gives 28dp ≈ 84px and (1080 - 84) / 5 = 199.
            // Adding 199 / 10 = 19 gives 218px per tile, so five tiles together exceed the window
            // width.
            w = (int) ((w - len) / 5f);

            // 宽度加大十分之一
            w = w + (w / 10);
            layoutParams.width = w;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_vip_module_benefit;
    }

    @Override
    public void convert(BaseHolder holder, VipModuleBenefitItem dataItem) {
        ImageView imgCover = holder.getView(R.id.img_cover);
        TextView txtTitle = holder.getView(R.id.text_title);

        // The dark placeholder drawable is built for each bind and shows until the benefit image
        // URL loads.
        SvgaImageCache.getInstance().loadImageWithPlaceholder(holder.itemView.getContext(), imgCover, dataItem.getBenefitUrl(), PlaceholderDrawable2.createDark(holder.itemView.getContext(), true));
        txtTitle.setText(dataItem.getName());
    }
}

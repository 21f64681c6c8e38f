/*
 * Renders a mixed list in which each ServiceInfoModel names its own row type: getItemViewType
 * returns getItemType(), getLayoutRes maps that value to a layout, and convert binds by the same
 * value. Service rows show avatar, name and follower count and act as a single-choice list. The
 * views of the currently highlighted row are kept in mClRoot and mIvSelect. A tap clears those
 * views, highlights the tapped row, stores its views in their place and then reports the item to
 * the SelectCallBack. The display-more row reports its adapter position through the same callback,
 * and the remaining row types are only laid out.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;

import java.util.List;

import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

import app.common.LiveUtils;

public class ServiceSelectAdapter extends BaseAdapter<ServiceInfoModel> {
    /**
     * Row type values that models return from getItemType; the layout and binding switches below
     * key off them.
     */
    public static final int ITEM_TYPE_TITLE_BAR = 1;
    public static final int ITEM_TYPE_SERVICE = 2;
    public static final int ITEM_TYPE_DISPLAY_MORE = 3;
    public static final int ITEM_TYPE_NO_MORE= 4;
    public static final int ITEM_TYPE_LOADING= 5;
    public static final int ITEM_TYPE_BIG_SPACE= 6;
    public Context context;

    public ServiceSelectAdapter(Context context, List<ServiceInfoModel> list) {
        super(list);
        this.context = context;
    }
    @Override
    public int getLayoutRes(int viewType) {
        // Any value without a case, such as 0 or 7, falls back to none_layout.
        int layoutId = R.layout.none_layout;
        switch (viewType) {
            case ITEM_TYPE_TITLE_BAR:
                layoutId = R.layout.item_select_service_title_bar;
                break;
            case ITEM_TYPE_SERVICE:
                layoutId = R.layout.item_select_service;
                break;
            case ITEM_TYPE_DISPLAY_MORE:
                layoutId = R.layout.item_select_service_display_more;
                break;
            case ITEM_TYPE_NO_MORE:
                layoutId = R.layout.item_no_more_data;
                break;
            case ITEM_TYPE_LOADING:
                layoutId = R.layout.item_load_more_data;
                break;
            case ITEM_TYPE_BIG_SPACE:
                layoutId = R.layout.item_big_space;
                break;
        }
        return layoutId;
    }
    @Override
    public void createBaseHolder(BaseHolder holder, ViewGroup parent, int viewType) {
        super.createBaseHolder(holder, parent, viewType);
    }
    @Override
    public int getItemViewType(int position) {
        // Reads the model directly, so position must lie inside data.
        return data.get(position).getItemType();
    }
    @Override
    public void convert(final BaseHolder holder, final ServiceInfoModel item) {
        switch (item.getItemType()) {
            case ITEM_TYPE_TITLE_BAR:
                View view = holder.getView(R.id.view_space);
                // The title bar marker is drawn with theme_color as both its stroke and fill
                // colors.
                DrawableUtils.applyBackground(view, DrawableUtils.strokedRoundedColored(view.getContext(), ContextCompat.getColor(view.getContext(), R.color.theme_color), ContextCompat.getColor(view.getContext(), R.color.theme_color), 0f, 2));
                holder.setText(R.id.tv_title, item.getName());
                break;
            case ITEM_TYPE_SERVICE:
                RatioImageView ivAvatar = (RatioImageView) holder.getView(R.id.avatar_imageview);
                SvgaImageCache.getInstance().loadImageCircle(context, ivAvatar, item.getHeadImage());
                final ConstraintLayout rootLayout = (ConstraintLayout) holder.getView(R.id.cl_root);
                final ImageView ivSelect = (ImageView) holder.getView(R.id.iv_select);
                // The model's isSelect flag is read only here, at bind time. When the row is
                // selected its views become the remembered selection, so if several bound items
                // report selected, the last one bound is the one a later tap clears.
                if (item.isSelect()) {
                    ivSelect.setVisibility(View.VISIBLE);
                    rootLayout.setBackgroundColor(ContextCompat.getColor(rootLayout.getContext(), R.color.def_p1_n5));
                    mClRoot = rootLayout;
                    mIvSelect = ivSelect;
                } else {
                    ivSelect.setVisibility(View.GONE);
                    rootLayout.setBackgroundColor(ContextCompat.getColor(rootLayout.getContext(), R.color.def_page_bg));
                }
                holder.setText(R.id.tv_title, item.getName());
                holder.setText(R.id.tv_desc, R.string.group_member_count, LiveUtils.formatCountWan(item.getFollowNum()));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Clears the previously highlighted views before this row takes over, so
                        // the tap path keeps at most one highlight drawn. When nothing has been
                        // selected yet, both fields are null and this step is skipped.
                        if (mClRoot != null) {
                            mClRoot.setBackgroundColor(ContextCompat.getColor(rootLayout.getContext(), R.color.def_page_bg));
                        }
                        if (mIvSelect != null) {
                            mIvSelect.setVisibility(View.GONE);
                        }
                        // The highlight goes on the views captured at bind time for this row.
                        rootLayout.setBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.def_p1_n5));
                        mClRoot = rootLayout;
                        ivSelect.setVisibility(View.VISIBLE);
                        mIvSelect = ivSelect;
                        // The callback runs after the views are updated; without one, the tap
                        // changes only the highlight.
                        if (mIServiceSelect != null) {
                            mIServiceSelect.onServiceSelected(item);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case ITEM_TYPE_DISPLAY_MORE:
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (mIServiceSelect != null) {
                            // Position is read at tap time, not bind time, so it reflects inserts
                            // and removals made since the row was bound.
                            mIServiceSelect.onMoreClick(holder.getAdapterPosition());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            // These rows have nothing to bind beyond their layout.
            case ITEM_TYPE_NO_MORE:
                break;
            case ITEM_TYPE_LOADING:
                break;
            case ITEM_TYPE_BIG_SPACE:
                break;
        }

    }

    /**
     * Set through setIServiceSelect; null disables both callbacks.
     */
    private SelectCallBack mIServiceSelect;
    private ImageView mIvSelect;
    private ConstraintLayout mClRoot;

    public void setIServiceSelect(SelectCallBack iServiceSelect) {
        this.mIServiceSelect = iServiceSelect;
    }

    public interface SelectCallBack {
        void onMoreClick(int position);

        void onServiceSelected(ServiceInfoModel item);
    }

}

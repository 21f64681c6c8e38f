/*
 * Shows the danmu roles as avatar-and-name items and reports taps to an OnRoleSelectListener, but
 * does not change the selection itself. The caller decides and passes the result back through
 * setSelectedRoleModel, which redraws every item so the role with the matching uuid is
 * highlighted. Tapping the role that is already selected reports null, which lets the caller clear
 * the selection.
 */
package com.veldato.maiduidui.videoplayer.danmu;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.bean.DanmuRoleModel;

import java.util.List;

public class DanmuRoleListAdapter extends BaseAdapter<DanmuRoleModel> {

    /**
     * Matched to items by uuid with TextUtils.equals, not by reference, so another instance of the
     * same role still counts as selected.
     */
    private DanmuRoleModel selectedRoleModel;
    private int paddingLeft;
    private OnRoleSelectListener onDanmuRoleListListener;

    public interface OnRoleSelectListener {
        /**
         * position is the adapter position saved when the item was last bound.
         */
        void onRoleSelected(int position, DanmuRoleModel danmuRoleModel);
    }

    /**
     * One listener is shared by all items; it reads the position and role from tags set in convert
     * instead of capturing them.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_index);
            DanmuRoleModel danmuRoleModel = (DanmuRoleModel) v.getTag(R.id.tag_object);
            // An item without a role tag is ignored, apart from the click tracking.
            if (danmuRoleModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (onDanmuRoleListListener != null) {
                if (selectedRoleModel != null && TextUtils.equals(selectedRoleModel.getUuid(), danmuRoleModel.getUuid())) {
                    onDanmuRoleListListener.onRoleSelected(position, null);
                } else {
                    onDanmuRoleListListener.onRoleSelected(position, danmuRoleModel);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public void setOnDanmuRoleListListener(OnRoleSelectListener onDanmuRoleListListener) {
        this.onDanmuRoleListListener = onDanmuRoleListListener;
    }

    public DanmuRoleListAdapter(List<DanmuRoleModel> danmuRoleModels) {
        super(R.layout.danmu_role_list_item, danmuRoleModels);
    }

    @Override
    public void convert(BaseHolder helper, DanmuRoleModel item) {
        if (item == null) return;
        // The first item gets paddingLeft on its left edge. The else branch resets the padding
        // because views are recycled and could keep the first item's padding.
        int position = helper.getAdapterPosition();
        if (position == 0) {
            helper.itemView.setPadding(paddingLeft, 0, 0, 0);
        } else {
            helper.itemView.setPadding(0, 0, 0, 0);
        }
        TextView roleNameView = (TextView) helper.getView(R.id.role_name_view);
        View selectedView = helper.getView(R.id.selected_view);
        VipCircleImageView vipCircleImageView = (VipCircleImageView) helper.getView(R.id.avatar_imageview);
        ImageLoaderHelper.getInstance().loadImageWithOption(helper.itemView.getContext(), vipCircleImageView,
                item.getRoleImage(), ImageLoaderOption.create().withPlaceholderRes(R.drawable.ic_default_logo));

        roleNameView.setText(String.valueOf(item.getRoleName()));

        // The selected role shows its name in #FFC400 with the selected marker visible. Every
        // other role uses #F5F6F7, with the marker removed from the layout.
        if (selectedRoleModel != null && TextUtils.equals(selectedRoleModel.getUuid(), item.getUuid())) {
            roleNameView.setTextColor(Color.parseColor("#FFC400"));
            selectedView.setVisibility(View.VISIBLE);
        } else {
            roleNameView.setTextColor(Color.parseColor("#F5F6F7"));
            selectedView.setVisibility(View.GONE);
        }
        // Tags are rewritten on every bind so a recycled view reports its current position and
        // role.
        helper.itemView.setTag(R.id.tag_index, position);
        helper.itemView.setTag(R.id.tag_object, item);
        helper.itemView.setOnClickListener(onClickListener);

    }

    @Override
    public void createBaseHolder(BaseHolder baseHolder, ViewGroup parent, int viewType) {
        super.createBaseHolder(baseHolder, parent, viewType);
    }

    public void setSelectedRoleModel(DanmuRoleModel selectedRoleModel) {
        this.selectedRoleModel = selectedRoleModel;
        // notifyDataSetChanged rebinds all items, since both the old and new selected rows must
        // change.
        notifyDataSetChanged();
    }
}

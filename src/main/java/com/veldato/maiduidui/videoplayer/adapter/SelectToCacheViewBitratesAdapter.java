/*
 * Binds one row per MddBitrateModel in the bitrate chooser of the caching view. Each row shows the
 * bitrate name, a login or VIP badge, and a highlight when it is the selected entry. Taps go to a
 * BitrateSelectListener with the row position and the model. Whether any row in the list needs a
 * badge is computed once into hasBitrateIcon, and that flag sets the gravity of every row so the
 * rows line up. The flag depends on isLogin, so after setLogin the caller has to call
 * refreshBitrateIconStatus and then rebind the rows for their gravity to follow.
 */
package com.veldato.maiduidui.videoplayer.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;
import com.veldato.maiduidui.videoplayer.view.SelectEpisodeToCacheView;

import java.util.List;

import app.callback2.BitrateSelectListener;

/**
 * 码率适配器
 */

public class SelectToCacheViewBitratesAdapter extends BaseAdapter<MddBitrateModel> {

    /**
     * Supplies the display name for each bitrate type.
     */
    private SelectEpisodeToCacheView cacheView;
    private boolean isLogin;
    private BitrateSelectListener onBitrateItemClickListener;

    /**
     * True when at least one row shows a badge; rows are then CENTER_VERTICAL, otherwise CENTER.
     */
    private boolean hasBitrateIcon = false;

    public SelectToCacheViewBitratesAdapter(SelectEpisodeToCacheView selectToCacheView, List<MddBitrateModel> data, boolean isLogin) {
        super(R.layout.adapter_item_select_to_cache_bitrate_player, data);
        this.cacheView = selectToCacheView;
        // isLogin is assigned before the scan because hasBitrateIcon reads it.
        this.isLogin = isLogin;
        this.hasBitrateIcon = hasBitrateIcon(data);
    }

    /**
     * Scans until the first row that needs a badge: use type 1 counts only while logged out, and
     * types 2 and 3 always count. Example: types [0, 1] give false when logged in and true when
     * logged out. Null or empty data give false.
     */
    private boolean hasBitrateIcon(List<MddBitrateModel> data) {
        boolean ret = false;
        if (data != null && !data.isEmpty()) {
            for (MddBitrateModel model : data) {
                int userType = model.getUseType();
                switch (userType) {
                    case 1://登录清晰度
                        if (!isLogin) {
                            ret = true;
                        }
                        break;
                    case 2:// VIP清晰度
                    case 3:// 年度VIP清晰度
                        ret = true;
                        break;
                    default:
                        break;
                }
                if (ret) {
                    break;
                }
            }
        }
        return ret;
    }

    @Override
    public void convert(BaseHolder helper, MddBitrateModel item) {
        if (item == null) {
            return;
        }
        ImageView iconView = helper.getView(R.id.img_bitrate_flag_view);
        LinearLayout bitratesLayout = helper.getView(R.id.layout_down_bitrate);
        if (hasBitrateIcon) {
            bitratesLayout.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            bitratesLayout.setGravity(Gravity.CENTER);
        }
        int adapterPosition = helper.getAdapterPosition();
        TextView bitrateNameView = helper.getView(R.id.bitrate_view);
        bitrateNameView.setText(cacheView.getBitrateName(item.getType()));
        int userType = item.getUseType();
        switch (userType) {
            case 1://登录清晰度
                //登录成功 清除 登录标签
                if (!isLogin) {
                    iconView.setImageResource(R.drawable.ic_new_vip_login_bitrate);
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    iconView.setImageResource(0);
                    iconView.setVisibility(View.GONE);
                }
                break;
            case 2://vip 清晰度
                iconView.setImageResource(R.drawable.icon_episode_vip);
                iconView.setVisibility(View.VISIBLE);
                break;
            case 3://年度vip 清晰度
                iconView.setImageResource(R.drawable.icon_episode_year_vip);
                iconView.setVisibility(View.VISIBLE);
                break;
            // Other use types show no badge; the image is cleared as well because rows are
            // recycled.
            default:
                iconView.setImageResource(0);
                iconView.setVisibility(View.GONE);
                break;

        }

        //如果选中，高亮显示
        if (item.isSelected()) {
            bitrateNameView.setTextColor(bitrateNameView.getContext().getResources().getColor(R.color.vod_playing_num_color));
        } else {
            bitrateNameView.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // Read back by the click listener; the position is the adapter position at bind time.
        helper.itemView.setTag(R.id.tag_index, adapterPosition);
        helper.itemView.setTag(R.id.tag_object, item);
        helper.itemView.setOnClickListener(onClickListener);

    }

    /**
     * 设置登录标识
     */
    public void setLogin(boolean loginFlag) {
        // Only updates the flag; see refreshBitrateIconStatus.
        isLogin = loginFlag;
    }

    /**
     * item点击事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Unboxes tag_index, which convert sets on every bound row.
            int position = (int) v.getTag(R.id.tag_index);
            MddBitrateModel item = (MddBitrateModel) v.getTag(R.id.tag_object);

            if (null != onBitrateItemClickListener) {
                onBitrateItemClickListener.onBitrateItemClick(position, item);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    };

    public void setOnBitrateItemClickListener(BitrateSelectListener listener) {
        onBitrateItemClickListener = listener;
    }

    /**
     * Recomputes the flag from the current data and isLogin. Rows already on screen keep their
     * gravity until they are bound again.
     */
    public void refreshBitrateIconStatus() {
        hasBitrateIcon = hasBitrateIcon(data);
    }
}

/*
 * Binds the bitrate choices shown when selecting episodes to cache. Each row shows the activity's
 * name for the bitrate type, an icon chosen by use type and login state, and a highlight colour
 * when selected. convert stores the row's position and model as view tags, and one shared click
 * listener reads them back to report the choice to the BitrateSelectListener. The row layout comes
 * from getLayoutRes because the constructor passes only the list.
 */
package com.veldato.maiduidui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.activity.SelectEpisodeToCacheActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;

import java.util.List;

import app.callback2.BitrateSelectListener;

public class SelectToCacheBitratesAdapter extends BaseAdapter<MddBitrateModel> {

    /**
     * Supplies the bitrate names and the text colour of unselected rows.
     */
    private SelectEpisodeToCacheActivity activity;

    private BitrateSelectListener onBitrateItemClickListener;

    public SelectToCacheBitratesAdapter(SelectEpisodeToCacheActivity activity, List<MddBitrateModel> list) {
        super(list);
        this.activity = activity;
    }

    @Override
    public void convert(BaseHolder holder, MddBitrateModel data) {

        if (data == null) return;

        // Adapter position at bind time; it is stored as a tag and reported on click without being
        // read again.
        int position = holder.getAdapterPosition();
        TextView bitrateView = holder.getView(R.id.bitrate_view);
        ImageView imgFlagView = holder.getView(R.id.img_bitrate_flag_view);
        bitrateView.setText(activity.getBitrateCnByType2(data.getType()));
        int vipType = data.getUseType();

        // Use types 3 and 2 always show their icons, and type 1 shows the login icon only when no
        // user is logged in. Any other value hides it. setImageResource(0) clears the drawable so
        // a recycled row does not keep an earlier icon.
        switch (vipType) {
            case 3:
                imgFlagView.setImageResource(R.drawable.icon_episode_year_vip);
                imgFlagView.setVisibility(View.VISIBLE);
                break;
            case 2:
                imgFlagView.setImageResource(R.drawable.icon_episode_vip);
                imgFlagView.setVisibility(View.VISIBLE);
                break;
            case 1:
                if(!UserSession.isLoggedIn()){
                    imgFlagView.setImageResource(R.drawable.ic_new_vip_login_bitrate);
                    imgFlagView.setVisibility(View.VISIBLE);
                }else{
                    imgFlagView.setImageResource(0);
                    imgFlagView.setVisibility(View.GONE);
                }
                break;
            default:
                imgFlagView.setImageResource(0);
                imgFlagView.setVisibility(View.GONE);
                break;
        }

        // 设置选中颜色
        if (data.isSelected()) {
            bitrateView.setTextColor(bitrateView.getContext().getResources().getColor(R.color.vod_playing_num_color));
        } else {
            bitrateView.setTextColor(activity.getResources().getColor(R.color.def_t1_text_color));
        }
        // These tags let one listener instance serve every row instead of a new one per bind.
        holder.itemView.setTag(R.id.tag_index, position);
        holder.itemView.setTag(R.id.tag_object, data);
        holder.itemView.setOnClickListener(onClickListener);
    }

    /**
     * Row identity comes only from the tags set in convert; with no listener set, the click is
     * only tracked.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_index);
            MddBitrateModel data = (MddBitrateModel) v.getTag(R.id.tag_object);
            if (onBitrateItemClickListener != null) {
                onBitrateItemClickListener.onBitrateItemClick(position, data);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Every row uses this one layout, whatever the view type.
     */
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.adapter_item_select_to_cache_bitrate;
    }


    public void setOnBitrateItemClickListener(BitrateSelectListener listener) {
        this.onBitrateItemClickListener = listener;
    }
}

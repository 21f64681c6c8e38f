/*
 * Binds bitrate choices for the settings list by the same rules as the player picker adapter.
 * Those rules are a local label for the stored type, login and VIP badges by use type, and a text
 * colour for the current choice; this adapter adds no background highlight. Each row keeps its
 * position and model as view tags, which one shared click listener reads to report a new choice to
 * the BitrateSelectListener. setCurrentBitrateModel redraws all rows; the other setters apply on
 * the next bind.
 */
package com.veldato.maiduidui.videoplayer.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;

import java.util.List;

import app.callback2.BitrateSelectListener;
import app.callback2.LoginStateProvider;

/**
 * 码率适配
 */
public class MutiBitrateSettingAdapter extends BaseAdapter<MddBitrateModel> {

    private BitrateSelectListener onBitrateItemClickListener;
    private MddBitrateModel currentBitrateModel;
    private LoginStateProvider userStatusListener;
    /**
     * One listener serves every row. The tags it reads are written at the end of convert, so a row
     * only reports a click after it has been bound.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int pos = (int) v.getTag(R.id.tag_index);
            final MddBitrateModel bitrateModel = (MddBitrateModel) v.getTag(R.id.tag_object);
            if (bitrateModel == null) {
                return;
            }
            // Tapping the type that is already current does nothing.
            if (currentBitrateModel != null && currentBitrateModel.getType() == bitrateModel.getType()) {
                return;
            }
            if (onBitrateItemClickListener != null) {
                onBitrateItemClickListener.onBitrateItemClick(pos, bitrateModel);
            }
        }

    };
    /**
     * No row is labelled local until a type is set.
     */
    private int localBitrateType = -1;

    public MutiBitrateSettingAdapter(List<MddBitrateModel> data) {
        super(data);
    }

    public void setCurrentBitrateModel(MddBitrateModel currentBitrateModel) {
        this.currentBitrateModel = currentBitrateModel;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.layout_muti_bitrate_setting_item;
    }

    @Override
    public void convert(BaseHolder holder, MddBitrateModel item) {
        if (item == null) {
            return;
        }
        final int pos = holder.getAdapterPosition();
        TextView bitrateView = (TextView) holder.getView(R.id.bitrate_view);
        if (localBitrateType == item.getType()) {
            bitrateView.setText(item.toBitrateCN2() + "(本地)");
        } else {
            bitrateView.setText(item.toBitrateCN2());
        }
        // Without a provider the user is treated as logged out.
        boolean isLogin = false;
        if (userStatusListener != null) {
            isLogin = userStatusListener.isLogin();
        }
        // Each of the four known use types sets all three badges, so a reused row does not keep a
        // badge from its previous item.
        switch (item.getUseType()) {
            case 0:
                holder.getView(R.id.bitrate_year_vip_view).setVisibility(View.GONE);
                holder.getView(R.id.bitrate_vip_view).setVisibility(View.GONE);
                holder.getView(R.id.bitrate_need_login_view).setVisibility(View.GONE);
                break;
            case 1: // need login
                holder.getView(R.id.bitrate_year_vip_view).setVisibility(View.GONE);
                holder.getView(R.id.bitrate_vip_view).setVisibility(View.GONE);
                // Shown only while the user is logged out.
                holder.getView(R.id.bitrate_need_login_view).setVisibility(isLogin ? View.GONE : View.VISIBLE);
                break;
            case 2:
                holder.getView(R.id.bitrate_year_vip_view).setVisibility(View.GONE);
                holder.getView(R.id.bitrate_vip_view).setVisibility(View.VISIBLE);
                holder.getView(R.id.bitrate_need_login_view).setVisibility(View.GONE);
                break;
            case 3:
                holder.getView(R.id.bitrate_year_vip_view).setVisibility(View.VISIBLE);
                holder.getView(R.id.bitrate_vip_view).setVisibility(View.GONE);
                holder.getView(R.id.bitrate_need_login_view).setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Matched by type; the unselected colour differs from the picker adapter's.
        if (currentBitrateModel != null && currentBitrateModel.getType() == item.getType()) {
            bitrateView.setTextColor(Color.parseColor("#FF00A9FF"));
        } else {
            bitrateView.setTextColor(Color.parseColor("#FFC8C8D3"));
        }
        holder.itemView.setTag(R.id.tag_index, pos);
        holder.itemView.setTag(R.id.tag_object, item);
        holder.itemView.setOnClickListener(onClickListener);
    }

    public void setOnBitrateItemClickListener(BitrateSelectListener listener) {
        this.onBitrateItemClickListener = listener;
    }

    public void setUserStatusListener(LoginStateProvider listener) {
        this.userStatusListener = listener;
    }

    /**
     * Does not redraw; call it before the list is shown, or follow it with setCurrentBitrateModel
     * to refresh.
     */
    public void setLocalBitrateType(int type) {
        this.localBitrateType = type;
    }
}

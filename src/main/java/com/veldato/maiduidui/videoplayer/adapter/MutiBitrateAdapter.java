/*
 * Binds a list of bitrate choices to rows in the player's bitrate picker. Each row is labelled if
 * it matches the locally stored type, shows login or VIP badges according to its model's use type,
 * and is highlighted if its type equals the current model's. convert stores each row's position
 * and model as view tags, and one shared click listener reads them back to report a new choice to
 * the BitrateSelectListener. setCurrentBitrateModel redraws every row, while the local type and
 * login provider take effect on the next bind.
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
public class MutiBitrateAdapter extends BaseAdapter<MddBitrateModel> {

    private BitrateSelectListener onBitrateItemClickListener;
    private MddBitrateModel currentBitrateModel;
    private LoginStateProvider userStatusListener;
    /**
     * Shared by every row; it reads the tags written at the end of convert.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int pos = (int) v.getTag(R.id.tag_index);
            final MddBitrateModel bitrateModel = (MddBitrateModel) v.getTag(R.id.tag_object);
            if (bitrateModel == null) {
                return;
            }
            // Picking the bitrate type that is already current is ignored, so the listener only
            // hears of real changes.
            if (currentBitrateModel != null && currentBitrateModel.getType() == bitrateModel.getType()) {
                return;
            }
            if (onBitrateItemClickListener != null) {
                onBitrateItemClickListener.onBitrateItemClick(pos, bitrateModel);
            }
        }

    };
    /**
     * Stays -1 until setLocalBitrateType is called, so until then no row gets the local label
     * unless a model's type is -1.
     */
    private int localBitrateType = -1;

    public MutiBitrateAdapter(List<MddBitrateModel> data) {
        super(data);
    }

    public void setCurrentBitrateModel(MddBitrateModel currentBitrateModel) {
        this.currentBitrateModel = currentBitrateModel;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.layout_muti_bitrate_item;
    }

    @Override
    public void convert(BaseHolder holder, MddBitrateModel item) {
        if (item == null) {
            return;
        }
        // The position at bind time, which is handed to the listener on click.
        final int pos = holder.getAdapterPosition();
        TextView bitrateView = (TextView) holder.getView(R.id.bitrate_view);
        if (localBitrateType == item.getType()) {
            bitrateView.setText(item.toBitrateCN2() + "(本地)");
        } else {
            bitrateView.setText(item.toBitrateCN2());
        }
        // With no login provider the user counts as logged out, so use type 1 shows the need-login
        // badge.
        boolean isLogin = false;
        if (userStatusListener != null) {
            isLogin = userStatusListener.isLogin();
        }

        // Hidden first because holders are reused; only use type 3 turns it back on.
        holder.getView(R.id.bitrate_year_vip_view).setVisibility(View.GONE);
        // Use type 0 hides both badges, 1 shows need-login only while logged out, 2 shows the VIP
        // badge and 3 shows the yearly VIP badge.
        switch (item.getUseType()) {
            case 0:
                holder.getView(R.id.bitrate_vip_view).setVisibility(View.GONE);
                holder.getView(R.id.bitrate_need_login_view).setVisibility(View.GONE);
                break;
            case 1: // need login
                holder.getView(R.id.bitrate_vip_view).setVisibility(View.GONE);
                holder.getView(R.id.bitrate_need_login_view).setVisibility(isLogin ? View.GONE : View.VISIBLE);
                break;
            case 2:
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

        View bLayout = holder.getView(R.id.layout_select_bitrate);
        // Rows match the current choice by type, not by object identity.
        if (currentBitrateModel != null && currentBitrateModel.getType() == item.getType()) {
            bitrateView.setTextColor(Color.parseColor("#FF00A9FF"));
            //设置外部事件圆角背景
            bLayout.setBackgroundResource(R.drawable.ic_select_rate_option_bg);
        } else {
            bitrateView.setTextColor(Color.parseColor("#FFE5E9F1"));
            // 外部背景背景为透明
            bLayout.setBackgroundResource(0);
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
     * Does not call notifyDataSetChanged, so the label only changes when rows are bound again.
     */
    public void setLocalBitrateType(int type) {
        this.localBitrateType = type;
    }
}

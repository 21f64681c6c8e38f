/*
 * Lists the available bitrate options in a playback settings panel, marks the one whose type
 * equals currentBitrateModel as selected, and shows VIP or login badges for each option. convert
 * stores each row's position and model as view tags. One shared click listener reads them back and
 * reports a different option through the BitrateSelectListener, but only while setCanSwitchBitrate
 * has enabled switching. The login badge reflects the LoginStateProvider at bind time, so it
 * changes only when rows are bound again.
 */
package com.veldato.maiduidui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import app.callback2.BitrateSelectListener;
import app.callback2.LoginStateProvider;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShortDramaSettingMultiBitrateAdapter extends BaseAdapter<MddBitrateModel> {

    private boolean canSwitchBitrate;
    /**
     * Every exit path records the click with SensorsDataAutoTrackHelper. The click is ignored when
     * switching is off, when either tag is missing or of the wrong type, or when the tapped option
     * has the same type as the current one, so tapping the active bitrate sends nothing.
     */
    private final View.OnClickListener onClickListener = view -> {
        if (!canSwitchBitrate) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        final Object tagIndex = view.getTag(R.id.tag_index);
        final Integer index = tagIndex instanceof Integer ? (Integer) tagIndex : null;
        if (index == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        final Object tagObject = view.getTag(R.id.tag_object);
        final MddBitrateModel mddBitrateModel = tagObject instanceof MddBitrateModel
                ? (MddBitrateModel) tagObject : null;
        if (mddBitrateModel == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (this.currentBitrateModel != null && this.currentBitrateModel.getType() == mddBitrateModel.getType()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (this.onBitrateItemClickListener != null) {
            this.onBitrateItemClickListener.onBitrateItemClick(index, mddBitrateModel);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };
    @Nullable
    private MddBitrateModel currentBitrateModel;
    @Nullable
    private BitrateSelectListener onBitrateItemClickListener;
    @Nullable
    private LoginStateProvider userStatusListener;

    public ShortDramaSettingMultiBitrateAdapter(@Nullable List<? extends MddBitrateModel> data) {
        super((List<MddBitrateModel>) data);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.layout_short_drama_setting_multi_bitrate_item;
    }

    @Override
    public void convert(@NotNull final BaseHolder helper, @Nullable final MddBitrateModel item) {
        if (item == null) {
            return;
        }
        final TextView bitrateTv = helper.getView(R.id.bitrate_name);
        final View vipTag = helper.getView(R.id.bitrate_vip_tag);
        final View loginTag = helper.getView(R.id.bitrate_login_tag);

        bitrateTv.setText(item.toBitrateCN2());

        // 显示vip
        vipTag.setVisibility(item.getIsVipBitrate() == 1 ? View.VISIBLE : View.INVISIBLE);

        // With no LoginStateProvider set, the user counts as logged out.
        final boolean isLogin = userStatusListener != null && userStatusListener.isLogin();
        // 按使用类型显示标签
        switch (item.getUseType()) {
            // Use type 1 hides the VIP badge and shows the login badge only to logged-out users; 2
            // forces the VIP badge on; 0 hides both. Any other value keeps the VIP visibility set
            // from getIsVipBitrate and leaves the login badge as it was.
            case 1:
                vipTag.setVisibility(View.INVISIBLE);
                loginTag.setVisibility(!isLogin ? View.VISIBLE : View.INVISIBLE);
                break;
            case 2:
                vipTag.setVisibility(View.VISIBLE);
                loginTag.setVisibility(View.INVISIBLE);
                break;
            case 0:
                vipTag.setVisibility(View.INVISIBLE);
                loginTag.setVisibility(View.INVISIBLE);
                break;
        }
        // Selection compares getType values, not object identity, so a separate model with the
        // same type still shows as selected.
        final boolean isSelected = currentBitrateModel != null
                && currentBitrateModel.getType() == item.getType();
        bitrateTv.setSelected(isSelected);
        // The position is captured at bind time and read later by the shared click listener.
        helper.itemView.setTag(R.id.tag_index, helper.getBindingAdapterPosition());
        helper.itemView.setTag(R.id.tag_object, item);
        helper.itemView.setOnClickListener(onClickListener);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setCurrentBitrateModel(@Nullable MddBitrateModel newItem) {
        currentBitrateModel = newItem;
        notifyDataSetChanged();
    }

    public final boolean getCanSwitchBitrate() {
        return canSwitchBitrate;
    }

    /**
     * Only gates future clicks; rows are not rebound.
     */
    public final void setCanSwitchBitrate(boolean canSwitch) {
        canSwitchBitrate = canSwitch;
    }

    public final void setOnBitrateItemClickListener(
            @Nullable BitrateSelectListener bitrateSelectListener) {
        onBitrateItemClickListener = bitrateSelectListener;
    }

    public final void setUserStatusListener(@Nullable LoginStateProvider loginStateProvider) {
        userStatusListener = loginStateProvider;
    }

    @Nullable
    public final MddBitrateModel getCurrentBitrateModel() {
        return currentBitrateModel;
    }
}

/*
 * Binds each hot danmu message string into an item row, cutting it to 25 characters. A tap on the
 * row goes to an optional OnHotMsgClickListener with the shown text, and the click is then
 * recorded with SensorsDataAutoTrackHelper.
 */
package com.veldato.maiduidui.videoplayer.danmu;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.videoplayer.R;

import kotlin.text.StringsKt;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// region 弹幕热门消息
public final class DanmuHotMsgAdapter extends BaseAdapter<String> {
    @NotNull
    private List<String> listData;
    public DanmuHotMsgAdapter(@NotNull List<String> listData) {
        super(R.layout.item_danmu_hot_msg, listData);
        this.listData = listData;
    }

    @Override
    public void convert(@NotNull BaseHolder helper, @Nullable String item) {
        // Null or whitespace-only items are not bound and get no click listener.
        if (item == null || StringsKt.isBlank(item))
            return;

        // A 30-character message keeps only its first 25 characters, and that shortened text is
        // what the listener receives.
        if (item.length() > 25) {
            item = item.substring(0, 25);
        }
        helper.setText(R.id.tvHotMsg, item);
        final String msg = item;
        helper.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onMsgClick(msg);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Set through setItemClickListener; while it is null, taps are only tracked.
     */
    @Nullable
    private OnHotMsgClickListener itemClickListener;

    public interface OnHotMsgClickListener {
        void onMsgClick(@NotNull String msg);
    }

    public final void setItemClickListener(@Nullable OnHotMsgClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

/*
 * Lists LiveEffectModel entries, each drawn with its chat background and either a full description
 * or only its uuid. The background comes from LiveEffectCache when it has a drawable for the URL,
 * and otherwise falls back to the default chat background. Clicking an item copies its background
 * URL to the clipboard.
 */
package com.veldato.maiduidui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.LiveEffectModel;

import java.util.List;

import app.common.ClipboardUtils;
import app.common.LiveEffectCache;
import app.util5.Logger2;

public class TestLiveChatAdapter extends BaseAdapter<LiveEffectModel> {
    /**
     * Public switch between the detailed text and the uuid only; a change shows up only on items
     * bound after it.
     */
    public boolean isShowLong = true;

    public TestLiveChatAdapter(List<LiveEffectModel> list) {
        super(R.layout.item_test_live_chat_bg, list);
    }

    @Override
    public void convert(BaseHolder holder, LiveEffectModel s) {
        TextView effectName = holder.getView(R.id.msg);
        if (isShowLong) {
            effectName.setText(s.getUuid() + " " + s.getName() + "  " + s.getType() + " " + s.getSubType() + " / " + s.getEffectBgUrl());
        } else {
            effectName.setText(String.valueOf(s.getUuid()));
        }
        View layoutMsgItem = holder.getView(R.id.layout_msg_item);
        String effectBgUrl = s.getEffectBgUrl();
        Logger2.log(" 加载底纹 :" + s.getUuid() + " / " + effectBgUrl);
        if (TextUtils.isEmpty(effectBgUrl)) {
            layoutMsgItem.setBackgroundResource(R.drawable.bg_chat_live_msg);
        } else {
            // A cache miss returns null here, and the item falls back to the same default
            // background as an empty URL.
            Drawable drawable = LiveEffectCache.getInstance().loadDrawable(effectBgUrl);
            if (drawable != null) {
                layoutMsgItem.setBackground(drawable);
            } else {
                layoutMsgItem.setBackgroundResource(R.drawable.bg_chat_live_msg);
            }
        }
        // The position saved at bind time is what the click handler later uses to index data.
        holder.itemView.setTag(R.id.tag_index, holder.getAdapterPosition());
        holder.itemView.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Reads the model from the current data list by that stored position, so the list must
            // not change between binding and the click.
            int position = (int) v.getTag(R.id.tag_index);
            LiveEffectModel model = data.get(position);
            ClipboardUtils.copyText(v.getContext(), model.getEffectBgUrl());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

}

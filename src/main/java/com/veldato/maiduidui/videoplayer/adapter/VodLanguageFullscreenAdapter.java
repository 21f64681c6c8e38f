/*
 * Binds the language choices shown in the fullscreen player, one text row per VodLanguageModel.
 * The entry whose vodUuid matches the current one is highlighted with a colored text and
 * background. Other entries are shown normally when hasSaction is 1, otherwise dimmed and made
 * unclickable. All rows share one click listener that reads the row position from a view tag and
 * forwards it to the RecyclerItemClickListener. setVodUuid only changes the highlight after rows
 * are rebound.
 */
package com.veldato.maiduidui.videoplayer.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.VodLanguageModel;
import com.veldato.maiduidui.videoplayer.R;

import adapterlog.RecyclerItemClickListener;

import java.util.List;

/**
 * 类说明 全屏单个语言adapter
 */
public class VodLanguageFullscreenAdapter extends BaseAdapter<VodLanguageModel> {

    private RecyclerItemClickListener onRecyclerItemClickListener;

    private String vodUuid;

    public VodLanguageFullscreenAdapter(List<VodLanguageModel> data) {
        super(R.layout.adapter_item_vod_language_fullscreen, data);
    }

    @Override
    public void convert(BaseHolder helper, VodLanguageModel item) {
        if(item == null){
            return;
        }
        // The position is captured at bind time into a tag, so a click reports the position the
        // row had when it was last bound.
        int position = helper.getAdapterPosition();
        helper.itemView.setTag(R.id.tag_index, position);
        // The shared listener is attached first and removed later for unavailable entries. This
        // way a recycled row that was disabled becomes clickable again when bound to an available
        // item.
        helper.itemView.setOnClickListener(onItemClickListener);

        TextView languageTextView = (TextView) helper.getView(R.id.language_view);
        languageTextView.setText(item.getLanguageText());
        // TextUtils.equals treats two nulls as equal, so with no vodUuid set, an item whose uuid
        // is null is highlighted.
        if (TextUtils.equals(vodUuid,item.getVodUuid())){
            languageTextView.setTextColor(Color.parseColor("#FF00A9FF"));
            languageTextView.setBackgroundResource(R.drawable.ic_select_rate_option_bg);
        } else {
            languageTextView.setBackgroundResource(0);
            // Only the value 1 keeps the row enabled. The highlighted entry stays clickable
            // whatever its flag.
            if(item.getHasSaction() == 1){
                languageTextView.setTextColor(Color.parseColor("#FFE5E9F1"));
            }else {
                helper.itemView.setOnClickListener(null);
                languageTextView.setTextColor(Color.parseColor("#66FFFFFF"));
            }

        }

    }

    /**
     * A single instance serves every row; the tag set in convert is what tells rows apart.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_index);
            if (onRecyclerItemClickListener != null) {
                onRecyclerItemClickListener.onRecyclerItemClick(v, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public void setOnRecyclerItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}

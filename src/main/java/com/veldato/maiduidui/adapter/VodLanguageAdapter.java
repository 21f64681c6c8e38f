/*
 * Lists the language versions of a video. The version whose uuid matches vodUuid is shown in bold
 * theme colour, and the others are greyed out when unavailable. convert stores each row's adapter
 * position as a tag and attaches one shared listener, which passes that position to the
 * RecyclerItemClickListener. setVodUuid takes effect on the next bind.
 */
package com.veldato.maiduidui.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.VodLanguageModel;

import adapterlog.RecyclerItemClickListener;

import java.util.List;

public class VodLanguageAdapter extends BaseAdapter<VodLanguageModel> {

    private String vodUuid;
    private RecyclerItemClickListener onRecyclerItemClickListener;

    public VodLanguageAdapter(List<VodLanguageModel> data) {
        super(R.layout.adapter_item_vod_language, data);
    }

    @Override
    public void convert(BaseHolder helper, VodLanguageModel item) {
        // A null item returns before any reset, so the recycled row keeps its previous text, tag
        // and listener.
        if (null == item) {
            return;
        }
        int index = helper.getAdapterPosition();
        helper.itemView.setTag(R.id.tag_index, index);
        // The listener is attached first so that the greyed branch can remove it. A row stays
        // clickable when it is the current version or when getHasSaction() is 1.
        helper.itemView.setOnClickListener(onItemClickListener);
        TextView languageView = (TextView) helper.getView(R.id.language_view);
        languageView.setText(item.getLanguageText());
        // TextUtils.equals accepts nulls, so while vodUuid is unset, an item with a null uuid is
        // the one highlighted.
        if (TextUtils.equals(vodUuid, item.getVodUuid())) {
            languageView.setTypeface(Typeface.DEFAULT_BOLD);
            languageView.setTextColor(ContextCompat.getColor(languageView.getContext(), R.color.theme_color));
        } else {
            languageView.setTypeface(Typeface.DEFAULT);
            if (item.getHasSaction() == 1) {
                languageView.setTextColor(ContextCompat.getColor(languageView.getContext(), R.color.def_t1_text_color));
            } else {
                // Greyed rows lose their click listener, so taps on them are never reported.
                helper.itemView.setOnClickListener(null);
                languageView.setTextColor(ContextCompat.getColor(languageView.getContext(), R.color.def_t4_text_color));
            }

        }

    }

    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Reads the adapter position stored at bind time.
            int index = (int) view.getTag(R.id.tag_index);
            if (onRecyclerItemClickListener != null) {
                onRecyclerItemClickListener.onRecyclerItemClick(view, index);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    public void setOnRecyclerItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }
}

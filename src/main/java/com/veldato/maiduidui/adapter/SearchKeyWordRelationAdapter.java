/*
 * Binds keyword-suggestion rows and colours the first occurrence of the current search keyword
 * inside each suggestion. The keyword is read from SearchKeywordManager at bind time, so rows pick
 * up a new term when they are rebound. A tap on a row's container passes the model and its current
 * position to the registered listener.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.SearchKeyWordRelationModel;

import java.util.ArrayList;

import app.common.SearchKeywordManager;

//搜索关键词联想列表的item，高亮当前关键词
public class SearchKeyWordRelationAdapter extends BaseAdapter<SearchKeyWordRelationModel> {

    public SearchKeyWordRelationAdapter(Context context,ArrayList<SearchKeyWordRelationModel> list) {
        // The row layout is handed to BaseAdapter along with the list, so this adapter does not
        // override the layout choice.
        super(R.layout.search_key_word_item,list);
        this.context = context;
    }
    private Context context;
    @Override
    public void convert(BaseHolder holder, final SearchKeyWordRelationModel model) {
        // Rows with a null model are skipped entirely, and no click listener is attached.
        if(model  == null)return;
        TextView nameView = (TextView) holder.getView(R.id.name_view);
        LinearLayout container = (LinearLayout) holder.getView(R.id.container);
        String keyWord = SearchKeywordManager.getInstance().getKeyword();
        String resultWord= model.getWord();
        // A suggestion that is empty after trimming leaves the text view untouched.
        if (!TextUtils.isEmpty(resultWord.trim())){
            // The keyword is trimmed, and indexOf finds its first case-sensitive match. For
            // example, keyword " ab " becomes ab, and in cab it is found at index 1, so the colour
            // span covers characters 1 to 3.
            String term = keyWord.trim();
            int resultIndex = resultWord.indexOf(term);
            // If there is no match, the suggestion is shown in plain text.
            if (resultIndex >= 0){
                SpannableStringBuilder builder = new SpannableStringBuilder(resultWord);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(nameView.getContext(), R.color.def_t6_text_color));
                // SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at either edge of the span from
                // taking on the highlight colour.
                builder.setSpan(colorSpan, resultIndex, resultIndex + term.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                nameView.setText(builder);
            }else {
                nameView.setText(resultWord);
            }

        }

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(onItemClickListener != null){
                    // The position is read at click time, so the value reported matches the row's
                    // place in the list when it is tapped. The listener is also read at click
                    // time, so one set after binding still works.
                    onItemClickListener.onItemClick(model,holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(SearchKeyWordRelationModel model,int position);
    }

}

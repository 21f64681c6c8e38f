/*
 * Renders selectable interest tags and tracks the selected ones by uuid in a set shared by every
 * row. Each bind draws one of five colors at random and stores it in the tag view's tag;
 * unselected rows show a white outlined style, selected rows a fill in that color. A click toggles
 * the uuid in the set, restyles only the clicked view in place, and then notifies the
 * InterestTagCallBack. Callers read the current selection through getSelectUuid.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.model.InterestTagModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util5.DrawableUtils;
import app.util5.Logger2;

public class InterestTagAdapter extends BaseAdapter<InterestTagModel.InterestTagsBean> {

    private Context mContext;

    public interface InterestTagCallBack {
        void onTagChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they identify slots in the list rather than particular tags.
        return position;
    }

    private InterestTagCallBack mInterestTagCallBack;

    /**
     * Keeps selections across rebinding and recycling, which is why convert styles each row from
     * this set rather than from the view.
     */
    private Set<String> selectUuid = new HashSet<>();

    private String [] colorStr = new String [] {"#ff8276", "#8bb8fb", "#ffb472", "#72dcc0", "#b0adfb"};

    public InterestTagAdapter(Context context, List<InterestTagModel.InterestTagsBean> data) {
        super(data);
        this.mContext = context;
    }

    private String getRandomColor() {
        // Math.random() lies in [0, 1), so multiplying by 5 and truncating gives 0 to 4, a valid
        // index into the five colors; for example 0.73 gives 3.65, then 3.
        int i = (int)(Math.random() * 5 + 0);

        Logger2.debug("getRandomColor:", "" + i);
        return colorStr[i];
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.layout_interest_tag;
    }

    @Override
    public void convert(BaseHolder holder, final InterestTagModel.InterestTagsBean bean) {
        // A fresh color is drawn on every bind, so a selected tag may take a different fill color
        // each time it is rebound.
        String colorStr = getRandomColor();
        final TextView tv_tag = holder.getView(R.id.tv_tag);
        RelativeLayout rl_root = holder.getView(R.id.rl_root);
        LinearLayout ll_tag = holder.getView(R.id.ll_tag);
        if (selectUuid.contains(bean.getUuid())) {
            DrawableUtils.applyBackground(tv_tag, DrawableUtils.strokedRoundedColored(tv_tag.getContext(), Color.parseColor(colorStr), Color.parseColor(colorStr), 1f,  20));

            tv_tag.setTextColor(Color.parseColor("#ffffff"));
            tv_tag.setTag(Color.parseColor(colorStr));
        } else {

            DrawableUtils.applyBackground(tv_tag, DrawableUtils.strokedRoundedColored(tv_tag.getContext(), Color.parseColor("#ffffff"), Color.parseColor("#E7EBEF"), 1f,  20));

            tv_tag.setTextColor(Color.parseColor("#4D4D4D"));
            // Both branches store the drawn color so that a later click on an unselected tag can
            // fill with it.
            tv_tag.setTag(Color.parseColor(colorStr));
        }
        tv_tag.setText(bean.getTagContent());
        tv_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String uuid = bean.getUuid();
                // The color saved by the last bind; it is used only on the selecting branch.
                Integer color = (Integer)tv_tag.getTag();
                if (selectUuid.contains(uuid)) {
                    // Toggling works against the shared set and restyles this view directly,
                    // without notifying the adapter.
                    selectUuid.remove(uuid);
                    DrawableUtils.applyBackground(tv_tag, DrawableUtils.strokedRoundedColored(tv_tag.getContext(), Color.parseColor("#ffffff"), Color.parseColor("#E7EBEF"), 1f,  20));

                    tv_tag.setTextColor(Color.parseColor("#4D4D4D"));
                } else {
                    selectUuid.add(uuid);
                    DrawableUtils.applyBackground(tv_tag, DrawableUtils.strokedRoundedColored(tv_tag.getContext(), color, color, 1f,  20));
                    tv_tag.setTextColor(Color.parseColor("#ffffff"));
                }

                if (mInterestTagCallBack != null) {
                    // Called after every toggle, whether the tag was selected or deselected.
                    mInterestTagCallBack.onTagChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public Set<String> getSelectUuid() {
        // Returns the live set, so later clicks show up in it.
        return selectUuid;
    }

    public void setInterestTagCallBack(InterestTagCallBack callBack) {
        this.mInterestTagCallBack = callBack;
    }
}

/*
 * Shows a member's medal timeline, where each MedalItem's type picks its row layout: acquired
 * medals get a full card, locked and expired ones their own layouts, and every other type, the
 * default one included, a year layout. convert dispatches only acquired and default rows. Each
 * acquired card stores its position as a tag, so the one shared click listener can look the item
 * up again and open MedalDetailActivity for this member.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MedalDetailActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.log.LogFormatter;

import ad.shortvideo.pendant.MedalItem;

import com.veldato.maiduidui.log.LogManager;
import app.util5.DrawableUtils;
import app.util5.Logger2;
import app.util5.SvgaImageCache;

import java.util.List;

public class MemberMedalAdapter extends BaseAdapter<MedalItem> {
    /**
     * The member whose medals are listed, forwarded to MedalDetailActivity on each click.
     */
    private String memberUuid;

    public MemberMedalAdapter(String memberUuid, List<MedalItem> list) {
        super(list);
        this.memberUuid = memberUuid;
    }

    @Override
    public int getItemViewType(int position) {
        MedalItem type = data.get(position);
        return type.getType();
    }

    /**
     * Fills the view_index dot once per created holder, with a different solid oval colour for
     * acquired and default rows; other types keep the layout's own background.
     */
    @Override
    public void createBaseHolder(BaseHolder baseViewHolder, ViewGroup parent, int viewType) {
        super.createBaseHolder(baseViewHolder, parent, viewType);
        if (viewType == MedalItem.TYPE_ACQUIRED) {// 获取勋章
            View view_index = baseViewHolder.getView(R.id.view_index);
            DrawableUtils.applyBackground(view_index, DrawableUtils.solidOvalContext(parent.getContext(), Color.parseColor("#FFC400")));
        } else if (viewType == MedalItem.TYPE_DEFAULT) {
            View view_index = baseViewHolder.getView(R.id.view_index);
            DrawableUtils.applyBackground(view_index, DrawableUtils.solidOvalContext(parent.getContext(), Color.parseColor("#FFC5CAD2")));
        }
    }

    /**
     * TYPE_DEFAULT has no case of its own here, so it ends at the year layout, which is the one
     * holding text_year.
     */
    @Override
    public int getLayoutRes(int viewType) {
        if (viewType == MedalItem.TYPE_ACQUIRED)
            return R.layout.item_member_medal;
        else if (viewType == MedalItem.TYPE_LOCKED)
            return R.layout.item_member_medal_none;
        else if (viewType == MedalItem.TYPE_EXPIRED)
            return R.layout.item_member_medal_end;
        return R.layout.item_member_medal_year;
    }

    @Override
    public void convert(BaseHolder helper, MedalItem item) {
        if (item.getType() == MedalItem.TYPE_ACQUIRED) {
            showMedalContentItem(helper, item);
        } else if (item.getType() == MedalItem.TYPE_DEFAULT) {
            showMedalTitle(helper, item);
        }
    }


    private void showMedalContentItem(BaseHolder helper, MedalItem group) {
        // An acquired row with no medal returns before any view is bound.
        if (group.getMedal()==null)
            return;

        View layout_medal_content = helper.getView(R.id.layout_medal_content);
        Context mContext = layout_medal_content.getContext();
        View view_end_index = helper.getView(R.id.view_end_index);
        TextView tv_day = (TextView) helper.getView(R.id.text_time);//日期
        TextView tv_title = (TextView) helper.getView(R.id.text_title);//领取信息
        TextView tv_medal_name = (TextView) helper.getView(R.id.text_medal_name);//勋章名
        TextView tv_info = (TextView) helper.getView(R.id.text_info);//勋章描述
        ImageView img_medal = (ImageView) helper.getView(R.id.img_medal);//勋章图片


        group.getMedal().getYear();
        DrawableUtils.applyBackground(layout_medal_content, DrawableUtils.roundedSolid(mContext, Color.parseColor("#F5F8F9"), 15.0F));

        boolean obtaineToday = group.getMedal().isObtaineToday();
        // The date is either a fixed label for medals obtained today or month and day joined by a
        // dot; e.g. month 3 and day 7 give "3.7".
        tv_day.setText(obtaineToday ? ("今天") : String.format("%s.%s", group.getMedal().getMonth(), group.getMedal().getDay()));
        tv_medal_name.setText(group.getMedal().getName());
        tv_title.setText("获得了" + group.getMedal().getName());
        tv_info.setText(group.getMedal().getObtainedConditon());
        Logger2.log("勋章图片:" + group.getMedal().getObtainedIcon());
        SvgaImageCache.getInstance().loadImageCircle(img_medal.getContext(), img_medal,group.getMedal().getObtainedIcon());

        // The end marker shows only on the last position of the whole list, compared at bind time
        // with the adapter position.
        if (helper.getAdapterPosition() == data.size() - 1)
            view_end_index.setVisibility(View.VISIBLE);
        else
            view_end_index.setVisibility(View.GONE);

        // The position stored here is what clickMedalItemListener later uses to index data.
        layout_medal_content.setTag(R.id.tag_index, helper.getAdapterPosition());
        layout_medal_content.setOnClickListener(clickMedalItemListener);

        // Only the very first row gets the extra top spacing.
        boolean isFirstItem = helper.getAdapterPosition() == 0;
        helper.setVisable(R.id.top_space, isFirstItem?View.VISIBLE: View.GONE);//控制item 间距
    }

    private View.OnClickListener clickMedalItemListener = new View.OnClickListener(){

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Reads the position tagged at bind time and opens the detail page only when both the
            // item and its medal are present; the tracking call runs either way.
            int position = (int) v.getTag(R.id.tag_index);
            MedalItem medal = data.get(position);
            if (medal != null && medal.getMedal()!=null) {
                MedalDetailActivity.start(v.getContext(),memberUuid,String.valueOf(medal.getMedal().getUuid()));

                // The logged content joins the medal uuid with the constant 1 for the medal_page
                // item-click event.
                String content = LogFormatter.joinObjects2(medal.getMedal().getUuid(), 1);
                LogManager.logEvent(MddApplication.getApp(), "medal_page", "medal_item_click", content, LogFormatter.emptyLogRecord());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private void showMedalTitle(BaseHolder helper, MedalItem group) {
        TextView tv_year = (TextView) helper.getView(R.id.text_year);//年份
    }
}

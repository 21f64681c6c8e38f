/*
 * Lists single-title tickets, one row per ticket, showing the name, days left, cover, watchable
 * episodes and a VIP badge. One click listener is shared by every row. convert stores each row's
 * ticket in the item view's tag, and the listener reads it back on a tap to choose where to go:
 * ticket type 2 opens through the router's shortDrama service and any other type opens
 * VideoPlayActivity.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.navigation.MddRouter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.http.model.MyVodTicketModel;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import java.util.List;

import app.util5.SvgaImageCache;

public class MyVodSingleAdapter extends BaseAdapter<MyVodTicketModel> {
    private Context context;

    public MyVodSingleAdapter(Context context, List<MyVodTicketModel> data) {
        super(R.layout.adapter_item_my_vod_single, data);
        this.context = context;

    }

    /**
     * Shared by all rows, so it holds no row state; the ticket comes from the tag that convert
     * sets under tag_object, and a view with no tag is only tracked.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            MyVodTicketModel ticketModel = (MyVodTicketModel) v.getTag(R.id.tag_object);
            if (ticketModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Type 2 goes through MddRouter's shortDrama with the vod uuid and 0; all other types
            // start VideoPlayActivity with this adapter's context.
            if (ticketModel.getTicketType() == 2) {
                MddRouter.getService().shortDrama(ticketModel.getVodUuid(), 0);
            } else {
                VideoPlayActivity.startIntent(context, ticketModel.getVodUuid());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    public void convert(BaseHolder holder, MyVodTicketModel model) {
        if (model == null) {
            return;
        }
        holder.itemView.setOnClickListener(onItemClickListener);
        // Re-tagged on each bind so a recycled view reports the ticket it now shows.
        holder.itemView.setTag(R.id.tag_object, model);
        holder.setText(R.id.tv_top_vod_name, model.getVodName());
        int day = model.getLeftEffectiveDays();
        // For example, 3 days gives "剩余观看有效期3天" and 0 or less shows "已失效"; unlike
        // MyVodPacketAdapter, the last day gets no hour-level text.
        if (day > 0) {
            holder.setText(R.id.time_limit_view, "剩余观看有效期" + day + "天");
        } else {
            holder.setText(R.id.time_limit_view, "已失效");
        }

        RatioImageView imageCover = holder.getView(R.id.cover_imageview);
        SvgaImageCache.getInstance().loadImageWithPlaceholder(context, imageCover,
                model.getCoverImage(), PlaceholderDrawable2.createDefault(context));

        // The episode text is written only when sactionNumsStr is non-empty; otherwise the view
        // is cleared.
        if (!TextUtils.isEmpty(model.sactionNumsStr)) {
            holder.setText(R.id.tvVodContent, "可观看集数：" + model.sactionNumsStr);
        } else {
            holder.setText(R.id.tvVodContent, "");
        }

        ImageView vip_flag_view = holder.getView(R.id.vip_flag_view);
        // Only the value 1 shows the badge; any other value hides it, which also resets a recycled
        // view.
        if (model.getIsVip() == 1) {
            vip_flag_view.setVisibility(View.VISIBLE);
        } else {
            vip_flag_view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }
}

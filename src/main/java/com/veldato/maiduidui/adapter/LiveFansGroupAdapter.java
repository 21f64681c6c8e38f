/*
 * Lists fan group ranking entries, with one row per member showing rank, medal level and name,
 * nickname, intimacy value and avatar. The first three rows use medal drawables for the rank, and
 * later rows show their 1-based number. Tapping a row passes its item to an optional listener.
 * Rows use the item_live_fans_rank layout handed to the base adapter.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.FasnRankItemBean;

import java.util.List;

import app.util5.Logger2;
import app.util5.SvgaImageCache;

public class LiveFansGroupAdapter extends BaseAdapter<FasnRankItemBean> {

    /**
     * Used for resources and image loading in convert; it is kept separately from the base
     * adapter.
     */
    private Context context;

    public LiveFansGroupAdapter(Context context, List<FasnRankItemBean> data) {
        super(R.layout.item_live_fans_rank, data);
        this.context = context;
    }

    public interface LiveFansGroupItemClickListener {
        void onItemClick(FasnRankItemBean model);
    }

    /**
     * Optional; when it is null, a row click only records the tracking event.
     */
    private LiveFansGroupItemClickListener onItemClickListener;

    public void setOnItemClickListener(LiveFansGroupItemClickListener onFilterItemClickListener) {
        this.onItemClickListener = onFilterItemClickListener;
    }


    @Override
    public void convert(BaseHolder holder, FasnRankItemBean item) {
        // A null item leaves the reused holder's previous content in place.
        if (item == null) {
            return;
        }
        TextView name_view = holder.getView(R.id.name_view);
        TextView tv_relation_value = holder.getView(R.id.tv_relation_value);
        TextView tv_rank = holder.getView(R.id.tv_rank);

        ImageView vip_user_logo = holder.getView(R.id.vip_user_logo);
        TextView tv_fans_medal_level = holder.getView(R.id.tv_fans_medal_level);
        TextView tv_fans_medal_name = holder.getView(R.id.tv_fans_medal_name);

        ConstraintLayout container = holder.getView(R.id.container);

        // Rank depends on adapter position: 0 to 2 get the first, second and third medal drawables
        // with empty text. Later rows show position plus one; for example, position 3 shows "4".
        switch (holder.getAdapterPosition()) {
            case 0:
                tv_rank.setText("");
                tv_rank.setBackground(context.getResources().getDrawable(R.drawable.ic_live_fans_group_rank_one));
                break;
            case 1:
                tv_rank.setText("");
                tv_rank.setBackground(context.getResources().getDrawable(R.drawable.ic_live_fans_group_rank_two));
                break;
            case 2:
                tv_rank.setText("");
                tv_rank.setBackground(context.getResources().getDrawable(R.drawable.ic_live_fans_group_rank_three));
                break;
            default:
                // A transparent colour replaces any medal drawable left on a reused holder from a
                // top-three row.
                tv_rank.setBackgroundColor(context.getResources().getColor(R.color.translucent));
                tv_rank.setText(String.valueOf((holder.getAdapterPosition() + 1)));
                break;
        }

        tv_fans_medal_level.setText(String.valueOf(item.getMedalLevel()));
        tv_fans_medal_name.setText(item.getMedalName());
        name_view.setText(item.getNickName());
        tv_relation_value.setText(String.valueOf(item.getIntimateValue()));
        // The avatar is loaded only when a URL is present. Otherwise vip_user_logo shows the
        // default logo.
        if (item.getHeadimgurl() != null && !TextUtils.isEmpty(item.getHeadimgurl())) {
            SvgaImageCache.getInstance().loadDefaultLogo(context, vip_user_logo, item.getHeadimgurl());
        } else {
            vip_user_logo.setImageResource(R.drawable.ic_default_logo);
        }
        // The click listener captures this bind's item, so a tap reports the entry shown at bind
        // time.
        container.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Logs each holder creation and then delegates to the base adapter.
        Logger2.log("", "创建粉丝团Item:");
        return super.onCreateViewHolder(parent, viewType);
    }
}

/*
 * Lists users found by a search, each taken from TempSearchResultModel.getFansListModel, with a
 * nickname, a head image and a VIP badge. A row click hands that FansListModel to the
 * OnItemClickListener set through setOnItemClickListener.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.TempSearchResultModel;
import com.veldato.maiduidui.libs.repository.model.FansListModel;

import java.util.List;

import app.util5.SvgaImageCache;

public class SearchUserToAtAdapter extends BaseAdapter<TempSearchResultModel> {

    private Context context;

    public SearchUserToAtAdapter(Context context, List<TempSearchResultModel> data) {
        super(R.layout.search_user_to_at_item, data);
        this.context = context;
    }

    /**
     * Receives the user model of the row that was clicked.
     */
    public interface OnItemClickListener {
        public void onItemClick(FansListModel item);
    }

    /**
     * Read when a click happens, so it can be set or replaced after rows are bound. While it is
     * null, a click is only tracked.
     */
    private OnItemClickListener onItemClickListener;

    @Override
    public void convert(BaseHolder holder, TempSearchResultModel item) {
        // A null result, or one without a user model, returns without binding the row.
        if (item == null) {
            return;
        }
        FansListModel model = item.getFansListModel();
        if (model == null) {
            return;
        }

        TextView name_view = holder.getView(R.id.name_view);
        ImageView member_imageview = holder.getView(R.id.member_imageview);
        ConstraintLayout container = holder.getView(R.id.container);
        ImageView vipImageView = holder.getView(R.id.iv_is_vip);
        // Any VIP level above zero shows the badge. Level 3 uses the artist icon; any other level
        // uses the VIP icon.
        if (model.getVipLevel() > 0) {
            vipImageView.setVisibility(View.VISIBLE);
        } else {
            vipImageView.setVisibility(View.GONE);
        }
        if (model.getVipLevel() == 3) {
            vipImageView.setImageResource(R.drawable.ic_artist_auth);
        } else {
            vipImageView.setImageResource(R.drawable.ic_vip_people);
        }


        name_view.setText(model.getNickName());
        SvgaImageCache.getInstance().loadDefaultLogo(context, member_imageview, model.getHeadimgurl());
        // The listener captures this bind's model and replaces the one from any earlier bind of
        // this container.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(model);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}

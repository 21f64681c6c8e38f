/*
 * Binds member entries into item_people_kol rows. For each row it sets the header frame margins
 * from the entry's seq, chooses and shows or hides a badge from the VIP level, loads the avatar,
 * and forwards taps on the container to an optional listener. The layout's own margins are
 * captured on the first bind, so later binds can restore them on recycled views.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.model.GetPeoplePlusVListResultModel;

import dimen.DimenUtils;

import app.util5.SvgaImageCache;

import java.util.ArrayList;

public class PeopleKolAdapter extends BaseAdapter<GetPeoplePlusVListResultModel.MemberPlusVListBean> {

    private Context context;
    /**
     * Set once, on the first bind. After that, defaultLeftMargin and defaultRightMargin hold the
     * layout's original margins for restoring.
     */
    private boolean defaultMarginsSaved;
    private int defaultLeftMargin;
    private int defaultRightMargin;
    public PeopleKolAdapter(Context context, ArrayList<GetPeoplePlusVListResultModel.MemberPlusVListBean> data) {
        super(R.layout.item_people_kol, data);
        this.context = context;
    }

    @Override
    public void convert(BaseHolder holder, GetPeoplePlusVListResultModel.MemberPlusVListBean item) {
        if (item == null) {
            return;
        }
        // seq counts from 1. seq 1 gets no left margin. seq equal to the item count (e.g. 5 of 5)
        // gets 8dp on both sides. Other rows keep the layout's original margins.
        if (!defaultMarginsSaved) {
            FrameLayout defaultHeader = (FrameLayout) holder.getView(R.id.fl_header);
            ViewGroup.MarginLayoutParams defaults = (ViewGroup.MarginLayoutParams) defaultHeader.getLayoutParams();
            defaultLeftMargin = defaults.leftMargin;
            defaultRightMargin = defaults.rightMargin;
            defaultMarginsSaved = true;
        }
        // seq 1 loses only its left margin. In a one-item list, seq 1 also equals the count but
        // takes this branch, so it never gets the 8dp margins.
        if ((item.getSeq()-1) == 0) {
            FrameLayout fl_header = (FrameLayout) holder.getView(R.id.fl_header);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fl_header.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = defaultRightMargin;
            fl_header.setLayoutParams(layoutParams);
        } else if (getItemCount() == item.getSeq()) {
            FrameLayout fl_header = (FrameLayout) holder.getView(R.id.fl_header);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fl_header.getLayoutParams();
            layoutParams.rightMargin = DimenUtils.dpToPx(context,8);
            layoutParams.leftMargin = DimenUtils.dpToPx(context,8);
            fl_header.setLayoutParams(layoutParams);
        } else {
            FrameLayout fl_header = (FrameLayout) holder.getView(R.id.fl_header);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fl_header.getLayoutParams();
            layoutParams.leftMargin = defaultLeftMargin;
            layoutParams.rightMargin = defaultRightMargin;
            fl_header.setLayoutParams(layoutParams);
        }

        ImageView imageView = (ImageView) holder.getView(R.id.member_imageview);

        ConstraintLayout container = (ConstraintLayout) holder.getView(R.id.container);
        ImageView ivIsVip = (ImageView) holder.getView(R.id.iv_is_vip);
        // Level 3 gets one icon and every other non-zero level the other. Level 0 hides the badge,
        // whatever icon was set.
        if (item.getVipLevel() == 3) {
            ivIsVip.setImageResource(R.drawable.ic_artist_auth);
        } else {
            ivIsVip.setImageResource(R.drawable.ic_vip_people);
        }
        if (item.getVipLevel() == 0) {
            ivIsVip.setVisibility(View.GONE);
        } else {
            ivIsVip.setVisibility(View.VISIBLE);
        }
        SvgaImageCache.getInstance().loadDefaultLogo(context,imageView,item.getHeadimgurl());
        // The listener is re-created on each bind and captures this item, so a recycled row
        // reports the entry it now shows.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no listener set, a tap is only reported to the tracker.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(GetPeoplePlusVListResultModel.MemberPlusVListBean item);

    }

}

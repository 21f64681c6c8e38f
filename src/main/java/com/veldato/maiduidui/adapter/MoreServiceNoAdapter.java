/*
 * Lists service accounts, each row showing an avatar, name, formatted follower count, follow
 * button and bottom divider, with a fixed 70dp row height. Tapping a row opens the account's route
 * URL through the router, or falls back to the person home screen when there is none. Tapping
 * follow on an unfollowed account passes the uuid and the bind-time adapter position to the
 * listener registered with setOnServiceFollowListener. The adapter never changes isFollow itself,
 * so the caller must update the model and rebind for the button to show the followed state.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.navigation.MddRouter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.ServiceNoModel;
import com.veldato.maiduidui.view.FollowButton;

import java.util.List;

import app.util5.DisplayUtils;

import app.callback.ServiceFollowListener;

import app.util5.ViewStyleUtils;
import app.common.LiveUtils;

public class MoreServiceNoAdapter extends BaseAdapter<ServiceNoModel> {

    /**
     * May be null; follow taps are then only tracked, with nothing else done.
     */
    private ServiceFollowListener mOnServiceFollowListener;

    public MoreServiceNoAdapter(List<ServiceNoModel> data) {
        super(data);
    }

    @Override
    public int getLayoutRes(int itemType) {
        // Every item type uses the same search-result service layout.
        return R.layout.layout_search_result_service;
    }

    @Override
    public void convert(BaseHolder holder, ServiceNoModel bean) {
        if (bean == null) {
            return;
        }

        Context context = holder.itemView.getContext();
        ImageView imageView = holder.getView(R.id.topic_imageview);
        TextView titleTextView = holder.getView(R.id.topic_name_view);
        View view_bottom_line = holder.getView(R.id.v_bottom_line);

        ImageLoaderHelper.getInstance().loadImageWithOption(context, imageView, bean.getHeadImage(),
                ImageLoaderOption.create().withPlaceholderRes(R.drawable.ic_default_logo));

        titleTextView.setText(bean.getName());

        // Fills the group_member_count string with the follower number as formatted by
        // LiveUtils.formatCountWan.
        holder.setText(R.id.topic_intro_view, R.string.group_member_count,
                LiveUtils.formatCountWan(bean.getFollowNum()));
        holder.itemView.setTag(R.id.module_item_object, bean);
        holder.itemView.setTag(R.id.tag_second, holder.getAdapterPosition());
        holder.itemView.setOnClickListener(toPeopleHome);

        FollowButton followButton = holder.getView(R.id.topic_follow_button);
        followButton.setStyle(3);
        followButton.setHotFollowStyle(false);

        // Converted on every bind; at a density of 3.0, 70dp gives 210 px.
        final int cardHeight = DisplayUtils.dpToPx(context, 70.0F);
        ViewStyleUtils.setViewHeight(holder.itemView, cardHeight);

        // Only isFollow == 1 counts as followed, so any other value shows a clickable follow
        // button.
        if (bean.getIsFollow() == 1) {
            // Holders are recycled, so the tag and listener are cleared to keep a followed row
            // from acting on an earlier bean.
            followButton.setTag(R.id.module_item_object, null);
            followButton.setOnClickListener(null);
            followButton.setClickable(false);
            followButton.setFollowView(true);
        } else {
            // The listener receives this bind-time position, which is the index the caller gets
            // back in onServiceFollowBtnClick.
            followButton.setTag(R.id.tag_index, holder.getAdapterPosition());
            followButton.setTag(R.id.module_item_object, bean);
            followButton.setOnClickListener(toFollowMdd);
            followButton.setClickable(true);
            followButton.setFollowView(false);
        }

        // Hides the divider only on the last row; with 5 items, position 4 is GONE and positions 0
        // to 3 are VISIBLE.
        view_bottom_line.setVisibility((holder.getAdapterPosition() == data.size() - 1) ? View.GONE : View.VISIBLE);
    }

    private View.OnClickListener toFollowMdd = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            ServiceNoModel bean = (ServiceNoModel) view.getTag(R.id.module_item_object);
            // tag_index is only set on unfollowed rows, which are the only rows given this
            // listener.
            int position = (int) view.getTag(R.id.tag_index);
            if (bean == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // 关注服务号
            if (mOnServiceFollowListener != null) {
                mOnServiceFollowListener.onServiceFollowBtnClick(bean.getUuid(), position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };


    private View.OnClickListener toPeopleHome = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            ServiceNoModel bean = (ServiceNoModel) view.getTag(R.id.module_item_object);
            if (bean == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            String routeUrl = bean.getRouteUrl();
            // A null or empty route URL falls back to the person home screen, which gets uuid,
            // name, follower count, introduction and head image.
            if (TextUtils.isEmpty(routeUrl)) {
                PeopleHomeActivity.startIntent(view.getContext(), bean.getUuid(), bean.getName(),
                        bean.getFollowNum(), bean.getIntroduction(), bean.getHeadImage());
            } else {
                // A non-empty route URL takes priority, and the router decides the destination.
                MddRouter.getInstance().createRequest(routeUrl).navigate();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    public void setOnServiceFollowListener(ServiceFollowListener onServiceFollowListener) {
        mOnServiceFollowListener = onServiceFollowListener;
    }
}

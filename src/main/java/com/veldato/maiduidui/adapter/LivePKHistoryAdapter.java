/*
 * Shows past PK matches, one row per match, with both sides' avatars, names and scores, a win,
 * lose or draw icon, and a ranking section that can be expanded. The expanded state is stored on
 * each model, so binding rebuilds the row from the model alone. A row tap flips that flag, asks
 * the listener to load extra data the first time a row opens, and then rebinds the whole list.
 * Binding may swap the two sides so the side whose uuid matches the stored "UUID" preference is
 * drawn on the left. Avatar taps and ranking taps both report a member uuid through onMemberClick.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.http.model.LivePKHistoryModel;
import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.im.model.linkmic.PKRanking;
import com.veldato.maiduidui.view.live.PKUserGroupView;

import java.util.List;

import app.util5.DateUtils2;
import app.util5.LegacySpUtil;
import app.util5.SvgaImageCache;

public class LivePKHistoryAdapter extends BaseAdapter<LivePKHistoryModel> {

    private Context context;
    private OnPKHistoryItemListener onPKHistoryItemListener;

    public LivePKHistoryAdapter(Context context, List<LivePKHistoryModel> pkModels) {
        super(R.layout.adapter_item_live_pk_history, pkModels);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Guards against a null inherited list, so a null list gives zero items.
        return data == null ? 0 : data.size();
    }

    @Override
    public void convert(BaseHolder holder, LivePKHistoryModel model) {
        if (model == null) {
            return;
        }
        int adapterPosition = holder.getAdapterPosition();

        // onItemExpandClickListener reads back the model and the position stored here, because one
        // listener instance serves every row.
        holder.itemView.setTag(R.id.tag_object, model);
        holder.itemView.setTag(R.id.tag_index, adapterPosition);
        holder.itemView.setOnClickListener(onItemExpandClickListener);

        FrameLayout item_expand_view = (FrameLayout) holder.getView(R.id.item_expand_view);
        TextView item_expand_button = (TextView) holder.getView(R.id.item_expand_button);
        ImageView item_expand_arrow_view = (ImageView) holder.getView(R.id.item_expand_arrow_view);
        // Both branches set all three views, so a recycled holder never keeps the expanded or
        // collapsed look of the row it showed before.
        if (model.isItemExpanded()) {
            item_expand_view.setVisibility(View.VISIBLE);
            item_expand_button.setText(R.string.collapse);
            item_expand_arrow_view.setImageResource(R.drawable.icon_anchor_pk_arrow_up);
        } else {
            item_expand_view.setVisibility(View.GONE);
            item_expand_button.setText(R.string.expand);
            item_expand_arrow_view.setImageResource(R.drawable.icon_anchor_pk_arrow_down);
        }

        holder.setText(R.id.live_pk_time_view, DateUtils2.formatDateMinute(model.getBeginTimestamp()));

        MemberBaseInfo sponsorMember = model.getSponsorMember();
        MemberBaseInfo invitedMember = model.getInvitedMember();
        List<PKRanking> sponsorRankings = model.getSponsorRanking();
        List<PKRanking> invitedRankings = model.getInvitedRanking();

        // The swap runs only when a sponsor exists and its uuid differs from the stored one. For
        // example, if the sponsor uuid is "A" and the stored uuid is "A", nothing moves; if the
        // stored uuid is "B", the invited side and its rankings move to the left. A null sponsor
        // skips the swap and stays on the left.
        if (sponsorMember != null && !TextUtils.equals(sponsorMember.getMemberUuid(), LegacySpUtil.getStringOrDefault("UUID", ""))) {
            // 将当前用户始终显示在左边
            sponsorMember = model.getInvitedMember();
            invitedMember = model.getSponsorMember();

            sponsorRankings = model.getInvitedRanking();
            invitedRankings = model.getSponsorRanking();
        }

        // Stays 0 when the left member is null, so a missing side counts as zero in the result
        // comparison further down.
        long sponsorPkValue = 0;
        CircleImageView anchor_image_view = (CircleImageView) holder.getView(R.id.anchor_image_view);
        // The tag can be null. onLogoClickListener then only tracks the tap and returns.
        anchor_image_view.setTag(R.id.tag_object, sponsorMember);
        anchor_image_view.setOnClickListener(onLogoClickListener);
        if (sponsorMember != null) {
            sponsorPkValue = sponsorMember.getPkValue();
            // The URL is passed to the image cache as it is. Only a null member falls back to the
            // default logo resource.
            SvgaImageCache.getInstance().loadDefaultLogo(context, anchor_image_view, sponsorMember.getHeadimgurl());
            holder.setText(R.id.anchor_name_view, sponsorMember.getNickName());
            holder.setText(R.id.anchor_pk_value_view, String.valueOf(sponsorMember.getPkValue()));
        } else {
            anchor_image_view.setImageResource(R.drawable.ic_default_logo);
            holder.setText(R.id.anchor_name_view, "");
            holder.setText(R.id.anchor_pk_value_view, "0");
        }

        long invitedPkValue = 0;
        CircleImageView opposite_image_view = (CircleImageView) holder.getView(R.id.opposite_image_view);
        opposite_image_view.setTag(R.id.tag_object, invitedMember);
        opposite_image_view.setOnClickListener(onLogoClickListener);
        if (invitedMember != null) {
            invitedPkValue = invitedMember.getPkValue();
            SvgaImageCache.getInstance().loadDefaultLogo(context, opposite_image_view, invitedMember.getHeadimgurl());
            holder.setText(R.id.opposite_name_view, invitedMember.getNickName());
            holder.setText(R.id.opposite_pk_value_view, String.valueOf(invitedMember.getPkValue()));
        } else {
            opposite_image_view.setImageResource(R.drawable.ic_default_logo);
            holder.setText(R.id.opposite_name_view, "");
            holder.setText(R.id.opposite_pk_value_view, "0");
        }


        ImageView pk_state_view = (ImageView) holder.getView(R.id.pk_state_view);
        // The comparison is from the left side's view. Left 120 against right 80 shows win, 80
        // against 120 shows lose, and equal scores, including both missing, show draw.
        if (sponsorPkValue > invitedPkValue) {
            pk_state_view.setImageResource(R.drawable.icon_anchor_pk_win);
        } else if (sponsorPkValue < invitedPkValue) {
            pk_state_view.setImageResource(R.drawable.icon_anchor_pk_lose);
        } else {
            pk_state_view.setImageResource(R.drawable.icon_anchor_pk_draw);
        }

        PKUserGroupView pk_user_group_view = (PKUserGroupView) holder.getView(R.id.pk_user_group_view);
        pk_user_group_view.showVsAnimation(false);
        pk_user_group_view.setLargeMargin(0);
        // The rankings are taken after the swap, so each ranking list sits on the same side as its
        // avatar.
        pk_user_group_view.updateRankings(sponsorRankings, invitedRankings);
        pk_user_group_view.setClickPKUserListener(clickPKUserListener);
    }

    private View.OnClickListener onItemExpandClickListener = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            LivePKHistoryModel historyModel = (LivePKHistoryModel) v.getTag(R.id.tag_object);
            if (historyModel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Read only after the null check on the model. The unboxing expects the Integer index
            // that convert always sets next to the model.
            int adapterPosition = (Integer) v.getTag(R.id.tag_index);
            if (historyModel.isItemExpanded()) {
                historyModel.setItemExpanded(false);
            } else {
                historyModel.setItemExpanded(true);

                // 当前Item展开位置页面数据没有加载过，则下载页面数据
                if (!historyModel.isMoreDataLoaded()) {
                    if (onPKHistoryItemListener != null) {
                        onPKHistoryItemListener.onItemExpand(adapterPosition, historyModel.getPkUuid());
                    }
                }
            }
            // Rebinds every row rather than only the tapped one, so convert redraws the changed
            // expand state along with everything else.
            notifyDataSetChanged();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Passes the uuid from the ranking view to the same onMemberClick callback that the avatar
     * taps use.
     */
    private PKUserGroupView.PKUserClickListener clickPKUserListener = new PKUserGroupView.PKUserClickListener() {
        @Override
        public void onUserClick(String userUuid) {
            if (onPKHistoryItemListener != null) {
                onPKHistoryItemListener.onMemberClick(userUuid);
            }
        }
    };

    private View.OnClickListener onLogoClickListener = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // This is the member tagged on the avatar in convert. It may be the swapped side, so
            // the reported uuid always belongs to the avatar that was tapped.
            MemberBaseInfo objectMember = (MemberBaseInfo) v.getTag(R.id.tag_object);
            if (objectMember == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (onPKHistoryItemListener != null) {
                onPKHistoryItemListener.onMemberClick(objectMember.getMemberUuid());
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public void setOnPKHistoryItemListener(OnPKHistoryItemListener onPKHistoryItemListener) {
        this.onPKHistoryItemListener = onPKHistoryItemListener;
    }

    /**
     * onItemExpand receives the row position and the match's pk uuid. onMemberClick receives the
     * uuid of a tapped avatar or ranking entry.
     */
    public interface OnPKHistoryItemListener {
        void onItemExpand(int position, long pkUuid);

        void onMemberClick(String memberUuid);
    }
}

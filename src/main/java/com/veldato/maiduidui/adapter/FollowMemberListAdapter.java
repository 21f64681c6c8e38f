/*
 * Lists followed members, together with loading and no-more footer rows, and each model's own item
 * type chooses its layout. Member rows show the avatar, badges, noble medal, platform level and
 * nickname, open the member page when tapped, and report follow button taps to the
 * OnFollowMemberClickListener set through setIFollowMemberList. The look of the button for follow
 * type 2 depends on isOtherMember, which is fixed at construction.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util5.SvgaImageCache;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.view.FollowButton;
import com.veldato.maiduidui.view.UserItemView;

import java.util.List;

public class FollowMemberListAdapter extends BaseAdapter<MemberInfoModel> {
    public final static int ITEM_TYPE_MEMBER = 0;//用户
    public final static int ITEM_TYPE_NO_MORE = 1;
    public final static int ITEM_TYPE_LOADING = 2;
    /**
     * Null until setIFollowMemberList is called; while it is null, follow button taps are only
     * recorded for tracking.
     */
    private OnFollowMemberClickListener mIFollowMemberList;
    public Context context;
    /**
     * Set only in the constructor, and it only changes how follow type 2 is drawn.
     */
    private boolean isOtherMember;

    public FollowMemberListAdapter(Context context, List<MemberInfoModel> list, boolean isOtherMember) {
        super(list);
        this.context = context;
        this.isOtherMember = isOtherMember;
    }

    public void setIFollowMemberList(OnFollowMemberClickListener onSearchMemberListener) {
        mIFollowMemberList = onSearchMemberListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is taken straight from the model's item type, with no isNew override as in
        // FansListAdapter, so any unmapped type falls to the empty layout.
        return getData().get(position).getItemType();
    }

    @Override
    public int getLayoutRes(int viewType) {
        switch (viewType) {
            case ITEM_TYPE_MEMBER:
                return R.layout.item_search_user;
            case ITEM_TYPE_NO_MORE:
                return R.layout.item_no_more_data_translucent;
            case ITEM_TYPE_LOADING:
                return R.layout.item_load_more_data;
            default:
                return R.layout.none_layout;
        }
    }

    @Override
    public void convert(BaseHolder helper, final MemberInfoModel model) {
        if (model.getItemType() == ITEM_TYPE_MEMBER) {
            final ImageView avatarImageView = helper.getView(R.id.avatar_imageview);
            final ImageView importantIconIv = helper.getView(R.id.img_pay_vip);
            final TextView nicknameView = helper.getView(R.id.nickname_view);
            ImageView ivAuth = helper.getView(R.id.iv_auth);
            SVGAImageView mAnimNoble = helper.getView(R.id.iv_noble);
            final ImageView levelBar = helper.getView(R.id.img_platform_level);
            SvgaImageCache.getInstance().loadDefaultLogo(context, avatarImageView, model.getHeadimgurl());
            UserItemView.bindUserBadges(ivAuth, importantIconIv, null, model.getVipLevel(), model.getIsVodVip(), model.getAuthInfo());
            if (model.getNobleInfo() != null) {
                // Made visible explicitly, so a recycled row whose medal was hidden shows it
                // again.
                mAnimNoble.setVisibility(View.VISIBLE);
                UserItemView.bindNobleMedal(helper, mAnimNoble, model.getNobleInfo().getMemberPageMedalUrl());
            } else {
                mAnimNoble.setVisibility(View.GONE);
            }
            UserItemView.bindPlatformLevel(levelBar, model.getPlatformLevelIcon(), model.getPlatFromRatioSize());
            nicknameView.setText(model.getNickName());
            final FollowButton followBtn = helper.getView(R.id.service_follow_button);
            followBtn.setStyle(5);
            // Common-follow support is on here regardless of isOtherMember; isOtherMember only
            // picks how type 2 is drawn below.
            followBtn.setSupportCommonFollow(true);
            if(model.isHideFollowBtn()){
                followBtn.setVisibility(View.GONE);
            }else{
                followBtn.setVisibility(View.VISIBLE);
                // Type 2 draws the followed state when isOtherMember is true and the common-follow
                // state when it is false. Type 1 draws followed, and every other value, such as 0
                // or -1, draws not followed.
                if (model.getFollowType() == 2) {
                    if (isOtherMember) {
                        followBtn.setFollowView(true);
                    } else {
                        followBtn.setCommonFollowView(true);
                    }
                } else if (model.getFollowType() == 1) {
                    followBtn.setFollowView(true);
                } else {
                    followBtn.setFollowView(false);
                }
                // The listener reads the follow type and the position when the button is tapped,
                // not when the row is bound, so it reflects later changes to the model or to row
                // positions.
                followBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (mIFollowMemberList != null) {
                            // 1 and 2 call unfollow. Every other value, displayed as not
                            // followed, calls follow.
                            if (model.getFollowType() != 1 && model.getFollowType() != 2) {
                                mIFollowMemberList.onFollowClick(model, helper.getAdapterPosition());
                            } else if (model.getFollowType() == 1) {
                                mIFollowMemberList.onUnfollowClick(model, helper.getAdapterPosition());
                            } else {
                                mIFollowMemberList.onUnfollowClick(model, helper.getAdapterPosition());
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }

            // Set on every bind, so a recycled row opens the member it currently shows.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    MemberPageActivity.startIntent(context, model.getUuid());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }else if (model.getItemType() == ITEM_TYPE_LOADING || model.getItemType() == ITEM_TYPE_NO_MORE) {
            // Footer rows show only when at least one other row exists. A list holding just the
            // loading row has a count of 1, so that row is hidden; one member plus the loading row
            // gives 2, so it is shown.
            helper.itemView.setVisibility(getItemCount() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void createBaseHolder(BaseHolder baseHolder, ViewGroup parent, int viewType) {
        super.createBaseHolder(baseHolder, parent, viewType);
    }

    /**
     * Both callbacks receive the tapped model and its adapter position as read at tap time; the
     * adapter never changes the model's follow type itself.
     */
    public interface OnFollowMemberClickListener {
        void onFollowClick(MemberInfoModel model, int pos);

        void onUnfollowClick(MemberInfoModel model, int pos);
    }

}

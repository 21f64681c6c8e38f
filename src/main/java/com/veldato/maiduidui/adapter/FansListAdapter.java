/*
 * Lists fans in a RecyclerView that mixes fan rows with header, divider, loading and no-more rows.
 * getItemViewType picks the row type from each model, and any model flagged isNew is treated as a
 * new fan; getLayoutRes then maps that type to a layout. convert fills in only fan and new-fan
 * rows and leaves the other rows as laid out. Tapping a row opens the member page, and tapping the
 * follow button reports the model and its current position to the OnFansClickListener set through
 * setIFansList.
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
import com.veldato.maiduidui.libs.repository.model.FansListModel;
import com.veldato.maiduidui.view.FollowButton;
import com.veldato.maiduidui.view.UserItemView;

import java.util.List;

public class FansListAdapter extends BaseAdapter<FansListModel> {

    /**
     * These values come from FansListModel.getItemType(), except ITEM_TYPE_NEWFANS, which
     * getItemViewType derives from the isNew flag.
     */
    public final static int ITEM_TYPE_FANS = 0;
    public final static int ITEM_TYPE_NO_MORE = 1;
    public final static int ITEM_TYPE_LOADING = 2;
    public final static int ITEM_TYPE_NEWFANS = 3;
    public final static int ITEM_TYPE_FANS_HEADER = 4;
    public final static int ITEM_TYPE_NEW_FANS_HEADER = 5;
    public final static int ITEM_TYPE_DIVIDER = 6;

    /**
     * Null until setIFansList is called; while it is null, follow button taps only record the
     * click for tracking.
     */
    private OnFansClickListener mIFansList;
    /**
     * 区分是否他人中心
     */
    private boolean isOtherMember;
    public Context context;

    public FansListAdapter(Context context, List<FansListModel> data) {
        super(data);
        this.context = context;
    }

    public void setIFansList(OnFansClickListener onFansListener) {
        mIFansList = onFansListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The isNew flag outranks the model's own item type; for example, a model with isNew 1 and
        // item type 4 is shown as a new fan, not as a header.
        if (getData().get(position).getIsNew() == 1) {
            return ITEM_TYPE_NEWFANS;
        } else {
            return getData().get(position).getItemType();
        }
    }

    @Override
    public int getLayoutRes(int itemType) {
        switch (itemType) {
            case ITEM_TYPE_FANS:
                return R.layout.item_fans_list;
            case ITEM_TYPE_NO_MORE:
                return R.layout.item_no_more_data;
            case ITEM_TYPE_LOADING:
                return R.layout.item_load_more_data;
            case ITEM_TYPE_NEWFANS:
                // New fans reuse the regular fan layout, so both binding branches in convert find
                // the same view ids.
                return R.layout.item_fans_list;
            case ITEM_TYPE_FANS_HEADER:
                return R.layout.item_header_fans_;
            case ITEM_TYPE_NEW_FANS_HEADER:
                return R.layout.item_header_fans_new;
            case ITEM_TYPE_DIVIDER:
                return R.layout.item_divider_fans;
            default:
                // Any other type gets an empty placeholder layout.
                return R.layout.none_layout;
        }
    }

    @Override
    public void convert(BaseHolder helper, final FansListModel model) {
        // convert checks the model's item type first, so a model with isNew 1 and item type 0 is
        // bound by this fan branch even though its view type is ITEM_TYPE_NEWFANS; the two share
        // one layout.
        if (model.getItemType() == ITEM_TYPE_FANS) {
            final ImageView avatarImageView = helper.getView(R.id.avatar_imageview);
            final ImageView importantIconIv = helper.getView(R.id.img_pay_vip);
            final TextView nicknameView = helper.getView(R.id.nickname_view);
            ImageView ivAuth = helper.getView(R.id.iv_auth);
            helper.getView(R.id.layout_medals);
            SVGAImageView mAnimNoble = helper.getView(R.id.iv_noble);
            final ImageView levelBar = helper.getView(R.id.img_platform_level);
            SvgaImageCache.getInstance().loadDefaultLogo(context, avatarImageView, model.getHeadimgurl());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The click listener is set again on every bind, so a recycled row opens the
                    // member it now shows.
                    MemberPageActivity.startIntent(context, model.getUuid());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            nicknameView.setText(model.getNickName());
            UserItemView.bindUserBadges(ivAuth, importantIconIv, null, model.getVipLevel(), model.getIsVodVip(), model.getAuthInfo());
            if (model.getNobleInfo() != null) {
                UserItemView.bindNobleMedal(helper, mAnimNoble, model.getNobleInfo().getMemberPageMedalUrl());
            } else {
                mAnimNoble.setVisibility(View.GONE);
            }
            UserItemView.bindPlatformLevel(levelBar, model.getPlatformLevelIcon(), model.getPlatFromRatioSize());
            final FollowButton followBtn = helper.getView(R.id.service_follow_button);
            followBtn.setStyle(5);
            // Common-follow support is on when isOtherMember is false and off when it is true.
            followBtn.setSupportCommonFollow(!isOtherMember);
            // Visibility is set on both paths because holders are recycled; without this, a button
            // hidden for one fan would stay hidden for the next.
            if(model.isHideFollowBtn()){
                followBtn.setVisibility(View.GONE);
            }else{
                followBtn.setVisibility(View.VISIBLE);
                followBtn.setFollowType(model.getFollowType());
                followBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (mIFansList != null) {
                            // The follow type is read when the button is tapped, not when the row
                            // is bound: 0 reports a follow, 1 and 2 report an unfollow, and any
                            // other value reports nothing.
                            if (model.getFollowType() == 0) {
                                // getAdapterPosition is also read at tap time, so the position
                                // reported takes account of rows inserted or removed since the
                                // bind.
                                mIFansList.onFollowClick(model, helper.getAdapterPosition());
                            } else if (model.getFollowType() == 1) {
                                mIFansList.onUnfollowClick(model, helper.getAdapterPosition());

                            } else if (model.getFollowType() == 2) {
                                mIFansList.onUnfollowClick(model, helper.getAdapterPosition());

                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        } else if (model.getIsNew() == 1) {
            final ImageView avatarImageView = helper.getView(R.id.avatar_imageview);
            final ImageView importantIconIv = helper.getView(R.id.img_pay_vip);
            final TextView nicknameView = helper.getView(R.id.nickname_view);
            ImageView ivAuth = helper.getView(R.id.iv_auth);
            TextView tvAuth = helper.getView(R.id.tv_auth);
            SVGAImageView mAnimNoble = helper.getView(R.id.iv_noble);
            SvgaImageCache.getInstance().loadDefaultLogo(context, avatarImageView, model.getHeadimgurl());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    MemberPageActivity.startIntent(context, model.getUuid());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            nicknameView.setText(model.getNickName());
            UserItemView.bindUserBadges(ivAuth, importantIconIv, tvAuth, model.getVipLevel(), model.getIsVodVip(), model.getAuthInfo());
            if (model.getNobleInfo() != null) {
                UserItemView.bindNobleMedal(helper, mAnimNoble, model.getNobleInfo().getMemberPageMedalUrl());
            } else {
                mAnimNoble.setVisibility(View.GONE);
            }
            final FollowButton followBtn = helper.getView(R.id.service_follow_button);
            followBtn.setStyle(5);
            if(model.isHideFollowBtn()){
                followBtn.setVisibility(View.GONE);
            }else{
                followBtn.setVisibility(View.VISIBLE);
                followBtn.setFollowType(model.getFollowType());
                followBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (mIFansList != null) {
                            // Uses the same mapping as the fan branch: 0 follows, 1 or 2
                            // unfollows, and other values report nothing.
                            if (model.getFollowType() == 0) {
                                mIFansList.onFollowClick(model, helper.getAdapterPosition());
                            } else if (model.getFollowType() == 1) {
                                mIFansList.onUnfollowClick(model, helper.getAdapterPosition());

                            } else if (model.getFollowType() == 2) {
                                mIFansList.onUnfollowClick(model, helper.getAdapterPosition());

                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
    }

    @Override
    public void createBaseHolder(BaseHolder baseHolder, ViewGroup parent, int viewType) {
        super.createBaseHolder(baseHolder, parent, viewType);
    }


    /**
     * Read in convert, so it only affects rows bound after it is set.
     */
    public void setOtherMember(boolean otherMember) {
        isOtherMember = otherMember;
    }

    /**
     * Both callbacks receive the tapped model and the holder's adapter position as read at tap
     * time.
     */
    public interface OnFansClickListener {
        void onFollowClick(FansListModel model, int pos);

        void onUnfollowClick(FansListModel model, int pos);
    }
}

/*
 * Binds a mixed list of ranking rows for live anchors into one of two ranking screens, chosen by a
 * page type string. getItemViewType maps each position to a row type from that page type and from
 * whether the item is the NO_MORE string, getLayoutRes turns the type into a layout, and convert
 * fills that layout from a LiveRankInfo.RankingAnchorInfo. On the PK page the header row draws the
 * first three anchors itself, so the item rows at those positions collapse. Clicks on anchors and
 * top givers are forwarded to an optional OnAdapterListener. The attach and detach hooks restart
 * or halt the "living" SVGA animation as rows scroll on and off screen.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.http.model.LiveRankInfo;
import com.veldato.maiduidui.libs.im.model.content.HidePrivilegeCt;

import app.util5.ViewStyleUtils;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

import java.util.List;

/**
 * The data list holds Object so that anchor entries and the NO_MORE sentinel string can share it;
 * every branch except NO_MORE expects a RankingAnchorInfo.
 */
public class LiveRankingAdapter extends BaseAdapter<Object> {

    /**
     * Page type values compared in getItemViewType; setPageType must pass one of these two strings
     * for the custom row types to apply.
     */
    private final String PAGE_TYPE_STAR = "star";
    private final String PAGE_TYPE_PK = "pk";
    /**
     * Optional; each click handler checks it for null, so rows work without a listener.
     */
    private OnAdapterListener mOnAdapterListener;
    private String mPageType = PAGE_TYPE_STAR;
    /**
     * Row type codes returned by getItemViewType and mapped to layouts in getLayoutRes.
     */
    private final int ITEM_VIEW_TYPE_PK_RANKING_ITEM = 0;
    private final int ITEM_VIEW_TYPE_PK_RANKING_HEADER = 1;
    private final int ITEM_VIEW_TYPE_DATE_RANKING_ITEM = 2;
    private final int ITEM_VIEW_TYPE_NO_MORE = 3;
    /**
     * Shared by the rank badge logic and the top giver loop, which shows at most this many giver
     * avatars.
     */
    private final int TOP_THREE = 3;    //   排行榜前三
    /**
     * Avatar views filled in reverse: slot 0 is avatar3, slot 2 is avatar1, paired with the list
     * read from its end in convert.
     */
    private int[] mTopGiverIds = new int[]{R.id.iv_audience_avatar3, R.id.iv_audience_avatar2, R.id.iv_audience_avatar1};
    public static final String NO_MORE = "noMore";

    /**
     * Every view id that may hold a living animation across all row layouts; a given row holds
     * only some of them, hence the null checks in the attach and detach hooks.
     */
    public int[] id_livings = new int[]{R.id.iv_living, R.id.iv_living1, R.id.iv_living2, R.id.iv_living3};

    /**
     * Takes the list that BaseAdapter binds; append NO_MORE to it to get the footer row.
     */
    public LiveRankingAdapter(List<Object> dataList) {
        super(dataList);
    }

    @Override
    public void convert(final BaseHolder holder, Object obj) {
        // Stays null for rows that are not anchors, such as the NO_MORE string; of the branches
        // below, only NO_MORE does not read it.
        LiveRankInfo.RankingAnchorInfo rankingAnchorInfo = null;
        if (obj instanceof LiveRankInfo.RankingAnchorInfo) {
            rankingAnchorInfo = (LiveRankInfo.RankingAnchorInfo) obj;
        }

        // Position at bind time; the anchor click listeners capture this value rather than asking
        // the holder again on click.
        int adapterPosition = holder.getAdapterPosition();
        int viewType = getItemViewType(adapterPosition);

        // True for positions 0, 1 and 2, which the date ranking shows with an image badge instead
        // of a number.
        final boolean isTopThreeRank = adapterPosition < TOP_THREE;

        Context context = holder.itemView.getContext();

        final LiveRankInfo.RankingAnchorInfo finalRankingAnchorInfo = rankingAnchorInfo;

        switch (viewType) {
            case ITEM_VIEW_TYPE_PK_RANKING_ITEM:

                // Position 0 is always the header on the PK page, so this matches positions 1 and
                // 2, whose anchors the header already shows; height 0 and GONE make those rows
                // take no space.
                if (adapterPosition < 3) {
                    holder.itemView.setVisibility(View.GONE);
                    ViewStyleUtils.setViewHeight(holder.itemView, 0);
                } else {

                    holder.itemView.setVisibility(View.VISIBLE);
                    // The collapsed branch sets height 0 on recycled views, so the visible branch
                    // must restore the 62dp height every time.
                    ViewStyleUtils.setViewHeight(holder.itemView, DisplayUtils.dpToPx(context, 62.0F));
                    CircleImageView avatar = (CircleImageView) holder.getView(R.id.iv_avatar);
                    TextView tvName = (TextView) holder.getView(R.id.tv_name);
                    TextView tvWinNum = (TextView) holder.getView(R.id.tv_win_num);
                    TextView tvRankNum = (TextView) holder.getView(R.id.tv_rank_num);
                    SVGAImageView ivLiving = (SVGAImageView) holder.getView(R.id.iv_living);

                    // Only live status 1 counts as live; a missing anchor base info hides the
                    // indicator.
                    boolean showHead = finalRankingAnchorInfo.getAnchorBaseInfo() != null && finalRankingAnchorInfo.getAnchorBaseInfo().getLiveStatus() == 1 ? true : false;
                    ivLiving.setVisibility(showHead ? View.VISIBLE : View.GONE);
                    if (showHead)
                        SvgaImageCache.getInstance().loadSvgaSimple(context, ivLiving, "living.svga");
                    // Records the play state for this view from showHead; the attach and detach
                    // hooks later read it back through isStopPlay.
                    SvgaImageCache.getInstance().setStopPlay(ivLiving, showHead);

                    SvgaImageCache.getInstance().loadDefaultLogo(context, avatar, finalRankingAnchorInfo.getAnchorBaseInfo() != null && finalRankingAnchorInfo.getAnchorBaseInfo().getMemberBaseInfo() != null ? finalRankingAnchorInfo.getAnchorBaseInfo().getMemberBaseInfo().getHeadimgurl() : null);
                    tvName.setText(finalRankingAnchorInfo.getAnchorBaseInfo() != null && finalRankingAnchorInfo.getAnchorBaseInfo().getMemberBaseInfo() != null ? finalRankingAnchorInfo.getAnchorBaseInfo().getMemberBaseInfo().getNickName() : null);

                    tvWinNum.setText(String.format("%s胜场", finalRankingAnchorInfo.getPkWinNum()));
                    // Rank is one-based from the adapter position, e.g. position 3 shows "4",
                    // which follows the three header slots.
                    tvRankNum.setText(String.valueOf(adapterPosition + 1));

                    LiveRankInfo.RankingAnchorInfo finalRankingAnchorInfo1 = finalRankingAnchorInfo;
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (mOnAdapterListener != null)
                                mOnAdapterListener.onAnchorClick(adapterPosition, finalRankingAnchorInfo1);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                }
                break;
            case ITEM_VIEW_TYPE_PK_RANKING_HEADER:

                // Parallel arrays: index i picks the views of header slot i, so all five must stay
                // in the same order.
                int[] idRank = new int[]{R.id.rl_rank1, R.id.rl_rank2, R.id.rl_rank3};
                int[] idAvatar = new int[]{R.id.iv_avatar1, R.id.iv_avatar2, R.id.iv_avatar3};
                int[] idLiving = new int[]{R.id.iv_living1, R.id.iv_living2, R.id.iv_living3};
                int[] idName = new int[]{R.id.tv_anchor_name1, R.id.tv_anchor_name2, R.id.tv_anchor_name3};
                int[] idWinNum = new int[]{R.id.tv_win_num1, R.id.tv_win_num2, R.id.tv_win_num3};

                int itemCount = getItemCount();

                for (int i = 0; i < 3; i++) {
                    // A slot is shown only if the list has an anchor at that index; with two
                    // anchors, slot 3 is hidden, and the NO_MORE string in slot range also hides
                    // it.
                    if (i < itemCount && getData().get(i) instanceof LiveRankInfo.RankingAnchorInfo) {
                        holder.setVisable(idRank[i], View.VISIBLE);
                        //  前3个主播信息
                        final LiveRankInfo.RankingAnchorInfo anchor = (LiveRankInfo.RankingAnchorInfo) getData().get(i);
                        CircleImageView anchorHead = (CircleImageView) holder.getView(idAvatar[i]);
                        TextView anchorName = (TextView) holder.getView(idName[i]);
                        TextView anchorWinNum = (TextView) holder.getView(idWinNum[i]);
                        SVGAImageView ivLiving = (SVGAImageView) holder.getView(idLiving[i]);

                        SvgaImageCache.getInstance().loadDefaultLogo(context, anchorHead, anchor.getAnchorBaseInfo() != null && anchor.getAnchorBaseInfo().getMemberBaseInfo() != null ? anchor.getAnchorBaseInfo().getMemberBaseInfo().getHeadimgurl() : null);
                        anchorName.setText(anchor.getAnchorBaseInfo() != null && anchor.getAnchorBaseInfo().getMemberBaseInfo() != null ? anchor.getAnchorBaseInfo().getMemberBaseInfo().getNickName() : null);
                        anchorWinNum.setText(String.format("- %s胜场 -", anchor.getPkWinNum()));

                        boolean showHead = anchor.getAnchorBaseInfo() != null && anchor.getAnchorBaseInfo().getLiveStatus() == 1 ? true : false;
                        ivLiving.setVisibility(showHead ? View.VISIBLE : View.GONE);
                        if (showHead)
                            SvgaImageCache.getInstance().loadSvgaSimple(context, ivLiving, "living.svga");
                        SvgaImageCache.getInstance().setStopPlay(ivLiving, showHead);

                        // Copied into a final local so the listener reports the slot index, which
                        // equals the data index since the header reads data items 0 to 2.
                        final int rowIndex = i;
                        holder.getView(idRank[i]).setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (mOnAdapterListener != null)
                                    mOnAdapterListener.onAnchorClick(rowIndex, anchor);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });

                    } else {
                        holder.setVisable(idRank[i], View.GONE);
                    }
                }

                // Clears any row-wide listener left on a recycled view so only the three slots
                // respond.
                holder.itemView.setOnClickListener(null);
                break;
            case ITEM_VIEW_TYPE_DATE_RANKING_ITEM:

                // Only the first row gets a 15dp top gap; the params are set only when the value
                // differs, which avoids a needless layout request on every rebind.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                int topMargin = holder.getAdapterPosition() == 0 ? DisplayUtils.dpToPx(holder.itemView.getContext(), 15.0F) : 0;
                if (lp.topMargin != topMargin) {
                    lp.topMargin = topMargin;
                    holder.itemView.setLayoutParams(lp);
                }

                final ImageView ivRankNum = (ImageView) holder.getView(R.id.iv_rank_num);
                final TextView tvRankNum = (TextView) holder.getView(R.id.tv_rank_num);
                CircleImageView ivAvatar = (CircleImageView) holder.getView(R.id.iv_avatar);
                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                TextView tvStarValue = (TextView) holder.getView(R.id.tv_star_value);
                View topGiverLayout = holder.getView(R.id.layout_audiences);


                lp = (ViewGroup.MarginLayoutParams) ivAvatar.getLayoutParams();
                // Keeps the avatar at a fixed 47dp left margin on every bind.
                if (lp.leftMargin != DisplayUtils.dpToPx(context, 47.0F)) {
                    lp.leftMargin = DisplayUtils.dpToPx(context, 47.0F);
                    ivAvatar.setLayoutParams(lp);
                }

                // INVISIBLE keeps the rank text's space so names stay aligned when the badge image
                // shows; the badge uses GONE when unused.
                tvRankNum.setVisibility(isTopThreeRank ? View.INVISIBLE : View.VISIBLE);
                ivRankNum.setVisibility(isTopThreeRank ? View.VISIBLE : View.GONE);

                if (isTopThreeRank) {

                    // Position 0 falls to the else branch and gets the first place badge.
                    if (adapterPosition == 1) {
                        //   第二名
                        ivRankNum.setImageResource(R.drawable.ic_date_rank_2);
                    } else if (adapterPosition == 2) {
                        ivRankNum.setImageResource(R.drawable.ic_date_rank_3);
                    } else {
                        //   第一名
                        ivRankNum.setImageResource(R.drawable.ic_date_rank_1);
                    }
                } else {
                    tvRankNum.setText(String.valueOf(adapterPosition + 1));
                }

                //  加载主播头像

                SvgaImageCache.getInstance().loadDefaultLogo(context, ivAvatar, rankingAnchorInfo.getAnchorBaseInfo() != null && rankingAnchorInfo.getAnchorBaseInfo().getMemberBaseInfo() != null ? rankingAnchorInfo.getAnchorBaseInfo().getMemberBaseInfo().getHeadimgurl() : null);
                tvName.setText(rankingAnchorInfo.getAnchorBaseInfo() != null && rankingAnchorInfo.getAnchorBaseInfo().getMemberBaseInfo() != null ? rankingAnchorInfo.getAnchorBaseInfo().getMemberBaseInfo().getNickName() : null);

                //   主播星光
                tvStarValue.setText(NumberUtils2.formatCountK(rankingAnchorInfo.getStarValue()) + "星光");

                // A null or empty giver list hides the whole avatar group.
                boolean hasTopAudiences = rankingAnchorInfo.getTopGiverList() != null && !rankingAnchorInfo.getTopGiverList().isEmpty();

                topGiverLayout.setVisibility(hasTopAudiences ? View.VISIBLE : View.GONE);

                //   设置top3礼物赠送用户
                /**
                 * 由于只需显示三个, 取后三条数据
                 *
                 */
                int topGiverSize = rankingAnchorInfo.getTopGiverList() != null ? rankingAnchorInfo.getTopGiverList().size() : 0;
                // Slot i reads index size-1-i, so the last three entries are shown with the last
                // one in avatar3; e.g. size 5 gives indexes 4, 3, 2, and size 2 gives 1, 0 and a
                // hidden third slot.
                for (int i = 0; i < TOP_THREE; i++) {
                    int id = mTopGiverIds[i];
                    int dataPosition = topGiverSize - 1 - i;
                    // Entries without member base info are hidden rather than drawn, so a slot can
                    // be empty even when the list is long enough.
                    boolean bvi = i < topGiverSize && dataPosition >= 0 && rankingAnchorInfo.getTopGiverList().get(dataPosition).getMemberBaseInfo() != null;
                    if (!bvi) {
                        holder.getView(id).setVisibility(View.GONE);
                    } else {
                        ImageView imageView = (ImageView) holder.getView(id);
                        imageView.setVisibility(View.VISIBLE);
                        LiveRankInfo.TopGiver topGiver = rankingAnchorInfo.getTopGiverList().get(dataPosition);
                        // Givers who hide their rank show the hide logo or the head image from
                        // their privilege, and their avatar is made unclickable.
                        if (topGiver.isHideRank()) {
                            HidePrivilegeCt privilege = topGiver.getHidePrivilege();
                            if (privilege == null) {
                                // 默认显示
                                imageView.setImageResource(R.drawable.ic_hide_logo);
                            } else {
                                SvgaImageCache.getInstance().loadImageWithPlaceholderRes(context, imageView, privilege.getHideMemberInfo().getHeadimgurl(), R.drawable.ic_hide_logo);
                            }
                            // Cleared so a recycled view does not keep the listener of a visible
                            // giver.
                            imageView.setOnClickListener(null);
                        } else {
                            //  加载头像
                            SvgaImageCache.getInstance().loadDefaultLogo(context, imageView, rankingAnchorInfo.getTopGiverList().get(dataPosition).getMemberBaseInfo().getHeadimgurl());
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    // Unlike the anchor listeners, this asks the holder for its
                                    // position when clicked, so it reports the current position
                                    // after list changes.
                                    if (mOnAdapterListener != null)
                                        mOnAdapterListener.onTopGiverClick(holder.getAdapterPosition(), finalRankingAnchorInfo.getTopGiverList().get(dataPosition));
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            });

                        }
                    }
                }

                SVGAImageView ivLiving = (SVGAImageView) holder.getView(R.id.iv_living);

                // Same live check and play state bookkeeping as the PK rows, applied to the single
                // indicator in this layout.
                boolean showHead = rankingAnchorInfo.getAnchorBaseInfo() != null && rankingAnchorInfo.getAnchorBaseInfo().getLiveStatus() == 1 ? true : false;


                ivLiving.setVisibility(showHead ? View.VISIBLE : View.GONE);
                if (showHead)
                    SvgaImageCache.getInstance().loadSvgaSimple(context, ivLiving, "living.svga");
                SvgaImageCache.getInstance().setStopPlay(ivLiving, showHead);

                // One listener shared by the avatar and name; the rest of the row stays
                // unclickable.
                View.OnClickListener listener = new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View view) {
                        // Reports the position captured at bind time together with the anchor
                        // bound then.
                        if (mOnAdapterListener != null)
                            mOnAdapterListener.onAnchorClick(adapterPosition, finalRankingAnchorInfo);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                };
                ivAvatar.setOnClickListener(listener);
                tvName.setOnClickListener(listener);

                break;
            case ITEM_VIEW_TYPE_NO_MORE:
                // Fixed 126dp footer with 66dp of bottom padding inside it.
                ViewStyleUtils.setViewHeight(holder.itemView, DisplayUtils.dpToPx(context, 126.0F));
                holder.itemView.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 66.0F));
                break;
        }


    }

    /**
     * Unknown row types fall back to BaseAdapter's layout.
     */
    @Override
    public int getLayoutRes(int viewType) {

        switch (viewType) {
            case ITEM_VIEW_TYPE_DATE_RANKING_ITEM:
                return R.layout.item_live_rank_date_item;
            case ITEM_VIEW_TYPE_PK_RANKING_HEADER:
                return R.layout.item_live_rank_pk_header;
            case ITEM_VIEW_TYPE_PK_RANKING_ITEM:
                return R.layout.item_live_rank_pk_item;
            case ITEM_VIEW_TYPE_NO_MORE:
                return R.layout.item_no_more_data;
        }
        return super.getLayoutRes(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The NO_MORE check comes first, so the footer row wins over the page type on either page.
        Object obj = getData().get(position);
        if (NO_MORE.equals(obj))
            return ITEM_VIEW_TYPE_NO_MORE;
        // Reads mPageType on every call, so changing it affects only rows that are bound again
        // afterwards.
        switch (mPageType) {
            case PAGE_TYPE_STAR:
                return ITEM_VIEW_TYPE_DATE_RANKING_ITEM;
            case PAGE_TYPE_PK:
                // Only position 0 is the header; every other position on the PK page is an item
                // row.
                return position == 0 ? ITEM_VIEW_TYPE_PK_RANKING_HEADER : ITEM_VIEW_TYPE_PK_RANKING_ITEM;
            default:
                // Any page type other than the two known values defers to BaseAdapter.
                return super.getItemViewType(position);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Restarts the living animation on a re-attached row if the play state recorded for that
        // view says it was stopped.
        for (int id : id_livings) {
            SVGAImageView ivLiving = (SVGAImageView) holder.getView(id);
            if (ivLiving != null && SvgaImageCache.getInstance().isStopPlay(ivLiving)) {
                SvgaImageCache.getInstance().loadSvgaSimple(holder.itemView.getContext(), ivLiving, "living.svga");
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
        for (int id : id_livings) {
            SVGAImageView ivLiving = (SVGAImageView) holder.getView(id);
            // Calls D(true) only on views whose recorded play state is not stopped.
            if (ivLiving != null && !SvgaImageCache.getInstance().isStopPlay(ivLiving)) {
                ivLiving.D(true);
            }
        }
    }


    /**
     * May be set to null; the click handlers then do nothing beyond reporting the click to the
     * analytics helper.
     */
    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.mOnAdapterListener = onAdapterListener;
    }

    /**
     * Callbacks for taps on an anchor, from either page, and on a top giver avatar in the date
     * ranking.
     */
    public interface OnAdapterListener {
        void onAnchorClick(int position, LiveRankInfo.RankingAnchorInfo rankingAnchorInfo);

        void onTopGiverClick(int position, LiveRankInfo.TopGiver topGiver);
    }

    /**
     * Pass PAGE_TYPE_STAR or PAGE_TYPE_PK; the default is the star page.
     */
    public void setPageType(String mPageType) {
        this.mPageType = mPageType;
    }
}

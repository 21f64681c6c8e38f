/*
 * Groups and binds the rows of a live-room audience list, including managers, ordinary viewers and
 * a noble-promotion row marked by the BE_NOBLE string. calculate() reorders the shared data list:
 * managers first, then viewers with the current user moved to the front, then reinserts every
 * other item at its old index. It records where each group starts for the section headers.
 * convert() then draws each row according to mType, the list style passed in at construction. The
 * attach and detach hooks restart or stop SVGA badges using URLs that convert() stores as view
 * tags.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.LiveSessionManager;
import app.util5.DrawableUtils;
import app.util5.Logger2;
import app.util5.NumberUtils2;
import app.util5.StringUtils2;
import app.util5.SvgaImageCache;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.controller.live.LiveLinkMicController;
import com.veldato.maiduidui.http.model.LiveAudience;
import com.veldato.maiduidui.libs.im.model.content.MedalSubCt;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.LiveFansNumView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudienceListAdapter extends BaseAdapter<Object> {

    /**
     * Adapter index of the first manager row, or -1 when there is none; only calculate() sets it,
     * and list styles 1, 3 and 5 read it to show the "管理员" header.
     */
    private int positionOfFirstManager = -1;
    /**
     * Adapter index of the first non-manager viewer row; list styles 1, 3 and 5 use it to place
     * the viewer header.
     */
    private int positionOfFirstAudience = -1;

    /**
     * List style chosen by the caller; convert() branches on it to pick buttons, headers and click
     * actions, and values with no case get only the shared binding.
     */
    private int mType;
    /**
     * Not read by this class, only handed to the link-mic invite sent from clickToLinkChat.
     */
    private int pkType;
    private final int VIEW_TYPE_AUDIENCE = 0;
    private final int VIEW_TYPE_BE_NOBLE = 1;
    private OnActionListener mOnActionListener;
    private HidePageViewListener hidePageViewListener;

    /**
     * The list is used as the adapter's backing data, and calculate() reorders it in place.
     */
    public AudienceListAdapter(List data, int type, int pkType) {
        super(data);
        mType = type;
        this.pkType = pkType;
    }

    /**
     * Splits the list into managers and viewers, rebuilds it and records where each group starts.
     * Example: [A(manager), B, Me, BE_NOBLE] gives managers [A] and viewers [Me, B]. The rebuilt
     * list is [A, Me, B], and BE_NOBLE goes back at index 3, so manager starts at 0 and audience
     * at 1.
     */
    public void calculate() {
        List<Object> data = getData();
        int size = data.size();
        // Keys are the original indexes, so items that are not viewers can be put back where they
        // were.
        Map<Integer, Object> map = new HashMap<>();//非观众数据及其原位置

        List<LiveAudience> manager = new ArrayList<>();
        List<LiveAudience> audience = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Object object = data.get(i);
            if (object instanceof LiveAudience) {
                LiveAudience baseAudience = (LiveAudience) object;
                if (baseAudience == null) break;
                // The manager test comes first, so a current user who is a manager stays in the
                // manager group and is not moved to the front of the viewers.
                if (baseAudience.getIsManager() == 1) {
                    //管理
                    manager.add(baseAudience);
                } else if (baseAudience.getMemberBaseInfo() != null && UserSession.getUuid().equals(baseAudience.getMemberBaseInfo().getMemberUuid())) {
                    //观众 plus 自己
                    audience.add(0, baseAudience);
                } else {
                    audience.add(baseAudience);
                }
            } else {
                // Anything that is not a LiveAudience is kept aside here, for example the BE_NOBLE
                // marker string.
                map.put(i, object);
            }
        }

        //管理员排在最前
        int countManger = manager.size();
        int countAudience = audience.size();
        positionOfFirstManager = countManger > 0 ? 0 : -1;
        // Counts managers only; updated below once non-audience items are reinserted. With 2 managers
        // and nothing reinserted the audience header is expected at position 2; with none, at 0.
        positionOfFirstAudience = countManger > 0 ? countManger : 0;
        // data and getData() are the same list, so clearing it here and adding to it below both
        // change the adapter's contents.
        data.clear();
        if (countManger > 0) {
            data.addAll(manager);
        }

        if (countAudience > 0) {
            getData().addAll(audience);
        }

        if (!map.isEmpty()) {
            for (int key : map.keySet()) {
                // An item is put back only if its old index is at most the current size; an item
                // with a larger index is dropped from the list.
                if (key <= getData().size()) {
                    getData().add(key, map.get(key));
                }
            }
        }
        // Searches by reference (==) for the first element of each group, so the starts are
        // correct after reinsertion. Example: [BE_NOBLE, A(manager), B] rebuilds to the same
        // order, and the starts become 1 and 2.
        for (int i = 0; i < data.size(); i++) {
            if (countManger > 0 && data.get(i) == manager.get(0)) positionOfFirstManager = i;
            if (countAudience > 0 && data.get(i) == audience.get(0)) positionOfFirstAudience = i;
        }
        // Redraws the whole list, because both order and header positions may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // The promotion row is detected by string equality with BE_NOBLE; other non-LiveAudience
        // items get the parent's type and therefore the empty layout.
        Object o = getData().get(position);
        if (BE_NOBLE.equals(o)) return VIEW_TYPE_BE_NOBLE;
        if (o instanceof LiveAudience) return VIEW_TYPE_AUDIENCE;
        return super.getItemViewType(position);
    }

    @Override
    public int getLayoutRes(int viewType) {
        switch (viewType) {
            case VIEW_TYPE_AUDIENCE:
                return R.layout.item_live_audience_list;
            case VIEW_TYPE_BE_NOBLE:
                return R.layout.view_be_noble_in_audience_list;
            default:
                return R.layout.list_item_empty;
        }
    }

    @Override
    public void createBaseHolder(BaseHolder baseHolder, ViewGroup parent, int viewType) {
        // Each holder gets this background once at creation, not on every bind.
        super.createBaseHolder(baseHolder, parent, viewType);

        TextView viewById = (TextView) baseHolder.getView(R.id.tv_btn_link_chat);
        // Only layouts that contain the link button have this view, so other row types skip
        // styling.
        if (viewById != null)
            DrawableUtils.applyBackground(viewById, DrawableUtils.strokedRoundedColored(viewById.getContext(), Color.WHITE, Color.parseColor("#DBDBDB"), 1f, 30f));
    }

    @Override
    public void convert(BaseHolder holder, Object obj) {

        // The view type is taken from the adapter position, not from obj, so the cast below relies
        // on both pointing at the same item.
        int type = getItemViewType(holder.getAdapterPosition());
        switch (type) {
            case VIEW_TYPE_AUDIENCE:
                LiveAudience liveAudience = (LiveAudience) obj;

                TextView tvTitle = holder.getView(R.id.tv_title);
                ImageView imgManagerLabel = holder.getView(R.id.iv_manager_category);
                CircleImageView vipUserLogo = holder.getView(R.id.vip_user_logo);
                ImageView crownView = holder.getView(R.id.img_crown);
                ImageView imgUserVip = holder.getView(R.id.img_user_vip);
                LiveFansNumView viewFanClubMedal = holder.getView(R.id.fans_num_view);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvRight = holder.getView(R.id.tv_btn_right);
                View starView = holder.getView(R.id.star_layout);
                TextView tvStarValue = holder.getView(R.id.tv_star_value);
                TextView tvOpt = holder.getView(R.id.tv_btn_link_chat);
                View llyOptLink = holder.getView(R.id.rl_btn_link_chat);
                SVGAImageView imgNoblev2 = holder.getView(R.id.iv_noble);
                SVGAImageView medalSvga = holder.getView(R.id.iv_medal);
                TextView svip = holder.getView(R.id.tv_auth);

                holder.getView(R.id.user_info_layout);
                View vLine = holder.getView(R.id.v_divider);

                // Recycled rows keep their old state, so the title, divider and avatar border are
                // reset on every bind before the list style shows them again.
                Context context = tvTitle.getContext();
                int position = holder.getAdapterPosition();
                DrawableUtils.applyBackground(tvRight, DrawableUtils.strokedRoundedColored(context, Color.parseColor("#FFFFFF"), Color.parseColor("#DBDBDB"), 1, 13));
                tvTitle.setVisibility(View.GONE);
                vLine.setVisibility(View.GONE);
                vipUserLogo.setBorderWidth(0);
                tvStarValue.setText(NumberUtils2.formatCountK(liveAudience.getStarValue()) + " 星光");
                tvName.setText(liveAudience.getMemberBaseInfo().getNickName());
                tvName.setTextColor(Color.parseColor("#4A4A4A"));
                SvgaImageCache.getInstance().loadDefaultLogo(vipUserLogo.getContext(), vipUserLogo, liveAudience.getMemberBaseInfo().getHeadimgurl());
                // vipLevel 3 shows the artist icon; any other positive level shows the VIP icon; 0
                // or less hides it.
                imgUserVip.setVisibility(liveAudience.getVipLevel() > 0 ? View.VISIBLE : View.GONE);
                if (liveAudience.getVipLevel() == 3) {
                    imgUserVip.setImageResource(R.drawable.ic_artist_auth);
                } else {
                    imgUserVip.setImageResource(R.drawable.ic_vip_people);
                }
                // Any non-negative managerType shows the label; 0 and 1 choose between the two
                // icons.
                imgManagerLabel.setVisibility(liveAudience.getManagerType() >= 0 ? View.VISIBLE : View.GONE);
                if (liveAudience.getManagerType() == 0) {
                    //超管
                    imgManagerLabel.setImageResource(R.drawable.ic_chaoguan);
                } else if (liveAudience.getManagerType() == 1) {
                    //房管
                    imgManagerLabel.setImageResource(R.drawable.ic_fangguan);
                }

                LiveAudience.MedalInfo medalInfo = liveAudience.getMedalInfo();
                crownView.setVisibility(View.GONE);
                // The fan-club badge is shown only for a medal level above 0 and not during
                // replay.
                if (medalInfo != null
                        && medalInfo.getMedalLevel() > 0
                        && !LiveSessionManager.getInstance().isReplay()) {

                    viewFanClubMedal.setVisibility(View.VISIBLE);

                    // Name fallback order is the medal's own name, then the session's fan club
                    // name, then the fixed "粉丝团".
                    String medalName = medalInfo.getMedalName();
                    //  有勋章名称想用medalName 否则用粉丝团 粉丝团名称为空就用粉丝团
                    if (TextUtils.isEmpty(medalName))
                        medalName = LiveSessionManager.getInstance().getFanClubName();
                    if (TextUtils.isEmpty(medalName))
                        medalName = "粉丝团";

                    viewFanClubMedal.setData(medalName, medalInfo.getMedalLevel());

                } else {
                    viewFanClubMedal.setVisibility(View.GONE);
                }

                if (liveAudience.getNobleInfo() != null && !LiveSessionManager.getInstance().isReplay()) {
                    imgNoblev2.setVisibility(View.VISIBLE);
                    String url = liveAudience.getNobleInfo().getNobleMedalUrl();
                    // For SVGA badges the URL is kept in a tag so onViewAttachedToWindow can
                    // restart the loop; for still images both cache tags are cleared so attach
                    // does not replay old content.
                    if (StringUtils2.isSvgaFile(url)) {
                        imgNoblev2.setTag(R.id.tag_chat_svga_cache, url);
                        SvgaImageCache.getInstance().loadSvgaLoop(context, imgNoblev2, url);
                    } else {
                        imgNoblev2.D(true);
                        imgNoblev2.setTag(R.id.tag_chat_svga_cache, null);
                        imgNoblev2.setTag(R.id.tag_img_cache, null);
                        SvgaImageCache.getInstance().loadImageCircle(context, imgNoblev2, url);
                    }
                } else {
                    imgNoblev2.setVisibility(View.GONE);
                }

                // Unlike the noble badge, this badge is not hidden during replay.
                MedalSubCt medalSub = liveAudience.getMemberBaseInfo().getMedalSub();
                if (medalSub != null) {
                    medalSvga.setVisibility(View.VISIBLE);
                    String wearIconUrl = medalSub.getWearIcon();
                    if (StringUtils2.isSvgaFile(wearIconUrl)) {
                        medalSvga.setTag(R.id.tag_chat_svga_cache, wearIconUrl);
                        SvgaImageCache.getInstance().loadSvgaLoop(context, medalSvga, wearIconUrl);
                    } else {
                        medalSvga.D(true);
                        medalSvga.setTag(R.id.tag_chat_svga_cache, null);
                        medalSvga.setTag(R.id.tag_img_cache, null);
                        SvgaImageCache.getInstance().loadImageCircle(context, medalSvga, wearIconUrl);

                    }
                } else {
                    medalSvga.setVisibility(View.GONE);
                }

                switch (mType) {
                    //默认样式
                    case 0:
                        tvRight.setVisibility(View.GONE);
                        starView.setVisibility(LiveSessionManager.getInstance().isReplay() ? View.GONE : View.VISIBLE);

                        //前三名的皇冠
                        if (position < 3) {
                            crownView.setVisibility(View.VISIBLE);
                            switch (position) {
                                case 0:
                                    crownView.setImageResource(R.drawable.ic_glod_crown);
                                    break;
                                case 1:
                                    crownView.setImageResource(R.drawable.ic_silver_crown);
                                    break;
                                case 2:
                                    crownView.setImageResource(R.drawable.ic_copper_crown);
                                    break;
                            }
                        } else {
                            crownView.setVisibility(View.GONE);
                        }

                        //私密用户昵称隐藏
                        if (liveAudience.getHidePrivilege() != null && liveAudience.getHidePrivilege().getIsRankHide() == 1) {
                            tvName.setText(liveAudience.getHidePrivilege().getHideMemberInfo().getNickName());
                            tvName.setTextColor(Color.parseColor("#D7C291"));
                            imgUserVip.setVisibility(View.GONE);
                            imgNoblev2.setTag(R.id.tag_chat_svga_cache, null);
                            imgNoblev2.setTag(R.id.tag_img_cache, null);
                            imgNoblev2.setVisibility(View.GONE);

                            medalSvga.setTag(R.id.tag_chat_svga_cache, null);
                            medalSvga.setTag(R.id.tag_img_cache, null);
                            medalSvga.setVisibility(View.GONE);
                            viewFanClubMedal.setVisibility(View.GONE);
                            medalSvga.setVisibility(View.GONE);
                            medalSvga.D(true);
                            medalSvga.setTag(R.id.tag_chat_svga_cache, null);
                            medalSvga.setTag(R.id.tag_img_cache, null);
                            SvgaImageCache.getInstance().loadImageWithResId(vipUserLogo.getContext(), vipUserLogo, liveAudience.getHidePrivilege().getHideMemberInfo().getHeadimgurl(), R.drawable.ic_private_logo);
                        }
                        break;
                    // Management styles: the right button says "管理" and section headers are drawn
                    // from the positions set in calculate().
                    case 1:
                    case 3:
                        starView.setVisibility(View.GONE);
                        tvRight.setText("管理");

                        // Style 3 always counts as allowed; otherwise the current user must be a
                        // room manager.
                        boolean isLinkMicer = mType == 3 || LiveSessionManager.getInstance().isManager();
                        // The button is never shown on a super-manager's row (managerType 0) or on
                        // the user's own row, and it is never shown when the permission above is
                        // missing.
                        if (liveAudience.getManagerType() == 0 || !isLinkMicer || UserSession.getUuid().equals(liveAudience.getMemberBaseInfo().getMemberUuid())) {
                            tvRight.setVisibility(View.GONE);
                        } else {
                            // In style 1, a row for a manager gets the button only when the viewer
                            // is the anchor.
                            if (liveAudience.getIsManager() == 1 && mType != 3) {
                                //管理员
                                tvRight.setVisibility(LiveSessionManager.getInstance().isAnchorSelf() ? View.VISIBLE : View.GONE);
                            } else {
                                tvRight.setVisibility(View.VISIBLE);
                            }
                        }

                        // The manager header wins if both starts fall on the same row; the divider
                        // above the viewer header is shown only when that header is not at the
                        // top.
                        if (position == positionOfFirstManager) {
                            tvTitle.setVisibility(View.VISIBLE);
                            vLine.setVisibility(View.GONE);
                            tvTitle.setText("管理员");
                        } else if (position == positionOfFirstAudience) {
                            vLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                            tvTitle.setVisibility(View.VISIBLE);
                            // Style 3 labels the second group with the fans string instead of
                            // "观众".
                            tvTitle.setText(mType != 3 ? "观众" : MddApplication.app.getString(R.string.fans));
                        } else {
                            vLine.setVisibility(View.GONE);
                        }
                        break;
                    // Same headers as style 1 without the style-3 label, plus a link button that
                    // starts an invite through clickToLinkChat.
                    case 5:
                        if (position == positionOfFirstManager) {
                            tvTitle.setVisibility(View.VISIBLE);
                            vLine.setVisibility(View.GONE);
                            tvTitle.setText("管理员");
                        } else if (position == positionOfFirstAudience) {
                            vLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                            tvTitle.setVisibility(View.VISIBLE);
                            tvTitle.setText("观众");
                        } else {
                            vLine.setVisibility(View.GONE);
                        }
                        llyOptLink.setVisibility(View.VISIBLE);
                        // The adapter position is stored on the button at bind time, and the click
                        // handler looks up the data at that index.
                        llyOptLink.setTag(R.id.tag_index, holder.getAdapterPosition());
                        starView.setVisibility(View.GONE);
                        llyOptLink.setOnClickListener(clickToLinkChat);
                        break;
                    // Removal style: the right button always shows "移出" and maps to onRemove.
                    case 2:
                        tvRight.setVisibility(View.VISIBLE);
                        starView.setVisibility(View.GONE);
                        tvRight.setText("移出");
                        break;
                    // Like style 5 without headers; clickToLinkChat treats style 4 as an audio
                    // application.
                    case 4:
                        llyOptLink.setTag(R.id.tag_index, holder.getAdapterPosition());
                        llyOptLink.setVisibility(View.VISIBLE);
                        starView.setVisibility(View.GONE);
                        llyOptLink.setOnClickListener(clickToLinkChat);
                        break;
                    // Same button as style 4, but clicks go to clickToPK.
                    case 6:
                        llyOptLink.setTag(R.id.tag_index, holder.getAdapterPosition());
                        llyOptLink.setVisibility(View.VISIBLE);
                        starView.setVisibility(View.GONE);
                        llyOptLink.setOnClickListener(clickToPK);
                        break;
                    // Dimmed style: faint bottom line and grey name, with no buttons made visible.
                    case 7:
                        View vBottomLine = holder.getView(R.id.v_bottom_line);
                        vBottomLine.setAlpha(0.1f);
                        starView.setVisibility(View.GONE);
                        tvName.setTextColor(Color.parseColor("#9B9B9B"));
                        break;
                }
                //操作按钮
                tvRight.setOnClickListener(v -> {
                    if (mOnActionListener == null) return;
                    switch (mType) {
                        case 1:
                            mOnActionListener.onFansManage(holder.getAdapterPosition());
                            break;
                        case 2:
                            mOnActionListener.onRemove(holder.getAdapterPosition());
                            break;
                        case 3:
                            mOnActionListener.onManage(holder.getAdapterPosition());
                            break;
                    }
                });
                // Row taps report the current adapter position, which can be -1 if the row is
                // being removed.
                holder.getConvertView().setOnClickListener(v -> {
                    if (mOnActionListener == null) return;
                    mOnActionListener.onItemClick(holder.getAdapterPosition());
                });

                break;
            // Promotion row: the text depends on whether the session holds noble info, and taps go
            // to onPrimaryAction.
            case VIEW_TYPE_BE_NOBLE:
                TextView tvDesc = holder.getView(R.id.tv_desc);
                TextView tvToNoble = holder.getView(R.id.tv_be_noble);
                if (LiveSessionManager.getInstance().getNobleInfo2() != null) {
                    tvDesc.setText("贵族用户，尊享豪华特权");
                    tvToNoble.setText("查看特权");
                } else {
                    tvDesc.setText("成为贵族，尊享豪华特权");
                    tvToNoble.setText("成为贵族");
                }
                holder.itemView.setOnClickListener(v -> {
                    if (mOnActionListener != null) mOnActionListener.onPrimaryAction();
                });
                break;
        }
    }

    /**
     * Marker item: put this string in the data to make the promotion row appear at that index.
     */
    public static final String BE_NOBLE = "be_noble";

    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        Logger2.log("用户聊天贵族svga: 恢复svga动画" + holder.getItemViewType());

        SVGAImageView imgNoblev2 = holder.getView(R.id.iv_noble);
        if (null != imgNoblev2 && imgNoblev2.getTag(R.id.tag_chat_svga_cache) != null) {
            String url = (String) imgNoblev2.getTag(R.id.tag_chat_svga_cache);
            SvgaImageCache.getInstance().loadSvgaLoop(imgNoblev2.getContext(), imgNoblev2, url);
        }

        SVGAImageView medalSvga = holder.getView(R.id.iv_medal);
        if (null != medalSvga && medalSvga.getTag(R.id.tag_chat_svga_cache) != null) {
            String url = (String) medalSvga.getTag(R.id.tag_chat_svga_cache);
            SvgaImageCache.getInstance().loadSvgaLoop(medalSvga.getContext(), medalSvga, url);
        }

        LiveFansNumView viewFanClubMedal = holder.getView(R.id.fans_num_view);
        if (null != viewFanClubMedal) {
            viewFanClubMedal.reloadBg();
        }

    }

    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Logger2.log("用户聊天贵族svga: 停止svga动画:" + holder.getItemViewType());
        Logger2.log("用户聊天贵族svga: 恢复svga动画" + holder.getItemViewType());

        SVGAImageView imgNoblev2 = holder.getView(R.id.iv_noble);

        if (null != imgNoblev2
                && imgNoblev2.getTag(R.id.tag_chat_svga_cache) != null) {
            imgNoblev2.D(true);
        }

        SVGAImageView medalSvga = holder.getView(R.id.iv_medal);
        if (null != medalSvga
                && medalSvga.getTag(R.id.tag_chat_svga_cache) != null) {
            medalSvga.D(true);
        }
        LiveFansNumView viewFanClubMedal = holder.getView(R.id.fans_num_view);
        if (null != viewFanClubMedal) {
            viewFanClubMedal.clearBg();
        }
    }

    /**
     * Reads the LiveAudience at the index saved on the view at bind time, so the data must not
     * have moved since then. Style 4 sends 1 as the audio flag and other styles send 0. The invite
     * also carries pkType, and afterwards the host page is asked to close.
     */
    private View.OnClickListener clickToLinkChat = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int tag_index = (int) v.getTag(R.id.tag_index);
            LiveAudience liveAudience = (LiveAudience) data.get(tag_index);
            boolean isAudioApply = mType == 4;
            LiveLinkMicController.getInstance().startLinkMicInvite(liveAudience.getMemberBaseInfo(), isAudioApply ? 1 : 0, pkType, null);
            if (null != hidePageViewListener) hidePageViewListener.onHidePage();
        }
    };

    /**
     * PK variant of the invite: both numeric arguments are fixed at 1 whatever the list style,
     * then the host page is asked to close.
     */
    private View.OnClickListener clickToPK = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int tag_index = (int) v.getTag(R.id.tag_index);
            LiveAudience liveAudience = (LiveAudience) data.get(tag_index);
            LiveLinkMicController.getInstance().startLinkMicInvite(liveAudience.getMemberBaseInfo(), 1, 1, null);
            if (null != hidePageViewListener) hidePageViewListener.onHidePage();
        }
    };

    /**
     * Callbacks for row actions; positions are adapter positions read at click time.
     */
    public interface OnActionListener {

        void onFansManage(int position);

        void onRemove(int position);

        void onManage(int position);

        void onItemClick(int position);

        void onPrimaryAction();
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    public void setHidePageViewListener(HidePageViewListener hidePageViewListener) {
        this.hidePageViewListener = hidePageViewListener;
    }

    /**
     * clickToLinkChat and clickToPK call onHidePage after sending an invite.
     */
    public interface HidePageViewListener {
        void onHidePage();

        void onHidePageResult(String msg, boolean isAudioApply);
    }
}

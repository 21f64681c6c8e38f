/*
 * Renders a leaderboard of anchors for a LiveRankInfo of type "star" or "pk", which the host
 * supplies through setLiveRankInfo. The data may arrive before or after the view is built, so
 * render does nothing until both the adapter and the data exist, and initViews calls it once the
 * adapter is ready. The list holds ranking entries plus a trailing "noMore" string marker, and an
 * adapter observer toggles the empty layout after each full refresh. Tapping an anchor opens their
 * live room or member page and logs the tap for PK rankings. Scrolling hides the bottom info of an
 * attached BottomInfoView, and stopping shows it again.
 */
package com.veldato.maiduidui.fragment;

import ad.reward.BottomInfoView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.adapter.LiveRankingAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.LiveRankInfo;
import com.veldato.maiduidui.log.LogFormatter;

import java.util.ArrayList;
import java.util.List;

import com.veldato.maiduidui.log.LogManager;

import app.common.LiveSessionManager;

public class LiveRankingFragment extends BaseFragment {

    private BottomInfoView iLiveRankingListDialog;

    private LiveRankingAdapter mAdapter;
    private LiveRankInfo mLiveRankInfo;//排行榜数据
    private RecyclerView mRecyclerView;

    /**
     * Declared as ranking entries but also holds a "noMore" String after them, added through
     * raw-list casts in render; the adapter receives it as a raw List.
     */
    private List<LiveRankInfo.RankingAnchorInfo> list = new ArrayList<>();//数据源
    private View vLayouEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_live_ranking, container, false);
        initViews(view);
        return view;
    }

    /**
     * 设置排行榜数据
     */
    public void setLiveRankInfo(LiveRankInfo liveRankInfo) {
        mLiveRankInfo = liveRankInfo;
        render();
    }

    private void initViews(View contentView) {
        vLayouEmpty = contentView.findViewById(R.id.layout_empty);
        mRecyclerView = contentView.findViewById(R.id.recyv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new LiveRankingAdapter((List) list);
        // Fires on notifyDataSetChanged, which render uses, so the empty layout follows each
        // re-render.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (vLayouEmpty == null) {
                    return;
                }
                vLayouEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnAdapterListener(new LiveRankingAdapter.OnAdapterListener() {
            @Override
            public void onTopGiverClick(int position, LiveRankInfo.TopGiver topGiver) {
            }

            @Override
            public void onAnchorClick(int position, LiveRankInfo.RankingAnchorInfo item) {
                if (item == null || item.getAnchorBaseInfo() == null || item.getAnchorBaseInfo().getMemberBaseInfo() == null) {
                    return;
                }
                boolean pkEvent = false;
                // Status 1 means live, per the report comment below. A live anchor opens their
                // room unless it is the current session's anchor, in which case nothing opens and
                // nothing is logged.
                if (item.getAnchorBaseInfo().getLiveStatus() == 1) {
                    if (TextUtils.isEmpty(LiveSessionManager.getInstance().getAnchorMemberUuid()) || !LiveSessionManager.getInstance().getAnchorMemberUuid().equals(item.getAnchorBaseInfo().getMemberBaseInfo().getMemberUuid())) { // 查看主播是自己，不跳转
                        LiveRoomActivity.startPlay(context, item.getAnchorBaseInfo().getMemberBaseInfo().getMemberUuid());
                        pkEvent = true;
                    }
                } else {
                    // An anchor who is not live opens their member page instead.
                    MemberPageActivity.startIntent(context, item.getAnchorBaseInfo().getMemberBaseInfo().getMemberUuid());
                    pkEvent = true;
                }

                // pkEvent is true only when a navigation started, so only those taps on a "pk"
                // ranking are reported.
                if (pkEvent && mLiveRankInfo != null && "pk".equals(mLiveRankInfo.getType())){
                    //上报主播UUID，是否在直播中(1:是 2否)
                    String params_value = LogFormatter.joinObjects2(item.getAnchorBaseInfo().getMemberBaseInfo().getMemberUuid(),
                            (item.getAnchorBaseInfo().getLiveStatus() == 1 ? "1" : "2"));
                    // The third tag is the 1-based rank, so position 0 is reported as "1"; every
                    // other tag is "-1".
                    String tags = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(position + 1), "-1", "-1", "-1", "-1");
                    LogManager.logEvent(getContext(), "live_page", "pk_member_click", params_value, tags);
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Without an attached BottomInfoView, scroll events are ignored.
                if (iLiveRankingListDialog == null) return;

                // Bottom info shows again only when scrolling stops; onScrolled hides it on any
                // vertical movement.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    iLiveRankingListDialog.displayBottomInfo(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy != 0 && iLiveRankingListDialog != null) iLiveRankingListDialog.displayBottomInfo(false);
            }
        });
        render();
    }

    private void render() {
        // Called from both setLiveRankInfo and initViews, and returns until both the adapter and
        // the data exist, so whichever of the two comes second renders.
        if (mAdapter == null || mLiveRankInfo == null) return;
        // Types other than "star" and "pk" leave the list and the adapter untouched.
        switch (mLiveRankInfo.getType()) {
            case "star":
                mAdapter.setPageType(mLiveRankInfo.getType());
                list.clear();
                // The marker is appended only when at least one entry exists, so an empty ranking
                // adds nothing.
                if (mLiveRankInfo.getRank() != null && mLiveRankInfo.getRank().getStarTopList() != null) {
                    list.addAll(mLiveRankInfo.getRank().getStarTopList());
                    if (!list.isEmpty()){
                        ((List) list).add("noMore");
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case "pk":
                mAdapter.setPageType(mLiveRankInfo.getType());
                list.clear();
                if (mLiveRankInfo.getRank() != null && mLiveRankInfo.getRank().getPkTopList() != null) {
                    list.addAll(mLiveRankInfo.getRank().getPkTopList());
                }
                // Same rule as for "star": a marker follows a non-empty list only.
                if (!list.isEmpty()){
                    ((List) list).add("noMore");
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    public LiveRankInfo getLiveRankInfo() {
        return mLiveRankInfo;
    }

    /**
     * Attaches the view whose bottom info is toggled by scrolling; passing null turns that
     * toggling off.
     */
    public void setiLiveRankingListDialog(BottomInfoView iLiveRankingListDialog) {
        this.iLiveRankingListDialog = iLiveRankingListDialog;
    }
}

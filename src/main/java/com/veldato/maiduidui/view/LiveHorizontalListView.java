/*
 * A horizontal strip of live anchors backed by a RecyclerView whose adapter was built with
 * anchorList. Three endless one-second ValueAnimators drive the avatar scale, border scale and
 * border alpha of every attached LiveLogoView. updateAnim runs them only while canShowAnim is set,
 * the window is visible and the list is not empty. A click, or an item's first time on screen,
 * reports two log events built from the anchor and the tab log info. A click then opens the live
 * room or the item's route URL.
 */
package com.veldato.maiduidui.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.adapter.LiveHorizontalListAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.util.SpacesItemDecoration;
import com.veldato.maiduidui.http.model.CurrentLiveListOnTabResultModel.LiveAnchorListBean;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.TabLogInfo;

import java.util.ArrayList;
import java.util.List;

import adapterlog.RecyclerItemClickListener;
import com.veldato.maiduidui.log.LogManager;
import app.lifecycle.Recyclable;
import app.navigation.MddRouter;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;

public class LiveHorizontalListView extends FrameLayout implements Recyclable {
    public RecyclerView recyclerView;
    public LiveHorizontalListAdapter adapter;
    /**
     * This is the list given to the adapter at construction. setAnchorList keeps this reference
     * and replaces only its contents.
     */
    public List<LiveAnchorListBean> anchorList = new ArrayList<>();
    /**
     * Set once in initView to the window width minus 10dp.
     */
    public int itemWidth = 0;
    public boolean canShowAnim = true;
    /**
     * Last value from onWindowVisibilityChanged; updateAnim needs VISIBLE.
     */
    public int windowVisibility = View.VISIBLE;

    public ValueAnimator firstAnimator;
    public ValueAnimator secondAnimator;//边框圆环放大
    public ValueAnimator thirdAnimator;//边框圆环透明度

    public LinearLayoutManager layoutManager;
    /**
     * Member uuids already reported as shown. It is never cleared here, so each uuid is reported
     * once per view instance.
     */
    public List<String> shownUuids = new ArrayList<>();

    /**
     * Positions outside anchorList and null items are ignored. The click and name-click events
     * carry the same ids, with live_seq set to the 1-based position (position 0 reports 1).
     * Without a route URL the room opens by member uuid.
     */
    public RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener() {
        @Override
        public void onRecyclerItemClick(View view, int position) {
            if (NumberUtils2.isValidIndex(position, anchorList)) {
                LiveAnchorListBean item = anchorList.get(position);
                if (item == null){
                    return;
                }

                String firsttraceId = LogFormatter.joinObjects2(item.getLastLiveUuid(), item.getMemberUuid());
                String secondtraceId = LogFormatter.joinStrings9Padded(
                        "-1",
                        getTabLogInfo().getSysTabUuid(),
                        "1",
                        "-1",
                        "-1",
                        "-1",
                        "-1",
                        getTabLogInfo().getVirtualTabUuid(),
                        getTabLogInfo().getActualTabUuid());
                String seq_info = LogFormatter.newLogJsonBuilder()
                        .putInt("live_seq", position + 1).toString();
                LogManager.report(getContext(), getTabLogInfo().getLogCategory(), "member_live_click", firsttraceId, secondtraceId, seq_info);
                LogManager.report(getContext(), getTabLogInfo().getLogCategory(), "member_name_live_click", firsttraceId, secondtraceId, seq_info);

                String routeUrl = item.getRouteUrl();
                if (TextUtils.isEmpty(routeUrl)) {
                    LiveRoomActivity.startPlay(getContext(), item.getMemberUuid());
                } else {
                    MddRouter.getInstance().createRequest(routeUrl).navigate();
                }
            }
        }
    };

    public LiveHorizontalListView(Context context) {
        super(context);
        initView();
    }

    public LiveHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveHorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    // 0.9 1 0.9
    public ValueAnimator.AnimatorUpdateListener firstAnimListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            setFirstAnimValue(value);
        }
    };

    /**
     * This walks the RecyclerView's attached children, not anchorList, so only items on screen
     * change. The casts expect every holder to be a BaseHolder, and children without a
     * LiveLogoView are skipped.
     */
    private void setFirstAnimValue(float value) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View childView = recyclerView.getChildAt(i);
            if (childView == null) {
                continue;
            }

            BaseHolder holder = (BaseHolder) recyclerView.getChildViewHolder(childView);
            if (holder == null) {
                continue;
            }
            LiveLogoView itemView = (LiveLogoView) holder.getView(R.id.live_logo_view);
            if (itemView != null) {
                itemView.setAvatarScale(value, value);
            }
        }
    }

    // 1 1.125
    public ValueAnimator.AnimatorUpdateListener secondAnimListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            setSecondAnimValue(value);
        }
    };

    /**
     * Same walk as setFirstAnimValue, applying the border scale.
     */
    private void setSecondAnimValue(float value) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View childView = recyclerView.getChildAt(i);
            if (childView == null) {
                continue;
            }

            BaseHolder holder = (BaseHolder) recyclerView.getChildViewHolder(childView);
            if (holder == null) {
                continue;
            }
            LiveLogoView itemView = (LiveLogoView) holder.getView(R.id.live_logo_view);
            if (itemView != null) {
                itemView.setBorderScale(value, value);
            }
        }
    }

    // 1 0.1
    public ValueAnimator.AnimatorUpdateListener thirdAnimListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            setThirdAnimValue(value);
        }
    };

    /**
     * Same walk again, applying the border alpha.
     */
    private void setThirdAnimValue(float value) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View childView = recyclerView.getChildAt(i);
            if (childView == null) {
                continue;
            }

            BaseHolder holder = (BaseHolder) recyclerView.getChildViewHolder(childView);
            if (holder == null) {
                continue;
            }
            LiveLogoView itemView = (LiveLogoView) holder.getView(R.id.live_logo_view);
            if (itemView != null) {
                itemView.setBorderAlpha(value);
            }
        }
    }

    /**
     * The window-width call casts the context to Activity, so this view must be inflated with an
     * Activity context.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_horizontal_list_layout, this);
        recyclerView = findViewById(R.id.live_recycle_view);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LiveHorizontalListAdapter(anchorList);
        adapter.setOnRecyclerItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        // Each scroll event re-runs the visibility report; shownUuids keeps repeats out.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                reportVisibleItems();
            }
        });

        itemWidth = DisplayUtils.getWindowWidth((Activity) getContext()) - DisplayUtils.dpToPxCompat(getContext(), 10.0F);
        // Example at density 1 with a 375px window: itemWidth is 365, and space = (365 - 4*74 -
        // 37) / 4 = 32 / 4 = 8px between items.
        int space = itemWidth - DisplayUtils.dpToPxCompat(getContext(), 74.0F) * 4 - DisplayUtils.dpToPxCompat(getContext(), 37.0F);
        space = space / 4;
        recyclerView.addItemDecoration(new SpacesItemDecoration(space, 0));
    }

    @Override
    public void clearListener(){
        // Resetting canShowAnim to true before stopping lets a later updateAnim start the
        // animators again.
        canShowAnim = true;
        stopAnimators();
    }

    /**
     * Starting when already running returns early, so calling this often does not restart the
     * cycle.
     */
    public void updateAnim(){
        if (canShowAnim && windowVisibility == VISIBLE && hasAnchors()){
            startAnimators();
        }else {
            stopAnimators();
        }
    }

    public final boolean hasAnchors(){
        if (anchorList != null && !anchorList.isEmpty()){
            return true;
        }
        return false;
    }

    /**
     * The visible range is inclusive: first 2 and last 5 check ids 2 through 5. It returns early
     * on -1 positions (nothing laid out yet) or an empty list, and it stops at the first id past
     * the end of the list. Each new member uuid gets a show event and a name-show event with a
     * 1-based live_seq.
     */
    public final void reportVisibleItems() {
        if (layoutManager == null) {
            return;
        }
        int firstId = layoutManager.findFirstVisibleItemPosition();
        int lastId = layoutManager.findLastVisibleItemPosition();
        if (firstId < 0 || lastId < 0) {
            return;
        }

        if (anchorList == null || anchorList.size() == 0) {
            return;
        }

        for (int i = 0; i <= lastId - firstId; i++) {
            int id = i + firstId;
            if (id >= anchorList.size()) {
                return;
            }
            LiveAnchorListBean item = anchorList.get(id);
            if (item != null && !TextUtils.isEmpty(item.getMemberUuid())) {
                if (!shownUuids.contains(item.getMemberUuid())) {
                    shownUuids.add(item.getMemberUuid());
                    String firsttraceId = LogFormatter.joinObjects2(item.getLastLiveUuid(), item.getMemberUuid());
                    String secondtraceId = LogFormatter.joinStrings9Padded(
                            "-1",
                            getTabLogInfo().getSysTabUuid(),
                            "1",
                            "-1",
                            "-1",
                            "-1",
                            "-1",
                            getTabLogInfo().getVirtualTabUuid(),
                            getTabLogInfo().getActualTabUuid());

                    String seq_info = LogFormatter.newLogJsonBuilder()
                            .putInt("live_seq", id + 1).toString();
                    LogManager.report(getContext(), getTabLogInfo().getLogCategory(), "member_live_show", firsttraceId, secondtraceId, seq_info);
                    LogManager.report(getContext(), getTabLogInfo().getLogCategory(), "member_name_live_show", firsttraceId, secondtraceId, seq_info);
                }
            }
        }
    }

    public final void stopAnimators(){
        // Each animator is cancelled, detached and set to null, so startAnimators can start
        // afresh. Afterwards the rest values are applied to the attached items: avatar 0.9, border
        // scale 1 and alpha 1, which match the animations' start values.
        if (firstAnimator != null) {
            firstAnimator.cancel();
            firstAnimator.removeAllUpdateListeners();
            firstAnimator = null;
        }

        if (secondAnimator != null) {
            secondAnimator.cancel();
            secondAnimator.removeAllUpdateListeners();
            secondAnimator = null;
        }

        if (thirdAnimator != null) {
            thirdAnimator.cancel();
            thirdAnimator.removeAllUpdateListeners();
            thirdAnimator = null;
        }

        setFirstAnimValue(0.9f);
        setSecondAnimValue(1f);
        setThirdAnimValue(1f);
    }

    public final void startAnimators(){
        // A non-null firstAnimator means the set is already running.
        if (firstAnimator != null){
            return;
        }
        stopAnimators();

        // All three animators share a 1000 ms duration and start together, so their phases line
        // up. Each second the avatar goes 0.9 to 1 and back, while the border grows from 1 to
        // 1.125 and fades from 1 to 0.1, then restarts.
        firstAnimator = ValueAnimator.ofFloat(0.9f, 1f, 0.9f);
        firstAnimator.setDuration(1000);
        firstAnimator.setRepeatMode(ValueAnimator.RESTART);
        firstAnimator.setRepeatCount(ValueAnimator.INFINITE);
        firstAnimator.addUpdateListener(firstAnimListener);
        firstAnimator.start();

        secondAnimator = ValueAnimator.ofFloat(1f, 1.125f);
        secondAnimator.setDuration(1000);
        secondAnimator.setRepeatMode(ValueAnimator.RESTART);
        secondAnimator.setRepeatCount(ValueAnimator.INFINITE);
        secondAnimator.addUpdateListener(secondAnimListener);
        secondAnimator.start();

        thirdAnimator = ValueAnimator.ofFloat(1f, 0.1f);
        thirdAnimator.setDuration(1000);
        thirdAnimator.setRepeatMode(ValueAnimator.RESTART);
        thirdAnimator.setRepeatCount(ValueAnimator.INFINITE);
        thirdAnimator.addUpdateListener(thirdAnimListener);
        thirdAnimator.start();
    }

    public final void fillTestData() {
        for (int i = 0; i < 10; i++) {
            LiveAnchorListBean item = new LiveAnchorListBean();
            item.setNickName("我是主播");
            item.setHeadimgurl("http://pic1.win4000.com/wallpaper/6/51e35bd76cd74.jpg");
            anchorList.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    /**
     * A null list is ignored and keeps the current items. Animation goes through updateAnim, which
     * applies canShowAnim, window visibility and emptiness.
     */
    public void setAnchorList(List<LiveAnchorListBean> items){
        if (items == null){
            return;
        }
        // Clearing and refilling keeps the reference the adapter was built with.
        anchorList.clear();
        anchorList.addAll(items);
        adapter.notifyDataSetChanged();

        updateAnim();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // windowVisibility is stored first so updateAnim sees the new state. A hidden window stops
        // the animators and resets the items.
        windowVisibility = visibility;
        updateAnim();
    }

    public TabLogInfo tabLogInfo;
    /**
     * Creates an empty TabLogInfo on demand, so this never returns null. setTabLogInfo(null) makes
     * the next call create a fresh one.
     */
    public TabLogInfo getTabLogInfo() {
        if (tabLogInfo == null) {
            tabLogInfo = new TabLogInfo();
        }
        return tabLogInfo;
    }

    public void setTabLogInfo(TabLogInfo tabLogInfo) {
        this.tabLogInfo = tabLogInfo;
    }
}

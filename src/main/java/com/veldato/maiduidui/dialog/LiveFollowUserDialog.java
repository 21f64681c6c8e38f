/*
 * Shows a centred dialog listing an anchor's followers in pages of 20, with badges on the top
 * three rows. bindView sets up pull-to-refresh in both directions, empties the shared list,
 * attaches the adapter and loads page 0. loadData records the page and turns it into an offset
 * request to the repository. The async callback then replaces or extends datas, which the adapter
 * reads by reference, and steps pageIndex back when a later page fails or comes back empty.
 * setServiceId must be called before the view is bound, because the first request is sent from
 * bindView.
 */
package com.veldato.maiduidui.dialog;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DensityUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.http.model.GetAnchorFollowerModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.GetAnchorFollowerParam;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

import app.repository.LiveRepository;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import app.common.DebugLog2;

public class LiveFollowUserDialog extends BaseCenterDialog implements View.OnClickListener {
    private FollowUserAdapter adapter;
    private RecyclerView recycleView;
    private View contentLayout;
    private ImageView imgClose;
    /**
     * Read when each request is built, so it must be set through setServiceId before bindView
     * runs.
     */
    private String serviceId;
    /**
     * The adapter holds this same list, so the load callback changes it in place and then notifies
     * the adapter.
     */
    private List<GetAnchorFollowerModel> datas = new ArrayList<>();
    //网络错误
    private View netErrorView;
    /**
     * Zero-based index of the last page requested; the request offset is pageIndex * pageSize.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    //刷新控件
    private PullToRefreshRecyclerView pull;
    private LiveRepository repository = new LiveRepository();

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_live_follow_user;
    }

    @Override
    public void bindView(View view) {
        netErrorView = view.findViewById(R.id.netErrorView);
        pull = view.findViewById(R.id.pull);
        // BOTH turns on pull-down to reload from page 0 and pull-up to load the next page.
        pull.setMode(PullToRefreshBase.Mode.BOTH);
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                //下拉刷新
                loadData(0);
            }

            // Load-more asks for the page after the current one. If that request fails or returns
            // nothing, the callback steps pageIndex back so the next pull-up retries the same
            // page.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                //上拉加载更多
                loadData(pageIndex + 1);
            }
        });
        contentLayout = view.findViewById(R.id.contentLayout);
        recycleView = pull.getRefreshableView();
        imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(this);

        // Emptied before the adapter is built, so a rebound view starts with no rows from an
        // earlier showing.
        datas.clear();
        recycleView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new FollowUserAdapter(datas);
        recycleView.setAdapter(adapter);
        // Sets the list height before the first load is sent.
        changeRecycleStyle();
        loadData(0);
    }

    @Override
    public Drawable getWindowBg() {
        // The window background is a white rounded shape with a white stroke, built from the width
        // and corner values passed here.
        return DrawableUtils.strokedRoundedColored(getContext(), Color.WHITE, Color.WHITE, 0.0F, 6.0F);
    }

    private void loadData(int pindex) {
        pageIndex = pindex;
        // The second argument is the offset: page 0 gives 0, and page 2 gives 2 * 20 = 40. The
        // third argument is the page size.
        GetAnchorFollowerParam param = new GetAnchorFollowerParam(serviceId, pageIndex * pageSize, pageSize);
        initData(param);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the list height so the tablet/phone height rule still holds after rotation or
        // resizing.
        changeRecycleStyle();
    }

    private void changeRecycleStyle() {
        // Skips the work when the dialog is detached or bindView has not yet created the views.
        // The cast below requires contentLayout's parent to be a LinearLayout.
        if (getActivity() == null) {
            return;
        }
        if (recycleView == null) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        // Tablets get a 335 dp tall list area and phones 250 dp; the width is left as it is.
        if (DensityUtils.isPad(getActivity())) {
            params.height = DensityUtils.dpToPx(getContext(), 335.0F);
        } else {
            params.height = DensityUtils.dpToPx(getContext(), 250.0F);
        }
        contentLayout.setLayoutParams(params);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {

        if (v == imgClose) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initData(GetAnchorFollowerParam param) {
        repository.getAnchorFollowerAsync(param, new Callback<ResponseModel<List<GetAnchorFollowerModel>>>() {
            @Override
            public void onResponse(Call<ResponseModel<List<GetAnchorFollowerModel>>> apiCall, Response<ResponseModel<List<GetAnchorFollowerModel>>> response) {
                // Stops the refresh indicator first on every response, so the pull control is
                // released even when the body is missing.
                pull.onRefreshComplete();
                if (response != null && response.body() != null) {
                    List<GetAnchorFollowerModel> data = response.body().getData();
                    // A null data list is treated as an empty page.
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    // Page 0, from the first load or a pull-down, replaces the whole list; later
                    // pages are appended.
                    if (pageIndex == 0) {
                        datas.clear();
                        datas.addAll(data);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty later page means there is no more data. Stepping pageIndex back
                        // makes the next pull-up ask for the same page again: if page 3 returns
                        // nothing, the index goes back to 2 and the next load requests 3.
                        if (data.size() == 0) {
                            // 没有更多数据，页码回退
                            pageIndex--;
                        } else {
                            datas.addAll(data);
                            adapter.notifyDataSetChanged();

                        }
                    }
                    // This view is shown whenever the list is empty after a response with a body,
                    // including a successful but empty page 0.
                    if (datas.size() == 0) {
                        netErrorView.setVisibility(View.VISIBLE);
                    } else {
                        netErrorView.setVisibility(View.GONE);
                    }
                } else if (pageIndex > 0) {
                    // A response without a body on a later page undoes the page advance. On page 0
                    // nothing changes and the list keeps its earlier rows.
                    pageIndex--;
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<List<GetAnchorFollowerModel>>> apiCall, Throwable throwable) {
                pull.onRefreshComplete();
                // A failure on a later page also rolls pageIndex back, while the list and the
                // error view stay as they were.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                DebugLog2.logTrace("ss", "ff33");
            }
        });
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Binds follower rows from the shared datas list and ranks them by their position in the
     * adapter.
     */
    public class FollowUserAdapter extends BaseAdapter<GetAnchorFollowerModel> {
        public FollowUserAdapter(List<GetAnchorFollowerModel> list) {
            super(R.layout.item_live_follow, list);
        }

        @Override
        public void convert(BaseHolder h, GetAnchorFollowerModel user) {
            ImageView imgTop = h.getView(R.id.imgTopLive);
            TextView textTop = h.getView(R.id.textTopLive);
            TextView textName = h.getView(R.id.textName);
            TextView textNum = h.getView(R.id.textNum);
            ImageView logo = h.getView(R.id.logo);
            textName.setText(user.getNickName());
            // The empty-string concatenation turns the contribution value into display text.
            textNum.setText(user.getContribution() + "");
            SvgaImageCache.getInstance().loadDefaultLogo(logo.getContext(), logo, user.getHeadimgurl());
            // Positions 0 to 2 show the reward images for ranks one to three. Every other row
            // hides the image and shows its rank as text, so position 5 shows "6".
            if (h.getAdapterPosition() == 0) {
                imgTop.setImageResource(R.drawable.ic_live_reward_1);
                imgTop.setVisibility(View.VISIBLE);
                textTop.setVisibility(View.GONE);
            } else if (h.getAdapterPosition() == 1) {
                imgTop.setImageResource(R.drawable.ic_live_reward_2);
                imgTop.setVisibility(View.VISIBLE);
                textTop.setVisibility(View.GONE);
            } else if (h.getAdapterPosition() == 2) {
                imgTop.setImageResource(R.drawable.ic_live_reward_3);
                imgTop.setVisibility(View.VISIBLE);
                textTop.setVisibility(View.GONE);
            } else {
                imgTop.setVisibility(View.GONE);
                textTop.setVisibility(View.VISIBLE);
                textTop.setText(h.getAdapterPosition() + 1 + "");
            }
        }
    }
}

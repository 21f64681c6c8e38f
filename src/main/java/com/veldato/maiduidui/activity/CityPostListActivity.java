/*
 * Lists posts from one city with pull-to-refresh, paging and a choice of sort order. The city
 * arrives as an Intent extra set by start. getDataPage builds a request from the city, a start row
 * and orderType and sends it to PostViewModel, whose result LiveData feeds postListByCityObserver.
 * That observer either rebuilds or extends the datas list, numbers each post and switches the
 * empty or error view. datas is shared by the adapter, the PostListBase controller and the
 * exposure logger, so all three see the same entries and positions. The sort popup reloads from
 * row 0 and closes itself after two seconds.
 */
package com.veldato.maiduidui.activity;

import ad.reward.ExposureReporter;
import ad.reward.FeedListenerDispatcher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.CityTopicAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.params.PostListByCityParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.BaseLogReporter;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;

import contentlist.ListExposureLogger;

import ad.shortvideo.pendant.FeedEntry;

import java.util.ArrayList;
import java.util.List;

import app.util5.DrawableUtils;

import app.network.Resource;

import quicklogin.PostListBase;

import app.common.MoreSelectPopup;
import app.common.DebugLog2;

public class CityPostListActivity extends BaseActivity {
    private PostViewModel postViewModel;
    private MemberPageViewModel mMemberPageViewModel;
    private String city;
    private static final String CITY_KEY = "CITY_KEY";
    private RecyclerView recycleView;
    private LinearLayoutManager linearLayoutManager;
    private CityTopicAdapter adapter;
    private ErrorDataView noneView;
    private TextView tvTitle;
    private PullToRefreshRecyclerView pull;
    private TextView textSelect;
    private View layoutSelect;
    private View popBgView;
    private MoreSelectPopup mddSelectPopupUtil;
    private static final int HIDE_POP_WINDOW = 0x15;

    /**
     * @see #getDataPage(int)
     * @see #showNoneData()
     * @see #showNetError()
     */
    public Observer postListByCityObserver = new Observer<Resource<List<PostModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<PostModel>> resource) {
            // Any finished result, success or error, ends the pull animation and the loading
            // dialog; a LOADING result leaves them running.
            if (resource.status != Status.LOADING) {
                pull.onRefreshComplete();
                hideLoadingDialog();
            }
            switch (resource.status) {
                case SUCCESS:
                    // tagStartRow holds the start row of the last request, so 0 means this result
                    // replaces the list. The list is cleared before the null check, so a null
                    // payload after a refresh leaves it empty.
                    if (tagStartRow == 0) {
                        //如果是下拉刷新 重置数据
                        seqCount = 1;
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        // Turns loading more back on, which an earlier empty page may have
                        // switched off.
                        pull.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    if (resource.data == null) {
                        return;
                    }
                    if (resource.data.isEmpty()) {
                        //没有刷新出数据 设置只能下拉刷新
                        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    // Example: a refresh that returns 10 posts numbers them 1 to 10 and leaves
                    // seqCount at 11, so the next page goes on from 11.
                    for (PostModel postModel : resource.data) {
                        //设置贴子的序号
                        postModel.setSeq(seqCount++);
                        datas.add(new FeedEntry(postModel));
                    }
                    adapter.notifyDataSetChanged();
                    // Only a refresh jumps back to the top; appended pages keep the current scroll
                    // position.
                    if (tagStartRow == 0) {
                        recycleView.scrollToPosition(0);
                    }
                    // Runs on every success, so the empty view hides once datas has entries and
                    // shows status 1 while it is still empty.
                    showNoneData();
                    break;
                case ERROR:
                    showNetError();
                    break;
            }
        }
    };
    /** 下一条帖子的序号 */
    private int seqCount = 1;
    /** 0最新发布 1最新评论  */
    private int orderType = 0;

    /**
     * The adapter, the controller's getPostList and the exposure logger all share this one list.
     * It is changed in place and never reassigned, so those holders stay in step.
     */
    private List<FeedEntry> datas = new ArrayList<>();
    private PostListBase mContentPageController;
    private BaseLogReporter mContentPageLog;

    /**
     * Start row of the most recent request, read by the observer to tell a refresh (0) from a
     * following page.
     */
    private int tagStartRow = 0;
    private FeedListenerDispatcher mContentListenerAdapter;

    /**
     * page is a row offset, not a page number: callers pass 0 to reload or datas.size() to append,
     * so with 20 entries loaded the request starts at row 20.
     */
    private void getDataPage(int page) {
        tagStartRow = page;
        PostListByCityParam postListByCityParam = new PostListByCityParam();
        postListByCityParam.setStartRow(page);
        postListByCityParam.setCity(city);
        postListByCityParam.setOrderType(orderType);
        postViewModel.getPostListByCity(postListByCityParam);
    }

    /**
     * Launch entry point; the city string travels in the CITY_KEY extra and is read back in
     * onCreate.
     */
    public static void start(Context context, String city) {
        DebugLog2.printToConsole("", "address:" + city);
        Intent intent = new Intent(context, CityPostListActivity.class);
        intent.putExtra(CITY_KEY, city);
        context.startActivity(intent);
    }

    /**
     * Uses adapter, recycleView and both view models, so it must run after initData and initView.
     */
    private void initContentPageController() {
        mContentPageLog = new BaseLogReporter() {
            @Override
            public String getLogCategory() {
                return "location_page";
            }

            @Override
            public Context getContext() {
                return CityPostListActivity.this;
            }
        };
        // The anonymous subclass gives the controller index-based access to datas and to the
        // adapter.
        mContentPageController = new PostListBase(this, this, mContentPageLog) {
            @Override
            public Object getPostItem(int position) {
                // Positions outside the list give null instead of throwing.
                if (position >= 0 && position < datas.size()) {
                    return datas.get(position).post;
                }
                return null;
            }


            @Override
            public void notifyItemChanged(int position) {
                if (adapter != null) {
                    // A position outside the adapter's range falls back to refreshing the whole
                    // adapter.
                    if (position >= 0 && position < adapter.getItemCount()) {
                        adapter.notifyItemChanged(position);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public List getPostList() {
                return datas;
            }
        };
        mContentListenerAdapter = new FeedListenerDispatcher(mContentPageLog);
        mContentPageController.bindViewModels(mMemberPageViewModel, postViewModel, null, null);
        mContentPageController.attachListener(mContentListenerAdapter);
        adapter.setContentListenerAdapter(mContentListenerAdapter);
        //绑定曝光上报
        ListExposureLogger.bindActivityList(this, recycleView, adapter, datas,
                new ExposureReporter<FeedEntry>(mContentPageLog) {
                    // Exposure reports use the wrapped PostModel rather than the FeedEntry itself.
                    @Override
                    public Object resolveModel(FeedEntry model, List<FeedEntry> feedList, int index) {
                        return model.post;
                    }
                });

    }

    private void initData() {
        // The observer is tied to this activity's lifecycle, so LiveData delivers results only
        // while the activity is started.
        postViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        postViewModel.getPostListByCityResult().observe(this, postListByCityObserver);
        mMemberPageViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);
    }

    private void initView() {
        noneView = findViewById(R.id.noneView);
        textSelect = findViewById(R.id.text_select);
        layoutSelect = findViewById(R.id.layout_select);
        popBgView = findViewById(R.id.pop_bg_view);
        layoutSelect.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        // city must already be read from the Intent, which onCreate does before calling initView.
        tvTitle.setText("来自" + city + "的内容");
        noneView.setReloadVisible(false);

        final View view = findViewById(R.id.view_bottom_line);
        DrawableUtils.applyBackground(view, DrawableUtils.strokedRoundedColored(view.getContext(),
                Color.parseColor("#FFD45E"), Color.parseColor("#FFD45E"), 0, 10));

        pull = findViewById(R.id.pull);
        pull.setMode(PullToRefreshBase.Mode.BOTH);
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getDataPage(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getDataPage(datas.size());
            }
        });
        mddSelectPopupUtil = new MoreSelectPopup(context);
        mddSelectPopupUtil.setListener(new MoreSelectPopup.MoreSelectListener() {
            @Override
            public void onReply() {
                // Changing the order always reloads from row 0, so the observer replaces the list
                // instead of appending to it.
                orderType = 1;
                textSelect.setText(R.string.group_post_order_last_reply);
                getDataPage(0);
            }

            @Override
            public void onCreate() {
                orderType = 0;
                textSelect.setText(R.string.group_post_order_last_post);
                getDataPage(0);
            }

            @Override
            public void onDismiss() {
                // Hides the dimmed background that showSelectPop made visible.
                popBgView.setVisibility(View.GONE);
            }
        });
        recycleView = pull.getRefreshableView();

        linearLayoutManager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(linearLayoutManager);
        adapter = new CityTopicAdapter(context, datas);
        recycleView.setAdapter(adapter);
    }


    private void showNetError() {
        // An error with entries already on screen leaves them visible and shows no error view;
        // only an empty list switches to status 2.
        if (datas == null || datas.isEmpty()) {
            noneView.applyStatus(2);
            noneView.setVisibility(View.VISIBLE);
        }
        noneView.setReloadVisible(false);
    }

    private void showNoneData() {
        if (datas != null && !datas.isEmpty()) {
            noneView.setVisibility(View.GONE);
        } else {
            noneView.applyStatus(1);
            noneView.setVisibility(View.VISIBLE);
        }
        noneView.setReloadVisible(false);
    }

    private void showSelectPop(View view) {
        mddSelectPopupUtil.show(view);
        popBgView.setVisibility(View.VISIBLE);
        // Removing any pending message first restarts the two-second timer, so an older timer
        // cannot close a popup that was just reopened.
        handler.removeMessages(HIDE_POP_WINDOW);
        handler.sendEmptyMessageDelayed(HIDE_POP_WINDOW, 2000);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HIDE_POP_WINDOW) {
                handler.removeMessages(HIDE_POP_WINDOW);
                mddSelectPopupUtil.dismiss();
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.layout_select) {
            showSelectPop(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_post_list);
        // Read before initView, which puts the city into the title.
        city = getIntent().getStringExtra(CITY_KEY);
        DebugLog2.printToConsole("", "address get" + city);
        initData();
        initView();
        // The order matters: the controller binds the view models from initData and the adapter
        // and RecyclerView from initView.
        initContentPageController();
        mContentPageController.onCreate(savedInstanceState);
        // The first load starts at row 0, so the observer treats it as a refresh.
        getDataPage(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mContentPageController != null) {
            mContentPageController.onDestroy();
        }
    }
}

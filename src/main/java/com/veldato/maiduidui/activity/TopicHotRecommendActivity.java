/*
 * Shows a paged list of topics for one module, requesting pages through TopicViewModel and
 * applying results in LiveData observers tied to this activity's lifecycle. Pull-down reloads from
 * row 0, while pull-up asks for the next page starting at the number of topics already held; the
 * list observer decides from startRow whether to replace or append. Follow state lives in
 * psTopicList and is updated both by the follow request observer and by FollowTopicEvent from the
 * event bus. Scrolling logs a show event for each visible topic, with uuidLogList keeping each
 * uuid to a single log.
 */
package com.veldato.maiduidui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.HotTopicRecommendAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.FollowTopicModel;
import com.veldato.maiduidui.http.params.ListMoreTopicParam;
import com.veldato.maiduidui.http.params.UuidParam;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.TopicViewModel;

import app.event.FollowTopicEvent;

import java.util.ArrayList;
import java.util.List;

import app.util5.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;

import app.network.Resource;

import app.login.LoginRouter;

import app.callback.TopicFollowDetailListener;

import org.greenrobot.eventbus.EventBus;

public class TopicHotRecommendActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener, TopicFollowDetailListener {

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;

    private PullToRefreshRecyclerView refreshRecyclerView;
    private HotTopicRecommendAdapter hotTopicRecommendAdapter;

    /**
     * The adapter is given this same list object in initView, so it must be changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<TopicInfoModel> psTopicList = new ArrayList<TopicInfoModel>();
    /**
     * Uuids already logged as shown; nothing here clears it, so a refresh does not log the same
     * topics again.
     */
    private List<String> uuidLogList = new ArrayList<String>();

    private TopicViewModel viewModel;

    private String moduleUuid;
    private String moduleName;
    /**
     * Replaced in onCreate by the "logModuleID" extra, which falls back to the same 8.
     */
    private int logModuleID = 8;
    /**
     * Offset of the next page request; after each successful load it equals psTopicList.size().
     */
    private int startRow = 0;
    /**
     * Page size; a response with at least this many rows is taken to mean more pages may exist.
     */
    private int rowsLimit = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        setContentView(R.layout.activity_topic_hot_recommend);

        moduleUuid = getIntent().getStringExtra("moduleUuid");
        moduleName = getIntent().getStringExtra("moduleName");
        logModuleID = getIntent().getIntExtra("logModuleID", 8);
        initView();
        // Must follow initView, because loadData calls viewModel, which initView creates.
        loadData(false);
    }

    private void initView() {
        initCommonTopBarView();
        if (!TextUtils.isEmpty(moduleName)) {
            setTopBarTitle(moduleName);
        }

        refreshRecyclerView = findViewById(R.id.refreshable_recyclerview);
        refreshRecyclerView.setOnRefreshListener(this);

        recyclerView = refreshRecyclerView.getRefreshableView();
        recyclerView.addOnScrollListener(onScrollListener);

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        hotTopicRecommendAdapter = new HotTopicRecommendAdapter(context, psTopicList);
        hotTopicRecommendAdapter.setOnTopicItemListener(this);
        hotTopicRecommendAdapter.setLogModuleID(logModuleID);
        recyclerView.setAdapter(hotTopicRecommendAdapter);

        viewModel = ViewModelProviders.of(this).get(TopicViewModel.class);
        viewModel.listMoreTopicResults().observe(this, listMoreTopicObserver);
        viewModel.followTopicResult().observe(this, followTopicObserver);
    }

    private void loadData(boolean isLoadMore) {
        // A refresh restarts at row 0; a load-more keeps startRow, so after a first page of 20 the
        // next request asks for 20 rows starting at row 20.
        if (!isLoadMore) {
            startRow = 0;
        }
        ListMoreTopicParam listMoreTopicParam = new ListMoreTopicParam();
        listMoreTopicParam.setModuleUuid(moduleUuid);
        listMoreTopicParam.setStartRow(startRow);
        listMoreTopicParam.setRows(rowsLimit);
        viewModel.listMoreTopic(listMoreTopicParam);
    }

	/**
	 * Delivered on the main thread because it changes psTopicList and notifies the adapter.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void followEvent(FollowTopicEvent event) {
		String uuid = event.getUuid();
		int followStatus = event.getFollow();
		updateFollowStatus(uuid, followStatus);
	}

    /**
     * Sets the status on the first topic whose uuid matches, then stops; the adapter is notified
     * even when nothing matched.
     */
    private void updateFollowStatus(String topicUuid, int followStatus) {
        if (TextUtils.isEmpty(topicUuid)) {
            return;
        }
        for (int i = 0; i < psTopicList.size(); i++) {
            TopicInfoModel topic = psTopicList.get(i);
            if (topic == null) {
                continue;
            }
            if (topicUuid.equals(topic.getUuid())) {
                topic.setIsFollow(followStatus);
                break;
            }
        }
        hotTopicRecommendAdapter.notifyDataSetChanged();
    }

    public RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            saveItemShowLog();
        }
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    // Logs a show event once per topic when it becomes visible.
    private void saveItemShowLog() {
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (firstItem < 0 || lastItem < 0) {
            return;
        }
        // Walks the inclusive visible range: first 3 and last 5 give i = 0..2, so items 3, 4 and 5
        // are checked.
        for (int i = 0; i <= lastItem - firstItem; i++) {
            int itemIdx = firstItem + i;
            if (psTopicList == null || psTopicList.size() == 0) {
                break;
            }
            TopicInfoModel topic = psTopicList.get(itemIdx);
            if (topic == null) {
                continue;
            }
            String uuid = topic.getUuid();
            // Skips topics already logged, so scrolling back over an item logs nothing new.
            if (uuidLogList.contains(uuid)) {
                continue;
            }
            uuidLogList.add(uuid);
            String logId = LogFormatter.joinStrings42(uuid, "-1", "-1", "-1");
            // The position is logged 1-based, so itemIdx 3 is sent as "4", along with this
            // screen's logModuleID.
            String logExtra = LogFormatter.joinStrings7Padded("-1", "-1",
                    String.valueOf(itemIdx+1), String.valueOf(logModuleID), "-1", ActionCodes.CODE_UNKNOWN, "-1");
            LogManager.logEvent(context, "subject_list_page", "subj_show", logId, logExtra);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public Observer<Resource<List<TopicInfoModel>>> listMoreTopicObserver = new Observer<Resource<List<TopicInfoModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<TopicInfoModel>> resource) {
            String errorMsg = resource.message;
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                // Ends the refresh spinner before the null check, so it stops even when no data
                // arrives.
                refreshRecyclerView.onRefreshComplete();
                List<TopicInfoModel> list = resource.data;
                if (list == null) {
                    return;
                }
                // With rowsLimit 20, a page of 20 allows both pull directions; a page of 13 means
                // the end was reached and only pull-down stays enabled.
                if (list.size() >= rowsLimit) {
                    refreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
				} else {
                    refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
                // startRow is 0 on a refresh, so the list is replaced; pull-up is only enabled
                // after a full page, so a load-more arrives with startRow of at least 20 and
                // appends.
                if (startRow < rowsLimit) {
                    psTopicList.clear();
                }
                psTopicList.addAll(list);
                // Next request continues after everything now held, e.g. 20 + 13 gives startRow
                // 33.
                startRow = psTopicList.size();
                hotTopicRecommendAdapter.notifyDataSetChanged();
            } else if (status == Status.ERROR) {
                refreshRecyclerView.onRefreshComplete();
                toastShort(TopicHotRecommendActivity.this, errorMsg);
            }
        }
    };

    public Observer<Resource<FollowTopicModel>> followTopicObserver = new Observer<Resource<FollowTopicModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowTopicModel> resource) {
            String errorMsg = resource.message;
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                FollowTopicModel followTopicModel = resource.data;
                if (followTopicModel == null) {
                    return;
                }
				String uuid = followTopicModel.getUuid();
				int followStatus = followTopicModel.getIsFollow();
				updateFollowStatus(uuid, followStatus);

				// Broadcasts the new follow state as a FollowTopicEvent after the local list is
				// updated.
				FollowTopicEvent.postFromModel(followTopicModel);

                // Only a follow (isFollow 1) shows a success toast; an unfollow completes
                // silently.
                if (resource.data != null && resource.data.getIsFollow() == 1) {
                    toastShort(context, context.getString(R.string.follow_success_tips));
                }

            } else if (status == Status.ERROR) {
                toastLong(TopicHotRecommendActivity.this, errorMsg);
            } else if (status == Status.TOKEN_EXPIRED) {
                TopicHotRecommendActivity.this.toLoginActivity();
            }
        }
    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadData(true);
    }

    @Override
    public String getLogPageName() {
        return "subject_list_page";
    }

    @Override
    public void onTopicFollowBtnClick(String uuid) {
        // Logged-out users get the login dialog and no follow request is sent.
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(this);
            return;
        }
        UuidParam uuidParam = new UuidParam(uuid);
        viewModel.followTopicParam(uuidParam);
    }

    /**
     * This variant of the callback is left empty in this screen.
     */
    @Override
    public void onTopicFollowBtnClick(int position, String uuid, int isFollow) {
    }
}

/*
 * Shows a paged list of hot posts fetched through RecommendViewModel, with pull-to-refresh,
 * scroll-triggered loading and footer rows for loading and end of list. getTopicData records the
 * requested page in indexPage and asks the view model for that row range. The LiveData observer
 * set up in initView reacts to each status, and on success showTopicList rebuilds the shared datas
 * list and refreshes the adapter. The datas list is shared by the adapter, AutoLoadHelper, the
 * PostListBase controller and the exposure logger. initView must run before
 * initContentPageController, because the controller wiring uses the adapter, recycler view and
 * view models that initView creates.
 */
package com.veldato.maiduidui.activity;

import ad.reward.ExposureReporter;
import ad.reward.FeedListenerDispatcher;
import ad.shortvideo.pendant.FeedEntry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quicklogin.PostListBase;
import com.veldato.maiduidui.log.LogManager;
import app.common.AudioPlayer;
import app.common.AutoLoadHelper;
import app.common.ShareManager;
import app.network.Resource;
import app.reporter.PostLogger;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.HotTopicAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.params.RowParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.BaseLogReporter;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.RecycleViewDividerDecoration;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.RecommendViewModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import contentlist.ListExposureLogger;

import java.util.ArrayList;
import java.util.List;

public class MoreHotTopicListActivity extends BaseActivity {
	/**
	 * Set when a page is requested, not when it arrives, so showTopicList treats a response as
	 * belonging to the latest requested page.
	 */
	private int indexPage = 0;
	private static final int PAGE_SIZE = 20;
	private final String pageName = "module_detail_page";
	private RecyclerView recycleView;
	private HotTopicAdapter adapter;
	private LinearLayoutManager linearLayoutManager;
	/**
	 * Single list instance handed to the adapter, AutoLoadHelper, controller and exposure logger;
	 * it is mutated in place and never reassigned, so all of them keep seeing the same rows.
	 */
	private List<FeedEntry> datas = new ArrayList<>();
	private RecommendViewModel viewModel;
	private PostViewModel postViewModel;
	private MemberPageViewModel mMemberPageViewModel;
	private TextView tvTitle;
	private AutoLoadHelper autoLoadUtil;
	private ErrorDataView errorView;
	private String title;
	private PullToRefreshRecyclerView pull;
	private BaseLogReporter mContentPageLog;
	private PostListBase mContentPageController;
	private FeedListenerDispatcher mContentListenerAdapter;

	// Footer rows shown while loading the next page and at the end of the list
	private FeedEntry loadItem = new FeedEntry(201);
	private FeedEntry endItem = new FeedEntry(202);
	/**
	 * Keeps "-1" when the launching intent carries no moduleSeq extra.
	 */
	private String moduleSeq = "-1";

	/**
	 * Starts this screen with the extras that initView reads back under the same keys.
	 */
	public static void startIntent(Context context, String sequential, String title) {
		Intent intent = new Intent(context, MoreHotTopicListActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("moduleSeq", sequential);
		context.startActivity(intent);
	}

	@Override
	public void finish() {
		// Clears the shared ShareManager callback before the activity finishes.
		ShareManager.getInstance().clearShareCallback();
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_hot_topic_list);
		initView();
		initContentPageController();
		// Forwarded only after initContentPageController has built the controller, which would
		// otherwise still be null here.
		mContentPageController.onCreate(savedInstanceState);
	}

	private void initContentPageController() {
		mContentPageLog = new BaseLogReporter() {
			@Override
			public String getLogCategory() {
				return pageName;
			}

			@Override
			public Context getContext() {
				return MoreHotTopicListActivity.this;
			}
		};
		mContentPageController = new PostListBase(this, this, mContentPageLog) {
			@Override
			public void notifyItemChanged(int position) {
				if (adapter != null) {
					if (position < 0 || position >= adapter.getItemCount()) {
						adapter.notifyDataSetChanged();
					} else {
						adapter.notifyItemChanged(position);
					}
				}
			}

			@Override
			public List getPostList() {
				return datas;
			}

			@Override
			public Object getPostItem(int position) {
				if (position >= 0 && position < datas.size()) {
					return datas.get(position).post;
				}
				return null;
			}
		};
		mContentListenerAdapter = new FeedListenerDispatcher(mContentPageLog);
		// The null arguments mean only the member and post view models are bound here.
		mContentPageController.bindViewModels(mMemberPageViewModel, postViewModel, null, null);
		mContentPageController.attachListener(mContentListenerAdapter);
		adapter.setContentListenerAdapter(mContentListenerAdapter);
		// Exposure logging reports each visible row by the PostModel it wraps.
		ListExposureLogger.bindActivityList(this, recycleView, adapter, datas, new ExposureReporter<FeedEntry>(mContentPageLog) {
			@Override public Object resolveModel(FeedEntry item, List<FeedEntry> rawList, int index) {
				return item.post;
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops any playing audio whenever the screen leaves the foreground.
		AudioPlayer.getInstance().stop();
	}

	@Override
	public String getLogPageName() {
		return pageName;
	}

	@Override
	public boolean isStatusBarDarkFont() {
		return true;
	}

	private void initView() {
		viewModel = ViewModelProviders.of(this).get(RecommendViewModel.class);
		postViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
		mMemberPageViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);

		LiveData<Resource<List<PostModel>>> resultsRideResult = viewModel.listMoreHotPostResults();
		resultsRideResult.observe(this, new Observer<Resource<List<PostModel>>>() {
			@Override
			public void onChanged(@Nullable Resource<List<PostModel>> resource) {
				if (resource.status != Status.LOADING) {
					pull.onRefreshComplete();
					hideLoadingDialog();
					autoLoadUtil.finishLoading();
				}
				if (resource.status == Status.LOADING) {
					autoLoadUtil.startLoading();
				}
				if (resource.status == Status.SUCCESS) {
					showTopicList(resource.data);
					autoLoadUtil.setCheckNetwork(false);
				} else if (resource.status == Status.ERROR) {
					autoLoadUtil.setCheckNetwork(true);
					if (datas.remove(loadItem)) {
						adapter.notifyDataSetChanged();
					}
					if (datas.isEmpty()) {
						showNetError();
					}
				}
			}
		});
		tvTitle = findViewById(R.id.tv_title);

		String stringExtra = getIntent().getStringExtra("title");
		if (getIntent().hasExtra("moduleSeq")) {
			moduleSeq = getIntent().getStringExtra("moduleSeq");
		}
		tvTitle.setText(stringExtra);


		errorView = findViewById(R.id.netErrorView);
		errorView.setReloadVisible(false);

		pull = findViewById(R.id.refreshable_recyclerview);
		pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		recycleView = pull.getRefreshableView();
		pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				getTopicData(0);
				String params = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
				LogManager.logEvent(context, pageName, "down_refresh", "-1", params);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				// Pulling up asks for the page after the last requested one, e.g. page 3 when
				// indexPage is 2.
				getTopicData(indexPage + 1);
				String params = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
				LogManager.logEvent(context, pageName, "up_refresh", "-1", params);
			}
		});

		linearLayoutManager = new LinearLayoutManager(context);

		adapter = new HotTopicAdapter(context, datas);
		recycleView.setBackgroundColor(getResources().getColor(R.color.new_topic_bg_color));
		recycleView.setLayoutManager(linearLayoutManager);
		recycleView.setAdapter(adapter);
		recycleView.addItemDecoration(new RecycleViewDividerDecoration(context, context.getResources().getColor(R.color.new_topic_bg_color), 10));
		recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Runs on every scroll step and leaves it to AutoLoadHelper to decide when to
				// request a new page.
				autoLoadUtil.checkLoadMore();
			}
		});
		// Created after the scroll listener is attached. The listener only uses it once scrolling
		// starts, which comes after this assignment.
		autoLoadUtil = new AutoLoadHelper(linearLayoutManager, datas, context);
		autoLoadUtil.setListener(new AutoLoadHelper.PageListener() {
			@Override
			public boolean canLoadPage(int pageIndex) {
				return false;
			}

			@Override
			public void onPageRequested(int pageIndex, int preloadIndex) {
				String params = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
				LogManager.logEvent(context, pageName, "up_refresh", "-1", params);
				getTopicData(pageIndex);
			}
		});
		// First load uses page 0 behind a blocking dialog; the reload callback below repeats the
		// same steps.
		showLoadingDialog();
		getTopicData(0);
		errorView.setCallBack(new ErrorDataView.ErrorDataCallback() {
			@Override
			public void errorDataCallBack(int requestCount) {
				showLoadingDialog();
				getTopicData(0);
			}
		});
	}

	/**
	 * Page 0 resets AutoLoadHelper's paging state. A later page instead appends the loading footer
	 * on the recycler's message queue, removing it first so only one copy sits at the end. Rows
	 * are requested by offset, e.g. page 2 asks for RowParam(40, 20).
	 */
	private void getTopicData(int page) {
		if (page == 0) {
			autoLoadUtil.resetPages();
			autoLoadUtil.setPageIndex(0);
		}
		if (page > 0) {
			recycleView.post(new Runnable() {
				@Override
				public void run() {
					datas.remove(loadItem);
					datas.add(loadItem);
					adapter.notifyDataSetChanged();
				}
			});
		}
		indexPage = page;
		viewModel.listMoreHotPost(new RowParam(indexPage * PAGE_SIZE, PAGE_SIZE));
	}

	/**
	 * A null result shows the empty state only when nothing is listed yet. Otherwise page 0
	 * replaces the rows and later pages append to them.
	 */
	private void showTopicList(List<PostModel> data) {
		if(data == null){
			if (datas.isEmpty()){
				showNoData();
			}
			return;
		}
		if (indexPage == 0) {
			datas.clear();
		}

		// Only a full page allows more loading: 20 results keep paging on, while 13 mark the end.
		boolean canloadmore = data.size() < PAGE_SIZE ? false : true;
		autoLoadUtil.setCanLoadMore(canloadmore);
		for (PostModel item : data) {
			datas.add(new FeedEntry(item));
		}
		// The loading footer is removed after the new rows are appended, so it never stays between
		// old and new rows.
		datas.remove(loadItem);
		// The end footer appears only after a later page ends the list. A short first page shows
		// no end row, and remove-then-add keeps at most one copy of it.
		if (!autoLoadUtil.canLoadMore() && !datas.isEmpty() && indexPage > 0) {
			datas.remove(endItem);
			datas.add(endItem);
		} else {
			datas.remove(endItem);
		}
		adapter.notifyDataSetChanged();
		// Footer rows count toward the size, but the end footer is only added when real rows
		// exist, so zero here means no content.
		if (datas.size() == 0) {
			showNoData();
		} else {
			errorView.setVisibility(View.GONE);
		}
	}

	/**
	 * Finds the first row whose post has the same uuid and logs its 1-based position. With a match
	 * at index 4 it logs 5; with no match realPosition stays 0 and the log shows 1.
	 */
	private void shareLog(PostModel post, int position, SHARE_MEDIA shareMedia) {
		int realPosition = 0;
		String shareLog = PostLogger.buildShareLog(post, position, shareMedia);
		for (int i = 0; i < datas.size(); i++) {
			// The null check skips footer rows, whose post may be absent.
			if (datas.get(i).post != null && datas.get(i).post.getUuid().equals(post.getUuid())) {
				realPosition = i;
				break;
			}
		}
		realPosition++;
		String listLog = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(realPosition), "-1", "-1", "-1", "-1");
		LogManager.logEvent(context, pageName, "topic_share", shareLog, listLog);
	}

	private void showNetError() {
		errorView.setVisibility(View.VISIBLE);
		// Used for request failures when the list is empty.
		errorView.applyStatus(2);
	}

	private void showNoData() {
		errorView.setVisibility(View.VISIBLE);
		// Used when a successful load leaves the list with no rows.
		errorView.applyStatus(3);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Guarded so destruction does not fail if the controller was never created.
		if (mContentPageController != null) {
			mContentPageController.onDestroy();
		}
	}
}

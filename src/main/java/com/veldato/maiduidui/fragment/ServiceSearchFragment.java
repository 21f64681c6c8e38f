/*
 * Runs a paged keyword search for service accounts, shows the hits in a list and returns the
 * tapped one to the hosting activity as its result. getCategorySearchResult reads the keyword from
 * ServiceSelectActivity, records the page in indexPage and asks SearchViewModel for 20 rows at
 * that page's offset. The observer registered in initViewModel then rebuilds or extends
 * followServiceList, which the adapter and AutoLoadHelper share and which may also hold two marker
 * rows. Pull gestures, AutoLoadHelper page requests and the error view's retry all go through that
 * same request method.
 */
package com.veldato.maiduidui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.ServiceSelectActivity;
import com.veldato.maiduidui.adapter.ServiceSelectAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.libs.repository.model.SearchResultModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.SearchParam;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.SearchViewModel;

import java.util.ArrayList;
import java.util.List;

import api.Resource;
import app.common.AutoLoadHelper;
import app.common.DebugLog2;
import app.util5.DisplayUtils;
import app.util5.KeyboardUtil;

/**
 * Description: 服务号搜索 结果页
 */
public class ServiceSearchFragment extends BaseFragment {
	public static final String TAG = "ServiceSearchFragment";

	private ErrorDataView errorView;
	private PullToRefreshRecyclerView pullToRefreshRecyclerView;
	private RecyclerView recyclerView;

	private AutoLoadHelper autoLoadUtil;
	private ServiceSelectAdapter mServiceSelectAdapter;
	/**
	 * Used both as the rows requested and as the size below which a returned page counts as the
	 * last.
	 */
	private int mPageSize = 20;
	/**
	 * Page of the most recent request; the observer reads it to decide whether a response replaces
	 * the list (page 0) or is appended to it.
	 */
	private int indexPage = 0;
	private List<ServiceInfoModel> followServiceList = new ArrayList<ServiceInfoModel>();
	private SearchViewModel searchViewModel;
	/**
	 * Marker rows told apart from results by the item types set in initView. Adds are guarded, so
	 * each marker appears at most once, and they are stripped before new results are appended.
	 */
	private ServiceInfoModel loadItem = new ServiceInfoModel();//used to show load more view
	private ServiceInfoModel endItem = new ServiceInfoModel();//used to show end of list view
	/**
	 * Index where loadItem was inserted, passed to notifyItemInserted.
	 */
	private int currentLoadingPosition = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_service_select, container, false);
		initView(view);
		initViewModel();
		return view;
	}

	private void initView(View view) {
		// The observer gives real results item type 2, so the markers use 5 (loading) and 4 (end)
		// to stay distinct.
		loadItem.setItemType(5);
		endItem.setName("下面没有了");
		endItem.setItemType(4);

		errorView = view.findViewById(R.id.netErrorView);
		errorView.setTopHeight(DisplayUtils.dpToPx(getActivity(), 106.0F));
		errorView.setCallBack(new ErrorDataView.ErrorDataCallback() {
			@Override
			public void errorDataCallBack(int status) {
				// Status 2 is what showNetError applies, so retrying from the error view restarts
				// the search at page 0.
				if (status == 1) {
					//没有错误显示
				} else if (status == 2) {
					getCategorySearchResult(0);
				}
			}
		});

		pullToRefreshRecyclerView = view.findViewById(R.id.rv_default_view);
		// Pulling up fetches the next page. The observer switches the mode to DISABLED once a
		// short page shows the end, and a page-0 search restores it.
		pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				getCategorySearchResult(0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				getCategorySearchResult(indexPage + 1);

			}
		});
		recyclerView = pullToRefreshRecyclerView.getRefreshableView();
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Every scroll event lets AutoLoadHelper decide whether to request another page;
				// such requests arrive through onPageRequested below.
				autoLoadUtil.checkLoadMore();
			}

			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}
		});
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		autoLoadUtil = new AutoLoadHelper<>(layoutManager, followServiceList, context);
		autoLoadUtil.setPageSize(mPageSize);
		autoLoadUtil.setItemCountHint(1000);
		autoLoadUtil.setListener(new AutoLoadHelper.PageListener() {
			@Override
			public boolean canLoadPage(int page) {
				return false;
			}

			@Override
			public void onPageRequested(int page, int pageEnd) {
				// Posting runs the request on a later main-thread pass instead of inside the
				// scroll callback that triggered it.
				recyclerView.post(new Runnable() {
					@Override
					public void run() {
						getCategorySearchResult(page);
					}
				});
			}
		});
		mServiceSelectAdapter = new ServiceSelectAdapter(getActivity(), followServiceList);
		mServiceSelectAdapter.setIServiceSelect(new ServiceSelectAdapter.SelectCallBack() {
			@Override
			public void onMoreClick(int position) {

			}

			@Override
			public void onServiceSelected(ServiceInfoModel model) {
				// Returns the chosen model under "PARAM_SELECT_SERVICE" with result code 803 and
				// closes the hosting activity.
				model.setSelect(true);
				Intent intent = new Intent();
				intent.putExtra("PARAM_SELECT_SERVICE", model);
				getActivity().setResult(803, intent);
				getActivity().finish();
			}
		});
		recyclerView.setAdapter(mServiceSelectAdapter);
	}

	private void initViewModel() {
		searchViewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
		searchViewModel.getCategorySearchResult().observe(this, new Observer<Resource<SearchResultModel>>() {
			@Override
			public void onChanged(@Nullable Resource<SearchResultModel> result) {
				// Mirrors the request state into AutoLoadHelper and ends the refresh animation for
				// every finished request, whether it succeeded or failed.
				if (result.status == Status.LOADING) {
					autoLoadUtil.startLoading();
				} else {
					autoLoadUtil.finishLoading();
				}

				if (result.status != Status.LOADING) {
					pullToRefreshRecyclerView.onRefreshComplete();
				}
				if (result.status == Status.SUCCESS) {

					// getCategorySearchResult sets indexPage before the request, so a page-0
					// response drops the earlier results first.
					if (indexPage == 0) {
						followServiceList.clear();
					}
					hideErrorView();
					SearchResultModel data = result.data;
					// A missing payload still notifies the adapter, which after a page-0 clear
					// shows an empty list.
					if (null == data) {
						mServiceSelectAdapter.notifyDataSetChanged();
						return;
					}

					List<ServiceInfoModel> serviceNumList = data.getServiceNumList();

					// An empty first page means no match: paging stops and the no-data message
					// replaces the list.
					if (indexPage == 0 && serviceNumList.isEmpty()) {
						autoLoadUtil.setCanLoadMore(false);
						showNoData();
						return;
					}
					if (!serviceNumList.isEmpty()) {
						// Stripping the markers first puts new results straight after the existing
						// ones rather than after a loading or end row.
						followServiceList.remove(loadItem);
						followServiceList.remove(endItem);
						hideErrorView();

						for (int i = 0; i < serviceNumList.size(); i++) {
							ServiceInfoModel model = serviceNumList.get(i);
							model.setItemType(2);
						}
						// A page shorter than mPageSize is the last one. For example, 7 results on
						// page 1 append endItem, stop AutoLoadHelper paging and disable the
						// pull-up gesture.
						followServiceList.addAll(serviceNumList);

						//handle load more
						if (serviceNumList.size() < mPageSize) {
							if (followServiceList.contains(endItem)) {
								return;
							} else {
								followServiceList.add(endItem);
								autoLoadUtil.setCanLoadMore(false);
								pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
							}
						}
					}

					mServiceSelectAdapter.notifyDataSetChanged();

				} else if (result.status == Status.ERROR) {
					showNetError();
				}
			}
		});
	}

	/**
	 * The host must be ServiceSelectActivity, and an empty keyword sends nothing. The offset is
	 * page times page size, so page 2 asks for rows starting at 40.
	 */
	public void getCategorySearchResult(int indexPage) {
		String searchWord = ((ServiceSelectActivity) getActivity()).getCurrentSearchKeyword();
		if(TextUtils.isEmpty(searchWord)){
			return;
		}
		KeyboardUtil.hideKeyboard(getActivity());

		// Stored before the request so the observer knows how to merge the response.
		this.indexPage = indexPage;
		// A new search undoes the end-of-list state: pull-up is re-enabled, and AutoLoadHelper's
		// pages are reset to page 0 with loading allowed again.
		if (indexPage == 0) {
			pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			this.indexPage = 0;
			autoLoadUtil.resetPages();
			autoLoadUtil.recordPage(0);
			autoLoadUtil.setCanLoadMore(true);

		} else {

			// Later pages show a loading row at the end, added only if it is absent; the observer
			// removes it when a non-empty page arrives.
			recyclerView.post(new Runnable() {
				@Override
				public void run() {
					if (followServiceList.contains(loadItem)) {

					} else {
						followServiceList.add(loadItem);
						currentLoadingPosition = followServiceList.size() - 1;
						mServiceSelectAdapter.notifyItemInserted(currentLoadingPosition);
					}
				}
			});

		}
		SearchParam param = new SearchParam();
		param.setKeyWord(searchWord);
		param.setType(5);
		param.setRows(mPageSize);
		param.setStartRow(this.indexPage * mPageSize);
		searchViewModel.getCategorySearchParam(param);

	}


	private void showNoData() {
		errorView.setVisibility(View.VISIBLE);
		// Status 3 shows the no-data state with its own image and message; the error view callback
		// retries only on status 2.
		errorView.applyStatus(3);
		errorView.setImageErrorResource(R.drawable.ic_service_search_no_data);
		errorView.setInfoText("搜索不到该关键字");
	}

	private void showNetError() {
		errorView.setVisibility(View.VISIBLE);
		errorView.applyStatus(2);
	}

	private void hideErrorView() {
		errorView.setVisibility(View.GONE);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DebugLog2.printMessage(TAG, "onDestroy  ");

	}
}

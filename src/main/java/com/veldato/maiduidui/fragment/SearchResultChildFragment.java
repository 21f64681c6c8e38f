/*
 * Shows one tab of search results as a RecyclerView inside a pull-to-refresh wrapper. The page
 * type from the arguments picks the layout manager, paging mode, spacing and whether the inline ad
 * and video player are set up. A SearchResultController created per view does the loading and
 * holds the item list, which the adapter and the span lookup both read. EventBus events and
 * adapter callbacks update follow states in those items and then rebind single rows. Scroll and
 * data changes schedule a debounced visibility report, and an empty result is replaced by a
 * locally built list of fallback modules.
 */
package com.veldato.maiduidui.fragment;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.GridLayoutUtils;
import app.SearchKeys;
import app.AppLaunchState;
import app.common2.DensityUtils;
import playback.NetworkUtils;
import app.navigation.MddRouter;
import plugins.PluginRegistry;
import app.util.HkKeysKt;
import app.util5.DisplayUtils;
import app.util5.EventBusHelper;
import app.util5.Logger2;
import app.dialog2.CommonDialog;
import app.network.Resource;
import app.common.toast.ToastUtils;
import app.account.SearchResultController;
import app.callback.ServiceFollowListener;
import app.callback.TopicFollowListener;
import app.callback.SearchHistoryListener;
import app.common.RouteIdRegistry;
import app.common.SearchKeywordHelper;
import app.common.VideoListPlayer;
import app.common.ViewedContentFilter;
import app.event.FollowEvent;
import app.event.IntStateEvent;
import app.event.FollowTopicEvent;
import app.event.PairLabelEvent;
import app.event.SearchResultEvent;
import app.event.UuidEvent;
import ad.shortvideo.pendant.SearchTopInternalAdBean;
import contentlist.SearchReportHelper;
import org.greenrobot.eventbus.EventBus;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.SearchActivity;
import com.veldato.maiduidui.adapter.SearchAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.controller.auto.InfoFlowAdAutoShowController;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import com.veldato.maiduidui.http.model.TempSearchResultModel;
import com.veldato.maiduidui.http.params.FollowMemberParam;
import com.veldato.maiduidui.http.params.GetEpisodeInfoParam;
import com.veldato.maiduidui.libs.repository.model.Actor;
import com.veldato.maiduidui.libs.repository.model.FansListModel;
import com.veldato.maiduidui.libs.repository.model.HotKeywordModel;
import com.veldato.maiduidui.libs.repository.model.SearchLiveInfo;
import com.veldato.maiduidui.libs.repository.model.SearchResultModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.interfaces.ISearchModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.model.bean.SearchPageRankBean;
import com.veldato.maiduidui.model.bean.SearchPageRankVodBean;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.PredictionVideoView;
import com.veldato.maiduidui.view.SearchStateView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel;
import com.veldato.maiduidui.viewmodel.SearchDataViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果界面
 */
public class SearchResultChildFragment extends BaseFragment implements TopicFollowListener, ServiceFollowListener, SearchHistoryListener {
    public static final String TAG = "SearchResultFragment";
    // 搜索内容
    public RecyclerView recyclerView;
    public SearchAdapter mSearchAdapter;
    private SearchStateView searchStateView;
    public PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private SearchResultController controller;
    private InfoFlowAdViewModel adViewModel;
    private VideoPlayViewModel videoPlayViewModel;
    /**
     * Read from the "SC_FRAGMENT_TYPE" argument in getBundleData, which must run before initView
     * because the layout manager, paging mode, decoration and padding all branch on it.
     */
    public int currentPageType;
    /**
     * Set in onCreateView to this instance's hash code as a string and handed to the ad auto-show
     * controller as this page's id.
     */
    private String tagPageId = null;
    /**
     * True between onCreateView returning and onDestroyView; isLoad is only reset here, alongside
     * it.
     */
    public boolean isInit = false;
    public boolean isLoad = false;
    /**
     * Bound to the main looper so the debounced report runnable runs on the UI thread, and
     * onDestroyView can cancel it with removeCallbacks.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Rebinds every row after a configuration change, so that sizes measured for the old
     * configuration are bound again.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (recyclerView != null) {
            // The rebind is posted 100 ms later through the list view, and it is skipped if the
            // adapter is null at that time.
            recyclerView.postDelayed(() -> {
                if (mSearchAdapter != null) {
                    mSearchAdapter.notifyDataSetChanged();
                }
            }, 100);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    /**
     * The order matters here: arguments first, then the controller, the view models and initView,
     * because initView reads currentPageType and builds the adapter and listeners on the
     * controller.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_result_child, container, false);
        getBundleData();
        // A fresh controller is made for every view, and bind(this) lets it call back into this
        // fragment's public methods such as showNoDataView and setListViewCanLoadMore.
        controller = SearchResultController.create();
        controller.bind(this);
        // The ad view model is scoped to the activity and shared with other fragments, while the
        // video view model below is scoped to this fragment alone.
        adViewModel = ViewModelProviders.of(getActivity()).get(InfoFlowAdViewModel.class);
        videoPlayViewModel = ViewModelProviders.of(this).get(VideoPlayViewModel.class);
        initView(rootView);
        tagPageId = String.valueOf(this.hashCode());
        // For page type 0, initView always installs a GridLayoutManager, which extends
        // LinearLayoutManager, so this check passes. The video list player and ad auto-show
        // controller therefore exist only on page type 0 and stay null on every other page.
        if (currentPageType == 0 && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            moduleListPlayUtil = new VideoListPlayer(recyclerView, mSearchAdapter, (LinearLayoutManager) recyclerView.getLayoutManager());
            // The lambda resolves an ad config by module sequence through the controller, and it
            // returns null once the controller field is null.
            adAutoShowController = new InfoFlowAdAutoShowController(adViewModel,
                    recyclerView, moduleListPlayUtil, seq -> {
                return controller != null ? controller.findAdConfig(seq) : null;
            }, tagPageId);
        }
        isInit = true;
        return rootView;
    }

    /**
     * Observers are attached here rather than in onCreateView so they can use
     * getViewLifecycleOwner. dataViewModel stays null until this runs, which is why showNoDataView
     * checks for null.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        if (getActivity() != null) {
            // The activity-scoped SearchDataViewModel supplies the top ad, hot keywords and rank
            // lists used by showNoDataView.
            dataViewModel = ViewModelProviders.of(getActivity()).get(SearchDataViewModel.class);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHelper.register(this);
    }

    /**
     * After this, EventBus handlers stop receiving follow and refresh events until onStart
     * registers again.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.onDestroy();
        }
        Logger2.e(TAG, "onDestroy  "+currentPageType);
    }

    /**
     * Undoes what onCreateView and initView attached to the view and adapter, so that no listener
     * or pending runnable outlives the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
        if (controller != null) {
            // The controller's showAdsOnScreen runs as the view goes away.
            controller.showAdsOnScreen();
        }
        if (adAutoShowController != null) {
            adAutoShowController.onDestroy();
        }
        if (mSearchAdapter != null) {
            // The adapter observer is removed so that later adapter notifications no longer post
            // the report runnable.
            mSearchAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        // Drops any debounced report still waiting, which would otherwise read the layout manager
        // of a destroyed view 50 ms later.
        uiHandler.removeCallbacks(handleSearchInfoShowDotRunnable);
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(onScrollListener);
        }
    }

    private void initView(View rootView) {

        searchStateView = rootView.findViewById(R.id.search_error_view);
        // Retry shows the loading state first and then asks the controller to reload the current
        // search.
        searchStateView.setOnErrorViewListener(new SearchStateView.OnErrorViewListener() {
            @Override
            public void onRetry() {
                showDefaultLoad();
                controller.refresh();
            }
        });
        pullToRefreshRecyclerView = rootView.findViewById(R.id.rv_search_result);
        // Must run after pullToRefreshRecyclerView is assigned: page type 0 gets no paging and
        // every other type gets pull-from-end loading.
        resetRefreshMode();
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }

            // Loads the next page on pull-up, with a hard limit of ten pages.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // checkNetworkState returns true when there is no network, so this branch ends the
                // refresh animation without requesting anything.
                if (checkNetworkState()) {
                    pullToRefreshRecyclerView.onRefreshComplete();
                    return;
                }
                // For example, with pageIndex 9 and more data, page 10 is requested. At pageIndex
                // 10, 10 + 1 exceeds 10, so paging is disabled instead, just as it is when
                // noMoreData is set.
                if (controller.pageIndex + 1 <= 10 && !controller.noMoreData) {
                    controller.searchCategory(controller.pageIndex + 1);
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
                    pullToRefreshRecyclerView.onRefreshComplete();
                }
            }
        });
        recyclerView = pullToRefreshRecyclerView.getRefreshableView();
        SkinPage.setBackgroundColor(recyclerView, R.color.def_page_bg);
        recyclerView.addOnScrollListener(onScrollListener);
        // Page type 1 uses a two-column staggered grid unless remapping is enabled. Every other
        // case, including page type 1 with remapping, uses a 30-span grid.
        if (currentPageType == 1 && !HkKeysKt.isRemapEnabled()) {
            // GAP_HANDLING_NONE keeps the staggered manager from moving items between columns to
            // fill gaps.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        } else {
            // A 30-span grid lets each item claim a share of the row through its own span size,
            // for example 10 for three per row or 15 for two.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 30);
            recyclerView.setLayoutManager(gridLayoutManager);

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Span sizes come from the controller's item list at the same position; a zero
                    // or negative span falls back to 30, so the item takes the whole row.
                    int span = controller.getItems().get(position).getSpanSize();
                    if (span > 0) {
                        return span;
                    }
                    return 30;
                }
            });
        }
        // The adapter is built on the controller's item list and told whether this is page type 0;
        // the item list must be ready before this line.
        mSearchAdapter = new SearchAdapter(getActivity(), controller.getItems(), currentPageType == 0, SearchKeys.searchResultPageName);
        // dataObserver triggers the debounced visibility report only when a full data-set change
        // is notified.
        mSearchAdapter.registerAdapterDataObserver(dataObserver);
        mSearchAdapter.setSearchCallBack(this);
        mSearchAdapter.setOnTopicFollowListener(this);
        mSearchAdapter.setOnServiceFollowListener(this);
        // Rank modules report their own visibility through handleSearchRankShowDot when the
        // adapter signals they are shown.
        mSearchAdapter.setOnRankShowDotListener(new SearchAdapter.RankShowDotListener() {
            @Override
            public void onRankShow(RecyclerView rv, TempSearchResultModel tempSearchResultModel) {
                handleSearchRankShowDot(rv, tempSearchResultModel);
            }
        });
        mSearchAdapter.setIFansList(new SearchAdapter.FansListListener() {

            // Following a fan requires login; otherwise the login screen is opened and no request
            // is sent.
            @Override
            public void onFollow(FansListModel fansModel, int position) {
                if (!UserSession.isLoggedIn()) {
                    toLoginActivity();
                } else {
                    showLoadingDialog();
                    FollowMemberParam followMemberParam = new FollowMemberParam();
                    followMemberParam.setMemberUuid(fansModel.getUuid());
                    // The uuid is stored as the controller's pendingUuid before the follow request
                    // goes out.
                    controller.pendingUuid = fansModel.getUuid();
                    controller.followMember(fansModel.getUuid());
                }
            }

            // Unfollowing asks for confirmation with the user's nickname; only the OK button sends
            // the cancel request, and Cancel just dismisses.
            @Override
            public void onUnfollow(FansListModel fansModel1, int position) {
                final CommonDialog dialog = new CommonDialog(getActivity());
                dialog.show();
                dialog.setMessageText(getString(R.string.cancel_follow_dialog_content, fansModel1.getNickName()));
                dialog.setConfirmText(getString(R.string.ok));
                dialog.setCancelText(getString(R.string.cancel));
                // The dialog is shown before its text and buttons are set, and the listeners
                // replace its handlers after show().
                dialog.setOK(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showLoadingDialog();

                        controller.pendingUuid = fansModel1.getUuid();
                        controller.cancelFollowMember(fansModel1.getUuid());
                    }
                });
                dialog.setNo(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        // Generic follow callbacks for actor and live-anchor rows; the follow-state change comes
        // back later as a FollowEvent handled in MemberFollowEvent.
        mSearchAdapter.setOnFollowListener(new SearchAdapter.FollowListener() {
            @Override
            public void onFollow(String type, Object entity, String uuid, int position) {

                switch (type) {
                    // "Actor" has no break, so it falls into the "SearchLiveInfo" branch and both
                    // share the login check and follow request; any other type string does
                    // nothing.
                    case "Actor":

                    case "SearchLiveInfo":
                        if (!UserSession.isLoggedIn()) {
                            toLoginActivity();
                        } else {
                            showLoadingDialog();
                            controller.followMember(uuid);
                        }
                        break;
                }
            }

            // Reads the nickname for the dialog from the entity matching the type string.
            @Override
            public void onUnfollow(String type, Object entity, String uuid, int position) {

                String nick = null;
                switch (type) {
                    case "Actor":
                        if (entity instanceof Actor) {
                            nick = ((Actor) entity).getName();
                        }
                        break;

                    case "SearchLiveInfo":
                        if (entity instanceof SearchLiveInfo) {
                            nick = ((SearchLiveInfo) entity).getNickName();
                        }
                        break;
                }

                // An unknown type, or an entity of the wrong class, leaves nick null and ends here
                // without a dialog.
                if (nick == null) {
                    return;
                }

                final CommonDialog dialog = new CommonDialog(getActivity());
                dialog.show();
                dialog.setMessageText(getString(R.string.cancel_follow_dialog_content, nick));
                dialog.setConfirmText(getString(R.string.ok));
                dialog.setCancelText(getString(R.string.cancel));

                // On confirm, the uuid passed in by the adapter becomes pendingUuid and the cancel
                // request is sent.
                dialog.setOK(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showLoadingDialog();
                        controller.pendingUuid = uuid;
                        controller.cancelFollowMember(uuid);

                    }
                });
                dialog.setNo(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

        });

        // The adapter asks for a preview video by uuid. The uuid is kept in mPredictionVodUuid for
        // later replays, and the resolved episode arrives through the LiveData observed in
        // initViewModel, which calls playVideo.
        mSearchAdapter.setmOnVodPlayUrlListener(new SearchAdapter.VodPlayUrlListener() {
            @Override
            public void onVodPlayUrl(String uuid) {
                mPredictionVodUuid = uuid;
                GetEpisodeInfoParam param = new GetEpisodeInfoParam();
                param.setAction("playUrl");
                param.changePcdnSupport(PluginRegistry.Companion.isPcdnEnabled());
                // Each request carries the current time in milliseconds and the current PCDN flag,
                // so a replay built later gets fresh values.
                param.setRequestTime(System.currentTimeMillis());
                param.setSactionUuid(uuid);
                videoPlayViewModel.getNewVodEpisodeInfo(param);
            }
        });
        recyclerView.setAdapter(mSearchAdapter);
        // Item spacing is worked out per position from the adapter's data, in three parts:
        // zero-offset types, full-row items, and grid cells whose horizontal insets depend on
        // their column.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // NO_POSITION (for example, a view being removed) or an index past the data leaves
                // the offsets unset.
                int index = parent.getChildAdapterPosition(view);
                List<TempSearchResultModel> dataList = mSearchAdapter.getData();
                if (index == RecyclerView.NO_POSITION || index >= dataList.size()) {
                    return;
                }
                TempSearchResultModel tempSearchResultModel = dataList.get(index);

                // On page type 0, items of type 203 or 262 get no spacing at all.
                if (currentPageType == 0 && (tempSearchResultModel.getItemType() == 203 || tempSearchResultModel.getItemType() == 262)) {
                    outRect.set(0, 0, 0, 0);
                    return;
                }

                // A span of 30 means the item fills the row, so it gets no side insets; only type
                // 1 or 2 at index 0 gets a 2 dp top gap.
                boolean isFullSpan = false;
                isFullSpan = tempSearchResultModel.getSpanSize() == 30;
                if (isFullSpan) {
                    int type = tempSearchResultModel.getItemType();
                    int topSpace = index == 0 && (type == 1 || type == 2) ? DisplayUtils.dpToPx(context, 2.0f) : 0;
                    outRect.set(0, topSpace, 0, 0);
                } else {
                    int type = tempSearchResultModel.getItemType();
                    // The column count for this item type comes from GridLayoutUtils, with a flag
                    // that is true on every page type except 0.
                    int gridTube = GridLayoutUtils.getSpanCount(type, currentPageType != 0);
                    // The column is the item's index within its segment modulo the column count.
                    // For example, with 3 columns, index 4 gives column 1, which is neither first
                    // nor last, and index 2 gives column 2, which is last.
                    int position = tempSearchResultModel.getIndexInSegment() % gridTube;
                    boolean isFirstInLine = position == 0;
                    boolean isLastInLine = position == gridTube - 1;
                    boolean isFirstLine = false;
                    isFirstLine = tempSearchResultModel.getIndexInSegment() < gridTube;
                    // The edge padding goes on the outer side of the first and last columns, and
                    // the inner side gets interval minus that padding. For example, with an
                    // interval of 20 px and an edge of 12 px, a first-column item gets 12 px left
                    // and 8 px right.
                    int moduleMar = GridLayoutUtils.getEdgePadding(context);
                    // Type 205 ignores the column logic and always gets 6.5 dp on both sides and
                    // 16 dp below.
                    if (type == 205) {
                        int lr = DisplayUtils.dpToPx(context, 6.5f);
                        int bottom = DisplayUtils.dpToPx(context, 16f);
                        outRect.set(lr, 0, lr, bottom);
                    } else {
                        int interval = GridLayoutUtils.getItemSpacing(context, tempSearchResultModel.getItemType(), currentPageType != 0);
                        int space = interval - moduleMar;
                        // Types 1, 3, 4, 9, 11, 12 and 13 get 8 dp of bottom spacing; every other
                        // grid type gets 14 dp.
                        int bottom = DisplayUtils.dpToPx(context, (type == 3 || type == 11
                                || type == 4 || type == 9 || type == 12 || type == 1 || type == 13) ? 8f : 14f);
                        // On pages other than type 0, items in the first row of their segment get
                        // an extra 10 dp top margin.
                        int firstTopMar = isFirstLine && currentPageType != 0 ? DisplayUtils.dpToPx(context, 10f) : 0;
                        if (isFirstInLine) {
                            outRect.set(moduleMar, firstTopMar, space, bottom);
                        } else if (isLastInLine) {
                            outRect.set(space, firstTopMar, moduleMar, bottom);
                        } else {
                            // Middle columns split the interval evenly on both sides, for example
                            // 10 px each for an interval of 20 px.
                            space = interval / 2;
                            outRect.set(space, firstTopMar, space, bottom);
                        }
                    }
                }
            }
        });

        // Page-specific list padding: the staggered grid of page type 1 gets 8.5 dp sides and 13
        // dp top, while page types 5 and 8 get small top padding only. clipToPadding is turned off
        // so rows scroll through the padded area.
        if (currentPageType == 1 && !HkKeysKt.isRemapEnabled()) {
            recyclerView.setPadding(DisplayUtils.dpToPx(getActivity(), 8.5f), DisplayUtils.dpToPx(getContext(), 13), DensityUtils.dp2px(getActivity(), 8.5f), 0);
            recyclerView.setClipToPadding(false);
        } else if (currentPageType == 5) {
            recyclerView.setPadding(0, DisplayUtils.dpToPx(getContext(), 4), 0, 0);
            recyclerView.setClipToPadding(false);
        } else if (currentPageType == 8) {
            recyclerView.setPadding(0, DisplayUtils.dpToPx(getContext(), 2), 0, 0);
            recyclerView.setClipToPadding(false);
        }
    }


    /**
     * Returns null on every page type except 0, because the controller is only created there.
     */
    public InfoFlowAdAutoShowController getAdAutoShowController() {
        return adAutoShowController;
    }

    public void requestFragmentHiddenCallByParentFragment() {
        if (adAutoShowController != null) {
            // A hide coming from the parent is passed on as playing with the tab and not shown,
            // which pauses the ad player.
            adAutoShowController.updatePlayState(true, false);
        }
    }

    // 信息流视频播放
    private VideoListPlayer moduleListPlayUtil;
    private InfoFlowAdAutoShowController adAutoShowController;

    /**
     * Passes the visibility change and whether the parent fragment caused it to the ad controller,
     * which decides whether the inline ad plays.
     */
    @Override
    public void onFragmentVisibleToUserChange(boolean visible, boolean callByParentFragment) {
        super.onFragmentVisibleToUserChange(visible, callByParentFragment);
        if (adAutoShowController != null) {
            adAutoShowController.updatePlayState(visible, callByParentFragment);
        }
    }

    /**
     * The controller's onUserVisible runs for both true and false hints, once the controller
     * exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (controller != null) {
            controller.onUserVisible();
        }
    }

    /**
     * An event with page greater than 0 only shows the loading state; page 0 or below hands the
     * event to the controller.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchRefreshEvent(SearchResultEvent event) {
        if (event.getPage() > 0) {
            showDefaultLoad();
        } else if (controller != null) {
            controller.onSearchRefresh(event);
        }
    }

    /**
     * Page type 0 never pages; all other types load more by pulling from the end.
     */
    public void resetRefreshMode() {
        if (currentPageType == 0) {
            disableRefreshMode();
        } else {
            pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
    }

    // 重新设置pullToRefreshRecyclerView的mode
    private void disableRefreshMode() {
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * Called from outside to switch paging on or off, for example when a response reports that no
     * more pages exist.
     */
    public void setListViewCanLoadMore(boolean isCanLoadMore) {
        if (!isCanLoadMore) {
            pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
    }

    /**
     * getArguments must be non-null, since the bundle is read without a check; a missing key
     * yields 0, page type 0.
     */
    private void getBundleData() {
        Bundle bundle = getArguments();
        currentPageType = bundle.getInt("SC_FRAGMENT_TYPE");
    }


    /**
     * The event's uuid field is taken as the new search query, which showNoDataView later reads
     * back for its empty-result item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchKeywordEvent(UuidEvent event) {
        Logger2.e(TAG, "searchKeywordEvent  "+event.getUuid());
        SearchKeywordHelper.getInstance().setQuery(event.getUuid());
    }

    /**
     * Replaces all items with fallback modules. An optional top internal ad comes first, only when
     * position is 0 and the data view model has one. Then come the current query item (256), hot
     * keywords (259), rank lists (266) and a final item (268). Paging is disabled and the list
     * scrolls back to the top.
     */
    public void showNoDataView(int position) {
        disableRefreshMode();
        controller.getItems().clear();
        // The ad item gets module sequence -1.
        if (position == 0 && dataViewModel != null) {
            SearchTopInternalAdBean topInternalAdBean = dataViewModel.getSearchResultTopInternalAd();
            if (topInternalAdBean != null) {
                TempSearchResultModel adModel = new TempSearchResultModel();
                adModel.setType(267);
                adModel.setItemType(267);
                adModel.setSearchResultTopInternalAdBean(topInternalAdBean);
                adModel.setModuleSeq(-1);
                controller.getItems().add(adModel);
            }
        }
        TempSearchResultModel searchResultModel = new TempSearchResultModel();
        searchResultModel.setItemType(256);
        searchResultModel.setCurrentSearchKey(SearchKeywordHelper.getInstance().getQuery());
        controller.getItems().add(searchResultModel);

        // The hot keyword and rank items are always added, with empty lists when the view model
        // has no data, so the layout of the fallback list stays the same.
        List<HotKeywordModel> hotKeywordModelList = new ArrayList<>();
        if (dataViewModel != null && dataViewModel.getHotKeywordList() != null) {
            hotKeywordModelList.addAll(dataViewModel.getHotKeywordList());
        }
        TempSearchResultModel tempSearchResultModel = new TempSearchResultModel();
        tempSearchResultModel.setItemType(259);
        tempSearchResultModel.setHotKeywordList(hotKeywordModelList);
        controller.getItems().add(tempSearchResultModel);

        List<SearchPageRankBean> rankBeans = new ArrayList<>();
        if (dataViewModel != null && dataViewModel.getSearchPageRank() != null) {
            rankBeans.addAll(dataViewModel.getSearchPageRank());
        }
        TempSearchResultModel rankResultModel = new TempSearchResultModel();
        rankResultModel.setItemType(266);
        rankResultModel.setRankList(rankBeans);
        controller.getItems().add(rankResultModel);
        TempSearchResultModel tempSearchResultModelPage = new TempSearchResultModel();
        tempSearchResultModelPage.setItemType(268);
        controller.getItems().add(tempSearchResultModelPage);
        // A full data-set change notifies dataObserver, which also schedules a visibility report
        // when logging is on.
        mSearchAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        if (!HkKeysKt.isRemapEnabled()) {
            // The big banner is loaded only when remapping is off.
            controller.loadBigBanner();
        }
    }


    private SearchDataViewModel dataViewModel;

    /**
     * The host must be a SearchActivity, because the cast is unchecked; the activity's current
     * search type is passed along with the keyword.
     */
    @Override
    public void onSearchByKeyword(String keyword, String extraStr) {
        ((SearchActivity) getActivity()).onSearchByKeyword(keyword, ((SearchActivity) getActivity()).getCurrentSearchType(), extraStr);
    }

    @Override
    public void onDelSearchKeyword(String keyword, boolean isNeedClear) {

    }

    @Override
    public void onWipeHistory() {

    }

    /**
     * Updates the follow flag of the first topic item (type 6) whose uuid matches, then rebinds
     * only that row with the "TOPIC_FOLLOW" payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followTopicEvent(FollowTopicEvent event) {
        if (controller.getItems() == null || controller.getItems().size() <= 0) {
            return;
        }
        int position = -1;
        for (int i = 0; i < controller.getItems().size(); i++) {
            TempSearchResultModel tempSearchResultModel = controller.getItems().get(i);
            // Every type 6 item is read as if it holds a TopicInfoModel, with no null check.
            if (tempSearchResultModel.getItemType() == 6) {
                TopicInfoModel topicInfoModel = tempSearchResultModel.getTopicInfoModel();
                if (TextUtils.equals(topicInfoModel.getUuid(), event.getUuid())) {
                    topicInfoModel.setIsFollow(event.getFollow());
                    position = i;
                    break;
                }
            }
        }
        if (position != -1) {
            mSearchAdapter.notifyItemChanged(position, "TOPIC_FOLLOW");
        }
    }

    /**
     * Requires login. A positive type opens the topic page through the router; zero or below sends
     * a follow request for the row.
     */
    @Override
    public void onTopicFollowBtnClick(String uuid, int type, int position) {
        if (!checkLogin()) {
            return;
        }
        if (type > 0) {
            MddRouter.getService().topic(uuid);
        } else {
            controller.followTopic(uuid, type, position);
        }

    }

    /**
     * Same pattern for services: the first type 5 item whose uuid equals the event label takes the
     * event's first value as its follow flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followServiceEvent(PairLabelEvent event) {
        if (controller.getItems() == null || controller.getItems().size() <= 0) {
            return;
        }
        int position = -1;
        for (int i = 0; i < controller.getItems().size(); i++) {
            TempSearchResultModel tempSearchResultModel = controller.getItems().get(i);
            if (tempSearchResultModel.getItemType() == 5) {
                ServiceInfoModel serviceInfoModel = tempSearchResultModel.getServiceInfoModel();
                if (TextUtils.equals(serviceInfoModel.getUuid(), event.getLabel())) {
                    serviceInfoModel.setIsFollow(event.getFirst());
                    position = i;
                    break;
                }
            }
        }
        if (position != -1) {
            mSearchAdapter.notifyItemChanged(position, "SERVICE_FOLLOW");
        }
    }

    /**
     * Sends the follow or unfollow request with the current isFollow value only after a successful
     * login check.
     */
    @Override
    public void onServiceFollowBtnClick(String uuid, int isFollow) {
        if (!checkLogin()) {
            return;
        }
        controller.followService(uuid, isFollow);
    }


    /**
     * A single runnable instance, so removeCallbacks can cancel an earlier posting before a new
     * one is scheduled.
     */
    private Runnable handleSearchInfoShowDotRunnable = () ->
            handleSearchResultShowDot();

    /**
     * Reports which result items are on screen. For linear and grid layouts, the first visible
     * rank module (type 266) takes over and reports its inner rank list instead. Staggered layouts
     * always report the whole visible range.
     */
    private void handleSearchResultShowDot() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            List<TempSearchResultModel> dataList = controller.getItems();
            if (dataList != null && dataList.size() > 0) {
                int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastItem = linearLayoutManager.findLastVisibleItemPosition();
                // Both positions are -1 when nothing is laid out, and then nothing is reported.
                if (firstItem >= 0 && lastItem >= 0) {
                    // Child index i is taken as matching adapter position firstItem + i, so
                    // getChildAt(i) is assumed to be the view of that position.
                    for (int i = 0; i <= lastItem - firstItem; i++) {
                        int position = firstItem + i;
                        if (position >= dataList.size()) {
                            return;
                        }
                        TempSearchResultModel model = dataList.get(position);
                        // Only the first rank module in view is handled. If its view and inner
                        // list exist, the rank report replaces the general report. If the view is
                        // missing, the loop breaks and the general report still runs.
                        if (model.getItemType() == 266) {
                            View mView = recyclerView.getChildAt(i);
                            if (mView != null) {
                                RecyclerView rvVodRank = mView.findViewById(R.id.rvVodRank);
                                // A rank row without its inner list ends the whole method, and the
                                // general report is skipped too.
                                if (rvVodRank == null) {
                                    return;
                                }
                                handleSearchRankShowDot(rvVodRank, model);
                                return;
                            }
                            break;
                        }
                    }
                    // Visible positions are read again here instead of reusing firstItem and
                    // lastItem; the last argument marks page type 0.
                    SearchReportHelper.getInstance().reportResultItems(controller.getItems(), linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition(), currentPageType == 0);
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] firstItems = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            int[] lastItems = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            if (firstItems != null && firstItems.length > 0 && lastItems != null && lastItems.length > 0) {
                // Each column reports its own first and last visible position; the smallest first
                // and largest last cover every visible cell. For example, firsts [4, 5] and lasts
                // [9, 11] give the range 4 to 11. A negative first entry is replaced by the next
                // column's value.
                int firstItem = -1;
                for (int first : firstItems) {
                    if (firstItem < 0) {
                        firstItem = first;
                    } else {
                        firstItem = Math.min(firstItem, first);
                    }
                }

                int lastItem = -1;
                for (int last : lastItems) {
                    if (lastItem < 0) {
                        lastItem = last;
                    } else {
                        lastItem = Math.max(lastItem, last);
                    }
                }

                SearchReportHelper.getInstance().reportResultItems(controller.getItems(), firstItem, lastItem, currentPageType == 0);
            }
        }

    }

    /**
     * Public switch for visibility reporting; while false, neither scrolling nor data changes
     * schedule a report.
     */
    public boolean isCanLog = false;
    /**
     * Debounces reporting: each scroll event cancels the pending runnable and posts it again for
     * 50 ms later, so a fling produces one report after it stops.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (isCanLog) {
                uiHandler.removeCallbacks(handleSearchInfoShowDotRunnable);
                uiHandler.postDelayed(handleSearchInfoShowDotRunnable, 50);
            }
        }
    };

    /**
     * The uuid of the last preview request, reused by the play callback when the preview view asks
     * to play again.
     */
    private String mPredictionVodUuid;
    /**
     * The preview view last bound in playVideo, kept for the case where the list has no layout
     * manager.
     */
    private PredictionVideoView mPredictionVideo;

    /**
     * Binds a resolved URL to the preview video view in the list and wires its mute and replay
     * callbacks.
     */
    private void playVideo(String url) {
        // The first child tagged as a video is searched for on every URL, so the prediction view
        // in use is the one currently shown.
        if (recyclerView.getLayoutManager() != null) {
            for (int i = 0; i < recyclerView.getLayoutManager().getChildCount(); i++) {
                View childView = recyclerView.getLayoutManager().getChildAt(i);
                if (childView != null) {
                    Object tag = childView.getTag(R.id.tag_video);
                    // The loop stops at the first tagged child even if it has no prediction_view,
                    // so no other child is bound.
                    if (tag != null) {
                        mPredictionVideo = childView.findViewById(R.id.prediction_view);
                        if (mPredictionVideo != null) {
                            mPredictionVideo.setMuteController(new PredictionVideoView.MuteController() {
                                @Override
                                public void toggleMute() {
                                    // Mute state lives in the app-wide AppLaunchState.muted flag,
                                    // so toggling it here affects every reader of that flag.
                                    AppLaunchState.muted = !AppLaunchState.muted;

                                }

                                @Override
                                public boolean isMute() {

                                    return AppLaunchState.muted;
                                }
                            });
                            mPredictionVideo.setOnPlayCallback(new PredictionVideoView.PlayCallback() {
                                @Override
                                public void onPlayRequested() {
                                    // A replay builds a fresh playUrl request for
                                    // mPredictionVodUuid; its result comes back through the same
                                    // LiveData and calls playVideo again.
                                    GetEpisodeInfoParam param = new GetEpisodeInfoParam();
                                    param.setAction("playUrl");
                                    param.changePcdnSupport(PluginRegistry.Companion.isPcdnEnabled());
                                    param.setRequestTime(System.currentTimeMillis());
                                    param.setSactionUuid(mPredictionVodUuid);
                                    videoPlayViewModel.getNewVodEpisodeInfo(param);
                                }
                            });
                            mPredictionVideo.setPlayUrl(url);

                        }
                        break;
                    }
                }
            }
        } else if (mPredictionVideo != null) {
            // With no layout manager, the URL goes to the view bound last time, if any.
            mPredictionVideo.setPlayUrl(url);
        }
    }

    private void initViewModel() {
        if (videoPlayViewModel != null) {
            // Observed with the view lifecycle owner, so the observer is removed when the view is
            // destroyed.
            videoPlayViewModel.getNewEpisodeInfoLiveData().observe(getViewLifecycleOwner(), new Observer<Resource<VideoEpisode>>() {
                @Override
                public void onChanged(Resource<VideoEpisode> videoEpisodeResource) {
                    // Only a SUCCESS result with an episode plays; the master playlist URL is
                    // preferred and the original URL is the fallback, and when both are empty
                    // nothing plays.
                    if (videoEpisodeResource.status == Status.SUCCESS) {
                        VideoEpisode episode = videoEpisodeResource.data;
                        if (episode != null) {
                            if (!TextUtils.isEmpty(episode.getMasterPlaylistUrl())) {
                                playVideo(episode.getMasterPlaylistUrl());
                            } else if (!TextUtils.isEmpty(episode.getOriUrl())) {
                                playVideo(episode.getOriUrl());
                            }
                        }
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MemberFollowEvent(FollowEvent event) {
        // The event's data is cast to a FollowStatusModel and may be null.
        FollowStatusModel data = event.getResource().data;
        updateFollowStatus(event.getResource(), data, data != null ? data.getFollowMemberUuid() : null);
    }

    /**
     * Applies a member follow state to the first matching row. Fan rows (types 8 and 200) are
     * rebound with "MEMBER_FOLLOW". Actor rows (10) and live anchor rows (206) are rebound at once
     * with their own payload, and the method returns.
     */
    private void updateFollowStatus(@NotNull Resource<FollowStatusModel> resource, FollowStatusModel data, String memberUuid) {
        // A null model or an empty item list ends here with no change.
        if (data == null || controller.getItems() == null || controller.getItems().size() <= 0 || resource.data == null) {
            return;
        }
        int position = -1;
        for (int i = 0; i < controller.getItems().size(); i++) {
            TempSearchResultModel tempSearchResultModel = controller.getItems().get(i);
            // Fan rows are matched on the fan's uuid, and the follow type is copied from the
            // response.
            if (tempSearchResultModel.getItemType() == 8 || tempSearchResultModel.getItemType() == 200) {
                FansListModel fansListModel = tempSearchResultModel.getFansListModel();
                if (TextUtils.equals(fansListModel.getUuid(), memberUuid)) {
                    fansListModel.setFollowType(resource.data.getFollowType());
                    position = i;
                    break;
                }
            } else if (tempSearchResultModel.getItemType() == 10) {
                // Actor rows match on the member info's uuid, and the actor and its member info
                // may be null.
                Actor actor = tempSearchResultModel.getActor();
                if (actor != null && actor.getMemberInfo() != null && TextUtils.equals(actor.getMemberInfo().getUuid(), memberUuid)) {
                    actor.getMemberInfo().setFollowType(resource.data.getFollowType());
                    position = i;
                    mSearchAdapter.notifyItemChanged(position, "Actor");
                    return;
                }
            } else if (tempSearchResultModel.getItemType() == 206) {
                // Live anchor rows match on the anchor's member uuid; the anchor object itself is
                // not null-checked.
                SearchLiveInfo liveInfo = tempSearchResultModel.getLiveAnchor();
                if (TextUtils.equals(liveInfo.getMemberUuid(), memberUuid)) {
                    liveInfo.setFollowType(resource.data.getFollowType());
                    position = i;
                    mSearchAdapter.notifyItemChanged(position, "SearchLiveInfo");
                    return;
                }
            }
        }

        // Reached only for fan rows; when no row matches, nothing is rebound.
        if (position != -1) {
            mSearchAdapter.notifyItemChanged(position, "MEMBER_FOLLOW");
        }
    }

    /**
     * Only onChanged is overridden, so only notifyDataSetChanged schedules a report; item-level
     * changes such as the follow rebinds do not.
     */
    public RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (isCanLog) {
                uiHandler.removeCallbacks(handleSearchInfoShowDotRunnable);
                uiHandler.postDelayed(handleSearchInfoShowDotRunnable, 50);
            }

        }
    };

    /**
     * Returns true when there is no network, after showing a short toast; callers treat true as
     * "stop here".
     */
    private boolean checkNetworkState() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {

            ToastUtils.showShortMessage(getActivity(), "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Decides what to show once a result model arrives. An unknown route type posts
     * IntStateEvent(-6). A non-empty model list has each ISearchModel marked as viewed by its
     * identity. An empty or null list switches to the fallback view.
     */
    public void checkIsShowNoDataView(SearchResultModel searchResultModel) {
        if (!RouteIdRegistry.isKnownRouteId(searchResultModel.getType())) {
            EventBus.getDefault().post(new IntStateEvent(-6));
        } else {


            List list = searchResultModel.getModels();
            if (list != null && !list.isEmpty()) {
                for (Object searchSectionInfo : list) {
                    if (searchSectionInfo instanceof ISearchModel) {
                        ViewedContentFilter.markViewed(((ISearchModel) searchSectionInfo).getIdentity());
                    }
                }
            } else {
                // The result type is passed as showNoDataView's position, so only type 0 can
                // include the top internal ad.
                showNoDataView(searchResultModel.getType());
            }
        }
    }

    /**
     * Each state method passes a numeric state to the shared state view; hideStateView also sets
     * it to GONE.
     */
    public void showNetError() {
        searchStateView.showState(0, null);
    }

    public void hideStateView() {
        searchStateView.showState(3, null);
        searchStateView.setVisibility(View.GONE);
    }

    public void showDefaultLoad() {
        searchStateView.showState(2, null);
    }


    /**
     * Reports the rank tab shown first in the inner list, and then each of its first ten videos
     * whose view lies within the outer list's vertical bounds on screen.
     */
    private void handleSearchRankShowDot(RecyclerView rv, TempSearchResultModel model) {
        List<SearchPageRankBean> rankBeans = model.getRankList();
        if (rankBeans == null || rankBeans.isEmpty()) {
            return;
        }
        // The inner list must have laid out children and use a linear manager; otherwise nothing
        // is reported.
        if (rv.getChildCount() == 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager2 = rv.getLayoutManager();
        if (!(layoutManager2 instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager2;
        int index = linearLayoutManager.findFirstVisibleItemPosition();
        if (index < 0) {
            return;
        }
        // A visible index beyond the rank data is ignored, and the tab is reported with a 1-based
        // position, for example index 0 as "1".
        if (index >= rankBeans.size()) {
            return;
        }
        SearchPageRankBean rankBean = rankBeans.get(index);
        View rankView = rv.getChildAt(0);
        // Item views are found by fixed ids in the first child of the inner list, so at most ten
        // videos can be reported.
        final int[] ITEM_IDS = new int[]{
                R.id.vItem1, R.id.vItem2, R.id.vItem3, R.id.vItem4, R.id.vItem5,
                R.id.vItem6, R.id.vItem7, R.id.vItem8, R.id.vItem9, R.id.vItem10
        };
        if (rankBean != null) {
            SearchReportHelper.getInstance().reportRankTabShow(SearchKeys.searchResultPageName, rankBean.getVodRankUuid(), rankBean.getName(), (index + 1) + "");
            List<SearchPageRankVodBean> vodBeans = rankBean.getVodList();
            // The vod list of a present tab is read without a null check, and an empty list stops
            // after the tab report.
            if (vodBeans.isEmpty()) {
                return;
            }
            int maxSize = vodBeans.size();
            // The outer list's top and bottom on screen are the bounds each video is checked
            // against.
            int[] recLocation = new int[2];
            recyclerView.getLocationOnScreen(recLocation);
            int recStart = recLocation[1];
            int recEnd = recStart + recyclerView.getHeight();
            for (int i = 0; i < maxSize; i++) {
                SearchPageRankVodBean vodBean = vodBeans.get(i);
                View vodView = null;
                if (i < ITEM_IDS.length) {
                    vodView = rankView.findViewById(ITEM_IDS[i]);
                }
                if (vodView != null && vodView.getVisibility() == View.VISIBLE) {
                    int[] location = new int[2];
                    vodView.getLocationOnScreen(location);
                    int bottom = location[1];
                    // The view's top y counts as in range if the view overlaps the outer list. For
                    // example, with bounds 200 to 1800 and a height of 100, a top of 150 passes
                    // because it is above 100, while a top of 90 does not.
                    if (bottom > recStart - vodView.getHeight() && bottom < recEnd) {
                        // 在显示范围
                        SearchReportHelper.getInstance().reportRankVodShow(SearchKeys.searchResultPageName, vodBean, (i + 1) + "");
                    }
                } else {
                    // The first missing or non-visible slot ends the loop, so the ten-slot limit
                    // and hidden trailing slots both stop reporting.
                    break;
                }
            }
        }
    }
}

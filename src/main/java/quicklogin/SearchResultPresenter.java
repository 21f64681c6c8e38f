/*
 * Drives the result list of one SearchResultChildFragment. attach links the view models to
 * observers and builds the exposure reporter and list helper. Search requests go out through
 * SearchViewModel. Category tabs get their pages back in categorySearchObserver, and the combined
 * tab (page type 0) is rebuilt from a SearchResultsEvent in handleSearchAll. Both paths rewrite
 * the shared resultList in place and notify the fragment's SearchAdapter. Follow, like, share and
 * banner replies arrive through other view models, whose observers patch matching rows and post
 * EventBus events. attach must run first, because most methods dereference fragment and the view
 * models it sets.
 */
package quicklogin;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager;
import com.veldato.maiduidui.activity.SearchActivity;
import com.veldato.maiduidui.adapter.SearchAdapter;
import com.veldato.maiduidui.controller.auto.InfoFlowAdAutoShowController;
import com.veldato.maiduidui.fragment.SearchResultChildFragment;
import com.veldato.maiduidui.http.model.FollowServiceResultModel;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import com.veldato.maiduidui.http.model.FollowTopicModel;
import com.veldato.maiduidui.http.model.LikeModel;
import com.veldato.maiduidui.http.model.ShareTopicModel;
import com.veldato.maiduidui.http.model.TempSearchResultModel;
import com.veldato.maiduidui.http.params.CancelFollowMemberParam;
import com.veldato.maiduidui.http.params.FollowMemberParam;
import com.veldato.maiduidui.http.params.FollowServiceParam;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.http.params.ShareTopicParam;
import com.veldato.maiduidui.http.params.UuidParam;
import com.veldato.maiduidui.libs.repository.model.BaseContentModel;
import com.veldato.maiduidui.libs.repository.model.HotKeywordModel;
import com.veldato.maiduidui.libs.repository.model.SearchResultModel;
import com.veldato.maiduidui.libs.repository.model.interfaces.ISearchModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.SearchAllParam;
import com.veldato.maiduidui.libs.repository.remote.param.SearchParam;
import com.veldato.maiduidui.log.AbstractLogReporter;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.SearchAllResultBeanFactory;
import com.veldato.maiduidui.model.SearchCategoryBeanFactory;
import com.veldato.maiduidui.viewmodel.CommonViewModel;
import com.veldato.maiduidui.viewmodel.FragmentModuleViewModel;
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.SearchDataViewModel;
import com.veldato.maiduidui.viewmodel.SearchViewModel;
import com.veldato.maiduidui.viewmodel.ServiceCenterViewModel;

import ad.shortvideo.pendant.BannerAdBean;
import ad.bean.InfoFlowAdConfig;
import ad.bean.SearchTopInternalAd;
import ad.ui.ModuleEventDispatcher;

import app.network.Resource;

import app.common.ContentDeduper;
import app.common.SearchKeywordManager;
import app.common.SelectedTypes;

import app.common2.DebugLog;
import app.common2.DensityUtils;
import app.common2.StringUtils;

import app.event2.FollowStatusEvent;
import app.event2.FollowTopicEvent;
import app.event2.IndexEvent;
import app.event2.LabelIndexEvent;
import app.event2.SearchResultsEvent;


import app.list.SearchReporter;

import app.shared.ColumnLayout;

import org.greenrobot.eventbus.EventBus;

import util.PrivacyKeyMapper;

import app.image.placeholder.Toaster;

import java.util.ArrayList;
import java.util.List;

/**
 * Every observer field is registered in attach with the fragment as LifecycleOwner, so LiveData
 * delivers results only while that fragment's lifecycle is active.
 */
public class SearchResultPresenter {

    /**
     * These view models are null until attach assigns them; the request methods below call them
     * without null checks.
     */
    public SearchViewModel searchViewModel;
    public PostViewModel postViewModel;
    public ServiceCenterViewModel serviceCenterViewModel;
    public MemberPageViewModel memberPageViewModel;

    /**
     * Set by followMember and cancelFollowMember just before the request, and read back by
     * followCancelObserver when it logs the card; it holds only the most recent uuid.
     */
    public String lastMemberUuid = "";

    /**
     * Built in initExposure and shared by the list helper and the adapter; getSearchAdapter hands
     * it to an adapter that was created later.
     */
    public ModuleEventDispatcher contentListener;
    public PostListBase listExposureHelper;
    public InfoFlowAdAutoShowController adAutoShowController;
    /**
     * Activity-scoped and set only when attach finds a non-null activity; the ad methods check it
     * for null before use.
     */
    public InfoFlowAdViewModel infoFlowAdViewModel;
    public SearchDataViewModel searchDataViewModel;

    public AbstractLogReporter logReporter;


    /**
     * Remember the last controller initialisation done by initInfoFlowAd; initAd runs again only
     * when the position id changes, and exposeAds requests more ads only after both ids are set.
     */
    public boolean adInitialized = false;
    public String adPosId = null;
    public String adMddId = null;

    /**
     * A successful follow with an empty followMemberUuid ends without a toast or event. Otherwise
     * FollowStatusEvent(true) is posted only when the list has rows, and the success toast and
     * exposure log need followType > 0.
     */
    public Observer<Resource<FollowStatusModel>> followMemberObserver = new Observer<Resource<FollowStatusModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowStatusModel> response) {
            // Hides the dialog for every status, LOADING included, unlike the other observers.
            hideLoading();
            if (response.status == Status.SUCCESS) {
                FollowStatusModel t = response.data;
                if (t != null) {
                    if (TextUtils.isEmpty(t.getFollowMemberUuid())) {
                        return;
                    }
                    if (getResults() != null && getResults().size() > 0) {
                        EventBus.getDefault().post(new FollowStatusEvent(true, response));
                    }
                    if (t.getFollowType() > 0) {
                        Toaster.showToast(getContext(), fragment.getResources().getText(R.string.follow_success_tips));
                        SearchReporter.getInstance().logMemberFollowExposure(getResults(), getPageType(), response, true);

                    }
                }
            } else if (response.status == Status.ERROR) {
                SearchReporter.getInstance().logMemberFollowExposure(getResults(), getPageType(), response, false);
                Toaster.showShortToast(getContext(), response.message);

            } else if (response.status == Status.TOKEN_EXPIRED) {
                // An expired token sends the user to login; no toast or log is emitted for this
                // case.
                fragment.toLoginActivity();
            }
        }
    };

    /**
     * Handles unfollow replies. On a non-null success FollowStatusEvent(false) is always posted,
     * whichever branch logged the card.
     */
    public Observer<Resource<FollowStatusModel>> followCancelObserver = new Observer<Resource<FollowStatusModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowStatusModel> response) {
            hideLoading();
            if (response.status == Status.SUCCESS) {
                FollowStatusModel t = response.data;
                if (t != null) {
                    if (t.getFollowType() >= 1) {
                        //API特殊状态 也按照失败进行曝光
                        SearchReporter.getInstance().logFollowStatusCard(getResults(), getPageType(), lastMemberUuid, response, false);
                    } else {
                        SearchReporter.getInstance().logFollowStatusCard(getResults(), getPageType(), lastMemberUuid, response, true);
                    }
                    EventBus.getDefault().post(new FollowStatusEvent(false, response));
                }
            } else if (response.status == Status.ERROR) {
                SearchReporter.getInstance().logFollowStatusCard(getResults(), getPageType(), lastMemberUuid, response, false);
                Toaster.showShortToast(getContext(), response.message);

            } else if (response.status == Status.TOKEN_EXPIRED) {
                fragment.toLoginActivity();
            }
        }
    };

    public Observer<Resource<ShareTopicModel>> shareTopicObserver = new Observer<Resource<ShareTopicModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ShareTopicModel> response) {

            Status status = response.status;


            // Any settled status, error included, dismisses the dialog; no message is shown for
            // share failures.
            if (status != Status.LOADING) {
                SearchResultPresenter.this.hideLoading();
            }

            if (status == Status.SUCCESS) {

                ShareTopicModel t = response.data;
                if (t == null) {
                    return;
                }

                TextUtils.isEmpty(t.getPostUuid());
            }
        }
    };


    /**
     * On error the server message is toasted.
     */
    public Observer<Resource<LikeModel>> likePostObserver = new Observer<Resource<LikeModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeModel> likeModelResource) {
            String msg = likeModelResource.message;
            Status status = likeModelResource.status;

            if (status != Status.LOADING) {
                SearchResultPresenter.this.hideLoading();
            }

            if (status == Status.SUCCESS) {
                LikeModel model = likeModelResource.data;
                if (model == null) {
                    return;
                }

                String uuid = model.getPostUuid();
                model.getLikeStatus();
                model.getLikeNum();
                TextUtils.isEmpty(uuid);
            } else if (status == Status.ERROR) {
                Toaster.showShortToast(getContext(), msg);
            }
        }
    };

    /**
     * The owning fragment, set only by attach; its flags isInit, isLoad and isCanLog are read and
     * written directly by this presenter.
     */
    public SearchResultChildFragment fragment;

    /**
     * Activity-scoped view models are the same instances for every fragment of that activity,
     * which lets ad and top-ad data be shared. Fragment-scoped ones belong to this fragment alone.
     */
    public void attach(SearchResultChildFragment fragment) {
        this.fragment = fragment;
        adAutoShowController = fragment.getAdAutoShowController();
        FragmentActivity activity = fragment.getActivity();

        if (activity != null) {
            infoFlowAdViewModel = ViewModelProviders.of(activity).get(InfoFlowAdViewModel.class);
            searchDataViewModel = ViewModelProviders.of(activity).get(SearchDataViewModel.class);

        }

        searchViewModel = ViewModelProviders.of(fragment).get(SearchViewModel.class);
        searchViewModel.getCategorySearchInSearchPageResult().observe(fragment, categorySearchObserver);

        commonViewModel = ViewModelProviders.of(fragment).get(CommonViewModel.class);
        commonViewModel.getBigBannerAdListResult().observe(fragment, bigBannerObserver);
        fragmentModuleViewModel = ViewModelProviders.of(fragment).get(FragmentModuleViewModel.class);
        fragmentModuleViewModel.followTopicResult().observe(fragment, followTopicObserver);
        fragmentModuleViewModel.likePostActionResult().observe(fragment, likePostObserver);
        fragmentModuleViewModel.shareTopicResult().observe(fragment, shareTopicObserver);

        serviceCenterViewModel = ViewModelProviders.of(fragment).get(ServiceCenterViewModel.class);
        serviceCenterViewModel.getFollowResults().observe(fragment, followServiceObserver);

        postViewModel = ViewModelProviders.of(fragment).get(PostViewModel.class);


        memberPageViewModel = ViewModelProviders.of(fragment).get(MemberPageViewModel.class);
        memberPageViewModel.followMemberResult().observe(fragment, followMemberObserver);
        memberPageViewModel.cancelFollowMemberResult().observe(fragment, followCancelObserver);

        // Runs last because the list helper binds memberPageViewModel and postViewModel, which
        // must already exist.
        initExposure();

    }


    /**
     * Creates the reporter that tags exposure logs for this page, wraps it in a PostListBase
     * helper mapping adapter positions onto resultList rows, and links both to a
     * ModuleEventDispatcher.
     */
    public void initExposure() {
        logReporter = new AbstractLogReporter() {
            // Filled from the last ISearchModel prepared on the combined tab; on category tabs
            // they stay null and "-1".
            public Integer seq;
            public String moduleIdText = "-1";
            public String moduleItemPositionText = "-1";

            @Override
            public void onLogModelPrepared(Object model) {

                // Each prepared model on the combined tab overwrites these fields, so getModuleId,
                // getModuleSeq and getSeq report the last prepared model, not the position passed
                // in.
                if(getPageType() == 0 && model instanceof ISearchModel) {
                    seq = ((ISearchModel) model).getSeq();
                    moduleIdText = String.valueOf(((ISearchModel) model).getModuleId());
                    moduleItemPositionText = String.valueOf(((ISearchModel) model).getModuleItemPosition());
                }

                if (model instanceof BaseContentModel) {
                    ISearchModel iSearchModel = null;
                    if (model instanceof ISearchModel) {
                        iSearchModel = (ISearchModel) model;
                    }
                    // search_key is always written; search_precise and search_artist are set to 1
                    // only when the model says so, and are left out for content that is not an
                    // ISearchModel.
                    String logExtendData = LogFormatter
                            .newLogJsonBuilder().putValue("search_key", SearchKeywordManager.getInstance().getCurrentKeyword())
                            .putIntIf("search_precise", 1, iSearchModel != null && iSearchModel.isExactSearchResult())
                            .putIntIf("search_artist", 1, iSearchModel != null && iSearchModel.isArtistSearchResult())
                            .toString();
                    ((BaseContentModel) model).setLogExtendData(logExtendData);
                }
            }

            @Override
            public String getPageId() {
                return "search_result_page";
            }

            @Override
            public Context getContext() {
                return getContextOf(SearchResultPresenter.this);
            }

            @Override
            public String getModuleId(int position) {
                return moduleIdText;
            }

            @Override
            public String getModuleSeq(int position) {
                return moduleItemPositionText;
            }

            @Override
            public int getSeq(int position) {
                // Falls back to a 1-based position, e.g. position 0 gives 1 when no seq has been
                // captured.
                return (seq == null) ? (position + 1) : seq;
            }

            @Override
            public String getTabId() {
                return SearchReporter.getInstance().getCurrentTabId();
            }
        };

        // getPostItem returns the post, article or video model of the row in that order of
        // preference, and null for rows with none of them or positions outside resultList.
        listExposureHelper = new PostListBase(fragment.getActivity(), fragment, logReporter) {
            @Override
            public Object getPostItem(int adapterPosition) {
                if(getResults() == null) {
                    return null;
                }
                if (adapterPosition >= 0 && adapterPosition < getResults().size()) {
                    if (getResults().get(adapterPosition).getPostModel() != null) {
                        return getResults().get(adapterPosition).getPostModel();
                    } else if (getResults().get(adapterPosition).getArticleModel() != null) {
                        return getResults().get(adapterPosition).getArticleModel();
                    } else if (getResults().get(adapterPosition).getVideoContentModel() != null) {
                        return getResults().get(adapterPosition).getVideoContentModel();
                    }
                }
                return null;
            }

            @Override
            public void notifyItemChanged(int position) {
                if (getSearchAdapter() == null) {
                    return;
                }

                // A position outside the adapter, such as -1, falls back to a full refresh instead
                // of a single-row rebind.
                if (position < 0 || position >= getSearchAdapter().getItemCount()) {
                    getSearchAdapter().notifyDataSetChanged();
                } else {
                    getSearchAdapter().notifyItemChanged(position);
                }
            }

            @Override
            public List getPostList() {
                return getResults();
            }
        };
        // onCreate must run before the view models and dispatcher are bound.
        listExposureHelper.onCreate(null);
        contentListener = new ModuleEventDispatcher(logReporter);

        listExposureHelper.bindViewModels(memberPageViewModel, postViewModel, null, null);
        listExposureHelper.bindDispatcher(contentListener);
        // The adapter may not exist yet; getSearchAdapter attaches the listener on a later call.
        if (getSearchAdapter() != null) {
            getSearchAdapter().setContentListenerAdapter(contentListener);
        }
    }


    /**
     * Does nothing until the fragment reports isInit. The first call while visible and not loaded
     * loads the first page and sets isLoad. Every other call with isLoad set, whether hidden or
     * visible, goes to stopLoad, which only logs.
     */
    public void onVisibilityChanged() {
        if (!fragment.isInit)
            return;
        if (fragment.getUserVisibleHint() && !fragment.isLoad) {
            lazyLoad();
            fragment.isLoad = true;
        } else {
            if (fragment.isLoad) {
                stopLoad();
            }
        }
    }

    public final void stopLoad() {
        DebugLog.printDebug("SearchFragment", "stopLoad  " + getPageType());

    }

    public final void lazyLoad() {
        loadFirstPage();
        DebugLog.printDebug("SearchFragment", "lazyLoad  " + getPageType());
    }

    /**
     * isLike is the current state and the request flips it: 0 sends 1, any other value sends 0.
     */
    public void likePost(String postUuid, int isLike) {
        LikeParam param = new LikeParam();
        param.setPostUuid(postUuid);
        param.setIsLike(isLike == 0 ? 1 : 0);
        fragmentModuleViewModel.likePostAction(param);
    }

    /**
     * The combined tab sends one request for all types, and its list is rebuilt in
     * handleSearchAll. Category tabs restart paging from page 0.
     */
    public void loadFirstPage() {
        if (getPageType() == 0) {
            searchAll();
        } else {
            // Reset here and set again from the returned param in categorySearchObserver.
            pageIndex = 0;
            searchCategory(0);
        }
    }

    /**
     * Tears down the exposure helper and ad controller; the observers are dropped through the
     * fragment lifecycle.
     */
    public void release() {

        if(listExposureHelper != null) {
            listExposureHelper.onDestroy();
        }

        if (adAutoShowController != null) {
            adAutoShowController.onDestroy();
        }
    }

    /**
     * On success with a service uuid it toasts, posts LabelIndexEvent, copies the follow flag onto
     * the first matching service row, and rebinds that row with a payload. It logs the result
     * either way.
     */
    public Observer<Resource<FollowServiceResultModel>> followServiceObserver = new Observer<Resource<FollowServiceResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowServiceResultModel> resultResource) {

            Status status = resultResource.status;

            if (status != Status.LOADING) {
                SearchResultPresenter.this.hideLoading();
            }

            if (status == Status.SUCCESS) {
                FollowServiceResultModel t = resultResource.data;
                if (t == null) {
                    return;
                }

                String serviceUuid = t.getServiceUuid();
                if (!TextUtils.isEmpty(serviceUuid)) {
                    Toaster.showShortToast(getContext(), fragment.getResources().getText(R.string.follow_success_tips));
                    LabelIndexEvent.post(serviceUuid, resultResource.data.getIsFollow(), resultResource.data.getFollowNum());
                    // -1 means no matching row, in which case only the event and log go out.
                    int position = -1;
                    if (getResults() != null && getResults().size() > 0) {
                        for (int i = 0; i < getResults().size(); i++) {
                            TempSearchResultModel model = getResults().get(i);
                            // 5 为服务条目
                            if ((model.getItemType() == 5) &&
                                    (TextUtils.equals(model.getServiceInfoModel().getUuid(), serviceUuid))) {
                                model.getServiceInfoModel().setIsFollow(resultResource.data.getIsFollow());
                                position = i;
                                break;
                            }
                        }
                        if (position != -1) {
                            // The payload lets the adapter update only the follow state of that
                            // row instead of rebinding it fully.
                            getSearchAdapter().notifyItemChanged(position, "SERVICE_FOLLOW");
                        }
                    }
                    SearchReporter.getInstance().logServiceFollow(getResults(), getPageType(), resultResource, true);
                }
            } else if (status == Status.ERROR) {
                Toaster.showShortToast(getContext(), resultResource.message);
                SearchReporter.getInstance().logServiceFollow(getResults(), getPageType(), resultResource, false);
            } else if (status == Status.TOKEN_EXPIRED) {
                fragment.toLoginActivity();
            }
        }
    };


    /**
     * Patches the first topic row whose uuid matches and rebinds it with a payload.
     * FollowTopicEvent goes out for every non-null success, but the toast and success log need
     * isFollow == 1.
     */
    public Observer<Resource<FollowTopicModel>> followTopicObserver = new Observer<Resource<FollowTopicModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowTopicModel> resultResource) {

            Status status = resultResource.status;

            if (status != Status.LOADING) {
                SearchResultPresenter.this.hideLoading();
            }

            if (status == Status.SUCCESS) {
                FollowTopicModel t = resultResource.data;
                if (t == null) {
                    return;
                }

                if (getResults() != null && getResults().size() > 0) {
                    int position = -1;
                    for (int i = 0; i < getResults().size(); i++) {
                        TempSearchResultModel model = getResults().get(i);
                        // 6 为话题条目
                        if ((model.getItemType() == 6) &&
                                (TextUtils.equals(model.getTopicInfoModel().getUuid(), t.getUuid()))) {

                            model.getTopicInfoModel().setIsFollow(t.getIsFollow());
                            position = i;
                            break;
                        }
                    }
                    if (position != -1) {
                        getSearchAdapter().notifyItemChanged(position, "TOPIC_FOLLOW");
                    }
                }

                FollowTopicEvent.post(t);
                if (t.getIsFollow() == 1) {
                    Toaster.showShortToast(getContext(), fragment.getString(R.string.follow_success_tips));
                    SearchReporter.getInstance().logTopicFollow(getResults(), getPageType(), resultResource, true);


                }
            } else if (status == Status.ERROR) {
                Toaster.showShortToast(getContext(), resultResource.message);
                SearchReporter.getInstance().logTopicFollow(getResults(), getPageType(), resultResource, false);

            } else if (status == Status.TOKEN_EXPIRED) {
                fragment.toLoginActivity();
            }
        }
    };


    /**
     * pageIndex is the last category page actually received; reachedEnd is set once a page returns
     * fewer rows than getPageRows.
     */
    public int pageIndex = 0;
    public boolean reachedEnd = false;

    /**
     * The SearchParam carried back with the result tells which page arrived, so pageIndex follows
     * the response, not the last request.
     */
    public Observer<api.Resource<SearchResultModel>> categorySearchObserver = new Observer<api.Resource<SearchResultModel>>() {
        @Override
        public void onChanged(@Nullable api.Resource<SearchResultModel> result) {
            Status status = result.status;
            SearchParam param = (SearchParam) result.param;

            if (status != Status.LOADING) {
                fragment.hideLoadingDialog();
                fragment.hideStateView();
            }
            if (status == Status.SUCCESS) {
                pageIndex = param.getPageIndex();

                fragment.hideStateView();
                SearchResultModel model = result.data;
                getSearchAdapter().setRefreshOtherAdapter(false);

                // A null model or list counts as 0 rows; e.g. with 20 rows per page, a reply of 12
                // sets reachedEnd.
                int count = (model != null && model.getModels() != null) ? model.getModels().size() : 0;
                if (count < getPageRows()) {
                    reachedEnd = true;
                }

                if (model != null) {

                    int oldItemCount = 0;
                    int changeItemCount = 0;
                    int notifyFromIndex = 0;
                    // Page 0 replaces the list, scrolls to the top, resets refresh mode and clears
                    // the dedupe memory before building rows.
                    if (pageIndex == 0) { // 刷新
                        getResults().clear();
                        if (fragment.recyclerView != null) {
                            fragment.recyclerView.scrollToPosition(0);
                        }

                        fragment.resetRefreshMode();
                        ContentDeduper.clearSeen();
                        //调用在集合处理前
                        fragment.checkIsShowNoDataView(model);

                        List<TempSearchResultModel> models2 = SearchCategoryBeanFactory.createBeans(model);
                        getResults().addAll(models2);
                        fragment.setListViewCanLoadMore(SearchCategoryBeanFactory.isShowLoadMore);
                    } else { // 加载更多

                        oldItemCount = getResults().size();
                        // Load-more notifies from one row before the old end, so the previous last
                        // row is rebound too. For example, 30 old rows and 10 added rows rebind
                        // row 29 and insert 10 rows from row 30.
                        notifyFromIndex = Math.max(0, (oldItemCount - 1));
                        // Appends the next page to resultList; changeItemCount is measured from
                        // the size before and after.
                        SearchCategoryBeanFactory.updateNextPageDataByType(getResults(), model);

                        changeItemCount = getResults().size() - oldItemCount;
                    }

                    // Only page type 1 uses incremental updates, and only with the privacy flag
                    // off and both values positive. A refresh, a load-more onto an empty or
                    // one-row list, or a page adding nothing all fall back to a full refresh.
                    if (getPageType() == 1) {
                        if(PrivacyKeyMapper.isPrivacyEnabled()) {
                            getSearchAdapter().notifyDataSetChanged();
                        } else {
                            if (notifyFromIndex > 0 && changeItemCount > 0) {
                                getSearchAdapter().notifyItemChanged(notifyFromIndex);
                                getSearchAdapter().notifyItemRangeInserted(oldItemCount, changeItemCount);
                            } else {
                                getSearchAdapter().notifyDataSetChanged();
                            }
                        }
                    } else {
                        getSearchAdapter().notifyDataSetChanged();
                    }
                    // From here the fragment may send exposure logs for the new rows.
                    fragment.isCanLog = true;
                }

                // Stops the pull indicator even when the model is null.
                fragment.pullToRefreshRecyclerView.onRefreshComplete();

            } else if (status == Status.ERROR) {
                fragment.pullToRefreshRecyclerView.onRefreshComplete();
                // On a later page the error only stops the refresh indicator and leaves the loaded
                // rows on screen.
                if (param.getStartRow() == 0) //无数据才显示error
                    fragment.showNetError();
            }
        }

    };

    public FragmentModuleViewModel fragmentModuleViewModel;
    public CommonViewModel commonViewModel;
    /**
     * The one list behind the adapter; this class only clears, refills and edits it in place and
     * never reassigns it.
     */
    public List<TempSearchResultModel> resultList = new ArrayList<>();
    public List<HotKeywordModel> hotKeywords = new ArrayList<>();
    public List<BannerAdBean> bannerAds = new ArrayList<>();

    /**
     * Returns a presenter with no fragment; attach must be called before use.
     */
    public static SearchResultPresenter newInstance() {
        SearchResultPresenter fragment = new SearchResultPresenter();
        return fragment;
    }

    /**
     * Static forwarders to instance members; the reporter in initExposure uses getContextOf and
     * bigBannerObserver uses getBannerAds.
     */
    public static SearchResultChildFragment getFragment(SearchResultPresenter instance) {
        return instance.fragment;
    }

    public static List getResults(SearchResultPresenter instance) {
        return instance.resultList;
    }

    public static SearchAdapter getAdapter(SearchResultPresenter instance) {
        return instance.getSearchAdapter();
    }

    public static Context getContextOf(SearchResultPresenter instance) {
        return instance.getContext();
    }

    public static int getPageType(SearchResultPresenter instance) {
        return instance.getPageType();
    }

    public static int getRows(SearchResultPresenter instance) {
        return instance.getPageRows();
    }

    public static List getBannerAds(SearchResultPresenter instance) {
        return instance.getBannerAdList();
    }

    public static void hideLoading(SearchResultPresenter instance) {
        instance.hideLoading();
    }

    /**
     * On a non-null success the banner list is replaced, even by an empty one. A new row of type
     * 260 holding it then takes the place of the first row of type 268. Without a placeholder row
     * the banners are stored but not shown.
     */
    public Observer<Resource<List<BannerAdBean>>> bigBannerObserver = new Observer<Resource<List<BannerAdBean>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<BannerAdBean>> bannerResource) {
            String msg = bannerResource.message;
            Status status = bannerResource.status;

            if (status != Status.LOADING) {
                SearchResultPresenter.this.hideLoading();
            }

            if (status == Status.SUCCESS) {
                List<BannerAdBean> model = bannerResource.data;
                if (model == null) {
                    return;
                }
                // Cleared before the emptiness check, so an empty reply removes banners loaded
                // earlier.
                getBannerAds(SearchResultPresenter.this).clear();
                if (!model.isEmpty()) {
                    getBannerAds(SearchResultPresenter.this).addAll(model);
                }
                TempSearchResultModel searchResultModel = new TempSearchResultModel();
                searchResultModel.setItemType(260);
                searchResultModel.setSearchAdList(getBannerAds(SearchResultPresenter.this));
                List<TempSearchResultModel> list = getResults();
                int pos = -1;
                if (list != null) {
                    // 找到类型为 268 的占位条目，用加载到的广告条目替换
                    for (int i = 0; i < list.size(); i++) {
                        TempSearchResultModel item = list.get(i);
                        if (item.getItemType() == 268) {
                            pos = i;
                            break;
                        }
                    }
                    if (pos != -1) {
                        getResults().set(pos, searchResultModel);
                        if (getSearchAdapter() != null)
                            getSearchAdapter().notifyItemChanged(pos);
                    }
                }
            }
        }
    };

    /**
     * Needs the fragment, so it is only valid after attach.
     */
    public final void hideLoading() {
        fragment.hideLoadingDialog();
    }

    /**
     * An empty keyword sends no request. getKeyword also writes the resolved keyword back to
     * SearchKeywordManager on each call.
     */
    public void searchAll() {
        String text = getKeyword();

        if (StringUtils.isEmpty(text)) {
            return;
        }

        SearchAllParam param = new SearchAllParam(getKeyword(), AppInfoModel.isHKArea(getContext()));
        searchViewModel.getAllSearchParam(param);
    }

    /**
     * Releases the ad of each info-flow ad row on the combined tab; handleSearchAll calls it
     * before clearing the list, while those rows still hold their configs.
     */
    public void reloadAds() {
        // 只有综合搜索页面才进行广告处理
        if (fragment.currentPageType != 0) {
            return;
        }

        List<TempSearchResultModel> rows = getResults();
        if (rows.isEmpty()) {
            return;
        }

        for (TempSearchResultModel item : rows) {
            // 264 为信息流广告条目
            if (item.getItemType() == 264) {
                if (adAutoShowController != null) {
                    if (item.getInfoFlowAdConfig() != null) {
                        adAutoShowController.releaseAd(item.getInfoFlowAdConfig());
                    }
                }
            }
        }
    }


    /**
     * startRow is rows times pageIndex, e.g. 20 rows on page 2 starts at row 40; isExact is 1 when
     * SelectedTypes marks this page type.
     */
    public void searchCategory(int pageIndex) {
        SearchParam param = new SearchParam();
        String text = getKeyword();
        param.setKeyWord(text);
        param.setType(getPageType());
        param.setIsExact(SelectedTypes.isSelected(getPageType()) ? 1 : 0);
        param.setRows(getPageRows());
        param.setStartRow(getPageRows() * pageIndex);
        param.setPageIndex(pageIndex);
        param.setTransformHKText(AppInfoModel.isHKArea(getContext()));
        searchViewModel.getCategorySearchInSearchPageParam(param);
    }


    /**
     * 0 is the combined tab; categorySearchObserver treats 1 specially and other values alike.
     */
    public final int getPageType() {
        return fragment.currentPageType;
    }

    public final void refreshAdapter() {
        getSearchAdapter().notifyDataSetChanged();
    }

    /**
     * May return null when the fragment has no adapter yet. When an adapter without a content
     * listener is found, the existing dispatcher is attached to it.
     */
    public final SearchAdapter getSearchAdapter() {
        if (fragment.mSearchAdapter != null) {
            if (fragment.mSearchAdapter.getContentListenerAdapter() == null && contentListener != null) {
                fragment.mSearchAdapter.setContentListenerAdapter(contentListener);
            }
        }

        return fragment.mSearchAdapter;
    }


    /**
     * The visible combined tab consumes the event in handleSearchAll. Every other tab is marked
     * unloaded; a visible one clears the dedupe memory and reloads through onVisibilityChanged,
     * and a hidden one reloads on its next visible onVisibilityChanged call.
     */
    public void onSearchRefresh(SearchResultsEvent event) {
        if (handleSearchAll(event)) return;
        fragment.isLoad = false;

        getSearchAdapter().setRefreshOtherAdapter(true);
        if (fragment.getUserVisibleHint()) {
            ContentDeduper.clearSeen();
            DebugLog.printDebug("SearchResultFragment", "searchRefreshEvent  " + getPageType());
            onVisibilityChanged();
        }
    }

    /**
     * Returns true for any status while the combined tab is visible, LOADING and ERROR included,
     * so onSearchRefresh does nothing more for it. False lets category tabs handle the event.
     */
    public final boolean handleSearchAll(SearchResultsEvent event) {
        if (fragment.getUserVisibleHint() && getPageType() == 0) {
            Status status = event.getStatus();

            if (status != Status.LOADING) {
                fragment.hideLoadingDialog();
                fragment.hideStateView();
            }

            if (status == Status.SUCCESS) {
                fragment.hideStateView();
                List<SearchResultModel> models = event.getResults();
                String keyword = event.getKeyword();

                if (models != null && models.size() > 0) {
                    if (fragment.recyclerView != null) {
                        fragment.recyclerView.scrollToPosition(0);
                    }
                    // Ads are released before the list is cleared, and initInfoFlowAd runs after
                    // the new rows exist so it can attach fresh configs before the adapter
                    // redraws.
                    EventBus.getDefault().post(new IndexEvent(-6));
                    reloadAds();
                    SearchReporter.getInstance().clearCaches();
                    getResults().clear();
                    SearchTopInternalAd searchTopInternalAd = null;
                    if (searchDataViewModel != null) {
                        searchTopInternalAd = searchDataViewModel.getSearchResultTopInternalAd();
                    }
                    getResults().addAll(SearchAllResultBeanFactory.createBeans(models, searchTopInternalAd, hasAdConfig(), keyword));
                    initInfoFlowAd();
                    refreshAdapter();
                    fragment.isCanLog = true;
                } else {
                    reloadAds();
                    SearchReporter.getInstance().clearCaches();
                    getResults().clear();
                    fragment.isCanLog = true;
                    EventBus.getDefault().post(new IndexEvent(-5));
                    fragment.showNoDataView(0);
                    SearchReporter.getInstance().logEmptyResult(getKeyword());
                }
            } else if (status == Status.ERROR) {
                fragment.showNetError();
            }
            return true;
        }
        return false;
    }

    public List<TempSearchResultModel> getResults() {
        return resultList;
    }

    /**
     * Resolves between the stored keyword and the activity's input: input wins when both are set
     * and differ, e.g. stored "a" and input "b" gives "b". A blank stored keyword takes the input,
     * and a blank input keeps the stored one. The host must be a SearchActivity.
     */
    public String getKeyword() {
        String currentKeyword = SearchKeywordManager.getInstance().getCurrentKeyword();
        String keyword = ((SearchActivity) fragment.getActivity()).getInputKeyword();
        if (TextUtils.isEmpty(currentKeyword) || TextUtils.isEmpty(keyword) || TextUtils.equals(currentKeyword, keyword)){
          if(TextUtils.isEmpty(currentKeyword)){
              currentKeyword = ((SearchActivity) fragment.getActivity()).getInputKeyword();
          }
        }else {
            currentKeyword = keyword;
        }

        SearchKeywordManager.getInstance().setCurrentKeyword(currentKeyword);
        return currentKeyword;
    }

    /**
     * Needs ad config, a controller, rows and all three ad values. The controller is set up again
     * only on a new position id. Each ad row then gets a new config and loads its ad at the screen
     * width less 28dp, e.g. 1080px at density 3 gives 996px.
     */
    public void initInfoFlowAd() {
        // 只有综合搜索页面才进行广告初始化
        if (fragment.currentPageType == 0) {
            AdSensorGroupManager.INSTANCE.uploadSensorGroup("TYPE_SEARCH_RESULT_AD_GROUP_CONFIG", logReporter.getPageId());
        }
        if (!hasAdConfig()) {
            return;
        }

        if (adAutoShowController == null) {
            return;
        }
        adAutoShowController.getReportParams().setPageId(logReporter.getPageId());
        adAutoShowController.getReportParams().setTabId(logReporter.getTabId());

        List<TempSearchResultModel> rows = getResults();
        if (rows.isEmpty()) {
            return;
        }

        String mddAdId = null;
        String adTopOnPosId = null;
        // Defaults to 1 when the view model has no mode.
        int theme = 1;
        Integer source = null;
        if (infoFlowAdViewModel != null) {
            source = infoFlowAdViewModel.getSearchResultAdSource();
            mddAdId = infoFlowAdViewModel.getSearchResultMddId();
            adTopOnPosId = infoFlowAdViewModel.getSearchResultAdPosIdAnd();
            theme = infoFlowAdViewModel.getSearchResultAdMode() != null ? infoFlowAdViewModel.getSearchResultAdMode().intValue() : 1;
        }

        if (mddAdId == null || adTopOnPosId == null || source == null || TextUtils.isEmpty(mddAdId) || TextUtils.isEmpty(adTopOnPosId)) {
            DebugLog.printDebug("SearchFragment", "initTopOnAd mddAdId is empty or adTopOnPosId is empty");
            return;
        }

        // Remembers the ids so exposeAds can request ads later and the next call skips initAd for
        // the same position id.
        if (!adInitialized || !TextUtils.equals(adPosId, adTopOnPosId)) {
            adInitialized = true;
            adPosId = adTopOnPosId;
            adMddId = mddAdId;
            adAutoShowController.initAd(fragment.getActivity(), infoFlowAdViewModel.getSearchResultMddUuid(), mddAdId, adTopOnPosId, false, theme, source);
            DebugLog.printDebug("SearchFragment", "init SearchResult Ad, mddAdId:" + mddAdId + ", adTopOnPosId:" + adTopOnPosId);
        }

        // Counts ad rows only, so ids built within the same millisecond still differ.
        int adIndex = 0;
        for (TempSearchResultModel item : rows) {
            if (item.getItemType() == 264) {
                // The unique id is mddAdId, position id, current millis and the ad row's index
                // joined with "_". findAdConfig matches rows on this value.
                InfoFlowAdConfig tempAdConfig = new InfoFlowAdConfig(
                        mddAdId,
                        adTopOnPosId,
                        mddAdId + "_" + adTopOnPosId + "_" + System.currentTimeMillis() + "_" + (adIndex++),
                        adAutoShowController.getAdLoader(),
                        false,
                        "-1",
                        "1",
                        String.valueOf(item.getModuleSeq()),
                        "-1",
                        5,
                        infoFlowAdViewModel.getSearchResultSensorsData()
                );
                item.setInfoFlowAdConfig(tempAdConfig);
                int maxWidth = DensityUtils.getScreenWidth(fragment.getActivity()) - DensityUtils.dp2px(fragment.getActivity(), 28f);
                adAutoShowController.loadAd(tempAdConfig, maxWidth, 0);
            }
        }
    }

    /**
     * Exposes every configured ad row on the combined tab, then asks the controller for more ads
     * with the ids stored at initialisation; it stops early when no initialisation has happened.
     */
    public void exposeAds() {


        // 只有综合搜索页面才进行广告处理
        if (fragment.currentPageType != 0) {
            return;
        }

        List<TempSearchResultModel> rows = getResults();
        if (rows.isEmpty()) {
            return;
        }

        for (TempSearchResultModel item : rows) {
            if (item.getItemType() == 264) {
                if (adAutoShowController != null) {
                    if (item.getInfoFlowAdConfig() != null) {
                        adAutoShowController.exposeAd(item.getInfoFlowAdConfig());
                    }
                }
            }
        }

        if (infoFlowAdViewModel == null) {
            return;
        }
        if (fragment.getActivity() == null) {
            return;
        }
        if (adMddId == null || adPosId == null) {
            return;
        }
        if (adAutoShowController != null) {
            adAutoShowController.requestAds(fragment.getActivity(), adPosId, adMddId);
        }
    }

    /**
     * True only on the combined tab with both ad ids non-empty and a controller present; as a side
     * effect it fetches the fragment's controller when none is held.
     */
    public boolean hasAdConfig() {
        // 只有综合搜索页面才进行广告处理
        if (fragment.currentPageType != 0) {
            return false;
        }
        String mddAdId = null;
        String adTopOnPosId = null;
        if (infoFlowAdViewModel != null) {
            mddAdId = infoFlowAdViewModel.getSearchResultMddId();
            adTopOnPosId = infoFlowAdViewModel.getSearchResultAdPosIdAnd();
        }

        if (mddAdId != null && adTopOnPosId != null && !TextUtils.isEmpty(mddAdId) && !TextUtils.isEmpty(adTopOnPosId)) {
            if (adAutoShowController == null) {
                adAutoShowController = fragment.getAdAutoShowController();
            }

            return adAutoShowController != null;
        }
        return false;
    }

    /**
     * Linear scan returning the first row whose config unique id equals the tag; empty tags and
     * empty lists give null.
     */
    @Nullable
    public InfoFlowAdConfig findAdConfig(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        List<TempSearchResultModel> rows = getResults();
        if (rows == null || rows.isEmpty()) {
            return null;
        }
        for (TempSearchResultModel item : rows) {
            InfoFlowAdConfig adConfig = item.getInfoFlowAdConfig();
            if (adConfig != null && adConfig.getUniqueId().equals(tag)) {
                return adConfig;
            }
        }
        return null;
    }

    /**
     * Records the uuid for followCancelObserver's log; the reply arrives in followMemberObserver.
     */
    public void followMember(String uuid) {
        lastMemberUuid = uuid;
        FollowMemberParam param = new FollowMemberParam();
        param.setMemberUuid(uuid);
        memberPageViewModel.followMember(param);
    }

    /**
     * The position travels in the param, but followServiceObserver finds the row by service uuid.
     */
    public void followService(String uuid, int position) {
        FollowServiceParam param = new FollowServiceParam(uuid);
        param.setPosition(position);
        serviceCenterViewModel.setFollowParam(param);
    }


    public void followTopic(String uuid, int isOrigin, int position) {

        UuidParam param = new UuidParam(uuid);
        param.setOriginFollow(isOrigin);
        param.setPosition(position);
        fragmentModuleViewModel.followTopicParam(param);

    }

    public void cancelFollowMember(String uuid) {
        lastMemberUuid = uuid;
        CancelFollowMemberParam param = new CancelFollowMemberParam();
        param.setMemberUuid(uuid);
        memberPageViewModel.cancelFollowMember(param);
    }

    public void shareTopic(String s) {
        ShareTopicParam param = new ShareTopicParam(s);
        fragmentModuleViewModel.shareTopic(param);
    }

    private Context getContext() {
        return fragment.getContext();
    }

    /**
     * Serves both as the request page size and as the short-page threshold that sets reachedEnd.
     */
    public final int getPageRows() {
        return ColumnLayout.getLineSpacing(getPageType());
    }

    public final List<HotKeywordModel> getHotKeywords() {
        return hotKeywords;
    }

    /**
     * The reply arrives in bigBannerObserver, which puts the banners in place of the placeholder
     * row.
     */
    public void requestBannerAds() {
        commonViewModel.getBigBannerAdList(3);
    }

    public final List<BannerAdBean> getBannerAdList() {
        return bannerAds;
    }


}

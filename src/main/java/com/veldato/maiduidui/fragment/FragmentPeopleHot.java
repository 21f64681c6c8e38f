/*
 * Shows a member page's hot posts in a pull-to-refresh list, paged 20 rows at a time, for the
 * service uuid given to newInstance. The first page is requested once when the view is created.
 * Pull-up asks for the next page by setting a request param on PostViewModel. hotListObserver gets
 * each result back with its param, merges it into datas and tells PeopleHomeActivity whether to
 * show the hot tab. datas is shared by the adapter, a PostListBase controller for item updates and
 * clicks, a FeedListenerDispatcher, and ListExposureLogger, which reports shown items only while
 * the fragment is visible.
 */
package com.veldato.maiduidui.fragment;

import ad.reward.ExposureReporter;
import ad.reward.FeedListenerDispatcher;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quicklogin.PostListBase;
import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.callback.EmptyPostActionCallback;
import app.common.AudioPlayer;
import app.common.DebugLog2;
import app.network.Resource;
import app.topic.holder.NewTopicHolderUtil;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.adapter.DynmicAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.DynamicModel;
import com.veldato.maiduidui.http.params.GetPeopleHotListParam;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.BaseLogReporter;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.ContentModel;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.people.PeopleItemView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.viewmodel.ArticleInfoViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;

import contentlist.ListExposureLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户主页的热点
 **/
public class FragmentPeopleHot extends BaseFragment implements PeopleItemView.ScrollableContainer, ErrorDataView.ErrorDataCallback {
    private final String TAG = "FragmentPeopleHot";
    private PullToRefreshRecyclerView pull;
    private RecyclerView recycleView;
    /**
     * Changed only in hotListObserver; the adapter, the controller's getPostList and the exposure
     * logger all read this same list.
     */
    private List<DynamicModel> datas = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private DynmicAdapter adapter;

    private boolean isVisibleToUser = false;
    /**
     * Cleared by the first wantLoad and never set again, so a recreated view does not reload;
     * datas survives on the fragment.
     */
    private boolean isFirstLoad = true;
    private boolean isCreateView = false;

    /**
     * Null when the fragment was built without newInstance; it is used in the request, the log ids
     * and the comment-click check.
     */
    private String serviceUuid;

    /**
     * Page number of the last successful load; pull-up requests indexPage + 1.
     */
    private int indexPage = 0;
    /**
     * Rows per request and also the threshold for deciding that another page exists.
     */
    private final int SIZE = 20;
    private int seqCount = 1;
    private PostViewModel postViewModel;

    private MemberPageViewModel mMemberPageViewModel;
    private VideoPlayViewModel mVideoViewModel;
    private ArticleInfoViewModel mArticleInfoViewModel;
    private BaseLogReporter mContentPageLog;
    private PostListBase mContentPageController;
    private FeedListenerDispatcher mContentListenerAdapter;


    private void initView(View view) {
        // Without arguments serviceUuid stays null, so the request carries null and getLogSourceId
        // falls back to "-1".
        if (getArguments() != null) {
            serviceUuid = getArguments().getString("serviceUuid");
            DebugLog2.printMessage(TAG, "初始化服务号 uuid:" + serviceUuid);
        }

        postViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        // The fragment is the lifecycle owner, so results are only delivered while it is at least
        // started; one observer serves the first page and every later page.
        postViewModel.getPeopleHotListResult().observe(this, hotListObserver);

        mMemberPageViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);
        mVideoViewModel = ViewModelProviders.of(this).get(VideoPlayViewModel.class);
        mArticleInfoViewModel = ViewModelProviders.of(this).get(ArticleInfoViewModel.class);

        pull = view.findViewById(R.id.pull_to_refresh_view);
        pull.setBackgroundColor(Color.WHITE);
        // Only pull-up is allowed until the first response sets the mode.
        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // For example, after page 2 has loaded, pull-up requests page 3, which is start
                // row 60.
                loadData(indexPage + 1);
            }
        });
        recycleView = pull.getRefreshableView();
        adapter = new DynmicAdapter(getContext(), datas);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        recycleView.setBackgroundColor(context.getResources().getColor(R.color.topic_bg));
        recycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                DebugLog2.printToConsole(TAG, "add滚动---:" + dx + " " + dy);
                saveItemShowLog();
            }
        });

    }

    /**
     * The uuid goes into the arguments Bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static FragmentPeopleHot newInstance(String serviceUuid) {
        Bundle arguments = new Bundle();
        arguments.putString("serviceUuid", serviceUuid);
        FragmentPeopleHot fragment = new FragmentPeopleHot();
        fragment.setArguments(arguments);
        return fragment;
    }


    private void wantLoad() {
        // onCreateView sets isCreateView and then calls this method, so the first page always
        // loads there; later calls from setUserVisibleHint find isFirstLoad false and do nothing.
        if (isCreateView && isFirstLoad) {
            isFirstLoad = false;
            loadData();
        }

    }

    public void loadData() {
        // Start row 0 makes the observer treat the reply as a first page and replace datas.
        loadData(0);
    }

    /**
     * 到达指定位置
     */
    public void moveToPosition(int pos) {
        // Does nothing before the view and layout manager exist.
        if (recycleView == null || linearLayoutManager == null) {
            return;
        }
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        // Example with items 3 to 8 on screen: pos 2 or 3 uses scrollToPosition; pos 5 is already
        // on screen and gets scrolled to the top by its child's offset; pos 12 only uses
        // scrollToPosition to bring it into view.
        if (pos <= firstItem) {
            recycleView.scrollToPosition(pos);
        } else if (pos <= lastItem) {
            // Child index pos - firstItem maps the adapter position to the on-screen child,
            // counting from the first visible one.
            int top = recycleView.getChildAt(pos - firstItem).getTop();
            recycleView.scrollBy(0, top);
        } else {
            recycleView.scrollToPosition(pos);
        }
    }

    private PeopleHomeActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = (PeopleHomeActivity) context;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_people_video_list, null);
        // initView must come first: it creates the adapter, recycleView, datas binding and view
        // models that initContentPageController uses.
        initView(view);

        initContentPageController();
        mContentPageController.onCreate(savedInstanceState);

        // Set only after setup, so the request made by wantLoad finds postViewModel already
        // observed.
        isCreateView = true;
        wantLoad();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the AudioPlayer instance when the fragment itself is destroyed, not
        // just its view.
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The controller is built per view in onCreateView, so it is released with the view.
        mContentPageController.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean b) {//防止未加载,就初始化数据
        this.isVisibleToUser = b;
        DebugLog2.printToConsole("Fragment 缓存2", b + " " + isCreateView + " " + isFirstLoad);
        // Leaving the user's view stops any audio started from this list.
        if (!b) {
            AudioPlayer.getInstance().stop();
        }
        if (b) {
            saveItemShowLog();
        }
        // Has no effect once onCreateView has loaded, because isFirstLoad is then false.
        wantLoad();
    }

    public void loadData(int index) {
        GetPeopleHotListParam param = new GetPeopleHotListParam();
        // Example: index 2 gives page 2, 20 rows, start row 40.
        param.setPage(index);
        param.setRows(SIZE);
        param.setStartRow(index * SIZE);
        param.setServiceUuid(serviceUuid);
        param.setTransformHKText(AppInfoModel.isHKArea(getContext()));
        // Setting the param triggers the request, and the result comes back to hotListObserver
        // with this param attached.
        postViewModel.setPeopleHotListParam(param);
    }

    public Observer<Resource<List<DynamicModel>>> hotListObserver = new Observer<Resource<List<DynamicModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<DynamicModel>> listResource) {
            // The echoed param tells which page this reply answers.
            final GetPeopleHotListParam param = (GetPeopleHotListParam) listResource.param;
            // Any finished state, successful or not, stops the refresh indicator.
            if (listResource.status != Status.LOADING) {
                pull.onRefreshComplete();
            }
            switch (listResource.status) {
                case ERROR:
                case TOKEN_EXPIRED:
                    if (pull != null) {
                        // After a failure both directions are enabled, so the user can pull again
                        // to retry.
                        pull.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    // The hot tab stays visible on error only if earlier pages are already shown.
                    setHotVisible(!(datas.isEmpty()));
                    break;
                case SUCCESS:
                    List<DynamicModel> hotList = listResource.data;
                    int size = hotList == null ? 0 : hotList.size();
                    // A start row of 0 marks a first page, which replaces the list; later pages
                    // are appended.
                    boolean isFirstP = param.getStartRow() == 0;
                    // A full page of 20 means more may follow; 7 rows means the end, and
                    // PULL_FROM_START then turns off pull-up.
                    boolean hasNext = size >= SIZE;
                    // Updated only on success, so a failed pull-up asks for the same page again.
                    indexPage = param.getPage();

                    if (isFirstP) {
                        datas.clear();
                    }
                    if (hotList != null) {
                        datas.addAll(hotList);
                    }
                    if (pull != null) {
                        // The whole list is refreshed, because a first page may have replaced
                        // every row.
                        adapter.notifyDataSetChanged();
                        pull.setMode(hasNext ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                    setHotVisible(!(datas.isEmpty()));
                    break;
                default:
                    break;
            }
        }

        // Does nothing when the host is not PeopleHomeActivity or the fragment is detached, since
        // getActivity is then null.
        private void setHotVisible(boolean isVisible) {
            if (getActivity() instanceof PeopleHomeActivity) {
                ((PeopleHomeActivity) getActivity()).setShowHot(isVisible);
            }
        }
    };

    @Override
    public void errorDataCallBack(int dataType) {

    }

    @Override
    public View getScrollableView() {
        return recycleView;
    }

    private void saveItemShowLog() {
    }


    /**
     * 初始化内容页
     */
    private void initContentPageController() {
        // Supplies the fixed ids for this page's logs: tab "4", position "1", category "mda_page",
        // module "-1", and the list position as the sequence.
        mContentPageLog = new BaseLogReporter() {
            @Override
            public String getLogSourceId() {
                return serviceUuid == null ? "-1" : serviceUuid;
            }

            @Override
            public String getRecommendId() {
                return serviceUuid;
            }

            @Override
            public String getTabId() {
                return "4";
            }

            @Override
            public String getPosId() {
                return "1";
            }

            @Override
            public String getLogCategory() {
                return "mda_page";
            }

            @Override
            public Context getContext() {
                return getActivity();
            }

            @Override
            public int getSeq(int position) {
                return position;
            }

            @Override
            public String getModuleId(int position) {
                return "-1";
            }

            @Override
            public void logOwnerMemberShow(PostModel post, int position) {
                // Posts without owner info are not logged; param1 joins the owner's uuid and VIP
                // flag, and param2 pads seven placement fields with the post metadata.
                MemberInfoModel info = post.getOwnerMemberInfo();
                if (info == null) {
                    return;
                }
                String param1 = LogFormatter.joinObjects2(info.getUuid(), info.getIsVodVip());
                String param2 = LogFormatter.joinStrings7Padded(
                        getPosId(), getTabId(), String.valueOf(getSeq(position)), getModuleId(position), getModuleSeq(position),
                        ActionCodes.CODE_UNKNOWN, post.getMetaData());
                LogManager.logEvent(getContext(), getLogCategory(), "member_show", param1, param2);
            }

            @Override
            public void logPostMemberClick(PostModel post, int position) {
                // Same payload as the show event, but it also skips a null post and logs
                // "member_click".
                if (post == null || post.getOwnerMemberInfo() == null) {
                    return;
                }
                MemberInfoModel info = post.getOwnerMemberInfo();
                String param1 = LogFormatter.joinObjects2(info.getUuid(), info.getIsVodVip());
                String param2 = LogFormatter.joinStrings7Padded(
                        getPosId(), getTabId(), String.valueOf(getSeq(position)), getModuleId(position), getModuleSeq(position),
                        ActionCodes.CODE_UNKNOWN, post.getMetaData());
                LogManager.logEvent(getContext(), getLogCategory(), "member_click", param1, param2);
            }
        };
        mContentPageController = new PostListBase(getActivity(), this, mContentPageLog) {
            @Override
            public Object getPostItem(int pos) {
                // An out-of-range position yields null; otherwise the DynamicModel is unwrapped
                // with getRealModel.
                Object model = null;
                if (pos >= 0 && pos < datas.size()) {
                    model = datas.get(pos).getRealModel();
                }
                return model;
            }

            @Override
            public List getPostList() {
                return datas;
            }

            @Override
            public void notifyItemChanged(int pos) {

                if (adapter != null) {
                    // A position outside the adapter's range falls back to a full refresh.
                    if (pos >= 0 && pos < adapter.getItemCount()) {
                        adapter.notifyItemChanged(pos);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        };
        mContentListenerAdapter = new FeedListenerDispatcher(mContentPageLog) {
            @Override
            public boolean onCommentPostClick(int pos, PostModel post) {
                // The default handling runs only when the post comes from a different data source
                // than this page's uuid; posts from this page's own source, or with no source, are
                // consumed by returning true.
                if (post.getDataSource() != null && !TextUtils.equals(post.getDataSource().getUuid(), serviceUuid)) {
                    return super.onCommentPostClick(pos, post);
                }
                return true;
            }

            @Override
            public void onDetailClick(ContentModel model) {
                super.onDetailClick(model);

            }
        };
        mContentListenerAdapter.setPostListener(new EmptyPostActionCallback() {
            @Override
            public boolean onPostContentClick(int pos, PostModel post, String action) {
                // Comment posts open their data source; other posts open the detail screen,
                // passing whether the action was "source_btn_comment".
                if (post.isCommentPost()) {
                    NewTopicHolderUtil.openDataSource(FragmentPeopleHot.this.context, post);
                } else {
                    NewPostDetailActivity.startMddTopic(FragmentPeopleHot.this.context, post.getUuid(),
                            "source_btn_comment".equals(action), serviceUuid, post);
                }
                return true;
            }
        });
        // The view models are bound before the listener is attached, and the adapter gets the same
        // dispatcher, so row clicks and controller actions share one handler.
        mContentPageController.bindViewModels(mMemberPageViewModel, postViewModel, mVideoViewModel, mArticleInfoViewModel);
        mContentPageController.attachListener(mContentListenerAdapter);
        adapter.setContentListenerAdapter(mContentListenerAdapter);
        ListExposureLogger.bindFragmentList(this, recycleView, adapter, datas, new ExposureReporter<DynamicModel>(mContentPageLog) {
            @Override
            public Object resolveModel(final DynamicModel item, List<DynamicModel> datas, int index) {
                // Returns null while the fragment is not visible to the user, and otherwise the
                // unwrapped model.
                if (!FragmentPeopleHot.this.isFragmentVisibleToUser()) {
                    return null;
                }
                return item.getRealModel();
            }
        });
    }


}

/*
 * Runs the screen where the user picks a topic for a post, either by typing one or by choosing
 * from recommended, recently used or searched topics. Each list is loaded through PostViewModel
 * LiveData: a getX(page) helper stores the page index and requests offset page × mPageSize, and
 * the matching observer reads that same index to decide whether to replace or append rows. The
 * recently used topics sit in a header of the recommended list, with everything past the first
 * four held back until "more" is tapped or a deletion frees a slot. Typing shows a separate search
 * list whose header row offers the typed text itself, or the exact matching topic if one comes
 * back. Any choice posts a LabelCountInfo with count 1 on EventBus and finishes; cancel and back
 * post count 2 instead.
 */
package com.veldato.maiduidui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.RecentlyUseTopicAdapter;
import com.veldato.maiduidui.adapter.RecommendTopicAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.params.DelHistoryTopicParam;
import com.veldato.maiduidui.http.params.GetListEmptyParam;
import com.veldato.maiduidui.http.params.SearchTopicListParam;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.model.RecentlyUseTopicModel;
import com.veldato.maiduidui.common.util.SpacesItemDecoration;
import com.veldato.maiduidui.viewmodel.PostViewModel;

import app.event.LabelCountInfo;

import java.util.ArrayList;
import java.util.List;

import app.util5.SvgaImageCache;
import app.util5.DrawableUtils;
import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;
import app.util5.KeyboardUtil;

import com.veldato.maiduidui.log.LogManager;

import ui.dialog.SystemBarUtils;

import app.network.Resource;

import org.greenrobot.eventbus.EventBus;

import app.common.DebugLog2;
import app.common.LiveUtils;

public class TopicActivity extends BaseActivity implements RecommendTopicAdapter.RecommendTopicCallBack, RecentlyUseTopicAdapter.OnRecentlyUseTopicCallBack, RecentlyUseTopicAdapter.OnDelTopicCallBack {

    private final String TAG = "TopicActivity";
    private TextView mTvCancel;
    private ConstraintLayout mClSearch;
    private LinearLayout mLlDel;
    private EditText mEtTopicInput;
    private RecyclerView mRecyclerView;
    private XRecyclerView mRvRecommendTopic;
    private XRecyclerView mRvSearchResult;
    private List<TopicInfoModel> mRecommendTopicModels;
    private List<RecentlyUseTopicModel> mRecentlyUseTopicModels;
    /**
     * Recently used topics beyond the first four, not yet shown; drained all at once by the
     * ll_more click or one at a time when a deletion succeeds.
     */
    private List<RecentlyUseTopicModel> mTempRecentlyUseTopicModels = new ArrayList<>();
    private RecommendTopicAdapter mRecommendTopicAdapter;
    private RecentlyUseTopicAdapter mRecentlyUseTopicAdapter;
    private PostViewModel mPostViewModel;
    // 每次上线数
    private int mPageSize = 10;
    /**
     * Set by getRecommendTopicList before each request and read by recommendTopicListObserver to
     * choose between replacing and appending.
     */
    private int mRecommendTopicIndexPage = 0;
    /**
     * Only ever set to 0 in this class, so recentlyUseTopicListObserver always takes its
     * first-page path.
     */
    private int mRecentlyUseTopicIndexPage = 0;

    /**
     * Set only when the input is non-empty; stepped back by one when a later page comes back
     * empty, so the next load-more asks for that page again.
     */
    private int mSearchTopicIndexPage = 0;

    /**
     * Built once by addSearchResultHeaderView; its name, image and count views are reused and
     * rewritten on every text change.
     */
    private View mSearchResultHeaderView;
    private ImageView mIvPhoto;
    private TextView mTvTopicName;
    private TextView mTvDiscussNum;
    private TextView mTvAttentionNum;
    private LinearLayout mLlDelTopic;
    private ConstraintLayout mClRoot;
    private RecommendTopicAdapter mSearchResultAdapter;
    private List<TopicInfoModel> mSearchResults;
    private View mViewRecentlyUse;
    private View mViewRecommendTopic;
    private TextView mTvRecommendTopic;
    private TextView mTvRecentlyUse;
    private RecyclerView mRvRecentlyUse;
    private LinearLayout mLlMore;
    private View mViewSpace;
    /**
     * Keeps initSearchResultListView from attaching a second adapter, decoration and header to
     * mRvSearchResult.
     */
    private boolean isInitSearchResultListView;
    /**
     * Read from LegacySpUtil in onCreate with an empty default, and used as the fallback image for
     * the typed-topic header.
     */
    private String mddTopicImage; // 自动添加的话题图片

    @Override
    public String getLogPageName() {
        return "add_subj_page";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        mddTopicImage = LegacySpUtil.getStringOrDefault("MDD_TOPIC_IMAGE", "");
        initView();
        addRecommendTopicHeaderView();
        initSearchResultListView();
        initViewModel();
        View statusBarView = findViewById(R.id.status_bar_view);
        // Sizes the placeholder view to the real status bar height so the content starts below it.
        statusBarView.getLayoutParams().height = SystemBarUtils.getStatusBarHeight(this);
    }

    private void addRecommendTopicHeaderView() {
        // Inflated with no parent, so it gets no layout params of its own; they are set explicitly
        // before it is added as a header.
        View headerView = getLayoutInflater().inflate(R.layout.layout_topic_header, null);
        mViewRecentlyUse = headerView.findViewById(R.id.view_recently_use);
        mViewRecommendTopic = headerView.findViewById(R.id.view_recommend_topic);
        mTvRecommendTopic = headerView.findViewById(R.id.tv_recommend_topic);
        mTvRecentlyUse = headerView.findViewById(R.id.tv_recently_use);
        mViewSpace = headerView.findViewById(R.id.view_space);
        mRvRecentlyUse = headerView.findViewById(R.id.rv_recently_use);
        mLlMore = headerView.findViewById(R.id.ll_more);
        mLlMore.setOnClickListener(this);
        // Both section markers get the same stroked, rounded theme-colour background.
        DrawableUtils.applyBackground(mViewRecentlyUse, DrawableUtils.strokedRoundedColored(this, ContextCompat.getColor(context, R.color.theme_color),
                ContextCompat.getColor(context, R.color.theme_color), 1.0F, 2.0F));
        DrawableUtils.applyBackground(mViewRecommendTopic, DrawableUtils.strokedRoundedColored(this, ContextCompat.getColor(context, R.color.theme_color),
                ContextCompat.getColor(context, R.color.theme_color), 1.0F, 2.0F));
        // The recently used list is a nested RecyclerView inside the recommended list's header, so
        // it scrolls with the recommended topics and is refreshed by the same pull gesture.
        mRecentlyUseTopicModels = new ArrayList<>();
        mRecentlyUseTopicAdapter = new RecentlyUseTopicAdapter(this, mRecentlyUseTopicModels);
        mRecentlyUseTopicAdapter.setDelTopicCallBack(this);
        mRecentlyUseTopicAdapter.setRecentlyUseTopicCallBack(this);
        mRvRecentlyUse.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRvRecentlyUse.setAdapter(mRecentlyUseTopicAdapter);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRvRecommendTopic.addHeaderView(headerView);
    }

    private void addSearchResultHeaderView() {
        // The null check makes repeated calls return without building or adding a second header
        // row.
        if (mSearchResultHeaderView == null) {
            // Reuses the topic row layout as a fixed first row that stands for the typed text; the
            // name is recoloured and the counts stay hidden until an exact match fills them in.
            mSearchResultHeaderView = getLayoutInflater().inflate(R.layout.item_topic, null);
            mClRoot = mSearchResultHeaderView.findViewById(R.id.cl_root);
            mClRoot.setOnClickListener(this);
            mIvPhoto = mSearchResultHeaderView.findViewById(R.id.iv_photo);
            mLlDelTopic = mSearchResultHeaderView.findViewById(R.id.ll_del_topic);
            mTvTopicName = mSearchResultHeaderView.findViewById(R.id.tv_topic_name);
            mTvTopicName.setTextColor(ContextCompat.getColor(this, R.color.yellow_v300));
            mTvDiscussNum = mSearchResultHeaderView.findViewById(R.id.tv_discuss_num);
            mTvDiscussNum.setVisibility(View.GONE);
            mTvAttentionNum = mSearchResultHeaderView.findViewById(R.id.tv_attention_num);
            mTvAttentionNum.setVisibility(View.GONE);
            if (mSearchResultHeaderView.getLayoutParams() == null) {
                // A view inflated without a parent has null params; the row is then given full
                // width and a fixed 73dp height.
                mSearchResultHeaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 73.0F)));
            }
            mRvSearchResult.addHeaderView(mSearchResultHeaderView);
        }
    }

    private void initView() {
        mTvCancel = findViewById(R.id.tv_cancel);
        mClSearch = findViewById(R.id.cl_search);
        mLlDel = findViewById(R.id.ll_del);
        mEtTopicInput = findViewById(R.id.et_topic_input);
        mRvRecommendTopic = findViewById(R.id.rv_recommend_topic);
        mRvSearchResult = findViewById(R.id.rv_search_result);
        mTvCancel.setOnClickListener(this);
        mLlDel.setOnClickListener(this);
        DrawableUtils.applyBackground(mClSearch, DrawableUtils.roundedSolid(this, getResources().getColor(R.color.def_p1_n6), 16.0F));
        // Tapping the field only logs an analytics event; focus and keyboard behave as usual.
        mEtTopicInput.setOnClickListener(view -> LogManager.logEvent(this, "add_subj_page", "add_subj_input_click", "-1", "-1"));
        mEtTopicInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Visibility changes only when the text switches between empty and non-empty, so
                // typing further characters does not reset the views on every keystroke.
                if (TextUtils.isEmpty(charSequence) && mLlDel.getVisibility() == View.VISIBLE) {
                    mLlDel.setVisibility(View.GONE);
                    mRvSearchResult.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(charSequence) && mLlDel.getVisibility() == View.GONE) {
                    mLlDel.setVisibility(View.VISIBLE);
                    mRvSearchResult.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit first resets the header to the plain typed text: counts hidden and
                // the default image, until checkTopicSearchResultContent finds an exact match.
                mTvDiscussNum.setVisibility(View.GONE);
                mTvAttentionNum.setVisibility(View.GONE);
                String contentStr = editable.toString();
                if (TextUtils.isEmpty(contentStr)) {
                    mTvTopicName.setText("");
                    SvgaImageCache.getInstance().loadDefaultLogo(context, mIvPhoto, mddTopicImage);
                } else {
                    SvgaImageCache.getInstance().loadDefaultLogo(context, mIvPhoto, mddTopicImage);
                    // Typing "cat" shows "#cat#" in the header row, while the text sent to search
                    // and used on selection stays "cat".
                    mTvTopicName.setText("#" + contentStr + "#");
                }
                // 搜索列表
                getSearchTopicList(0);
            }
        });
        // Any editor action, such as Done or Enter, takes the raw typed text as the chosen topic;
        // returning true consumes the event.
        mEtTopicInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The "-1,1" extra puts source 1 after the comma; recently used topics log 2,
                // recommended topics 3 and search results 4.
                LogManager.logEvent(TopicActivity.this, "add_subj_page", "add_subj_use", "-1,1", "-1");
                setResultData(v.getText().toString());
                return true;
            }
        });
        mRecommendTopicModels = new ArrayList<>();
        mRecommendTopicAdapter = new RecommendTopicAdapter(this, mRecommendTopicModels, false);
        mRecommendTopicAdapter.setRecommendTopicCallBack(this);
        mRvRecommendTopic.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRvRecommendTopic.setAdapter(mRecommendTopicAdapter);
        // Pull-to-refresh reloads page 0 of both recommended and recently used topics, while
        // load-more pages only the recommended list.
        mRvRecommendTopic.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 推荐话题
                getRecommendTopicList(0);

                // 最近使用的话题
                getRecentlyUseTopicList(0);
            }

            @Override
            public void onLoadMore() {
                // 推荐话题
                getRecommendTopicList(mRecommendTopicIndexPage + 1);
            }
        });

    }

    private void initSearchResultListView() {
        if (isInitSearchResultListView) {
            return;
        }
        mSearchResults = new ArrayList<>();
        // The true flag marks this adapter's rows as search results; it comes back as
        // isSearchResult in onRecommendTopic.
        mSearchResultAdapter = new RecommendTopicAdapter(this, mSearchResults, true);
        mSearchResultAdapter.setRecommendTopicCallBack(this);
        // Hidden until the text watcher sees the first non-empty input.
        mRvSearchResult.setVisibility(View.GONE);
        mRvSearchResult.addItemDecoration(new SpacesItemDecoration(11));
        mRvSearchResult.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRvSearchResult.setAdapter(mSearchResultAdapter);
        mRvSearchResult.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getSearchTopicList(0);
            }

            @Override
            public void onLoadMore() {
                getSearchTopicList(mSearchTopicIndexPage + 1);
            }
        });
        addSearchResultHeaderView();
        isInitSearchResultListView = true;
    }

    private void initViewModel() {
        // Each LiveData is observed before its first request so that loading and result states
        // reach the observers; search and deletion start no request here.
        mPostViewModel = ViewModelProviders.of(this).get(PostViewModel.class);

        // 推荐话题列表
        mPostViewModel.getRecommendTopicList().observe(this, recommendTopicListObserver);
        getRecommendTopicList(0);

        // 最近使用的话题列表
        mPostViewModel.getRecentlyUseTopicList().observe(this, recentlyUseTopicListObserver);
        getRecentlyUseTopicList(0);

        // 话题实时搜索列表
        mPostViewModel.getSearchTopicList().observe(this, getSearchTopicListObserver);

        // 删除最近使用的话题
        mPostViewModel.delHistoryTopic().observe(this, delHistoryTopicObserver);
    }

    public Observer recommendTopicListObserver = new Observer<Resource<List<TopicInfoModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<TopicInfoModel>> listResource) {
            // The message is only shown, as a toast, when the status is ERROR.
            String msg = listResource.message;
            Status status = listResource.status;
            // 推荐话题第一页
            if (mRecommendTopicIndexPage == 0) {
                if (status == Status.LOADING) {
                    showLoadingDialog();
                } else {
                    hideLoadingDialog();
                    mRvRecommendTopic.setVisibility(View.VISIBLE);
                }
            }
            if (status == Status.SUCCESS) {
                mRvRecommendTopic.refreshComplete();
                List<TopicInfoModel> bannerList = listResource.data;
                if (bannerList != null) {
                    // If page 0 comes back empty, the list is emptied; on later pages an empty
                    // result leaves the rows unchanged and steps the index back. Example: page 3
                    // returns nothing, so the index becomes 2 and the next load-more requests page
                    // 3 again.
                    if (mRecommendTopicIndexPage == 0) {
                        mRecommendTopicModels.clear();
                        mRecommendTopicModels.addAll(bannerList);
                        mRecommendTopicAdapter.notifyDataSetChanged();
                    } else if (bannerList != null && bannerList.size() > 0) {
                        mRecommendTopicModels.addAll(bannerList);
                        mRecommendTopicAdapter.notifyDataSetChanged();
                    } else {
                        mRecommendTopicIndexPage = mRecommendTopicIndexPage - 1;
                    }
                    // The recommended heading is hidden only when this response is empty and the
                    // adapter has no rows left.
                    if (bannerList.size() <= 0 && mRecommendTopicAdapter.getItemCount() <= 0) {
                        hideRecommendTopicView();
                    } else {
                        showRecommendTopicView();
                    }
                }
            } else if (status == Status.ERROR) {
                mRvRecommendTopic.refreshComplete();
                toastShort(TopicActivity.this, msg);
            } else if (status == Status.TOKEN_EXPIRED) {
                handleTokenExpired();
            }
        }
    };

    /**
     * Records the adapter position passed to onDelTopic.
     */
    private int mCurrentDelPosition = -1;

    public Observer recentlyUseTopicListObserver = new Observer<Resource<List<RecentlyUseTopicModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<RecentlyUseTopicModel>> listResource) {
            String msg = listResource.message;
            Status status = listResource.status;
            if (status == Status.SUCCESS) {
                // This data lives in the recommended list's header, so it also stops that list's
                // refresh indicator.
                mRvRecommendTopic.refreshComplete();
                List<RecentlyUseTopicModel> resultList = listResource.data;
                if (resultList != null && mRecentlyUseTopicIndexPage == 0) {
                    mRecentlyUseTopicModels.clear();
                    mTempRecentlyUseTopicModels.clear();
                    // The first four items are shown and the rest are held back. Example: 7
                    // results puts indices 0–3 on screen, 4–6 in the temp list, and shows ll_more;
                    // exactly 4 results shows all of them and hides ll_more.
                    if (resultList.size() > 4) {
                        for (int i = 4; i < resultList.size(); i++) {
                            RecentlyUseTopicModel model = resultList.get(i);
                            mTempRecentlyUseTopicModels.add(model);
                            mLlMore.setVisibility(View.VISIBLE);
                        }
                        for (int i = 0; i < 4; i++) {
                            mRecentlyUseTopicModels.add(resultList.get(i));
                        }
                    } else {
                        mRecentlyUseTopicModels.addAll(resultList);
                        mLlMore.setVisibility(View.GONE);
                    }
                    mRecentlyUseTopicAdapter.notifyDataSetChanged();
                    // An empty result hides the section marker, title and spacer, so no empty
                    // "recently used" block is left in the header.
                    if (resultList.size() <= 0) {
                        hideRecentlyUseView();
                    } else {
                        showRecentlyUseView();
                    }
                }
            } else if (status == Status.ERROR) {
                mRvRecommendTopic.refreshComplete();
                toastShort(TopicActivity.this, msg);
            } else if (status == Status.TOKEN_EXPIRED) {
                handleTokenExpired();
            }
        }
    };

    public Observer getSearchTopicListObserver = new Observer<Resource<List<TopicInfoModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<TopicInfoModel>> listResource) {
            String msg = listResource.message;
            Status status = listResource.status;

            if (status == Status.SUCCESS) {
                mRvSearchResult.refreshComplete();
                List<TopicInfoModel> bannerList = listResource.data;
                if (bannerList != null) {
                    // Uses the same replace, append or step-back paging rules as
                    // recommendTopicListObserver; search shows no loading dialog.
                    if (mSearchTopicIndexPage == 0) {
                        mSearchResults.clear();
                        mSearchResults.addAll(bannerList);
                        mSearchResultAdapter.notifyDataSetChanged();
                    } else if (bannerList != null && bannerList.size() > 0) {
                        mSearchResults.addAll(bannerList);
                        mSearchResultAdapter.notifyDataSetChanged();
                    } else {
                        mSearchTopicIndexPage = mSearchTopicIndexPage - 1;
                    }

                    // 校验搜索结果中是否已经存在和搜索框一样的条目
                    checkTopicSearchResultContent();
                }
            } else if (status == Status.ERROR) {
                mRvSearchResult.refreshComplete();
                toastShort(TopicActivity.this, msg);
            } else if (status == Status.TOKEN_EXPIRED) {
                handleTokenExpired();
            }
        }
    };

    private void checkTopicSearchResultContent() {
        // Compared without the # marks, using exact and case-sensitive text equality through
        // TextUtils.equals.
        String s = mEtTopicInput.getText().toString();
        int position = -1;
        TopicInfoModel removedTopic = null;
        // The loop does not stop at a hit, so if several names match, the last one is taken and
        // only that one is removed.
        for (int i = 0; i < mSearchResults.size(); i++) {
            TopicInfoModel item = mSearchResults.get(i);
            if (TextUtils.equals(item.getName(), s)) {
                position = i;
                removedTopic = item;
                DebugLog2.printMessage(TAG, "find item :" + i + "--name:" + item.getName());
            }
        }
        if (position != -1) {
            DebugLog2.printMessage(TAG, "result interestTagList size remove before:" + mSearchResults.size());
            // The matching topic is taken out of the list so it does not appear twice, once as a
            // row and once in the header.
            mSearchResults.remove(position);
            mSearchResultAdapter.notifyItemRemoved(position);
            DebugLog2.printMessage(TAG, "result interestTagList size remove after:" + mSearchResults.size());
        }
        if (removedTopic != null) {
            // Turns the header from plain typed text into the existing topic: its image, name and
            // post and follow counts formatted by LiveUtils.formatCountWan. With no match, the
            // header keeps what afterTextChanged set.
            SvgaImageCache.getInstance().loadDefaultLogo(this, mIvPhoto, removedTopic.getHeadImage());
            mTvTopicName.setText("#" + removedTopic.getName() + "#");
            mTvDiscussNum.setText(getString(R.string.discuss) + ":" + LiveUtils.formatCountWan(removedTopic.getPostNum()));
            mTvDiscussNum.setVisibility(View.VISIBLE);
            mTvAttentionNum.setText(getString(R.string.follow) + ":" + LiveUtils.formatCountWan(removedTopic.getFollowNum()));
            mTvAttentionNum.setVisibility(View.VISIBLE);
        }
    }


    public Observer delHistoryTopicObserver = new Observer<Resource>() {
        @Override
        public void onChanged(@Nullable Resource resource) {
            String msg = resource.message;
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                // The list is only changed after the server confirms the deletion;
                // mRecentlyUseTopicModel holds only the most recently requested item.
                if (mRecentlyUseTopicModel != null) {
                    mRecentlyUseTopicModels.remove(mRecentlyUseTopicModel);
                    mRecentlyUseTopicAdapter.notifyDataSetChanged();
                    // The first hidden topic is moved up to refill the freed slot. Example: 4
                    // shown and 2 hidden; after one deletion, 3 remain, one is promoted to make 4
                    // again, and 1 stays hidden with ll_more still visible.
                    if (mTempRecentlyUseTopicModels.size() > 0) {
                        RecentlyUseTopicModel model = mTempRecentlyUseTopicModels.remove(0);
                        mRecentlyUseTopicModels.add(model);
                        mRecentlyUseTopicAdapter.notifyItemInserted(mRecentlyUseTopicModels.size() - 1);

                        if (mTempRecentlyUseTopicModels.size() <= 0) {
                            mLlMore.setVisibility(View.GONE);
                        }
                    }
                    // The section is hidden once the visible list is empty, which can only happen
                    // when no hidden topics are left.
                    if (mRecentlyUseTopicModels.size() <= 0) {
                        hideRecentlyUseView();
                    } else {
                        showRecentlyUseView();
                    }
                }
            } else if (status == Status.ERROR) {
                toastShort(TopicActivity.this, msg);
            } else if (status == Status.TOKEN_EXPIRED) {
                handleTokenExpired();
            }
        }
    };

    private void getSearchTopicList(int page) {
        String content = mEtTopicInput.getText().toString();
        // Empty input returns without a request and without touching mSearchTopicIndexPage, so
        // clearing the field never fetches all topics.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        mSearchTopicIndexPage = page;
        // Offset is page times page size: page 0 fetches from 0, page 1 from 10, each with limit
        // 10.
        mPostViewModel.getSearchTopicList(new SearchTopicListParam(mSearchTopicIndexPage * mPageSize, mPageSize, content));
    }

    private void getRecentlyUseTopicList(int page) {
        mRecentlyUseTopicIndexPage = page;
        mPostViewModel.getRecentlyUseTopicList(new GetListEmptyParam(mRecentlyUseTopicIndexPage * mPageSize, mPageSize));
    }

    private void getRecommendTopicList(int page) {
        mRecommendTopicIndexPage = page;
        mPostViewModel.getRecommendTopicList(new GetListEmptyParam(mRecommendTopicIndexPage * mPageSize, mPageSize));
    }

    private void setResultData(String tip) {
        // The keyboard is hidden before finishing so it does not stay open over the screen below.
        KeyboardUtil.hideKeyboard(this);
        LabelCountInfo labelCountInfo = new LabelCountInfo();
        labelCountInfo.setCount(1);
        // The label is set only for non-empty text; pressing Done on an empty field still posts
        // count 1 with no label.
        if (!TextUtils.isEmpty(tip)) {
            labelCountInfo.setLabel(tip);
        }
        EventBus.getDefault().post(labelCountInfo);
        finish();
    }

    @Override
    public void onBackPressed() {
        LabelCountInfo labelCountInfo = new LabelCountInfo();
        // Posted before super.onBackPressed so the cancel event goes out before the activity
        // closes, matching the tv_cancel branch.
        labelCountInfo.setCount(2);
        EventBus.getDefault().post(labelCountInfo);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                LogManager.logEvent(this, "add_subj_page", "add_subj_cancel_click", "-1", "-1");
                LabelCountInfo labelCountInfo = new LabelCountInfo();
                labelCountInfo.setCount(2);
                EventBus.getDefault().post(labelCountInfo);
                finish();
                break;
            case R.id.ll_del:
                LogManager.logEvent(this, "add_subj_page", "add_subj_input_clear", "-1", "-1");
                // Clearing the text triggers the watcher, which hides the list only if ll_del was
                // visible; the explicit hide covers the case where it was not.
                mEtTopicInput.setText("");
                mRvSearchResult.setVisibility(View.GONE);
                break;
            case R.id.ll_more:
                LogManager.logEvent(this, "add_subj_page", "add_subj_recent_more", "-1", "-1");
                if (mTempRecentlyUseTopicModels.size() > 0) {
                    mRecentlyUseTopicModels.addAll(mTempRecentlyUseTopicModels);
                    // The start index is the new size minus the number of hidden items, read
                    // before the temp list is cleared. Example: 4 shown and 3 hidden gives an
                    // insert of 3 rows at position 4.
                    mRecentlyUseTopicAdapter.notifyItemRangeInserted(mRecentlyUseTopicModels.size() - mTempRecentlyUseTopicModels.size(), mTempRecentlyUseTopicModels.size());
                    mTempRecentlyUseTopicModels.clear();
                    mLlMore.setVisibility(View.GONE);
                }
                break;
            case R.id.cl_root:
                // The header row selects the typed text, which equals a matched topic's name
                // whenever one was promoted.
                setResultData(mEtTopicInput.getText().toString());
                break;
        }
    }

    /**
     * The item whose deletion is in flight; read by delHistoryTopicObserver when the result
     * arrives and never cleared afterwards.
     */
    private RecentlyUseTopicModel mRecentlyUseTopicModel;

    @Override
    public void onDelTopic(int position, RecentlyUseTopicModel recentlyUseTopicModel) {
        LogManager.logEvent(this, "add_subj_page", "del_subj", recentlyUseTopicModel.getUuid() + ",2", "-1");
        mCurrentDelPosition = position;
        mRecentlyUseTopicModel = recentlyUseTopicModel;
        // The delete request uses the history entry's id, getTopicHistoryUuid, while the log line
        // uses the topic's getUuid.
        mPostViewModel.delHistoryTopic(new DelHistoryTopicParam(recentlyUseTopicModel.getTopicHistoryUuid()));
    }

    @Override
    public void onRecommendTopic(TopicInfoModel recommendTopicModel, boolean isSearchResult) {
        // 带有关键字的搜索结果列表 4，不带关键字的推荐话题列表 3
        int type;
        if (isSearchResult) {
            type = 4;
        } else {
            type = 3;
        }
        // The extra is "uuid,type", so the same add_subj_use event tells a recommended pick from a
        // search pick.
        LogManager.logEvent(this, "add_subj_page", "add_subj_use", recommendTopicModel.getUuid() + "," + type, "-1");
        setResultData(recommendTopicModel.getName());
    }

    @Override
    public void onRecentlyUseTopic(RecentlyUseTopicModel recentlyUseTopicModel) {
        LogManager.logEvent(this, "add_subj_page", "add_subj_use", recentlyUseTopicModel.getUuid() + ",2", "-1");
        // Selection passes only the topic's name onward; the uuid appears only in the log extra.
        setResultData(recentlyUseTopicModel.getName());
    }

    private void hideRecommendTopicView() {
        // The recommended section has a marker and a title to toggle; the recently used section
        // also has a spacer.
        mViewRecommendTopic.setVisibility(View.GONE);
        mTvRecommendTopic.setVisibility(View.GONE);
    }

    private void showRecommendTopicView() {
        mViewRecommendTopic.setVisibility(View.VISIBLE);
        mTvRecommendTopic.setVisibility(View.VISIBLE);
    }

    private void hideRecentlyUseView() {
        // The spacer is hidden with the section so no gap is left above the recommended topics.
        mViewRecentlyUse.setVisibility(View.GONE);
        mTvRecentlyUse.setVisibility(View.GONE);
        mViewSpace.setVisibility(View.GONE);
    }

    private void showRecentlyUseView() {
        mViewRecentlyUse.setVisibility(View.VISIBLE);
        mTvRecentlyUse.setVisibility(View.VISIBLE);
        mViewSpace.setVisibility(View.VISIBLE);
    }


}

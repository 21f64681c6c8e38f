/*
 * A screen for picking one member to mention: it shows an indexed list of followed members and,
 * while text is typed, a separate paged panel of search results. Typed text is written into
 * inputKeyFlow, debounced and handed to SearchFlowCollector. SearchFlowCollector resets indexPage
 * and calls getCategorySearchResult, and the search observer then either replaces or extends
 * searchResultModels depending on indexPage. Pulling up at the end of the results requests the
 * next page with the stored currentKeyWord. Picking an entry in either list returns its nickname
 * and uuid as a MemberInfoModel under "at_someone" with result code 258, then finishes.
 */
package com.veldato.maiduidui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.SearchUserToAtAdapter
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.common.view.indexablerv.IndexableAdapter
import com.veldato.maiduidui.common.view.indexablerv.IndexableLayout
import com.veldato.maiduidui.http.model.TempSearchResultModel
import com.veldato.maiduidui.http.params.ShareMemberListParam
import com.veldato.maiduidui.libs.repository.model.FansListModel
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel
import com.veldato.maiduidui.libs.repository.model.SearchResultModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.libs.repository.remote.param.SearchParam
import com.veldato.maiduidui.model.SearchCategoryBeanFactory
import com.veldato.maiduidui.model.bean.FriendBean
import com.veldato.maiduidui.view.StateLayout
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView
import com.veldato.maiduidui.viewmodel.SearchViewModel
import com.veldato.maiduidui.viewmodel.SelectToShareViewModel
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import app.network.Resource
import playback.NetworkUtils
import app.ui2.IndexableFriendAdapter
import app.ui2.SingleItemEmptyStateView
import app.util5.DrawableUtils
import app.util5.KeyboardUtil
import app.util5.LegacySpUtil

/**
 * Opt-in is required because initSearch uses debounce, which is a preview API of
 * kotlinx.coroutines.
 */
@FlowPreview
class SelectFriendToAtActivity : BaseActivity() {
    private val noDataLayout: StateLayout by lazy { findViewById(R.id.no_data_view) }
    private val indexableLayout: IndexableLayout by lazy { findViewById(R.id.indexable_layout) }
    private val selectedRecyclerView: RecyclerView by lazy { findViewById(R.id.selected_recyclerview) }
    private var selectToShareViewModel: SelectToShareViewModel? = null

    private val memberModelList = mutableListOf<FriendBean>()
    private var adapter: IndexableFriendAdapter? = null

    private val atEtSearch: EditText by lazy { findViewById(R.id.at_et_search) }
    private val llSearchResult: LinearLayout by lazy { findViewById(R.id.ll_search_result) }
    private val pullToRefreshRecyclerView: PullToRefreshRecyclerView by lazy { findViewById(R.id.search_recyclerview) }
    private val searchResultRecyclerView: RecyclerView by lazy { pullToRefreshRecyclerView.refreshableView }
    private val llSearchUserNoData: LinearLayout by lazy { findViewById(R.id.ll_search_user_no_data) }
    private var searchViewModel: SearchViewModel? = null

    private var searchUserToAtAdapter: SearchUserToAtAdapter? = null
    private val searchResultModels: MutableList<TempSearchResultModel> = ArrayList()

    /**
     * Holds the latest typed text. Being a StateFlow, it drops a value equal to the current one,
     * so setting the same text twice does not start a second search.
     */
    private val inputKeyFlow = MutableStateFlow("")

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_friend_to_at)

        // initView creates the adapters and views that the observers update. initData starts the
        // friend list request only after its observer has been attached here.
        initViewModel()
        initView()
        initData()
        initSearch()
    }

    private fun initViewModel() {
        selectToShareViewModel = ViewModelProviders.of(this).get(SelectToShareViewModel::class.java).also {
            it.followMemberListResult().observe(this, followMemberListObserver)
        }

        searchViewModel = ViewModelProviders.of(this).get(SearchViewModel::class.java).also {
            it.categorySearchResult.observe(this, getCategorySearchResultObserver)
        }
    }

    private fun initView() {
        noDataLayout.setAdapter(SingleItemEmptyStateView())
        // Pushes the search container down by statusBarHeight, but only when the layout params
        // carry margins.
        val lp = findViewById<LinearLayout>(R.id.llSearchContainer).layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.topMargin += statusBarHeight
        }
        DrawableUtils.applyBackground(
            findViewById(R.id.flag_view), DrawableUtils.strokedRoundedColored(
                context, ContextCompat.getColor(this, R.color.theme_color),
                ContextCompat.getColor(this, R.color.theme_color), 0f, 8f
            )
        )

        val tvCancel = findViewById<TextView>(R.id.at_tv_cancel)
        // The cursor stays hidden until the field is clicked; onClick then turns it on and
        // requests focus.
        atEtSearch.isCursorVisible = false
        atEtSearch.clearFocus()
        searchUserToAtAdapter = SearchUserToAtAdapter(this, searchResultModels)
        searchResultRecyclerView.layoutManager = LinearLayoutManager(this)
        searchResultRecyclerView.adapter = searchUserToAtAdapter
        searchResultRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any vertical scroll of the results, in either direction, hides the soft
                // keyboard.
                if (dy > 0 || dy < 0) KeyboardUtil.hideKeyboard(this@SelectFriendToAtActivity)
            }
        })
        searchUserToAtAdapter?.setOnItemClickListener { model -> onItemClicks(model) }
        pullToRefreshRecyclerView.setOnRefreshListener(object : PullToRefreshBase.OnRefreshListener<RecyclerView> {
            override fun onPullDownToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
            }

            // Only load-more is handled; pull-down is left empty. Without a network, the spinner
            // is stopped and no request is made.
            override fun onPullUpToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
                if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
                    pullToRefreshRecyclerView.onRefreshComplete()
                    return
                }
                // Paging is capped at index 10. With PAGE_SIZE 50, the last request starts at row
                // 500; when indexPage is 10, the check 11 > 10 just ends the refresh.
                if (indexPage + 1 > 10) pullToRefreshRecyclerView.onRefreshComplete() else getCategorySearchResult(
                    indexPage + 1,
                    currentKeyWord
                )
            }
        })
        tvCancel.setOnClickListener(this)
        atEtSearch.setOnClickListener(this)

        selectedRecyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        selectedRecyclerView.itemAnimator = DefaultItemAnimator().apply {
            addDuration = 100
            removeDuration = 100
        }
        indexableLayout.setLayoutManager(LinearLayoutManager(this))
        indexableLayout.setShowOverlay(true)
        adapter = IndexableFriendAdapter(this).apply {
            setDatas(memberModelList)
            setOnItemContentClickListener(onItemContentClickListener)
        }
        indexableLayout.setAdapter(adapter)
    }

    /**
     * The page of the most recent search request. It is set before the response arrives, so the
     * observer uses it to choose between replacing and appending results.
     */
    internal var indexPage: Int = 0
    /**
     * Records the page and keyword so load-more can repeat the query, then asks SearchViewModel
     * for the page. startRow is pageIndex * PAGE_SIZE, so page 2 starts at row 100 and asks for 50
     * rows.
     */
    internal fun getCategorySearchResult(pageIndex: Int, keyWord: String) {
        indexPage = pageIndex
        currentKeyWord = keyWord

        val searchParam = SearchParam()
        searchParam.setKeyWord(keyWord)
        searchParam.setType(8)
        searchParam.setRows(PAGE_SIZE)
        searchParam.setStartRow(indexPage * PAGE_SIZE)

        searchViewModel?.getCategorySearchParam(searchParam)
    }

    private fun initData() {
        val memberListParam = ShareMemberListParam()
        // The friend list is requested for the member uuid stored under "UUID" in LegacySpUtil;
        // the result arrives through followMemberListObserver.
        memberListParam.setMemberUuid(LegacySpUtil.getString("UUID"))
        selectToShareViewModel?.followMemberList(memberListParam)
    }

    private fun initSearch() {
        atEtSearch?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Blank or whitespace-only text closes the search panel instead of searching.
                // Otherwise the panel is shown at once and the text is queued for the debounced
                // search.
                if (s.toString().trim { it <= ' ' }.isEmpty()) {
                    onCancelClick()
                } else {
                    llSearchResult.visibility = View.VISIBLE
                    startSearch(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })

        // 输入停止 500ms 后再发起搜索
        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it stops when the activity is destroyed; each
            // debounced value goes to SearchFlowCollector.
            inputKeyFlow.debounce(500).collect(SearchFlowCollector(this@SelectFriendToAtActivity))
        }
    }

    private fun startSearch(keyWord: String) {
        inputKeyFlow.value = keyWord
    }

    /**
     * 拉取好友列表
     */
    private val followMemberListObserver = Observer { n: Resource<List<MemberInfoModel>> ->
        val msg = n.message
        val status = n.status
        // Only SUCCESS and ERROR change the screen; other statuses are ignored.
        when (status) {
            Status.SUCCESS -> {
                val data = n.data
                // Null or empty data and errors both set state 4. A non-empty result replaces
                // memberModelList wholesale after conversion by FriendBean.parse.
                if (data.isNullOrEmpty()) {
                    noDataLayout.setState(4)
                } else {
                    noDataLayout.setState(0)
                    memberModelList.clear()
                    memberModelList.addAll(FriendBean.parse(data))
                    adapter?.notifyDataSetChanged()
                }
            }
            Status.ERROR -> {
                noDataLayout.setState(4)
                toastShort(this, msg)
            }
            else -> {
            }
        }
    }

    /**
     * Applies search results. For page 0 it rebuilds searchResultModels from scratch; for later
     * pages it merges the new page into the existing models through SearchCategoryBeanFactory. In
     * both SUCCESS and ERROR cases it ends the pull-to-refresh spinner.
     */
    @SuppressLint("NotifyDataSetChanged")
    var getCategorySearchResultObserver =
        Observer<api.Resource<SearchResultModel>> { resource: api.Resource<SearchResultModel>? ->
            if (resource == null || resource.status == null) return@Observer

            when (resource.status) {
                Status.SUCCESS -> {
                    val searchResultModel = resource.data
                    if (searchResultModel != null) {
                        // indexPage is 0 for a fresh keyword, since SearchFlowCollector resets it.
                        // Old results are dropped, the list jumps to the top and load-more is
                        // re-enabled before the new page is checked.
                        if (indexPage == 0) {
                            searchResultModels.clear()
                            with(searchResultRecyclerView) { this?.scrollToPosition(0) }
                            resetRefreshMode()

                            // An empty memberList shows the no-match view. The mode set here is
                            // then overwritten by the isShowLoadMore call below, which decides the
                            // final load-more mode.
                            if (searchResultModel.memberList.isEmpty()) {
                                setSearchUserNoDataView(true)
                                setListViewCanLoadMore(false)

                            } else {
                                setSearchUserNoDataView(false)
                            }

                            val searchResultModelGroup: List<TempSearchResultModel> =
                                SearchCategoryBeanFactory.createBeans(searchResultModel)
                            searchResultModels.addAll(searchResultModelGroup)
                            setListViewCanLoadMore(SearchCategoryBeanFactory.isShowLoadMore)
                        } else {
                            // Later pages are folded into the existing list by type. An empty
                            // memberList means there are no more pages, so pulling up is disabled.
                            SearchCategoryBeanFactory.updateNextPageDataByType(
                                searchResultModels,
                                searchResultModel
                            )
                            searchUserToAtAdapter?.notifyDataSetChanged()
                            if (searchResultModel.memberList.isNullOrEmpty()
                            ) {
                                setListViewCanLoadMore(false)
                            }
                        }
                        searchUserToAtAdapter?.notifyDataSetChanged()
                    }

                    // Runs even when data is null, ending the refresh indicator for every
                    // successful response.
                    pullToRefreshRecyclerView.onRefreshComplete()
                }
                Status.ERROR -> pullToRefreshRecyclerView.onRefreshComplete()
                else -> {
                }
            }
        }

    /**
     * 设置列表加载模式
     */
    private fun setListViewCanLoadMore(isCurrentNextPageDataSuccess: Boolean) {
        // false disables pulling entirely. true allows pulling only from the list end, which
        // triggers onPullUpToRefresh.
        if (!isCurrentNextPageDataSuccess) {
            pullToRefreshRecyclerView.mode = PullToRefreshBase.Mode.DISABLED
        } else {
            pullToRefreshRecyclerView.mode = PullToRefreshBase.Mode.PULL_FROM_END
        }
    }

    private fun resetRefreshMode() {
        pullToRefreshRecyclerView.mode = PullToRefreshBase.Mode.PULL_FROM_END
    }

    private fun setSearchUserNoDataView(show: Boolean) {
        llSearchUserNoData.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Back first closes an open search panel; only when none is open does it leave the screen.
     */
    override fun onBackPressed() {
        if (onCancelClick()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Cancel behaves like back: it closes the search panel if one is open, otherwise it finishes.
     * The analytics tracking call runs on both paths, including the early return.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        super.onClick(v)
        val id = v.id
        if (id == R.id.at_tv_cancel) {
            if (onCancelClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            finish()
        } else if (id == R.id.at_et_search) {
            atEtSearch?.isCursorVisible = true
            atEtSearch?.requestFocus()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Returns true when it closed the search panel and false when nothing was open. Visibility is
     * set to GONE before setText(""), because clearing the text fires afterTextChanged, which
     * calls this method again; that nested call sees the panel hidden and returns false at once.
     */
    private fun onCancelClick(): Boolean {
        if (llSearchResult != null && llSearchResult.visibility == View.VISIBLE) {
            llSearchResult?.visibility = View.GONE
            atEtSearch?.setText("")
            currentKeyWord = ""
            inputKeyFlow.value = ""
            searchResultModels.clear()
            searchUserToAtAdapter?.notifyDataSetChanged()
            setSearchUserNoDataView(false)
            return true
        }
        return false
    }

    private val onItemContentClickListener =
        IndexableAdapter.ItemContentClickListener<FriendBean> { _, _, _, bean -> onItemClicks(bean) }

    /**
     * Entry point from the indexed friend list; a null bean is ignored.
     */
    private fun onItemClicks(bean: FriendBean?) {
        if (bean == null) return
        onItemClicks(bean.nickName, bean.uuid)
    }

    /**
     * Entry point from the search result adapter; a null model is ignored.
     */
    private fun onItemClicks(model: FansListModel?) {
        if (model == null) {
            return
        }
        onItemClicks(model.nickName, model.uuid)
    }

    /**
     * A missing nickname or uuid is sent as an empty string. The chosen member travels in the
     * result intent under "at_someone" together with resultCode.
     */
    private fun onItemClicks(nickName: String?, uuid: String?) {
        val model = MemberInfoModel()
        model.setUuid(uuid ?: "")
        model.setNickName(nickName ?: "")
        val intent = Intent()
        intent.putExtra("at_someone", model)
        setResult(resultCode, intent)
        finish()
    }

    private var currentKeyWord: String = " "

    /**
     * The result code sent through setResult by every selection.
     */
    private val resultCode = 258

    companion object {
        /**
         * Rows per search page, and also the multiplier for startRow.
         */
        const val PAGE_SIZE = 50

        /**
         * Launches the screen for a result, so the picked member comes back to the caller's
         * onActivityResult with the given requestCode.
         */
        fun start(context: Activity, requestCode: Int) {
            val intent = Intent(context, SelectFriendToAtActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }
    }
}

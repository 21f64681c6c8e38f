/*
 * Shows one module's rights items as a paged grid with three columns, where the module id and the
 * title come from the launching Intent. A first load, a pull refresh, a retry, a login event and
 * load more all ask the view model for a page given by a start row and a page size of 20. The
 * observer merges each page into dataList, moves startRow forward and switches between the list
 * and the state layout. Scrolling and newly added data report which cards are visible. Card button
 * taps open login or go to ReceiveRightsUiCase, which must be built in onCreate before any tap can
 * arrive.
 */
package com.veldato.maiduidui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.libs.repository.model.RightsModuleItemModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.libs.repository.remote.param.GetVipRightsListParam
import app.shape.dpToPx
import com.veldato.maiduidui.uicase.ReceiveRightsUiCase
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.GridSpacingItemDecoration
import com.veldato.maiduidui.view.RewardCardView
import com.veldato.maiduidui.view.StateLayout
import com.veldato.maiduidui.viewmodel.VipRightsViewModel
import api.Resource
import event.LoginSuccessEvent
import app.login.LoginRouter
import app.analytics.RightsBannerReporter
import app.util5.DisplayUtils
import app.util5.ScreenUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 会员权益二级页面
 */
class VipRightsListActivity : BaseActivity() {

    /**
     * Read once, on first access. A missing extra becomes an empty string: page requests still
     * send it, but the claim path stops on isBlank and shows a toast.
     */
    val  moduleUuid: String by lazy {
        intent.getStringExtra(KEY_MODULE_UUID) ?: ""
    }
    /**
     * Handed to Adapter in onCreate. The observer clears this list or appends to it and then
     * notifies the adapter, and saveItemShowLog indexes into it by adapter position.
     */
    private val dataList = mutableListOf<RightsModuleItemModel>()
    private var adapter: Adapter? = null
    /**
     * Kept so saveItemShowLog can ask for the visible range. It stays null until onCreate, and
     * saveItemShowLog returns early while it is null.
     */
    private var layoutManager: GridLayoutManager? = null


    /**
 * 刷新状态组件
 */
    private val vStateLayout by lazy {
        findViewById<StateLayout>(R.id.vStateLayout)
    }

    /**
     * 刷新组件
     */
    private val vRefreshLayout by lazy {
        findViewById<SmartRefreshLayout>(R.id.vRefreshLayout)
    }

    /**
     * 列表
     */
    private val vRecyclerView by lazy {
        findViewById<RecyclerView>(R.id.vRecyclerView)
    }

    /**
     * 数据
     */
    private val viewmodel: VipRightsViewModel by viewModels()

    /**
     * The same 12dp gap is given to GridSpacingItemDecoration and subtracted in
     * calculateItemWidth, so the three fixed-width cards fit the row.
     */
    val columnHorizontalDivideWidth by lazy {
        DisplayUtils.dpToPx(this, 12F)
    }

    companion object {
        const val COLUMN_COUNT = 3
        const val PAGE_SIZE = 20
        private const val KEY_MODULE_UUID = "moduleUuid"
        private const val KEY_TITLE = "title"
        /**
         * Puts both extras on the Intent. An empty title falls back to a default in onCreate.
         */
        fun start(context: Context, title: String, moduleUuid: String) {
            context.startActivity(Intent(context, VipRightsListActivity::class.java)
                .putExtra(KEY_MODULE_UUID, moduleUuid)
                .putExtra(KEY_TITLE, title))

        }
    }

    private var activityLog: RightsBannerReporter? = null
    private var receiveRightsUiCase: ReceiveRightsUiCase? = null

    /**
     * 下一页请求的起始行
     */
    private var startRow = 0

    /**
     * Every position uses one layout. convert fixes the item width and tags the card with its
     * model and its 1-based position, which the click listener reads back from the sender view.
     */
    inner class Adapter(data: List<RightsModuleItemModel>) : BaseAdapter<RightsModuleItemModel>(data) {

        /**
         * -1 means the layout's own width is kept.
         */
        var itemWidth: Int = -1
        var cardClickListener : RewardCardView.RewardClickListener? = null

        override fun getLayoutRes(position: Int): Int {
            return R.layout.adapter_item_vip_rights
        }

        override fun convert(helper: BaseHolder, model: RightsModuleItemModel?) {
            if (model == null) return
            helper.itemView.layoutParams?.apply {
                if (itemWidth != -1) {
                    width = itemWidth
                }
            }
            (helper.getView(R.id.vRewardCard) as RewardCardView?)?.apply {
                bindSimple(model, cardClickListener)
                setTag(R.id.tag_data, model)
                // The position is 1-based, matching the index + 1 used in the exposure reports.
                setTag(R.id.tag_data_2, helper.absoluteAdapterPosition + 1)
            }
        }
    }

    /**
     * Width per column is the display width minus the RecyclerView's start and end margins minus
     * four gaps, divided by three. For example, at 1080px wide with no margins and a 36px gap:
     * (1080 − 144) / 3 = 312px.
     */
    private fun calculateItemWidth(): Int {
        val padding = ScreenUtil.getDisplayWidth(this) -
            ((vRecyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.run { marginStart + marginEnd } ?: 0) -
            4 * columnHorizontalDivideWidth
        return padding / COLUMN_COUNT
    }

    /**
     * The display width changes with orientation, so the width is recomputed and every item is
     * rebound to apply it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adapter?.apply {
            itemWidth = calculateItemWidth()
            notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_rights_list)
        initCommonTopBarView()
        // Falls back to a fixed title when the extra is missing or empty.
        setTopBarTitle(intent.getStringExtra(KEY_TITLE).orEmpty().ifEmpty { "示例应用" })
        vRefreshLayout.apply {
            // Both gestures stay off until the first successful response turns them on in the
            // observer.
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadMoreData()
                }
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshData()
                }
            })
        }

        // Retry shows the dialog, asks for row 0 again and shows the list area before the answer
        // arrives. A failure then hides the list again.
        vStateLayout.callBack = object : StateLayout.StateCallback() {
            override fun onRetry() {
                //重试后展示Loading框
                showLoadingDialog()
                refreshData()
                vStateLayout.setVisibility(View.GONE)
                vRefreshLayout.visibility = View.VISIBLE
            }
        }

        layoutManager = GridLayoutManager(this, COLUMN_COUNT)
        vRecyclerView.layoutManager = layoutManager
        adapter = Adapter(dataList).apply {
            itemWidth = calculateItemWidth()
            cardClickListener = object : RewardCardView.RewardClickListener {
                override fun onButtonClick(sender: View, btnText: String) {
                    // Without the model tag the tap is ignored. A missing position tag becomes -1.
                    val rightsModel = sender.getTag(R.id.tag_data) as? RightsModuleItemModel ?: return
                    val pos = sender.getTag(R.id.tag_data_2) as? Int ?: -1
                    // 列表页：点击「登录领取」未登录 → 拉起登录；已登录不处理
                    if (btnText == "登录领取") {
                        if (UserSession.isLoggedIn().not()) {
                            LoginRouter.showDefaultLoginDialog(sender.context)
                        }
                        return
                    }
                    // 列表页：「立即领取」待领取
                    if (btnText == "立即领取") {
                        if (UserSession.isLoggedIn().not()) {
                            LoginRouter.showDefaultLoginDialog(sender.context)
                            return
                        }
                        // Blocked here because a claim needs the module id.
                        if (moduleUuid.isBlank()) {
                            toastShort("参数异常")
                            return
                        }
                        // The card's position goes along so the UI case's report callbacks can log
                        // it.
                        receiveRightsUiCase?.requestReceiveRights(moduleUuid, -1, rightsModel, pos)
                    }
                }
            }
        }
        vRecyclerView.adapter = adapter
        vRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                COLUMN_COUNT,
                columnHorizontalDivideWidth,
                8.dpToPx().toInt(),
                8.dpToPx().toInt(),
                0,
                true
            )
        )

        // 监听滚动，保存当前可见的卡片Item日志
        vRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                saveItemShowLog()
            }
        })

        // Registered before the first refreshData, so the first result reaches it. As a
        // lifecycle-bound observer it gets results only while the activity is active.
        viewmodel.getVipRightsListResult().observe(this, getVipRightsListResult)

        activityLog = RightsBannerReporter(this).apply {
            setTabId5("rights_list_page")
        }

        // The lambdas let the UI case drive this screen's loading dialog, the token-expiry
        // handling and the analytics reports. Each one ignores its second argument.
        receiveRightsUiCase = ReceiveRightsUiCase(
            this,
            this,
            viewmodel,
            { showLoadingDialog() },
            { hideLoadingDialog() },
            { handleTokenExpired() },
            { uuid, _, rm, pos, code ->
                activityLog?.reportBannerClick(uuid, rm, pos, code)
            },
            { uuid, _, pos ->
                activityLog?.reportVipBuyShow(uuid, pos)
            },
            { uuid, _, pos ->
                activityLog?.reportVipBuyClick(uuid, pos)
            },
        )
        // 加载中
        vStateLayout.setState(1)
        // First page, requested from row 0.
        refreshData()

        // Posted so the top bar views have been measured; before layout their measured widths are
        // 0.
        postUiTask {
            val titleLayout = findViewById<LinearLayout>(R.id.ll_title_layout)
            // 左右留出相同宽度，使标题居中
            val left = getBackView()?.measuredWidth ?: 0
            val right = (findViewById<ImageView>(R.id.topbar_select)?.measuredWidth ?: 0) +
                (getRightTextView()?.measuredWidth ?: 0) + (getRightImageView()?.measuredWidth ?: 0)
            // The larger side is used on both sides. For example, left 48 and right 96 gives 96px
            // of padding each side, which centres the title.
            val totalOffset = left.coerceAtLeast(right)
            titleLayout.setPadding(totalOffset, 0, totalOffset, 0)
            val params = titleLayout.layoutParams
            if (params != null) {
                params.width = LinearLayout.LayoutParams.MATCH_PARENT
                titleLayout.layoutParams = params
            }
        }
    }

    /**
     * Held as one instance, so the same runnable is posted each time new data arrives.
     */
    private val saveItemShowLogRunnable = Runnable { saveItemShowLog() }

    /**
     * Reports every item from the first to the last visible position with its 1-based index. It
     * runs on every scroll callback and again after data is added.
     */
    private fun saveItemShowLog() {
        val lm = layoutManager ?: return
        val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
        // Positions are -1 when no item is laid out, so nothing is reported.
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) return
        if (dataList.isEmpty()) return
        (firstVisibleItemPosition..lastVisibleItemPosition).forEach { index ->
            dataList.getOrNull(index)?.let { item ->
                activityLog?.reportBannerShow(moduleUuid, index + 1, item)
            }
        }
    }

    /**
     * Always asks for row 0. The observer treats a row-0 answer as a full replacement of the list.
     */
    fun refreshData(){
        val param =
            GetVipRightsListParam(moduleUuid, 0, PAGE_SIZE)
        viewmodel.fetchVipRightsList(param)
    }

    /**
     * startRow has been moved forward by the number of rows received. After two full pages it is
     * 40, so the next request starts at row 40.
     */
    fun loadMoreData(){
        val param =
            GetVipRightsListParam(moduleUuid, startRow, PAGE_SIZE)
        viewmodel.fetchVipRightsList(param)
    }

    override fun isSupportedSkin(): Boolean {
        return true
    }

    /**
     * Every status except LOADING closes the dialog and ends both refresh animations, so a spinner
     * never stays stuck after any result.
     */
    private val getVipRightsListResult = Observer<Resource<List<RightsModuleItemModel>>> {
        val status = it.status
        if (status != Status.LOADING) {
            hideLoadingDialog()
            vRefreshLayout.finishRefresh()
            vRefreshLayout.finishLoadMore()
        }
        when (status) {
            Status.SUCCESS -> {
                // The request's parameters tell which page this answer belongs to. startRow is
                // only a fallback when they are absent.
                val param = it.param as? GetVipRightsListParam
                if (it.data.isNullOrEmpty()) {
                    vRefreshLayout.setEnableRefresh(true)
                    vRefreshLayout.setEnableLoadMore(false)
                    // This checks the request's start row. The empty state is shown when the first
                    // page is empty. An empty later page just turns off load more and keeps the
                    // current list.
                    if ((param?.startRow ?: startRow) == 0) {
                        startRow = 0
                        dataList.clear()
                        adapter?.notifyDataSetChanged()
                        // 空数据
                        vStateLayout.setState(4)
                        vStateLayout.setVisibility(View.VISIBLE)
                        vRefreshLayout.setVisibility(View.GONE)
                    }
                } else {
                    vRefreshLayout.setEnableRefresh(true)
                    vRefreshLayout.setEnableLoadMore(true)
                    // 正常展示
                    vStateLayout.setState(0)
                    vRefreshLayout.setVisibility(View.VISIBLE)
                    val data = it.data.orEmpty()
                    // A missing param is treated as a later page and appended.
                    if (param?.startRow == 0) {
                        // A first page resets the next start row to its size, for example 20 rows
                        // gives 20. It also clears the record of cards already shown.
                        startRow = data.size
                        dataList.clear()
                        activityLog?.clearShownKeys()
                    } else {
                        // Later pages add their size, for example 20 + 20 = 40.
                        startRow += data.size
                    }
                    dataList.addAll(data)
                    adapter?.notifyDataSetChanged()
                    // 新数据入列后再次补一遍曝光
                    postUiTask(saveItemShowLogRunnable)
                }
            }
            // Token expiry and errors both show the failure state and hide the list, whichever
            // page was asked for.
            Status.TOKEN_EXPIRED, Status.ERROR -> {
                // 加载失败
                vStateLayout.setState(3)
                vStateLayout.setVisibility(View.VISIBLE)
                vRefreshLayout.setVisibility(View.GONE)
            }
            else -> { }
        }
    }

    /**
     * 登录成功后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveLoginEvent(event: LoginSuccessEvent) {
        // A login changes what the cards show, so the first page is fetched again.
        refreshData()
    }
}

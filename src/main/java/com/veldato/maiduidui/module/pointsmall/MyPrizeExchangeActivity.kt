/*
 * Shows a paged, pull-to-refresh list of exchange records fetched through PointsMallViewModel.
 * Each loadData call sets a GetCommodityFlowListParam on the view model, and the resulting
 * Resource arrives in commodityFlowObserver. The observer resets or extends dataList, picks the
 * pull mode and refreshes the adapter. dataList is shared with MyPrizeExchangeAdapter, so it is
 * changed in place and then followed by notifyDataSetChanged. initViews must run after
 * setContentView, because it looks up views and registers the observer before the first load.
 */
package com.veldato.maiduidui.module.pointsmall

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldato.maiduidui.log.LogManager
import app.network.Resource
import app.util5.DisplayUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.HelpChatWebActivity
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.http.model.ExchangeRecord
import com.veldato.maiduidui.http.params.GetCommodityFlowListParam
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.view.ErrorDataView
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView
import com.veldato.maiduidui.viewmodel.PointsMallViewModel

class MyPrizeExchangeActivity : BaseActivity() {
    private val viewModel: PointsMallViewModel by viewModels()
    private lateinit var errorView: ErrorDataView
    private lateinit var pull: PullToRefreshRecyclerView
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: MyPrizeExchangeAdapter

    /**
     * Offset for the next page: the count of records received since the last reload, with the
     * footer not counted. For example, two full pages of 20 give 40, so the next pull-up requests
     * rows starting at 40.
     */
    private var startRow: Int = 0
    /**
     * Holds ExchangeRecord items plus the "FOOTER" string sentinel, which is why the element type
     * is Any. The adapter reads this same list instance.
     */
    private val dataList = ArrayList<Any>()

    private val commodityFlowObserver = Observer<Resource<List<ExchangeRecord>>> { res ->
        val param = res.param as? GetCommodityFlowListParam
        // Stops the refresh indicator on every non-loading outcome, including error and token
        // expiry.
        if (res.status != Status.LOADING) {
            pull.onRefreshComplete()
        }
        when (res.status) {
            Status.SUCCESS -> {
                val list = res.data
                // A first-page response clears the earlier data, so pull-down or retry replaces
                // the list instead of appending to it. When param is null, the records are
                // appended.
                if (param != null && param.startRow == 0) {
                    startRow = 0
                    dataList.clear()
                }
                if (!list.isNullOrEmpty()) {
                    startRow += list.size
                    dataList.addAll(list)
                }
                // A page shorter than ROWS is treated as the last one, so pull-up is turned off.
                // For example, 13 records leaves only pull-down, while a full 20 allows both
                // directions. If the last page is exactly full, the next pull-up returns nothing
                // and turns pull-up off.
                pull.mode = if (list.isNullOrEmpty() || list.size < ROWS) {
                    PullToRefreshBase.Mode.PULL_FROM_START
                } else {
                    PullToRefreshBase.Mode.BOTH
                }
                // Runs after appending so the footer moves back to the end instead of staying
                // between pages.
                ensureFooter()
                adapter.notifyDataSetChanged()
                // This check runs after ensureFooter, which adds no footer to an empty list, so
                // only records are counted here.
                if (dataList.isEmpty()) {
                    errorView.visibility = View.VISIBLE
                    errorView.applyStatus(9)
                    errorView.setInfoText(getString(R.string.my_prize_empty_text))
                } else {
                    errorView.visibility = View.GONE
                }
            }
            // On error, dataList is left unchanged and the error view is shown; its callback
            // reloads from row 0.
            Status.ERROR -> {
                toastShort(this, res.message)
                errorView.visibility = View.VISIBLE
                errorView.applyStatus(2)
            }
            Status.TOKEN_EXPIRED -> handleTokenExpired()
            else -> {
            }
        }
    }

    /**
     * 在 dataList 末尾维护一个 FOOTER 哨兵, 仅在 dataList 非空时才插入该 footer.
     */
    private fun ensureFooter() {
        // Removing the footer before re-adding it keeps at most one sentinel in the list.
        dataList.remove("FOOTER")
        if (dataList.isNotEmpty()) {
            dataList.add("FOOTER")
        }
    }

    private fun initTopBar() {
        val statusBarColor = Color.parseColor("#FD5F5F")
        initCommonTopBarView()
        setTopBarTitle(getString(R.string.my_prize_title))
        setTopBarRightImage(R.drawable.ic_my_prize_customer_service)
        findViewById<View>(R.id.status_bar_view).setBackgroundColor(statusBarColor)
        findViewById<View>(R.id.topbar_holder).setBackgroundColor(statusBarColor)
        findViewById<View>(R.id.topbar_separate_line_view).visibility = View.GONE
        val rightImage = findViewById<ImageView>(R.id.topbar_right_imageview)
        findViewById<ImageView>(R.id.topbar_back_imageview).setColorFilter(Color.WHITE)
        findViewById<TextView>(R.id.topbar_title_textview).setTextColor(Color.WHITE)
        rightImage.setColorFilter(Color.WHITE)
    }

    private fun initViews() {
        initTopBar()
        errorView = findViewById(R.id.error_view)
        pull = findViewById(R.id.pull)
        // The list starts with pull-down only; pull-up is enabled once a full page arrives.
        pull.mode = PullToRefreshBase.Mode.PULL_FROM_START
        recyclerView = pull.refreshableView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setPadding(0, DisplayUtils.dpToPx(this, 8f), 0, 0)
        // With clipping off, the 8dp top padding scrolls away with the content instead of cutting
        // off items.
        recyclerView.clipToPadding = false
        adapter = MyPrizeExchangeAdapter(this, dataList)
        recyclerView.adapter = adapter

        pull.setOnRefreshListener(object : PullToRefreshBase.OnRefreshListener<RecyclerView> {
            override fun onPullDownToRefresh(refreshView: PullToRefreshBase<RecyclerView>) {
                loadData(0)
            }

            override fun onPullUpToRefresh(refreshView: PullToRefreshBase<RecyclerView>) {
                // Uses the field startRow, not a parameter, as the offset for the next page.
                loadData(startRow)
            }
        })
        errorView.setCallBack { loadData(0) }

        // The observer is registered before the first load so that the first result is delivered
        // to it.
        initViewModel()
        loadData(0)
        log(PAGE_SHOW_ACTION)
    }

    private fun loadData(startRow: Int) {
        viewModel.setCommodityFlowListParam(GetCommodityFlowListParam(
            startRow,
            ROWS,
            COMMODITY_CATEGORY_ACTIVITY
        ))
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        super.onClick(v)
        // Only the customer-service icon is handled here; other clicks are left to BaseActivity
        // through super.
        if (v?.id == R.id.topbar_right_imageview) {
            HelpChatWebActivity.startIntent(this)
            log("service_click")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_prize_exchange)
        initViews()
    }

    /**
     * This page forces light mode, opts out of skins and uses light status-bar icons over its red
     * bar.
     */
    override fun getDefLocalNightModel(): Int = AppCompatDelegate.MODE_NIGHT_NO

    override fun isStatusBarDarkFont(): Boolean = false

    override fun isSupportedSkin(): Boolean = false

    private fun initViewModel() {
        viewModel.commodityFlowListResult.observe(this, commodityFlowObserver)
    }

    private fun log(action: String) {
        LogManager.logEvent(
            applicationContext,
            PAGE_NAME,
            action,
            "-1",
            LogFormatter.emptyLogRecord()
        )
    }

    companion object {
        private const val PAGE_NAME = "exchange_record_page"
        private const val PAGE_SHOW_ACTION = "exchange_record_page_show"
        private const val COMMODITY_CATEGORY_ACTIVITY = 1
        /**
         * Page size for every request, and also the threshold that decides whether more pages may
         * exist.
         */
        private const val ROWS = 20

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyPrizeExchangeActivity::class.java))
        }
    }
}

/*
 * Shows the user's collected Cantonese slang cards in a paged pull-to-refresh list, where each
 * card can play its pronunciation audio, toggle its collection state or open a linked video. Data
 * flows from loadData through the view model's flow into handleListResult, which rebuilds or
 * extends dataList and advances startRow as the offset for the next page. Adapter callbacks send
 * taps to toggleCollection, playAudio and the video screen, and each action is paired with an
 * analytics event. Card and video exposure events fire when scrolling settles or after a page
 * arrives, and two sets keep each one logged once per activity instance. initViews must run before
 * the first loadData, because the result handler uses pull, adapter and errorView.
 */
package com.veldato.maiduidui.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldato.maiduidui.log.LogManager
import app.common.AudioMediaUtil
import app.common.toast.ToastUtils
import app.util5.ClickThrottle
import app.util5.DisplayUtils
import api.Resource
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.CantoneseSlangLibraryAdapter
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil
import com.veldato.maiduidui.libs.repository.model.CantoneseSlangCollectionItemModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.libs.repository.remote.param.CantoneseSlangCollectionListParam
import com.veldato.maiduidui.libs.repository.remote.param.CantoneseSlangCollectionParam
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData
import com.veldato.maiduidui.util.MddMediaUtil
import com.veldato.maiduidui.view.ErrorDataView
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView
import com.veldato.maiduidui.viewmodel.CantoneseTalkViewModel
import kotlinx.coroutines.launch

/**
 * 粤语知识卡收藏列表页
 */
class CantoneseSlangLibraryActivity : BaseActivity() {

    companion object {
        /**
         * Used both as the requested page length and as the threshold for deciding whether another
         * page may exist.
         */
        private const val PAGE_SIZE = 20

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CantoneseSlangLibraryActivity::class.java))
        }
    }

    private val viewModel: CantoneseTalkViewModel by viewModels()
    private lateinit var pull: PullToRefreshRecyclerView
    private lateinit var recyclerView: RecyclerView
    internal lateinit var adapter: CantoneseSlangLibraryAdapter
    private lateinit var errorView: ErrorDataView
    /**
     * Offset for the next page, equal to the number of rows appended since the last first-page
     * load; after two full pages it is 40.
     */
    private var startRow: Int = 0
    /**
     * The same list instance is handed to the adapter, so the adapter shows whatever is changed
     * here once a notify call follows.
     */
    internal val dataList = ArrayList<CantoneseSlangCollectionItemModel>()
    private val audioPlayer: AudioMediaUtil by lazy { MddMediaUtil.instance }
    /**
     * Uuids of cards with a pending add or delete request; an entry is removed on that request's
     * first non-loading result.
     */
    internal val collectionInFlightUuids = mutableSetOf<Long>()
    /**
     * Uuids of cards whose exposure has already been logged; the set is never cleared, so a
     * pull-to-refresh does not log the same cards again.
     */
    private val slangShowLoggedUuids = mutableSetOf<Long>()
    /**
     * Keyed by video uuid rather than card uuid, so two cards that link the same video produce a
     * single vod_show.
     */
    private val vodShowLoggedUuids = mutableSetOf<String>()

    override fun initStatusBar() {
        super.initStatusBar()
        NavigationBarUtil.setNavigationBarColorMode(this, true, shouldMakeNavigationBarTransparent())
        NavigationBarUtil.setNavigationBarLightIcons(window, false)
    }

    override fun isSupportedSkin(): Boolean = false
    override fun isStatusBarDarkFont() = false
    override fun isNavBarDarkFont() = false
    override fun getDefLocalNightModel(): Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cantonese_slang_library)
        initViews()
        logPageShow()
        loadData(0)
    }

    private fun initViews() {
        initCommonTopBarView()
        setTopBarTitle("知识卡")
        findViewById<View>(R.id.topbar_container)?.setBackgroundColor(Color.parseColor("#0F1115"))
        findViewById<View>(R.id.status_bar_view)?.setBackgroundColor(Color.parseColor("#0F1115"))
        getTitleView()?.setTextColor(Color.parseColor("#E6FFFFFF"))
        getBackView()?.setImageResource(R.drawable.icon_back_white)
        ImageViewCompat.setImageTintList(getBackView(), ColorStateList.valueOf(Color.WHITE))
        findViewById<View>(R.id.topbar_separate_line_view)?.visibility = View.GONE

        pull = findViewById(R.id.pull)
        errorView = findViewById(R.id.error_view)
        recyclerView = pull.refreshableView
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The top and bottom padding, together with clipToPadding off, lets rows scroll through
        // the padded area instead of being cut at its edge.
        recyclerView.setPadding(
            0,
            DisplayUtils.dpToPxCompat(this, 17f),
            0,
            DisplayUtils.dpToPxCompat(this, 12f)
        )
        recyclerView.clipToPadding = false
        adapter = CantoneseSlangLibraryAdapter(dataList)
        adapter.listener = object : CantoneseSlangLibraryAdapter.Listener {
            override fun onItemClick(item: CantoneseSlangCollectionItemModel) {
                toggleCollection(item)
            }

            // The play click is logged only when playAudio actually started or stopped playback,
            // so throttled taps and invalid URLs leave no event.
            override fun onItemAction(item: CantoneseSlangCollectionItemModel) {
                if (playAudio(item.slangPronunciationAudio)) {
                    logSlangPlayClick(item)
                }
            }

            override fun onItemMore(item: CantoneseSlangCollectionItemModel) {
                // Cards without an analysis video uuid ignore this tap entirely, with neither a
                // log event nor navigation.
                val vodUuid = item.getAnalysisVodUuid()
                if (!vodUuid.isNullOrBlank()) {
                    logVodClick(item)
                    NewAutoPlayActivity.startVodAutoPlay(this@CantoneseSlangLibraryActivity, vodUuid)
                }
            }
        }
        recyclerView.adapter = adapter

        // Only pull-down is enabled at first; handleListResult enables pull-up once a full page
        // has arrived.
        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START)
        pull.setOnRefreshListener(object : PullToRefreshBase.OnRefreshListener<RecyclerView> {
            override fun onPullDownToRefresh(refreshView: PullToRefreshBase<RecyclerView>) {
                loadData(0)
            }

            override fun onPullUpToRefresh(refreshView: PullToRefreshBase<RecyclerView>) {
                // Pull-up continues from the current offset, so the next page starts right after
                // the rows already shown.
                loadData(startRow)
            }
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    logVisibleItems()
                }
            }
        })
        // Retrying from the error view always reloads from the first page.
        errorView.setCallBack { loadData(0) }
    }

    /**
     * Passing 0 makes the result replace the list, while any other offset appends. Each call
     * launches its own collector, so results are applied in the order they arrive.
     */
    private fun loadData(startRowIn: Int) {
        val request = viewModel.getCantoneseSlangCollectionList(CantoneseSlangCollectionListParam(startRowIn, PAGE_SIZE))
        lifecycleScope.launch {
            request.collect { handleListResult(it) }
        }
    }

    private fun handleListResult(result: Resource<List<CantoneseSlangCollectionItemModel>>) {
        // The page offset is read from the result's param, not from startRow, which may have
        // changed while the request ran.
        val param = result.param as? CantoneseSlangCollectionListParam
        // The refresh indicator is stopped for every non-loading status, including errors and
        // token expiry.
        if (result.status != Status.LOADING) {
            pull.onRefreshComplete()
        }

        when (result.status) {
            Status.SUCCESS -> {
                val data = result.data.orEmpty()
                // When the param is missing, the result is treated as an appended page and the
                // list is not reset.
                if (param?.startRow == 0) {
                    startRow = 0
                    dataList.clear()
                }
                if (data.isNotEmpty()) {
                    // Every row from this endpoint is marked as collected, so the adapter shows it
                    // in the collected state.
                    data.forEach { it.isCollected = 1 }
                    startRow += data.size
                    dataList.addAll(data)
                }
                // A full page of 20 keeps load-more enabled, while a short page of, say, 7 rows
                // switches back to pull-down only and ends paging.
                pull.setMode(
                    if (data.size >= PAGE_SIZE) PullToRefreshBase.Mode.BOTH
                    else PullToRefreshBase.Mode.PULL_FROM_START
                )
                adapter.notifyDataSetChanged()
                refreshEmptyView()
                // Posted so that visible positions are read after the new rows are laid out, not
                // from the previous layout.
                recyclerView.post { logVisibleItems() }
            }

            Status.ERROR -> {
                // The full-screen error appears only when no rows exist; with rows already shown,
                // only the toast is displayed.
                if (dataList.isEmpty()) {
                    errorView.visibility = View.VISIBLE
                    errorView.applyStatus(2)
                }
                ToastUtils.showShortMessage(this, result.message ?: "加载失败")
            }

            Status.TOKEN_EXPIRED -> handleTokenExpired()
            else -> Unit
        }
    }

    /**
     * Returns true only when a tap started or stopped playback, and false when ClickThrottle
     * rejects it for the 800 window or the URL is unusable.
     */
    private fun playAudio(url: String?): Boolean {
        if (!ClickThrottle.isClickAllowed(800)) {
            return false
        }
        // Only URLs beginning with "http" are played, which includes https; a null or blank URL is
        // rejected first.
        if (url.isNullOrBlank() || !url.startsWith("http")) {
            return false
        }
        // Tapping the clip that is already playing stops it
        if (audioPlayer.isPlaying && TextUtils.equals(audioPlayer.source, url)) {
            audioPlayer.stop()
        } else {
            audioPlayer.play(url)
        }
        return true
    }

    private fun logPageShow() {
        LogManager.logEvent(
            this,
            "slang_library_page",
            "slang_library_page_show",
            "-1",
            LogFormatter.emptyLogRecord()
        )
    }

    private fun logSlangCardShow(slang: CantoneseSlangCollectionItemModel) {
        // Cards with a uuid of zero or less are never logged; Set.add returns false for a uuid
        // already seen, and that is what removes duplicates.
        if (slang.uuid <= 0 || !slangShowLoggedUuids.add(slang.uuid)) {
            return
        }
        LogManager.recordTyped2(
            "slang_library_page",
            "slang_card_show",
            createSlangLabel(slang),
            LogFormatter.createLogValue(this),
            createSlangCardShowDetail(slang)
        )
    }

    private fun logSlangPlayClick(slang: CantoneseSlangCollectionItemModel) {
        LogManager.recordTyped2(
            "slang_library_page",
            "slang_play_click",
            createSlangLabel(slang),
            LogFormatter.createLogValue(this),
            createSlangDetail(slang)
        )
    }

    /**
     * Unlike the other card events, collect and cancel carry only the default detail and no slang
     * text.
     */
    internal fun logSlangCollect(slang: CantoneseSlangCollectionItemModel, isCollected: Boolean) {
        LogManager.recordTyped2(
            "slang_library_page",
            if (isCollected) "slang_collect" else "slang_collect_cancel",
            createSlangLabel(slang),
            LogFormatter.createLogValue(this),
            LogFormatter.createLogDetail(this)
        )
    }

    private fun createSlangLabel(slang: CantoneseSlangCollectionItemModel): LogLabelJsonData {
        // The label holds the card uuid as PARAM_0 and a fixed "-1" as PARAM_1.
        return LogFormatter.createLogLabel(this, 2)
            .putParam0("PARAM_0", slang.uuid)
            .putParam1("PARAM_1", "-1")
    }

    private fun createSlangDetail(slang: CantoneseSlangCollectionItemModel): LogDetailJsonData {
        // The theme and text fields are fixed at "-1", and a null slang text is sent as an empty
        // string.
        return LogFormatter.createLogDetail(this)
            .append(
                LogFormatter.newLogJsonBuilder()
                    .putText("golden_phrases_theme", "-1")
                    .putText("golden_phrases_text", "-1")
                    .putText("slang_text", slang.slangCantonese ?: "")
            )
    }

    /**
     * Carries only the slang text; the fixed phrase fields of createSlangDetail are left out.
     */
    private fun createSlangCardShowDetail(slang: CantoneseSlangCollectionItemModel): LogDetailJsonData {
        return LogFormatter.createLogDetail(this)
            .append(
                LogFormatter.newLogJsonBuilder()
                    .putText("slang_text", slang.slangCantonese ?: "")
            )
    }

    /**
     * Logs every card between the first and last visible positions; getOrNull skips any position
     * outside dataList.
     */
    private fun logVisibleItems() {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // NO_POSITION is returned when no rows are laid out, for example when the list is empty.
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION || first > last) {
            return
        }
        for (index in first..last) {
            val item = dataList.getOrNull(index) ?: continue
            logSlangCardShow(item)
            val vodUuid = item.getAnalysisVodUuid()
            if (!vodUuid.isNullOrBlank()) {
                logVodShow(item)
            }
        }
    }

    private fun logVodShow(slang: CantoneseSlangCollectionItemModel) {
        // Returns early when the card has no video uuid, even though logVisibleItems already
        // checks this.
        val vodUuid = slang.getAnalysisVodUuid() ?: return
        if (!vodShowLoggedUuids.add(vodUuid)) {
            return
        }
        LogManager.recordTyped2(
            "slang_library_page",
            "vod_show",
            createVodLabel(vodUuid),
            LogFormatter.createLogValue(this),
            createVodShowDetail(slang)
        )
    }

    /**
     * Video clicks are not deduplicated, so every tap with a video uuid is logged.
     */
    private fun logVodClick(slang: CantoneseSlangCollectionItemModel) {
        val vodUuid = slang.getAnalysisVodUuid() ?: return
        LogManager.recordTyped2(
            "slang_library_page",
            "vod_click",
            createVodLabel(vodUuid),
            LogFormatter.createLogValue(this),
            createVodDetail(slang)
        )
    }

    private fun createVodLabel(vodUuid: String): LogVodShowClickLabelData {
        // The video label is built for this video uuid, with the card behaviour type fixed at "0".
        return LogVodShowClickLabelData.createDef(this, vodUuid, 3)
            .setCardBhvType("0")
    }

    private fun createVodShowDetail(slang: CantoneseSlangCollectionItemModel): LogDetailJsonData {
        return LogFormatter.createLogDetail(this)
            .append(
                LogFormatter.newLogJsonBuilder()
                    .putLong("slang_uuid", slang.uuid)
                    .putText("slang_text", slang.slangCantonese ?: "")
            )
    }

    private fun createVodDetail(slang: CantoneseSlangCollectionItemModel): LogDetailJsonData {
        // The phrase fields are fixed at INVALID_ID and "-1", and the card is identified by its
        // uuid and text.
        return LogFormatter.createLogDetail(this)
            .append(
                LogFormatter.newLogJsonBuilder()
                    .putValue("golden_phrases_uuid", LogFormatter.INVALID_ID)
                    .putText("golden_phrases_theme", "-1")
                    .putText("golden_phrases_text", "-1")
                    .putLong("slang_uuid", slang.uuid)
                    .putText("slang_text", slang.slangCantonese ?: "")
            )
    }

    /**
     * Flips the card's current state by sending an add or a delete request, and changes the row
     * only after the server reports success.
     */
    private fun toggleCollection(item: CantoneseSlangCollectionItemModel) {
        val uuid = item.uuid
        // Ignore taps while a request for the same card is still running
        if (uuid <= 0 || collectionInFlightUuids.contains(uuid)) {
            return
        }
        collectionInFlightUuids.add(uuid)
        // The target state is captured before the request, so success handling applies what was
        // asked for rather than re-reading the item.
        val nextCollected = !item.isCollection()
        val request = if (nextCollected) {
            viewModel.addCantoneseSlangCollection(CantoneseSlangCollectionParam(uuid))
        } else {
            viewModel.deleteCantoneseSlangCollection(CantoneseSlangCollectionParam(uuid))
        }
        lifecycleScope.launch {
            request.collect { result ->
                if (result.status == Status.LOADING) {
                    return@collect
                }
                // Cleared for every terminal status, so a failed or expired request lets the user
                // tap again.
                collectionInFlightUuids.remove(uuid)
                when (result.status) {
                    Status.SUCCESS -> {
                        // The row is looked up again by uuid because the list may have been
                        // reloaded meanwhile; if the card is gone, only the log and the toast
                        // happen.
                        val index = dataList.indexOfFirst { it.uuid == uuid }
                        if (index != -1) {
                            // An uncollected card stays in the list with its flag cleared, so it
                            // remains visible until the next first-page load.
                            dataList[index].isCollected = if (nextCollected) 1 else 0
                            adapter.notifyItemChanged(index)
                        }
                        logSlangCollect(item, nextCollected)
                        ToastUtils.showShortMessage(
                            this@CantoneseSlangLibraryActivity,
                            if (nextCollected) "已收藏到知识卡" else "已取消收藏"
                        )
                    }

                    Status.TOKEN_EXPIRED -> handleTokenExpired()
                    else -> ToastUtils.showShortMessage(this@CantoneseSlangLibraryActivity, result.message ?: "操作失败")
                }
            }
        }
    }

    /**
     * With no rows it shows the empty-state variant of the error view; otherwise it hides the
     * view, which also clears an earlier load error.
     */
    private fun refreshEmptyView() {
        if (dataList.isEmpty()) {
            errorView.visibility = View.VISIBLE
            errorView.applyStatus(10)
            errorView.setImageErrorResource(R.drawable.ic_cantonese_slang_empty_collection)
            errorView.setInfoText("暂无收藏的知识卡")
            // Only the info text colour is changed here, and only if that child exists and is a
            // TextView.
            errorView.findViewById<View>(R.id.text_net_error_info)
                ?.let { it as? TextView }
                ?.setTextColor(Color.parseColor("#4DFFFFFF"))
            errorView.setTopHeight(DisplayUtils.dpToPxCompat(this, 137f))
        } else {
            errorView.visibility = View.GONE
        }
    }

    override fun onPause() {
        // Playback is stopped when the screen leaves the foreground, so audio does not keep
        // playing behind other screens.
        audioPlayer.stop()
        super.onPause()
    }

    override fun onDestroy() {
        audioPlayer.destroy()
        // The listener and the adapter are detached before super.onDestroy, so the list no longer
        // holds this activity's callbacks.
        adapter.listener = null
        recyclerView.adapter = null
        super.onDestroy()
    }
}

/*
 * Shows one screen of either a three-column grid of theme items or a vertical list of rank items,
 * chosen by the "type" extra. onCreate reads the extras and parent log tags, then initView tints
 * the title bar, installs the layout manager, adapter and LiveData observer for that type, and
 * calls loadData. loadData assigns a request param to the ViewModel, and the observer refills the
 * local list, notifies the adapter and switches the StateLayout. Clicks and exposures go to a
 * VodListLogger that is created after initView and dropped in onDestroy.
 */
package com.veldato.maiduidui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.fentaRaList.adapter.FentaRaListPageItemAdapter
import com.veldato.maiduidui.adapter.StaggerModuleThemeAdapter
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.databinding.ActivityStaggerModuleBinding
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel
import com.veldato.maiduidui.http.params.RankVodListParam
import com.veldato.maiduidui.http.params.SpecialThemeParam
import com.veldato.maiduidui.libs.repository.model.VodItemModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.log.LogManager
import com.veldato.maiduidui.log.VodListLogger
import com.veldato.maiduidui.view.SpaceItemDecoration
import com.veldato.maiduidui.view.StateLayout
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase
import com.veldato.maiduidui.viewmodel.StaggerViewModel
import com.wp.exposure.RecyclerViewExposureHelper
import exposure.ExposureCallback
import app.util5.DisplayUtils

/**
 * 瀑布流专题页面（支持 type = 0（影片合集） 和 type = 1（榜单））
 */
class StaggerModuleActivity : BaseActivity(), PullToRefreshBase.OnRefreshListener<RecyclerView> {

    /**
     * bgIndex must be 0 to 4, because initView uses it to index both bgList and titleColor; any
     * other value throws IndexOutOfBoundsException there.
     */
    companion object {

        const val TYPE_THEME = 0
        const val TYPE_RANK = 1

        @JvmStatic
        fun start(context: Context, id: String?, type: Int = 0, title: String, bgIndex: Int) {
            context.startActivity(
                Intent(context, StaggerModuleActivity::class.java).apply {
                    putExtra("type", type)
                    putExtra("id", id)
                    putExtra("title", title)
                    putExtra("bgIndex", bgIndex)
                }
            )
        }
    }


    /**
     * bgList and titleColor are parallel lists read with the same bgIndex, so bgIndex 1 gives the
     * icon_rank_more_h2 background with #EA6186 text and icons.
     */
    private val bgList = listOf(
        R.mipmap.icon_rank_more_h1,
        R.mipmap.icon_rank_more_h2,
        R.mipmap.icon_rank_more_h3,
        R.mipmap.icon_rank_more_h4,
        R.mipmap.icon_rank_more_h5
    )
    private val titleColor = listOf("#978CE4", "#EA6186", "#6CA7E7", "#C88A65", "#39B87C")

    /**
     * Defaults only; onCreate overwrites all three from the intent before initView reads them.
     */
    private var mType: Int = TYPE_THEME
    private var mId: String = ""
    private var mTitle: String = ""

    /**
     * Only the adapter matching mType is ever assigned, so touching the other one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rankAdapter: FentaRaListPageItemAdapter
    private lateinit var themeAdapter: StaggerModuleThemeAdapter
    private var mLayoutManager: RecyclerView.LayoutManager? = null

    /**
     * Refilled in place with clear and addAll on each successful load; the exposure callback also
     * reads them by position.
     */
    private var rankList = mutableListOf<VodItemModel>()
    private var themeList = mutableListOf<VodThemeListItemModel>()

    /**
     * Inflated on first access, which is setContentView in onCreate.
     */
    private val mBinding: ActivityStaggerModuleBinding by lazy {
        ActivityStaggerModuleBinding.inflate(layoutInflater)
    }
    private val mViewModel: StaggerViewModel by viewModels()

    /**
     * Every use goes through ?., so events fired while it is null, before onCreate assigns it or
     * after onDestroy, are dropped silently.
     */
    private var pageLog: VodListLogger? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        // Shows the refresh indicator for the first load; the observer hides it on the first
        // non-LOADING result.
        mBinding.pullRcy.setRefreshing()
        mBinding.pullRcy.setOnRefreshListener(this)
        // 0 is the state the observers set on success; 2 is set on error and 4 when a success
        // carries no list.
        mBinding.stateLayout.setState(0)
        val bgIndex = intent.getIntExtra("bgIndex", 0)
        // The spacer takes the status bar height so the title bar sits below it; nothing happens
        // if the view has no layout params yet.
        mBinding.root.findViewById<View>(R.id.status_bar_view).layoutParams?.height = statusBarHeight
        mBinding.root.findViewById<AppCompatImageView>(R.id.title_bg_imageview)
            .setImageResource(bgList[bgIndex])
        mBinding.root.findViewById<ImageView>(R.id.topbar_back_imageview).apply {
            // The drawable is wrapped before tinting so the tint from titleColor[bgIndex] applies
            // on all API levels; both title icons below repeat this.
            val icon =
                ContextCompat.getDrawable(this@StaggerModuleActivity.context, R.drawable.icon_back_black)?.let {
                    val f = DrawableCompat.wrap(it)
                    DrawableCompat.setTint(f, Color.parseColor(titleColor[bgIndex]))
                    f
                }
            icon?.let { setImageDrawable(it) }
            setOnClickListener {
                finish()
            }
        }
        mBinding.root.findViewById<ImageView>(R.id.img_title_left).apply {
            val icon =
                ContextCompat.getDrawable(this@StaggerModuleActivity.context, R.drawable.ic_ranklist_title_left)?.let {
                    val f = DrawableCompat.wrap(it)
                    DrawableCompat.setTint(f, Color.parseColor(titleColor[bgIndex]))
                    f
                }
            icon?.let { setImageDrawable(it) }
        }
        mBinding.root.findViewById<ImageView>(R.id.img_title_right).apply {
            val icon =
                ContextCompat.getDrawable(this@StaggerModuleActivity.context, R.drawable.ic_ranklist_title_right)?.let {
                    val f = DrawableCompat.wrap(it)
                    DrawableCompat.setTint(f, Color.parseColor(titleColor[bgIndex]))
                    f
                }
            icon?.let { setImageDrawable(it) }
        }
        // The title text takes the same color; after this, the list's top margin is set to the
        // status bar height plus 50 dp so it starts below the title bar.
        mBinding.root.findViewById<TextView>(R.id.topbar_title_textview).apply {
            text = mTitle
            setTextColor(Color.parseColor(titleColor[bgIndex]))
        }
        (mBinding.pullRcy.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            statusBarHeight + DisplayUtils.dpToPx(this@StaggerModuleActivity, 50f)
        // Each branch sets up its own layout manager, adapter and observer; any other type sets up
        // none, so loadData sends nothing and no data arrives.
        when (mType) {
            TYPE_THEME -> {
                mLayoutManager = GridLayoutManager(this, 3)
                themeAdapter = StaggerModuleThemeAdapter(themeList)
                // Theme clicks pass the item in the second slot of logClick, and rank clicks pass
                // it in the first.
                themeAdapter.logOnItemClick = object : StaggerModuleThemeAdapter.ItemClickListener{
                    override fun onItemClick(item: VodThemeListItemModel, position: Int) {
                        pageLog?.logClick(null, item, position)
                    }

                }
                mBinding.pullRcy.refreshableView.layoutManager = mLayoutManager
                mBinding.pullRcy.refreshableView.adapter = themeAdapter
                // The spacing decoration gets span count 3 to match the grid, and the padding
                // leaves the bottom edge at 0.
                resources.getDimensionPixelOffset(R.dimen.module_item_horizontal_padding)
                    .also {
                        mBinding.pullRcy.refreshableView
                            .addItemDecoration(SpaceItemDecoration(it, 3))
                    }
                resources.getDimensionPixelOffset(R.dimen.module_horizontal_padding)
                    .also {
                        mBinding.pullRcy.refreshableView.setPadding(it, it, it, 0)
                    }
                // A SUCCESS with a null data or a null vodList shows state 4. An empty vodList
                // still counts as success, which gives state 0 and an empty grid.
                mViewModel.themeData.observe(this) { res ->
                    if (Status.LOADING != res.status) {
                        mBinding.pullRcy.onRefreshComplete()
                    }
                    when (res.status) {
                        Status.SUCCESS -> {
                            mBinding.stateLayout.setState(0)
                            res.data?.vodList?.also { dataList ->
                                themeList.clear()
                                themeList.addAll(dataList)
                                themeAdapter.notifyDataSetChanged()
                            } ?: kotlin.run {
                                mBinding.stateLayout.setState(4)
                            }
                        }
                        Status.ERROR -> {
                            mBinding.stateLayout.setState(2)
                        }
                        else -> {}
                    }
                }
            }
            TYPE_RANK -> {
                mLayoutManager = LinearLayoutManager(this)
                mBinding.pullRcy.refreshableView.layoutManager = mLayoutManager
                rankAdapter = FentaRaListPageItemAdapter(rankList, null, 1, this)
                rankAdapter.onItemClick = object : FentaRaListPageItemAdapter.OnItemClickListener{
                    override fun onItemClick(vodModel: VodItemModel, position: Int) {
                        pageLog?.logClick(vodModel, null, position)
                    }

                }
                mBinding.pullRcy.refreshableView.adapter = rankAdapter
                // This mirrors the theme observer, but writes into rankList and rankAdapter.
                mViewModel.rankData.observe(this) { res ->
                    if (Status.LOADING != res.status) {
                        mBinding.pullRcy.onRefreshComplete()
                    }
                    when (res.status) {
                        Status.SUCCESS -> {
                            mBinding.stateLayout.setState(0)
                            res.data?.vodList?.also { dataList ->
                                rankList.clear()
                                rankList.addAll(dataList)
                                rankAdapter.notifyDataSetChanged()
                            } ?: kotlin.run {
                                mBinding.stateLayout.setState(4)
                            }
                        }
                        Status.ERROR -> {
                            mBinding.stateLayout.setState(2)
                        }
                        else -> {}
                    }
                }
            }
            else -> {}
        }
        // Runs only after the observers above are registered. Retry shows the indicator again and
        // sends the same param again.
        loadData()
        processRecycleExposure()
        mBinding.stateLayout.callBack = object : StateLayout.StateCallback() {
            override fun onRetry() {
                mBinding.pullRcy.setRefreshing()
                loadData()
            }
        }
    }

    /**
     * Assigning a new param object is the only request this activity makes; results come back
     * through themeData or rankData, observed in initView.
     */
    private fun loadData() {
        when (mType) {
            TYPE_THEME -> {
                mViewModel.themeParam.value = SpecialThemeParam(mId)
            }
            TYPE_RANK -> {
                mViewModel.rankParam.value = RankVodListParam(mId)
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(this.mBinding.root)
        // These come from the caller's tag log. When they are missing, the logger gets -1 and an
        // empty string.
        val parentSeq = LogManager.getTagLog(context)?.getInt("parent_seq")
        val parentModuleId = LogManager.getTagLog(context)?.getStr("parent_module_id")
        // Read before initView, which branches on mType and shows mTitle.
        mType = intent.getIntExtra("type", 0)
        mId = intent.getStringExtra("id") ?: ""
        mTitle = intent.getStringExtra("title") ?: ""
        initView()
        // Any type other than TYPE_THEME is logged as the rank list page, and pageShowLog uses the
        // same split.
        pageLog = VodListLogger(
            this,
            mType,
            mId,
            parentSeq ?: -1,
            parentModuleId ?: "",
            if (mType == TYPE_THEME) "vod_theme_detail_page" else "rank_list_page"
        )
        pageShowLog()
    }

    private fun pageShowLog() {
        if (mType == TYPE_THEME) {
            pageLog?.logThemeShow()
        } else {
            pageLog?.logRankListTabShow()
        }
    }

    /**
     * Clears the logger's shown positions before releasing it, so a later callback finds null and
     * logs nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        pageLog?.clearShownPositions()
        pageLog = null
    }

    /**
     * pos indexes whichever list matches mType; the item passed to the callback is ignored (a
     * rank row gives a VodItemModel, a theme cell a VodThemeListItemModel).
     */
    private fun processRecycleExposure() {
        // The helper is attached to the inner RecyclerView of the pull-to-refresh wrapper, so
        // positions match adapter positions of whichever list is shown.
        RecyclerViewExposureHelper(
            mBinding.pullRcy.refreshableView as RecyclerView,
            0,
            this,
            null,
            object : ExposureCallback<Any> {
                override fun onExposure(
                    vodThemItem: Any?,
                    pos: Int,
                    visibility: Boolean
                ) {
                    // Only events where the item became visible are logged. The isNotEmpty checks
                    // skip exposures reported before the first successful load.
                    if (visibility) {
                        if (mType == TYPE_THEME) {
                            if (themeList.isNotEmpty()) {
                                pageLog?.logShow(null, themeList[pos], pos)
                            }
                        } else if (rankList.isNotEmpty()){
                            pageLog?.logShow(rankList[pos], null, pos )
                        }
                    }
                }
            })
    }

    /**
     * Pulling down does not reload data; it only hides the indicator after 1500 ms.
     */
    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
        mBinding.pullRcy.postDelayed({
            mBinding.pullRcy.onRefreshComplete()
        }, 1500)
    }

    /**
     * Pulling up does nothing.
     */
    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {}

}

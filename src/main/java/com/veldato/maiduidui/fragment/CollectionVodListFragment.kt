/*
 * Shows one category of the user's collected videos as a paged, pull-to-refresh grid and lets the
 * user sort, multi-select and batch-remove entries. Setup is deferred to the first onResume after
 * onViewCreated, which binds views, subscribes to two view-model streams and requests page 0. List
 * results flow from the view model into the observer, then into showListData, which fills the
 * shared datas list that the nested DramaAdapter renders. Edit mode is driven from the host
 * activity through changeEditMode and toggles per-item check state held on each bean. A successful
 * batch removal leaves edit mode and reloads from page 0.
 */
package com.veldato.maiduidui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ActionCodes
import com.veldato.maiduidui.log.LogManager
import app.common.LiveUtils
import app.common.TitleLineCalculator
import app.common.toast.ToastUtils
import app.network.Resource
import app.util5.DateUtils2
import app.util5.DeviceInfo
import app.util5.DisplayUtils
import app.util5.DrawableUtils
import app.util5.NumberUtils2
import app.util5.SvgaImageCache
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.CollectionActivity
import com.veldato.maiduidui.activity.NewAutoPlayActivity
import com.veldato.maiduidui.activity.VideoPlayActivity
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.http.model.CollectionVodListModel
import com.veldato.maiduidui.http.model.CollectionVodModel
import com.veldato.maiduidui.http.params.CollectVodParam
import com.veldato.maiduidui.http.params.CollectionVideoListParam
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData
import com.veldato.maiduidui.model.bean.CollectionVodListBean
import com.veldato.maiduidui.view.ErrorDataView
import com.veldato.maiduidui.view.PlaceholderDrawable2
import com.veldato.maiduidui.view.SpaceItemDecoration
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView
import com.veldato.maiduidui.viewmodel.UserCenterViewModel
import kotlin.math.ceil

class CollectionVodListFragment : BaseFragment() {
    /**
     * Holds the three sort buttons in tag order 0, 1, 2, so an index here equals the orderType
     * that button selects.
     */
    private val sortTexts: MutableList<TextView> = ArrayList()
    /**
     * Backing list shared by reference with DramaAdapter; every mutation here must be followed by
     * an adapter notify call.
     */
    private val datas: MutableList<CollectionVodListBean> = ArrayList()
    private var vodType: Int = 0
    private var showType: Int = 0
    /**
     * Zero-based page of the latest request; the observers and showListData compare it against 0
     * to decide between replacing and appending.
     */
    private var indexPage: Int = 0
    private var recycleView: RecyclerView? = null
    private var pull: PullToRefreshRecyclerView? = null
    private var noneView: ErrorDataView? = null
    private var adapter: DramaAdapter? = null
    /**
     * Starts at 1 but initView calls changeSortStyle(0), so the first request is sent with
     * orderType 0.
     */
    private var orderType = 1
    private var mView: View? = null
    /**
     * Set again in onViewCreated so a recreated view is initialised on its next resume.
     */
    private var firstLoad = true
    /**
     * Grid span count, also used by both item decorations to work out rows.
     */
    private var columnSize: Int = 3
    private var isEditMode = false

    private var llBottomOperation: LinearLayout? = null
    private var vBottomOperationTopLine: View? = null
    private var tvCheckAll: TextView? = null
    private var tvDelete: TextView? = null
    private var textSortTime: TextView? = null
    private var textSortLook: TextView? = null
    private var textSortUpdate: TextView? = null
    private var layoutSelectTag: View? = null
    private var viewModel: UserCenterViewModel? = null

    /**
     * uuids already reported by saveItemLog; nothing in the class clears it, so each item is
     * logged once per fragment instance.
     */
    private val uuids: MutableList<String> = ArrayList()

    /**
     * Lets the adapter hand check toggles back to the fragment, which owns the data and the bottom
     * bar.
     */
    interface ItemCheckListener {
        fun onItemCheck(position: Int, item: CollectionVodListBean, isChecked: Boolean)
    }

    /**
     * Lets the adapter ask the fragment to log an exposure when a row is attached to the window.
     */
    interface SaveItemLogListener {
        fun onSaveItemLog(position: Int)
    }

    /**
     * Handles list page results; any terminal status, success or error, ends the loading dialog
     * and the pull-to-refresh spinner.
     */
    private val collectionVideoObserver = Observer<Resource<List<CollectionVodListModel>>> { resource ->
        if (resource.status != Status.LOADING) {
            hideLoadingDialog()
            pull?.onRefreshComplete()
        }

        when (resource.status) {
            Status.SUCCESS -> showListData(resource.data)
            Status.ERROR -> {
                // Rolls the page index back after a failed page so the next pull-up asks for the
                // same page again; page 0 stays at 0.
                if (indexPage > 0) indexPage--
                ToastUtils.showShortMessage(context, resource.message)
            }
            else -> {}
        }
    }

    /**
     * Handles the batch-removal request started by handleDeleteCollectionVod.
     */
    private var collectVodObserver = Observer<Resource<CollectionVodModel>> { resource ->
        when (resource.status) {
            Status.LOADING -> showLoadingDialog()
            Status.SUCCESS -> {
                (activity as? CollectionActivity)?.changeEditMode(false)
                loadData(0)
            }

            Status.ERROR -> {
                hideLoadingDialog()
                ToastUtils.showShortMessage(context, resource.message)
            }

            else -> hideLoadingDialog()
        }
    }


    /**
     * Stores the chosen order and highlights only the button at that index; callers must pass 0, 1
     * or 2 to match a button.
     */
    private fun changeSortStyle(orderType: Int) {
        this.orderType = orderType
        for (i in sortTexts.indices) {
            if (orderType == i) {
                sortTexts[i].setBackgroundResource(R.drawable.shape_default_blue_6_radius_btn_bg)
                sortTexts[i].setTextColor(Color.parseColor("#00A9FF"))
            } else {
                sortTexts[i].setBackgroundResource(R.drawable.shape_default_gray_6_radius_btn_bg)
                sortTexts[i].setTextColor(Color.parseColor("#909399"))
            }
        }
    }

    private fun closeEditMode() {
        adapter?.isEditMode = false
        llBottomOperation?.visibility = View.GONE
        vBottomOperationTopLine?.visibility = View.GONE
        handleCheckAllVod(false)
    }

    @SuppressLint("SetTextI18n")
    private fun handleChangeDeleteButtonText() {
        // Counts selected items, e.g. three checked beans give the label text with (3) appended
        // and the active colour.
        val localNum = datas.count { it.isChecked }
        if (localNum > 0) {
            tvDelete?.run {
                text = "删除(${localNum})"
                setTextColor(this@CollectionVodListFragment.resources.getColor(R.color.biz_my_collect_page_delete_btn_text))
            }
        } else {
            tvDelete?.run {
                text = "删除"
                setTextColor(this@CollectionVodListFragment.resources.getColor(R.color.biz_my_collect_page_delete_no_btn_text))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun handleCheckAllVod(isCheckAll: Boolean) {
        // With no items nothing is reset and the select-all label keeps its current text.
        if (datas.isEmpty()) return
        datas.forEach {
            it.isChecked = isCheckAll
        }
        tvCheckAll?.text = if (isCheckAll) "取消全选" else "全选"
        handleChangeDeleteButtonText()
        // Rebinding every row refreshes both the check icons and their visibility under the
        // adapter's current edit mode.
        adapter?.notifyItemRangeChanged(0, datas.size)
    }


    private fun initView(view: View) {
        // Reads the category from the arguments set by newInstance, falling back to 0 when none
        // were passed.
        vodType = arguments?.getInt("vodType", vodType) ?: 0
        showType = arguments?.getInt("showType", vodType) ?: 0
        // Categories 0 and 1 use three columns, 2 and 3 use two; any other value keeps the default
        // of 3.
        when (vodType) {
            0, 1 -> {
                columnSize = 3
            }

            2, 3 -> {
                columnSize = 2
            }
        }


        textSortTime = view.findViewById(R.id.textSortTime)
        textSortLook = view.findViewById(R.id.textSortLook)
        textSortUpdate = view.findViewById(R.id.textSortUpdate)
        llBottomOperation = view.findViewById(R.id.llBottomOperation)
        vBottomOperationTopLine = view.findViewById(R.id.vBottomOperationTopLine)
        tvCheckAll = view.findViewById(R.id.tvCheckAll)
        tvDelete = view.findViewById(R.id.tvDelete)
        layoutSelectTag = view.findViewById(R.id.layout_select_tag)

        // The fragment itself is the click listener; onClick tells the views apart by id.
        tvCheckAll?.setOnClickListener(this)
        tvDelete?.setOnClickListener(this)
        sortTexts.clear()

        textSortTime?.run {
            // The tag carries the orderType value that onClick passes to orderData.
            setTag(R.id.tag_first, 0)
            setOnClickListener(this@CollectionVodListFragment)
            sortTexts.add(this)
        }

        textSortLook?.run {
            setTag(R.id.tag_first, 1)
            setOnClickListener(this@CollectionVodListFragment)
            sortTexts.add(this)
        }

        textSortUpdate?.run {
            setTag(R.id.tag_first, 2)
            setOnClickListener(this@CollectionVodListFragment)
            sortTexts.add(this)
        }

        noneView = view.findViewById(R.id.noneView)
        viewModel = ViewModelProviders.of(this).get(UserCenterViewModel::class.java)
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel?.collectionVideoResults?.observe(viewLifecycleOwner, collectionVideoObserver)
        viewModel?.collectVodResults?.observe(viewLifecycleOwner, collectVodObserver)

        // Reapplies the sort highlight when the skin changes so the button backgrounds and colours
        // are redrawn.
        skinPage?.observeSkinChange(viewLifecycleOwner) {
            changeSortStyle(orderType)
        }

        changeSortStyle(0)
        pull = view.findViewById(R.id.pull)
        // Both directions are enabled at first; showListData narrows this once it sees how full a
        // page is.
        pull!!.setMode(PullToRefreshBase.Mode.BOTH)
        pull!!.setOnRefreshListener(object : PullToRefreshBase.OnRefreshListener2<RecyclerView> {
            override fun onPullDownToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
                loadData(0)
            }

            override fun onPullUpToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
                // Pull-up asks for the next page after the last one that was loaded.
                loadData((indexPage + 1))
            }

        })
        recycleView = pull!!.getRefreshableView()
        pull?.resetState()

        recycleView?.run {
            addItemDecoration(SpaceItemDecoration(20, columnSize))
            itemAnimator = null//取消item动画

            layoutManager = GridLayoutManager(this@CollectionVodListFragment.context, columnSize)
            this@CollectionVodListFragment.adapter =
                DramaAdapter(this@CollectionVodListFragment, datas, vodType, showType, isEditMode)
                    .apply {
                        saveItemLogListener = object : SaveItemLogListener {
                            override fun onSaveItemLog(position: Int) {
                                saveItemLog(position)
                            }
                        }

                    }
            // Check toggles from either the row or its overlay end up in handleCheckVod.
            this@CollectionVodListFragment.adapter?.itemCheckListener = object : ItemCheckListener {
                override fun onItemCheck(
                    position: Int,
                    item: CollectionVodListBean,
                    isChecked: Boolean
                ) {
                    handleCheckVod(position, item, isChecked)
                }
            }
            adapter = this@CollectionVodListFragment.adapter
            // Second decoration that pads only the last grid row at the bottom, so the final items
            // can scroll clear of the bottom bar.
            recycleView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {

                    // Works out rows by 1-based position. With 7 items in 3 columns totalRows =
                    // ceil(7/3) = 3, and the item at adapter index 6 gives ceil(7/3) = 3, so it
                    // receives the padding; index 5 gives ceil(6/3) = 2 and does not.
                    val totalRows = ceil(datas.size.toDouble() * 1 / columnSize)
                    val positon: Int = parent.getChildAdapterPosition(view) + 1
                    val childRowIndex = ceil(positon.toDouble() * 1 / columnSize)
                    if (childRowIndex == totalRows) {
                        // Indexed assignment calls Rect.set with left, top and right at 0 and
                        // bottom at 50dp.
                        outRect[0, 0, 0] =
                            DisplayUtils.dpToPxCompat(this@CollectionVodListFragment.getContext(), 50f)
                    } else {
                        super.getItemOffsets(outRect, view, parent, state)
                    }
                }
            })
        }

        // First page request; its result arrives through collectionVideoObserver.
        loadData(0)
    }

    /**
     * Publishes a new query to the view model, which then posts to collectionVideoResults.
     */
    private fun loadData(page: Int) {
        indexPage = page
        viewModel?.setCollectionVideoParam(CollectionVideoListParam().apply {
            this.rows = PAGE_SIZE
            // Offset in rows, e.g. page 2 with PAGE_SIZE 20 starts at row 40.
            this.startRow = indexPage * PAGE_SIZE
            this.orderType = this@CollectionVodListFragment.orderType
            this.vodType = this@CollectionVodListFragment.vodType
        })
    }

    private fun openEditMode() {
        adapter?.run {
            isEditMode = true
        }
        llBottomOperation?.visibility = View.VISIBLE
        vBottomOperationTopLine?.visibility = View.VISIBLE
        // Clears any earlier selection and rebinds rows so their check overlays become visible.
        handleCheckAllVod(false)
    }

    private fun orderData(orderType: Int) {
        // Sorting is ignored while in edit mode, which keeps the current selection from being
        // replaced by a reload.
        if (isEditMode) return
        changeSortStyle(orderType)
        loadData(0)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.textSortTime || id == R.id.textSortLook || id == R.id.textSortUpdate) {
            orderData(v.getTag(R.id.tag_first) as Int)
        } else if (id == R.id.tvCheckAll) {
            // The current label decides the action: the select-all text checks everything, and any
            // other text clears everything.
            val isCheckAll = tvCheckAll?.text?.toString() ?: ""
            handleCheckAllVod(isCheckAll == "全选")
        } else if (id == R.id.tvDelete) {
            handleDeleteCollectionVod()
        } else {
            super.onClick(v)
        }
        // Analytics click tracking runs for every click, including those passed to the base class.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun handleCheckVod(
        position: Int,
        item: CollectionVodListBean,
        isChecked: Boolean
        ) {
        // The bean's own flag is the source of truth for selection, and the delete label is
        // recounted from it.
        item.isChecked = isChecked
        adapter?.notifyItemChanged(position)
        handleChangeDeleteButtonText()
    }

    private fun handleDeleteCollectionVod() {
        // Comma-joined uuids of the checked items; with nothing checked the string is empty and no
        // request is sent.
        val ids = datas.filter { it.isChecked }.joinToString(",") { it.uuid }

        if (ids.isEmpty()) return
        val deleteCollectParam = CollectVodParam()
        deleteCollectParam.uuid = ids
        // Marks a batch request; the existing comment gives operationType 0 as cancelling the
        // collection.
        deleteCollectParam.isBatch = 1
        deleteCollectParam.operationType = 0 // 默认是取消收藏
        deleteCollectParam.vodType = vodType
        viewModel?.collectVod(deleteCollectParam)
    }


    private fun showListData(data: List<CollectionVodListModel>?) {
        // A null payload shows the empty view from whatever is already in datas and disables edit
        // mode in the host activity.
        if (data == null) {
            showNone()
            (getActivity() as? CollectionActivity)?.run {
                enableEditMode(false)
            }
            return
        }
        layoutSelectTag?.visibility = View.VISIBLE
        // Page 0 replaces the list; any later page is appended.
        if (indexPage == 0) {
            datas.clear()
        }

        // A full page, e.g. 20 rows, means more may follow, so pull-up stays on; a short page such
        // as 13 rows leaves only pull-down.
        if (data.size == PAGE_SIZE) {
            pull?.setMode(PullToRefreshBase.Mode.BOTH)
        } else {
            pull?.setMode(PullToRefreshBase.Mode.PULL_FROM_START)
        }

        // Each model is passed through the title-line calculator with 72dp padding before it is
        // converted to a list bean.
        val titleLineEngine = TitleLineCalculator(context)
        titleLineEngine.setPaddingDp(72)
        val nextDatas = titleLineEngine.assignCollectionTitleLines(data)
        nextDatas!!.map {
            datas.add(CollectionVodListBean.parseMode(it!!))
        }
        (getActivity() as? CollectionActivity)?.run {
            // The host can offer edit mode only while there is something to select.
            enableEditMode(datas.isNotEmpty())
        }
        adapter?.notifyDataSetChanged()
        showNone()

        // After a page-0 reload during edit mode the fresh beans are marked unchecked and the
        // bottom bar labels are reset.
        if (indexPage == 0 && isEditMode) {
            resetCheckStatus()
        }
    }

    private fun resetCheckStatus() {
        datas.forEach {
            it.isChecked = false
        }
        tvCheckAll?.text = "全选"
        handleChangeDeleteButtonText()
    }

    /**
     * Shows a category-specific empty message chosen by vodType, with reload hidden; otherwise
     * hides the empty view.
     */
    private fun showNone() {
        noneView?.run {
            if (datas.isEmpty()) {
                setInfoText(when (vodType) {
                    2 -> "你还没有收藏过综艺哦！"
                    3 -> "你还没有收藏过短视频哦！"
                    1 -> "你还没有收藏过电影哦！"
                    else -> "你还没有收藏过剧集哦！"
                })
                applyStatus(10)
                setReloadVisible(false)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Entry point for the host activity; a call that repeats the current mode does nothing.
     */
    fun changeEditMode(isEditMode: Boolean) {
        if (this.isEditMode == isEditMode) {
            return
        }
        this.isEditMode = isEditMode
        if (isEditMode) {
            openEditMode()
        } else {
            closeEditMode()
        }
    }

    override fun onResume() {
        super.onResume()
        // initView runs on the first resume after each onViewCreated, using the view saved there;
        // later resumes do not rebuild the view or reload data.
        if (firstLoad) {
            firstLoad = false
            mView?.let { initView(it) }
        }
    }

    /**
     * Only stores the view; the actual setup waits for onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mView = view
        firstLoad = true
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_collection_vod_list, container, false)

    /**
     * Lets the host query whether this tab has any items, which is based on the pages loaded so
     * far.
     */
    fun hasCollectedVod(): Boolean = datas.isNotEmpty()

    /**
     * Sends exposure logs for one row, once per uuid; out-of-range positions, such as a holder
     * with no adapter position, are ignored.
     */
    private fun saveItemLog(position: Int) {
        if (!NumberUtils2.isValidIndex(position, datas)) return
        val item = datas[position]
        if (uuids.contains(item.uuid)) return
        uuids.add(item.uuid)
        val sourceCoverLabel = LogFormatter.joinStrings7(
            item.uuid, "-1", "-1", "-1", "-1", "-1", "-1" // uuid   是   影视剧的 uuid
            )
        // Position is logged 1-based and the category is used as the module id.
        val sourceWachLabel = LogFormatter.joinStrings7Padded(
            "-1", "-1",
            (position + 1).toString(), // contentPosition
            vodType.toString(), // contentModuleId
            "-1",
            ActionCodes.CODE_STATUS_20, // contentStyle
            "-1"
        )
        LogManager.logEvent(
            context, "my_collection_mod_page",
            "vod_show",
            sourceCoverLabel,
            sourceWachLabel
        )
        LogManager.recordBaseLog(
            "my_collection_mod_page",
            "exposure",
            LogVodShowClickLabelData.createDef(
                context,
                item.uuid
            ),
            LogFormatter.createLogValue(context)
                .setSeq(position + 1) // 位置序号
                .setModuleId(vodType.toString()) // 模块ID
                .setStyle(ActionCodes.CODE_STATUS_20), // 模块样式
            LogFormatter.createLogDetail(context)
        )
    }

    /**
     * Binds collection beans into one of two row layouts picked by showType, and carries its own
     * copy of the edit flag, which the fragment sets directly.
     */
    class DramaAdapter(
        hostFragment: BaseFragment, data: List<CollectionVodListBean>,
        private val vodType: Int, private val showType: Int,  var isEditMode: Boolean
    ) : BaseAdapter<CollectionVodListBean>(data) {
        var itemCheckListener: ItemCheckListener? = null
        var saveItemLogListener: SaveItemLogListener? = null
        private val context = hostFragment.getContext()

        /**
         * showType 0 uses one horizontal layout for every row; any other value uses the collection
         * layout.
         */
        override fun getLayoutRes(position: Int): Int {
            return if (showType == 0) R.layout.video_list_item_horizontal_new else R.layout.item_video_collection_horizontal
        }

        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseHolder, item: CollectionVodListBean) {
            val comment: String
            val remark: String
            // 3: short video, 1: movie
            if (vodType == 3 || vodType == 1) {
                comment = if (item.time == 0L) {
                    "还未开始观看"
                } else if (item.time < 60) {
                    "观看至第${item.time}秒"
                } else if (item.time < 60 * 60) {
                    "观看至第${DateUtils2.formatMinuteSecondCn(item.time * 1000)}"
                } else {
                    // Splits seconds into hours, minutes and seconds, e.g. 3725 gives h = 1, m =
                    // (3725 - 3600) / 60 = 2 and s = 3725 % 60 = 5.
                    val h = item.time / 3600
                    val m = (item.time - h * 3600) / 60
                    val s = item.time % 60
                    "观看至第${h}时${m}分${s}秒"
                }
            } else {
                comment = "观看至第" + item.num.toString() + "集"
            }
            // The play-count icon is shown only for short videos that have at least one play.
            val hasPlayed = vodType == 3 && item.playNum > 0
            if (vodType == 3) {
                remark = if (item.playNum > 0) {
                    LiveUtils.formatCountWan(item.playNum)
                } else {
                    ""
                }
            } else if (vodType == 1) {
                // For movies the remark is empty once updateNum reaches totalNum, otherwise it
                // shows the coming-soon string.
                remark = if (item.updateNum >= item.totalNum) "" else helper!!.itemView.context.getString(
                    R.string.episode_status_coming_soon
                )
            } else {
                // Other categories show the total when fully updated, otherwise the latest episode
                // number.
                remark = if (item.totalNum == item.updateNum) helper!!.itemView.context.getString(
                    R.string.episode_status_total,
                    item.totalNum.toString()
                ) else helper!!.itemView.context.getString(
                    R.string.episode_status_update_to,
                    item.topNewNum.toString()
                )
            }
            if (showType == 0) {
                val imageView = helper.getView<ImageView>(R.id.img)
                val title = helper.getView<TextView>(R.id.title)
                val tvComment = helper.getView<TextView>(R.id.tv_comment)
                val ivCommentIcon = helper.getView<ImageView>(R.id.iv_comment_icon)
                val ivVieoIcon = helper.getView<ImageView>(R.id.item_video_icon)
                val vipTag = helper.getView<ImageView>(R.id.tv_vip_tag)
                val tvSubtitle = helper.getView<TextView>(R.id.tvSubtitle)


                val screenWidth = DeviceInfo.getScreenSize(imageView!!.context!!.resources!!)[0]
                // Sets a 16:9 cover height from half the screen width minus 24dp; with a 1080px
                // screen and 24dp at 72px this is (540 - 72) * 9 / 16, about 263.
                val height = (screenWidth / 2 - DisplayUtils.dpToPx(context, 24f)) * 9 / 16
                val cloneParams = imageView.layoutParams
                cloneParams!!.height = height

                val url: String
                var imageUrl = item.sideImage
                // This layout prefers the side image and falls back to the down image; the other
                // layout uses the reverse order.
                url = if (imageUrl.isEmpty()) {
                    item.downImage
                } else {
                    imageUrl
                }
                ImageLoaderHelper.getInstance()
                    .loadImageWithOption(
                        imageView.context, imageView, url,
                        ImageLoaderOption.Companion.asBitmap()
                            .withPlaceholder(PlaceholderDrawable2.createDefault(imageView.context))
                            .roundedCorners(
                                DisplayUtils.dpToPx(
                                    imageView.context,
                                    6f
                                ), 0
                            )
                    )
                title!!.text = item.name

                if (hasPlayed) {
                    ivCommentIcon!!.visibility = View.VISIBLE
                } else {
                    ivCommentIcon!!.visibility = View.GONE
                }
                tvComment!!.text = remark
                // 4: live playback
                if (this.vodType == 4) {
                    ivVieoIcon!!.setImageResource(R.drawable.icon_live_playback_flag_dark)
                    ivVieoIcon.visibility = View.VISIBLE
                } else {
                    ivVieoIcon!!.visibility = View.GONE
                }
                vipTag!!.visibility = View.GONE
                tvSubtitle.text = comment
                val ivCheck = helper.getView<ImageView>(R.id.ivCheck)
                val vCheckShadow = helper.getView<View>(R.id.vCheckShadow)
                // Check overlay state is applied on every bind, since holders are reused across
                // positions and modes.
                handleCheckView(ivCheck!!, vCheckShadow!!, item, helper.absoluteAdapterPosition)
            } else {
                helper.itemView.background = null
                var videoImageView = helper.getView<ImageView>(R.id.video_imageview)
                val imageUrl = item.downImage
                val url: String
                url = if (imageUrl.isEmpty()) {
                    item.sideImage
                } else {
                    imageUrl
                }
                SvgaImageCache.getInstance().loadImageWithPlaceholder(
                    videoImageView!!.context,
                    videoImageView, url, PlaceholderDrawable2.createDefault(
                        videoImageView.context
                    )
                )

                val videoTitleView = helper.getView<TextView>(R.id.video_title_view)
                videoTitleView!!.visibility = View.VISIBLE
                videoTitleView.text = item.name

                var tvPlayRecord = helper.getView<TextView>(R.id.tvPlayRecord)
                tvPlayRecord.text = comment
                var tvComment = helper.getView<TextView>(R.id.tvComment)
                tvComment.text = remark
                if (TextUtils.isEmpty(remark)) {
                    tvComment.visibility = View.GONE
                } else {
                    tvComment.visibility = View.VISIBLE
                }
                val ivCheck = helper.getView<ImageView>(R.id.ivCheck)
                val vCheckShadow = helper.getView<View>(R.id.vCheckShadow)
                handleCheckView(ivCheck!!, vCheckShadow!!, item, helper.absoluteAdapterPosition)
            }

            // Item and position are stored as view tags so one shared listener can serve every
            // row.
            helper.itemView?.run {
                setOnClickListener(internalItemClickListener)
                setTag(R.id.tag_first, item)
                setTag(R.id.tag_index, helper.absoluteAdapterPosition)
            }

        }

        /**
         * Each time a row comes on screen the fragment is asked to log it; saveItemLog drops
         * repeats.
         */
        override fun onViewAttachedToWindow(holder: BaseHolder) {
            super.onViewAttachedToWindow(holder)
            saveItemLogListener?.onSaveItemLog(holder.absoluteAdapterPosition)
        }

        private val internalItemClickListener = View.OnClickListener { view ->
            view?.let { handleItemClick(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * In edit mode a tap toggles selection instead of opening playback.
         */
        private fun handleItemClick(view: View) {
            val item = view.getTag(R.id.tag_first) as CollectionVodListBean
            val position = view.getTag(R.id.tag_index) as Int
            if (isEditMode) {
                itemCheckListener?.onItemCheck(position, item, !item.isChecked)
                return
            }
            // Short videos open the auto-play screen; all other categories open the regular
            // player.
            if (vodType == 3) {
                NewAutoPlayActivity.startVodAutoPlay(context, item.uuid)
            } else {
                VideoPlayActivity.startIntent(context, item.uuid)
            }

            val sourceCoverLabel = LogFormatter.joinStrings7(
                item.uuid, "-1", "-1", "-1", "-1", "-1", "-1" // uuid   是   影视剧的 uuid
                )
            val sourceWachLabel = LogFormatter.joinStrings7Padded(
                "-1", "-1",
                (position + 1).toString(), // contentPosition
                vodType.toString(), // contentModuleId
                "-1",
                ActionCodes.CODE_STATUS_20, // contentStyle
                "-1"
            )
            LogManager.logEvent(
                context, "my_collection_mod_page",
                "vod_click",
                sourceCoverLabel,
                sourceWachLabel
            )
            // Click logging mirrors the exposure log but with the click action and a 1-based
            // position.
            LogManager.INSTANCE.recordClick(
                context,
                "my_collection_mod_page",
                position + 1
            )
            LogManager.recordBaseLog(
                "my_collection_mod_page",
                "click",
                LogVodShowClickLabelData.createDef(
                    context,
                    item.uuid
                ),
                LogFormatter.createLogValue(context)
                    .setSeq(position + 1) // 位置序号
                    .setModuleId(vodType.toString()) // 模块ID
                    .setStyle(ActionCodes.CODE_STATUS_20), // 模块样式
                LogFormatter.createLogDetail(context)
            )
        }

        /**
         * Outside edit mode it only hides the check controls; in edit mode it shows them, tags
         * them for the click listener and sets the icon from item.isChecked.
         */
        private fun handleCheckView(
            ivCheck: ImageView?,
            vCheckShadow: View?,
            item: CollectionVodListBean,
            position: Int,
        ) {
            if (isEditMode) {
                ivCheck?.visibility = View.VISIBLE
                vCheckShadow?.visibility = View.VISIBLE
                ivCheck?.setOnClickListener(internalItemCheckClickListener)
                vCheckShadow?.setOnClickListener(internalItemCheckClickListener)
                ivCheck?.setTag(R.id.tag_first, item)
                ivCheck?.setTag(R.id.tag_index, position)
                vCheckShadow?.setTag(R.id.tag_first, item)
                vCheckShadow?.setTag(R.id.tag_index, position)
                vCheckShadow?.run {
                    // Rounded translucent shade laid over the cover while selection is active.
                    background = DrawableUtils.roundedSolid(
                        ivCheck!!.context,
                        Color.parseColor("#66000000"),
                        6f
                    )
                }
                if (item.isChecked) {
                    ivCheck!!.setImageResource(R.drawable.ic_checkbox_checked_blue_2)
                } else {
                    ivCheck!!.setImageResource(R.drawable.ic_checkbox_uncheck_blue_2)
                }
            } else {
                ivCheck?.visibility = View.GONE
                vCheckShadow?.visibility = View.GONE
            }
        }

        private val internalItemCheckClickListener = View.OnClickListener { view ->
            view?.let { handleItemCheckClick(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Toggles the tagged item through the fragment, which updates the bean, rebinds the row
         * and refreshes the delete label.
         */
        private fun handleItemCheckClick(view: View) {
            val item = view.getTag(R.id.tag_first) as CollectionVodListBean
            val position = view.getTag(R.id.tag_index) as Int
            itemCheckListener?.onItemCheck(position, item, !item.isChecked)
        }

    }

    companion object {
        /**
         * Rows per request; showListData also compares the size of a page against it to decide
         * whether pull-up stays enabled.
         */
        private const val PAGE_SIZE = 20
        /**
         * Stores vodType and showType in the arguments, where initView reads them back.
         */
        fun newInstance(vodType: Int, showType: Int): CollectionVodListFragment {
            val fragment = CollectionVodListFragment()
            val bundle = Bundle()
            bundle.putInt("vodType", vodType)
            bundle.putInt("showType", showType)
            fragment.arguments = bundle
            return fragment
        }
    }
}

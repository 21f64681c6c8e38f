/*
 * Shows the user's viewing history as a two-column grid that merges records stored on the device
 * (PlayHistoryManager) with paged records from the server (PlayHistoryViewModel). A load starts in
 * loadDataByType and returns through listObserver. For page 0 it clears every list, queries local
 * records, then lets showLoadData merge the remote page by vodUuid, keeping the entry with the
 * later updateTime. An EventBus BooleanUpdateEvent switches edit mode, where items can be selected
 * and deleted: local ids are removed first, then remote ones, and success posts a MarkerEvent that
 * reloads page 0. initView must run before initData, because lazyLoadData returns early while
 * recyclerView is still null.
 */
package com.veldato.maiduidui.fragment

import android.annotation.SuppressLint
import android.content.Context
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.HKViewingHistoryActivity
import com.veldato.maiduidui.activity.ShortDramaActivity
import com.veldato.maiduidui.activity.VerticalVideoPlayActivity
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.http.params.BatchDelParam
import com.veldato.maiduidui.http.params.GetPlayHistoryParam
import com.veldato.maiduidui.libs.repository.model.NoneModel
import com.veldato.maiduidui.libs.repository.model.PlayHistory
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData
import com.veldato.maiduidui.log.model.dot.LogValueJsonData
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.PlaceholderDrawable2
import com.veldato.maiduidui.view.StateLayout
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView
import com.veldato.maiduidui.viewmodel.PlayHistoryViewModel
import app.event.BooleanUpdateEvent
import app.event2.LoginEvent
import app.event.MarkerEvent
import app.util5.DateTextUtils
import app.util5.DisplayUtils
import app.util5.DrawableUtils
import app.util5.EventBusHelper
import app.util5.SvgaImageCache
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.analytics.ActionCodes
import com.veldato.maiduidui.log.LogManager
import app.network.Resource
import app.login.LoginRouter
import ui.state.StateAdapter
import app.common.toast.ToastUtils
import org.greenrobot.eventbus.EventBus
import app.common.PlayHistoryManager

class HKViewingVideoHistoryFragment : BaseFragment() {

    /**
     * Created on first access and scoped to this fragment. Both observers in initData attach to
     * its LiveData, so the fragment sees results for its own requests only.
     */
    private val mPlayHistoryViewModel: PlayHistoryViewModel by lazy {
        ViewModelProvider(this).get(PlayHistoryViewModel::class.java)
    }

    /**
     * Stays null until initView runs, so every use of it is null-guarded.
     */
    private var mStateLayout: StateLayout? = null

    /**
     * Backs the adapter directly: HistoryRecordAdapter receives this same instance, so every
     * change must be followed by a notify call. After a page-0 load it holds the local records
     * first, with remote records merged in by vodUuid.
     */
    private val playHistoryList: MutableList<PlayHistory> = ArrayList()

    // 记录本地数据
    private val localHistoryList: MutableList<PlayHistory> = ArrayList()

    // 记录远端数据
    private val remoteHistoryList: MutableList<PlayHistory> = ArrayList()
    /**
     * Set once the first lazy load has run; from then on lazyLoadData returns at once.
     */
    private var isLoadInitData = false

    private var pullToRefreshRecyclerView: PullToRefreshRecyclerView? = null
    /**
     * Last page sent to the server; the start row is indexPage * pageSize, so page 2 begins at row
     * 40.
     */
    private var indexPage = 0
    private val pageSize = 20

    private var vBottomOperationTopLine: View? = null
    private var llBottomOperation: LinearLayout? = null
    private var tvCheckAll: TextView? = null
    private var tvDelete: TextView? = null
    /**
     * Pixel sizes read in initView and used by the grid item decoration.
     */
    private var moduleDividePadding = 0
    private var moduleItemHorizontalPadding = 0
    private var historyRecordAdapter: HistoryRecordAdapter? = null
    private var recyclerView: RecyclerView? = null
    /**
     * vodUuids already reported as shown. Entries are never removed here, so each vodUuid is
     * reported at most once per fragment instance.
     */
    private val uuidLogList = ArrayList<String>()

    /**
     * 编辑的标志
     */
    private var isEditMode = false

    private var layoutNoLogin: View? = null

    /**
     * Handles each paged history result. Any non-LOADING status hides the loading dialog and ends
     * the pull-to-refresh animation, whether the load succeeded or failed.
     */
    private val listObserver =
        Observer<Resource<List<PlayHistory>>> { historyListResource ->
            if (historyListResource.status != Status.LOADING) {
                hideLoadingDialog()
                if (pullToRefreshRecyclerView != null) {
                    pullToRefreshRecyclerView!!.onRefreshComplete()
                }
            }
            when (historyListResource.status) {
                Status.SUCCESS -> {
                    // On page 0 all three lists are reset and the local query runs first. The
                    // remote page is merged only inside its callback, so remote entries can
                    // replace local ones with the same vodUuid. Later pages skip the local query
                    // and only append remote data.
                    if (indexPage == 0) {
                        playHistoryList.clear()
                        localHistoryList.clear()
                        remoteHistoryList.clear()
                        // The local query always uses offset 0 here, because indexPage is 0 in
                        // this branch; it asks for pageSize records of the current vod type.
                        PlayHistoryManager.getInstance().queryHistory(
                            getVodType(), indexPage * pageSize, pageSize
                        ) { list -> // 将本地记录添加
                            if (list != null) {
                                for (i in list) {
                                    // Marks the record as coming from the device.
                                    // handleDeleteCollectionVod looks up local ids through
                                    // localHistoryList, not through this flag.
                                    i.isLocal = true
                                    localHistoryList.add(i)
                                }
                                playHistoryList.addAll(list)
                            }
                            // 展示数据
                            showLoadData(historyListResource.data)
                        }
                    } else {
                        showLoadData(historyListResource.data)
                    }
                }

                Status.ERROR -> {
                    ToastUtils.showShortMessage(context, historyListResource.message)
                    if (mStateLayout != null) {
                        // Switches the state layout on error. The remote lists are left as they
                        // were.
                        mStateLayout!!.setState(2)
                    }
                }

                else -> {}
            }
        }

    /**
     * Handles the result of a delete. The same success path also runs when only local records were
     * deleted, because handleDeleteCollectionVod then calls this observer by hand.
     */
    private val delObserver =
        Observer<Resource<NoneModel>> { noneModelResource ->
            when (noneModelResource.status) {
                Status.SUCCESS -> {
                    (activity as HKViewingHistoryActivity).clickEditButton()
                    // This fragment also receives the MarkerEvent in onUpdatePlayHistoryEvent,
                    // which reloads page 0 so the deleted items disappear.
                    EventBus.getDefault().post(MarkerEvent())
                }

                Status.ERROR -> {
                    toastShort(activity, noneModelResource.message)
                }

                else -> {}
            }
        }

    /**
     * 显示无数据
     */
    private fun showNone() {
        // Before initView has run there is nothing to update.
        if (mStateLayout == null) {
            return
        }
        // Tests the merged list, so local records alone are enough to hide the empty state.
        if (playHistoryList.isEmpty()) {
            mStateLayout!!.setState(4)
            mStateLayout!!.visibility = View.VISIBLE
        } else {
            mStateLayout!!.visibility = View.GONE
        }
    }

    /**
     * 修改播放记录
     */
    private fun updatePlayHistory(list: MutableList<PlayHistory>, item: PlayHistory) {
        // 保留更新时间较新的记录
        val targetIndex =
            list.indexOfFirst{it.vodUuid == item.vodUuid }
        // Keyed on vodUuid. For a duplicate, the stored entry is replaced only when it is strictly
        // older; on equal times the existing entry stays. Example: stored 10:00 and incoming 11:00
        // gives a swap, while stored 11:00 and incoming 10:00 leaves it in place.
        if (targetIndex != -1) {
            val targetItem = list[targetIndex]
            // Compares both updateTime values as epoch milliseconds after parseDateTimeSafe.
            if (DateTextUtils.parseDateTimeSafe(targetItem.updateTime)
                    .time
                < DateTextUtils.parseDateTimeSafe(item.updateTime).time
            ) {
                // Replaces the entry at the same index, so the item keeps its grid position.
                list[targetIndex] = item
            }
        } else {
            // A vodUuid not seen yet is appended after the existing entries.
            list.add(item)
        }
    }

    /**
     * 切换是否处于编辑模式
     */
    private fun changeEditMode(isOpenEdit: Boolean) {
        // Repeated events with the same value do nothing, so selections are not cleared twice.
        if (isEditMode == isOpenEdit) {
            return
        }
        isEditMode = isOpenEdit
        if (isEditMode) {
            openEditMode()
        } else {
            closeEditMode()
        }
    }

    /**
     * 开始编辑
     */
    private fun openEditMode() {
        if (historyRecordAdapter != null) {
            historyRecordAdapter!!.isEditable = true
        }
        if (llBottomOperation != null) {
            llBottomOperation!!.visibility = View.VISIBLE
        }
        if (vBottomOperationTopLine != null) {
            vBottomOperationTopLine!!.visibility = View.VISIBLE
        }
        // Entering edit mode always starts with nothing selected.
        handleCheckAllVod(false)
    }

    private fun closeEditMode() {
        if (historyRecordAdapter != null) {
            historyRecordAdapter!!.isEditable = false
        }
        if (llBottomOperation != null) {
            llBottomOperation!!.visibility = View.GONE
        }
        if (vBottomOperationTopLine != null) {
            vBottomOperationTopLine!!.visibility = View.GONE
        }
        // Clears the selection flags when leaving edit mode, so stale selections cannot be deleted
        // later.
        handleCheckAllVod(false)
    }

    /**
     * 全选或取消全选所有观看记录
     */
    @SuppressLint("SetTextI18n")
    private fun handleCheckAllVod(isCheck: Boolean) {
        // With no items it returns before updating the button texts, so they keep their previous
        // values.
        if (playHistoryList.isEmpty()) {
            return
        }
        for (history in playHistoryList) {
            history.isSelected = isCheck
        }
        if (tvCheckAll != null) {
            // The text shown here also acts as the select-all state: onClick compares it with
            // all_selected to choose the next action.
            tvCheckAll!!.text =
                if (isCheck) getString(R.string.cancel_all_selected) else getString(R.string.all_selected)
        }
        handleChangeDeleteButtonText()
        if (historyRecordAdapter != null) {
            // Passes the Boolean as a payload, so onBindViewHolder in the adapter also sets
            // itemView.isSelected for each row.
            historyRecordAdapter!!.notifyItemRangeChanged(0, playHistoryList.size, isCheck)
        }
    }

    /**
     * 刷新删除按钮文本
     */
    @SuppressLint("SetTextI18n")
    private fun handleChangeDeleteButtonText() {
        // Counts across the whole merged list, not only the visible rows.
        val selectedCount = playHistoryList.count { it.isSelected }

        // Example: three selected items show the delete text followed by "(3)" in the active
        // color; zero selected shows the plain text in the inactive color.
        if (selectedCount > 0) {
            if (tvDelete != null) {
                tvDelete!!.text =
                    getString(R.string.delete) + "(" + selectedCount + ")"
            }
            if (tvDelete != null) {
                tvDelete!!.setTextColor(resources.getColor(R.color.biz_my_collect_page_delete_btn_text))
            }
        } else {
            if (tvDelete != null) {
                tvDelete!!.text = getString(R.string.delete)
            }
            if (tvDelete != null) {
                tvDelete!!.setTextColor(resources.getColor(R.color.biz_my_collect_page_delete_no_btn_text))
            }
        }
    }

    /**
     * 删除已选中记录
     */
    private fun handleDeleteCollectionVod() {
        // Collects two id lists for the selected items. Each selected vodUuid is looked up in both
        // the local and the remote list, so an entry that merged a local and a remote record
        // deletes both.
        val hSeriesIdList: MutableList<Int> = ArrayList()
        val seriesIdList: MutableList<Int> = ArrayList()
        for (item in playHistoryList) {
            if (!item.isSelected) {
                continue
            }
            val localHistoryIndex = localHistoryList.indexOfFirst{it.vodUuid == item.vodUuid}
            val remoteHistoryIndex =  remoteHistoryList.indexOfFirst{it.vodUuid == item.vodUuid}
            if (localHistoryIndex != -1) {
                // Uses the uuid of the matching record in the source list, not the uuid of the
                // merged item.
                hSeriesIdList.add(localHistoryList[localHistoryIndex].uuid)
            }
            if (remoteHistoryIndex != -1) {
                seriesIdList.add(remoteHistoryList[remoteHistoryIndex].uuid)
            }
        }
        // Local deletion runs first. The remote batch delete, or the manual success notice, starts
        // only in its callback, so the follow-up runs once after both stages.
        if (hSeriesIdList.isNotEmpty()) {
            PlayHistoryManager.getInstance().deleteByIds(hSeriesIdList.toIntArray()) {
                if (seriesIdList.isNotEmpty()) {
                    val param = BatchDelParam()
                    param.uuidArray = seriesIdList.toIntArray()
                    mPlayHistoryViewModel.batchDel(param)
                } else {
                    // Sends a synthetic SUCCESS to delObserver so the local-only case ends the
                    // same way a remote delete does.
                    delObserver.onChanged(
                        Resource(
                            null,
                            Status.SUCCESS,
                            NoneModel(), null
                        )
                    )
                }
            }
        } else if (seriesIdList.isNotEmpty()) {
            val param = BatchDelParam()
            param.uuidArray = seriesIdList.toIntArray()
            mPlayHistoryViewModel.batchDel(param)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.text_no_login -> LoginRouter.showDefaultLoginDialog(context) //去登录
            R.id.tvCheckAll -> {
                val checkAllText = tvCheckAll?.text?.toString() ?: ""
                // If the label currently reads all_selected, every item gets selected; any other
                // text clears the selection.
                handleCheckAllVod(checkAllText == getString(R.string.all_selected))
            }

            R.id.tvDelete -> {
                handleDeleteCollectionVod()
            }

            else -> {}
        }
    }

    @SuppressLint("VisibleForTests")
    private fun initData() {
        // Observers are bound to the view lifecycle, so they detach when the view is destroyed.
        mPlayHistoryViewModel.playHistoryResults?.observe(viewLifecycleOwner, listObserver)
        mPlayHistoryViewModel.batchDelResults()?.observe(viewLifecycleOwner, delObserver)
        // Runs after initView, so recyclerView is set and the visibility check in lazyLoadData
        // decides whether to load.
        lazyLoadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initView must come before initData: the observers and lazyLoadData both read the views
        // it sets up.
        val view = inflater.inflate(R.layout.fragment_h_k_viewing_history, container, false)
        initView(view)
        initData()
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, from onCreate to onDestroy. The event
        // handlers check pullToRefreshRecyclerView because events can arrive while no view exists.
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    private fun initView(view: View) {
        moduleDividePadding =
            resources.getDimensionPixelSize(R.dimen.module_divide_padding)
        moduleItemHorizontalPadding =
            resources.getDimensionPixelSize(R.dimen.module_item_horizontal_padding)
        mStateLayout = view.findViewById(R.id.state_layout)
        if (mStateLayout != null) {
            mStateLayout!!.setAdapter(StateAdapter())
        }
        mStateLayout?.callBack = object : StateLayout.StateCallback() {
            override fun onRetry() {
                // Retry goes through lazyLoadData, which applies the same guards as the first
                // load.
                lazyLoadData()
            }
        }

        layoutNoLogin = view.findViewById(R.id.layout_no_login)
        view.findViewById<View>(R.id.text_no_login).setOnClickListener(this)
        // Sets the no-login overlay and the list's top margin from the login state at the time the
        // view is created.
        if (UserSession.isLoggedIn()) {
            hideNoLoginLayout()
        } else {
            showNoLoginLayout()
        }

        vBottomOperationTopLine = view.findViewById(R.id.vBottomOperationTopLine)
        llBottomOperation = view.findViewById(R.id.llBottomOperation)
        tvCheckAll = view.findViewById(R.id.tvCheckAll)
        tvDelete = view.findViewById(R.id.tvDelete)
        tvCheckAll?.setOnClickListener(this)
        tvDelete?.setOnClickListener(this)

        pullToRefreshRecyclerView = view.findViewById(R.id.pull)
        // Starts with both directions enabled; showLoadData later narrows this to pull-down only
        // when a page comes back short.
        pullToRefreshRecyclerView?.mode = PullToRefreshBase.Mode.BOTH
        pullToRefreshRecyclerView?.setOnRefreshListener(object : PullToRefreshBase.OnRefreshListener<RecyclerView>{
            override fun onPullDownToRefresh(refreshView: PullToRefreshBase<RecyclerView>) {
                // Pull-down always reloads from page 0, which also re-reads the local records.
                loadDataByType(0)
            }

            override fun onPullUpToRefresh(refreshView: PullToRefreshBase<RecyclerView>) {
                // Pull-up asks for the next remote page; the local records are not queried again.
                loadDataByType(indexPage + 1)
            }
        })

        recyclerView = if (pullToRefreshRecyclerView != null) pullToRefreshRecyclerView!!
            .refreshableView else null
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val layoutParams =
                    view.layoutParams as? GridLayoutManager.LayoutParams ?: return
                val viewHolder = parent.findContainingViewHolder(view)
                if (viewHolder == null) {
                    return
                }
                val position = viewHolder.absoluteAdapterPosition
                // 第一行不留顶部间距
                val topPadding =
                    if (position < GRID_SPAN_COUNT) 0 else moduleDividePadding
                // The left column gets half the horizontal padding on its right and the right
                // column gets half on its left. Example: a padding of 24 px gives 12 + 12, a 24 px
                // gap between the columns and none at the outer edges.
                if (layoutParams.spanIndex % GRID_SPAN_COUNT == 0) {
                    outRect[0, topPadding, moduleItemHorizontalPadding / 2] = 0
                } else {
                    outRect[moduleItemHorizontalPadding / 2, topPadding, 0] = 0
                }
            }
        })
        recyclerView?.layoutManager = GridLayoutManager(context, GRID_SPAN_COUNT)
        historyRecordAdapter = HistoryRecordAdapter(
            context,
            this,
            playHistoryList
        )
        // Carries any edit mode already set before the adapter was created.
        historyRecordAdapter!!.isEditable = isEditMode
        historyRecordAdapter!!.itemCheckListener = object : ItemCheckListener{
                override fun onItemChecked(
                    position: Int,
                    bean: PlayHistory,
                    checked: Boolean
                ) {
                    // Writes the selection into the shared item, then redraws just that row with a
                    // Boolean payload and updates the delete counter.
                    bean.isSelected = checked
                    historyRecordAdapter?.notifyItemChanged(position, checked)
                    handleChangeDeleteButtonText()
                }
            }
        recyclerView?.adapter = historyRecordAdapter
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Re-checks visible items on every scroll; uuidLogList prevents a second report
                // for the same vodUuid.
                saveItemShowLog()
            }
        })
        // Posted so it runs after the first layout, when visible positions can be found.
        recyclerView?.post(Runnable { saveItemShowLog() })
    }

    /**
     * 懒加载触发
     */
    private fun lazyLoadData() {
        // 先判断recyclerView是否初始化
        // 再判断page页面显示
        // 防止多次加载初始数据
        if (recyclerView == null) {
            return
        }
        // Returns until the page is visible, and returns after the first successful trigger.
        if (!isFragmentVisibleToUser() || isLoadInitData) {
            return
        }
        if (UserSession.isLoggedIn()) {
            mStateLayout?.setState(1)
        }
        loadDataByType(0)
        // Set after the request is sent, whatever the login state was.
        isLoadInitData = true
    }

    /**
     * Binds PlayHistory items from the fragment's own playHistoryList. Clicks call back into the
     * fragment for logging and into itemCheckListener for selection.
     */
    class HistoryRecordAdapter(context: Context, fragment: HKViewingVideoHistoryFragment,
                               list: List<PlayHistory>
    ) :
        BaseAdapter<PlayHistory>(list) {

        var itemCheckListener: ItemCheckListener? = null

        /**
         * 是否处于编辑状态
         */
        var isEditable: Boolean = false

        val context: Context
         = context


        val fragment: HKViewingVideoHistoryFragment
        = fragment

        /**
         * Shared by every row. The row's item and position come from the view tags set in convert,
         * not from a closure.
         */
        private val internalItemClickListener =
            View.OnClickListener { v ->
                if (v != null) {
                    handleItemClick(v)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

        private fun handleItemClick(view: View) {
            val playHistory = view.getTag(R.id.tag_first) as PlayHistory
            // The position is the one stored at the last bind; it is used for the selection notify
            // and as the log sequence.
            val position = view.getTag(R.id.tag_index) as Int
            // In edit mode a click flips the selection and returns, so neither the log nor the
            // navigation happens.
            if (isEditable) {
                if (itemCheckListener != null) {
                    itemCheckListener!!.onItemChecked(
                        position,
                        playHistory,
                        !playHistory.isSelected
                    )
                }
                return
            }
            //log
            fragment.clickItemLog(position, playHistory)

            // Short dramas open ShortDramaActivity with only the vodUuid; any other type opens the
            // vertical player with the stored playback time.
            playHistory.vodType.let {
                // 7 为短剧类型
                if (it == 7) {
                    ShortDramaActivity.newBuilder(context, playHistory.vodUuid).start()
                } else {
                    VerticalVideoPlayActivity.startVodVideoIntent(
                        context,
                        playHistory.vodUuid,
                        playHistory.time
                    )
                }
            }

        }

        /**
         * Handles taps on the check icon and its overlay. It always flips the selection, so it
         * does not consult isEditable again.
         */
        private val internalItemCheckClickListener =
            View.OnClickListener { v ->
                if (v != null) {
                    handleItemCheckClick(v)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

        private fun handleItemCheckClick(view: View) {
            val playHistory = view.getTag(R.id.tag_first) as PlayHistory
            val position = view.getTag(R.id.tag_index) as Int
            if (itemCheckListener != null) {
                itemCheckListener!!.onItemChecked(
                    position,
                    playHistory,
                    !playHistory.isSelected
                )
            }
        }

        override fun convert(helper: BaseHolder, item: PlayHistory?) {
            if (item == null) {
                return
            }
            // The cover loads as a grayscale bitmap with 6 dp rounded corners and a placeholder.
            ImageLoaderHelper.getInstance().loadImageWithOption(
                context,
                helper.getView(R.id.img) as ImageView, item.sideImage,
                ImageLoaderOption.Companion.asBitmap()
                    .grayscale()
                    .withPlaceholder(PlaceholderDrawable2.createDefault(context))
                    .roundedCorners(DisplayUtils.dpToPx(context, 6f), 0)
            )
            helper.setText(R.id.text_title, item.name)
            helper.setText(
                R.id.text_sub, context.getString(R.string.mine_history_watch_to) + item.percent
            )
            val ivVip = helper.getView(R.id.iv_vip) as ImageView?
            val corner = item.cornerImage
            // A null or empty cornerImage hides the badge; anything else shows it and loads it
            // through SvgaImageCache.
            if (corner == null || corner.isEmpty()) {
                if (ivVip != null) {
                    ivVip.visibility = View.GONE
                }
            } else {
                if (ivVip != null) {
                    ivVip.visibility = View.VISIBLE
                }
                SvgaImageCache.getInstance().loadImageSimple(context, ivVip, corner.toString())
            }

            val ivCheck = helper.getView(R.id.ivCheck) as ImageView
            val vCheckShadow = helper.getView(R.id.vCheckShadow) as View
            // Uses the holder's current adapter position, the same value stored in the row's tag
            // below.
            handleCheckView(ivCheck, vCheckShadow, item, helper.absoluteAdapterPosition)

            helper.itemView.setOnClickListener(internalItemClickListener)
            helper.itemView.setTag(R.id.tag_first, item)
            helper.itemView.setTag(R.id.tag_index, helper.absoluteAdapterPosition)
        }

        private fun handleCheckView(ivCheck: ImageView, vCheckShadow: View, item: PlayHistory, position: Int) {
            if (isEditable) {
                ivCheck.visibility = View.VISIBLE
                vCheckShadow.visibility = View.VISIBLE
                // The icon and the overlay share one listener and get the same tags, so a tap on
                // either flips the same item.
                ivCheck.setOnClickListener(internalItemCheckClickListener)
                vCheckShadow.setOnClickListener(internalItemCheckClickListener)
                ivCheck.setTag(R.id.tag_first, item)
                ivCheck.setTag(R.id.tag_index, position)
                vCheckShadow.setTag(R.id.tag_first, item)
                vCheckShadow.setTag(R.id.tag_index, position)
                vCheckShadow.background = DrawableUtils.roundedSolid(
                    ivCheck.context, Color.parseColor("#66000000"), 6f
                )
                // The icon shows the selection stored on the item, so it stays correct when rows
                // are recycled.
                if (item.isSelected) {
                    ivCheck.setImageResource(R.mipmap.icon_hk_viewing_check)
                } else {
                    ivCheck.setImageResource(R.mipmap.icon_hk_viewing_uncheck)
                }
            } else {
                ivCheck.visibility = View.GONE
                vCheckShadow.visibility = View.GONE
            }
        }

        override fun getLayoutRes(viewType: Int): Int {
            return R.layout.item_hk_video_history_record
        }

        override fun onBindViewHolder(holder: BaseHolder, position: Int, payloads: MutableList<Any>) {
            super.onBindViewHolder(holder, position, payloads)
            // Only the first payload is checked, and only a Boolean is applied; it sets the row's
            // selected state after the normal bind.
            if (payloads.isEmpty() || payloads[0] !is Boolean) {
                return
            }
            holder.itemView.isSelected = payloads[0] as Boolean
        }
    }

    /**
     * Callback from the adapter to the fragment when a row's selection should change; isCheck is
     * the new value.
     */
    interface ItemCheckListener {
        fun onItemChecked(position: Int, bean: PlayHistory, isCheck: Boolean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayHistoryEvent(booleanUpdateEvent: BooleanUpdateEvent) {
        if (pullToRefreshRecyclerView == null) {
            return
        }
        // The Boolean in the event gives the target mode; a value equal to the current mode does
        // nothing.
        changeEditMode(booleanUpdateEvent.value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePlayHistoryEvent(marketEvent: MarkerEvent?) {
        if (pullToRefreshRecyclerView == null) {
            return
        }
        // Triggered by the MarkerEvent posted after a delete, and by any other MarkerEvent posted
        // on this bus.
        loadDataByType(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(loginEvent: LoginEvent) {
        // Reloads after login. This handler has no view guard, and loadDataByType reaches
        // pullToRefreshRecyclerView through a null-checked path.
        loadDataByType(0)
    }

    private fun showLoadData(list: List<PlayHistory>?) {
        // A full page (exactly 20 items) may have more behind it, so pull-up stays enabled.
        // Example: 13 items leaves only pull-down.
        if (list != null && list.size == pageSize) {
            if (pullToRefreshRecyclerView != null) {
                pullToRefreshRecyclerView!!.mode = PullToRefreshBase.Mode.BOTH
            }
        } else {
            if (pullToRefreshRecyclerView != null) {
                pullToRefreshRecyclerView!!.mode = PullToRefreshBase.Mode.PULL_FROM_START
            }
        }
        if (list != null) {
            for (item in list) {
                // Each remote item is kept in remoteHistoryList for delete lookups, then merged
                // into the displayed list by vodUuid.
                item.isLocal = false
                remoteHistoryList.add(item)
                updatePlayHistory(playHistoryList, item)
            }
        }
        for (item: PlayHistory in playHistoryList) {
            // Every item is tagged with module sequence 1; the exposure and click logs report this
            // value.
            item.moduleSeq = 1
        }
        if (historyRecordAdapter != null) {
            // The merge can replace entries in the middle of the list, so the whole adapter is
            // refreshed.
            historyRecordAdapter!!.notifyDataSetChanged()
        }
        showNone()
    }

    /**
     * Accepts a page index, not a grid position. When logged in it records the page and requests
     * pageSize rows from position * pageSize for the current vod type.
     */
    fun loadDataByType(position: Int) {
        if (UserSession.isLoggedIn()) {
            indexPage = position
            val startRow = position * pageSize
            val getPlayHistoryParam = GetPlayHistoryParam()
            getPlayHistoryParam.rows = pageSize
            getPlayHistoryParam.startRow = startRow
            getPlayHistoryParam.vodType = getVodType()
            getPlayHistoryParam.isTransformHKText = true
            mPlayHistoryViewModel.getPlayHistory(getPlayHistoryParam)
            hideNoLoginLayout()
        } else {
            // When logged out it resets to page 0 and feeds an empty SUCCESS into listObserver.
            // That path still clears the lists and queries local history, so device records can
            // show without a login.
            showNoLoginLayout()
            indexPage = 0
            listObserver.onChanged(
                Resource(
                    null,
                    Status.SUCCESS,
                    emptyList(), null
                )
            )
        }
    }

    private fun showNoLoginLayout() {
        if (layoutNoLogin != null) {
            layoutNoLogin!!.visibility = View.VISIBLE
        }
        val `params` =
            if (pullToRefreshRecyclerView != null) pullToRefreshRecyclerView!!
                .getLayoutParams()
                    as? ViewGroup.MarginLayoutParams else null
        if (`params` != null) {
            // The no-login layout sits above the list; the top margin is dropped to 0 while it is
            // shown and set to 12 dp when it is hidden.
            `params`.topMargin = 0
        }
    }

    private fun hideNoLoginLayout() {
        if (layoutNoLogin != null) {
            layoutNoLogin!!.visibility = View.GONE
        }
        val `params` =
            if (pullToRefreshRecyclerView != null) pullToRefreshRecyclerView!!.layoutParams
                    as? ViewGroup.MarginLayoutParams else null
        if (`params` != null) {
            `params`.topMargin =
                DisplayUtils.dpToPxCompat(context, 12f)
        }
    }

    /**
     * Counts the merged list, so local-only entries are included.
     */
    val recordCount: Int
        /**
         * 获取当前记录条数
         */
        get() = playHistoryList.size

    override fun onFragmentVisibleToUserChange(isFragmentVisibleToUser: Boolean, fromUser: Boolean) {
        super.onFragmentVisibleToUserChange(isFragmentVisibleToUser, fromUser)
        // Each visibility change retries the lazy load; its own guards stop repeat loads.
        lazyLoadData()
    }

    private fun getVodType(): Int {
        // Without arguments the page is treated as type 3. A missing SC_FRAGMENT_INDEX key reads
        // as 0 and also maps to 3; only 1 maps to 7.
        val pageType =
            if (arguments == null) 3 else requireArguments().getInt("SC_FRAGMENT_INDEX")
        return if (pageType == 1) {
            7
        } else {
            3
        }
    }

    private fun getLogTabIdType(): Int {
        val vodType: Int = getVodType()
        // Maps the vod type to the log tab id: 3 gives "2", 7 gives "6", anything else "-1".
        if (vodType == 3) {
            return 2
        } else if (vodType == 7) {
            return 6
        }
        return -1
    }

    private fun saveItemShowLog() {
        if (recyclerView == null || recyclerView!!
                .layoutManager == null
        ) {
            return
        }
        val layoutManager = recyclerView!!.layoutManager
                as GridLayoutManager

        val firstShowPosition =
            layoutManager.findFirstVisibleItemPosition()
        val lastShowPosition =
            layoutManager.findLastVisibleItemPosition()
        // Negative positions come back when nothing is laid out yet.
        if (firstShowPosition < 0 || lastShowPosition < 0) {
            return
        }
        if (playHistoryList.isEmpty()) {
            return
        }
        // Walks the visible range inclusively. Example: first 4 and last 7 checks list indexes 4
        // to 7 and reports seq values 5 to 8; indexes past the end of the list are skipped.
        for (i in 0..lastShowPosition - firstShowPosition) {
            if (firstShowPosition + i >= playHistoryList.size) {
                continue
            }
            val data: PlayHistory? =
                playHistoryList[firstShowPosition + i]
            if (data != null && !TextUtils.isEmpty(data.vodUuid) && !uuidLogList.contains(data.vodUuid)) {
                uuidLogList.add(data.vodUuid)
                //log
                val format =
                    LogVodShowClickLabelData.createDef(context, data.vodUuid, data.vodType)
                        .setVodNum(data.num)
                val logValue: LogValueJsonData =
                    LogFormatter.createLogValue(context).setTabId(getLogTabIdType().toString())
                        .setModuleSeq(data.moduleSeq).setSeq(firstShowPosition + i + 1)
                        .setStyle(ActionCodes.CODE_STATUS_20) // 列表样式
                val extend: LogDetailJsonData? =
                    LogFormatter.createLogDetail(context)

                // Each new exposure is written twice, as a base "exposure" record and as a typed
                // "vod_show" record, with the same payload.
                LogManager.recordBaseLog("vhistory_page", "exposure", format, logValue, extend)
                LogManager.recordTyped2(
                    "vhistory_page",
                    "vod_show",
                    format,
                    logValue,
                    extend
                )
            }
        }
    }

    private fun clickItemLog(position: Int, item: PlayHistory) {
        val format =
            LogVodShowClickLabelData.createDef(context, item.vodUuid, item.vodType)
                .setVodNum(item.num)
        val logValue: LogValueJsonData =
            LogFormatter.createLogValue(context).setTabId(getLogTabIdType().toString())
                .setModuleSeq(item.moduleSeq).setSeq(position + 1)
                .setStyle(ActionCodes.CODE_STATUS_20) // 列表样式
        val extend: LogDetailJsonData? =
            LogFormatter.createLogDetail(context)
        // Each click is written twice, as a base "click" record and as a typed "vod_click" record,
        // with the same payload.
        LogManager.recordBaseLog("vhistory_page", "click", format, logValue, extend)
        LogManager.recordTyped2(
            "vhistory_page",
            "vod_click",
            format,
            logValue,
            extend
        )
    }

    companion object {
        /**
         * Column count used by both the GridLayoutManager and the item decoration, so changing it
         * here keeps them in step.
         */
        private const val GRID_SPAN_COUNT = 2
    }
}

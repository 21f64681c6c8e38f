/*
 * Shows locally stored goods-view records in a two-column grid and lets the user select and delete
 * them while in edit mode. initData reads the count and all records on IoExecutor, then posts to
 * the main-thread handler to refill mH5GoodsViewRecords and notify the adapter. Edit mode is
 * switched by a BooleanStateEvent from the event bus, and switching it shows or hides the bottom
 * bar and clears every selection. Checkbox taps travel from the adapter through ItemCheckListener
 * back to the fragment. The fragment sets the record's flag, rebinds that row and updates the
 * delete label. Deleting removes the checked ids in the background, then notifies the host
 * activity and reloads.
 */
package com.veldato.maiduidui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.HKViewingHistoryActivity
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.db.entity.H5GoodsViewRecord
import com.veldato.maiduidui.view.PlaceholderDrawable2
import com.veldato.maiduidui.view.StateLayout
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView
import app.db.AppDatabaseHolder
import app.db.dao.H5GoodsViewRecordDao
import app.event.BooleanStateEvent
import app.event.MarkerEvent
import app.navigation.MddRouter
import ui.state.StateAdapter
import app.util5.DisplayUtils
import app.util5.DrawableUtils
import app.util5.EventBusHelper
import app.util5.IoExecutor
import app.bus.EventDispatcher
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HKViewingGoodsHistoryFragment : BaseFragment() {
    private var pullToRefreshRecyclerView: PullToRefreshRecyclerView? = null
    private var recyclerView: RecyclerView? = null
    private var moduleDividePadding: Int = 0
    private var moduleItemHorizontalPadding: Int = 0
    private var llBottomOperation: LinearLayout? = null
    private var vBottomOperationTopLine: View? = null
    private var tvCheckAll: TextView? = null
    private var tvDelete: TextView? = null
    private var stateView: StateLayout? = null
    /**
     * Resolved on first use, which happens inside the IoExecutor tasks of initData or
     * handleDeleteGoodsViewRecord.
     */
    private val mH5GoodsViewRecordDao: H5GoodsViewRecordDao by lazy { AppDatabaseHolder.getH5GoodsViewRecordDao() }
    /**
     * Background tasks post here because views, the record list and the adapter are touched on the
     * main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Passed to the adapter in initView; initData refills it on the main thread, and each record's
     * isCheck flag holds the selection state.
     */
    private val mH5GoodsViewRecords = mutableListOf<H5GoodsViewRecord>()
    private var mGoodsViewRecordAdapter: GoodsViewRecordAdapter? = null
    /**
     * Written from the background thread on each initData run, including the reload after a
     * delete; it stays 0 until the first load finishes.
     */
    private var mRecordCount: Int = 0
    private var isEditMode: Boolean = false
    private fun changeEditMode(editMode: Boolean) {
        // Returning on an unchanged value stops a repeated event from wiping the current
        // selection.
        if (isEditMode == editMode) {
            return
        }
        isEditMode = editMode
        if (isEditMode) {
            openEditMode()
        } else {
            closeEditMode()
        }
    }

    private fun closeEditMode() {
        mGoodsViewRecordAdapter?.isEditable = false
        llBottomOperation?.visibility = View.GONE
        vBottomOperationTopLine?.visibility = View.GONE
        // Unchecking everything keeps old selections from showing up the next time edit mode
        // opens.
        handleCheckAllVod(false)
    }

    @SuppressLint("SetTextI18n")
    private fun handleChangeDeleteButtonText() {
        // For example, with 3 checked records the label becomes the delete string followed by
        // "(3)" in the active colour; with none it is the bare string in the inactive colour.
        val checkedCount = mH5GoodsViewRecords.count { it.isCheck }
        if (checkedCount > 0) {
            tvDelete?.text = getString(R.string.delete) + "(" + checkedCount + ")"
            tvDelete?.setTextColor(resources.getColor(R.color.biz_my_collect_page_delete_btn_text))
        } else {
            tvDelete?.text = getString(R.string.delete)
            tvDelete?.setTextColor(resources.getColor(R.color.biz_my_collect_page_delete_no_btn_text))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun handleCheckAllVod(isCheck: Boolean) {
        // With no records, the check-all and delete labels are left unchanged.
        if (mH5GoodsViewRecords.isEmpty()) {
            return
        }
        for (item in mH5GoodsViewRecords) {
            item.isCheck = isCheck
        }
        // onClick compares this label against all_selected to decide whether the next tap selects
        // or clears everything.
        tvCheckAll?.text =
            getString(if (isCheck) R.string.cancel_all_selected else R.string.all_selected)
        handleChangeDeleteButtonText()
        // The Boolean payload is handled in GoodsViewRecordAdapter.onBindViewHolder, which sets
        // each item view's selected state. It also rebinds rows after isEditable changes.
        mGoodsViewRecordAdapter?.notifyItemRangeChanged(0, mH5GoodsViewRecords.size, isCheck)
    }

    private fun handleDeleteGoodsViewRecord() {
        val selectedIds = mH5GoodsViewRecords.filter { it.isCheck }.map {
            it.skuViewId
        }
        // When nothing is checked, no database call is made.
        if (selectedIds.isEmpty()) {
            return
        }
        IoExecutor.getInstance().execute {
            mH5GoodsViewRecordDao.deleteBySkuViewIds(selectedIds)
            handler.post {
                // The event is posted first, then the host's edit button is toggled, then data
                // reloads. The cast requires the host to be HKViewingHistoryActivity.
                EventDispatcher.getDefault().post(MarkerEvent())
                (activity as HKViewingHistoryActivity).clickEditButton()
                // Reloads both the list and mRecordCount so the grid and the count reflect the
                // deletion.
                initData()
            }
        }
    }

    private fun initView(view: View) {
        this.moduleDividePadding =
            view.getResources().getDimensionPixelSize(R.dimen.module_divide_padding)
        this.moduleItemHorizontalPadding =
            view.getResources().getDimensionPixelSize(R.dimen.module_item_horizontal_padding)
        vBottomOperationTopLine = view.findViewById(R.id.vBottomOperationTopLine)
        llBottomOperation = view.findViewById(R.id.llBottomOperation)
        tvCheckAll = view.findViewById(R.id.tvCheckAll)
        tvDelete = view.findViewById(R.id.tvDelete)
        // The fragment itself is the click listener; onClick tells the two buttons apart by view
        // id.
        tvCheckAll?.setOnClickListener(this)
        tvDelete?.setOnClickListener(this)
        pullToRefreshRecyclerView = view.findViewById(R.id.pull)
        pullToRefreshRecyclerView?.setMode(PullToRefreshBase.Mode.PULL_FROM_START)
        recyclerView = pullToRefreshRecyclerView?.getRefreshableView()
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Views without grid layout params, or without a holder, keep zero offsets.
                val lp = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
                val holder = parent.findContainingViewHolder(view) ?: return
                // Example with moduleItemHorizontalPadding 20 and moduleDividePadding 16:
                // positions 0 and 1 get no top gap. Position 2 is in column 0 and gets top 16 and
                // right 10. Position 3 gets left 10 and top 16, so columns sit 20 apart.
                val position = holder.getAbsoluteAdapterPosition()
                //是否第一行
                val isFirstRow = position < GRID_SPAN_COUNT
                if (lp.spanIndex % GRID_SPAN_COUNT == 0) { // 第一列
                    outRect.set(
                        0,
                        if (isFirstRow) 0 else moduleDividePadding,
                        moduleItemHorizontalPadding / 2,
                        0
                    )
                } else { // 第二列
                    outRect.set(
                        moduleItemHorizontalPadding / 2,
                        if (isFirstRow) 0 else moduleDividePadding,
                        0,
                        0
                    )
                }

            }
        })
        recyclerView?.layoutManager = GridLayoutManager(context, GRID_SPAN_COUNT)
        mGoodsViewRecordAdapter = GoodsViewRecordAdapter(context, mH5GoodsViewRecords)
        // Seeds the adapter with the current mode, so a view recreated during edit mode still
        // shows checkboxes.
        mGoodsViewRecordAdapter?.isEditable = isEditMode
        mGoodsViewRecordAdapter?.itemCheckListener = object : ItemCheckListener {
            override fun onItemCheck(
                index: Int,
                vod: H5GoodsViewRecord,
                isCheck: Boolean
            ) {
                // The adapter passes the negated current flag, so this write toggles the record.
                // The check-all label is not updated here.
                vod.isCheck = isCheck
                mGoodsViewRecordAdapter?.notifyItemChanged(index, isCheck)
                handleChangeDeleteButtonText()
            }
        }
        recyclerView?.adapter = mGoodsViewRecordAdapter
        stateView = view.findViewById(R.id.state_layout)
        stateView?.setAdapter(StateAdapter())
    }

    private fun openEditMode() {
        mGoodsViewRecordAdapter?.isEditable = true
        llBottomOperation?.visibility = View.VISIBLE
        vBottomOperationTopLine?.visibility = View.VISIBLE
        handleCheckAllVod(false)
    }

    private fun showNone() {
        stateView?.apply {
            if (mH5GoodsViewRecords.isEmpty()) {
                // Only the empty case shows the state layout; with records present it is hidden.
                setState(4)
                setVisibility(View.VISIBLE)
            } else {
                setVisibility(View.GONE)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoodsHistoryEvent(event: BooleanStateEvent) {
        // The fragment registers in onCreate, so events can arrive before onCreateView builds the
        // views. Such events are dropped and isEditMode stays unchanged.
        if (pullToRefreshRecyclerView == null) {
            return
        }
        changeEditMode(event.value)
    }

    private fun initData() {
        IoExecutor.getInstance().execute {
            // Count and list are read in the same background task. records!! requires getAll to
            // return a non-null list.
            mRecordCount = mH5GoodsViewRecordDao.count()
            val records = mH5GoodsViewRecordDao.getAll()
            handler.post {
                // The list is cleared and refilled on the main thread before the full-data notify,
                // so the adapter sees the complete new list.
                mH5GoodsViewRecords.clear()
                mH5GoodsViewRecords.addAll(records!!)
                mGoodsViewRecordAdapter?.notifyDataSetChanged()
                // A non-empty result does not touch stateView here.
                if (mH5GoodsViewRecords.isEmpty()) {
                    showNone()
                }
            }
        }
    }

    /**
     * Returns the last count read in the background.
     */
    fun getRecordCount(): Int = mRecordCount

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (v.id == R.id.tvCheckAll) {
            // Select-all happens only when the label currently equals all_selected; any other text
            // clears every selection.
            val isCheck =
                (tvCheckAll?.text?.toString() ?: "") == getString(R.string.all_selected)
            handleCheckAllVod(isCheck)
        } else if (v.id == R.id.tvDelete) {
            handleDeleteGoodsViewRecord()
        }
        // Tracking runs after the click is handled, for either button or any other view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans the fragment's lifetime from onCreate to onDestroy, not the view's
        // lifetime.
        EventBusHelper.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_h_k_viewing_goods_history, container, false)
        // initView must run first so that mGoodsViewRecordAdapter exists when the posted results
        // of initData call notifyDataSetChanged.
        initView(view)
        initData()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    companion object {
        private const val GRID_SPAN_COUNT = 2
    }

    /**
     * Binds each record to a grid cell with image, merchant, prices and title. In edit mode it
     * adds a checkbox and shadow overlay. It reads the record and position back from view tags on
     * click.
     */
    class GoodsViewRecordAdapter(
        private val context: Context,
        private val data: List<H5GoodsViewRecord>
    ): BaseAdapter<H5GoodsViewRecord>(data) {
        /**
         * Attached to the whole item view; the record and position come from tags set in convert.
         */
        private val internalItemClickListener: View.OnClickListener =
            View.OnClickListener {
                if (it != null) {
                    handleItemClick(it)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        /**
         * Shared by the checkbox and the shadow overlay, which both carry the same tags.
         */
        private val internalItemCheckClickListener: View.OnClickListener =
            View.OnClickListener {
                if (it != null) {
                    handleItemCheckClick(it)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

        var itemCheckListener: ItemCheckListener? = null
        private val valueDp6 = DisplayUtils.dpToPxCompat(context, 6f)
        /**
         * Eight radii values: the first four use the 6dp size converted to pixels and the last
         * four are 0.
         */
        private val imageBottomRadius =
            valueDp6.toFloat().let {
                floatArrayOf(
                it, it, it, it,
                   0f, 0f, 0f, 0f
                )
            }

        /**
         * Setting this does not rebind rows; the fragment relies on handleCheckAllVod's range
         * notify afterwards.
         */
        var isEditable: Boolean = false

        private fun handleCheckView(
            checkView: ImageView,
            shadowView: View,
            vod: H5GoodsViewRecord,
            position: Int
        ) {
            if (isEditable) {
                checkView.visibility = View.VISIBLE
                shadowView.visibility = View.VISIBLE
                checkView.setOnClickListener(internalItemCheckClickListener)
                shadowView.setOnClickListener(internalItemCheckClickListener)
                // The record and bind-time position are stored on both views so the shared
                // listener can recover them.
                checkView.setTag(R.id.tag_first, vod)
                checkView.setTag(R.id.tag_index, position)
                shadowView.setTag(R.id.tag_first, vod)
                shadowView.setTag(R.id.tag_index, position)
                // Semi-transparent black overlay, with corner radii taken from imageBottomRadius.
                shadowView.setBackground(
                    DrawableUtils.solidRadii(
                        Color.parseColor("#66000000"),
                        imageBottomRadius
                    )
                )
                if (vod.isCheck) {
                    checkView.setImageResource(R.mipmap.icon_hk_viewing_check)
                } else {
                    checkView.setImageResource(R.mipmap.icon_hk_viewing_uncheck)
                }
            } else {
                // Outside edit mode, both views are hidden; their listeners and tags remain from
                // any earlier edit-mode bind.
                checkView.visibility = View.GONE
                shadowView.visibility = View.GONE
            }
        }

        private fun handleItemCheckClick(it: View) {
            val obj = it.getTag(R.id.tag_first) as H5GoodsViewRecord
            val index = it.getTag(R.id.tag_index) as Int
            // Sends the opposite of the current flag; the fragment's listener stores it and
            // rebinds the row.
            itemCheckListener?.onItemCheck(index, obj, !obj.isCheck)
        }

        private fun handleItemClick(it: View) {
            val obj = it.getTag(R.id.tag_first) as H5GoodsViewRecord
            val index =
                it.getTag(R.id.tag_index) as Int
            // In edit mode a tap anywhere on the item toggles it like the checkbox. Otherwise
            // referralLink wins over referralScheme, and if both are blank the tap does nothing.
            if (isEditable) {
                itemCheckListener?.onItemCheck(index, obj, !obj.isCheck)
            } else {
                if (!obj.referralLink.isNullOrBlank()) {
                    MddRouter.getService().web(obj.referralLink)
                } else if (!obj.referralScheme.isNullOrBlank()) {
                    MddRouter.getService().schemeJump(obj.referralScheme)
                }
            }
        }


        override fun getLayoutRes(viewType: Int) = R.layout.item_hk_goods_viewing_record

        override fun convert(helper: BaseHolder, element: H5GoodsViewRecord?) {
            if (element == null) return
            ImageLoaderHelper.getInstance().loadImageWithOption(
                context,
                helper.getView<ImageView>(R.id.img),
                element.headUrl,
                ImageLoaderOption.create().grayscale().withPlaceholder(
                    PlaceholderDrawable2.createDefault(context)
                )
            )
            // hasPoiName is true when poiName is null or blank, and in that case the merchant row
            // is hidden.
            val hasPoiName = element.poiName.isNullOrBlank()
            if (hasPoiName) {
                helper.setVisable(R.id.rl_merchant, View.GONE)
            } else {
                helper.setVisable(R.id.rl_merchant, View.VISIBLE)
                helper.setText(R.id.text_merchant, element.poiName)
            }

            var hasPrice = true
            // Both prices must be present to show either one. With only one present, both are
            // hidden and the title gets two lines instead of one.
            if (element.sellPrice.isNullOrBlank() || element.originalPrice.isNullOrBlank()) {
                helper.setVisable(R.id.text_sellPrice, View.GONE)
                helper.setVisable(R.id.text_originalPrice, View.GONE)
                hasPrice = false
            } else {
                helper.setVisable(R.id.text_sellPrice, View.VISIBLE)
                helper.setVisable(R.id.text_originalPrice, View.VISIBLE)
                helper.setText(R.id.text_sellPrice, "¥" + element.sellPrice)
                val viewById =
                    helper.getView<TextView>(R.id.text_originalPrice)
                // The strike-through flag is OR'd in; a recycled view keeps it, and it is set on
                // every bind that shows the price.
                viewById.paintFlags = viewById.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                viewById.setText("¥" + element.originalPrice)
                hasPrice = true
            }

            helper.setText(R.id.text_title, element.name)
            if (hasPrice) {
                helper.getView<TextView>(R.id.text_title).maxLines = 1
            } else {
                helper.getView<TextView>(R.id.text_title).maxLines = 2
            }
            val checkView = helper.getView<ImageView>(R.id.ivCheck)
            val shadowView = helper.getView<View>(R.id.vCheckShadow)
            // The position stored here is the one at bind time; a later insert without a rebind
            // would leave the tag stale.
            handleCheckView(
                checkView!!,
                shadowView!!,
                element,
                helper.getAbsoluteAdapterPosition()
            )
            // The same tag keys as the checkbox views, so handleItemClick reads the record and
            // index the same way.
            helper.itemView.setOnClickListener(internalItemClickListener)
            helper.itemView.setTag(R.id.tag_first, element)
            helper.itemView.setTag(
                R.id.tag_index,
                helper.getAbsoluteAdapterPosition()
            )
        }

        override fun onBindViewHolder(
            holder: BaseHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // The base class handles the bind first. Then a Boolean in the first payload sets the
            // item view's selected state.
            super.onBindViewHolder(holder, position, payloads)
            if (payloads.isEmpty()) return
            val payload = payloads[0]
            if (payload is Boolean) {
                holder.itemView.isSelected = payload
            }
        }
    }

    /**
     * Lets the fragment own the check state: the adapter reports toggles through this callback and
     * never writes isCheck itself.
     */
    interface ItemCheckListener {
        //index代表在列表中的位置
        fun onItemCheck(index: Int, vod: H5GoodsViewRecord, isChecked: Boolean)
    }
}

/*
 * Shows a bottom sheet of report reasons in a flow layout of spanCount columns and reports the one
 * the user picks. bindView runs initView, then setupView, then initData, so subclasses must bind
 * their views in initView before the items are built. Item clicks store the tagged
 * ReportReasonType in selectedReportReasonType, and refreshBtn re-marks the items and the confirm
 * button. Confirm calls reportCallback and sets hasReported before dismissing, so onDismiss calls
 * cancelReportCallback only for closes without a report.
 */
package com.veldato.maiduidui.dialog.report

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.dialog.BaseBottomDialog
import com.veldato.maiduidui.constant.ReportReasonType
import com.veldato.maiduidui.lib.ui.layout.ConstraintFlowLayout
import app.common2.DensityUtils
/**
 * 举报dialog基类
 */
abstract class BaseReportDialog: BaseBottomDialog() {

    interface ReportCallback {
        fun onReport(reportReasonType: ReportReasonType)
    }

    interface CancelReportCallback {
        fun onCancel()
    }

    companion object {
        const val KEY_SPAN_COUNT = "span_count"
        const val KEY_REPORT_TYPES = "report_types"
    }

    open var reportCallback: ReportCallback? = null

    open var cancelReportCallback: CancelReportCallback? = null

    /**
     * Null until the user picks an item; read by refreshBtn, isConfirmBtnEnabled and the confirm
     * click.
     */
    var selectedReportReasonType: ReportReasonType? = null

    // 是否已执行举报回调，避免onDismiss时也执行取消回调逻辑，主要是区别“点击取消”和点击“确定”两个动作
    private var hasReported = false

    @LayoutRes
    abstract override fun getLayoutRes(): Int

    /**
     * 初始化view对象
     * 请在此处初始化控件对象
     * @param view contentView
     */
    abstract fun initView(view: View?)

    abstract val confirmBtn: View?

    abstract val reportReasonView: ConstraintFlowLayout?

    override fun bindView(view: View?) {
        initView(view)
        setupView()
        initData()
    }

    open fun initData() {}

    /**
     * The default of 3 is used only when arguments is null; setSpanCount stores the value read
     * here.
     */
    open val spanCount: Int
        get() = arguments?.getInt(KEY_SPAN_COUNT) ?: 3

    /**
     * Codes stored by setReportTypes are mapped back with fromType and unknown codes are dropped;
     * if none remain or nothing was stored, every ReportReasonType is listed.
     */
    open val reportList: List<ReportReasonType>
        get() = arguments?.getIntArray(KEY_REPORT_TYPES)
            ?.map { type -> ReportReasonType.fromType(type) }
            ?.filterNotNull()
            ?.takeIf { it.isNotEmpty() }
            ?: ReportReasonType.values().toList()

    override fun isSupportSkin(): Boolean {
        // A missing night-mode key reads as 0 here, so it counts the same as an explicit 0.
        return arguments == null || arguments?.getInt("KEY_UI_MODE_NIGHT") == 0
    }

    /**
     * Clicks on views whose tag is not a ReportReasonType are only tracked and leave the selection
     * unchanged.
     */
    private val reportItemClickListener = View.OnClickListener { view ->
        val reportReasonType = view?.tag as? ReportReasonType
        if (reportReasonType == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return@OnClickListener
        }
        selectedReportReasonType = reportReasonType
        refreshBtn()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private var initConfig: Configuration? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // initConfig is captured in onCreate, so any orientation different from the one at
        // creation closes the dialog.
        val initConfig = initConfig
        if (initConfig != null && initConfig.orientation != newConfig.orientation) {
            // 显示中横竖屏切换，需要关闭当前dialog
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initConfig = Configuration(resources.configuration)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!hasReported) {
            cancelReportCallback?.onCancel()
        }
    }

    /**
     * 刷新选中状态及确定按钮状态
     */
    @CallSuper
    open fun refreshBtn() {
        // An item is marked selected only when its tag equals selectedReportReasonType.
        reportReasonView?.let { flowLayout ->
            for (i in 0 until flowLayout.childCount) {
                val itemView = flowLayout.getChildAt(i)
                val reportReasonType = itemView.tag as? ReportReasonType
                itemView.isSelected = reportReasonType == selectedReportReasonType
            }
        }
        confirmBtn?.isEnabled = isConfirmBtnEnabled()
    }

    /**
     * Must run before setupView, because reportList reads these arguments when the items are
     * built.
     */
    fun setReportTypes(reportTypes: List<ReportReasonType>) {
        val args = arguments ?: Bundle()
        args.putIntArray(KEY_REPORT_TYPES, reportTypes.map { it.type }.toIntArray())
        arguments = args
    }

    fun setSpanCount(spanCount: Int) {
        val args = arguments ?: Bundle()
        args.putInt(KEY_SPAN_COUNT, spanCount)
        arguments = args
    }

    /**
     * 初始化视图操作
     */
    @CallSuper
    open fun setupView() {
        reportReasonView?.setMaxElementsWrap(spanCount)
        reportReasonView?.setItems(reportList) { itemData, parent ->
            val itemView =
                LayoutInflater.from(context).inflate(R.layout.view_report_reason_item, parent, false) as TextView
            itemView.text = context?.getText(itemData.titleRes)
            itemView.setOnClickListener(reportItemClickListener)
            // 以最长举报原因文字的宽度作为条目最小宽度，且不超过每列可用宽度
            val longestText = context?.getText(ReportReasonType.UNDERAGE_HARMFUL.titleRes) ?: ""
            val minWidth = itemView.paint.measureText(longestText.toString()).toInt()
            val hPadding = 14 * 2 // dp
            val hMargin = 18 // dp
            // Worked example: dialog width 1080 px, spanCount 3, density 3 gives 18*2+28 = 64 dp =
            // 192 px of gaps, so each item is at most (1080-192)/3 = 296 px wide.
            val maxWidth =
                (getDialogWidth(context) - DensityUtils.dp2px(context, hMargin * (spanCount - 1) + hPadding)) / spanCount
            itemView.minWidth = if (minWidth > maxWidth) maxWidth else minWidth
            itemView.maxWidth = maxWidth
            itemView
        }
        // With no reason selected, a click is only tracked and the dialog stays open.
        confirmBtn?.setOnClickListener { view ->
            selectedReportReasonType?.let { selectedType ->
                reportCallback?.onReport(selectedType)
                hasReported = true
                dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    open fun getDialogStyle(): Int {
        return R.style.BottomDialog
    }

    open fun getDialogWidth(context: Context?): Int {
        return DensityUtils.getScreenWidth(context)
    }

    override fun beforeCreate(): Boolean {
        // Applies getDialogStyle, so subclasses can swap the theme before the dialog is created.
        setStyle(STYLE_NO_TITLE, getDialogStyle())
        return true
    }

    /**
     * 确定按钮是否可用
     */
    open fun isConfirmBtnEnabled(): Boolean {
        // Subclasses override this to require more choices; refreshBtn calls it after every
        // selection change.
        return selectedReportReasonType != null
    }
}

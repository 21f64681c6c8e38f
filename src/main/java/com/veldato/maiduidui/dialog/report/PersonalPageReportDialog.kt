/*
 * Report dialog for a personal page that needs two choices: a ReportContentType from a second flow
 * list and a reason from communityList, which replaces any types stored in arguments. The confirm
 * button stays disabled until both are picked. The dialog registers itself as the base
 * reportCallback, and when confirm fires it passes the content type together with the reason to
 * personalReportCallback.
 */
package com.veldato.maiduidui.dialog.report

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.constant.ReportReasonType
import com.veldato.maiduidui.databinding.DialogReportPersonalPageBinding
import com.veldato.maiduidui.lib.ui.layout.ConstraintFlowLayout
import app.common2.DensityUtils

class PersonalPageReportDialog: BaseReportDialog(), BaseReportDialog.ReportCallback {

    interface PersonalReportCallback {

        fun onReportSubmitted(reportContentType: ReportContentType, reportReasonType: ReportReasonType)
    }

    var personalReportCallback: PersonalReportCallback? = null

    private var viewBinding: DialogReportPersonalPageBinding? = null

    private var selectedReportContentType: ReportContentType? = null

    /**
     * Same pattern as the reason items: tags that are not a ReportContentType are ignored, and a
     * valid click refreshes both lists and the confirm button.
     */
    private val reportContentClickListener = View.OnClickListener { view ->
        val type = view?.tag as? ReportContentType
        if (type == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return@OnClickListener
        }
        selectedReportContentType = type
        refreshBtn()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_report_personal_page
    }

    override fun initData() {
        // initData runs after setupView in bindView, so this replaces any reportCallback assigned
        // before the dialog was shown; callers use personalReportCallback instead.
        reportCallback = this
    }

    override val reportReasonView: ConstraintFlowLayout?
        get() = viewBinding?.reportReasonList

    override val confirmBtn: TextView?
        get() = viewBinding?.btnConfirm

    override val reportList: List<ReportReasonType>
        get() = ReportReasonType.communityList

    override fun initView(view: View?) {
        viewBinding = view?.let { DialogReportPersonalPageBinding.bind(it) }
    }

    override fun isConfirmBtnEnabled(): Boolean {
        return selectedReportContentType != null && selectedReportReasonType != null
    }

    /**
     * Called by the base confirm click before dismiss; if no content type were selected nothing is
     * forwarded, though the dialog still closes as reported.
     */
    override fun onReport(reportReasonType: ReportReasonType) {
        selectedReportContentType?.let {
            personalReportCallback?.onReportSubmitted(it, reportReasonType)
        }
    }

    /**
     * super marks the reason items and sets the confirm state from isConfirmBtnEnabled; this then
     * marks the content items by their tags.
     */
    override fun refreshBtn() {
        super.refreshBtn()
        viewBinding?.reportContentList?.let { flowLayout ->
            for  (i in 0 until flowLayout.childCount) {
                val itemView = flowLayout.getChildAt(i)
                val reportContentType = itemView.tag as? ReportContentType
                itemView.isSelected = reportContentType == selectedReportContentType
            }
        }
    }

    override fun setupView() {
        super.setupView()
        // Content items reuse the reason items' layout and width rule, including the reason column
        // count and the longest reason title as their minimum width.
        viewBinding?.reportContentList?.setItems(ReportContentType.values().toList()) { itemData, parent ->
            val itemView =
                LayoutInflater.from(context).inflate(R.layout.view_report_reason_item, parent, false) as TextView
            itemView.text = context?.getString(itemData.titleResId)
            itemView.setOnClickListener(reportContentClickListener)
            // 以最长举报原因文字的宽度作为条目最小宽度，且不超过每列可用宽度
            val longestText = context?.getText(ReportReasonType.UNDERAGE_HARMFUL.titleRes) ?: ""
            val minWidth = itemView.paint.measureText(longestText.toString()).toInt()
            val hPadding = 14 * 2 // dp
            val hMargin = 18 // dp
            val maxWidth =
                (getDialogWidth(context) - DensityUtils.dp2px(context, hMargin * (spanCount - 1) + hPadding)) / spanCount
            itemView.minWidth = if (minWidth > maxWidth) maxWidth else minWidth
            itemView.maxWidth = maxWidth
            itemView
        }
    }
}

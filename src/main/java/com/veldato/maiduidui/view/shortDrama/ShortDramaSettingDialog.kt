/*
 * A bottom-sheet dialog that lets the viewer pick a playback speed or a bitrate, reset both, or
 * tap a report action. bindView looks up the layout views, and onViewCreated routes their clicks
 * to this one handler before running the caller's viewCreatedBlock. Speed and bitrate choices are
 * passed to outside listeners, and each choice then closes the dialog by posting dismiss on the
 * root view. The dialog is also the bitrate adapter's item listener, so row taps reach
 * onBitrateItemClick.
 */
package com.veldato.maiduidui.view.shortDrama

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.ShortDramaSettingMultiBitrateAdapter
import com.veldato.maiduidui.common.dialog.BaseBottomDialog
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel
import app.player3.BitrateSelectListener
import app.player3.TokenProvider
import app.player3.VolumeListener

class ShortDramaSettingDialog : BaseBottomDialog(), View.OnClickListener,
    BitrateSelectListener {

    var onPlayRateItemClickListener: VolumeListener? = null

    var onReportBtnClickListener: View.OnClickListener? = null

    private var rootView: View? = null

    var onMultiBitrateListener: BitrateSelectListener? = null
    private var rate1X: TextView? = null
    private var rate125X: TextView? = null
    private var rate15X: TextView? = null
    private var rate2X: TextView? = null
    private var rate3X: TextView? = null
    private var btnResetSetting: TextView? = null
    private var layerReport: Layer? = null
    private var tvCancel: TextView? = null
    private var groupBitrate: Group? = null
    private var bitrateRecyclerview: RecyclerView? = null

    private val bitrateList = arrayListOf<MddBitrateModel>()

    private val bitrateAdapter =
        ShortDramaSettingMultiBitrateAdapter(bitrateList)

    private var currentPlayRate = 1.0f

    private var currentBitrate: MddBitrateModel? = null

    private var multiRateOpen = true

    private var viewCreatedBlock: (() -> Unit)? = null

    /**
     * Any pending close is removed before a new one is posted, so several quick taps queue only
     * one dismiss. The zero-delay post lets the current click handling finish first. If rootView
     * is null, nothing is scheduled.
     */
    private fun actionDelayClose() {
        rootView?.removeCallbacks(delayCloseTask)
        rootView?.postDelayed(delayCloseTask, 0L)
    }

    private val delayCloseTask = Runnable {
        dismiss()
    }

    /**
     * The listener's second argument is always false here. The dialog closes after every speed
     * tap.
     */
    private fun onPlayRateClick(selectedPlayRate: Float) {
        currentPlayRate = selectedPlayRate
        refreshPlayRateSelectedUI()
        onPlayRateItemClickListener?.onVolumeChanged(selectedPlayRate, false)
        actionDelayClose()
    }

    /**
     * Tags are boxed Floats compared by equals, so a 1.25f tag matches 1.25f. A rate with no
     * button, such as 1.75f, leaves every button unselected.
     */
    private fun refreshPlayRateSelectedUI() {
        rateViewList.forEach {
            it.isSelected = it.tag == currentPlayRate
        }
    }

    /**
     * The speed resets to 1.0, which also schedules a close. With two or more bitrates, the entry
     * with the largest type is chosen: for types 1, 2 and 3 that is the type-3 entry, and on a tie
     * the first one wins.
     */
    private fun resetSetting() {
        onPlayRateClick(1.0f)
        if (bitrateList.size > 1 && multiRateOpen) {
            bitrateList.maxByOrNull { it.type }
                ?.let {
                    bitrateAdapter.currentBitrateModel = it
                    onBitrateItemClick(bitrateList.indexOf(it), it)
                }
        }
    }

    /**
     * The setter hands the provider to the adapter and redraws every row.
     */
    var userStatusListener: TokenProvider? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            bitrateAdapter.setUserStatusListener(value)
            bitrateAdapter.notifyDataSetChanged()
        }

    override fun bindView(rootView: View?) {
        this.rootView = rootView
        btnResetSetting = rootView?.findViewById(R.id.btn_reset_setting)
        groupBitrate = rootView?.findViewById(R.id.group_bitrate)
        bitrateRecyclerview = rootView?.findViewById(R.id.bitrate_recyclerview)
        // Each speed button stores its rate in tag, for the selection check in
        // refreshPlayRateSelectedUI.
        rate1X = rootView?.findViewById<TextView>(R.id.rate_1x)?.apply {
            tag = 1.0f
        }
        rate125X = rootView?.findViewById<TextView>(R.id.rate_1_25x)?.apply {
            tag = 1.25f
        }
        rate15X = rootView?.findViewById<TextView>(R.id.rate_1_5x)?.apply {
            tag = 1.5f
        }
        rate2X = rootView?.findViewById<TextView>(R.id.rate_2x)?.apply {
            tag = 2.0f
        }
        rate3X = rootView?.findViewById<TextView>(R.id.rate_3x)?.apply {
            tag = 3.0f
        }
        // These two are looked up from the top of the view hierarchy, not from the dialog's own
        // root.
        layerReport = rootView?.rootView?.findViewById(R.id.layerReport)
        tvCancel = rootView?.rootView?.findViewById(R.id.tv_cancel)

        rate3X?.isVisible = AppInfoModel.isUseShortMasterMddPlayer()

        // The list is cleared so that binding again does not add duplicates. listOfNotNull skips
        // buttons missing from the layout.
        rateViewList.clear()
        rateViewList.addAll(
            listOfNotNull(
                rate1X,
                rate125X,
                rate15X,
                rate2X,
                rate3X
            )
        )
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onBitrateItemClick(position: Int, item: MddBitrateModel?) {
        onMultiBitrateListener?.onBitrateItemClick(position, item)
        bitrateAdapter.currentBitrateModel = item
        bitrateRecyclerview?.scrollToPosition(position)
        actionDelayClose()
    }

    override fun onClick(view: View?) {
        if (view == null) return
        // A tap on the root view, outside the buttons, closes at once. A report tap does not close
        // the dialog.
        when (view) {
            rate1X -> onPlayRateClick(1f)
            rate125X -> onPlayRateClick(1.25f)
            rate15X -> onPlayRateClick(1.5f)
            rate2X -> onPlayRateClick(2f)
            rate3X -> onPlayRateClick(3f)
            btnResetSetting -> resetSetting()
            layerReport -> onReportBtnClickListener?.onClick(layerReport)
            tvCancel -> dismiss()
            rootView -> dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bitrateRecyclerview?.adapter = bitrateAdapter
        rootView?.setOnClickListener(this)
        bitrateAdapter.setOnBitrateItemClickListener(this)
        btnResetSetting?.setOnClickListener(this)
        rate1X?.setOnClickListener(this)
        rate125X?.setOnClickListener(this)
        rate15X?.setOnClickListener(this)
        rate2X?.setOnClickListener(this)
        rate3X?.setOnClickListener(this)
        layerReport?.setOnClickListener(this)
        tvCancel?.setOnClickListener(this)
        // The caller's block runs only after every listener above is attached.
        viewCreatedBlock?.invoke()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setBitrateList(
        bitrates: List<MddBitrateModel>?
    ) {
        if (!bitrates.isNullOrEmpty() && multiRateOpen) {
            groupBitrate?.isVisible = true
            bitrateList.clear()
            // Logged-in users keep entries with useType up to 1, and guests keep only those up to
            // 0. For example, a useType 1 entry is hidden from guests.
            val canChooseBitrateList = bitrates.filter {
                it.useType <= if (UserSession.isLoggedIn()) 1 else 0
            }
            bitrateList.addAll(canChooseBitrateList)
            // The selected entry is taken from the full input list. If the filter removed it,
            // currentBitrateIndex is -1.
            currentBitrate = bitrates.firstOrNull { it.isSelected }
            bitrateAdapter.currentBitrateModel = currentBitrate
            val currentBitrateIndex = currentBitrate?.let {
                bitrateList.indexOf(it)
            } ?: -1
            bitrateRecyclerview?.scrollToPosition(currentBitrateIndex)
        } else {
            groupBitrate?.isVisible = false
        }
    }

    fun setCanSwitchBitrate(canSwitch: Boolean) {
        bitrateAdapter.canSwitchBitrate = canSwitch
    }


    /**
     * This only updates the highlight. It neither notifies the listener nor closes the dialog.
     */
    fun setCurrentPlayRate(currentPlayRate: Float) {
        this.currentPlayRate = currentPlayRate
        refreshPlayRateSelectedUI()
    }

    /**
     * Filled in bindView with the speed buttons that exist.
     */
    private val rateViewList = arrayListOf<TextView>()

    /**
     * 单码率或禁用多码率
     */
    fun setMultiRateOpen(open: Boolean) {
        multiRateOpen = open
        // When closed, setBitrateList leaves the list untouched, so reopening shows only what was
        // loaded before.
        groupBitrate?.isVisible = if (!open || bitrateList.isEmpty()) false else true
    }

    fun show(supportFragmentManager: FragmentManager, viewCreatedBlock: () -> Unit) {
        super.show(supportFragmentManager)
        // The block is kept here and invoked at the end of onViewCreated.
        this.viewCreatedBlock = viewCreatedBlock
    }

    override fun getLayoutRes() = R.layout.short_drama_setting_view
}

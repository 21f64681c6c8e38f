/*
 * Manages the live room's option panels, each inflated lazily from a ViewStub looked up by a
 * companion key and then cached in its own field so later calls reuse the same view. Every show
 * method inflates and wires callbacks on first use, then binds current data from
 * LiveSessionManager and opens the panel. Bitrate choices go to the view model, or to the login
 * dialog with a pending rate. A login tip dialog is limited to once per day by storing today's
 * compact date under a fixed key. closeOpenedPanel closes at most one visible panel per call.
 */
package com.veldato.maiduidui.uicase

import android.view.View
import android.view.ViewStub
import app.common.LiveSessionManager
import app.common.ShareManager
import app.lifecycle.ItemLongClickListener
import app.login.LoginRouter
import app.util5.ClickThrottle
import app.util5.DateUtils2
import app.util5.LegacySpUtil
import com.veldato.maiduidui.activity.LiveRoomActivity
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.dialog.live.LiveLoginRateTipsDialog
import com.veldato.maiduidui.http.model.live.MddLiveBitrateBean
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.videoplayer.view.LiveOptionView
import com.veldato.maiduidui.view.LiveMorePanelView
import com.veldato.maiduidui.view.LiveSharePanelView
import com.veldato.maiduidui.view.MultiBitrateLiveOptionView
import com.veldato.maiduidui.view.live.MultiLiveStreamHorizontalOptionView
import com.veldato.maiduidui.viewmodel.LiveStatusViewModel

class LiveRoomOptionViewUiCase(
    private val hostActivity: BaseActivity,
    private val livePanelOptionMap: Map<String, ViewStub>
) {


    /**
     * Read only when a bitrate is clicked, so it must be set before then; until it is, a non-login
     * bitrate click does nothing.
     */
    private var liveStatusViewModel: LiveStatusViewModel? = null

    private var multiBitrateOption: MultiBitrateLiveOptionView? = null
    private var morePanel: LiveMorePanelView? = null
    private var sharePanel: LiveSharePanelView? = null
    private var multiLiveOption: MultiLiveStreamHorizontalOptionView? = null

    private var loginRateTipsDialog: LiveLoginRateTipsDialog? = null


    /**
     * Passed to the more, share and multi-stream panels on every open, but to the bitrate panel
     * only when it is inflated, so a listener set later never reaches an already inflated bitrate
     * panel.
     */
    private var liveViewShowHideListener: LiveOptionView.LiveViewShowHideListener? = null

    companion object {
        const val KEY_MULTI_BITRATE_OPTION = "MULTI_BITRATE_OPTION"
        const val KEY_MORE_PANEL_OPTION = "MORE_PANEL_OPTION"
        const val KEY_SHARE_PANEL_OPTION = "SHARE_PANEL_OPTION"
        const val KEY_MULTI_LIVE_OPTION = "MULTI_LIVE_OPTION"
    }

    /////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////// multi bitrate ////////////////////////////////
    fun showMultiBitrateOption() {
        if (multiBitrateOption == null) {
            val key = KEY_MULTI_BITRATE_OPTION
            multiBitrateOption = livePanelOptionMap[key]?.inflate() as? MultiBitrateLiveOptionView
            multiBitrateOption?.setLiveViewShowHideListener(liveViewShowHideListener)
            multiBitrateOption?.setListener { bitrate ->
                if (bitrate.isNeedLogin && !UserSession.isLoggedIn()) {
                    LiveSessionManager.getInstance().pendingRate = bitrate.rateType
                    LoginRouter.showDefaultLoginDialog(hostActivity)
                } else {
                    liveStatusViewModel?.changeRate(bitrate.rateType, false)
                }
            }
        }
        val bitrateList = LiveSessionManager.getInstance().bitrateBeans
        // Sorting a copy leaves the session's own list order untouched.
        val temp = bitrateList.toMutableList()
        // Orders by rateType from high to low, e.g. rate types 1, 3, 2 become 3, 2, 1.
        temp.sortWith { o1: MddLiveBitrateBean, o2: MddLiveBitrateBean ->
            if (o1.rateType > o2.rateType) -1 else 1
        }
        multiBitrateOption?.bindData(temp)
        multiBitrateOption?.open()
    }

    /////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////// more /////////////////////////////////////
    fun showMorePanel() {
        if (morePanel == null) {
            val key = KEY_MORE_PANEL_OPTION
            morePanel = livePanelOptionMap[key]?.inflate() as? LiveMorePanelView
            morePanel?.setOnLiveMorePanelCallBack(object : LiveMorePanelView.MorePanelCallback {
                override fun onShare() {
                    showSharePanel()
                }

                override fun onClarityClick() {
                    showMultiBitrateOption()
                }

                // The cast assumes the host is a LiveRoomActivity; any other host throws
                // ClassCastException here.
                override fun onClear() {
                    (hostActivity as LiveRoomActivity).setCurrentItem(2)
                }
            })
        }
        // Set on every open, so listener changes and the multi-definition flag are picked up even
        // after inflation.
        morePanel?.setLiveViewShowHideListener(liveViewShowHideListener)
        morePanel?.setIsShowBitBtn(LiveSessionManager.isMultiDefinitionSupported())
        morePanel?.open()
    }

    /////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////// share ////////////////////////////////////
    fun showSharePanel() {
        // Only an explicit false stops here, before the panel is inflated.
        if (ShareManager.checkClipboardAllowed(hostActivity, true) == false) {
            return
        }
        if (sharePanel == null) {
            val key = KEY_SHARE_PANEL_OPTION
            sharePanel = livePanelOptionMap[key]?.inflate() as? LiveSharePanelView
            sharePanel?.setOnLiveSharePanelCallBack { type ->
                (hostActivity as LiveRoomActivity).toShareLiveRoom(type)
            }
        }
        sharePanel?.setLiveViewShowHideListener(liveViewShowHideListener)
        sharePanel?.open()
    }

    /////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////// multi live stream ////////////////////////////
    fun showMultiLiveOption(curIndex: Int, listener: ItemLongClickListener?) {
        if (multiLiveOption == null) {
            val key = KEY_MULTI_LIVE_OPTION
            multiLiveOption = livePanelOptionMap[key]?.inflate() as? MultiLiveStreamHorizontalOptionView
        }
        multiLiveOption?.setLiveViewShowHideListener(liveViewShowHideListener)
        // The stream list and click listener are replaced on each call, so the panel reflects the
        // session state at the moment it opens.
        multiLiveOption?.setData(LiveSessionManager.getInstance().getStreamInfoList(), curIndex)
        multiLiveOption?.setItemClickListener(listener)
        multiLiveOption?.open()
    }

    fun closeMultiLiveOption() {
        // Nothing happens if the panel was never inflated or is already hidden.
        if (multiLiveOption?.visibility == View.VISIBLE) {
            multiLiveOption?.close()
        }
    }

    fun refreshMultiLiveOption(curIndex: Int) {
        // Only a panel that is already showing is refreshed; it is closed instead once
        // multi-stream is disabled, so stale streams are not left on screen.
        if ((multiLiveOption != null) && (multiLiveOption?.visibility == View.VISIBLE)) {
            if (!LiveSessionManager.getInstance().isMultiStreamEnabled) {
                multiLiveOption?.close()
                return
            }
            multiLiveOption?.setData(LiveSessionManager.getInstance().getStreamInfoList(), curIndex)
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////// bitrate login tip ////////////////////////////
    fun canShowLoginRateTips(): Boolean {
        if (!LiveSessionManager.isMultiDefinitionSupported()) return false
        if (UserSession.isLoggedIn()) return false
        val bitrate = LiveSessionManager.getInstance().defaultBitrate ?: return false
        if (LiveSessionManager.getInstance().currentRateType >= bitrate.rateType) return false
        // 每天一次限制
        val key = "LIVE_BITRATE_LOGIN_TIPS"
        val curDay = DateUtils2.getTodayCompact()
        val lastDay = LegacySpUtil.getStringOrDefault(key, "")
        return lastDay != curDay
    }

    fun showLoginRateTips() {
        // Calls within 1000 ms of an allowed call under the same key are dropped before any check.
        if (!ClickThrottle.isActionAllowed("openLiveRateLoginDialog", 1000L)) {
            return
        }
        // Repeats the checks of canShowLoginRateTips, so this method is also correct when called
        // on its own.
        if (!LiveSessionManager.isMultiDefinitionSupported()) return
        if (UserSession.isLoggedIn()) return
        val bitrate = LiveSessionManager.getInstance().defaultBitrate ?: return
        if (LiveSessionManager.getInstance().currentRateType >= bitrate.rateType) return
        // 每天一次限制
        val key = "LIVE_BITRATE_LOGIN_TIPS"
        val curDay = DateUtils2.getTodayCompact()
        val lastDay = LegacySpUtil.getStringOrDefault(key, "")
        if (lastDay == curDay) return
        // Any earlier dialog is dismissed first, so the field only ever tracks the newest one.
        loginRateTipsDialog?.dismiss()
        loginRateTipsDialog = null
        // The tip text and login listener are set after show is requested, on the instance kept in
        // the field.
        LiveLoginRateTipsDialog().also { loginRateTipsDialog = it }.show(hostActivity.supportFragmentManager)
        val curRateTitle = LiveSessionManager.getInstance().currentRateTitle
        val targetRate = bitrate.rateName
        val content = "你当前观看的清晰度为$curRateTitle\n登录后可观看${targetRate}清晰度哦"
        loginRateTipsDialog?.setTips(content)
        loginRateTipsDialog?.setClickLoginListener(object : LiveLoginRateTipsDialog.LoginClickListener {
            override fun onLoginClick(targetRate: Int) {
                // The rate passed back by the dialog becomes the pending rate, as with
                // login-required clicks in the bitrate panel.
                LiveSessionManager.getInstance().pendingRate = targetRate
                LoginRouter.showDefaultLoginDialog(hostActivity)
            }
        })
        // Stored only after the dialog is shown, so both methods refuse until the compact date
        // string changes.
        LegacySpUtil.putString(key, curDay)
    }

    /**
     * Safe to call when no dialog exists; the field is cleared either way.
     */
    fun dismissLoginRateTips() {
        loginRateTipsDialog?.dismiss()
        loginRateTipsDialog = null
    }

    fun setLiveStatusViewModel(liveStatusViewModel: LiveStatusViewModel) {
        this.liveStatusViewModel = liveStatusViewModel
    }

    // 关闭第一个可见的面板，返回是否关闭了面板
    fun closeOpenedPanel(): Boolean {
        // Checked in a fixed order (more, bitrate, share, multi-stream); if both the more and
        // share panels are visible, only the more panel closes on this call.
        morePanel?.let {
            if (it.visibility == View.VISIBLE) {
                it.close()
                return true
            }
        }
        multiBitrateOption?.let {
            if (it.visibility == View.VISIBLE) {
                it.close()
                return true
            }
        }
        sharePanel?.let {
            if (it.visibility == View.VISIBLE) {
                it.close()
                return true
            }
        }
        multiLiveOption?.let {
            if (it.visibility == View.VISIBLE) {
                it.close()
                return true
            }
        }
        return false
    }

    fun getLiveViewShowHideListener(): LiveOptionView.LiveViewShowHideListener? {
        return liveViewShowHideListener
    }

    fun setLiveViewShowHideListener(listener: LiveOptionView.LiveViewShowHideListener?) {
        this.liveViewShowHideListener = listener
    }
}

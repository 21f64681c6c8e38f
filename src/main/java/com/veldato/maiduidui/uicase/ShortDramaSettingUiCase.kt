/*
 * Runs the short-drama settings dialog and sends its choices (bitrate, play speed, report) on to
 * the fragment. Bitrate and speed state is read from the fragment-scoped data view model. A report
 * goes through a login check, then a reason dialog, then submitAccusation, and then
 * CommonViewModel. The result comes back through an observer that is registered once at
 * construction and shows a toast. The settings dialog is one lazily created instance that is
 * reused on every open.
 */
package com.veldato.maiduidui.uicase

import com.veldato.maiduidui.log.LogManager
import android.content.res.Configuration
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.callback2.BitrateSelectListener
import app.callback2.LoginStateProvider
import app.callback2.SpeedChangeListener
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.constant.ReportReasonType
import com.veldato.maiduidui.dialog.report.BaseReportDialog
import com.veldato.maiduidui.dialog.report.CommonReportDialog
import com.veldato.maiduidui.fragment.shortDrama.BaseShortDramaFragment
import com.veldato.maiduidui.http.params.AccusationParam
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel
import com.veldato.maiduidui.view.shortDrama.ShortDramaSettingDialog
import com.veldato.maiduidui.viewmodel.CommonViewModel
import com.veldato.maiduidui.viewmodel.ShortDramaDataViewModel
import com.veldato.maiduidui.viewmodel.ShortDramaPageUiCase
import app.network.Resource
import app.navigation.MddRouter
import app.common.toast.ToastUtils

class ShortDramaSettingUiCase(
    private val activity: BaseActivity,
    private val shortDramaFragment: BaseShortDramaFragment
) : BitrateSelectListener, View.OnClickListener, SpeedChangeListener,
    LoginStateProvider {

    private val dataViewModel: ShortDramaDataViewModel by lazy {
        ViewModelProviders.of(shortDramaFragment).get(ShortDramaDataViewModel::class.java)
    }

    private val shortDramaSettingDialog: ShortDramaSettingDialog by lazy {
        ShortDramaSettingDialog()
    }

    private val commonViewModel: CommonViewModel by lazy {
        ViewModelProviders.of(shortDramaFragment).get(CommonViewModel::class.java)
    }

    /**
     * Shows the success string on SUCCESS and the server message on ERROR. Any other status shows
     * nothing.
     */
    private var accusationObserver: Observer<Resource<String>> = Observer { result ->
        when (result.status) {
            Status.SUCCESS -> ToastUtils.showResString(activity, R.string.vod_report_success_tips)
            Status.ERROR -> ToastUtils.showShortMessage(activity, result.message)
            else -> {}
        }
    }

    /**
     * Starts observing as soon as the object is built, with the fragment as lifecycle owner. This
     * forces commonViewModel to resolve at construction time.
     */
    init {
        commonViewModel.accusationVodResults().observe(shortDramaFragment, accusationObserver)
    }

    /**
     * Sets the listeners again each time, then shows the dialog only if it is neither added nor
     * showing, so repeated calls do not stack dialogs. The lambda fills in bitrates, speed and the
     * multi-rate flag.
     */
    fun openSetting() {
        shortDramaSettingDialog.setOnMultiBitrateListener(this)
        shortDramaSettingDialog.setUserStatusListener(this)
        shortDramaSettingDialog.setOnPlayRateItemClickListener(this)
        shortDramaSettingDialog.setOnReportBtnClickListener(this)
        if (!shortDramaSettingDialog.isAdded &&
            (shortDramaSettingDialog.dialog == null || !shortDramaSettingDialog.dialog!!.isShowing)
        ) {
            shortDramaSettingDialog.show(activity.supportFragmentManager) {
                val bitrateModels = dataViewModel.shortDramaData.bitrates
                val currentPlayRate = dataViewModel.shortDramaData.speed
                // Needs more than one bitrate and auto-play. For example, 2 bitrates with
                // auto-play gives true, 1 bitrate gives false, and null bitrates count as size 0,
                // which also gives false.
                val multiRateOpen =
                    (dataViewModel.shortDramaData.bitrates?.size ?: 0) > 1 && dataViewModel.shortDramaData.isAutoPlay
                shortDramaSettingDialog.setBitrateList(bitrateModels)
                shortDramaSettingDialog.setCurrentPlayRate(currentPlayRate)
                shortDramaSettingDialog.setMultiRateOpen(multiRateOpen)
            }
        }
    }

    override fun onBitrateItemClick(position: Int, model: MddBitrateModel?) {
        shortDramaFragment.changeBitrate(model)
    }

    override fun isLogin(): Boolean {
        return UserSession.isLoggedIn()
    }

    /**
     * Always returns false, whatever the dialog or the data holds.
     */
    fun hasBitrateSwitch(): Boolean {
        return false
    }

    /**
     * Enables switching again, then refreshes the list only if the dialog is on screen. Selection
     * is matched by type: with types A, B and C and a model of type B, only B is selected. The
     * flags are changed in place on the list held by the data view model.
     */
    fun updateBitrateSelection(mddBitrateModel: MddBitrateModel) {
        shortDramaSettingDialog.setCanSwitchBitrate(true)
        if (shortDramaSettingDialog.isAdded &&
            shortDramaSettingDialog.dialog != null && shortDramaSettingDialog.dialog!!.isShowing
        ) {
            val bitrateModels = dataViewModel.shortDramaData.bitrates
            if (bitrateModels != null) {
                for (bitrateItem in bitrateModels) {
                    bitrateItem.isSelected = bitrateItem.type == mddBitrateModel.type
                }
            }
            shortDramaSettingDialog.setBitrateList(bitrateModels)
        }
    }

    /**
     * Applies the same more-than-one-bitrate-and-auto-play rule as openSetting, then turns
     * switching off. updateBitrateSelection turns it back on.
     */
    fun updateMultiRate() {
        val multiRateOpen = (dataViewModel.shortDramaData.bitrates?.size ?: 0) > 1 && dataViewModel.shortDramaData.isAutoPlay
        shortDramaSettingDialog.setMultiRateOpen(multiRateOpen)
        shortDramaSettingDialog.setCanSwitchBitrate(false)
    }

    /**
     * In openSetting this class is registered only as the report button listener. A logged-out
     * user sees a toast and the login screen, and the settings dialog stays open. Otherwise the
     * dialog is closed before the reason dialog, which is forced to night mode, is shown.
     */
    override fun onClick(v: View?) {
        if (!isLogin()) {
            ToastUtils.showShortMessage(
                activity,
                activity.getString(R.string.login_no_login_tips)
            )
            activity.toLoginActivity()
            return
        }

        shortDramaSettingDialog.dismiss()

        CommonReportDialog.create(ReportReasonType.vodList, 3, 0, object : BaseReportDialog.ReportCallback {
            override fun onReport(reportReasonType: ReportReasonType) {
                // The chosen reason's numeric type is what submitAccusation receives.
                submitAccusation(reportReasonType.type)
            }
        })
        .apply {
            setForceUiModeNight(Configuration.UI_MODE_NIGHT_YES)
        }
        .show(activity.supportFragmentManager)
    }

    /**
     * Logs the reason event. ext1 combines the episode uuid, drama id and reason type. ext2 has
     * seven fields, with "2" first and the content metadata last. Missing uuid or metadata is
     * written as "-1".
     */
    fun trackReportReason(type : Int){
        val episode = dataViewModel.shortDramaData.currentEpisode
        val episodeUuid = episode?.uuid ?: "-1"
        val shortDramaId = dataViewModel.shortDramaData.dramaId.toString()
        val vertical = "2"

        val ext1 = LogFormatter.joinObjects3(
            episodeUuid, shortDramaId, type
        )
        val ext2 = LogFormatter.joinStrings7Padded(
            vertical, "-1", shortDramaId, "-1", "-1", "-1", dataViewModel.shortDramaData.contentModel?.metaData ?: "-1"
        )
        LogManager.logEvent(activity, "video_seq_play_page", "vod_abuse_reason", ext1, ext2)
    }

    /**
     * Uses the same ext2 layout as trackReportReason, but ext1 is the episode uuid alone, with no
     * reason type.
     */
    fun trackReportClick(){
        val episode = dataViewModel.shortDramaData.currentEpisode
        val episodeUuid = episode?.uuid ?: "-1"
        val shortDramaId = dataViewModel.shortDramaData.dramaId.toString()
        val vertical: String = "2"

        val metaData = dataViewModel.shortDramaData.contentModel?.metaData ?: "-1"
        val ext2 = LogFormatter.joinStrings7Padded(
            vertical, "-1", shortDramaId, "-1", "-1", "-1", metaData
        )
        LogManager.logEvent(activity, "video_seq_play_page", "c_vod_abuse_click", episodeUuid, ext2)

    }

    private fun submitAccusation(type: Int) {

        if (type == ReportReasonType.COPYRIGHT.type) {
            MddRouter.getService().web(AppInfoModel.getCopyrightReportDescH5Url())
            return
        }

        val param = AccusationParam().apply {
            vodUuid = dataViewModel.shortDramaData.videoId ?: "-1"
            sactionUuid = dataViewModel.shortDramaData.currentEpisode?.uuid ?: "-1"
            accusationType = type
            this.type = 4
        }

        // The outcome arrives through accusationObserver, registered in init.
        commonViewModel.accusation(param)
    }

    /**
     * fromUser is ignored, so every speed change is passed to the fragment.
     */
    override fun onSpeedChanged(speed: Float, fromUser: Boolean) {
        shortDramaFragment.changePlayRate(speed)
    }

    /**
     * Always returns null, whatever the login state.
     */
    override fun getLoginToken(): String? {
        return null
    }
}

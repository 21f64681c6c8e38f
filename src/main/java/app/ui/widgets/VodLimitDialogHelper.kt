/*
 * Decides whether the current episode and a chosen bitrate may play, and when they may not, shows
 * a purchase dialog and reports analytics for it. checkVodPermission reads the activity's episode
 * data and the user's session to gate an episode. checkBitratePermission first asks guests to log
 * in and then gates the VIP and year-card bitrates. A failed check goes to showEpisodeTips or
 * showBitrateTips, which pause the activity's screen-rotation listener while the dialog is up and
 * resume it on dismiss unless the VIP pay view is showing. Each dialog is created on first need
 * and kept in a field, so later calls reuse it and set fresh titles and listeners on every show.
 */
package app.ui.widgets

import ad.ui.DialogView
import app.analytics.VipBuyLogger
import app.util5.ClickThrottle
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.BaseVideoPlayActivity
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel
import dialog2.OpenSvipTipsDialog
import dialog2.OpenVipTipsDialog2
import quicklogin.VodBuyHelper

/**
 * 处理播放权限弹框逻辑
 */
class VodLimitDialogHelper(val activity: BaseVideoPlayActivity) {
  // 分集超限弹框
  private var vipLimitDialog: OpenVipTipsDialog2? = null
  // 码率超限弹框
  private var vipBitrateDialog: OpenVipTipsDialog2? = null

  /**
   * Year-card counterparts of the two fields above, held as OpenSvipTipsDialog and created on
   * first use in the same way.
   */
  private var yearVipLimitDialog: OpenSvipTipsDialog? = null
  private var yearVipBitrateDialog: OpenSvipTipsDialog? = null

  // 码率超限弹框文字
  private val vodVipBitrateTips = LimitTipsInfo(activity.getString(R.string.vod_dialog_vod_vip_limit_bitrate_permission_tips),
    "购买本剧", activity.getString(R.string.player_trial_action_buy_vip),
    activity.getString(R.string.vod_dialog_vod_vip_limit_bitrate_permission_tips),
    activity.getString(R.string.cancel),
    activity.getString(R.string.player_trial_action_buy_vip))

  // 码率超限弹框文字
  private val yearVipBitrateTips = LimitTipsInfo(activity.getString(R.string.vod_dialog_year_vip_limit_bitrate_permission_tips),
    "购买本剧", activity.getString(R.string.vod_year_vip),
    activity.getString(R.string.vod_dialog_year_vip_limit_bitrate_permission_tips),
    activity.getString(R.string.cancel),
    activity.getString(R.string.player_trial_action_buy_year_vip_tips))

  // 分集超限弹框文字
  private val vodVipContentTips = LimitTipsInfo(activity.getString(R.string.vod_dialog_vod_vip_limit_content_permission_tips),
    "购买本剧", activity.getString(R.string.player_trial_action_buy_vip),
    activity.getString(R.string.vod_dialog_vod_vip_limit_content_permission_tips),
    activity.getString(R.string.cancel),
    activity.getString(R.string.player_trial_action_buy_vip))

  // 分集超限弹框文字
  private val yearVipContentTips = LimitTipsInfo(activity.getString(R.string.vod_dialog_year_vip_limit_content_permission_tips),
    "购买本剧", activity.getString(R.string.vod_year_vip),
    activity.getString(R.string.vod_dialog_year_vip_limit_content_permission_tips),
    activity.getString(R.string.cancel),
    activity.getString(R.string.player_trial_action_buy_year_vip_tips))

  /**
   * Text for one dialog. The ticket fields are used when the controller's playSource is 1 and the
   * vip fields otherwise; the helpers below set only the title and the "No" text on the dialog.
   */
  data class LimitTipsInfo(
    val ticketBuyTitle: String,
    val ticketBuyNo: String,
    val ticketBuyYes: String,
    val vipBuyTitle: String,
    val vipBuyNo: String,
    val vipBuyYes: String
  )

  /**
   * 检测播放权限
   */
  fun checkVodPermission(): Boolean {
    // Without a uuid or episode data there is nothing to check, so playback is refused.
    val uuid = activity.vodUuid ?: return false
    val data = activity.vodData ?: return false
    // cacheType picks the rule; any value outside 1 to 3 refuses playback without showing a
    // dialog.
    return when (data.cacheType) {
      1 -> true //免费短剧不需要判断权限
      2 -> { //vip短剧需要判断vip权限
        // For example, a user who is neither vod VIP nor experience VIP and has not bought episode
        // 5 falls through to the dialog, and the method returns false.
        if (UserSession.isVodVip() || VodBuyHelper.isSectionBought(uuid, data.getCurrentEpisodeNum()) || UserSession.isExperienceVip()) true
        else {
          if (vipLimitDialog == null) {
            vipLimitDialog = OpenVipTipsDialog2(activity)
          }
          // 13 is passed on as the report type for the show and click analytics.
          showEpisodeTips(vipLimitDialog, vodVipContentTips, 13)
          false
        }
      }
      3 -> { //svip短剧需要判断年卡vip权限
        // Experience VIP is not accepted here, unlike in the cacheType 2 branch.
        if (UserSession.isYearCardVip() || VodBuyHelper.isSectionBought(uuid, data.getCurrentEpisodeNum())) true //年卡vip会员或者单集购买，直接播放
        else {
          if (yearVipLimitDialog == null) {
            yearVipLimitDialog = OpenSvipTipsDialog(activity)
          }
          showEpisodeTips(yearVipLimitDialog, yearVipContentTips, 34)
          false
        }
      }
      else -> { //其他暂不播放
        false
      }
    }
  }

  /**
   * 检测码率权限
   */
  fun checkBitratePermission(index: Int, bitrateInfo: MddBitrateModel?): Boolean {
    // A missing bitrate model imposes no restriction.
    if (bitrateInfo == null) {
      return true
    }
    // A guest choosing a restricted bitrate gets a login prompt, and the method returns true at
    // once. useType values other than 1 to 3 fall through to the checks below.
    if (!UserSession.isLoggedIn()) { //未登录
      when (bitrateInfo.useType) {
        1 -> {
          activity.videoLoginController?.toLogin("该清晰度为登录用户专属，请先登录")
          return true
        }
        2 -> {
          activity.videoLoginController?.toLogin("该清晰度为VIP用户专属，请先登录")
          return true
        }
        3 -> {
          activity.videoLoginController?.toLogin("该清晰度为星辉用户专属，请先登录")
          return true
        }
      }
    }
    // Missing controllers or episode data end the check with false and no dialog.
    val buyInfo = activity.buyVodController ?: return false
    val uuid = activity.vodUuid ?: return false
    val info = activity.vodData ?: return false
    // Play mode 1 skips this gate, as does being vod VIP or having bought the current episode. For
    // example, useType 2 with play mode 0, no VIP and an unbought episode shows the VIP bitrate
    // dialog and returns true.
    if (bitrateInfo.useType == 2 //vip清晰度需要vip权限
      && (buyInfo.getPlayMode() != 1)
      && !UserSession.isVodVip()
      && !VodBuyHelper.isSectionBought(uuid, info.currentEpisodeNum)
    ) {
      if (vipBitrateDialog == null) {
        vipBitrateDialog = OpenVipTipsDialog2(activity)
      }
      showBitrateTips(vipBitrateDialog, vodVipBitrateTips, index, bitrateInfo)
      return true
    }
    // Same gate for year-card bitrates, where only year-card VIP or a bought episode passes.
    if (bitrateInfo.useType == 3 //年卡vip清晰度需要年卡vip权限
      && (buyInfo.getPlayMode() != 1)
      && !UserSession.isYearCardVip()
      && !VodBuyHelper.isSectionBought(uuid, info.currentEpisodeNum)
    ) {
      if (yearVipBitrateDialog == null) {
        yearVipBitrateDialog = OpenSvipTipsDialog(activity)
      }
      showBitrateTips(yearVipBitrateDialog, yearVipBitrateTips, index, bitrateInfo)
      return true
    }
    // Also reached by a logged-in user choosing useType 1, and for any useType other than 2 or 3.
    return false
  }

  /**
   * 显示码率提示
   */
  private fun showBitrateTips(dialog: DialogView?, tips: LimitTipsInfo,
                              index: Int, bitrate: MddBitrateModel): Boolean {
    // Every activity dependency the listeners need is captured up front; if any is null, nothing
    // is shown or reported.
    val buyInfo = activity.buyVodController ?: return false
    val uuid = activity.vodUuid ?: return false
    val info = activity.vodData ?: return false
    val log = activity.activityLog ?: return false
    val view = activity.videoView ?: return false
    val screenRotateUtil = activity.screenNewRotateUtil ?: return false
    //弹窗展示埋点
    if (bitrate.useType == 3) {
      // The show report type is 31 for useType 3; otherwise it is 22 for an experience VIP and 13
      // for everyone else. The click reports below repeat the same choice.
      log.reportVipBuyShow(uuid, activity.vodType, info.currentEpisodeNum,
        31, view.getTryWatchTime())
    } else {
      log.reportVipBuyShow(uuid, activity.vodType, info.currentEpisodeNum,
        if (UserSession.isExperienceVip()) 22 else 13, view.getTryWatchTime())
    }
    // The dialog is shown before its texts and listeners are set, so they are applied to a dialog
    // that is already visible.
    dialog?.show()
    // playSource 1 gets the ticket texts and a positive button that reports the click and
    // refreshes the purchase status; other sources get a positive button that only dismisses.
    if (buyInfo.playSource == 1) {
      dialog?.setTitle(tips.ticketBuyTitle)
      dialog?.setPositiveText(tips.ticketBuyNo)
      dialog?.setPositiveListener {
        dialog.dismiss()
        val defaultType: Int = if (UserSession.isExperienceVip()) 22 else 13
        val type: Int =
          if (bitrate.useType == 3) 31 else defaultType
        //点击埋点
        log.reportVipBuyClick(uuid, activity.vodType, info.currentEpisodeNum,
          type,
          view.getTryWatchTime())
        buyInfo.refreshVodStatus() //刷新状态
      }
    } else {
      dialog?.setTitle(tips.vipBuyTitle)
      dialog?.setPositiveText(tips.vipBuyNo)
      dialog?.setPositiveListener {
        dialog.dismiss()
      }
    }
    // The negative button dismisses the dialog, reports the click, and then opens the VIP pay view
    // with the dialog's vipPayParam.
    dialog?.setNegativeListener {
      // Called with the same key and interval as the check in the dismiss listener; its result is
      // not used here.
      ClickThrottle.check("openVipBitrateTipsDialog_ok", 500)
      dialog.dismiss()
      val defaultType: Int = if (UserSession.isExperienceVip()) 22 else 13
      val type: Int =
        if (bitrate.useType == 3) 31 else defaultType
      //点击埋点
      log.reportVipBuyClick(uuid, activity.vodType,
        info.currentEpisodeNum, type, view.getTryWatchTime())
      activity.showVipPayView(dialog.vipPayParam())//显示vip支付页
    }
    // Rotation listening resumes only when the throttle check passes and the pay view is not
    // showing, so opening the pay view leaves orientation paused.
    dialog?.setOnDismissListener {
      if (ClickThrottle.check("openVipBitrateTipsDialog_ok", 500)) {
        if (!activity.isShowVipPayView) { //不是点击了开通vip按钮

          screenRotateUtil.resume()//恢复方向监听
        }
      }
    }
    // Paused last, after all listeners are attached, and undone by resume in the dismiss listener.
    screenRotateUtil.pauseListener()//释放监听
    return true
  }

  /**
   * 单集提示
   */
  private fun showEpisodeTips(dialog: DialogView?, tips: LimitTipsInfo, type: Int) {
    // Works like showBitrateTips but returns nothing. A missing dependency skips the dialog
    // without any sign, while checkVodPermission still returns false.
    val buyInfo = activity.buyVodController ?: return
    val uuid = activity.vodUuid ?: return
    val info = activity.vodData ?: return
    val log = activity.activityLog ?: return
    val view = activity.videoView ?: return
    val screenRotateUtil = activity.screenNewRotateUtil ?: return
    //弹窗展示埋点
    log.reportCacheTips(uuid, activity.vodType, info.currentEpisodeNum)
    // The show is reported twice: as cache tips on the activity log, and through VipBuyLogger on
    // "drama_detail_page" with the caller's type (13 or 34).
    VipBuyLogger.reportBuyShow(
      activity,
      "drama_detail_page",
      uuid,
      activity.vodType,
      info.currentEpisodeNum,
      type,
      view.getTryWatchTime()
    )
    dialog?.show()
    // Same split by playSource as in showBitrateTips, with clicks reported through VipBuyLogger
    // using the caller's type.
    if (buyInfo.playSource == 1) {
      dialog?.setTitle(tips.ticketBuyTitle)
      dialog?.setPositiveText(tips.ticketBuyNo)
      dialog?.setPositiveListener {
        dialog.dismiss()
        VipBuyLogger.reportBuyClick(activity,
          "drama_detail_page",
          uuid,
          activity.vodType,
          info.currentEpisodeNum,
          type,
          view.getTryWatchTime())
        buyInfo.refreshVodStatus()//刷新状态
      }
    } else {
      dialog?.setTitle(tips.vipBuyTitle)
      dialog?.setPositiveText(tips.vipBuyNo)
      dialog?.setPositiveListener {
        dialog.dismiss()
      }
    }
    dialog?.setNegativeListener {
      dialog.dismiss() //点击就dismiss
      VipBuyLogger.reportBuyClick(activity,
        "drama_detail_page",
        uuid,
        activity.vodType,
        info.currentEpisodeNum,
        type,
        view.getTryWatchTime())
      activity.showVipPayView(dialog.vipPayParam())//显示vip支付页
    }
    // Unlike the bitrate dialog, there is no throttle check here; rotation resumes whenever the
    // pay view is not showing.
    dialog?.setOnDismissListener {
      if (!activity.isShowVipPayView) { //不是点击了开通vip按钮
        screenRotateUtil.resume()//恢复方向监听
      }
    }
    screenRotateUtil.pauseListener()//释放监听
  }
}

/*
 * Decides whether the user may play or download a video episode at a chosen bitrate, combining
 * VodPayPresenter.canPayWith, the title's VIP type, the episode's VIP section, its free-limit flag
 * and the VIP kinds reported by UserSession. The instance methods run these checks for the bound
 * activity. On a denial they show either the ordinary or the year-card benefits dialog, log the
 * show and the buy click through VipLogger, and report the click to the registered
 * VipTipsListener. The companion methods give comparable verdicts with no UI, for cached download
 * tasks and other callers, and resolve the localized tip strings. Most checks grant access as soon
 * as canPayWith passes, before any VIP rule is applied.
 */
package com.veldato.maiduidui.util

import android.content.Context
import android.text.TextUtils
import app.account.VodPayPresenter
import app.analytics.VipLogger
import app.dialog2.VipBenefitsDialog
import app.dialog2.YearVipBenefitsDialog
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.downloader.model.DownloadTaskModel
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import kotlin.jvm.JvmStatic

// 下载视频检查播放、下载权限弹窗
class DownLoadCheckOperate(activity: BaseActivity) {
    /**
     * Nullable and read when each lazy dialog is first built; both show methods return silently
     * when it is null or not resumed.
     */
    private var activity: BaseActivity? = activity
    private var vipTipsListener: VipTipsListener? = null


    /**
     * 是否有权限播放此集
     *
     * @param vodUuid        VOD UUID
     * @param model          要验证的集信息
     * @param vipType        影片VIP类型
     * @param useBitrateType 选择的清晰度
     * @param downloadLog    一些播放日志信息
     */
    fun canPlayEpisode(
        vodUuid: String,
        model: VideoEpisode?,
        vipType: Int,
        useBitrateType: Int,
        downloadLog: DownLoadLogData
    ): Boolean {
        // A missing episode is denied without showing any dialog.
        if (model == null) {
            return false
        }

        //支持火币的就火币
        if (VodPayPresenter.canPayWith(vodUuid, model.num)) {
            return true
        }

        // 影片类型为轻巡卡VIP，用户没有轻巡卡VIP时提示开通
        if (vipType == 3 && !UserSession.isYearCardVip()) {
            showYearVipTips(getYearContentLimitTips(activity), downloadLog)
            return false
        }
        // ==========================================================以下是分集权限判断
        // 分集有轻巡卡权限 且 用户有轻巡卡类型会员 允许播放
        if (model.isVipSaction == 3) {
            if (UserSession.isYearCardVip()) {
                return true
            }
            // 轻巡卡免费集， 需要判断播放清晰度权限
            if (model.isFreeLimit == 1) {
                // For example, an ordinary VOD VIP at bitrate 2 passes here; at bitrate 3 the same
                // user fails and gets the year-card content tip.
                if (isBitrateAllowed(useBitrateType)) {
                    return true
                } else {
                    // 轻巡卡清晰度没权限
                    if (useBitrateType == 3) {
                        showYearVipTips(getYearContentLimitTips(activity), downloadLog)
                    } else {
                        // 体验vip展示普通VIP权限
                        if (UserSession.isExperienceVip()) {
                            showVipTips(getBitrateLimitTips(activity), downloadLog)
                        } else {
                            // 其他用户展示开通vip权限
                            showVipTips(getContentLimitTips(activity), downloadLog)

                        }
                    }
                    return false
                }
            } else {
                // A section-3 episode without the free limit always shows the year-card tip and
                // falls through to the false below.
                showYearVipTips(getYearContentLimitTips(activity), downloadLog)
            }
            return false
        }
        // ==========================================================以下是分集权限判断
        // 普通VIP免费集
        if (model.isVipSaction == 1) {
            // Section 1 is gated only by isBitrateAllowed; an experience VIP choosing bitrate 2
            // fails and, because 2 is not 3, gets the bitrate tip.
            if (isBitrateAllowed(useBitrateType)) {
                return true
            } else {
                // 清晰度无权限提示
                if (useBitrateType == 3) {
                    showYearVipTips(getYearBitrateLimitTips(activity), downloadLog)
                } else {
                    // 体验vip展示普通VIP权限
                    if (UserSession.isExperienceVip())
                        showVipTips(getBitrateLimitTips(activity), downloadLog)
                    else
                        showVipTips(getContentLimitTips(activity), downloadLog)
                }
                return false
            }
        }

        // Section 0 uses the same bitrate gate, but every failure below bitrate 3 shows the
        // bitrate tip and never the content tip.
        if (model.isVipSaction == 0) {
            if (isBitrateAllowed(useBitrateType)) {
                return true
            } else {
                if (useBitrateType == 3) {
                    showYearVipTips(getYearBitrateLimitTips(activity), downloadLog)
                } else {
                    showVipTips(getBitrateLimitTips(activity), downloadLog)
                }
                return false
            }
        }
        // Any other section value, including -1, is allowed without a dialog.
        return true
    }

    /**
     * 是否所有集都有权限播放
     *
     * @param vodUuid        VOD UUID
     * @param videoEpisodes  要验证的集合信息
     * @param vipType        影片VIP类型
     * @param useBitrateType 选择的清晰度
     * @param downloadLog    一些播放日志信息
     */
    fun canPlayEpisodes(
        vodUuid: String,
        videoEpisodes: List<VideoEpisode>?,
        vipType: Int,
        useBitrateType: Int,
        downloadLog: DownLoadLogData
    ): Boolean {
        // A null list and an empty list are both denied, so an empty selection never counts as
        // playable.
        if (videoEpisodes == null) {
            return false
        }
        if (videoEpisodes.isEmpty()) {
            return false
        }
        // Stops at the first denied episode, so a call shows at most the one dialog raised by that
        // episode.
        for (model in videoEpisodes) {
            val canPlay = canPlayEpisode(vodUuid, model, vipType, useBitrateType, downloadLog)
            if (!canPlay) { // 如果有任意一集无权限，即无权限
                return false
            }
        }
        return true
    }

    /**
     * 显示 开通VIP 弹窗
     */
    fun showVipTips(vipTips: String?, downloadLog: DownLoadLogData) {
        // The local copy shadows the field, so the click lambda below captures a non-null
        // activity.
        val activity = activity ?: return
        if (!activity.isResume) {
            return
        }
        //找出要购买vip的入口
        var vipFrom = 13//默认开通vip入口
        // The same vipFrom is passed to both the show log and the click log, so the two events
        // carry the same entry code.
        if (UserSession.isExperienceVip()) {
            vipFrom = 22//体验会员升级普通会员
        }

        VipLogger.INSTANCE.logVipBuyShow(
            activity,
            downloadLog.category,
            downloadLog.vodUuid,
            downloadLog.vodType,
            downloadLog.currentEpisodeNum,
            vipFrom,
            downloadLog.tryWatchTime
        )

        // The dialog is shown before the title is set. An empty tip leaves whatever title the
        // dialog already has.
        openVipTipsDialog.show()
        if (!TextUtils.isEmpty(vipTips)) {
            openVipTipsDialog.setTitle(vipTips)
        }
        // The close button is hidden and this method sets no "No" handler, so OK is the only
        // action it wires.
        openVipTipsDialog.setCloseVisible(false)

        openVipTipsDialog.setOK {
            openVipTipsDialog.dismiss()
            VipLogger.INSTANCE.logVipBuyClick(
                activity,
                downloadLog.category,
                downloadLog.vodUuid,
                downloadLog.vodType,
                downloadLog.currentEpisodeNum,
                vipFrom,
                downloadLog.tryWatchTime
            )
            // false tells the listener that the ordinary dialog was confirmed; the year-card
            // dialog reports true.
            vipTipsListener?.onVipTipsResult(false)
        }
    }

    /**
     * 轻薄卡会员弹窗
     */
    fun showYearVipTips(vipTips: String?, downloadLog: DownLoadLogData) {
        val activity = activity ?: return
        if (!activity.isResume) {
            return
        }
        // A fixed entry code with no experience-VIP variant, unlike showVipTips.
        val vipFrom = 34
        VipLogger.INSTANCE.logVipBuyShow(
            activity,
            downloadLog.category,
            downloadLog.vodUuid,
            downloadLog.vodType,
            downloadLog.currentEpisodeNum,
            vipFrom,
            downloadLog.tryWatchTime
        )

        openYearVipTipsDialog.show()
        if (!TextUtils.isEmpty(vipTips)) {
            openYearVipTipsDialog.setTitle(vipTips)
        }
        openYearVipTipsDialog.setCloseVisible(false)
        // Unlike the ordinary dialog, this "No" button only dismisses, with no click log and no
        // listener call.
        openYearVipTipsDialog.setNo {
            openYearVipTipsDialog.dismiss()
        }
        openYearVipTipsDialog.setOK {
            openYearVipTipsDialog.dismiss()
            VipLogger.INSTANCE.logVipBuyClick(
                activity,
                downloadLog.category,
                downloadLog.vodUuid,
                downloadLog.vodType,
                downloadLog.currentEpisodeNum,
                vipFrom,
                downloadLog.tryWatchTime
            )
            vipTipsListener?.onVipTipsResult(true)
        }
    }

    // ============================================权限弹窗结束=================================================================

    private val openVipTipsDialog: VipBenefitsDialog by lazy {
        // Built once, on first use, from the activity held at that moment. Later shows reuse the
        // instance, and each setOK replaces the previous handler with one that captures the newest
        // downloadLog.
        VipBenefitsDialog(activity)
    }

    private val openYearVipTipsDialog: YearVipBenefitsDialog by lazy {
        YearVipBenefitsDialog(activity)
    }

    /**
     * Keeps a single listener; a new call replaces the old one, and null stops the callbacks.
     */
    fun setOnOpenVipTipsListener(onOpenVipTipsListener: VipTipsListener?) {
        vipTipsListener = onOpenVipTipsListener
    }

    interface VipTipsListener {
        fun onVipTipsResult(isOpenYearCardVip: Boolean)
    }

    /**
     * Its fields are passed unchanged to both VipLogger calls.
     */
    data class DownLoadLogData(
        val category: String,
        val vodUuid: String?,
        val vodType: Int,
        val currentEpisodeNum: Int,
        val tryWatchTime: Long
    )

    companion object {
        /**
         * 开通VIP
         */
        const val ERROR_CODE_VIP_TIPS = -10010
        /**
         * 开通轻薄卡
         */
        const val ERROR_CODE_YEAR_VIP_TIPS = -10011
        /**
         * 切换清晰度
         */
        const val ERROR_CODE_BITRATE_TIPS = -10012

        /**
         * 该缓存任务是否能播放
         *
         * @param task 缓存任务
         * @return 是否可以播放
         */
        @JvmStatic
        fun checkTaskPlayable(task: DownloadTaskModel?): Boolean {
            // A counterpart of canPlayEpisode with no UI, for cached download tasks.
            if (task == null) {
                return false
            }
            //支持火币的就火币
            if (VodPayPresenter.canPayWith(task.vodId, task.episodeNum)) {
                return true
            }
            val bitrate: Int = task.getUseBitrateType()
            // Unlike canPlayEpisode, there is no title-level vipType check, and a null or
            // unrecognized section yields false; only -1 passes unconditionally.
            return if (task.isVipSaction != null && task.isVipSaction == 3) {
                // 如果是轻巡卡视频，用户已经是轻巡卡，直接可以播放。
                if (UserSession.isYearCardVip()) {
                    return true
                }
                // vipSection = 3的轻巡卡视频用isFreeLimit=1代表免费集
                if (task.isFreeLimit == 1) {
                    // 免费集也要判断清晰度权限
                    isBitrateAllowed(bitrate)
                } else {
                    false
                }
            } else if (task.isVipSaction != null && task.isVipSaction == 1) {
                isBitrateAllowed(bitrate)
            } else if (task.isVipSaction != null && task.isVipSaction == 0) {
                isBitrateAllowed(bitrate)
            } else {
                task.isVipSaction != null && task.isVipSaction == -1
            }
        }

        /**
         * 是否有权限播放该分辨率
         *
         * @param bitrateType 清晰度
         * @return 是否有分辨率权限
         */
        private fun isBitrateAllowed(bitrateType: Int): Boolean {
            // Examples: an experience VIP passes at 0 or 1 but not at 2; an ordinary VOD VIP
            // passes at 0, 1 and 2 but not at 3; any unknown bitrate is denied.
            when (bitrateType) {
                0, 1 -> return UserSession.isVodVip() || UserSession.isExperienceVip() || UserSession.isYearCardVip()
                2 -> return UserSession.isVodVip() || UserSession.isYearCardVip()
                3 -> return UserSession.isYearCardVip()
                else -> return false
            }
        }

        /**
         * 是否有权限播放该分辨率+视频
         *
         * @param vodUuid        视频编号
         * @param num            剧集集号
         * @param vipSection     分集VIP类型
         * @param useBitrateType 选择的清晰度
         * @param limitStatus    免费限制状态
         */
        fun isPlayableWithLimits(
            vodUuid: String,
            num: Int,
            useBitrateType: Int,
            vipSection: Int,
            limitStatus: Int
        ): Boolean {
            val bitrate = useBitrateType
            // Section 1 returns true with no pay or bitrate check. Otherwise a payable episode
            // passes, limitStatus 1 allows every bitrate except 2, and any other status denies.
            // For example, section 0 with limitStatus 1 at bitrate 3 passes.
            if (vipSection != 1) {
                // 校验火币
                if (VodPayPresenter.canPayWith(vodUuid, num)) {
                    return true
                }
                if (limitStatus == 1) {
                    if (isLimitedType(bitrate)) {
                        return false
                    }
                } else {
                    return false
                }
            }
            return true
        }

        /**
         * 是否有分集播放权限
         */
        fun isContentAllowed(vodUuid: String, num: Int, bitrateType: Int): Boolean {
            // A VOD VIP or a payable episode passes. An experience VIP is denied only at bitrate
            // 2, and everyone else is denied.
            if (!UserSession.isVodVip() && !VodPayPresenter.canPayWith(vodUuid, num)) {
                if (UserSession.isExperienceVip()) {
                    if (isLimitedType(bitrateType)) {
                        return false
                    }
                } else {
                    return false
                }
            }
            return true
        }

        /**
         * 该清晰度是否受限
         *
         * @param bitrate 用户 选择的清晰度
         * @return 是否受限
         */
        fun isLimitedType(bitrate: Int): Boolean {
            // Only bitrate 2 counts as limited; 3 does not.
            if (bitrate == 2) {
                return true
            }
            return false
        }

        /**
         * 判断用户是否有该清晰度的权限
         */
        fun isBitrateTypeAllowed(type: Int): Boolean {
            // Differs from isBitrateAllowed: bitrate 0 is open to everyone and 1 needs only a
            // login.
            when (type) {
                3 ->return UserSession.isYearCardVip()
                2 ->return UserSession.isVodVip() || UserSession.isYearCardVip()
                0->return true
                1->return UserSession.isLoggedIn()
                else->return false
            }
        }

        /**
         * 校验当前用户是否可以播放此集
         */
        fun canPlayWithVipType(
            vodUuid: String,
            num: Int,
            useBitrateType: Int,
            vipSection: Int,
            isFreeLimit: Int
        ): Boolean {
            if (VodPayPresenter.canPayWith(vodUuid, num)) {
                //支持火币的就火币
                return true
            }
            // In section 1, ordinary and year-card VIPs pass at any bitrate. A free-limit episode
            // or an experience VIP falls to isBitrateTypeAllowed, so a logged-in non-VIP on a
            // free-limit episode passes at bitrate 1 and fails at 2.
            when (vipSection) {
                -1->return true
                0->return isBitrateTypeAllowed(useBitrateType)
                1-> return if (UserSession.isVodVip() || UserSession.isYearCardVip()) {
                    true
                } else {
                    if (isFreeLimit == 1 || UserSession.isExperienceVip()) {//普通vip拥有的权限
                        isBitrateTypeAllowed(useBitrateType)
                    } else {
                        false
                    }
                }
                3->{
                    // vipSection 为3的轻薄卡VIP集, 用户已经是轻薄卡VIP，此时無需关注isFreeLimit字段，直接放过。
                    return if (UserSession.isYearCardVip()) {
                        true
                    } else {
                        // vipSection为3的轻薄卡VIP集时 isFreeLimit=1 为免费集
                        if (isFreeLimit == 1) {
                            isBitrateTypeAllowed(useBitrateType)
                        } else {
                            false
                        }
                    }
                }

                else ->{
                    // Any unrecognized section is denied.
                    return false
                }
            }
        }

        /**
         * Only the year-card rules restrict downloads here. A year-card VIP is accepted even
         * before the pay check.
         */
        fun canDownloadWithVip(
            vodUuid: String,
            episodeNum: Int,
            bitrate: Int,
            vipType: Int,
            freeLimit: Int
        ): Boolean {
            if (UserSession.isYearCardVip()) {
                return true
            }
            //支持火币的就火币
            if (VodPayPresenter.canPayWith(vodUuid, episodeNum)) {
                return true
            }
            // Code reaching this point was not year-card VIP at the first check, so the first two
            // branches yield false unless the session changes between the reads. Every other
            // combination, including bitrate 2, is allowed.
            return when {
                vipType == 3 && freeLimit == 0 -> UserSession.isYearCardVip()
                bitrate == 3 -> UserSession.isYearCardVip()
                else -> true
            }
        }

        @JvmStatic
        fun getBitrateLimitTips(context: Context?): String {
            // A null context falls back to the application, so a tip can still be resolved when no
            // activity is available.
            val ctx = context ?: MddApplication.getApp()
            return ctx.getString(R.string.vod_dialog_vod_vip_limit_bitrate_permission_tips)
        }

        @JvmStatic
        fun getContentLimitTips(context: Context?): String {
            val ctx = context ?: MddApplication.getApp()
            return ctx.getString(R.string.vod_dialog_vod_vip_limit_content_permission_tips)
        }

        @JvmStatic
        fun getYearBitrateLimitTips(context: Context?): String {
            val ctx = context ?: MddApplication.getApp()
            return ctx.getString(R.string.vod_dialog_year_vip_limit_bitrate_permission_tips)
        }

        @JvmStatic
        fun getYearContentLimitTips(context: Context?): String {
            val ctx = context ?: MddApplication.getApp()
            return ctx.getString(R.string.vod_dialog_year_vip_limit_content_permission_tips)
        }
    }

}

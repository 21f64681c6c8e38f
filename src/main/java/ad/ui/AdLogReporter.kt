/*
 * Abstract base that turns reward-video listener callbacks into tracking reports through
 * AdTrackingLogger. Each callback takes the placement id from the subclass, the network placement
 * and firm ids from the request info, and a duration counted from startTime or from
 * getLoadTimeMillis(), and then sends one or two reports. The flag isUsed is set by onAdShown and
 * cleared by onAdCompleted, and it decides whether onAdLoaded sends a play report. Subclasses must
 * supply the placement, seat lookup, load time and seat provider, and may replace the type, slot
 * index and source name defaults. Overrides marked @CallSuper need their super call, or these
 * reports are lost.
 */
package ad.ui

import ad.model.AdRequestInfo
import androidx.annotation.CallSuper
import app.util5.MathUtils
import com.veldato.maiduidui.log.AdTrackingLogger
import com.veldato.maiduidui.util.UserSession
import rewardvideo.RewardVideoAdManager
import rewardvideo.RewardVideoHolder
import rewardvideo.RewardVideoListener
import rewardvideo.RewardVideoParamBean

/**
 * 广告日志上报基类
 */
abstract class AdLogReporter(
    val adScene: Int
) : RewardVideoListener {
    /**
     * In this class only onAdRewarded assigns this, and the other callbacks subtract it from the
     * current time to get costMs.
     */
    protected var startTime: Long = 0
    // 广告展示后置为 true，关闭时重置
    protected var isUsed: Boolean = false

    /**
     * [EVENT] 请求成功日志上报
     */
    @CallSuper
    override fun onAdLoaded(param: RewardVideoParamBean, adStatus: AdRequestInfo?) {
        // A missing placement id becomes an empty string here, while onAdShown, onAdFailed and
        // onAdRewarded use "-1".
        val placementId = getPlacementId() ?: ""
        val aliasPlacementId = adStatus?.adFirmInfo?.adPlacementId ?: ""
        val sourceId = adStatus?.adFirmInfo?.mddDotAdFinalFirmId ?: ""
        val costMs = System.currentTimeMillis() - startTime

        // The duration goes out in seconds through MathUtils.divide(costMs, 1000.0, 2), so 1500 ms
        // is reported as about 1.5.
        AdTrackingLogger.reportAdCloseClickDefault(
            placementId,
            "-1",
            getPlacementType(),
            getSlotIndex(),
            "-1",
            -1,
            "-1",
            getSourceName(),
            sourceId,
            4,
            if (UserSession.isVodVip()) 1 else 0,
            MathUtils.divide(costMs.toDouble(), 1000.0, 2),
            aliasPlacementId,
            if (UserSession.isLoggedIn()) 1 else 0,
            "-1",
            0,
            param.requestLogId,
            adScene,
            null
        )

        // A play report goes out on load only while no ad is shown, so inside this branch the
        // isUsed argument below is always 0.
        if (!isUsed) {
            AdTrackingLogger.reportAdPlayDefault(
                placementId,
                "-1",
                getPlacementType(),
                getSlotIndex(),
                "-1",
                -1,
                "-1",
                getSourceName(),
                sourceId,
                4,
                1,
                if (UserSession.isVodVip()) 1 else 0,
                costMs / 1000.0,
                if (isUsed) 1 else 0,
                aliasPlacementId,
                param.adSeatUuid,
                "-1",
                0,
                param.requestLogId,
                adScene,
                null
            )
        }
    }

    /**
     * RewardVideoListener: Ad视频开始；广告展示被调用；打点
     */
    @CallSuper
    override fun onAdShown(param: RewardVideoParamBean, adStatus: AdRequestInfo?) {
        val placementId = getPlacementId() ?: "-1"
        val aliasPlacementId = adStatus?.adFirmInfo?.adPlacementId ?: ""
        val sourceId = adStatus?.adFirmInfo?.mddDotAdFinalFirmId ?: ""
        val costMs = System.currentTimeMillis() - startTime

        // The shown flag is passed as a literal 1, where the load and click paths pass the current
        // isUsed value.
        AdTrackingLogger.reportAdPlayDefault(
            placementId,
            "-1",
            getPlacementType(),
            getSlotIndex(),
            "-1",
            -1,
            "-1",
            getSourceName(),
            sourceId,
            4,
            1,
            if (UserSession.isVodVip()) 1 else 0,
            costMs / 1000.0,
            1,
            aliasPlacementId,
            param.adSeatUuid,
            "-1",
            0,
            param.requestLogId,
            adScene,
            null
        )
        // This is set after the report, and it stops onAdLoaded from sending play reports until
        // onAdCompleted clears it. It also makes onAdClicked report 1.
        isUsed = true
    }

    /**
     * RewardVideoListener: Ad视频点击;
     */
    @CallSuper
    override fun onAdClicked(param: RewardVideoParamBean, adStatus: AdRequestInfo?) {
        val placementId = getPlacementId() ?: ""
        val aliasPlacementId = adStatus?.adFirmInfo?.adPlacementId ?: ""
        val sourceId = adStatus?.adFirmInfo?.mddDotAdFinalFirmId ?: ""
        val costMs = System.currentTimeMillis() - startTime

        AdTrackingLogger.reportAdClickDefault(
            placementId,
            "-1",
            getPlacementType(),
            getSlotIndex(),
            "-1",
            -1,
            "-1",
            getSourceName(),
            sourceId,
            4,
            1,
            if (UserSession.isVodVip()) 1 else 0,
            costMs / 1000.0,
            aliasPlacementId,
            param.adSeatUuid,
            "-1",
            0,
            param.requestLogId,
            adScene,
            null
        )

        // Each click also sends a play report with the same cost, for example 2350 ms sent as 2.35
        // seconds.
        AdTrackingLogger.reportAdPlayDefault(
            placementId,
            "-1",
            getPlacementType(),
            getSlotIndex(),
            "-1",
            -1,
            "-1",
            getSourceName(),
            sourceId,
            4,
            1,
            if (UserSession.isVodVip()) 1 else 0,
            costMs / 1000.0,
            if (isUsed) 1 else 0,
            aliasPlacementId,
            param.adSeatUuid,
            "-1",
            0,
            param.requestLogId,
            adScene,
            null
        )
    }

    /**
     * RewardVideoListener: Ad关闭时调
     *
     */
    @CallSuper
    override fun onAdCompleted(param: RewardVideoParamBean, adStatus: AdRequestInfo?) {
        // Clearing the flag lets the next onAdLoaded send its play report again.
        isUsed = false
    }

    @CallSuper
    override fun onAdFailed(param: RewardVideoParamBean, errorMessage: String?) {
        // The failure duration counts from the subclass's load time, not from startTime.
        val placementId = getPlacementId() ?: "-1"
        AdTrackingLogger.reportAdLoadErrorDefault(
            placementId,
            "-1",
            getSourceName(),
            "-1",
            4,
            System.currentTimeMillis() - getLoadTimeMillis(),
            getPlacementType(),
            getSlotIndex(),
            "-1",
            errorMessage,
            param.adSeatUuid,
            param.requestLogId,
            adScene,
            null
        )
    }

    @CallSuper
    override fun onVerify(param: RewardVideoParamBean, verify: Boolean) {
        val adSceneId = getPlacementId() ?: ""
        val seatId = param.adSeatUuid
        val adSeat = findSeat(seatId)
        // adStatus is null when the seat is not found or there is no provider, and then aliasId
        // and origin fall back to empty strings.
        val adStatus = if (adSeat != null) getSeatProvider()?.getAdStatus(adSeat) else null
        val aliasId = adStatus?.networkPlacementId ?: ""
        val origin = adStatus?.firmId ?: ""
        // Only a failed verification is reported. A true result does nothing in this class.
        if (!verify) {
            val logId = param.requestLogId
            val loadDuration = System.currentTimeMillis() - getLoadTimeMillis()
            // Both reports below share one loadDuration and logId. They differ in the second
            // argument ("" here, "-1" in the next call) and in the logger method.
            AdTrackingLogger.reportAdSdkGetWithoutTag(
                adSceneId,
                "",
                getSourceName(),
                origin,
                4,
                getPlacementType(),
                getSlotIndex(),
                aliasId,
                loadDuration,
                seatId,
                logId,
                adScene,
                null
            )
            AdTrackingLogger.reportAdLoadTimeDefault(
                adSceneId,
                "-1",
                getSourceName(),
                origin,
                4,
                loadDuration,
                getPlacementType(),
                getSlotIndex(),
                aliasId,
                seatId,
                logId,
                adScene,
                null
            )
        }
    }

    override fun onAdRewarded(param: RewardVideoParamBean, adStatus: AdRequestInfo?) {
        val placementId = getPlacementId() ?: "-1"
        startTime = System.currentTimeMillis()
        AdTrackingLogger.reportAdClickDefault(
            placementId,
            "-1",
            getPlacementType(),
            getSlotIndex(),
            "-1",
            -1,
            "-1",
            getSourceName(),
            adStatus?.adFirmInfo?.mddDotAdFinalFirmId ?: "",
            4,
            1,
            if (UserSession.isVodVip()) 1 else 0,
            adStatus?.adFirmInfo?.adPlacementId ?: "",
            if (UserSession.isLoggedIn()) 1 else 0,
            param.adSeatUuid,
            "-1",
            0,
            param.requestLogId,
            adScene,
            null
        )
    }

    /**
     * Subclass hooks that every report relies on. A null placement id falls back to "" or "-1",
     * depending on the callback.
     */
    protected abstract fun getPlacementId(): String?
    protected abstract fun findSeat(toponAdSeatUuid: String): RewardVideoHolder?
    protected abstract fun getLoadTimeMillis(): Long
    protected abstract fun getSeatProvider(): RewardVideoAdManager?
    /**
     * 供子类覆盖
     */
    protected open fun getPlacementType(): String = "-1"
    protected open fun getSlotIndex(): Int = -1
    /**
     * 获取来源名称
     */
    protected open fun getSourceName(): String = "-1"
}

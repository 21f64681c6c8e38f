/*
 * Builds and sends welcome-page analytics for the splash screen: show-over, auto-enter, click,
 * exposure and skip. Each method other than reportShowOver takes a nullable SplashModel and does
 * nothing when it is null. For a model, it resolves route log info through MddRouter and
 * JumpRouter and joins the model's fields into a label. It puts resourceId in the last of ten
 * slots whose other nine are "-1", and adds experimental_group_name to the extras only when
 * non-empty. reportShowOver instead merges ids from the model, the ad firm holder and passed-in
 * fallbacks, along with shake-sensor readings.
 */
package app.analytics

import android.content.Context
import android.text.TextUtils
import app.common.JumpRouter
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.http.model.SensorsData
import com.veldato.maiduidui.http.model.SplashModel
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.model.dot.LogValueJsonData
import ad.sdk.ShakeState
import adfirm.AdFirmHolder
import app.navigation.MddRouter
import com.veldato.maiduidui.log.LogManager

object SplashLogger {
    const val WELCOME_PAGE_NAME = "welcome_page"

    fun reportShowOver(
        thirdRequestLogId: String,
        thirdAdPlatformPlacementId: String,
        isThirdAd: Boolean,
        stayTime: Long,
        splashModel: SplashModel?,
        adFirmHolder: AdFirmHolder?,
        shakeState: ShakeState?,
        time: Long,
        sd: SensorsData?
    ) {
        // Every id starts as "-1" and is replaced only by a non-blank source, so null, empty or
        // whitespace-only values all report as "-1".
        var advertId = "-1" // 广告id
        var requestId = "-1" // 本次请求id
        // advertId comes from the model only for first-party ads; third-party ads keep "-1".
        if (!isThirdAd) {
            val uuid = splashModel?.uuid
            if (!uuid.isNullOrBlank()) {
                advertId = uuid
            }
        }
        var accountId = "-1"
        val firmIdAlias = adFirmHolder?.firmInfo?.mddDotAdFinalFirmIdAlias
        if (!firmIdAlias.isNullOrBlank()) {
            accountId = firmIdAlias
        }
        var adId = "-1"
        val placementIdAlias = adFirmHolder?.firmInfo?.adPlacementIdAlias
        if (!placementIdAlias.isNullOrBlank()) {
            adId = placementIdAlias
        }
        var placementId = "-1"
        // placementId prefers the firm's alias and falls back to the passed
        // thirdAdPlatformPlacementId, for first-party and third-party ads alike.
        val platformPlacementIdAlias = adFirmHolder?.firmInfo?.adPlatformPlacementIdAlias
        if (!platformPlacementIdAlias.isNullOrBlank()) {
            placementId = platformPlacementIdAlias
        } else {
            if (!thirdAdPlatformPlacementId.isBlank()) {
                placementId = thirdAdPlatformPlacementId
            }
        }
        // Third-party ads take the request id from the firm holder first, then from
        // thirdRequestLogId. First-party ads take it only from the model.
        if (isThirdAd) {
            val adRequestLogId = adFirmHolder?.requestLogId
            if (!adRequestLogId.isNullOrBlank()) {
                requestId = adRequestLogId
            } else {
                if (!thirdRequestLogId.isBlank()) {
                    requestId = thirdRequestLogId
                }
            }
        } else {
            val modelRequestLogId = splashModel?.requestLogId
            if (!modelRequestLogId.isNullOrBlank()) {
                requestId = modelRequestLogId
            }
        }
        // Each string joins three readings with underscores, so readings x, y and z give "x_y_z".
        // With a null shakeState each part prints as "null", giving "null_null_null".
        val accelerateDotXDotY1 =
            shakeState?.lastX.toString() + "_" + shakeState?.lastY + "_" + shakeState?.lastZ
        val accelerateDotXDotY2 =
            shakeState?.currentX.toString() + "_" + shakeState?.currentY + "_" + shakeState?.currentZ
        // Fifteen values go in a fixed order, and absent shake figures become -1. The
        // combined-angle slot adds the right and left angles after that substitution, so 30 and 45
        // give 75 while a null shakeState gives -2.
        val showOverLabel = LogFormatter.joinObjects15(
            advertId, accountId, adId, placementId, requestId, stayTime,
            accelerateDotXDotY1,
            accelerateDotXDotY2,
            shakeState?.maxSpeed?.toLong() ?: -1L,//maxMoveSpeed
            shakeState?.time?.toLong() ?: -1L,//maxMoveTime
            shakeState?.startAngle?.toInt() ?: -1,//rorateAngle
            shakeState?.maxRightAngle?.toInt() ?: -1,//largestRotateAngleRight
            shakeState?.maxLeftAngle?.toInt() ?: -1,//largestRotateAngleLeft
            (shakeState?.maxRightAngle?.toInt()
                ?: -1) + (shakeState?.maxLeftAngle?.toInt() ?: -1),
            time
        )
        // Third-party ads add extras built from the sensors data; first-party ads go through plain
        // report with no extras.
        if (isThirdAd) {
            val buildLogParams = AdSensorGroupManager.buildReportParams(sd)
            LogManager.reportWithExtras(
                MddApplication.getApp(),
                WELCOME_PAGE_NAME,
                "welcome_page_show_over",
                showOverLabel,
                LogFormatter.newLogValue(),
                buildLogParams.toString()
            )
        } else {
            LogManager.report(
                MddApplication.getApp(),
                WELCOME_PAGE_NAME,
                "welcome_page_show_over",
                showOverLabel,
                LogFormatter.newLogValue()
            )
        }
    }


    /**
     * Sends start_page_auto_enter with six fields: route id, route log value, uuid, spread type,
     * request id and experiment group id.
     */
    fun reportAutoEnter(splashModel: SplashModel?) {
        splashModel?.let {
            val sensorParams = MddRouter.buildLogInfo(
                it.mddUrl,
                it.redirectType,
                JumpRouter.resolveSplashTarget(it)
            )
            val jsonObject = LogFormatter.joinObjects6(
                sensorParams.routeId,
                sensorParams.logValue,
                it.uuid,
                it.spreadType,
                it.requestLogId,
                it.experimentalGroupUuid
            )
            val p3 = LogFormatter.joinStrings10(
                "-1", "-1", "-1", "-1", "-1",
                "-1", "-1", "-1", "-1", it.resourceId
            )
            val buildLogExtrasParams = LogFormatter.newLogJsonBuilder()
            if (!TextUtils.isEmpty(it.experimentalGroupName))
                buildLogExtrasParams.putValue("experimental_group_name", it.experimentalGroupName)
            LogManager.reportWithExtras(
                MddApplication.getApp(),
                WELCOME_PAGE_NAME,
                "start_page_auto_enter",
                jsonObject,
                p3,
                buildLogExtrasParams.toString()
            )
        }
    }

    /**
     * Sends two click reports. The first is start_page_click with seven fields, adding
     * automaticEntry to the auto-enter set. The second is a click event under the same category.
     */
    fun reportClick(splashModel: SplashModel?, context: Context) {
        splashModel?.let {
            val sensorParams = MddRouter.buildLogInfo(
                it.mddUrl,
                it.redirectType,
                JumpRouter.resolveSplashTarget(it)
            )
            val jsonObject = LogFormatter.joinObjects7(
                sensorParams.routeId,
                sensorParams.logValue,
                it.uuid,
                it.spreadType,
                it.automaticEntry,
                it.requestLogId,
                it.experimentalGroupUuid
            )
            val p3 = LogFormatter.joinStrings10(
                "-1", "-1", "-1", "-1", "-1",
                "-1", "-1", "-1", "-1", it.resourceId
            )
            val buildLogExtrasParams = LogFormatter.newLogJsonBuilder()
            if (!TextUtils.isEmpty(it.experimentalGroupName))
                buildLogExtrasParams.putValue("experimental_group_name", it.experimentalGroupName)
            LogManager.reportWithExtras(
                MddApplication.getApp(),
                WELCOME_PAGE_NAME,
                "start_page_click",
                jsonObject,
                p3,
                buildLogExtrasParams.toString()
            )
            // Label type 7 with action types 0 and 15. The params repeat the old label's fields as
            // named strings. experimental_group_name is put here whether or not it is empty,
            // unlike the extras above.
            LogManager.reportEvent(
                WELCOME_PAGE_NAME, "click",
                LogFormatter.createLogLabel(context, 7)
                    .setTargetMediaIdToV2(LogFormatter.resolveRouteLog("", sensorParams))
                    .setFirstActionTypeToV2(0)
                    .setSecondActionTypeToV2(15)
                    .putParam0("target_type", sensorParams.routeId)
                    .putParam1("target_id", sensorParams.logValue)
                    .putParam2("advert_id", it.uuid)
                    .putParam3("start_page_type", it.spreadType.toString())
                    .putParam4("is_auto_skip", it.automaticEntry.toString())
                    .putParam5("is_unique_id", it.requestLogId)
                    .putParam6("experimental_group_id", it.experimentalGroupUuid)
                    .putData("experimental_group_name", it.experimentalGroupName),
                LogValueJsonData().setPositionId(it.resourceId),
                LogFormatter.createLogDetail(context)
            )
        }
    }

    /**
     * Builds the same label and event fields as reportClick; only the event names start_page_show
     * and exposure differ.
     */
    fun reportExposure(splashModel: SplashModel?, context: Context) {
        splashModel?.let {
            val sensorParams = MddRouter.buildLogInfo(
                it.mddUrl,
                it.redirectType,
                JumpRouter.resolveSplashTarget(it)
            )
            val jsonObject = LogFormatter.joinObjects7(
                sensorParams.routeId,
                sensorParams.logValue,
                it.uuid,
                it.spreadType,
                it.automaticEntry,
                it.requestLogId,
                it.experimentalGroupUuid
            )
            val p3 = LogFormatter.joinStrings10(
                "-1", "-1", "-1", "-1", "-1",
                "-1", "-1", "-1", "-1", it.resourceId
            )
            val buildLogExtrasParams = LogFormatter.newLogJsonBuilder()
            if (!TextUtils.isEmpty(it.experimentalGroupName))
                buildLogExtrasParams.putValue("experimental_group_name", it.experimentalGroupName)
            LogManager.reportWithExtras(
                MddApplication.getApp(),
                WELCOME_PAGE_NAME,
                "start_page_show",
                jsonObject,
                p3,
                buildLogExtrasParams.toString()
            )
            LogManager.reportEvent(
                WELCOME_PAGE_NAME, "exposure",
                LogFormatter.createLogLabel(context, 7)
                    .setTargetMediaIdToV2(LogFormatter.resolveRouteLog("", sensorParams))
                    .setFirstActionTypeToV2(0)
                    .setSecondActionTypeToV2(15)
                    .putParam0("target_type", sensorParams.routeId)
                    .putParam1("target_id", sensorParams.logValue)
                    .putParam2("advert_id", it.uuid)
                    .putParam3("start_page_type", it.spreadType.toString())
                    .putParam4("is_auto_skip", it.automaticEntry.toString())
                    .putParam5("is_unique_id", it.requestLogId)
                    .putParam6("experimental_group_id", it.experimentalGroupUuid)
                    .putData("experimental_group_name", it.experimentalGroupName),
                LogValueJsonData().setPositionId(it.resourceId),
                LogFormatter.createLogDetail(context)
            )
        }
    }

    /**
     * Inserts the skip position third in an eight-field label and, unlike click and exposure,
     * sends no second event.
     */
    fun reportSkip(splashModel: SplashModel?, position: Int) {
        splashModel?.let {
            val sensorParams = MddRouter.buildLogInfo(
                it.mddUrl,
                it.redirectType,
                JumpRouter.resolveSplashTarget(it)
            )
            val jsonObject = LogFormatter.joinObjects8(
                sensorParams.routeId,
                sensorParams.logValue,
                position,
                it.uuid,
                it.spreadType,
                it.automaticEntry,
                it.requestLogId,
                it.experimentalGroupUuid
            )
            val p3 = LogFormatter.joinStrings10(
                "-1", "-1", "-1", "-1", "-1",
                "-1", "-1", "-1", "-1", it.resourceId
            )
            val buildLogExtrasParams = LogFormatter.newLogJsonBuilder()
            if (!TextUtils.isEmpty(it.experimentalGroupName))
                buildLogExtrasParams.putValue("experimental_group_name", it.experimentalGroupName)
            LogManager.reportWithExtras(
                MddApplication.getApp(),
                WELCOME_PAGE_NAME,
                "start_page_skip",
                jsonObject,
                p3,
                buildLogExtrasParams.toString()
            )
        }
    }
}

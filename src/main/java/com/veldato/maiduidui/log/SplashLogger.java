/*
 * Turns splash-screen (welcome page) events into analytics records sent through LogManager, all
 * under the "welcome_page" category. Each method builds positional parameter strings with
 * LogFormatter join helpers and passes them to LogManager together with an optional extra JSON
 * string. The show and click paths also record a structured base log. logWelcomeShowOver is the
 * most involved: it gathers IDs from the splash model, the third-party ad info and the caller's
 * arguments, and replaces each missing value with "-1". The class keeps no mutable state, so its
 * methods can be called in any order.
 */
package com.veldato.maiduidui.log;

import android.content.Context;
import android.text.TextUtils;

import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.ShakeResultData;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.AdInfo;
import com.veldato.maiduidui.http.model.SensorsData;
import com.veldato.maiduidui.http.model.SplashModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.veldato.maiduidui.log.LogManager;

import kotlin.text.StringsKt;

import app.common.JumpRouter;

import app.navigation.MddRouter;

public final class SplashLogger {

    /**
     * Category passed to every LogManager call in this class; logSkip passes the same text as a
     * literal instead.
     */
    @NotNull
    public static final String welcomePage = "welcome_page";

    /**
     * Shared singleton; the class has no instance fields beyond these constants, so one instance
     * serves all callers.
     */
    @NotNull
    public static final SplashLogger INSTANCE = new SplashLogger();

    /**
     * Reports the end of the welcome page as one 15-field string. IDs are resolved first, then
     * shake-gesture data, and both durations are passed through unchanged. When thirdCachedUsed is
     * true, the ad being described is the third-party ad, so IDs come from adInfo and the caller's
     * arguments rather than from splashModel.
     */
    public final void logWelcomeShowOver(
            @NotNull
            String thirdRequestLogId, @NotNull String thirdAdPlatformPlacementId, boolean thirdCachedUsed, long shownDurationMs,
            @Nullable
            SplashModel splashModel, @Nullable AdInfo adInfo, @Nullable ShakeResultData shakeResultData, long splashShowTimeMs,
            @Nullable
            SensorsData sensorsData
    ) {
        // Missing or blank values are reported as "-1".
        String adId;
        // The splash uuid is used only for the own-splash path; for a cached third-party ad the ID
        // is always "-1", even when splashModel has a uuid.
        if (!thirdCachedUsed) {
            adId = (splashModel != null ? splashModel.getUuid() : null);
            if (adId == null || StringsKt.isBlank(adId)) {
                adId = "-1";
            }
        } else {
            adId = "-1";
        }
        // Each firm field falls back to "-1" on its own. A firm info with only a placement id
        // therefore yields that id plus "-1" for the final firm id.
        AdFirmInfo firmInfo = adInfo != null ? adInfo.getAdFirmInfo() : null;
        String adFinalFirmId = firmInfo != null ? firmInfo.getMddDotAdFinalFirmId() : null;
        if (adFinalFirmId == null || StringsKt.isBlank(adFinalFirmId)) {
            adFinalFirmId = "-1";
        }
        AdFirmInfo firmInfo2 = adInfo != null ? adInfo.getAdFirmInfo() : null;
        String adPlacementId = firmInfo2 != null ? firmInfo2.getAdPlacementId() : null;
        if (adPlacementId == null || StringsKt.isBlank(adPlacementId)) {
            adPlacementId = "-1";
        }
        AdFirmInfo firmInfo3 = adInfo != null ? adInfo.getAdFirmInfo() : null;
        String adPlatformPlacementId = firmInfo3 != null ? firmInfo3.getAdPlatformPlacementId() : null;
        // Uses a three-step fallback: ad info value, then the caller's thirdAdPlatformPlacementId,
        // then "-1". Example: adInfo is null and the argument is "p1", which gives "p1". If the
        // argument is "   ", isBlank is true and the result is "-1".
        if (adPlatformPlacementId == null || StringsKt.isBlank(adPlatformPlacementId)) {
            if (!StringsKt.isBlank(thirdAdPlatformPlacementId)) {
                adPlatformPlacementId = thirdAdPlatformPlacementId;
            } else {
                adPlatformPlacementId = "-1";
            }
        }
        // On the cached path the request log id comes from adInfo, then thirdRequestLogId, then
        // "-1". On the own-splash path only splashModel is consulted, and thirdRequestLogId is
        // ignored.
        String uniqueId;
        if (thirdCachedUsed) {
            String adRequestLogId = (adInfo != null ? adInfo.getRequestLogId() : null);
            if (adRequestLogId == null || StringsKt.isBlank(adRequestLogId)) {
                if (!StringsKt.isBlank(thirdRequestLogId)) {
                    adRequestLogId = thirdRequestLogId;
                } else {
                    adRequestLogId = "-1";
                }
            }
            uniqueId = adRequestLogId;
        } else {
            String adRequestLogId2 = (splashModel != null ? splashModel.getRequestLogId() : null);

            if (adRequestLogId2 == null || StringsKt.isBlank(adRequestLogId2)) {

                adRequestLogId2 = "-1";
            }
            uniqueId = adRequestLogId2;
        }
        // Without shake data each coordinate is a null Float, and string concatenation renders it
        // as "null". The position is then "null_null_null", not "-1". With values 1.0, 2.5 and
        // -3.0 it is "1.0_2.5_-3.0".
        Float lastX = shakeResultData != null ? Float.valueOf(shakeResultData.getLastX()) : null;
        Float lastY = shakeResultData != null ? Float.valueOf(shakeResultData.getLastY()) : null;
        Float lastZ = shakeResultData != null ? Float.valueOf(shakeResultData.getLastZ()) : null;

        String lastPosition = lastX + "_" + lastY + "_" + lastZ;
        Float currentX = shakeResultData != null ? Float.valueOf(shakeResultData.getX()) : null;
        Float currentY = shakeResultData != null ? Float.valueOf(shakeResultData.getY()) : null;
        Float currentZ = shakeResultData != null ? Float.valueOf(shakeResultData.getZ()) : null;
        String currentPosition = currentX + "_" + currentY + "_" + currentZ;
        // Each numeric shake field defaults to -1 when there is no shake data or the getter
        // returns null. longValue() and intValue() then narrow whatever Number type was returned.
        Number maxSpeed = shakeResultData != null ? shakeResultData.getMaxSpeed() : null;
        if (maxSpeed == null) {
            maxSpeed = -1L;
        }
        long maxSpeedValue = maxSpeed.longValue();
        Number timeCost = shakeResultData != null ? shakeResultData.getTime() : null;
        if (timeCost == null) {
            timeCost = -1L;
        }
        long timeCostValue = timeCost.longValue();
        Number startAngle = shakeResultData != null ? shakeResultData.getStartAngle() : null;
        if (startAngle == null) {
            startAngle = -1;
        }
        int startAngleValue = startAngle.intValue();
        Number rightAngle = shakeResultData != null ? shakeResultData.getMaxRightAngle() : null;
        if (rightAngle == null) {
            rightAngle = -1;
        }
        int rightAngleValue = rightAngle.intValue();
        Number leftAngle = shakeResultData != null ? shakeResultData.getMaxLeftAngle() : null;
        if (leftAngle == null) {
            leftAngle = -1;
        }
        int leftAngleValue = leftAngle.intValue();

        // Field order is fixed by position, so adding or reordering arguments shifts every later
        // field for the log consumer. The fourteenth field is right plus left angle: with no shake
        // data both are -1, so it is -2.
        String showOverParams = LogFormatter.joinObjects15(
                adId,
                adFinalFirmId,
                adPlacementId,
                adPlatformPlacementId,
                uniqueId,
                shownDurationMs,
                lastPosition,
                currentPosition,
                maxSpeedValue,
                timeCostValue,
                startAngleValue,
                rightAngleValue,
                leftAngleValue,
                rightAngleValue + leftAngleValue,
                splashShowTimeMs
        );

        // Only the cached third-party path attaches sensor-group report params as extra JSON.
        // String.valueOf turns a null builder into "null". The own-splash path logs the same
        // fields with no extra.
        if (thirdCachedUsed) {
            LogFormatter.LogJsonBuilder logJsonBuilder = AdSensorGroupManager.INSTANCE.buildReportParams(sensorsData);
            LogManager.logEventWithExtra(MddApplication.getApp(), welcomePage, "welcome_page_show_over", showOverParams, LogFormatter.emptyLogRecord(), String.valueOf(logJsonBuilder));
        } else {
            LogManager.logEvent(MddApplication.getApp(), welcomePage, "welcome_page_show_over", showOverParams, LogFormatter.emptyLogRecord());
        }
    }

    /**
     * A null model logs nothing. Route info is derived from the model's URL, redirect type and
     * resolved splash target. The route string has six fields, and the position string is nine
     * "-1" placeholders followed by the resource id.
     */
    public final void logAutoEnter(@Nullable SplashModel splashModel) {
        if (splashModel != null) {
            RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(splashModel.getMddUrl(), splashModel.getRedirectType(), JumpRouter.resolveSplashTarget(splashModel));
            String routeParams = LogFormatter.joinObjects6(routeLogInfo.getRouteId(), routeLogInfo.getLogValue(), splashModel.getUuid(), splashModel.getSpreadType(), splashModel.getRequestLogId(), splashModel.getExperimentalGroupUuid());
            String resourceId = splashModel.getResourceId();
            String positionParams = LogFormatter.joinStrings10("-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", resourceId);

            LogFormatter.LogJsonBuilder entryBuilder = LogFormatter.newLogJsonBuilder();
            // The extra JSON gets experimental_group_name only when it is non-empty; otherwise the
            // key is absent.
            if (!TextUtils.isEmpty(splashModel.getExperimentalGroupName())) {
                entryBuilder.putText("experimental_group_name", splashModel.getExperimentalGroupName());
            }
            LogManager.logEventWithExtra(MddApplication.getApp(), welcomePage, "start_page_auto_enter", routeParams, positionParams, entryBuilder.toString());
        }
    }

    /**
     * Works like logAutoEnter, but the route string has seven fields because the automatic-entry
     * flag is inserted before the request log id. It also records a structured "click" base log.
     */
    public final void logClick(@Nullable SplashModel splashModel, @NotNull Context context) {
        if (splashModel != null) {
            RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(splashModel.getMddUrl(), splashModel.getRedirectType(), JumpRouter.resolveSplashTarget(splashModel));
            String routeParams = LogFormatter.joinObjects7(routeLogInfo.getRouteId(), routeLogInfo.getLogValue(), splashModel.getUuid(), splashModel.getSpreadType(), splashModel.getAutomaticEntry(), splashModel.getRequestLogId(), splashModel.getExperimentalGroupUuid());
            String resourceId = splashModel.getResourceId();
            String positionParams = LogFormatter.joinStrings10("-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", resourceId);

            LogFormatter.LogJsonBuilder entryBuilder = LogFormatter.newLogJsonBuilder();
            if (!TextUtils.isEmpty(splashModel.getExperimentalGroupName())) {
                entryBuilder.putText("experimental_group_name", splashModel.getExperimentalGroupName());
            }
            LogManager.logEventWithExtra(MddApplication.getApp(), welcomePage, "start_page_click", routeParams, positionParams, entryBuilder.toString());

            // The base log repeats the route and model fields as named params on a label of type 7
            // with action types 0 and 15. putData receives the group name even when it is empty,
            // unlike the extra JSON above. The resource id is stored as the position id.
            LogManager.recordBaseLog(welcomePage, "click",
                    LogFormatter.createLogLabel(context, 7)
                            .setTargetMediaIdToV2(LogFormatter.resolveRouteLog("", routeLogInfo))
                            .setFirstActionTypeToV2(0).setSecondActionTypeToV2(15)
                            .putParam0("target_type", routeLogInfo.getRouteId())
                            .putParam1("target_id", routeLogInfo.getLogValue())
                            .putParam2("advert_id", splashModel.getUuid())
                            .putParam3("start_page_type", String.valueOf(splashModel.getSpreadType()))
                            .putParam4("is_auto_skip", String.valueOf(splashModel.getAutomaticEntry()))
                            .putParam5("is_unique_id", splashModel.getRequestLogId())
                            .putParam6("experimental_group_id", splashModel.getExperimentalGroupUuid())
                            .putData("experimental_group_name", splashModel.getExperimentalGroupName()),
                    new LogValueJsonData().setPositionId(splashModel.getResourceId()),
                    LogFormatter.createLogDetail(context));
        }
    }

    /**
     * Identical to logClick except for the event names: "start_page_show" for the event and
     * "exposure" for the base log.
     */
    public final void logShow(@Nullable SplashModel splashModel, @NotNull Context context) {
        if (splashModel != null) {
            RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(splashModel.getMddUrl(), splashModel.getRedirectType(), JumpRouter.resolveSplashTarget(splashModel));
            String routeParams = LogFormatter.joinObjects7(routeLogInfo.getRouteId(), routeLogInfo.getLogValue(), splashModel.getUuid(), splashModel.getSpreadType(), splashModel.getAutomaticEntry(), splashModel.getRequestLogId(), splashModel.getExperimentalGroupUuid());
            String resourceId = splashModel.getResourceId();
            String positionParams = LogFormatter.joinStrings10("-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", resourceId);

            LogFormatter.LogJsonBuilder entryBuilder = LogFormatter.newLogJsonBuilder();
            if (!TextUtils.isEmpty(splashModel.getExperimentalGroupName())) {
                entryBuilder.putText("experimental_group_name", splashModel.getExperimentalGroupName());
            }
            LogManager.logEventWithExtra(MddApplication.getApp(), welcomePage, "start_page_show", routeParams, positionParams, entryBuilder.toString());

            LogManager.recordBaseLog(welcomePage, "exposure",
                    LogFormatter.createLogLabel(context, 7)
                            .setTargetMediaIdToV2(LogFormatter.resolveRouteLog("", routeLogInfo))
                            .setFirstActionTypeToV2(0).setSecondActionTypeToV2(15)
                            .putParam0("target_type", routeLogInfo.getRouteId())
                            .putParam1("target_id", routeLogInfo.getLogValue())
                            .putParam2("advert_id", splashModel.getUuid())
                            .putParam3("start_page_type", String.valueOf(splashModel.getSpreadType()))
                            .putParam4("is_auto_skip", String.valueOf(splashModel.getAutomaticEntry()))
                            .putParam5("is_unique_id", splashModel.getRequestLogId())
                            .putParam6("experimental_group_id", splashModel.getExperimentalGroupUuid())
                            .putData("experimental_group_name", splashModel.getExperimentalGroupName()),
                    new LogValueJsonData().setPositionId(splashModel.getResourceId()),
                    LogFormatter.createLogDetail(context));
        }
    }

    /**
     * showTimeSec is inserted as the third field, between the route fields and the uuid, giving
     * eight fields. No base log is recorded for a skip.
     */
    public final void logSkip(@Nullable SplashModel splashModel, int showTimeSec) {
        if (splashModel != null) {
            RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(splashModel.getMddUrl(), splashModel.getRedirectType(), JumpRouter.resolveSplashTarget(splashModel));
            String routeParams = LogFormatter.joinObjects8(routeLogInfo.getRouteId(), routeLogInfo.getLogValue(), showTimeSec, splashModel.getUuid(), splashModel.getSpreadType(), splashModel.getAutomaticEntry(), splashModel.getRequestLogId(), splashModel.getExperimentalGroupUuid());
            String resourceId = splashModel.getResourceId();
            String positionParams = LogFormatter.joinStrings10("-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", resourceId);

            LogFormatter.LogJsonBuilder entryBuilder = LogFormatter.newLogJsonBuilder();
            if (!TextUtils.isEmpty(splashModel.getExperimentalGroupName())) {
                entryBuilder.putText("experimental_group_name", splashModel.getExperimentalGroupName());
            }
            LogManager.logEventWithExtra(MddApplication.getApp(), "welcome_page", "start_page_skip", routeParams, positionParams, entryBuilder.toString());
        }
    }
}

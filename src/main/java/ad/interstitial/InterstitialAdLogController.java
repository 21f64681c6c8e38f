/*
 * Sends interstitial ad events to AdTrackingLogger, each tagged with ad type 7 and the context
 * held in this object's fields, which the setters fill before events fire. Unset text fields stay
 * "-1" and unset numbers -1, and are reported as they are. logAdStart starts the request clock
 * that getRequestDuration reads for load results; logAdRequest starts the show clock for the show,
 * finish and close reports. The interrupted and resumed flags, set by markStarted, markLoadFailed
 * and resetPlayState, decide the finished value logAdClose reports. Method names differ from the
 * reporters they call, so comments name the reporter.
 */
package ad.interstitial;

import android.os.Bundle;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.AdInfo;
import com.veldato.maiduidui.http.model.SensorsData;
import com.veldato.maiduidui.log.AdTrackingLogger;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewcontroller.InfoFlowAdLogController.LogInfoProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.account.LifecycleListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InterstitialAdLogController implements LifecycleListener {
    @NotNull
    public static final String TAG = "InterstitialAdLogController";
    public static final int AD_TYPE_CODE = 7;
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Set by markStarted and cleared by resetPlayState; together with resumed it yields
     * logAdClose's finished value.
     */
    public boolean interrupted;
    public boolean resumed;
    /**
     * When set, supplies the position name and index in place of positionName and positionIndex.
     */
    @Nullable
    public LogInfoProvider positionProvider;
    @Nullable
    public SensorsData sensorsData;
    public long requestStartTime = -1L;   // 请求开始时间
    /**
     * Stays -1 until logAdRequest; a show duration taken before then comes out as the whole
     * current time in seconds.
     */
    public long showStartTime = -1L;      // 展示开始时间
    /**
     * Passed as the scene type in the show, click, close and play reports; written by
     * setPositionIndex.
     */
    public int sceneType = -1;
    /**
     * Fallback index used when positionProvider is null; written by setFallbackPosition.
     */
    public int positionIndex = -1;
    /**
     * Fallback name used when positionProvider is null or gives a null name; written by
     * setFallbackId.
     */
    @NotNull
    public String positionName = "-1";
    /**
     * Written by setExtraInfo and sent as the ad position in every report.
     */
    @NotNull
    public String adPosition = "-1";
    @NotNull
    public String sceneId = "-1";
    @NotNull
    public String pageName = "-1";
    /**
     * Written by setAdCount and sent with every report.
     */
    public int sequence = -1;

    /**
     * Also clears resumed, so only a resume after the latest interruption counts as finished in
     * logAdClose.
     */
    public final void markStarted() {
        this.interrupted = true;
        this.resumed = false;
    }

    /**
     * 请求开始后经过的毫秒数，未请求时为 -1
     */
    public final long getRequestDuration() {
        // Example: a request started at 5_000 ms and read at 6_200 ms gives 1200.
        return this.requestStartTime > -1L ? System.currentTimeMillis() - this.requestStartTime : -1L;
    }

    public final void logLoadError(@NotNull AdInfo ad, @NotNull String errorMessage) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        // Reports through reportAdNotDisplayed with the page, placement, firm, request id,
        // sequence, SensorsData and ad position from the current context.
        AdTrackingLogger.reportAdNotDisplayed(this.pageName, 0, "-1", ad.getAdFirmInfo().getAdPlacementId(),
                ad.getAdFirmInfo().getMddDotAdFinalFirmId(), AD_TYPE_CODE, ad.getRequestLogId(), this.sequence, null,
                this.sensorsData, this.adPosition);
    }

    public final void logAdShow(@NotNull AdInfo ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        int isVip = UserSession.isVodVip() ? 1 : 0;
        // Fractional seconds since logAdRequest. For example, shown at 10_000 ms and clicked at 12_500
        // ms gives 2.5.
        double showDuration = (System.currentTimeMillis() - this.showStartTime) / 1000.0;
        // Reports through reportAdClickDefault; the position comes from getCurrentPositionName and
        // getCurrentPositionIndex, so a provider set by setListener overrides the fallbacks.
        AdTrackingLogger.reportAdClickDefault(this.pageName, "-1", getCurrentPositionName(), getCurrentPositionIndex(), "-1",
                this.sceneType, "-1", this.sceneId, ad.getAdFirmInfo().getMddDotAdFinalFirmId(), AD_TYPE_CODE, 1, isVip,
                showDuration, ad.getAdFirmInfo().getAdPlacementId(), this.adPosition, "-1", 0, ad.getRequestLogId(),
                this.sequence, this.sensorsData);
    }

    public final void logAdFinished(@NotNull AdInfo ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        // Adds a login flag that logAdShow does not send; reports through
        // reportAdCloseClickDefault with the duration since logAdRequest.
        int isLogin = UserSession.isLoggedIn() ? 1 : 0;
        int isVip = UserSession.isVodVip() ? 1 : 0;
        double showDuration = (System.currentTimeMillis() - this.showStartTime) / 1000.0;
        AdTrackingLogger.reportAdCloseClickDefault(this.pageName, "-1", getCurrentPositionName(), getCurrentPositionIndex(), "-1",
                this.sceneType, "-1", this.sceneId, ad.getAdFirmInfo().getMddDotAdFinalFirmId(), AD_TYPE_CODE, isVip,
                showDuration, ad.getAdFirmInfo().getAdPlacementId(), isLogin, "-1", 0, ad.getRequestLogId(),
                this.sequence, this.sensorsData);
    }

    public final void logAdLoaded(@NotNull AdInfo ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        // Reports through reportAdSdkGetWithoutTag with the time since logAdStart as the load
        // time.
        AdTrackingLogger.reportAdSdkGetWithoutTag(this.pageName, "-1", this.sceneId, ad.getAdFirmInfo().getMddDotAdFinalFirmId(),
                AD_TYPE_CODE, getCurrentPositionName(), getCurrentPositionIndex(), ad.getAdFirmInfo().getAdPlacementId(),
                getRequestDuration(), this.adPosition, ad.getRequestLogId(), this.sequence, this.sensorsData);
    }

    public final void logAdLoadedById(@NotNull String requestLogId) {
        Intrinsics.checkNotNullParameter(requestLogId, "requestLogId");
        // Same report as logAdLoaded for callers that hold only a request id, so firm and
        // placement go out as "-1".
        AdTrackingLogger.reportAdSdkGetWithoutTag(this.pageName, "-1", this.sceneId, "-1", AD_TYPE_CODE,
                getCurrentPositionName(), getCurrentPositionIndex(), "-1", getRequestDuration(), this.adPosition,
                requestLogId, this.sequence, this.sensorsData);
    }

    public final void logAdLoadFailed(@NotNull AdInfo ad, @NotNull String errorMessage) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        String firmId = ad.getAdFirmInfo().getMddDotAdFinalFirmId();
        // Reports -1 if logAdStart has not run on this controller.
        long requestDuration = getRequestDuration();
        String currentPositionName = getCurrentPositionName();
        int currentPositionIndex = getCurrentPositionIndex();
        String placementId = ad.getAdFirmInfo().getAdPlacementId();
        // 错误信息为空时上报 "-1"
        String message = errorMessage.length() > 0 ? errorMessage : "-1";
        AdTrackingLogger.reportAdLoadErrorDefault(this.pageName, "-1", this.sceneId, firmId, AD_TYPE_CODE, requestDuration,
                currentPositionName, currentPositionIndex, placementId, message, this.adPosition, ad.getRequestLogId(),
                this.sequence, this.sensorsData);
    }

    public final void logAdLoadFailedById(@NotNull String requestLogId, @NotNull String errorMessage) {
        Intrinsics.checkNotNullParameter(requestLogId, "requestLogId");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        // Mirrors logAdLoadFailed without an AdInfo; firm and placement are sent as "-1".
        long requestDuration = getRequestDuration();
        String currentPositionName = getCurrentPositionName();
        int currentPositionIndex = getCurrentPositionIndex();
        // 错误信息为空时上报 "-1"
        String message = errorMessage.length() > 0 ? errorMessage : "-1";
        AdTrackingLogger.reportAdLoadErrorDefault(this.pageName, "-1", this.sceneId, "-1", AD_TYPE_CODE, requestDuration,
                currentPositionName, currentPositionIndex, "-1", message, this.adPosition, requestLogId, this.sequence,
                this.sensorsData);
    }

    public final void logAdClicked(@NotNull AdInfo ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        // Reports through reportAdLoadTimeDefault, passing the duration from getRequestDuration.
        AdTrackingLogger.reportAdLoadTimeDefault(this.pageName, "-1", this.sceneId, ad.getAdFirmInfo().getMddDotAdFinalFirmId(),
                AD_TYPE_CODE, getRequestDuration(), getCurrentPositionName(), getCurrentPositionIndex(),
                ad.getAdFirmInfo().getAdPlacementId(), this.adPosition, ad.getRequestLogId(), this.sequence,
                this.sensorsData);
    }

    public final void logAdClickedById(@NotNull String requestLogId) {
        Intrinsics.checkNotNullParameter(requestLogId, "requestLogId");
        // Request-id form of logAdClicked; firm and placement are sent as "-1".
        AdTrackingLogger.reportAdLoadTimeDefault(this.pageName, "-1", this.sceneId, "-1", AD_TYPE_CODE, getRequestDuration(),
                getCurrentPositionName(), getCurrentPositionIndex(), "-1", this.adPosition, requestLogId, this.sequence,
                this.sensorsData);
    }

    public final void logAdClose(@NotNull AdInfo ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        int isVip = UserSession.isVodVip() ? 1 : 0;
        // Measured from logAdRequest like the other show durations.
        double showDuration = (System.currentTimeMillis() - this.showStartTime) / 1000.0;
        // 未中断或中断后已恢复时为 1
        int finished = !this.interrupted || this.resumed ? 1 : 0;
        // Example: markStarted then logAdClose reports 0; markStarted, markLoadFailed, then
        // logAdClose reports 1; a later logAdRequest clears both flags, so 1 again. Sent through
        // reportAdPlayDefault.
        AdTrackingLogger.reportAdPlayDefault(this.pageName, "-1", getCurrentPositionName(), getCurrentPositionIndex(), "-1",
                this.sceneType, "-1", this.sceneId, ad.getAdFirmInfo().getMddDotAdFinalFirmId(), AD_TYPE_CODE, 1, isVip,
                showDuration, finished, ad.getAdFirmInfo().getAdPlacementId(), this.adPosition, "-1", 0,
                ad.getRequestLogId(), this.sequence, this.sensorsData);
    }

    public final void logAdStart(@NotNull String requestLogId) {
        Intrinsics.checkNotNullParameter(requestLogId, "requestLogId");
        // Starts the clock read by getRequestDuration. A later logAdStart restarts it, so load
        // results are measured from the most recent request.
        this.requestStartTime = System.currentTimeMillis();
        // Reports the request through reportAdSdkSendDefault, with firm and placement as "-1".
        AdTrackingLogger.reportAdSdkSendDefault(this.pageName, this.sceneId, "-1", AD_TYPE_CODE, getCurrentPositionName(),
                getCurrentPositionIndex(), "-1", this.adPosition, requestLogId, this.sequence, this.sensorsData);
    }

    public final void logAdRequest(@NotNull AdInfo ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        // Starts the clock that logAdShow, logAdFinished and logAdClose use for their show durations.
        this.showStartTime = System.currentTimeMillis();
        int isLogin = UserSession.isLoggedIn() ? 1 : 0;
        int isVip = UserSession.isVodVip() ? 1 : 0;
        String ecpm = ad.getECPM();
        // A null eCPM is sent as an empty string.
        String ecpmValue = ecpm == null ? "" : ecpm;
        // Clears both flags so an earlier ad's state cannot change this ad's finished value; a
        // markStarted made before this call is lost.
        resetPlayState();
        AdTrackingLogger.reportAdShowDefault(this.pageName, "-1", getCurrentPositionName(), getCurrentPositionIndex(), "-1",
                this.sceneType, "-1", this.sceneId, ad.getAdFirmInfo().getMddDotAdFinalFirmId(), AD_TYPE_CODE, 1, isVip,
                ad.getAdFirmInfo().getAdPlacementId(), isLogin, this.adPosition, "-1", 0, ad.getRequestLogId(),
                this.sequence, this.sensorsData, ecpmValue, 0);
    }

    public final void resetPlayState() {
        this.interrupted = false;
        this.resumed = false;
    }

    public final void setExtraInfo(@NotNull String adPosition) {
        Intrinsics.checkNotNullParameter(adPosition, "<set-?>");
        this.adPosition = adPosition;
    }

    public final void setListener(@Nullable LogInfoProvider positionProvider) {
        this.positionProvider = positionProvider;
    }

    public final void setPageName(@NotNull String pageName) {
        Intrinsics.checkNotNullParameter(pageName, "<set-?>");
        this.pageName = pageName;
    }

    public final void setAdCount(int sequence) {
        this.sequence = sequence;
    }

    public final void setSceneId(@NotNull String sceneId) {
        Intrinsics.checkNotNullParameter(sceneId, "<set-?>");
        this.sceneId = sceneId;
    }

    public final void setSensorsData(@Nullable SensorsData sensorsData) {
        this.sensorsData = sensorsData;
    }

    /**
     * Writes sceneType; positionIndex is set by setFallbackPosition.
     */
    public final void setPositionIndex(int sceneType) {
        this.sceneType = sceneType;
    }

    public final void setFallbackPosition(int positionIndex) {
        this.positionIndex = positionIndex;
    }

    public final void setFallbackId(@NotNull String positionName) {
        Intrinsics.checkNotNullParameter(positionName, "<set-?>");
        this.positionName = positionName;
    }

    /**
     * 优先取 positionProvider 的位置序号，没有时取 positionIndex
     */
    public final int getCurrentPositionIndex() {
        LogInfoProvider provider = this.positionProvider;
        return provider != null ? provider.getLogType() : this.positionIndex;
    }

    /**
     * 优先取 positionProvider 的位置名称，没有时取 positionName
     */
    public final String getCurrentPositionName() {
        LogInfoProvider provider = this.positionProvider;
        String name;
        if (provider != null) {
            name = provider.getLogName();
            // A provider that gives a null name also falls back to positionName.
            if (name != null) {
                return name;
            }
        }
        name = this.positionName;
        return name;
    }

    @NotNull
    public final String getAdPosition() {
        return this.adPosition;
    }

    @Nullable
    public final LogInfoProvider getPositionProvider() {
        return this.positionProvider;
    }

    @NotNull
    public final String getPageName() {
        return this.pageName;
    }

    public final int getSequence() {
        return this.sequence;
    }

    @NotNull
    public final String getSceneId() {
        return this.sceneId;
    }

    @Nullable
    public final SensorsData getSensorsData() {
        return this.sensorsData;
    }

    public final int getSceneType() {
        return this.sceneType;
    }

    public final int getPositionIndex() {
        return this.positionIndex;
    }

    @NotNull
    public final String getPositionName() {
        return this.positionName;
    }

    /**
     * No lifecycle work here; every field keeps its value across create and destroy.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Only matters after markStarted. Without an interruption, logAdClose reports finished
     * regardless.
     */
    public final void markLoadFailed() {
        this.resumed = true;
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

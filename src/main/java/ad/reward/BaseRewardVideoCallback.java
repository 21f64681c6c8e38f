/*
 * Abstract reward-video callback that turns each lifecycle event (load, failure, show, play start,
 * play end, click, close) into tracking reports sent through AdTrackingLogger. Subclasses supply
 * the seat id, ad processor, holder lookup and load start time, and may override the network,
 * index, type and sensors hooks, which otherwise report "-1" or null. Two mutable fields carry
 * state between events: showTime, set in onAdShow, is the base for play, click and close
 * durations, and playEnded, cleared on play start and set on play end, decides whether a close
 * also reports an unfinished play. Most event methods are marked CallSuper, so an override that
 * skips super loses its reports and leaves this shared state stale.
 */
package ad.reward;

import androidx.annotation.CallSuper;

import app.util5.MathUtils;

import com.veldato.maiduidui.core.modules.third_business_ad.RewardVideoCloseInjector;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.OnRewardVideoCallBack;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoAdProcessor;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoAdStatus;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoHolder;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.reward_video_ad.RewardVideoParamBean;
import com.veldato.maiduidui.http.model.SensorsData;
import com.veldato.maiduidui.log.AdTrackingLogger;
import com.veldato.maiduidui.util.UserSession;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseRewardVideoCallback implements OnRewardVideoCallBack {

    /**
     * Fixed value returned by the default getAdType; the no-argument constructor sets it to -1.
     */
    public final int adType;

    public BaseRewardVideoCallback(int adType) {
        this.adType = adType;
    }

    public BaseRewardVideoCallback() {
        this(-1);
    }

    /**
     * False until onAdPlayEnd runs and cleared again by onAdPlayStart; reportAdClosed and
     * onAdPlayClicked read it to report whether the video was watched to the end.
     */
    public boolean playEnded;
    /**
     * Epoch millis of the last onAdShow; it stays 0 before any show, so a duration computed
     * earlier measures from the epoch rather than from a show.
     */
    public long showTime;

    @Nullable
    public abstract RewardVideoAdProcessor getAdProcessor();

    @Nullable
    abstract public String getSeatId();

    @Nullable
    public abstract RewardVideoHolder getHolder(@NotNull String seatId);

    /**
     * Used as the base for load durations in onAdLoaded and onAdFailed, which subtract it from
     * System.currentTimeMillis, so it must be epoch millis too.
     */
    abstract public long getLoadStartTime();

    @NotNull
    public String getAdNetwork() {
        return "-1";
    }

    @NotNull
    public String getNetworkId() {
        return "-1";
    }

    /**
     * The -1 default goes into every report as the ad index unless a subclass overrides it.
     */
    public int getAdIndex(){
        return -1;
    }

    /**
     * The base version ignores the seat argument and always returns the constructor's adType.
     */
    public int getAdType(@NotNull String adSeatAd){
        return adType;
    }

    /** Reports the close event, and also an unfinished play when the video did not reach its end. */
    public final void reportAdClosed(
            @NotNull String adSeatUuid,
            @NotNull String requestLogId,
            @NotNull String mddDotAdFinalFirmId,
            @NotNull String mddDotAdPlacementId
    ) {
        // A null seat id is reported as "-1", the same placeholder used for every unknown field
        // here.
        String realSeatId = getSeatId();
        String sid = realSeatId == null ? "-1" : realSeatId;

        // For example, with showTime 10,000 and the clock at 25,340, duration is 15,340 ms; the
        // close report passes it through MathUtils.divide with 1000.0 and 2, while the play report
        // below divides it directly by 1000.0.
        long duration = System.currentTimeMillis() - showTime;
        int vipActive = UserSession.isLoggedIn() ? 1 : 0;
        int isVip = UserSession.isVodVip() ? 1 : 0;
        // Empty firm or placement ids become "-1"; the parameters are declared NotNull, so null is
        // not mapped here.
        if (mddDotAdFinalFirmId.length() == 0) mddDotAdFinalFirmId = "-1";
        if (mddDotAdPlacementId.length() == 0) mddDotAdPlacementId = "-1";
        AdTrackingLogger.reportAdCloseClickWithFlag(
                sid,
                "-1",
                getNetworkId(),
                getAdIndex(),
                "-1",
                -1,
                "-1",
                getAdNetwork(),
                mddDotAdFinalFirmId,
                4,
                isVip,
                MathUtils.divide(duration, 1000.0, 2),
                mddDotAdPlacementId,
                vipActive,
                "-1",
                0,
                requestLogId,
                getAdType(adSeatUuid),
                RewardVideoCloseInjector.INSTANCE.isShowAdCloseButton() ? 1 : 0,
                RewardVideoCloseInjector.INSTANCE.isClickManualAdClose(),
                getSensorsData()
        );
        // Runs only when no play end was seen since the last play start, so the played-to-end flag
        // in this report is always 0.
        if (!playEnded) {
            AdTrackingLogger.reportAdPlayDefault(
                    sid,
                    "-1",
                    getNetworkId(),
                    getAdIndex(),
                    "-1",
                    -1,
                    "-1",
                    getAdNetwork(),
                    mddDotAdFinalFirmId,
                    4,
                    1,
                    isVip,
                    duration / 1000.0,
                    playEnded ? 1 : 0,
                    mddDotAdPlacementId,
                    adSeatUuid,
                    "-1",
                    0,
                    requestLogId,
                    getAdType(adSeatUuid),
                    getSensorsData()
            );
        }
    }

    /**
     * Passed as the last argument to every report; the base returns null.
     */
    @Nullable
    public SensorsData getSensorsData(){
        return null;
    }

    @Override
    @CallSuper
    public void onAdLoaded(@NotNull RewardVideoParamBean bean, boolean shown) {
        // The firm and placement ids come from the processor's check of the holder found for this
        // seat uuid.
        String realSeatId = getSeatId();
        String seatId = realSeatId == null ? "-1" : realSeatId;
        String adSeatUuid = bean.getAdSeatUuid();
        String mddDotAdFinalFirmId = "-1";
        // If no holder exists, the placement id stays an empty string, whereas a holder without a
        // usable result gives "-1"; the firm id is "-1" in both cases.
        String adPlacementId = "";
        RewardVideoHolder holder = getHolder(adSeatUuid);
        if(holder != null){
            RewardVideoAdProcessor processor = getAdProcessor();
            RewardVideoAdStatus result;
            if(processor != null){
                result = processor.checkRewardVideo(holder);
            }else{
                result = null;
            }
            if (result != null && result.getNetworkPlacementId() != null) {
                adPlacementId = result.getNetworkPlacementId();
            } else {
                adPlacementId = "-1";
            }
            if (result != null && result.getMddAdFirmId() != null) {
                mddDotAdFinalFirmId = result.getMddAdFirmId();
            } else {
                mddDotAdFinalFirmId = "-1";
            }
        }
        // When shown is true, the lookup above still runs, but neither the SDK-get report nor the
        // load-time report is sent.
        if (!shown) {
            String requestLogId = bean.getRequestLogId();
            // Example: a load start of 1,000 and a clock of 3,500 give 2,500 ms, and the same
            // value goes to both reports below.
            long adLoadDurationMs = System.currentTimeMillis() - getLoadStartTime();
            AdTrackingLogger.reportAdSdkGetWithoutTag(
                seatId,
                    "-1",
                    getAdNetwork(),
                    mddDotAdFinalFirmId,
                    4,
                    getNetworkId(),
                    getAdIndex(),
                    adPlacementId,
                    adLoadDurationMs,
                    adSeatUuid,
                    requestLogId,
                    getAdType(bean.getAdSeatUuid()),
                    getSensorsData());
            AdTrackingLogger.reportAdLoadTimeDefault(
                    seatId,
                    "-1",
                    getAdNetwork(),
                    mddDotAdFinalFirmId,
                    4,
                    adLoadDurationMs,
                    getNetworkId(),
                    getAdIndex(),
                    adPlacementId,
                    adSeatUuid,
                    requestLogId,
                    getAdType(bean.getAdSeatUuid()),
                    getSensorsData());
        }
    }

    @CallSuper
    @Override
    public void onAdFailed(@NotNull RewardVideoParamBean bean, @Nullable String errorMsg) {
        String realSeatId = getSeatId();
        String seatId = realSeatId == null ? "-1" : realSeatId;
        // A failure reports the firm and placement ids as "-1", with the load duration measured
        // from getLoadStartTime and the raw errorMsg, which may be null.
        long duration = System.currentTimeMillis() - getLoadStartTime();
        AdTrackingLogger.reportAdLoadErrorDefault(
                seatId,
                "-1",
                getAdNetwork(),
                "-1",
                4,
                duration,
                getNetworkId(),
                getAdIndex(),
                "-1",
                errorMsg,
                bean.getAdSeatUuid(),
                bean.getRequestLogId(),
                getAdType(bean.getAdSeatUuid()),
                getSensorsData());
    }

    @Override
    public void onAdShow(@NotNull RewardVideoParamBean bean, @Nullable ThirdAdInfo ad) {
        // Unlike its siblings this method is not marked CallSuper, yet an override that skips it
        // leaves showTime unset for later durations.
        String realSeatId = getSeatId();
        String seatId = realSeatId == null ? "-1" : realSeatId;

        // Set before the report so every later play, click and close duration is measured from
        // this show.
        showTime = System.currentTimeMillis();
        int isVip = UserSession.isVodVip() ? 1 : 0;
        int vipActive = UserSession.isLoggedIn() ? 1 : 0;

        AdFirmInfo firmInfo = ad == null ? null : ad.getAdFirmInfo();
        // A missing ad, missing firm info or null field each fall back to "-1"; the same chain
        // recurs in the play end, click and close handlers.
        String mddDotAdFinalFirmId = firmInfo == null || firmInfo.getMddDotAdFinalFirmId() == null ? "-1" : firmInfo.getMddDotAdFinalFirmId();
        String mddDotAdPlacementId = firmInfo == null || firmInfo.getAdPlacementId() == null ? "-1" : firmInfo.getAdPlacementId();
        // A null eCPM is sent as an empty string, not as "-1".
        String ecpm = ad == null ? null : ad.getECPM();

        AdTrackingLogger.reportAdShowDefault(
                seatId,
                "-1",
                getNetworkId(),
                getAdIndex(),
                "-1",
                -1,
                "-1",
                getAdNetwork(),
                mddDotAdFinalFirmId,
                4,
                1,
                isVip,
                mddDotAdPlacementId,
                vipActive,
                bean.getAdSeatUuid(),
                "-1",
                0,
                bean.getRequestLogId(),
                getAdType(bean.getAdSeatUuid()),
                getSensorsData(),
                ecpm == null ? "" : ecpm,
                RewardVideoCloseInjector.INSTANCE.isShowAdCloseButton() ? 1 : 0
        );
    }

    @CallSuper
    @Override
    public void onAdPlayStart(@NotNull RewardVideoParamBean bean, @Nullable ThirdAdInfo ad) {
        // Clearing the flag makes a close that comes before onAdPlayEnd count as an unfinished
        // play.
        playEnded = false;
    }

    @CallSuper
    @Override
    public void onAdPlayEnd(@NotNull RewardVideoParamBean bean, @Nullable ThirdAdInfo ad) {
        String realSeatId = getSeatId();
        String seatId = realSeatId == null ? "-1" : realSeatId;

        long duration = System.currentTimeMillis() - showTime;
        int isVip = UserSession.isVodVip() ? 1 : 0;

        AdFirmInfo firmInfo = ad == null ? null : ad.getAdFirmInfo();
        String mddDotAdFinalFirmId = firmInfo == null || firmInfo.getMddDotAdFinalFirmId() == null ? "-1" : firmInfo.getMddDotAdFinalFirmId();
        String mddDotAdPlacementId = firmInfo == null || firmInfo.getAdPlacementId() == null ? "-1" : firmInfo.getAdPlacementId();

        AdTrackingLogger.reportAdPlayDefault(
                seatId,
                "-1",
                getNetworkId(),
                getAdIndex(),
                "-1",
                -1,
                "-1",
                getAdNetwork(),
                mddDotAdFinalFirmId,
                4,
                1,
                isVip,
                duration / 1000.0,
                1,
                mddDotAdPlacementId,
                bean.getAdSeatUuid(),
                "-1",
                0,
                bean.getRequestLogId(),
                getAdType(bean.getAdSeatUuid()),
                getSensorsData()
        );
        // Set after the report, which already passes a hard-coded 1 as played-to-end, so a later
        // close sends no unfinished-play report.
        playEnded = true;
    }

    @CallSuper
    @Override
    public void onAdClosed(@NotNull RewardVideoParamBean bean, @Nullable ThirdAdInfo ad) {
        String adSeatUuid = bean.getAdSeatUuid();
        String requestLogId = bean.getRequestLogId();
        AdFirmInfo firmInfo = ad == null ? null : ad.getAdFirmInfo();
        String mddDotAdFinalFirmId = firmInfo == null || firmInfo.getMddDotAdFinalFirmId() == null ? "-1" : firmInfo.getMddDotAdFinalFirmId();
        String mddDotAdPlacementId = firmInfo == null || firmInfo.getAdPlacementId() == null ? "-1" : firmInfo.getAdPlacementId();
        // The firm and placement ids resolved here go to reportAdClosed, which also turns empty
        // strings into "-1".
        reportAdClosed(adSeatUuid, requestLogId, mddDotAdFinalFirmId, mddDotAdPlacementId);
    }

    @CallSuper
    @Override
    public void onAdPlayClicked(@NotNull RewardVideoParamBean bean, @Nullable ThirdAdInfo ad) {
        String realSeatId = getSeatId();
        String seatId = realSeatId == null ? "-1" : realSeatId;
        // Measured from showTime, so a click before any onAdShow yields a duration based at the
        // epoch.
        long duration = System.currentTimeMillis() - showTime;
        int isVip = UserSession.isVodVip() ? 1 : 0;

        AdFirmInfo firmInfo = ad == null ? null : ad.getAdFirmInfo();
        String mddDotAdFinalFirmId = firmInfo == null || firmInfo.getMddDotAdFinalFirmId() == null ? "-1" : firmInfo.getMddDotAdFinalFirmId();
        String mddDotAdPlacementId = firmInfo == null || firmInfo.getAdPlacementId() == null ? "-1" : firmInfo.getAdPlacementId();
        AdTrackingLogger.reportAdClickDefault(
                seatId,
                "-1",
                getNetworkId(),
                getAdIndex(),
                "-1",
                -1,
                "-1",
                getAdNetwork(),
                mddDotAdFinalFirmId,
                4,
                1,
                isVip,
                duration/1000d,
                mddDotAdPlacementId,
                bean.getAdSeatUuid(),
                "-1",
                0,
                bean.getRequestLogId(),
                getAdType(bean.getAdSeatUuid()),
                getSensorsData()
        );
        // A click also sends a play report with the same duration; its played-to-end flag reflects
        // whether onAdPlayEnd has already run.
        AdTrackingLogger.reportAdPlayDefault(
                seatId,
                "-1",
                getNetworkId(),
                getAdIndex(),
                "-1",
                -1,
                "-1",
                getAdNetwork(),
                mddDotAdFinalFirmId,
                4,
                1,
                isVip,
                duration/1000d,
                playEnded ? 1 : 0,
                mddDotAdPlacementId,
                bean.getAdSeatUuid(),
                "-1",
                0,
                bean.getRequestLogId(),
                getAdType(bean.getAdSeatUuid()),
                getSensorsData()
        );
    }

}

/*
 * Wraps one poster ad processor built from the ad platform that AdFactory returns. It forwards the
 * host's lifecycle, layout and playback calls to that processor, and turns the processor's
 * listener events into tracking reports and calls on a caller-supplied MddAdListener. The expected
 * order is: initAdPlatform, which stores the activity and builds the processor, possibly after an
 * asynchronous SDK init; then initPosterAd, which stores the request identifiers, config and ad
 * map and registers the listener; then loadPosterAd and showPosterAd. The listener reads viewMode,
 * sourceId, lastAdId and playIndex live, each time an event arrives. It also shares loadStartTime,
 * showStartTime, status and muteVoice with the controller's own methods.
 */
package app.dlna2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.veldato.maiduidui.abtest.AbTestStrategy;
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.platform.AdPlatformInitListener;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.OnPosterAdListener;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.PosterAdPlatform;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.PosterAdProcessor;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomConfigBean;
import com.veldato.maiduidui.http.model.SensorsData;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.AdTrackingLogger;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;

import com.veldato.maiduidui.log.LogManager;
import app.callback.MddAdListener;
import app.common.ShareAppChecker;
import app.navigation.MddRouter;
import app.util5.DeviceInfo;
import app.util5.LegacySpUtil;
import app.util5.MathUtils;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PosterVideoAdController {
    @NotNull
    public static final String POSTER_VIDEO_AD_TAG = "PosterVideoAdController";
    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Stays null until initAdPlatform builds it. Every forwarding method checks for null, so calls
     * made before that silently do nothing. Each build path checks for null first, so the first
     * processor built is kept even if initAdPlatform runs again with another activity.
     */
    @Nullable
    private PosterAdProcessor adProcessor;
    /**
     * Taken from the listener's buildConfig in initPosterAd and may be null. The callbacks read
     * its adPid at event time and report "-1" when the config is null or the pid is empty.
     */
    @Nullable
    private MddCustomConfigBean configBean;
    /**
     * Ad lists keyed by integer, taken from the listener in initPosterAd. hasPosterAd only reads
     * keys 0 and 1.
     */
    @Nullable
    private Map<Integer, ? extends List<MddCustomAdBean>> adListMap;
    /**
     * Starts as "-1" but the setter accepts null. The value is read at event time and passed into
     * most tracking reports.
     */
    @Nullable
    private String lastAdId = "-1";

    /**
     * Set by loadPosterAd just before the request. Load success, load failure and show failure
     * report their cost as the current time minus this value.
     */
    private long loadStartTime;
    /**
     * Set when an ad is shown successfully, and reset to 0 when the play callback reports state 1.
     * A value of 0 makes close, skip, play and click report a stay time of 0.
     */
    private long showStartTime;

    /**
     * The last state code from onPosterAdStateCallBack. While it equals 1, both initAdPlatform and
     * loadPosterAd return without doing anything.
     */
    private int status;
    private int playIndex;
    private int sourceId = -1;
    /**
     * Defaults to 1. The callbacks map it to an ad type: 1 gives 3, 4 gives 6, and any other value
     * gives -1.
     */
    private int viewMode = 1;

    /**
     * Stored by initAdPlatform and used to build the base log label, value and detail. It stays
     * null if initAdPlatform was never called.
     */
    @Nullable
    private Activity activity;
    /**
     * Loaded from shared preferences in initPosterAd, updated by the mute button, and pushed to
     * the processor before every show.
     */
    private boolean muteVoice;
    /**
     * Set by destroyAd and never cleared. It makes late SDK-init callbacks return without calling
     * success or failed.
     */
    private boolean destroyed;

    /**
     * This field, requestLogId and requestType keep their "-1" and -1 defaults until initPosterAd
     * runs. loadPosterAd reads the requestLogId field.
     */
    @NotNull
    private String adGroupId = "-1";
    @NotNull
    private String requestLogId = "-1";
    private int requestType = -1;

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * A real mode change first closes the showing ad with skipClose false, then stores the new
     * mode. Passing the same mode only stores it. setViewMode, by contrast, never closes anything.
     */
    public final void updateViewMode(int viewMode) {
        if (this.viewMode != viewMode) {
            closePosterAd(false);
        }
        this.viewMode = viewMode;
    }

    /**
     * The mute option is set before showPosterAd so the ad starts with the stored preference.
     * Without a processor, both calls are skipped.
     */
    public final void showPosterAd(int index) {
        PosterAdProcessor posterAdProcessor = this.adProcessor;
        if (posterAdProcessor != null) {
            posterAdProcessor.configMuteVoiceOption(muteVoice);
        }
        PosterAdProcessor posterAdProcessor2 = this.adProcessor;
        if (posterAdProcessor2 != null) {
            posterAdProcessor2.showPosterAd(index);
        }
    }

    /**
     * The request identifiers and config are stored even when there is no processor. In that case
     * no listener is registered and no events will ever arrive, so initAdPlatform must have built
     * a processor before this call. The listener captures this call's requestType, adGroupId,
     * requestLogId, sensorsData and callback. Viewing mode, source id, last ad id and play index
     * are instead read from the controller when each event fires.
     */
    public final void initPosterAd(int requestType, @NotNull String adGroupId, @NotNull String requestLogId, @Nullable SensorsData sensorsData, @NotNull final MddAdListener onPreAdOperationCallBack) {
        String mddAdId;
        this.requestType = requestType;
        this.adGroupId = adGroupId;
        this.requestLogId = requestLogId;
        this.configBean = onPreAdOperationCallBack.buildConfig();
        this.adListMap = onPreAdOperationCallBack.getAdDataMap();
        this.muteVoice = LegacySpUtil.getBooleanOrDefault("VOD_POSTER_AD_MUTE_VOICE_OPTION", false);
        MddCustomConfigBean mddCustomConfigBean = this.configBean;
        // The ad id is read once, with "-1" when the config or its id is null. It is held in a
        // final local, so every event from this listener reports the id from this call, even if a
        // later initPosterAd replaces configBean.
        if (mddCustomConfigBean == null || (mddAdId = mddCustomConfigBean.getMddAdId()) == null) {
            mddAdId = "-1";
        }
        final String currentMddAdId = mddAdId;
        // The AB test group list is looked up by the config's ad uuid, or by null when there is no
        // config.
        ProcessorExtConfig posterAdConfig = new ProcessorExtConfig(2, AbTestStrategy.INSTANCE.getTestGroupList(this.configBean != null ? this.configBean.getMddAdUuid() : null));
        PosterAdProcessor posterAdProcessor = this.adProcessor;
        if (posterAdProcessor != null) {
            posterAdProcessor.initPosterAd(this.configBean, this.adListMap, new OnPosterAdListener() {
                @Override
                public void onStartLoadNativeAd(@NotNull String loadRequestLogId) {
                    String adPid;
                    int adType;
                    // An empty or missing config pid is reported as "-1". The same pid fallback is
                    // repeated in load, show, play and click events.
                    if (TextUtils.isEmpty(PosterVideoAdController.this.configBean != null ? PosterVideoAdController.this.configBean.getAdPid() : null)) {
                        adPid = "-1";
                    } else {
                        adPid = PosterVideoAdController.this.configBean != null ? PosterVideoAdController.this.configBean.getAdPid() : null;
                    }
                    // Ad type comes from the current viewing mode. For example, a viewMode of 4
                    // reports 6, and a viewMode of 2 reports -1.
                    if (PosterVideoAdController.this.getViewMode() == 1) {
                        adType = 3;
                    } else if (PosterVideoAdController.this.getViewMode() == 4) {
                        adType = 6;
                    } else {
                        adType = -1;
                    }
                    AdTrackingLogger.reportAdSdkSendDefault("drama_detail_page", currentMddAdId, "-1", adType, PosterVideoAdController.this.getLastAdId(), PosterVideoAdController.this.getSourceId(), "-1", adPid, loadRequestLogId, requestType, sensorsData);
                }

                // Builds and sends a close-click report from the bean, the third-party firm info
                // and the stay time, then calls onPayVipClick on the caller's listener. Every
                // missing id is reported as "-1".
                @Override
                public void onDisLikeCloseBtnClick(double duration, @Nullable MddCustomAdBean mddCustomAdBean, @Nullable ThirdAdInfo thirdAdInfo, @Nullable Integer positionType, @Nullable Integer positionIndex) {
                    int innerAd;
                    String adPlacementId;
                    String uuid = mddCustomAdBean != null ? mddCustomAdBean.getUuid() : null;
                    if (uuid == null) {
                        uuid = "-1";
                    }
                    AdFirmInfo adFirmInfo = thirdAdInfo != null ? thirdAdInfo.getAdFirmInfo() : null;
                    if (adFirmInfo != null) {
                        adPlacementId = adFirmInfo.getAdPlacementId();
                    } else {
                        adPlacementId = null;
                    }
                    if (adPlacementId == null) {
                        adPlacementId = "-1";
                    }
                    String resourceId = mddCustomAdBean != null ? mddCustomAdBean.getResourceId() : null;
                    if (resourceId == null) {
                        resourceId = "-1";
                    }
                    // Stay time is 0 when no show has started or it was reset by play state 1;
                    // otherwise it is the elapsed milliseconds. It is later divided by 1000 to two
                    // decimals through MathUtils.divide, so 1500 ms is reported as 1.5.
                    long stayTime = PosterVideoAdController.this.showStartTime == 0 ? 0L : System.currentTimeMillis() - PosterVideoAdController.this.showStartTime;
                    int isVip = UserSession.isVodVip() ? 1 : 0;
                    int isLogin = UserSession.isLoggedIn() ? 1 : 0;
                    AdFirmInfo adFirmInfo2 = thirdAdInfo != null ? thirdAdInfo.getAdFirmInfo() : null;
                    String mddAdFirmId = adFirmInfo2 != null ? adFirmInfo2.getMddAdFirmId() : null;
                    if (mddAdFirmId == null) {
                        mddAdFirmId = "-1";
                    }
                    AdFirmInfo adFirmInfo3 = thirdAdInfo != null ? thirdAdInfo.getAdFirmInfo() : null;
                    String mddDotAdFinalFirmId = adFirmInfo3 != null ? adFirmInfo3.getMddDotAdFinalFirmId() : null;
                    if (mddDotAdFinalFirmId == null) {
                        mddDotAdFinalFirmId = "-1";
                    }
                    // 52, 53 and 56 are the hash codes of "4", "5" and "8", and 1444 is the hash
                    // code of "-1". The equals call confirms the match. "4" and "5" give -1, while
                    // "8" and "-1" (including missing firm info) give 1. Any other firm id gives
                    // 0, for example "3" falls to default. The same mapping appears in skip, show
                    // and play.
                    switch (mddAdFirmId.hashCode()) {
                        case 52:
                            if (mddAdFirmId.equals("4")) {
                                innerAd = -1;
                                break;
                            }
                            innerAd = 0;
                            break;
                        case 53:
                            if (mddAdFirmId.equals("5")) {
                                innerAd = -1;
                                break;
                            }
                            innerAd = 0;
                            break;
                        case 56:
                            if (mddAdFirmId.equals("8")) {
                                innerAd = 1;
                                break;
                            }
                            innerAd = 0;
                            break;
                        case 1444:
                            if (mddAdFirmId.equals("-1")) {
                                innerAd = 1;
                                break;
                            }
                            innerAd = 0;
                            break;
                        default:
                            innerAd = 0;
                            break;
                    }
                    // A null positionType is reported as 0. positionIndex is reported only when
                    // positionType is 1 and the index is non-null, otherwise -1. The joined field
                    // carries nine "-1" slots followed by the resource id.
                    AdTrackingLogger.reportAdCloseClick("drama_detail_page", uuid, PosterVideoAdController.this.getLastAdId(), PosterVideoAdController.this.getSourceId(), String.valueOf(duration), PosterVideoAdController.this.getPlayIndex(), "-1", currentMddAdId, mddDotAdFinalFirmId, PosterVideoAdController.this.getViewMode() == 1 ? 3 : PosterVideoAdController.this.getViewMode() == 4 ? 6 : -1, isVip, MathUtils.divide((double) stayTime, 1000.0d, 2), adPlacementId, isLogin, adGroupId, innerAd, requestLogId, requestType, positionType != null ? positionType.intValue() : 0, (positionType == null || positionType.intValue() != 1 || positionIndex == null) ? -1 : positionIndex.intValue(), 0, false, LogFormatter.joinStrings10("-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", resourceId), sensorsData);
                    // Runs after the close report has been sent, so the report goes out even if
                    // the listener navigates away.
                    onPreAdOperationCallBack.onPayVipClick();
                }

                @Override
                public void onClickBackBtn() {
                    // The back button only closes through the listener and sends no report.
                    onPreAdOperationCallBack.onCloseClick();
                }

                // Builds the same fields as the close handler and sends a skip-click report.
                // Unlike close, it makes no call on the caller's listener.
                @Override
                public void onSkipBtnClick(double duration, @Nullable MddCustomAdBean mddCustomAdBean, @Nullable ThirdAdInfo thirdAdInfo, @Nullable Integer positionType, @Nullable Integer positionIndex) {
                    int innerAd;
                    String adPlacementId;
                    String uuid = mddCustomAdBean != null ? mddCustomAdBean.getUuid() : null;
                    if (uuid == null) {
                        uuid = "-1";
                    }
                    AdFirmInfo adFirmInfo = thirdAdInfo != null ? thirdAdInfo.getAdFirmInfo() : null;
                    if (adFirmInfo != null) {
                        adPlacementId = adFirmInfo.getAdPlacementId();
                    } else {
                        adPlacementId = null;
                    }
                    if (adPlacementId == null) {
                        adPlacementId = "-1";
                    }
                    String resourceId = mddCustomAdBean != null ? mddCustomAdBean.getResourceId() : null;
                    if (resourceId == null) {
                        resourceId = "-1";
                    }
                    long stayTime = PosterVideoAdController.this.showStartTime == 0 ? 0L : System.currentTimeMillis() - PosterVideoAdController.this.showStartTime;
                    int isVip = UserSession.isVodVip() ? 1 : 0;
                    int isLogin = UserSession.isLoggedIn() ? 1 : 0;
                    AdFirmInfo adFirmInfo2 = thirdAdInfo != null ? thirdAdInfo.getAdFirmInfo() : null;
                    String mddAdFirmId = adFirmInfo2 != null ? adFirmInfo2.getMddAdFirmId() : null;
                    if (mddAdFirmId == null) {
                        mddAdFirmId = "-1";
                    }
                    AdFirmInfo adFirmInfo3 = thirdAdInfo != null ? thirdAdInfo.getAdFirmInfo() : null;
                    String mddDotAdFinalFirmId = adFirmInfo3 != null ? adFirmInfo3.getMddDotAdFinalFirmId() : null;
                    if (mddDotAdFinalFirmId == null) {
                        mddDotAdFinalFirmId = "-1";
                    }
                    switch (mddAdFirmId.hashCode()) {
                        case 52:
                            if (mddAdFirmId.equals("4")) {
                                innerAd = -1;
                                break;
                            }
                            innerAd = 0;
                            break;
                        case 53:
                            if (mddAdFirmId.equals("5")) {
                                innerAd = -1;
                                break;
                            }
                            innerAd = 0;
                            break;
                        case 56:
                            if (mddAdFirmId.equals("8")) {
                                innerAd = 1;
                                break;
                            }
                            innerAd = 0;
                            break;
                        case 1444:
                            if (mddAdFirmId.equals("-1")) {
                                innerAd = 1;
                                break;
                            }
                            innerAd = 0;
                            break;
                        default:
                            innerAd = 0;
                            break;
                    }
                    AdTrackingLogger.reportAdSkipClick("drama_detail_page", uuid, PosterVideoAdController.this.getLastAdId(), PosterVideoAdController.this.getSourceId(), String.valueOf(duration), PosterVideoAdController.this.getPlayIndex(), "-1", currentMddAdId, mddDotAdFinalFirmId, PosterVideoAdController.this.getViewMode() == 1 ? 3 : PosterVideoAdController.this.getViewMode() == 4 ? 6 : -1, isVip, MathUtils.divide((double) stayTime, 1000.0d, 2), adPlacementId, isLogin, adGroupId, innerAd, requestLogId, requestType, positionType != null ? positionType.intValue() : 0, (positionType == null || positionType.intValue() != 1 || positionIndex == null) ? -1 : positionIndex.intValue(), LogFormatter.joinStrings10("-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", resourceId), sensorsData);
                }

                // Cost is measured from the last loadPosterAd call. The SDK-get and load-time
                // reports share the same firm id, ad type, placement and pid.
                @Override
                public void onLoadThirdPosterAdSuccess(@Nullable ThirdAdInfo thirdAdInfo) {
                    String adPid;
                    String mddDotAdFinalFirmId;
                    long costTime = System.currentTimeMillis() - PosterVideoAdController.this.loadStartTime;
                    if (TextUtils.isEmpty(PosterVideoAdController.this.configBean != null ? PosterVideoAdController.this.configBean.getAdPid() : null)) {
                        adPid = "-1";
                    } else {
                        adPid = PosterVideoAdController.this.configBean != null ? PosterVideoAdController.this.configBean.getAdPid() : null;
                    }
                    Object mddAdFirmId = thirdAdInfo != null ? thirdAdInfo.getAdFirmInfo() : null;
                    if (mddAdFirmId != null) {
                        mddAdFirmId = ((AdFirmInfo) mddAdFirmId).getMddAdFirmId();
                    }
                    AdFirmInfo adFirmInfo = thirdAdInfo != null ? thirdAdInfo.getAdFirmInfo() : null;
                    if (adFirmInfo != null) {
                        mddDotAdFinalFirmId = adFirmInfo.getMddDotAdFinalFirmId();
                    } else {
                        mddDotAdFinalFirmId = null;
                    }
                    if (mddDotAdFinalFirmId == null) {
                        mddDotAdFinalFirmId = "-1";
                    }
                    int viewMode = PosterVideoAdController.this.getViewMode();
                    // Starts at the mode-1 value and is overridden for mode 4 or any other mode,
                    // giving the same 3/6/-1 mapping as the other handlers.
                    int adType = 3;
                    if (viewMode != 1) {
                        if (PosterVideoAdController.this.getViewMode() == 4) {
                            adType = 6;
                        } else {
                            adType = -1;
                        }
                    }
                    AdFirmInfo adFirmInfo2 = thirdAdInfo != null ? thirdAdInfo.getAdFirmInfo() : null;
                    String adPlacementId = adFirmInfo2 != null ? adFirmInfo2.getAdPlacementId() : null;
                    if (adPlacementId == null) {
                        adPlacementId = "-1";
                    }
                    AdTrackingLogger.reportAdSdkGetWithoutTag("drama_detail_page", "-1", currentMddAdId, mddDotAdFinalFirmId, adType, PosterVideoAdController.this.getLastAdId(), PosterVideoAdController.this.getSourceId(), adPlacementId, costTime, adPid, requestLogId, requestType, sensorsData);
                    AdTrackingLogger.reportAdLoadTimeDefault("drama_detail_page", "-1", currentMddAdId, mddDotAdFinalFirmId, adType, costTime, PosterVideoAdController.this.getLastAdId(), PosterVideoAdController.this.getSourceId(), adPlacementId, adPid, requestLogId, requestType, sensorsData);
                }

                // Error codes "-112" and "-109" are handled as not-displayed outcomes. Any other
                // code is reported as a load error and ends the handler.
                @Override
                public void onLoadThirdPosterAdFail(@Nullable ThirdAdInfo thirdAdInfo, @NotNull String errorMsg, @NotNull String errorCode) {
                    String adPid;
                    int notDisplayedType;
                    String mddDotAdFinalFirmId;
                    long costTime = System.currentTimeMillis() - PosterVideoAdController.this.loadStartTime;
                    if (TextUtils.isEmpty(PosterVideoAdController.this.configBean != null ? PosterVideoAdController.this.configBean.getAdPid() : null)) {
                        adPid = "-1";
                    } else {
                        adPid = PosterVideoAdController.this.configBean != null ? PosterVideoAdController.this.configBean.getAdPid() : null;
                    }
                    Object mddAdFirmId = thirdAdInfo != null ? thirdAdInfo.getAdFirmInfo() : null;
                    if (mddAdFirmId != null) {
                        mddAdFirmId = ((AdFirmInfo) mddAdFirmId).getMddAdFirmId();
                    }
                    AdFirmInfo adFirmInfo = thirdAdInfo != null ? thirdAdInfo.getAdFirmInfo() : null;
                    if (adFirmInfo != null) {
                        mddDotAdFinalFirmId = adFirmInfo.getMddDotAdFinalFirmId();
                    } else {
                        mddDotAdFinalFirmId = null;
                    }
                    if (mddDotAdFinalFirmId == null) {
                        mddDotAdFinalFirmId = "-1";
                    }
                    int viewMode = PosterVideoAdController.this.getViewMode();
                    int adType = 3;
                    if (viewMode != 1) {
                        if (PosterVideoAdController.this.getViewMode() == 4) {
                            adType = 6;
                        } else {
                            adType = -1;
                        }
                    }
                    // "-112" gives not-displayed type 0 and "-109" gives 1. The -1 branch is only
                    // reached by codes that return before it is used.
                    if ("-112".equals(errorCode)) {
                        notDisplayedType = 0;
                    } else if ("-109".equals(errorCode)) {
                        notDisplayedType = 1;
                    } else {
                        notDisplayedType = -1;
                    }
                    // The generic load-error report passes "-1" as its placement slot rather than
                    // the firm's placement id.
                    if (!"-112".equals(errorCode) && !"-109".equals(errorCode)) {
                        AdTrackingLogger.reportAdLoadErrorDefault("drama_detail_page", "-1", currentMddAdId, mddDotAdFinalFirmId, adType, costTime, PosterVideoAdController.this.getLastAdId(), PosterVideoAdController.this.getSourceId(), "-1", errorMsg, adPid, requestLogId, requestType, sensorsData);
                        return;
                    }
                    AdFirmInfo adFirmInfo2 = thirdAdInfo != null ? thirdAdInfo.getAdFirmInfo() : null;
                    String adPlacementId = adFirmInfo2 != null ? adFirmInfo2.getAdPlacementId() : null;
                    if (adPlacementId == null) {
                        adPlacementId = "-1";
                    }
                    // For the two not-displayed codes, the not-displayed report is followed by the
                    // same SDK-get and load-time reports that a successful load sends.
                    AdTrackingLogger.reportAdNotDisplayed("drama_detail_page", notDisplayedType, "-1", adPlacementId, mddDotAdFinalFirmId, adType, requestLogId, requestType, null, sensorsData, adPid);
                    AdTrackingLogger.reportAdSdkGetWithoutTag("drama_detail_page", "-1", currentMddAdId, mddDotAdFinalFirmId, adType, PosterVideoAdController.this.getLastAdId(), PosterVideoAdController.this.getSourceId(), adPlacementId, costTime, adPid, requestLogId, requestType, sensorsData);
                    AdTrackingLogger.reportAdLoadTimeDefault("drama_detail_page", "-1", currentMddAdId, mddDotAdFinalFirmId, adType, costTime, PosterVideoAdController.this.getLastAdId(), PosterVideoAdController.this.getSourceId(), adPlacementId, adPid, requestLogId, requestType, sensorsData);
                }

                // Fires when the processor has finished all its poster ads, and forwards
                // completion to the caller.
                @Override
                public void onAllPosterAdFinish() {
                    onPreAdOperationCallBack.onAdComplete();
                }

                @Override
                public void onStartShowPosterAd() {
                    onPreAdOperationCallBack.onStartShow();
                }

                // Records the show start before anything else, so stay times in later close, skip,
                // play and click events are measured from this moment.
                @Override
                public void onShowPosterAdSuccess(double duration, @Nullable MddCustomAdBean mddCustomAdBean, @Nullable ThirdAdInfo thirdAdInfo, @Nullable Integer positionType, @Nullable Integer positionIndex, @Nullable String extraInfo) {
                    int innerAd;
                    int adType;
                    String configAdPid;
                    PosterVideoAdController.this.showStartTime = System.currentTimeMillis();
                    AdFirmInfo adFirmInfo = thirdAdInfo != null ? thirdAdInfo.getAdFirmInfo() : null;
                    String mddDotAdFinalFirmId = adFirmInfo != null ? adFirmInfo.getMddDotAdFinalFirmId() : null;
                    if (mddDotAdFinalFirmId == null) {
                        mddDotAdFinalFirmId = "-1";
                    }
                    AdFirmInfo adFirmInfo2 = thirdAdInfo != null ? thirdAdInfo.getAdFirmInfo() : null;
                    String mddAdFirmId = adFirmInfo2 != null ? adFirmInfo2.getMddAdFirmId() : null;
                    if (mddAdFirmId == null) {
                        mddAdFirmId = "-1";
                    }
                    String uuid = mddCustomAdBean != null ? mddCustomAdBean.getUuid() : null;
                    if (uuid == null) {
                        uuid = "-1";
                    }
                    AdFirmInfo adFirmInfo3 = thirdAdInfo != null ? thirdAdInfo.getAdFirmInfo() : null;
                    String adPlacementId = adFirmInfo3 != null ? adFirmInfo3.getAdPlacementId() : null;
                    if (adPlacementId == null) {
                        adPlacementId = "-1";
                    }
                    String routeUrl = mddCustomAdBean != null ? mddCustomAdBean.getRouteUrl() : null;
                    if (routeUrl == null) {
                        routeUrl = "-1";
                    }
                    // Only material type 1 hands its own uuid to the callback
                    String materialUuid = null;
                    if (mddCustomAdBean != null && mddCustomAdBean.getMaterialType() == 1) {
                        materialUuid = mddCustomAdBean.getUuid();
                    }
                    if (materialUuid == null) {
                        materialUuid = "-1";
                    }
                    String experimentalGroupName = "";
                    String experimentalGroupId = "-1";
                    // Experimental group fields are filled only for material types 0 and 1. Other
                    // types, or a null bean, report "-1" and an empty name.
                    if ((mddCustomAdBean != null && mddCustomAdBean.getMaterialType() == 1) || (mddCustomAdBean != null && mddCustomAdBean.getMaterialType() == 0)) {
                        experimentalGroupId = mddCustomAdBean != null ? mddCustomAdBean.getExperimentalGroupUuid() : null;
                        if (experimentalGroupId == null) {
                            experimentalGroupId = "-1";
                        }
                        String groupName = mddCustomAdBean != null ? mddCustomAdBean.getExperimentalGroupName() : null;
                        if (groupName != null) {
                            experimentalGroupName = groupName;
                        }
                    }
                    String resourceId = mddCustomAdBean != null ? mddCustomAdBean.getResourceId() : null;
                    if (resourceId == null) {
                        resourceId = "-1";
                    }
                    int isVip = UserSession.isVodVip() ? 1 : 0;
                    int isLogin = UserSession.isLoggedIn() ? 1 : 0;
                    if (TextUtils.isEmpty(PosterVideoAdController.this.configBean != null ? PosterVideoAdController.this.configBean.getAdPid() : null)) {
                        configAdPid = "-1";
                    } else {
                        configAdPid = PosterVideoAdController.this.configBean != null ? PosterVideoAdController.this.configBean.getAdPid() : null;
                    }
                    // Firm ids "8" and "4" report "-1" as the pid; every other firm id reports the
                    // config pid.
                    String arrplatAdId = ("8".equals(mddAdFirmId) || "4".equals(mddAdFirmId)) ? "-1" : configAdPid;
                    switch (mddAdFirmId.hashCode()) {
                        case 52:
                            if (mddAdFirmId.equals("4")) {
                                innerAd = -1;
                                break;
                            }
                            innerAd = 0;
                            break;
                        case 53:
                            if (mddAdFirmId.equals("5")) {
                                innerAd = -1;
                                break;
                            }
                            innerAd = 0;
                            break;
                        case 56:
                            if (mddAdFirmId.equals("8")) {
                                innerAd = 1;
                                break;
                            }
                            innerAd = 0;
                            break;
                        case 1444:
                            if (mddAdFirmId.equals("-1")) {
                                innerAd = 1;
                                break;
                            }
                            innerAd = 0;
                            break;
                        default:
                            innerAd = 0;
                            break;
                    }
                    if (PosterVideoAdController.this.getViewMode() == 1) {
                        adType = 3;
                    } else if (PosterVideoAdController.this.getViewMode() == 4) {
                        adType = 6;
                    } else {
                        adType = -1;
                    }
                    // Sends the show report with the live viewing state, the experimental group,
                    // the position fields and extraInfo.
                    AdTrackingLogger.reportAdShow("drama_detail_page", uuid, PosterVideoAdController.this.getLastAdId(), PosterVideoAdController.this.getSourceId(), String.valueOf(duration), PosterVideoAdController.this.getPlayIndex(), "-1", currentMddAdId, mddDotAdFinalFirmId, adType, 1, isVip, adPlacementId, isLogin, arrplatAdId, adGroupId, innerAd, requestLogId, requestType, experimentalGroupId, experimentalGroupName, positionType != null ? positionType.intValue() : 0, (positionType != null && positionType.intValue() == 1 && positionIndex != null) ? positionIndex.intValue() : -1, LogFormatter.joinStrings10("-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", resourceId), sensorsData, extraInfo, 0);
                    // Material types 0 and 1 also write a base exposure log. The condition
                    // guarantees the bean is non-null inside this block. Integer.parseInt needs
                    // the final firm id to be numeric text; the "-1" fallback parses, but
                    // non-numeric text would throw here.
                    if ((mddCustomAdBean != null && mddCustomAdBean.getMaterialType() == 1) || (mddCustomAdBean != null && mddCustomAdBean.getMaterialType() == 0)) {
                        RouteLogInfo logInfo = MddRouter.buildLogInfo(routeUrl, "-1", "-1");
                        LogLabelJsonData logLabelJsonData = LogFormatter.createLogLabel(PosterVideoAdController.this.activity, 19);
                        logLabelJsonData.putParam0("advert_id", uuid).putParam1("current_media_id", PosterVideoAdController.this.getLastAdId()).putParam2("vod_num", PosterVideoAdController.this.getSourceId()).putParam3("ad_duration", (int) duration).putParam4("ad_video_play_time", PosterVideoAdController.this.getPlayIndex()).putParam5("ad_skip_url", "-1").putParam6("mdd_ad_id", currentMddAdId).putParam7("ad_source", Integer.parseInt(mddDotAdFinalFirmId)).putParam8("ad_type", adType).putParam9("is_have_close_button", 1).putParam10("is_vip", isVip).putParam11("third_ad_id", adPlacementId).putParam12("is_login", isLogin).putParam13("arrplat_ad_id", arrplatAdId).putParam14("group_ad_id", adGroupId).putParam15("is_inner_ad", innerAd).putParam16("is_unique_id", requestLogId).putParam17("advertising_position", requestType).putParam18("experimental_group_id", experimentalGroupId);
                        // The target media id is added only for route ids that LogFormatter
                        // supports. Target type and id are written for every route.
                        if (LogFormatter.isSupportedRouteId(logInfo.getRouteId())) {
                            logLabelJsonData.putData("target_media_id", logInfo.getLogValue());
                        }
                        logLabelJsonData.setFirstActionTypeToV2(0);
                        logLabelJsonData.setSecondActionTypeToV2(25);
                        logLabelJsonData.putData("target_type", logInfo.getRouteId());
                        logLabelJsonData.putData("target_id", logInfo.getLogValue());
                        logLabelJsonData.putData("experimental_group_name", experimentalGroupName);
                        LogManager.recordBaseLog("drama_detail_page", "exposure", logLabelJsonData, LogFormatter.createLogValue(PosterVideoAdController.this.activity).setSeq(1).setPositionId(mddCustomAdBean.getResourceId()), LogFormatter.createLogDetail(PosterVideoAdController.this.activity));
                    }
                    // Always reached after the show report. materialUuid is "-1" unless the bean
                    // is of material type 1.
                    onPreAdOperationCallBack.onAdExposed(materialUuid, mddCustomAdBean);
                }

                // Reports a show failure and then always tells the caller that the ad is complete,
                // so the caller can move on. Cost is measured from loadStartTime, not from the
                // show.
                @Override
                public void onShowPosterAdFail(@Nullable ThirdAdInfo thirdAdInfo, @NotNull String errorMsg) {
                    String adPid;
                    int adType;
                    long costTime = System.currentTimeMillis() - PosterVideoAdController.this.loadStartTime;
                    if (TextUtils.isEmpty(PosterVideoAdController.this.configBean != null ? PosterVideoAdController.this.configBean.getAdPid() : null)) {
                        adPid = "-1";
                    } else {
                        adPid = PosterVideoAdController.this.configBean != null ? PosterVideoAdController.this.configBean.getAdPid() : null;
                    }
                    AdFirmInfo adFirmInfo = thirdAdInfo != null ? thirdAdInfo.getAdFirmInfo() : null;
                    String mddAdFirmId = adFirmInfo != null ? adFirmInfo.getMddAdFirmId() : null;
                    if (mddAdFirmId == null) {
                        mddAdFirmId = "-1";
                    }
                    AdFirmInfo adFirmInfo2 = thirdAdInfo != null ? thirdAdInfo.getAdFirmInfo() : null;
                    String mddDotAdFinalFirmId = adFirmInfo2 != null ? adFirmInfo2.getMddDotAdFinalFirmId() : null;
                    if (mddDotAdFinalFirmId == null) {
                        mddDotAdFinalFirmId = "-1";
                    }
                    // Firm ids "8" and "4" blank the pid to "-1", matching the pid rule used on
                    // show and click.
                    if ("8".equals(mddAdFirmId) || "4".equals(mddAdFirmId)) {
                        adPid = "-1";
                    }
                    if (PosterVideoAdController.this.getViewMode() == 1) {
                        adType = 3;
                    } else if (PosterVideoAdController.this.getViewMode() == 4) {
                        adType = 6;
                    } else {
                        adType = -1;
                    }
                    // Mode 1 sends a load-error report and mode 4 sends a no-show detail report
                    // whose message is a fixed -10088 prefix joined to errorMsg. Any other mode
                    // sends no report but still completes.
                    if (PosterVideoAdController.this.getViewMode() == 1) {
                        AdTrackingLogger.reportAdLoadErrorDefault("drama_detail_page", "-1", currentMddAdId, mddDotAdFinalFirmId, adType, costTime, PosterVideoAdController.this.getLastAdId(), PosterVideoAdController.this.getSourceId(), "-1", errorMsg, adPid, requestLogId, requestType, sensorsData);
                    } else if (PosterVideoAdController.this.getViewMode() == 4) {
                        AdTrackingLogger.reportSplashRequestNoShowDetail("drama_detail_page", adPid, "-1", "-10088_广告展示异常_" + errorMsg, mddDotAdFinalFirmId, adType, "");
                    }
                    onPreAdOperationCallBack.onAdComplete();
                }

                @Override
                public void onClickFullScreenBtn() {
                    onPreAdOperationCallBack.onFullScreenClick();
                }

                // Reports playback progress. On a URL load failure it also sends a play-URL error
                // with a fixed -10087 message and the URL, or "-1" when the URL is null.
                @Override
                public void onAdPlayDotCallBack(boolean isUrlLoadFail, double duration, @Nullable String url, int videoPlayState, @Nullable MddCustomAdBean mddCustomAdBean, @Nullable ThirdAdInfo thirdAdInfo, @Nullable Integer positionType, @Nullable Integer positionIndex) {
                    int innerAd;
                    String adPlacementId;
                    String configAdPid;
                    String uuid = mddCustomAdBean != null ? mddCustomAdBean.getUuid() : null;
                    String arrplatAdId = "-1";
                    if (uuid == null) {
                        uuid = "-1";
                    }
                    AdFirmInfo adFirmInfo = thirdAdInfo != null ? thirdAdInfo.getAdFirmInfo() : null;
                    if (adFirmInfo != null) {
                        adPlacementId = adFirmInfo.getAdPlacementId();
                    } else {
                        adPlacementId = null;
                    }
                    if (adPlacementId == null) {
                        adPlacementId = "-1";
                    }
                    String playUrl = url == null ? "-1" : url;
                    String resourceId = mddCustomAdBean != null ? mddCustomAdBean.getResourceId() : null;
                    if (resourceId == null) {
                        resourceId = "-1";
                    }
                    AdFirmInfo adFirmInfo2 = thirdAdInfo != null ? thirdAdInfo.getAdFirmInfo() : null;
                    String mddAdFirmId = adFirmInfo2 != null ? adFirmInfo2.getMddAdFirmId() : null;
                    if (mddAdFirmId == null) {
                        mddAdFirmId = "-1";
                    }
                    AdFirmInfo adFirmInfo3 = thirdAdInfo != null ? thirdAdInfo.getAdFirmInfo() : null;
                    String mddDotAdFinalFirmId = adFirmInfo3 != null ? adFirmInfo3.getMddDotAdFinalFirmId() : null;
                    if (mddDotAdFinalFirmId == null) {
                        mddDotAdFinalFirmId = "-1";
                    }
                    // Stay time is computed before the state-1 reset below. The play report for
                    // state 1 still carries the elapsed time, and later events report 0 until the
                    // next successful show.
                    long stayTime = PosterVideoAdController.this.showStartTime == 0 ? 0L : System.currentTimeMillis() - PosterVideoAdController.this.showStartTime;
                    int isVip = UserSession.isVodVip() ? 1 : 0;
                    switch (mddAdFirmId.hashCode()) {
                        case 52:
                            if (mddAdFirmId.equals("4")) {
                                innerAd = -1;
                                break;
                            }
                            innerAd = 0;
                            break;
                        case 53:
                            if (mddAdFirmId.equals("5")) {
                                innerAd = -1;
                                break;
                            }
                            innerAd = 0;
                            break;
                        case 56:
                            if (mddAdFirmId.equals("8")) {
                                innerAd = 1;
                                break;
                            }
                            innerAd = 0;
                            break;
                        case 1444:
                            if (mddAdFirmId.equals("-1")) {
                                innerAd = 1;
                                break;
                            }
                            innerAd = 0;
                            break;
                        default:
                            innerAd = 0;
                            break;
                    }
                    if (TextUtils.isEmpty(PosterVideoAdController.this.configBean != null ? PosterVideoAdController.this.configBean.getAdPid() : null)) {
                        configAdPid = "-1";
                    } else {
                        configAdPid = PosterVideoAdController.this.configBean != null ? PosterVideoAdController.this.configBean.getAdPid() : null;
                    }
                    // Same pid rule as on show: "-1" for firm ids "8" and "4", otherwise the
                    // config pid.
                    if (!"8".equals(mddAdFirmId) && !"4".equals(mddAdFirmId)) {
                        arrplatAdId = configAdPid;
                    }
                    if (isUrlLoadFail) {
                        AdTrackingLogger.reportPlayUrlError("drama_detail_page", mddDotAdFinalFirmId, PosterVideoAdController.this.getViewMode() == 1 ? 3 : PosterVideoAdController.this.getViewMode() == 4 ? 6 : -1, adPlacementId, arrplatAdId, innerAd, playUrl, "-10087_\u5e7f\u544a\u5730\u5740\u64ad\u653e\u5f02\u5e38");
                    }
                    if (videoPlayState == 1) {
                        PosterVideoAdController.this.showStartTime = 0L;
                    }
                    AdTrackingLogger.reportAdPlay("drama_detail_page", uuid, PosterVideoAdController.this.getLastAdId(), PosterVideoAdController.this.getSourceId(), String.valueOf(duration), PosterVideoAdController.this.getPlayIndex(), "-1", currentMddAdId, mddDotAdFinalFirmId, PosterVideoAdController.this.getViewMode() == 1 ? 3 : PosterVideoAdController.this.getViewMode() == 4 ? 6 : -1, 1, isVip, MathUtils.divide((double) stayTime, 1000.0d, 2), videoPlayState, adPlacementId, arrplatAdId, adGroupId, innerAd, requestLogId, requestType, positionType != null ? positionType.intValue() : 0, (positionType == null || positionType.intValue() != 1 || positionIndex == null) ? -1 : positionIndex.intValue(), LogFormatter.joinStrings10("-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", resourceId), sensorsData);
                }

                // Builds a click report and, for material types 0 and 1, a base click log, then
                // passes a non-null bean to the caller's onAdClicked.
                @Override
                public void onClickDetailBtn(double duration, @Nullable MddCustomAdBean mddCustomAdBean, @Nullable ThirdAdInfo thirdAdInfo, @Nullable Integer positionType, @Nullable Integer positionIndex) {
                    String configAdPid;
                    int adType;
                    // Used both as the is_have_close_button value and as the sequence in the base
                    // log value.
                    Integer defaultSeq = 1;
                    String experimentalGroupName = "";
                    String experimentalGroupId = "-1";
                    if ((mddCustomAdBean != null && mddCustomAdBean.getMaterialType() == 1) || (mddCustomAdBean != null && mddCustomAdBean.getMaterialType() == 0)) {
                        experimentalGroupId = mddCustomAdBean != null ? mddCustomAdBean.getExperimentalGroupUuid() : null;
                        if (experimentalGroupId == null) {
                            experimentalGroupId = "-1";
                        }
                        String groupName = mddCustomAdBean != null ? mddCustomAdBean.getExperimentalGroupName() : null;
                        if (groupName != null) {
                            experimentalGroupName = groupName;
                        }
                    }
                    String uuid = mddCustomAdBean != null ? mddCustomAdBean.getUuid() : null;
                    String adPlacementId = "-1";
                    if (uuid == null) {
                        uuid = "-1";
                    }
                    AdFirmInfo adFirmInfo = thirdAdInfo != null ? thirdAdInfo.getAdFirmInfo() : null;
                    if (adFirmInfo != null) {
                        adPlacementId = adFirmInfo.getAdPlacementId();
                    }
                    if (adPlacementId == null) {
                        adPlacementId = "-1";
                    }
                    String resourceId = mddCustomAdBean != null ? mddCustomAdBean.getResourceId() : null;
                    if (resourceId == null) {
                        resourceId = "-1";
                    }
                    AdFirmInfo adFirmInfo2 = thirdAdInfo != null ? thirdAdInfo.getAdFirmInfo() : null;
                    String mddAdFirmId = adFirmInfo2 != null ? adFirmInfo2.getMddAdFirmId() : null;
                    if (mddAdFirmId == null) {
                        mddAdFirmId = "-1";
                    }
                    AdFirmInfo adFirmInfo3 = thirdAdInfo != null ? thirdAdInfo.getAdFirmInfo() : null;
                    String mddDotAdFinalFirmId = adFirmInfo3 != null ? adFirmInfo3.getMddDotAdFinalFirmId() : null;
                    if (mddDotAdFinalFirmId == null) {
                        mddDotAdFinalFirmId = "-1";
                    }
                    long stayTime = PosterVideoAdController.this.showStartTime == 0 ? 0L : System.currentTimeMillis() - PosterVideoAdController.this.showStartTime;
                    int isVip = UserSession.isVodVip() ? 1 : 0;
                    if (TextUtils.isEmpty(PosterVideoAdController.this.configBean != null ? PosterVideoAdController.this.configBean.getAdPid() : null)) {
                        configAdPid = "-1";
                    } else {
                        configAdPid = PosterVideoAdController.this.configBean != null ? PosterVideoAdController.this.configBean.getAdPid() : null;
                    }
                    String arrplatAdId = ("8".equals(mddAdFirmId) || "4".equals(mddAdFirmId)) ? "-1" : configAdPid;
                    // This inline mapping gives 1 for "-1" and "8" and 0 for everything else.
                    // Unlike the switch in the other handlers, firm ids "4" and "5" report 0 here,
                    // not -1.
                    int innerAd = ("-1".equals(mddAdFirmId) || "8".equals(mddAdFirmId)) ? 1 : 0;
                    if (PosterVideoAdController.this.getViewMode() == 1) {
                        adType = 3;
                    } else if (PosterVideoAdController.this.getViewMode() == 4) {
                        adType = 6;
                    } else {
                        adType = -1;
                    }
                    AdTrackingLogger.reportAdClick("drama_detail_page", uuid, PosterVideoAdController.this.getLastAdId(), PosterVideoAdController.this.getSourceId(), String.valueOf(duration), PosterVideoAdController.this.getPlayIndex(), "-1", currentMddAdId, mddDotAdFinalFirmId, adType, 1, isVip, MathUtils.divide((double) stayTime, 1000.0d, 2), adPlacementId, arrplatAdId, adGroupId, innerAd, requestLogId, requestType, experimentalGroupId, experimentalGroupName, positionType != null ? positionType.intValue() : 0, (positionType == null || positionType.intValue() != 1 || positionIndex == null) ? -1 : positionIndex.intValue(), LogFormatter.joinStrings10("-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", resourceId), sensorsData);
                    // The condition guarantees a non-null bean, so its route URL and resource id
                    // can be read. As on show, the final firm id must parse as an integer.
                    if ((mddCustomAdBean != null && mddCustomAdBean.getMaterialType() == 1) || (mddCustomAdBean != null && mddCustomAdBean.getMaterialType() == 0)) {
                        RouteLogInfo logInfo = MddRouter.buildLogInfo(mddCustomAdBean.getRouteUrl(), "-1", "-1");
                        LogLabelJsonData logLabelJsonData = LogFormatter.createLogLabel(PosterVideoAdController.this.activity, 19);
                        // Unlike the exposure log, this label also carries the played time as a
                        // string in seconds with two decimals, which shifts placement, pid and the
                        // following ids one slot later.
                        logLabelJsonData.putParam0("advert_id", uuid).putParam1("current_media_id", PosterVideoAdController.this.getLastAdId()).putParam2("vod_num", PosterVideoAdController.this.getSourceId()).putParam3("ad_duration", (int) duration).putParam4("ad_video_play_time", PosterVideoAdController.this.getPlayIndex()).putParam5("ad_skip_url", "-1").putParam6("mdd_ad_id", currentMddAdId).putParam7("ad_source", Integer.parseInt(mddDotAdFinalFirmId)).putParam8("ad_type", adType).putParam9("is_have_close_button", defaultSeq).putParam10("is_vip", isVip).putParam11("ad_played_time", String.valueOf(MathUtils.divide((double) stayTime, 1000.0d, 2))).putParam12("third_ad_id", adPlacementId).putParam13("arrplat_ad_id", arrplatAdId).putParam14("group_ad_id", adGroupId).putParam15("is_inner_ad", innerAd).putParam16("is_unique_id", requestLogId).putParam17("advertising_position", requestType).putParam18("experimental_group_id", experimentalGroupId);
                        if (LogFormatter.isSupportedRouteId(logInfo.getRouteId())) {
                            logLabelJsonData.putData("target_media_id", logInfo.getLogValue());
                        }
                        logLabelJsonData.setFirstActionTypeToV2(0);
                        logLabelJsonData.setSecondActionTypeToV2(25);
                        logLabelJsonData.putData("target_type", logInfo.getRouteId());
                        logLabelJsonData.putData("target_id", logInfo.getLogValue());
                        logLabelJsonData.putData("experimental_group_name", experimentalGroupName);
                        LogManager.recordBaseLog("drama_detail_page", "click", logLabelJsonData, LogFormatter.createLogValue(PosterVideoAdController.this.activity).setSeq(defaultSeq).setPositionId(mddCustomAdBean.getResourceId()), LogFormatter.createLogDetail(PosterVideoAdController.this.activity));
                    }
                    // A click without a bean is reported and logged but not forwarded to the
                    // caller.
                    if (mddCustomAdBean != null) {
                        onPreAdOperationCallBack.onAdClicked(mddCustomAdBean);
                    }
                }

                @Override
                public void onPosterAdStateCallBack(int stateCode) {
                    // The state is stored before the caller is notified, so a caller that calls
                    // loadPosterAd or initAdPlatform from onAdProgress already sees the new
                    // status.
                    PosterVideoAdController.this.status = stateCode;
                    onPreAdOperationCallBack.onAdProgress(stateCode);
                }

                @Override
                public void onMuteVoiceClick(boolean changeToMute) {
                    // The choice is kept in memory for the next showPosterAd and persisted, so a
                    // later initPosterAd reads it back.
                    PosterVideoAdController.this.muteVoice = changeToMute;
                    LegacySpUtil.putBoolean("VOD_POSTER_AD_MUTE_VOICE_OPTION", changeToMute);
                }

                @Override
                public void onPosterAdLoaded() {
                    onPreAdOperationCallBack.onAdReady();
                }

                @Override
                public void onPosterAdLoadFail(@NotNull String errorMsg) {
                    onPreAdOperationCallBack.onAdError(errorMsg);
                }

                @Override
                public void onClickSub(@Nullable MddCustomAdBean mddCustomAdBean) {
                    onPreAdOperationCallBack.onAdCollect(mddCustomAdBean);
                }
            }, posterAdConfig);
        }
    }

    /**
     * Returns at once, without calling success or failed, while status is 1. Otherwise it stores
     * the activity and asks AdFactory for a platform. If there is none, it calls failed. When
     * shouldCheckSdkSuccess is false, the processor is built and success called without checking
     * whether the SDK is initialized. When the SDK is already initialized, the processor is built
     * synchronously. Otherwise the platform is initialized asynchronously and the outcome comes
     * through the listener.
     */
    public final void initAdPlatform(@NotNull final Activity activity, boolean shouldCheckSdkSuccess, @NotNull final Function0<Unit> success, @NotNull final Function0<Unit> failed) {
        if (this.status == 1) {
            return;
        }
        this.activity = activity;
        final PosterAdPlatform posterAdPlatform = AdFactory.INSTANCE.buildPosterAdPlatform(7);
        if (posterAdPlatform == null) {
            failed.invoke();
            return;
        }
        if (!shouldCheckSdkSuccess) {
            if (this.adProcessor == null) {
                this.adProcessor = posterAdPlatform.buildAdProcessor(activity);
            }
            success.invoke();
            return;
        }
        if (posterAdPlatform.isInit()) {
            if (this.adProcessor == null) {
                this.adProcessor = posterAdPlatform.buildAdProcessor(activity);
            }
            success.invoke();
        } else {
            // The recommendation switch defaults to true when the preference has never been
            // written.
            boolean enableRecommend = LegacySpUtil.getBooleanOrDefault("RECOMMEND_SWITCH", true);
            AbTestStrategy abTestStrategy = AbTestStrategy.INSTANCE;
            // The init options are gathered from logging, device, installed-app, channel and AB
            // test sources at call time.
            posterAdPlatform.initPlatform(activity, new AdOption(LogManager.oaid, DeviceInfo.getAndroidIdFor(activity), ShareAppChecker.getSavedPackages(), enableRecommend, DeviceInfo.getTdChannelId(activity), AppInfoModel.enableShakeAd(), abTestStrategy.getTestParams(), abTestStrategy.getConfigJson()), new AdPlatformInitListener() {
                @Override
                public void onSDKInitSuccess() {
                    // After destroyAd, a late init success neither builds a processor nor calls
                    // success, so a destroyed caller gets no callback at all.
                    if (PosterVideoAdController.this.destroyed) {
                        return;
                    }
                    if (PosterVideoAdController.this.adProcessor == null) {
                        PosterVideoAdController.this.adProcessor = posterAdPlatform.buildAdProcessor(activity);
                    }
                    success.invoke();
                }

                @Override
                public void onSDKInitFailed(int sdkCommonCode, @Nullable String msg) {
                    // Likewise, a failure arriving after destroyAd is dropped without calling
                    // failed.
                    if (PosterVideoAdController.this.destroyed) {
                        return;
                    }
                    failed.invoke();
                }
            });
        }
    }

    /**
     * The answer depends on the config's ad source. With source 5, there is an ad when list 0 or
     * list 1 is non-empty. With source 7, there is an ad when list 0 is non-empty or the processor
     * reports an existing ad. Any other source, a null config or a null map gives false. For
     * example, source 7 with an empty list 0 and no processor gives false.
     */
    public final boolean hasPosterAd() {
        Integer adSource;
        boolean isEmpty;
        MddCustomConfigBean mddCustomConfigBean = this.configBean;
        if (mddCustomConfigBean != null) {
            adSource = mddCustomConfigBean.getAdSource();
        } else {
            adSource = null;
        }
        if (adSource != null && adSource.intValue() == 5) {
            Map<Integer, ? extends List<MddCustomAdBean>> map = this.adListMap;
            if (map != null) {
                List<MddCustomAdBean> list = map.get(0);
                if (list == null || list.isEmpty()) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }
                // For source 5, list 1 is only checked when list 0 is missing or empty.
                if (isEmpty) {
                    List<MddCustomAdBean> list2 = map.get(1);
                    if (list2 == null || list2.isEmpty()) {
                        return false;
                    }
                }
                return true;
            }
        } else if (adSource != null && adSource.intValue() == 7) {
            Map<Integer, ? extends List<MddCustomAdBean>> map2 = this.adListMap;
            if (map2 != null) {
                List<MddCustomAdBean> list3 = map2.get(0);
                if (list3 != null && !list3.isEmpty()) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }
                // For source 7, the processor is only consulted when list 0 is missing or empty.
                if (isEmpty) {
                    PosterAdProcessor posterAdProcessor = this.adProcessor;
                    if (posterAdProcessor == null || !posterAdProcessor.isExistPosterAd()) {
                        return false;
                    }
                }
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Skipped while status is 1. The start time is recorded before the request so that the
     * reported cost covers the whole load. The requestLogId from the last initPosterAd is passed,
     * or "-1" if it was never called.
     */
    public final void loadPosterAd() {
        if (this.status == 1) {
            return;
        }
        this.loadStartTime = System.currentTimeMillis();
        PosterAdProcessor posterAdProcessor = this.adProcessor;
        if (posterAdProcessor != null) {
            posterAdProcessor.loadPosterAd(requestLogId);
        }
    }

    /**
     * Destroys the processor but keeps the reference, so hasProcessor still returns true and the
     * forwarding methods still reach it. The flag only silences pending SDK-init callbacks.
     */
    public final void destroyAd() {
        PosterAdProcessor posterAdProcessor = this.adProcessor;
        if (posterAdProcessor != null) {
            posterAdProcessor.onDestroy();
        }
        this.destroyed = true;
    }

    /**
     * Calls the processor's resumeVideo, which is a separate call from the onResume used by
     * resumePoster.
     */
    public final void resumeAd() {
        PosterAdProcessor posterAdProcessor = this.adProcessor;
        if (posterAdProcessor != null) {
            posterAdProcessor.resumeVideo();
        }
    }

    /**
     * Does nothing before a processor exists, so the container has to be set after initAdPlatform
     * has built one.
     */
    public final void setAdContainerView(int screenWidth, int screenHeight, @NotNull ViewGroup adContainer) {
        PosterAdProcessor posterAdProcessor = this.adProcessor;
        if (posterAdProcessor != null) {
            posterAdProcessor.setAdContainerView(screenWidth, screenHeight, adContainer);
        }
    }

    /**
     * Only stores the mode; any ad showing is left open, unlike updateViewMode.
     */
    public final void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    /**
     * Read live by the tracking callbacks, so a change affects every later report.
     */
    public final void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Forwarded to the processor only when it exists.
     */
    public final void setRequestedOrientation(int orientation) {
        PosterAdProcessor posterAdProcessor = this.adProcessor;
        if (posterAdProcessor != null) {
            posterAdProcessor.setRequestedOrientation(orientation);
        }
    }

    /**
     * Passes the size and type through to the processor's setScreenLayoutShow.
     */
    public final void setScreenLayout(int screenWidth, int screenHeight, int type) {
        PosterAdProcessor posterAdProcessor = this.adProcessor;
        if (posterAdProcessor != null) {
            posterAdProcessor.setScreenLayoutShow(screenWidth, screenHeight, type);
        }
    }

    /**
     * Accepts null, which is then passed as-is into later reports.
     */
    public final void setLastAdId(@Nullable String lastAdId) {
        this.lastAdId = lastAdId;
    }

    /**
     * Read live by close, skip, show, play and click reports.
     */
    public final void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    /**
     * The flag is passed through unchanged. updateViewMode calls this with false.
     */
    public final void closePosterAd(boolean skipClose) {
        PosterAdProcessor posterAdProcessor = this.adProcessor;
        if (posterAdProcessor != null) {
            posterAdProcessor.closePosterAd(skipClose);
        }
    }

    public final int getViewMode() {
        return this.viewMode;
    }

    /**
     * Returns null when there is no processor; otherwise returns whatever the processor holds,
     * which may also be null.
     */
    @Nullable
    public final MddCustomAdBean getCurrentMddCustomPosterAd() {
        PosterAdProcessor posterAdProcessor = this.adProcessor;
        if (posterAdProcessor != null) {
            return posterAdProcessor.getCurrentMddCustomPosterAdIfExist();
        }
        return null;
    }

    public final int getSourceId() {
        return this.sourceId;
    }

    @Nullable
    public final String getLastAdId() {
        return this.lastAdId;
    }

    public final int getPlayIndex() {
        return this.playIndex;
    }

    /**
     * True from the first successful build onward, including after destroyAd.
     */
    public final boolean hasProcessor() {
        return this.adProcessor != null;
    }

    /**
     * Calls the processor's onPause, which is distinct from pauseVideo.
     */
    public final void pausePoster() {
        PosterAdProcessor posterAdProcessor = this.adProcessor;
        if (posterAdProcessor != null) {
            posterAdProcessor.onPause();
        }
    }

    /**
     * Calls the processor's onResume, which is distinct from resumeVideo in resumeAd.
     */
    public final void resumePoster() {
        PosterAdProcessor posterAdProcessor = this.adProcessor;
        if (posterAdProcessor != null) {
            posterAdProcessor.onResume();
        }
    }

    /**
     * Pauses only the ad video through the processor.
     */
    public final void pauseVideo() {
        PosterAdProcessor posterAdProcessor = this.adProcessor;
        if (posterAdProcessor != null) {
            posterAdProcessor.pauseVideo();
        }
    }

    /**
     * Forwards the subscription state for the given ad uuid. It does nothing when there is no
     * processor.
     */
    public final void refreshPreAdSubStatus(@NotNull String uuid, boolean hasSubscribe) {
        PosterAdProcessor posterAdProcessor = this.adProcessor;
        if (posterAdProcessor != null) {
            posterAdProcessor.refreshPreAdSubStatus(uuid, hasSubscribe);
        }
    }
}

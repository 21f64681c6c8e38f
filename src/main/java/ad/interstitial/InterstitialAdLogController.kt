/*
 * Holds the context of one interstitial ad placement and forwards each ad event to
 * AdTrackingLogger through its report methods. Callers fill the context through the setters first,
 * since every report reads logSource, pageName, groupId, logSessionId, errorCode, adUnitId and
 * sensorsData as they stand at the moment of the call. logRequestStart and logShowStart stamp the
 * two clocks that later reports measure from. markLoading, markLoadFailed and resetFlags drive the
 * load flag sent by logReport. Every report carries AD_LOG_TYPE 7.
 */
package ad.interstitial

import adsdk.AdEventListener
import android.os.Bundle
import com.veldato.maiduidui.http.model.SensorsData
import com.veldato.maiduidui.log.AdTrackingLogger
import com.veldato.maiduidui.util.UserSession
import quicklogin.LifecycleListener

class InterstitialAdLogController : LifecycleListener {

    private var logSource: String = ""
    private var pageName: String = ""

    // 分组id
    private var groupId: Int = -1

    // 广告索引
    private var adIndex: Int = -1
    private var sensorsData: SensorsData? = null
    private var logSessionId: String = ""
    /**
     * Sent as -1 in every report until setErrorCode changes it.
     */
    private var errorCode: Int = -1
    private var adUnitId = ""

    // 广告开始show的时间，用于计算广告展示时长
    private var showStartTime = -1L
    // 广告开始请求的时间，用于计算广告请求时长
    private var requestStartTime = -1L

    /**
     * Set by markLoading and markLoadFailed and cleared by resetFlags; logReport sends 1 when no
     * load was requested or the last one failed, else 0.
     */
    private var loadFailed = false
    private var loadRequested = false


    /**
     * Duration is the seconds since logShowStart as a fraction: a show stamped at 10,000 ms and a
     * call at 13,500 ms gives 3.5.
     */
    fun logReport(ad: AdEventListener) {
        AdTrackingLogger.reportAdPlayDefault(
            logSource,
            "-1",
            pageName,
            groupId,
            "-1",
            adIndex,
            "-1",
            adUnitId,
            ad.adInfo().adId(),
            AD_LOG_TYPE,
            1,
            if (UserSession.isVodVip()) 1 else 0,
            (System.currentTimeMillis() - showStartTime)/1000.0,
            if (!loadRequested || loadFailed) 1 else 0,
            ad.adInfo().sourceName(),
            logSessionId,
            "-1",
            0,
            ad.requestLogId(),
            errorCode,
            sensorsData
        )
    }

    /**
     * Stamps requestStartTime before reporting, so elapsedTime in later load reports measures from
     * this request.
     */
    fun logRequestStart(reqId: String) {
        requestStartTime = System.currentTimeMillis()
        AdTrackingLogger.reportAdSdkSendDefault(
            logSource,
            adUnitId,
            "-1",
            AD_LOG_TYPE,
            pageName,
            groupId,
            "-1",
            logSessionId,
            reqId,
            errorCode,
            sensorsData
        )
    }


    /**
     * An empty message is sent as '-1'; the ad id, source name and request log id come from the
     * listener.
     */
    fun logFailure(ad: AdEventListener, message: String) {
        AdTrackingLogger.reportAdLoadErrorDefault(
            logSource,
            "-1",
            adUnitId,
            ad.adInfo().adId(),
            AD_LOG_TYPE,
            elapsedTime(),
            pageName,
            groupId,
            ad.adInfo().sourceName(),
            if (message.isNotEmpty()) message else "-1",
            logSessionId,
            ad.requestLogId(),
            errorCode,
            sensorsData
        )
    }

    fun markLoadFailed() {
        loadFailed = true
    }

    /**
     * Starting a load clears any earlier failure, so only a failure after this call counts in
     * logReport.
     */
    fun markLoading() {
        loadRequested = true
        loadFailed = false
    }

    fun resetFlags() {
        loadRequested = false
        loadFailed = false

    }

    /**
     * Stamps showStartTime, which logReport, logShowSuccess and logLoadSuccess measure from, and
     * clears both load flags after reporting, so the next showing starts with neither set.
     */
    fun logShowStart(ad: AdEventListener) {
        showStartTime = System.currentTimeMillis()
        AdTrackingLogger.reportAdClickDefault(
            logSource,
            "-1",
            pageName,
            groupId,
            "-1",
            adIndex,
            "-1",
            adUnitId,
            ad.adInfo().adId(),
            AD_LOG_TYPE,
            1,
            if (UserSession.isVodVip()) 1 else 0,
            ad.adInfo().sourceName(),
            if (UserSession.isLoggedIn()) 1 else 0,
            logSessionId,
            "-1",
            0,
            ad.requestLogId(),
            errorCode,
            sensorsData
        )
        resetFlags()
    }


    fun logAdEvent(ad: AdEventListener) {
        AdTrackingLogger.reportAdLoadTimeDefault(
            logSource,
            "-1",
            adUnitId,
            ad.adInfo().adId(),
            AD_LOG_TYPE,
            elapsedTime(),
            pageName,
            groupId,
            ad.adInfo().sourceName(),
            logSessionId,
            ad.requestLogId(),
            errorCode,
            sensorsData
        )
    }

    fun logLoadError(ad: AdEventListener, message: String) {
        // Sends the fixed values 0, '' and null alongside the listener's source name, ad id and
        // request log id.
        AdTrackingLogger.reportAdNotDisplayed(
            logSource,
            0,
            "",
            ad.adInfo().sourceName(),
            ad.adInfo().adId(),
            AD_LOG_TYPE,
            ad.requestLogId(),
            errorCode,
            null,
            sensorsData,
            logSessionId
        )
    }

    fun logShowSuccess(ad: AdEventListener) {
        AdTrackingLogger.reportAdCloseClickDefault(
            logSource,
            "-1",
            pageName,
            groupId,
            "-1",
            adIndex,
            "-1",
            adUnitId,
            ad.adInfo().adId(),
            AD_LOG_TYPE,
            if (UserSession.isVodVip()) 1 else 0,
            (System.currentTimeMillis() - showStartTime) / 1000.0,
            ad.adInfo().sourceName(),
            if (UserSession.isLoggedIn()) 1 else 0,
            "-1",
            0,
            ad.requestLogId(),
            errorCode,
            sensorsData
        )
    }

    /**
     * Uses the same reportAdClickDefault call as logShowStart, but with the seconds since
     * showStartTime where that one sends the login flag, and it leaves the clock and the flags
     * untouched.
     */
    fun logLoadSuccess(ad: AdEventListener) {
        AdTrackingLogger.reportAdClickDefault(
            logSource,
            "-1",
            pageName,
            groupId,
            "-1",
            adIndex,
            "-1",
            adUnitId,
            ad.adInfo().adId(),
            AD_LOG_TYPE,
            1,
            if (UserSession.isVodVip()) 1 else 0,
            (System.currentTimeMillis() - showStartTime) / 1000.0,
            ad.adInfo().sourceName(),
            logSessionId,
            "-1",
            0,
            ad.requestLogId(),
            errorCode,
            sensorsData
        )
    }

    fun logAdFinish(ad: AdEventListener) {
        AdTrackingLogger.reportAdSdkGetWithoutTag(
            logSource,
            "",
            adUnitId,
            ad.adInfo().adId(),
            AD_LOG_TYPE,
            pageName,
            groupId,
            ad.adInfo().sourceName(),
            elapsedTime(),
            logSessionId,
            ad.requestLogId(),
            errorCode,
            sensorsData
        )
    }


    /**
     * Milliseconds since logRequestStart, or -1 before any request; a request at 5,000 ms and a
     * call at 5,800 ms gives 800.
     */
    fun elapsedTime(): Long{
        return if (requestStartTime > -1)
            System.currentTimeMillis() - requestStartTime
        else -1L
    }

    /**
     * The ById variants serve calls that have no listener: the request id is passed in, and the ad
     * id and source name go out as '-1' here.
     */
    fun logFailureById(reqId: String, message: String){
        AdTrackingLogger.reportAdLoadErrorDefault(
            logSource,
            "-1",
            adUnitId,
            "-1",
            AD_LOG_TYPE,
            elapsedTime(),
            pageName,
            groupId,
            "-1",
            if (message.isNotEmpty()) message else "-1",
            logSessionId,
            reqId,
            errorCode,
            sensorsData
        )
    }

    /**
     * Like logAdFinish, but the ad id and source name are sent empty.
     */
    fun logAdFinishById(reqId: String){
        AdTrackingLogger.reportAdSdkGetWithoutTag(
            logSource,
            "",
            adUnitId,
            "",
            AD_LOG_TYPE,
            pageName,
            groupId,
            "",
            elapsedTime(),
            logSessionId,
            reqId,
            errorCode,
            sensorsData
        )
    }

    /**
     * Like logAdEvent, with '-1' for the ad id and source name.
     */
    fun logAdEventById(reqId: String){
        AdTrackingLogger.reportAdLoadTimeDefault(
            logSource,
            "-1",
            adUnitId,
            "-1",
            AD_LOG_TYPE,
            elapsedTime(),
            pageName,
            groupId,
            "-1",
            logSessionId,
            reqId,
            errorCode,
            sensorsData
        )
    }

    fun setLogSessionId(logSessionId: String) {
        this.logSessionId = logSessionId
    }

    /**
     * Both lifecycle hooks do nothing, so the context and clocks persist until the setters or the
     * stamping calls replace them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

    }

    override fun onDestroy() {
    }

    companion object {
        const val TAG = "InterstitialAdLogController"
        /**
         * Log type code sent with every report from this class.
         */
        const val AD_LOG_TYPE = 7
    }

    fun setLogSource(logSource: String) {
        this.logSource = logSource
    }

    fun setErrorCode(errorCode: Int) {
        this.errorCode = errorCode
    }

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setSensorsData(sensorsData: SensorsData?) {
        this.sensorsData = sensorsData
    }

    fun setAdIndex(adIndex: Int) {
        this.adIndex = adIndex
    }

    fun setGroupId(groupId: Int) {
        this.groupId = groupId
    }

    fun setPageName(pageName: String) {
        this.pageName = pageName
    }

    fun getLogSessionId(): String {
        return logSessionId
    }

    fun getLogSource(): String {
        return logSource
    }

    fun getErrorCode(): Int {
        return errorCode
    }

    fun getAdUnitId(): String {
        return this.adUnitId
    }

    fun getSensorsData(): SensorsData? {
        return sensorsData
    }

    fun getAdIndex(): Int {
        return adIndex
    }

    fun getGroupId(): Int {
        return groupId
    }

    fun getPageName(): String {
        return pageName
    }

}

/*
 * Holds three mutable log beans for the drama detail page: one for the main icon ad, one for the
 * backup ad, and one for the sus ad, which is cloned from one of the other two. The create methods
 * fill a bean and stamp its startShowTime. The report methods later read the same bean, compute
 * showTime as the elapsed milliseconds, and send it under the "drama_detail_page" category. A
 * create call must come before its matching report, because each report method does nothing while
 * its bean is null.
 */
package ad.playback

import android.content.Context
import app.analytics.AdInternalLogReporter
import com.veldato.maiduidui.http.model.AdvertModel
import com.veldato.maiduidui.libs.router.model.RouteLogInfo
import com.veldato.maiduidui.model.bean.AdInternalLogBean
import com.veldato.maiduidui.uicase.VideoSusAdUiCase
import ad.sdk.AdDeviceHelper

/**
 * Ad play-log tracker.
 *
 * Manages the 3 log beans (main, sus, backup) that track each ad's
 * play lifecycle — show → click → close for analytics reporting.
 */
class AdLogTracker {

    var mainLog: AdInternalLogBean? = null
    var susLog: AdInternalLogBean? = null
    var backupLog: AdInternalLogBean? = null

    /** Create log for the main (icon) ad. */
    fun createMainLog(
        data: AdvertModel.AdvertsItemModel?,
        svgaUrl: String?,
        w: String?,
        resourceId: String?,
        routeInfo: RouteLogInfo?
    ) {
        // A null data leaves mainLog as it was, so an earlier main log is kept rather than
        // cleared.
        data?.let { d ->
            mainLog = AdInternalLogBean(
                d.uuid, d.advertType, d.spreadType,
                routeInfo?.routeId, routeInfo?.logValue,
                AdDeviceHelper.buildDeviceTag(), 1, w, resourceId
            ).apply {
                showStyle = 0
                isGif = AdInternalLogReporter.isGifOrSvga(svgaUrl)
                dropTag = "-1"
                startShowTime = System.currentTimeMillis()
                experimentalGroupUuid = d.experimentalGroupUuid
                experimentalGroupName = d.experimentalGroupName
            }
        }
    }

    /** Report show-end for the main or backup ad.
     *  @param isMainLog true for main icon, false for backup. */
    fun reportShowEnd(context: Context, isMainLog: Boolean) {
        // Show-end goes out through reportClick, with showTime measured from the startShowTime set
        // when the chosen log was created.
        val log = if (isMainLog) mainLog else backupLog
        log?.apply {
            showTime = System.currentTimeMillis() - startShowTime
            AdInternalLogReporter.reportClick(context, "drama_detail_page", this)
        }
    }

    /** Create sus-ad log when the sus ad starts showing. */
    fun createSusLog(adSource: VideoSusAdUiCase.AdSource) {
        // The sus log copies the fields of the log that matches the source and restarts the timer.
        // If that source log is null, or the source is any other value, susLog keeps its previous
        // bean.
        when (adSource.source) {
            VideoSusAdUiCase.Source.SUS -> backupLog?.let { b ->
                susLog = AdInternalLogBean(
                    b.uuid, b.adType, b.promotionType,
                    b.skipType, b.skipParam, b.requestId,
                    b.internalAdType, b.videoUUid, b.resourceId
                ).apply {
                    showStyle = b.showStyle
                    dropTag = b.dropTag
                    isGif = b.isGif
                    startShowTime = System.currentTimeMillis()
                    experimentalGroupUuid = b.experimentalGroupUuid
                    experimentalGroupName = b.experimentalGroupName
                }
            }
            VideoSusAdUiCase.Source.ICON -> mainLog?.let { m ->
                susLog = AdInternalLogBean(
                    m.uuid, m.adType, m.promotionType,
                    m.skipType, m.skipParam, m.requestId,
                    m.internalAdType, m.videoUUid, m.resourceId
                ).apply {
                    showStyle = m.showStyle
                    dropTag = m.dropTag
                    isGif = m.isGif
                    startShowTime = System.currentTimeMillis()
                    experimentalGroupUuid = m.experimentalGroupUuid
                    experimentalGroupName = m.experimentalGroupName
                }
            }
            else -> {}
        }
    }

    /** Report sus-ad close when it ends. */
    fun reportSusEnd(context: Context) {
        susLog?.apply {
            // The timer was restarted in createSusLog, so showTime covers only the sus display and
            // not the time the main or backup log had already run.
            showTime = System.currentTimeMillis() - startShowTime
            AdInternalLogReporter.reportClose(context, "drama_detail_page", this)
        }
    }

    /** Create backup-ad log when the backup ad shows. */
    fun createBackupLog(
        data: AdvertModel.AdvertsItemModel?,
        susMaterial: AdvertModel.SusAdMaterial?,
        w: String?, resourceId: String?,
        routeInfo: RouteLogInfo?,
        dropTag: String?
    ) {
        // adType stays 4 only when susMaterial exists and its showPosition is 0. A null
        // susMaterial gives null != 0, which is true, so it yields 5.
        var adType = 4
        if (susMaterial?.showPosition != 0) adType = 5

        // Unlike createMainLog, this always replaces backupLog, even when data is null; in that
        // case the bean's ad fields are null and showStyle falls back to -1 if susMaterial is also
        // missing.
        backupLog = AdInternalLogBean(
            data?.uuid, data?.advertType, data?.spreadType,
            routeInfo?.routeId, routeInfo?.logValue,
            AdDeviceHelper.buildDeviceTag(), adType, w, resourceId
        ).apply {
            showStyle = susMaterial?.showStyle ?: -1
            this.dropTag = dropTag
            isGif = AdInternalLogReporter.isGifOrSvga(susMaterial?.iconImgMaterial?.value)
            startShowTime = System.currentTimeMillis()
            experimentalGroupUuid = data?.experimentalGroupUuid
            experimentalGroupName = data?.experimentalGroupName
        }
    }

    /** Report backup-ad close when it ends. */
    fun reportBackupEnd(context: Context) {
        backupLog?.apply {
            showTime = System.currentTimeMillis() - startShowTime
            AdInternalLogReporter.reportLogoClose(context, "drama_detail_page", this)
        }
    }

    /** Report show-start for the main (isMainLog=true) or backup ad. */
    fun reportShowStart(context: Context, isMainLog: Boolean) {
        val log = if (isMainLog) mainLog else backupLog
        // Show-start sends no showTime; only the end reports compute it.
        log?.let { AdInternalLogReporter.reportShow(context, "drama_detail_page", it) }
    }
}

/*
 * Stamps ad log beans with their elapsed on-screen time and forwards show, hide and one-time show
 * events to AdInternalLogReporter. A per-instance list of uuids makes sure the one-time show is
 * sent at most once.
 */
package ad.playback

import android.content.Context
import app.analytics.AdInternalLogReporter
import com.veldato.maiduidui.model.bean.AdInternalLogBean

class AdExposureLogger {

    private val reportedUuids = ArrayList<String>()

    fun reportShow(context: Context, category: String, log: AdInternalLogBean, blankWidth: String?) {
        log.showTime = System.currentTimeMillis() - log.startShowTime
        AdInternalLogReporter.reportClickSimple(context, category, log, blankWidth)
    }

    fun reportHide(context: Context, category: String, log: AdInternalLogBean) {
        log.showTime = System.currentTimeMillis() - log.startShowTime
        AdInternalLogReporter.reportClose(context, category, log)
    }

    fun reportShowOnce(context: Context, category: String, log: AdInternalLogBean, blankWidth: String?) {
        // A null uuid is keyed as "-1", so all logs without a uuid share one slot and only the
        // first of them is sent.
        if (reportedUuids.contains(log.uuid ?: "-1")) return
        reportedUuids.add(log.uuid ?: "-1")
        AdInternalLogReporter.reportShow(context, category, log, blankWidth)
    }
}

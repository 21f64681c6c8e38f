/*
 * Reports video-item clicks and exposures for one log category, sending each twice. First comes an
 * old-style report built from createOldLabel and createOldValue, then a reportEvent with the same
 * label and value plus detail. tabId is read at report time, so it must be set before a report is
 * made.
 */
package app.analytics

import android.content.Context
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.PageLogHelper
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData
import com.veldato.maiduidui.log.LogManager

class VodLogger(val context: Context?, val logCategory: String) {
    val items = mutableListOf<String>()
    var page: Int = 1
    var tabId: Int = 0

    /**
     * On the search page the value uses tab "1" and module "3". Elsewhere the tab is tabId and the
     * module is "-1", so tabId 4 on another page reports tab "4".
     */
    val isSearchPage: Boolean get() = logCategory == "search_page"

    fun reportClick(uuid: String, seq: Int) {
        val labelConfig = LogVodShowClickLabelData.createDef(context, uuid)
        val value = LogFormatter.createLogValue(context).setSeq(seq)
            .setTabId(if (isSearchPage) "1" else tabId.toString())
            .setModuleId(if (isSearchPage) "3" else "-1").setStyle(ActionCodes.CODE_STATUS_20)
        val logDetailJsonData = LogFormatter.createLogDetail(context)
        LogManager.report(MddApplication.app, logCategory, "vod_click", labelConfig.createOldLabel(), value.createOldValue())
        LogManager.reportEvent(logCategory, "click", labelConfig, value, logDetailJsonData)
        // Only clicks begin page logging for the category; reportShow does not.
        PageLogHelper.beginPageLog(context, logCategory)
    }

    fun reportShow(uuid: String, seq: Int) {
        val labelConfig = LogVodShowClickLabelData.createDef(context, uuid)
        val value = LogFormatter.createLogValue(context).setSeq(seq)
            .setTabId(if (isSearchPage) "1" else tabId.toString())
            .setModuleId(if (isSearchPage) "3" else "-1").setStyle(ActionCodes.CODE_STATUS_20)
        val logDetailJsonData = LogFormatter.createLogDetail(context)
        LogManager.report(MddApplication.app, logCategory, "vod_show", labelConfig.createOldLabel(), value.createOldValue())
        LogManager.reportEvent(logCategory, "exposure", labelConfig, value, logDetailJsonData)
    }
}

/*
 * Debug screen that shows the active video-player configuration as text, offers buttons that drive
 * a test alpha-ad player, and lists log files that can each be shared with a tap. onCreateView
 * inflates the layout, and initView stores the three views in fields, then wires the buttons,
 * writes the config text and adds one row per log file. alphaAdVodPlayView is shared by the four
 * button listeners and is released in onDestroyView. The config text is read once, while the view
 * is created, so later config changes appear only after the view is rebuilt.
 */
package com.veldato.maiduidui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.common.DebugLog2
import app.util5.DisplayUtils
import app.util5.JsonUtils2
import app.util5.LegacySpUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.TestActivity
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.videoplayer.utils.MddPlayerBufferLimitHelper
import com.veldato.maiduidui.videoplayer.utils.PlayerConfigManager
import com.veldato.maiduidui.view.AlphaAdVodPlayView
import app.debug.DebugLogger
import java.io.File

class FragmentVodConfigList : BaseFragment() {
    /**
     * Container that receives one share row per log file.
     */
    private var layoutXLog: LinearLayout? = null
    private var textLog: TextView? = null
    /**
     * Used by all four ad buttons and released when the view is destroyed.
     */
    private var alphaAdVodPlayView: AlphaAdVodPlayView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_vod_test_config, null)
        initView(rootView)
        return rootView
    }

    /**
     * The ad player goes together with the view that holds it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        alphaAdVodPlayView?.release()
    }

    /**
     * Only progress is acted on; begin, end and error do nothing.
     */
    class PlayListener : AlphaAdVodPlayView.AdPlayListener {
        override fun onAdBegin() {
        }

        /**
         * Prints the three progress values in order under an empty tag.
         */
        override fun onProgress(a: Int, b: Int, c: Int) {
            DebugLog2.printToConsole("", String.format("播放进度 %s %s %s", a, b, c))
        }

        override fun onPlayEnd() {
        }

        override fun playError() {
        }
    }

    /**
     * Each button runs its player action first and then reports the click to the analytics
     * tracking helper.
     */
    private fun initAdVodTest(view: View) {
        view.findViewById<View>(R.id.btn_ad_play).setOnClickListener { v ->
            alphaAdVodPlayView!!.play("http://203.0.113.10/mp4/alpha_gift.mp4")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        view.findViewById<View>(R.id.btn_ad_pause).setOnClickListener { v ->
            alphaAdVodPlayView!!.pause()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        view.findViewById<View>(R.id.btn_ad_resume).setOnClickListener { v ->
            alphaAdVodPlayView!!.resume()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }


        view.findViewById<View>(R.id.btn_ad_stop).setOnClickListener { v ->
            alphaAdVodPlayView!!.stop()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * The fields are assigned first, because initAdVodTest, showLog and showXLogFile all read
     * them.
     */
    private fun initView(view: View) {
        layoutXLog = view.findViewById(R.id.layout_xlog)
        alphaAdVodPlayView = view.findViewById(R.id.alpha_ad_view)
        textLog = view.findViewById(R.id.text_log)
        // The listener is attached before any button can start playback, so progress from the
        // first play is logged.
        alphaAdVodPlayView?.playListener = PlayListener()

        initAdVodTest(view)
        showLog()

        showXLogFile()
    }

    /**
     * Builds one multi-line text, with sections set apart by rows of '=' characters.
     */
    private fun showLog() {
        val sb = StringBuffer()
        sb.append("自研播放器使用配置(0无指定，1自研 2腾讯): \n\n")
        sb.append("====================\n\n")
        // Four AppInfoModel flags, in order episode, short video, cache and collection.
        sb.append(
            String.format(
                "自研播放器使用场景:\n 剧集(%s) 小视频(%s) 缓存(%s) 合集(%s)\n\n",
                AppInfoModel.isUseVodMddPlayer(),
                AppInfoModel.isUseListMddPlayer(),
                AppInfoModel.isUseVodCacheMddPlayer(),
                AppInfoModel.isUseShortMasterMddPlayer()
            )
        )
        sb.append("====================\n\n")
        // Keys 1 to 4 are shown under the same four scene labels, in that order.
        sb.append(
            String.format(
                "用户选择: 剧集(%s)\n 小视频(%s)\n 缓存(%s)\n 合集(%s)\n\n",
                PlayerConfigManager.getInstance()
                    .getPlayerTypeLabel(1),
                PlayerConfigManager.getInstance()
                    .getPlayerTypeLabel(2),
                PlayerConfigManager.getInstance()
                    .getPlayerTypeLabel(3),
                PlayerConfigManager.getInstance()
                    .getPlayerTypeLabel(4)
            )
        )
        sb.append("====================\n\n")
        // Both times are shown in whatever string form the getters give.
        sb.append(
            "用户选择播放器时间\t\t " + PlayerConfigManager.getInstance()
                .userChangeTime + "\n\n"
        )
        sb.append(
            "后端配置刷新配置时间\t\t " + PlayerConfigManager.getInstance()
                .configUpdateTime + "\n\n"
        )
        sb.append("====================\n\n")
        // Raw stored values for the two player-type keys, shown in brackets so an empty value is
        // still visible.
        sb.append("产品配置 [" + LegacySpUtil.getString("TABLET_MEDIA_ANDROID_PLAYER") + "] \n\n")
        sb.append("技术配置 [" + LegacySpUtil.getString("VOD_PLAYER_INITIALIZE_TYPE_FOR_ANDROID") + "] \n\n")
        sb.append("====================\n\n")
        sb.append("是否为平板 " + AppInfoModel.isPad() + "\n\n")
        sb.append("====================\n\n")
        sb.append("====================\n\n")
        // Buffer-limit configs, printed as JSON; from the labels below, (true, true) is speed,
        // (false, false) portrait and (true, false) landscape.
        sb.append("流量优化配置(默认) \t\t " + JsonUtils2.toJson4(MddPlayerBufferLimitHelper.companion.getDefaultEnabledConfig())+" \n\n")
        sb.append("流量优化配置(倍速) \t\t " + JsonUtils2.toJson4(MddPlayerBufferLimitHelper.companion.getBufferLimitConfig(true, true)) +" \n\n")
        sb.append("流量优化配置(竖屏) \t\t " + JsonUtils2.toJson4(MddPlayerBufferLimitHelper.companion.getBufferLimitConfig(false, false))+" \n\n")
        sb.append("流量优化配置(横屏) \t\t " + JsonUtils2.toJson4(MddPlayerBufferLimitHelper.companion.getBufferLimitConfig(true, false))+" \n\n")
        // buildVodPlayerConfig(1) is shown as long video and 0 as short video; neither line ends
        // with a newline, so the next divider follows the JSON directly.
        sb.append("[长视频]播放器参数 ${JsonUtils2.toJson4(PlayerConfigManager.getInstance().buildVodPlayerConfig(1))}")
        sb.append("====================\n\n")
        sb.append("[短视频]播放器参数 ${JsonUtils2.toJson4(PlayerConfigManager.getInstance().buildVodPlayerConfig(0))}")
        textLog?.text = sb
    }

    /**
     * Adds nothing when the logger returns null or an empty list.
     */
    private fun showXLogFile() {
        val logFileList: List<File>? = DebugLogger.getInstance().getLogFiles()
        if (logFileList.isNullOrEmpty()) {
            return
        }

        for (logFile in logFileList) {
            val textView = TextView(context)
            textView.text = "点击分享[${logFile.name}]"
            // The click listener reads the file from the view's tag.
            textView.tag = logFile
            textView.setBackgroundColor(Color.GRAY)
            textView.gravity = Gravity.CENTER_HORIZONTAL
            // Passes the file's path string to shareFile.
            textView.setOnClickListener { v ->
                TestActivity.shareFile(context, (v.tag as File).toString())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // Each row fills the container's width and is 40 dp tall.
            layoutXLog?.addView(
                textView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(context, 40f)
                )
            )

            // Sets the color now, and then registers the same color resource with skinPage for the
            // textColor attribute.
            textView.setTextColor(context.resources.getColor(R.color.test_page_text_color))

            // Reads skinPage into a local once so the null check and the call use the same value;
            // if it is null, only the color set above applies.
            val skinPage = skinPage
            skinPage?.bindSkinAttr(
                textView, "textColor",
                R.color.test_page_text_color
            )
        }
    }
}

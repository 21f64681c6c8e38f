/*
 * Runs a network check screen whose progress and log handling flow through one shared
 * ProgressTracker. Tapping start resets the tracker and starts a DomainTestTask, whose progress
 * callbacks feed the tracker, which shows a combined percentage on the seek bar. When the trace
 * ends, the tracker fires onZipCreated once; this collects log files from several loggers and zips
 * them through MddNetLogUploadUtil. Zip paths and upload status come back through LiveData. The
 * zip is shared when isLogToShare is set, and upload status drives the texts, the button style
 * and, on success, a reset and log cleanup.
 */
package com.veldato.maiduidui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.util.DomainTestTask
import com.veldato.maiduidui.util.MddNetLogUploadUtil
import com.veldato.maiduidui.util.QnPcdnLogger
import com.veldato.maiduidui.videoplayer.view.VodPlayerSeekBar

import app.debug.DebugLogger

import app.common.toast.ToastUtils
import app.dialog2.CommonDialog
import plugins.PluginRegistry
import app.util5.DisplayUtils
import app.util5.DrawableUtils
import app.util5.IoExecutor
import java.io.File

class MddNetTestActivity : BaseActivity() {

    /**
     * Status codes handled by the upload branch are 0 for started, -1 for failed and 1 for
     * succeeded; onCheckProgress receives the combined percentage.
     */
    interface ProcessListener {
        fun onUploadResult(result: Int)
        fun onZipCreated()
        fun onCheckProgress(progress: Int)
    }

    /**
     * Holds the state of one check run, shared by the trace callback, the upload observer and
     * startNetTest; startNetTest calls reset before each run.
     */
    class ProgressTracker {
        var traceProgress = 0
        var uploadProgress = 0
        var traceFinished = false
        var uploadFinished = false
        var running = false
        var zipped = false
        var listener: ProcessListener? = null

        // Trace route weighs 80%, upload 20% of the overall progress
        fun computeProgress(): Int {
            // For example, trace 50 and upload 0 give 40, and trace 100 with upload 100 gives 100.
            // The listener call rewrites the title to the percentage, so callers that want another
            // title must set it after this.
            val progress = (traceProgress * 0.8f + uploadProgress * 0.2f).toInt()
            listener?.onCheckProgress(progress)
            return progress
        }

        /**
         * The zipped flag makes onZipCreated fire at most once per run until reset; it does
         * nothing until the trace has finished.
         */
        fun markZipReady() {
            if (zipped) return
            if (traceFinished) {
                zipped = true
                listener?.onZipCreated()
            }
        }

        /**
         * Leaves listener in place, so callbacks keep working across runs.
         */
        fun reset() {
            traceFinished = false
            uploadFinished = false
            traceProgress = 0
            uploadProgress = 0
            running = false
            zipped = false
        }
    }

    val TAG: String = MddNetTestActivity::class.java.simpleName
    var topbarTitleTextview: TextView? = null
    var textUploadTitle: TextView? = null
    var textStartNetTest: TextView? = null
    var imgUploadStatus: ImageView? = null
    var imgCheckedLog: ImageView? = null
    var layoutClickLog: View? = null
    var layoutTitle: View? = null
    var seekLoading: VodPlayerSeekBar? = null
    /**
     * False for a normal tap and true for the long-click start. It decides whether the emitted zip
     * is shared, and it is passed negated to zipFiles.
     */
    private var isLogToShare = false
    val traceRouteLogUtil = DomainTestTask()
    val mddLogUploadUtil = MddNetLogUploadUtil()

    val processNum = ProgressTracker()

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, MddNetTestActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mdd_net_test)

        topbarTitleTextview = findViewById(R.id.topbar_title_textview)

        textUploadTitle = findViewById(R.id.text_upload_title)
        val seekbar = findViewById<VodPlayerSeekBar>(R.id.seek_loading)
        seekbar.isDrawVodThumb = false
        seekbar.isOpenThumbAnim = false
        seekLoading = seekbar

        val title = findViewById<View>(R.id.layout_title_view)
        val lp = title.layoutParams as FrameLayout.LayoutParams
        // Pushes the title bar below the status bar; the cast requires the title's parent to be a
        // FrameLayout.
        lp.topMargin = DisplayUtils.getStatusBarHeight(title.context)
        title.layoutParams = lp
        layoutTitle = title

        val startTest = findViewById<TextView>(R.id.text_start_net_test)
        startTest.text = "开始检查"
        startTest.setOnClickListener {
            isLogToShare = false
            startNetTest()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        textStartNetTest = startTest
        changeBtnStyle(true)

        val checkedLog = findViewById<ImageView>(R.id.img_checked_log)
        // The icon mirrors the shared MddNetLogUploadUtil.enabled flag, which the row below
        // toggles.
        checkedLog.setImageResource(if (MddNetLogUploadUtil.enabled) R.drawable.ic_select_net_log_1 else R.drawable.ic_select_net_log_0)
        imgCheckedLog = checkedLog

        val clickLog = findViewById<View>(R.id.layout_click_log)
        clickLog.setOnClickListener {
            MddNetLogUploadUtil.enabled = !MddNetLogUploadUtil.enabled
            imgCheckedLog?.setImageResource(if (MddNetLogUploadUtil.enabled) R.drawable.ic_select_net_log_1 else R.drawable.ic_select_net_log_0)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        layoutClickLog = clickLog

        findViewById<View>(R.id.topbar_back_imageview).setOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        imgUploadStatus = findViewById(R.id.img_upload_status)
        traceRouteLogUtil.setListener(traceRouteCb)
        // In share mode the zip path is shared and the tracker is reset, which clears running so a
        // new test can start. In upload mode this observer does nothing.
        mddLogUploadUtil.zipFileLiveData.observe(this) {
            if (isLogToShare) {
                mddLogUploadUtil.shareFile(MddApplication.app, it.toString())
                processNum.reset()
                textUploadTitle?.text = "日志分享"
            }
        }
        mddLogUploadUtil.uploadProgressLiveData.observe(this) {
            processEndListener.onUploadResult(it.status)
        }
        // Both anonymous listeners are property initializers, so they already exist when onCreate
        // runs even though they are declared below it.
        processNum.listener = processEndListener
    }

    private val processEndListener = object : ProcessListener {
        override fun onUploadResult(result: Int) {
            // Any nonzero status counts the upload leg as done. For example, a finished trace with
            // status 1 shows 80+20=100, while status 0 shows 80.
            if (result != 0) {
                processNum.uploadProgress = 100
            } else {
                processNum.uploadProgress = 0
            }
            seekLoading?.setProgress(processNum.computeProgress())
            // This runs after computeProgress, so the status text replaces the percentage title.
            when (result) {
                0 -> {
                    textUploadTitle?.text = "日志开始上传"
                }

                -1 -> {
                    textUploadTitle?.text = "日志上传失败"
                    // On failure only running is cleared so the button works again; the rest of
                    // the tracker is reset by the next startNetTest.
                    processNum.running = false
                    textStartNetTest?.text = "开始检查"
                    changeBtnStyle(true)
                }

                1 -> {
                    textUploadTitle?.text = "日志上传成功，请联系客服"
                    imgUploadStatus?.setImageResource(R.drawable.ic_net_test_upload_success)
                    textStartNetTest?.text = "开始检查"
                    changeBtnStyle(true)
                }
            }
            // Only success resets the tracker and deletes the collected logs and zips.
            if (result == 1) {
                processNum.reset()
                clearAllCache()
            }
        }

        override fun onZipCreated() {
            // The title update is posted to the view's queue, while createZipFile runs at once on
            // the calling thread.
            textUploadTitle?.post {
                textUploadTitle?.text = "日志上传中"
            }
            createZipFile()
        }

        override fun onCheckProgress(progress: Int) {
            textUploadTitle?.text = "检查中($progress%)"
        }

    }

    private val traceRouteCb = object: DomainTestTask.ProgressListener {
        override fun onProgress(progress: Int) {
            // Updates the trace share of the combined progress; the upload share stays whatever it
            // last was.
            processNum.traceProgress = progress
            seekLoading?.setProgress(processNum.computeProgress())
        }

        override fun end() {
            // Marking the trace finished before markZipReady is required, since markZipReady
            // checks that flag.
            processNum.traceFinished = true
            processNum.markZipReady()
        }

    }

    /**
     * The gray gradient marks a running test and the blue one marks ready. Only the look changes;
     * the click listener stays attached, and startNetTest's running check blocks repeats.
     */
    private fun changeBtnStyle(enable: Boolean) {
        if (!enable) {
            DrawableUtils.applyBackground(textStartNetTest, DrawableUtils.roundedArrayGradient(
                context,
                intArrayOf(
                    Color.parseColor("#6C6C6C"),
                    Color.parseColor("#6C6C6C"),
                ),
                DisplayUtils.dpToPx(context, 30f),
                GradientDrawable.Orientation.BL_TR
            ))
            textStartNetTest?.setTextColor(Color.WHITE)
        } else {
            DrawableUtils.applyBackground(textStartNetTest, DrawableUtils.roundedArrayGradient(
                context,
                intArrayOf(
                    Color.parseColor("#7DCEFF"),
                    Color.parseColor("#00A9FF"),
                ),
                DisplayUtils.dpToPx(context, 30f),
                GradientDrawable.Orientation.BL_TR
            ))
            textStartNetTest?.setTextColor(Color.WHITE)
        }
    }

    private fun createZipFile() {
        val files = getAllLog()
        files.forEach {
        }
        mddLogUploadUtil.zipFiles(files, !isLogToShare)
    }

    /**
     * The plugin is loaded and DebugLogger set up before its file list is read; the !! throws if
     * that list is null.
     */
    private fun getAllLog(): MutableList<File> {
        val files = mutableListOf<File>()
        PluginRegistry.loadXLogSdk()
        DebugLogger.setup()
        files.addAll(DebugLogger.getInstance().logFiles!!)
        // Null entries from the trace cache and the Pcdn logger are skipped.
        traceRouteLogUtil.listCacheFiles()?.forEach {
            if (it != null) {
                files.add(it)
            }
        }
        QnPcdnLogger.getInstance().listLogFiles()?.forEach {
            if (it != null) {
                files.add(it)
            }
        }
        return files
    }

    /**
     * A null zip list returns without a message, an empty one shows a toast, and otherwise only
     * the first zip is shared.
     */
    private fun shareLogs(topbar: View, clicked: View) {
        val files = mddLogUploadUtil.listZipFiles()
        if (files == null) {
            return
        }
        if (files.isEmpty()) {
            ToastUtils.showShortMessage(topbar.context, "没有日志")
            return
        }
        ToastUtils.showShortMessage(topbar.context, "分享日志 ${files.size}")
        mddLogUploadUtil.shareFile(MddApplication.app, files[0].toString())
    }

    /**
     * Returns true so the long click is consumed.
     */
    private fun clearCacheOnLongClick(topbar: View, clicked: View): Boolean {
        ToastUtils.showShortMessage(topbar.context, "清除所有缓存")
        clearAllCache()
        return true
    }

    private fun startAndShareOnLongClick(it: View): Boolean {
        ToastUtils.showShortMessage(MddApplication.app, "测试并分享")
        // The flag is set before starting so the later zip emission takes the share path.
        isLogToShare = true
        startNetTest()
        return true
    }

    private fun startNetTest() {
        // The running flag blocks a second run until success, failure or a share reset clears it.
        if (processNum.running) {
            ToastUtils.showShortMessage(context, "测试中")
            return
        }
        processNum.reset()
        processNum.running = true

        seekLoading?.setProgress(0)
        imgUploadStatus?.setImageResource(R.drawable.ic_net_test_upload)
        changeBtnStyle(false)
        textStartNetTest?.text = "检查中"
        // The trace starts only after the tracker and UI are reset, so early progress lands on a
        // clean state.
        traceRouteLogUtil.start()

        textUploadTitle?.text = "检测中"
    }

    override fun onBackPressed() {
        // While running, exit needs confirmation; dismissing the dialog any other way keeps the
        // activity open.
        if (processNum.running) {
            val dialog = CommonDialog(this).apply {
                show()
                setMessageText("当前正在测试中，是否退出")
                setConfirmText("退出")
                setOK {
                    dismiss()
                    finish()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the trace task so it does not keep running after the screen is gone.
        traceRouteLogUtil.stop()
    }

    private fun clearAllCache() {
        // Deletion runs on the IO executor. getAllLog is called again here, so it repeats the
        // plugin load and logger setup before listing files.
        IoExecutor.getInstance().execute {
            getAllLog().forEach {
                it.delete()
            }
            mddLogUploadUtil.listZipFiles()?.forEach {
                it?.delete()
            }
        }
    }

}

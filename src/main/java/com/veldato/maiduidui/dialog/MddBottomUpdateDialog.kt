/*
 * Shows a bottom-sheet dialog that offers an app update described by updateApkModel and walks it
 * through three visual states: before download, downloading, and downloaded. bindView looks up and
 * styles the views, loads an optional top image, and asks AppUpdateManager for an apk already
 * cached for the model's link and version; a hit jumps straight to the downloaded state. Tapping
 * the action button starts a download with downListener, whose callbacks move the progress bar and
 * remaining-time text, then switch to the downloaded state and install. updateApkModel must be set
 * before bindView runs, since the views are filled from it only there. Dismissing logs the close,
 * sets isHideDialog so late image callbacks are ignored, cancels any download and clears the
 * manager's listener.
 */
package com.veldato.maiduidui.dialog

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.veldato.maiduidui.log.LogManager
import app.common.AppUpdateManager
import app.common.DebugLog2
import app.image2.ImageTargetAdapter
import app.navigation.MddRouter
import playback.NetworkUtils
import app.util5.DigestUtils
import app.util5.DisplayUtils
import app.util5.DrawableUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.common.dialog.BaseBottomDialog
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.http.model.UpdateApkModel
import com.veldato.maiduidui.log.LogFormatter
import java.io.File

class MddBottomUpdateDialog : BaseBottomDialog() {
    
    /**
     * All view references stay null until bindView finds them; every use goes through safe calls,
     * so a state change before binding does nothing.
     */
    private var downProgress: ProgressBar? = null
    private var textDownTime: TextView? = null
    private var textUpdateTitle: TextView? = null
    private var textUpdateInfo: TextView? = null
    private var textUpdateCancel: TextView? = null
    private var textUpdateAction: TextView? = null
    private var textClose: View? = null
    private var textNetTips: TextView? = null
    private var layoutUpdateParent: View? = null
    private var textLoadNetTips: TextView? = null
    private var textActionInstall: TextView? = null
    private var layoutUpdateProcess: View? = null
    private var layoutUpdateBefore: View? = null
    private var imgBg: ImageView? = null
    private var bgWitheBottom:View? = null
    
    /**
     * Read in bindView and again inside the click handlers; if it is still null at bind time the
     * dialog shows no update text, and the action button returns at once because the link is null.
     */
    var updateApkModel:UpdateApkModel? = null
    /**
     * Set only in onDismiss; both image-load callbacks check it so a load that finishes after
     * dismissal leaves the views alone.
     */
    var isHideDialog:Boolean = false
    
    /**
     * Builds the remaining-time text with unit labels, dropping the larger units when they are
     * zero: 45 gives seconds only, 125 gives 2 minutes 5 seconds, and 3725 gives 1 hour, 2 minutes
     * (3725 / 60 % 60) and 5 seconds.
     */
    private fun formatTime(second: Long): String {
        return if (second < 60) {
            "${second}秒"
        } else if (second < 3600) {
            val minute = second / 60
            val last = second % 60
            "${minute}分${last}秒"
        } else {
            val hour = second / 3600
            val minute = second / 60 % 60
            val last = second % 60
            "${hour}时${minute}分${last}秒"
        }
    }
    
    /**
     * Back to the pre-download panel; the cancel button calls this after stopping the download.
     */
    private fun changeDownBefore() {
        layoutUpdateProcess?.visibility = View.GONE
        layoutUpdateBefore?.visibility = View.VISIBLE
        textUpdateTitle?.text = "发现新版本"
    }
    
    private fun changeDownLoading() {
        // Copies the pre-download panel's measured height onto the progress panel so the sheet
        // keeps its size when the panels swap; if that panel has not been laid out yet, its height
        // is 0.
        layoutUpdateProcess?.layoutParams?.height = layoutUpdateBefore?.height ?: 0
        // The layout params are changed in place, so a new layout pass must be asked for
        // explicitly.
        layoutUpdateProcess?.requestLayout()
        layoutUpdateProcess?.visibility = View.VISIBLE
        layoutUpdateBefore?.visibility = View.GONE
        textUpdateTitle?.text = "版本升级"
        textUpdateCancel?.text = "返回并暂停更新"
        textDownTime?.text = "预计需要"
    }
    
    /**
     * isClick is true only when bindView finds a cached apk, before anything is measured, so the
     * parent gets a fixed 311dp height; from onDownloaded the visible pre-download panel's height
     * is copied instead.
     */
    private fun changeDownSuccess(isClick:Boolean) {
        if (isClick){
            layoutUpdateParent?.layoutParams?.height = DisplayUtils.dpToPx(context, 311f)
        }else{
            layoutUpdateProcess?.layoutParams?.height = layoutUpdateBefore?.height ?: 0
        }
        textUpdateTitle?.text = "版本升级"
        // 1000 is the bar's maximum set in bindView, so the bar shows as full.
        downProgress?.progress = 1000
        textDownTime?.text = "下载完毕"
        textLoadNetTips?.visibility = View.INVISIBLE
        textActionInstall?.visibility = View.VISIBLE
        textUpdateCancel?.visibility = View.INVISIBLE
        layoutUpdateProcess?.visibility = View.VISIBLE
        layoutUpdateBefore?.visibility = View.GONE
    }

    private val titleLineIds = intArrayOf(R.id.title_line_1, R.id.title_line_2, R.id.title_line_3)
    /**
     * Handed to AppUpdateManager.startDownload by the action button; onDismiss later clears the
     * manager's listener.
     */
    private var downListener = object : AppUpdateManager.DownloadListener {
        override fun onProgress(downloaded: Long, total: Long, speed: Long) {
            // Skips updates while the total size is unknown or nothing has arrived yet; this also
            // keeps the division below safe.
            if (total <= 0 || downloaded <= 0) {
                return
            }
            // progress bar is scaled to 0..1000
            val value = (downloaded * 1000 / total).toInt()
            downProgress?.progress = value
            if (speed <= 0) {
                return
            }
            if(total >= downloaded){
                // Remaining amount over speed, plus one so the estimate is never zero: total
                // 10,000,000, downloaded 2,500,000 and speed 500,000 give 15 + 1 = 16, shown in
                // seconds.
                val second = (total - downloaded) / speed + 1
                textDownTime?.text = "预计需要${formatTime(second)}"
            }else{
                textDownTime?.text = ""
            }
            
        }
        
        // Switches to the finished state, then installs at once with the application context.
        override fun onDownloaded(apkFile: File) {
            changeDownSuccess(false)
            val app = MddApplication.getApp()
            AppUpdateManager.getInstanceOrThrow().installApk(app, apkFile, false)
        }
        
        // The progress panel stays visible; the cancel button's new text says that going back
        // allows a new download from the action button.
        override fun onFailed() {
            textDownTime?.text = "下载异常"
            textUpdateCancel?.text = "返回并重新下载"
        }
    }
    
    private fun installForGoogleMarket() {
        val downloadLink = updateApkModel?.downloadLink ?: return
        if (TextUtils.isEmpty(downloadLink)) {
            return
        }
        if(downloadLink.startsWith("http", false)){
            val uri = Uri.parse(downloadLink)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }else{
            MddRouter.getService().schemeJump(downloadLink)
        }
    }
    
    private fun refreshNetConfig(){
        // Both data-usage tips show only on a mobile network; INVISIBLE rather than GONE keeps
        // their space so the layout does not shift.
        if(NetworkUtils.isMobileNetwork(context)){
            textNetTips?.visibility = View.VISIBLE
            textLoadNetTips?.visibility = View.VISIBLE
        }else{
            textNetTips?.visibility = View.INVISIBLE
            textLoadNetTips?.visibility = View.INVISIBLE
        }
    }
    
    override fun getLayoutRes(): Int {
        return R.layout.dialog_mdd_bottom_update
    }
    
    override fun bindView(view: View?) {
        if(view == null){
            return
        }
        // Captured once at bind time; the install button and the cached-apk lookup use these
        // values, while the action button reads the model again when tapped.
        val downloadLink = updateApkModel?.downloadLink ?: ""
        val downVer = updateApkModel?.version ?: ""
        textUpdateAction = view.findViewById(R.id.text_update_action)
        textUpdateCancel = view.findViewById(R.id.text_update_cancel)
        downProgress = view.findViewById(R.id.down_progress)
        layoutUpdateProcess = view.findViewById(R.id.layout_update_process)
        layoutUpdateBefore = view.findViewById(R.id.layout_update_before)
        textUpdateInfo = view.findViewById(R.id.text_update_info)
        layoutUpdateParent = view.findViewById(R.id.layout_update_parent)
        imgBg = view.findViewById(R.id.img_bg)
        textDownTime = view.findViewById(R.id.text_down_time)
        textClose = view.findViewById(R.id.text_close)
        textUpdateTitle = view.findViewById(R.id.text_update_title)
        textNetTips = view.findViewById(R.id.text_net_tips)
        textLoadNetTips = view.findViewById(R.id.text_load_net_tips)
        textActionInstall = view.findViewById(R.id.text_action_install)
        bgWitheBottom = view.findViewById(R.id.bg_withe_bottom)
        // Every bind starts in the pre-download state; the cached-apk check near the end may
        // override this.
        layoutUpdateBefore?.visibility = View.VISIBLE
        layoutUpdateProcess?.visibility = View.GONE
        for (itemId in titleLineIds){
            val lineView = view.findViewById<View>(itemId)
            val lineViewDrawable = DrawableUtils.roundedSolid(context, Color.parseColor("#4D00A9FF"),
                DisplayUtils.dpToPx(context, 30f).toFloat())
            DrawableUtils.applyBackground(lineView, lineViewDrawable)
        }
        // The maximum of 1000 matches the scale used in onProgress and changeDownSuccess.
        downProgress?.max = 1000
        downProgress?.progress = 0
        
        imgBg?.layoutParams?.width = DisplayUtils.getWindowWidth(activity)
        // The height keeps the box at 160/375 of the width: a 1080px window gives 1080 * 160 / 375
        // = 460 (integer division).
        imgBg?.layoutParams?.height = DisplayUtils.getWindowWidth(activity) * 160 / 375
        
        val updateAction = DrawableUtils.roundedGradientDp(
            context,
            Color.parseColor("#FF7DCEFF"),
            Color.parseColor("#FF00A9FF"),
            DisplayUtils.dpToPx(context, 30f),
            GradientDrawable.Orientation.LEFT_RIGHT
        )
        DrawableUtils.applyBackground(textUpdateAction, updateAction)
    
        val topImg = updateApkModel?.updateImg
        // The remote image is optional; without it imgBg keeps the box size set above.
        if (!TextUtils.isEmpty(topImg)) {
            val simpleOption =
                ImageLoaderOption()
                    .noAnimate()
                    .roundedCornersWithType(
                        DisplayUtils.dpToPx(context, 10f),
                        0,
                        ImageLoaderOption.CornerType.TOP
                    )
            ImageLoaderHelper.getInstance()
                .loadUrl(context,
                    topImg, simpleOption,
                    object : ImageTargetAdapter<Drawable?>() {
                        override fun onResourceReady(resource: Drawable?) {
                            super.onResourceReady(resource)
                            if (isHideDialog) {
                                return
                            } else {
                                // A load that yields no drawable falls back to the bundled
                                // background.
                                if (resource == null) {
                                    imgBg?.setBackgroundResource(R.drawable.bg_app_update_bottom)
                                } else {
                                    // Before imgBg is measured its width is 0, so the window width
                                    // is used instead.
                                    var mWidthSize = imgBg?.width ?: 0
                                    if (mWidthSize <= 0) {
                                        mWidthSize = DisplayUtils.getWindowWidth(activity)
                                    }
                                    val windowHeight = DisplayUtils.getWindowHeight(activity)
                                    // Zero-sized drawables are skipped, which avoids dividing by
                                    // zero in the aspect calculation.
                                    if (resource.intrinsicWidth > 0 && resource.intrinsicHeight > 0) {
                                        val layoutParams = imgBg?.layoutParams ?: return
                                        layoutParams.height =
                                            mWidthSize * resource.intrinsicHeight / resource.intrinsicWidth
                                        val newHeight = layoutParams.height
                                        // cap the image height at 60% of the window height
                                        if (windowHeight > 0){
                                            val okHeight = windowHeight * 0.6
                                            if (newHeight > okHeight){
                                                layoutParams.height = okHeight.toInt()
                                            }
                                        }
                                        imgBg?.layoutParams = layoutParams
                                        imgBg?.setImageDrawable(resource)
                                    }
                                }
                            }
                        }
            
                        // When the loaded drawable is released, the bundled background replaces it
                        // unless the dialog is already gone.
                        override fun onLoadCleared(result: Drawable?) {
                            super.onLoadCleared(result)
                            if (isHideDialog) {
                                return
                            }
                            imgBg?.setBackgroundResource(R.drawable.bg_app_update_bottom)
                        }
                    }
                )
        }
    
        val installAction = DrawableUtils.roundedGradientDp(
            context,
            Color.parseColor("#FF7DCEFF"),
            Color.parseColor("#FF00A9FF"),
            DisplayUtils.dpToPx(context, 30f),
            GradientDrawable.Orientation.LEFT_RIGHT
        )
        DrawableUtils.applyBackground(textActionInstall, installAction)
    
        val cancelDrawable = DrawableUtils.strokedRoundedColored(
            context,  -1,
            Color.parseColor("#FFDCDFE6"),
            DisplayUtils.dpToPx(context, 0.5f).toFloat(), DisplayUtils.dpToPx(context, 30f).toFloat()
        )
        DrawableUtils.applyBackground(textUpdateCancel, cancelDrawable)
        
        // Stops the download first, then shows the pre-download panel again; the sheet stays open.
        textUpdateCancel?.setOnClickListener {
            AppUpdateManager.getInstanceOrThrow().cancelDownload()
            changeDownBefore()
        }
        textUpdateAction?.setOnClickListener {
            val link = updateApkModel?.downloadLink
            if (link == null) {
                return@setOnClickListener
            }
    
            val verString: String = updateApkModel?.version ?: ""
            // downListener receives progress, completion and failure for this download; the panel
            // swap happens right after the request is made, before any callback.
            AppUpdateManager.getInstanceOrThrow().startDownload(link, verString, downListener)
            changeDownLoading()
            logUpdateFromAction("update_now",updateApkModel)
        }
        textActionInstall?.setOnClickListener {
            logUpdateFromAction("update_now",updateApkModel)
            // Uses the link and version captured at bind time; if no downloaded apk is found for
            // them, the tap does nothing beyond logging.
            val file: File? = AppUpdateManager.getInstanceOrThrow()
                .getDownloadedApk(downloadLink, downVer)
            if (file == null) {
                return@setOnClickListener
            }
            val app = MddApplication.getApp()
            AppUpdateManager.getInstanceOrThrow().installApk(app, file, false)
        }
        textClose?.setOnClickListener { dismiss() }
    
        // Mode defaults to 1 when the model or its field is null; only mode 1 lets the back button
        // or an outside tap cancel the dialog and shows the close button.
        val updateMode = updateApkModel?.updateMode ?: 1
        val escCancel = updateMode == 1
        setCancelable(escCancel)
        val file: File? = AppUpdateManager.getInstanceOrThrow()
            .getDownloadedApk(downloadLink, downVer)
        // With a cached apk, the update text and the close-button visibility are not set here, so
        // those views keep their layout defaults.
        if(file != null){
            showFileMD5(file)
            changeDownSuccess(true)
        }else{
            refreshNetConfig()
            // Repeats the choice refreshNetConfig just made for textNetTips.
            textNetTips?.visibility = if (NetworkUtils.isMobileNetwork(context)) View.VISIBLE else View.INVISIBLE
    
            val textTips = updateApkModel?.updateContent
            textUpdateInfo?.text = textTips
            textClose?.visibility = if (updateMode != 1) View.GONE else View.VISIBLE
        }
        // The show event is logged on every bind, including when a cached apk is found.
        logUpdateFromAction("update_show",updateApkModel)
    }

    /**
     * Logs nothing for a null model; otherwise up_ctrl is 1 for mode 2 and 0 for any other mode,
     * joined with -1 and sent under the "home_page" page with the given action.
     */
    fun logUpdateFromAction(action:String, model: UpdateApkModel?){
        if(model == null){
            return
        }
        val up_ctrl = if (model.updateMode == 2) 1 else 0
        val extraObj = LogFormatter.joinObjects2(up_ctrl, -1)
        LogManager.logEvent(MddApplication.app, "home_page", action, extraObj, LogFormatter.emptyLogRecord())
    }
    
    fun networkChange(){
        // Does nothing until bindView has found both tip views.
        if(textNetTips == null || textLoadNetTips == null){
            return
        }
        refreshNetConfig()
    }
    
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the image box from the new window width with the same ratio as bindView,
        // which replaces any aspect-based height set by the image load.
        imgBg?.layoutParams?.width = DisplayUtils.getWindowWidth(activity)
        imgBg?.layoutParams?.height = DisplayUtils.getWindowWidth(activity) * 160 / 375
    }
    
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Order matters: the close is logged while the model is still set, the flag blocks late
        // image callbacks, then the download is cancelled so leaving the dialog stops it, and the
        // listener is detached from the manager.
        logUpdateFromAction("update_close",updateApkModel)
        isHideDialog = true
        AppUpdateManager.getInstanceOrThrow().cancelDownload()
        AppUpdateManager.getInstanceOrThrow().listener = null
    }
    
    // Logs the MD5 of a cached apk file
    private fun logCachedApk(file: File) {
        val fileMd5 = DigestUtils.getMD5File(file)
        DebugLog2.printToConsole("AppUpdateDownManager", "缓存apk文件 $fileMd5 $file")
    }
    
    private fun showFileMD5(file: File) {
    
    }
}

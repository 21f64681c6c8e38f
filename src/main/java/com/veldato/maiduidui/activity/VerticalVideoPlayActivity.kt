/*
 * Hosts a vertical video player page whose actual playback work is done by a fragment looked up by
 * tag when the view is set up. Static entry points in the companion handle routing. Youth or
 * visitor sessions are sent to VideoPlayActivity or shown a toast. Everyone else gets an
 * IntentBuilder, which records content type 1, 2 or 3 plus an optional uuid, play time, item and
 * comment flag, and turns them into intent extras. Once running, the activity forwards back
 * presses, activity results, configuration changes and each lifecycle step to that fragment. It
 * also stamps PlayerPool with its own hashCode on create and on resume.
 */
package com.veldato.maiduidui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProviders

import app.playback.PlayerPool

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.fragment.VerticalVideoPlayFragment
import com.veldato.maiduidui.http.model.AutoVideoItem
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.VerticalVodInflaterFactory
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.videoplayer.utils.MddPlayerBufferLimitHelper
import com.veldato.maiduidui.viewmodel.VerticalVideoPageViewModel

import ad.shortvideo.pendant.AutoVideoState

import app.event.PipEvent

import app.common2.ScreenUtil


import app.common.toast.ToastUtils

open class VerticalVideoPlayActivity : BaseActivity() {

    private val TAG = VerticalVideoPlayActivity::class.java.simpleName

    /**
     * Stays null when the layout holds no fragment under that tag; every forwarding call uses a
     * safe call, so each one then does nothing.
     */
    private var tagFragment: VerticalVideoPlayFragment? = null
    private var vBackButton: ImageView? = null
    private var vSettingButton: ImageView? = null

    /**
     * Read lazily from the VerticalVideoPageViewModel scoped to this activity, so it must not be
     * touched before the activity is attached; because the ViewModel outlives configuration
     * changes, a recreated activity reads the same state.
     */
    val vodData: AutoVideoState by lazy {
        ViewModelProviders.of(this).get(VerticalVideoPageViewModel::class.java).vodData
    }

    companion object {

        private val isOpen = true

        @JvmStatic
        fun startVodVideoIntent(context: Context?, contentUuid: String?) {
            // A play position of -1 means no saved position; buildIntent leaves the
            // historyVodPlayTime extra out for any negative value.
            startVodVideoIntent(context, contentUuid, -1)
        }

        @JvmStatic
        fun startVodVideoIntent(context: Context?, contentUuid: String?, playPosition: Int) {
            // Defaults to no preloaded video item and comments disabled.
            startVodVideoIntent(context, contentUuid, playPosition, null, false)
        }

        @JvmStatic
        fun startVodVideoIntent(context: Context?, contentUuid: String?, playPosition: Int, videoItem: AutoVideoItem?, canComment: Boolean) {
            // A null context drops the request silently instead of throwing.
            if (context == null) {
                return
            }
            // In youth or visitor mode only the uuid is passed on; play position, video item and
            // the comment flag are dropped.
            if (UserSession.isYouthOrVisitorMode()) {
                VideoPlayActivity.startIntent(context, contentUuid)
                return
            }
            createBuilder(context)
                    .setContentType(1)
                    .setContentUuid(contentUuid)
                    .setPlayTime(playPosition)
                    .setVideoItem(videoItem)
                    .setComment(canComment)
                    .start()
        }

        @JvmStatic
        fun startPostVideoIntent(context: Context, contentUuid: String?, videoItem: AutoVideoItem?) {
            // Unlike the on-demand path, youth or visitor mode here opens nothing and only shows
            // the unusable-text toast.
            if (UserSession.isYouthOrVisitorMode()) {
                ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText())
                return
            }
            // Play time is never set, so it stays -1 and the intent carries no history time for
            // type 2.
            createBuilder(context)
                    .setContentType(2)
                    .setContentUuid(contentUuid)
                    .setVideoItem(videoItem)
                    .start()
        }

        @JvmStatic
        fun startCommentVideoIntent(context: Context, contentUuid: String?, commentUuid: String?) {
            startCommentVideoIntent(context, contentUuid, commentUuid, null)
        }

        @JvmStatic
        fun startCommentVideoIntent(context: Context, contentUuid: String?, commentUuid: String?, videoItem: AutoVideoItem? = null) {
            if (UserSession.isYouthOrVisitorMode()) {
                ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText())
                return
            }
            // Type 3 is the only path that fills commentUuid, so only these intents carry
            // videoCommentUuid.
            createBuilder(context)
                    .setContentType(3)
                    .setContentUuid(contentUuid)
                    .setCommentUuid(commentUuid)
                    .setVideoItem(videoItem)
                    .start()
        }

        fun createBuilder(context: Context): IntentBuilder {
            return IntentBuilder.create(context)
        }

        fun isOpen(): Boolean {
            return isOpen
        }
    }

    class IntentBuilder(@JvmField val context: Context) {

        @JvmField
        var contentUuid: String? = null
        @JvmField
        var contentType = -1
        @JvmField
        var commentUuid: String? = null
        @JvmField
        var playTime = -1
        @JvmField
        var autoVideoItem: AutoVideoItem? = null
        @JvmField
        var comment: Boolean = false

        companion object BuilderFactory {
            fun create(context: Context): IntentBuilder {
                return IntentBuilder(context)
            }
        }

        fun setComment(comment: Boolean): IntentBuilder {
            this.comment = comment
            return this
        }

        fun setVideoItem(videoItem: AutoVideoItem?): IntentBuilder {
            this.autoVideoItem = videoItem
            return this
        }

        fun setPlayTime(playTime: Int): IntentBuilder {
            this.playTime = playTime
            return this
        }

        fun setCommentUuid(uuid: String?): IntentBuilder {
            this.commentUuid = uuid
            return this
        }

        fun setContentType(contentType: Int): IntentBuilder {
            this.contentType = contentType
            return this
        }

        fun setContentUuid(contentUuid: String?): IntentBuilder {
            this.contentUuid = contentUuid
            return this
        }

        /**
         * Only values that were set become extras, while comment is always written. For example,
         * type 2 with uuid "a1", a null comment uuid and playTime -1 yields videoContentType=2,
         * videoContentUuid="a1" and comment=false.
         */
        fun buildIntent(): Intent {
            val intent = Intent(context, VerticalVideoPlayActivity::class.java)
            if (contentType >= 0) {
                intent.putExtra("videoContentType", contentType)
            }
            if (!TextUtils.isEmpty(contentUuid)) {
                intent.putExtra("videoContentUuid", contentUuid)
            }
            if (!TextUtils.isEmpty(commentUuid)) {
                intent.putExtra("videoCommentUuid", commentUuid)
            }
            if (playTime >= 0) {
                intent.putExtra("historyVodPlayTime", playTime)
            }
            if (null != autoVideoItem) {
                intent.putExtra("autoVideoItem", autoVideoItem)
            }
            intent.putExtra("comment", comment)
            return intent
        }

        /**
         * No FLAG_ACTIVITY_NEW_TASK is added, so the context must be one Android lets start
         * activities without it, such as an Activity.
         */
        fun start() {
            context.startActivity(buildIntent())
        }
    }

    private fun initView() {
        // The cast is to a nullable type, so a missing fragment yields null rather than an
        // exception.
        tagFragment = this.supportFragmentManager.findFragmentByTag("VerticalVideoPlayFragment") as VerticalVideoPlayFragment?
        vBackButton = findViewById(R.id.back_button)
        // The safe cast leaves the margin untouched when the button's params are not margin
        // params; both buttons are pushed down by the navigation bar height.
        val vundoLp = vBackButton?.getLayoutParams() as? ViewGroup.MarginLayoutParams
        vundoLp?.topMargin = ScreenUtil.getNavigationBarHeight(this)
        val vSettingLp = vSettingButton?.getLayoutParams() as? ViewGroup.MarginLayoutParams
        vSettingLp?.topMargin = ScreenUtil.getNavigationBarHeight(this)
        // Routing the click through onBackPressed gives the fragment the same first chance to
        // consume it as the system back key.
        vBackButton?.setOnClickListener { v ->
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun onBackPressed() {
        //把这个事件拦截一下，让fragment优先处理
        if (tagFragment?.onBackPressed() == true) {
            return
        }
        // When the fragment does not consume back, it is torn down before default handling
        // finishes the activity; toDestroy can therefore be reached from here, finish() and
        // onDestroy() during a single exit.
        tagFragment?.toDestroy()
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        tagFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        tagFragment?.onConfigurationChanged(newConfig)
    }

    override fun getDefLocalNightModel(): Int {
        // Forces dark mode for this page whatever the app-wide setting is.
        return AppCompatDelegate.MODE_NIGHT_YES
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, which is where AppCompat installs its own inflater factory,
        // and a LayoutInflater accepts only one factory.
        VerticalVodInflaterFactory.installFactory(this)
        PipEvent.sender.postPosition(1)
        super.onCreate(savedInstanceState)
        app.common.ScreenUtil.allowOrientation()
        setContentView(R.layout.activity_new_vertical_video_play)
        keepScreenOn(true)
        initView()
        MddPlayerBufferLimitHelper.companion.setBufferLimitEnabled(false)
        // Set again in onResume, so PlayerPool holds this instance's hashCode whenever it returns
        // to the foreground.
        PlayerPool.getInstance().setPendingCode(hashCode())
    }

    override fun onPause() {
        super.onPause()
        // Orientation handling is skipped on pads, both here and in onResume.
        if (!AppInfoModel.isPad()) {
            app.common.ScreenUtil.applyInitialOrientation(this)
        }
        // While a splash ad is pending, the fragment is neither paused here nor resumed in
        // onResume, which keeps those two calls paired.
        if (MddApplication.isNeedShowSplashAd) {
            return
        }

        tagFragment?.onPauseFromPage()
    }

    override fun onResume() {
        super.onResume()
        // Reposts the same position value as onCreate when coming back in picture-in-picture mode,
        // before the splash-ad guard can return early.
        if (AppInfoModel.isInPictureInPicture()) {
            PipEvent.sender.postPosition(1)
        }
        if (MddApplication.isNeedShowSplashAd) {
            return
        }

        if(!AppInfoModel.isPad()) {
            app.common.ScreenUtil.syncOrientationOnResume(this)
        }
        tagFragment?.onResumeFromPage()
        PlayerPool.getInstance().setPendingCode(hashCode())
    }

    override fun onStop() {
        super.onStop()
        tagFragment?.onStopFromPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        tagFragment?.toDestroy()
    }

    override fun finish() {
        super.finish()
        tagFragment?.toDestroy()
    }

    override fun isStatusBarDarkFont(): Boolean {
        return false
    }

    fun pauseVideo() {
        tagFragment?.pauseVideo()
    }

    fun resumeVideo() {
        tagFragment?.resumeVideo()
    }

    fun updateCommentNum(currentPosition: Int) {
        tagFragment?.updateCommentNum(currentPosition)
    }

    fun getSourceUuidLog(): String? {
        // Returns "-1" when there is no current video; otherwise it returns the source uuid, which
        // may itself be null.
        val dataModel = vodData.getCurrentVideo() ?: return "-1"
        return dataModel.getSourceUuid()
    }
}

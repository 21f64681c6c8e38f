/*
 * Hosts a short-drama player screen whose playback fragment is found by tag after the layout is
 * set, then wired to an episode-list helper. During creation, an inflater factory is installed,
 * the player pool is cleared and a picture-in-picture position is posted, all before the
 * superclass call and layout inflation. A back press goes first to the episode list, then to the
 * fragment, and only then to the default handling. The nested builder collects launch values and
 * turns them into intent extras.
 */
package com.veldato.maiduidui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView

import app.common2.DensityUtils
import app.common2.ScreenUtil
import app.event.PipEvent
import app.playback.PlayerPool

import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.fragment.shortDrama.BaseShortDramaFragment
import com.veldato.maiduidui.fragment.shortDrama.FullShortDramaFragment
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.uicase.ShortDramaEpisodeListUiCase
import com.veldato.maiduidui.util.ShortDramaInflaterFactory

/**
 * 短剧播放页面
 * 加载[FullShortDramaFragment]来播放视频
 */
class ShortDramaActivity : BaseActivity() {

    companion object {
        /**
         * Starts a builder that already holds the given uuid, which may be null.
         */
        fun newBuilder(context: Context, vodUuid: String?): ShortDramaIntentBuilder {
            return ShortDramaIntentBuilder.newBuilder(context).setVodUuid(vodUuid)
        }
    }

    private var vBackButton: ImageView? = null
    private var vSettingButton: ImageView? = null
    /**
     * Stays null when no fragment has the tag; back and configuration forwarding then do nothing.
     */
    private var tagFragment: FullShortDramaFragment? = null

    private var shortDramaEpisodeListUiCase: ShortDramaEpisodeListUiCase? = null

    private fun initView() {
        // With no tagged fragment, no episode-list helper is created, but the buttons are still
        // bound below.
        val fragment = supportFragmentManager.findFragmentByTag("FullShortDramaFragment")
        if (null != fragment) {
            tagFragment = fragment as FullShortDramaFragment
            // The same fragment object is used as both the tagged type and the base type the
            // helper needs. The helper is then registered as its episode-list opener and its
            // video-size listener.
            val episodeListUiCase = ShortDramaEpisodeListUiCase(
                this,
                fragment as BaseShortDramaFragment,
                findViewById(R.id.stub_short_drama_episode_list)
            )
            shortDramaEpisodeListUiCase = episodeListUiCase
            tagFragment?.onOpenEpisodeListLister = episodeListUiCase
            tagFragment?.onShortDramaVideoSizeChangeListener = shortDramaEpisodeListUiCase
        }

        vBackButton = findViewById(R.id.back_button)
        vSettingButton = findViewById(R.id.setting_button)

        (vBackButton?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = ScreenUtil.getNavigationBarHeight(this)
        (vSettingButton?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = ScreenUtil.getNavigationBarHeight(this)

        // Routing clicks through onBackPressed gives the icon the same layered handling as the
        // system back key.
        vBackButton?.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // The episode list gets the first chance to close, then the fragment, and only if both
        // decline does the default handling run.
        if (shortDramaEpisodeListUiCase?.closeIfShowing() == true) {
            return
        }
        if (tagFragment?.onBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Hands the new configuration to the fragment; this is skipped when no tagged fragment was
        // found.
        tagFragment?.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView so the factory is already in place when
        // the layout is inflated.
        ShortDramaInflaterFactory.installFactory(this)
        PlayerPool.getInstance().clearAll() // 先释放播放器
        // onResume posts this same position again.
        PipEvent.sender.postPosition(1)

        super.onCreate(savedInstanceState)
        app.common.ScreenUtil.allowOrientation()
        setContentView(R.layout.activity_short_drama)
        keepScreenOn(true)
        initView()
        // With a 24 px status bar at density 3, the margin is 24 + 168 = 192 px.
        mddToastMarginTop = statusBarHeight + DensityUtils.dp2px(this, 56f)
    }

    override fun onResume() {
        super.onResume()
        // Posts again on every resume while picture-in-picture is reported active; otherwise
        // nothing is sent.
        if (AppInfoModel.isInPictureInPicture()) {
            // 窗口模式正在显示
            PipEvent.sender.postPosition(1)
        }
    }

    /**
     * Both bars use light fonts, and the navigation bar is transparent.
     */
    override fun isNavBarDarkFont(): Boolean {
        return false
    }

    override fun isStatusBarDarkFont(): Boolean {
        return false
    }

    override fun shouldMakeNavigationBarTransparent(): Boolean {
        return true
    }

    /**
     * Activity构建器
     * 用于跳转到Activity
     */
    class ShortDramaIntentBuilder constructor(private val context: Context) {
        private var vodUuid: String? = null
        /**
         * A value of -1 means unset, so buildIntent leaves that extra out; zero counts as set and
         * is sent.
         */
        private var vodPlayTime = -1
        private var vodPlayNum = -1
        private var nextEpisodeUuid: String? = null

        fun buildIntent(): Intent {
            val intent = Intent(context, ShortDramaActivity::class.java)
            // This extra is always added, even when the uuid is null.
            intent.putExtra("vodUuid", vodUuid)
            if (vodPlayNum >= 0) {
                intent.putExtra("redirectVodPlayNum", vodPlayNum)
            }
            if (vodPlayTime >= 0) {
                intent.putExtra("redirectVodPlayTime", vodPlayTime)
            }
            if (!TextUtils.isEmpty(nextEpisodeUuid)) {
                intent.putExtra("redirectNextEpisodeUuid", nextEpisodeUuid)
            }
            return intent
        }

        fun setRedirectVodPlayNum(redirectVodPlayNum: Int): ShortDramaIntentBuilder {
            this.vodPlayNum = redirectVodPlayNum
            return this
        }

        fun setHistoryVodPlayTime(historyVodPlayTime: Int): ShortDramaIntentBuilder {
            this.vodPlayTime = historyVodPlayTime
            return this
        }

        fun setVodUuid(vodUuid: String?): ShortDramaIntentBuilder {
            this.vodUuid = vodUuid
            return this
        }

        fun start() {
            context.startActivity(buildIntent())
        }

        companion object {
            fun newBuilder(context: Context) = ShortDramaIntentBuilder(context)
        }
    }

}

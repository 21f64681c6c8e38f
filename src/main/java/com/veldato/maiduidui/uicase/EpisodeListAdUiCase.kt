/*
 * Keeps at most two episode-list ad models and renders them into a LinearLayout supplied by the
 * host, reusing existing child views and adding or removing views so the child count matches the
 * model count. setAdModels fills the list; until it does, attach clears the layout and isAttached
 * returns false. isAttached reports whether any stored model has material for the host's ad type.
 * All created views share one click listener and one show listener. The click listener reports the
 * skip, pauses playback and opens the ad's route after a delay.
 */
package com.veldato.maiduidui.uicase

import android.widget.LinearLayout
import androidx.activity.viewModels
import com.veldato.maiduidui.activity.BaseVideoPlayActivity
import com.veldato.maiduidui.http.model.EpisodeAdBaseModel
import com.veldato.maiduidui.http.model.EpisodeAdModel
import com.veldato.maiduidui.videoplayer.listener.IEpisodeListInnerAdViewHost
import com.veldato.maiduidui.videoplayer.listener.IEpisodeListInnerAdViewHost.EpisodeListAdType
import com.veldato.maiduidui.view.vod.EpisodeListAdView
import com.veldato.maiduidui.viewmodel.VideoDetailPageViewModel
import app.callback2.EpisodeListAdViewController
import app.navigation.MddRouter
import app.util5.DisplayUtils

class EpisodeListAdUiCase(
    val activity: BaseVideoPlayActivity,
) : EpisodeListAdViewController {

    companion object {
        const val TAG = "EpisodeListAdUiCase"
    }

    /**
     * The property initializer on the next line reads vodData during construction, so this lazy
     * ViewModel is resolved as soon as the class is built.
     */
    val viewModel by activity.viewModels<VideoDetailPageViewModel>()
    private val vodData = viewModel.vodData
    /**
     * Its order decides which view binds which model and which ad openFirstAd opens.
     */
    private val adModels = mutableListOf<EpisodeAdModel>()
    private val clickListener =
        EpisodeListAdView.EpisodeAdClickListener { adView, model, type ->
            activity.activityLog?.reportEpisodeAdSkip(model, false)
            val logInfo = MddRouter.buildLogInfo(model?.routerUrl, -1, -1)
            // With no log info or a no-jump flag nothing is paused or opened, but the skip report
            // above has already been sent.
            if (logInfo == null || logInfo.isNoJump) return@EpisodeAdClickListener
            var delay = 0L
            // In landscape the orientation is set to auto and the route waits 500 ms; in portrait
            // the delay is 0, but the route is still posted rather than opened directly.
            if (!DisplayUtils.isPortrait(activity)) {
                DisplayUtils.setAutoOrientation(activity)
                delay = 500L
            }
            adView.postDelayed({
                openRoute(model)
            }, delay)
            // The pause runs at once, ahead of the posted navigation.
            activity.getVideoView()?.pausePlayer()
        }

    private fun openRoute(model: EpisodeAdBaseModel?) {
        MddRouter.getInstance()
            .createRequest(model?.routerUrl)
            .navigate()
    }

    private val showListener =
        EpisodeListAdView.EpisodeAdShowListener { adView, model, type ->
            activity.activityLog?.reportEpisodeAdShow(adView, model, type)
        }
    override fun attach(host: IEpisodeListInnerAdViewHost) {
        val adLayout = host.getAdLayout()
        // 无广告，清空视图
        if (adModels.isEmpty()) {
            adLayout.removeAllViews()
            host.setAdVisible(false)
            return
        }
        // 多余的view移除
        val childCount = adLayout.childCount
        val newCount = adModels.size
        if (childCount > newCount) {
            adLayout.removeViews(newCount, childCount - newCount)
        } else if (newCount > childCount) { // 补充view
            repeat(newCount - childCount) {
                adLayout.addView(createAdView(host, adLayout.childCount))
            }
        }
        //设置样式、绑定广告
        for (index in 0 until adLayout.childCount) {
            // Non-ad children are skipped silently but still use up an index, so a model can go
            // unbound.
            val adView = adLayout.getChildAt(index) as? EpisodeListAdView
            adView?.setStyle(host)
            val adModel = adModels.elementAtOrNull(index)
            adView?.bind(host, adModel)
        }
        host.setAdVisible(true)
    }

    override fun isAttached(host: IEpisodeListInnerAdViewHost): Boolean {
        // 未请求到广告
        if (adModels.isEmpty()) return false
        // Each type needs at least one model with its matching material. APP_FULL_LIST and
        // APP_DIALOG_LIST both check dramaListMaterial, and PAD_VOD_TAB_LIST never attaches.
        when (host.getAdType()) {
            EpisodeListAdType.APP_FULL_LIST -> {
                adModels.firstNotNullOfOrNull { it.dramaListMaterial } ?: return false
            }

            EpisodeListAdType.APP_TAB_NORMAL_LIST -> {
                adModels.firstNotNullOfOrNull { it.dramaMaterial } ?: return false
            }

            EpisodeListAdType.APP_TAB_COVER_LIST -> {
                adModels.firstNotNullOfOrNull { it.varietyMaterial } ?: return false
            }

            EpisodeListAdType.APP_DIALOG_LIST -> {
                adModels.firstNotNullOfOrNull { it.dramaListMaterial } ?: return false
            }

            EpisodeListAdType.PAD_VOD_TAB_LIST -> return false
        }
        return true
    }

    override fun refresh(host: IEpisodeListInnerAdViewHost) {
        val adLayout = host.getAdLayout()
        for (index in 0 until adLayout.childCount) {
            (adLayout.getChildAt(index) as? EpisodeListAdView)
                ?.notifyIfVisible(0.2f, host)
        }
    }

    override fun detach(host: IEpisodeListInnerAdViewHost) {

    }

    fun createAdView(host: IEpisodeListInnerAdViewHost, index: Int): EpisodeListAdView {
        return EpisodeListAdView(activity).apply {
            setStyle(host)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The margin depends on the index at creation time, so a reused view keeps the
                // margin it was first given.
                applyMargins(host.getAdType(), this, index)
            }
            clickEpisodeAdListener = clickListener
            showEpisodeAdListener = showListener
        }
    }

    /**
     * APP_FULL_LIST gets a 14dp top margin. The tab lists add an 8dp left margin only from index 1
     * onward, so the first item stays flush. APP_DIALOG_LIST gets 14dp on the left, top and right.
     */
    fun applyMargins(type: EpisodeListAdType, params: LinearLayout.LayoutParams, index: Int) {
        when (type) {
            EpisodeListAdType.APP_FULL_LIST -> {
                params.setMargins(0, DisplayUtils.dpToPx(activity, 14f), 0, 0)
            }

            EpisodeListAdType.APP_TAB_NORMAL_LIST -> {
                if (index > 0)
                   params.setMargins(DisplayUtils.dpToPx(activity, 8f), 0, 0, 0)
            }

            EpisodeListAdType.APP_TAB_COVER_LIST -> {
                if (index > 0) params.setMargins(DisplayUtils.dpToPx(activity, 8f), 0, 0, 0)
            }

            EpisodeListAdType.APP_DIALOG_LIST -> {
                val padding = DisplayUtils.dpToPx(activity, 14f)
                params.setMargins(padding, padding, padding, 0)
            }

            else -> Unit
        }
    }


    fun openFirstAd(shouldReport: Boolean): Boolean {
        // 未请求到广告
        if (adModels.isEmpty()) return false
        val model = adModels.elementAtOrNull(0) ?: return false
        // The skip is reported before the route check, so it is sent even when this method returns
        // false.
        if (shouldReport) activity.activityLog?.reportEpisodeAdSkip(model.getAdRes(), true)
        val routerUrl = model.getRouterUrl() ?: return false
        MddRouter.getInstance().createRequest(routerUrl).navigate()
        return true
    }

    // 统一广告数据为最多2条
    fun setAdModels(models: List<EpisodeAdModel>?) {
        // Clearing first means a null list leaves no ads, which makes hasAds false and makes
        // attach empty the layout. For example, five models keep only the first two.
        adModels.clear()
        if (models == null) return
        adModels.addAll(models.take(2))
    }

    fun hasAds(): Boolean = adModels.isNotEmpty()
}

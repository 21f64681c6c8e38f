/*
 * Drives a floating SVGA banner ad on the home activity from LiveData on MainHomeViewModel, which
 * onCreate starts observing. An svgaIsShow item is stored in adItem and passed to scheduleShow.
 * When the controller is ready, scheduleShow records the URL and position and hands updateRunnable
 * to the popup controller under "X_FLOAT_AD". That runnable inflates the ViewStub once, and showAd
 * then sizes the view, fades it in and loads the looping SVGA. hideAd and fadeOutAd undo this by
 * resetting shown, lastId and svgaUrl and, if asked, clearing the cached SVGA.
 */
package com.veldato.maiduidui.controller

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import ad.shortvideo.pendant.XadShowData
import app.account.LifecycleListener
import app.util5.DisplayUtils
import app.util5.SvgaImageCache
import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.MainHomeActivity
import com.veldato.maiduidui.R
import com.veldato.maiduidui.databinding.LayoutXAdFloatBinding
import com.veldato.maiduidui.viewmodel.MainHomeViewModel
import kotlin.jvm.JvmField
import com.opensource.svgaplayer.SVGACallback

class XADFloatController(
    val activity: MainHomeActivity,
    val viewModel: MainHomeViewModel
) : LifecycleListener, SVGACallback {

    /**
     * Stays null until inflateBinding runs and is set back to null in onDestroy, so every use goes
     * through a null check.
     */
    var binding: LayoutXAdFloatBinding? = null
    private val minHeight = 47.dpToPx()
    var adItem: XadShowData? = null

    // 是否正在展示
    var shown = false

    private var ready = false
    /**
     * Holds the last frame index given to onStep, which onFinished compares with the cached entry.
     */
    var scrollY = 0
    /**
     * Sums the xScrollY deltas and is reset to zero each time a show is scheduled.
     */
    var translationOffset = 0f
    private var svgaUrl = ""

    // 广告视图宽高
    private var screenWidth = 0
    private var bannerHeight = 0

    @JvmField
    var hasTopMargin = false

    /**
     * Holds the positionValue of the ad last scheduled, with -1 meaning none, so that svgaIsShow
     * reschedules when the position changes.
     */
    var lastId = -1

    /**
     * 获取布局参数
     */
    private fun createLayoutParams(): FrameLayout.LayoutParams {
        // onCreate already sets both sizes, so these branches only recompute a value that is still
        // zero.
        if (screenWidth == 0) {
            // 屏幕宽度
            screenWidth = DisplayUtils.getWindowWidth(activity)
        }
        if (bannerHeight == 0) {
            // 广告banner宽度，屏幕宽度减去左右各14dp的边距
            val bannerWidth = screenWidth - 28.dpToPx()
            // 以此宽度换算9:16宽高比得到对应的高度
            bannerHeight = (bannerWidth * 0.5625f).toInt() + minHeight
        }
        return FrameLayout.LayoutParams(screenWidth, bannerHeight)
    }

    fun isReady(): Boolean {
        return ready
    }

    fun setReady(ready: Boolean) {
        // Hides the ad and clears its cache before the flag changes, so no ad from before the
        // change stays on screen.
        hideAd(true)
        this.ready = ready
    }

    /**
     * 隐藏广告视图，clearValue为true时同时清除广告资源缓存
     */
    fun hideAd(clearValue: Boolean = false) {
        if (viewModel.popupController.fetchXFloatAdStatus() != 3) {
            // 隐藏广告则说明当广告不展示了
            viewModel.popupController.changeToFinishStatus("X_FLOAT_AD")
        }
        val mb = binding ?: return
        // Visibility is also checked, so a view left VISIBLE while shown is false still gets
        // hidden.
        if (shown || mb.svgaX.visibility == View.VISIBLE) {
            lastId = -1
            viewModel.svgaShowAndHideTitle.value = false
            shown = false
            mb.svgaX.D(true)
            // shown was just set to false, so this always gives GONE.
            mb.svgaX.visibility = if (shown) View.VISIBLE else View.GONE
            if (clearValue) {
                if (SvgaImageCache.isSvgaUrl(svgaUrl)) {
                    SvgaImageCache.clearMemoryCache(svgaUrl)
                }
            }
            svgaUrl = ""
        }
    }

    /**
     *动画隐藏视图
     */
    private fun fadeOutAd(clearValue: Boolean = false) {
        // Unlike hideAd, this marks the slot finished unconditionally, before the binding check.
        viewModel.popupController.changeToFinishStatus("X_FLOAT_AD")

        val mb = binding ?: return
        if (!shown) return

        viewModel.svgaShowAndHideTitle.value = false
        shown = false
        lastId = -1
        mb.svgaX.s()
        mb.svgaX.animate()
            .alpha(0f)
            .setDuration(150)
            .setListener(AdFadeListener(mb, this))
        if (clearValue) {
            if (SvgaImageCache.isSvgaUrl(svgaUrl)) {
                SvgaImageCache.clearMemoryCache(svgaUrl)
            }
        }
        svgaUrl = ""
    }

    private fun observeViewModel() {
        viewModel.xScrollY.observe(activity) {
            val ad = adItem ?: return@observe
            if (!ad.isUrlBlank) {
                return@observe
            }
            // The offsets accumulate, and the view moves up by the running total.
            translationOffset += it
            binding?.svgaX?.translationY = -translationOffset
        }

        viewModel.svgaIsPlay.observe(activity) {
            val ad = adItem ?: run {
                viewModel.xStartOrStopBanner.value = 1
                return@observe
            }
            if (it) {
                hideAd()
                ad.scrollY = 0
                scheduleShow()
            } else {
                if (shown) {
                    binding?.svgaX?.s()
                    viewModel.svgaShowAndHideTitle.value = true
                } else {
                    hideAd()
                }
            }
        }

        viewModel.xScrollXOffset.observe(activity) {
            val ad = adItem ?: return@observe
            if (!ad.isUrlBlank) {
                return@observe
            }
            // 0 reschedules a hidden ad, -1 is ignored, and any other offset fades the ad out.
            if (it == 0f) {
                if (!shown) {
                    scheduleShow()
                }
            } else if (it != -1f) {
                fadeOutAd()
            }
        }

        viewModel.svgaHide.observe(activity) { clearValue ->
            hideAd(clearValue)
        }

        viewModel.xTranslationY.observe(activity) {
            val data = adItem
            if (data != null && data.isUrlBlank) {
                binding?.flXAd?.translationY = it + computeTopOffset()
            }
        }

        viewModel.svgaAlpha.observe(activity) {
            val data = adItem
            if (data != null && data.isUrlBlank) {
                binding?.svgaX?.alpha = it
            }
        }

        viewModel.svgaIsShow.observe(activity) {
            adItem = it
            val ad = adItem ?: return@observe
            if (!ad.isUrlBlank) {
                hideAd(ad.isClearValue)
                return@observe
            }
            // If the ad is already shown at the same position, nothing happens.
            if (!shown || lastId != ad.positionValue) {
                scheduleShow()
            }
        }

        viewModel.xHandleLowMemory.observe(activity) {
            if (shown) {
                hideAd(true)
                // The banner signal is sent only when a visible ad was hidden; otherwise only the
                // cached SVGA is released.
                viewModel.xStartOrStopBanner.value = 2
            } else {
                if (SvgaImageCache.isSvgaUrl(svgaUrl)) {
                    SvgaImageCache.clearMemoryCache(svgaUrl)
                }
                svgaUrl = ""
            }
        }

        viewModel.svgaTopMargin.observe(activity) {
            hasTopMargin = it
        }
    }

    /**
     * Any frame step while not ready hides the ad.
     */
    override fun onStep(x: Int, y: Double) {
        scrollY = x
        if (!ready) {
            hideAd()
        }
    }

    override fun onRepeat() {}

    /**
     * The ad is never shown directly here: it needs ready, an SVGA URL and scrollYValue 0, and the
     * popup controller later runs updateRunnable.
     */
    private fun scheduleShow() {
        if (!ready) {
            return
        }
        val ad = adItem ?: return
        if (!SvgaImageCache.isSvgaUrl(ad.urlValue)) {
            return
        }
        if (ad.scrollYValue == 0) {
            viewModel.popupController.changeToFinishStatus("X_FLOAT_AD")
            translationOffset = 0f
            svgaUrl = ad.urlValue
            lastId = ad.positionValue
            viewModel.popupController.changeToEnableStatus("X_FLOAT_AD", updateRunnable)
        }
    }

    /**
     * Inflation must come before showAd, which returns early while binding is null.
     */
    private val updateRunnable = Runnable {
        if (hasBinding()) {
            showAd()
        } else {
            inflateBinding()
            showAd()
        }
        viewModel.popupController.changeToFinishStatus("X_FLOAT_AD")
    }

    private fun hasBinding(): Boolean {
        return binding != null
    }

    private fun inflateBinding() {
        // 用ViewStub.inflate()方法填充布局之后，再用viewBinding的类套一下
        val stub = activity.findViewById<ViewStub>(R.id.viewStubXad) ?: return
        val view = stub.inflate()
        binding = LayoutXAdFloatBinding.bind(view)
    }

    private fun resetSvgaView(svgaView: SVGAImageView) {
        svgaView.layoutParams = createLayoutParams()
        svgaView.translationY = 0f
        svgaView.scrollTo(0, 0)
    }

    private fun showAd() {
        val mb = binding ?: return
        mb.flXAd.applyFrameLayout()
        resetSvgaView(mb.svgaX)
        mb.svgaX.callback = this@XADFloatController
        shown = true
        mb.svgaX.alpha = 0f
        mb.svgaX.visibility = View.VISIBLE
        mb.svgaX.animate()
            .alpha(1f)
            .setDuration(500)
            .setListener(null)
        viewModel.xStartOrStopBanner.value = 0
        mb.svgaX.D(true)
        // The SVGA is loaded with -1 as the last argument, and this controller is the callback for
        // its frames.
        SvgaImageCache.getInstance().loadSvgaLoopRes(activity, mb.svgaX, svgaUrl, -1)
        viewModel.svgaShowAndHideTitle.value = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 计算广告视图宽高
        screenWidth = DisplayUtils.getWindowWidth(activity)
        // Computes the same sizes as createLayoutParams, so later calls reuse them.
        bannerHeight = (((screenWidth - 28.dpToPx())) * 0.5625f).toInt() + minHeight

        observeViewModel()
    }

    override fun onPause() {}

    override fun onDestroy() {
        binding?.svgaX?.D(true)
        // The callback is detached before binding is dropped, so the SVGA view no longer calls
        // back into this controller.
        binding?.svgaX?.callback = null
        binding = null
    }

    override fun onFinished() {
        if (svgaUrl.isBlank()) return
        val en = SvgaImageCache.getInstance().getMemoryEntry(svgaUrl) ?: return
        // For example, if en.f() is 60, a last step of 59 or more sets the banner value to 1.
        if (scrollY >= en.f() - 1) {
            viewModel.xStartOrStopBanner.value = 1
        }
    }

    companion object {
        const val TAG = "XADFloatController"
    }

    /**
     * 计算浮窗广告顶部的偏移量
     */
    private fun computeTopOffset(): Int {
        val offset = 8.dpToPx()
        val statusHeight = DisplayUtils.getStatusBarHeight(activity)
        var topHeight = offset + statusHeight
        if (!hasTopMargin) {
            // 如果没有margin，则需要加上初始本身有的margin值，
            topHeight += 40.dpToPx()
        }
        return topHeight
    }

    private fun FrameLayout.applyFrameLayout() {
        this.layoutParams = createLayoutParams()
        // Starts the container at the top offset, and xTranslationY later adds its value on top of
        // this offset.
        this.translationY = computeTopOffset().toFloat()
        this.scrollTo(0, 0)
    }

    private fun Int.dpToPx(): Int {
        // Uses the system display metrics rather than the activity's and truncates, so 47dp at
        // density 2.75 gives 129.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }


}

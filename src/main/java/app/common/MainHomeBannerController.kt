/*
 * Drives the home page banner's SVGA animation from list scrolling and pull-to-refresh changes,
 * writing play, show, hide, alpha and scroll values into the MainHomeViewModel instead of touching
 * the animation itself. bannerView, and optionally anchorView, must be assigned from outside, and
 * the host forwards RecyclerView scroll callbacks and refresh layout state changes here. The
 * playback methods first check that the current banner entry has an SVGA URL. getBannerOffset
 * measures the first attached child against the anchor's screen position, and onScrolled uses the
 * same positions to fade the banner. parentLocation, childLocation and bannerHeight are scratch
 * state overwritten by each measurement.
 */
package app.common

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.veldato.maiduidui.R
import com.veldato.maiduidui.custom.cyclepager.MultiBannerView
import com.veldato.maiduidui.viewmodel.MainHomeViewModel
import ad.shortvideo.pendant.XadShowData

/**
 * 首页 Banner（主要是 SVGA）显示与播放控制器
 *
 * 负责根据列表滚动位置、下拉刷新状态变化，控制 SVGA 动画播放/暂停/隐藏。
 */
class MainHomeBannerController(
    val viewModel: MainHomeViewModel,
    val recyclerView: RecyclerView,
    val linearLayoutManager: LinearLayoutManager
) {

    /**
     * banner View 的高度，用于计算 banner 在屏幕上的位置
     */
    var bannerHeight = 0

    /**
     * 当前的 Banner View
     */
    var bannerView: MultiBannerView? = null

    /**
     * 用来计算 banner 位置的锚点 View，为空时使用 RecyclerView
     */
    @JvmField
    var anchorView: View? = null

    /**
     * anchorView（或 RecyclerView）的位置
     */
    var parentLocation = IntArray(2)

    /**
     * banner View 的位置
     */
    var childLocation = IntArray(2)

    /**
     * 滚动时允许 banner 超出可视区域的高度比例
     */
    var visibleRatio = 0.5f

    /**
     * POSITION_START serves both as the zero offset and as the child index 0 passed to getChildAt;
     * POSITION_NONE equals the literal -1 the methods return.
     */
    companion object {
        /**
         * banner 顶部与可视容器顶部对齐时的位置
         */
        const val POSITION_START = 0
        /**
         * 表示当前无有效位置
         */
        const val POSITION_NONE = -1
    }

    /**
     * 获取 banner View 相对于可视容器的偏移量，无有效位置时返回 -1
     */
    fun getBannerOffset(): Int {
        // Returns -1 unless items are visible, bannerView is set, its current entry has an
        // svgaUrl, and the first attached child carries the tag_video tag and is a MultiBannerView
        // or a FrameLayout holding one as child 0.
        val firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
        if (firstVisiblePosition >= 0 && lastVisiblePosition >= 0) {
            val banners: MultiBannerView? = bannerView ?: return -1
            if (banners!!.bannerList.isNotEmpty()) {
                // currentItem indexes bannerList directly, so it must lie within the list's range.
                val svgaUrl = banners.bannerList[banners.currentItem].svgaUrl
                if (svgaUrl.isNullOrEmpty()) {
                    return -1
                }
                // getChildAt counts attached children, so index 0 is the topmost laid-out view,
                // not adapter position 0.
                val bannerChildView = linearLayoutManager.getChildAt(POSITION_START)
                if (bannerChildView != null) {
                    bannerChildView.getTag(R.id.tag_video) ?: return -1
                    if (bannerChildView is MultiBannerView) {
                        if (anchorView != null) {
                            anchorView!!.getLocationOnScreen(parentLocation)
                        } else {
                            recyclerView.getLocationOnScreen(parentLocation)
                        }
                        bannerChildView.getLocationOnScreen(childLocation)
                        // Caches the measured height in the shared field that onScrolled also
                        // reads.
                        if (bannerHeight != bannerChildView.height) {
                            bannerHeight = bannerChildView.height
                        }
                        val offset = if (childLocation[1] == parentLocation[1]) {
                            POSITION_START
                        } else {
                            // The height terms cancel, leaving parent top minus child top: a
                            // parent at 200 and a banner at 170 give 30, meaning the banner is
                            // scrolled 30 px up; a banner at 250 gives -50. Equal tops give 0, the
                            // same value the formula yields.
                            parentLocation[1] + bannerHeight - (childLocation[1] + bannerHeight)
                        }
                        return offset
                    } else if (bannerChildView is FrameLayout && (bannerChildView as FrameLayout).getChildAt(0) is MultiBannerView) {
                        if (anchorView != null) {
                            anchorView!!.getLocationOnScreen(parentLocation)
                        } else {
                            recyclerView.getLocationOnScreen(parentLocation)
                        }
                        bannerChildView.getLocationOnScreen(childLocation)
                        if (bannerHeight != bannerChildView.height) {
                            bannerHeight = bannerChildView.height
                        }
                        val offset = if (childLocation[1] == parentLocation[1]) {
                            POSITION_START
                        } else {
                            parentLocation[1] + bannerHeight - (childLocation[1] + bannerHeight)
                        }
                        return offset
                    } else {
                        return -1
                    }
                }
                return -1
            }
        }
        return -1
    }

    /**
     * banner View 是否有实际内容（svgaUrl 有值）
     */
    fun hasBannerContent(): Boolean {
        // True only when items are visible, bannerView is set and the current entry has a
        // non-empty svgaUrl; pause, onScrollStateChanged and onScrolled all gate on this.
        val firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
        if (firstVisiblePosition >= 0 && lastVisiblePosition >= 0) {
            val banners: MultiBannerView? = bannerView ?: return false
            if (banners!!.bannerList.isNotEmpty()) {
                val svgaUrl = banners.bannerList[banners.currentItem].svgaUrl
                return !svgaUrl.isNullOrEmpty()
            }
        }
        return false
    }

    /**
     * 当前 banner 有 SVGA 时，将 SVGA 显示数据重置为默认值
     */
    fun resetSvgaShow() {
        val firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
        if (firstVisiblePosition >= 0 && lastVisiblePosition >= 0) {
            val banners = bannerView ?: return
            if (banners.bannerList.isNotEmpty()) {
                val svgaUrl = banners.bannerList[banners.currentItem].svgaUrl
                if (!svgaUrl.isNullOrBlank()) {
                    viewModel.svgaIsShow.value = XadShowData()
                }
            }
        }
    }

    /**
     * 清除对 banner View 的引用
     */
    fun clearBannerView() {
        // Only drops the reference; this class never assigns bannerView, so it must be set again
        // from outside before the banner methods act.
        bannerView = null
    }

    /**
     * 页面暂停：当前 banner 有 SVGA 时停止播放
     */
    fun pause() {
        if (hasBannerContent()) {
            viewModel.svgaIsPlay.value = false
        }
    }

    /**
     * 页面销毁：释放对 banner View 的引用
     */
    fun release() {
        clearBannerView()
    }

    /**
     * 下拉刷新 layout 的状态变化回调
     * 判断 banner 状态并调度重新播放/暂停 SVGA
     */
    fun onRefreshStateChanged(oldState: RefreshState, newState: RefreshState) {
        // Acts only when a banner View is set and its current entry has a non-blank svgaUrl.
        val banners = bannerView ?: return

        if (banners.bannerList.isNotEmpty()) {
            val svgaUrl = banners.bannerList[banners.currentItem].svgaUrl
            if (svgaUrl.isNullOrBlank()) {
                return
            }
            // Playback pauses when a pull starts, while it continues and when leaving
            // ReleaseToRefresh; a None to PullDownToRefresh change matches only this first test.
            if (oldState == RefreshState.None && newState == RefreshState.PullDownToRefresh) {
                viewModel.svgaIsPlay.value = false
            }
            if (oldState == RefreshState.PullDownToRefresh) {
                viewModel.svgaIsPlay.value = false
            }
            if (oldState == RefreshState.ReleaseToRefresh) {
                viewModel.svgaIsPlay.value = false
            }
            // Once the refresh is released, the show data is replaced with fixed arguments;
            // entering TwoLevel restores the default XadShowData.
            if (newState == RefreshState.RefreshReleased) {
                viewModel.svgaIsShow.value = XadShowData("", -1, true, -1)
            }
            if (newState == RefreshState.TwoLevel) {
                viewModel.svgaIsShow.value = XadShowData()
            }
            // Only a cancelled pull that settles back to None resumes playback; a completed
            // refresh does not set svgaIsPlay here.
            if (oldState == RefreshState.PullDownCanceled && newState == RefreshState.None) {
                viewModel.svgaIsPlay.value = true
            }
        }
    }

    /**
     * RecyclerView 滚动状态变化回调，根据不同滚动状态以及 banner 位置，调整 SVGA 显示和播放状态
     */
    fun onScrollStateChanged(newState: Int) {
        if (!hasBannerContent()) {
            return
        }

        val bannerChildView = linearLayoutManager.getChildAt(POSITION_START) ?: return
        bannerChildView.getTag(R.id.tag_video) ?: return
        when (newState) {
            // At rest, offset 0 means the banner is flush with the top, so it gets full alpha,
            // xStartOrStopBanner 0 and playback. Any other real offset sets xStartOrStopBanner to
            // 2 and svgaHide to false; -1 changes nothing.
            RecyclerView.SCROLL_STATE_IDLE -> {
                val offset = getBannerOffset()
                if (offset == POSITION_START) {
                    viewModel.svgaAlpha.value = 1f
                    viewModel.xStartOrStopBanner.value = POSITION_START
                    viewModel.svgaIsPlay.value = true
                } else if (offset != -1) {
                    viewModel.xStartOrStopBanner.value = 2
                    viewModel.svgaHide.value = false
                }
            }
            // While dragging or settling, a non-negative offset (at the top or scrolled up) pauses
            // playback; a negative one, including the -1 for no position, sets svgaHide to false
            // instead.
            RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                val offset = getBannerOffset()
                if (offset >= 0) {
                    viewModel.svgaIsPlay.value = false
                } else {
                    viewModel.svgaHide.value = false
                }
            }
            else -> {}
        }
    }

    /**
     * RecyclerView 滚动过程中，根据 banner 位置动态调整 SVGA 的透明度和显示状态
     *
     * @param dy Y轴偏移（上下滑动加减）
     * @param dx X轴偏移
     */
    fun onScrolled(dy: Int = 0, dx: Int) {
        // dy comes first and has a default, but dx has none, so callers pass dx by name or give
        // both values.
        if (!hasBannerContent()) {
            return
        }

        val bannerChildView = linearLayoutManager.getChildAt(POSITION_START)
        if (bannerChildView == null || bannerChildView.getTag(R.id.tag_video) == null) {
            viewModel.svgaHide.value = false
            return
        }
        
        // Accepts the banner as a direct child or wrapped as child 0 of a FrameLayout, the same
        // two shapes getBannerOffset accepts.
        val isBannerItem = bannerChildView is MultiBannerView ||
            (bannerChildView is FrameLayout && bannerChildView.getChildAt(0) is MultiBannerView)
        
        if (isBannerItem) {
            if (anchorView != null) {
                anchorView!!.getLocationOnScreen(parentLocation)
            } else {
                recyclerView.getLocationOnScreen(parentLocation)
            }
            val minTop = parentLocation[1]
            // The window starts at the anchor's top and spans the RecyclerView's height, even when
            // anchorView supplies the top.
            val maxBottom = minTop + recyclerView.height

            bannerChildView.getLocationOnScreen(childLocation)
            if (bannerHeight != bannerChildView.height) {
                bannerHeight = bannerChildView.height 
            }
            val top = childLocation[1]
            val bottom = top + bannerHeight
            // The banner counts as in range while it sticks out past either edge by less than
            // visibleRatio of its height: with top 200, height 400 and ratio 0.5, its top must be
            // above 0 and its bottom less than 200 past the window bottom.
            if (top > (minTop - bannerHeight * visibleRatio).toInt() && (maxBottom + bannerHeight * visibleRatio).toInt() > bottom) {
                viewModel.xScrollY.value = dy
                if (dy > 0) {
                    // Alpha is updated only when dy > 0 and falls as the banner scrolls up: with
                    // parent top 200 and height 400, bottom 600 gives 1, bottom 500 gives 0.5 and
                    // bottom 400 gives 0. The value is not clamped, so a banner below the top
                    // yields more than 1.
                    viewModel.svgaAlpha.value = ((bottom - parentLocation[1]).toFloat() - bannerHeight / 2f) / (bannerHeight / 2f)
                }
            }
        } else {
            viewModel.svgaHide.value = false
        }
    }
}

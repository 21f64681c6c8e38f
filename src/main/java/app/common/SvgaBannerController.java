/*
 * Decides whether the current page of a banner at the top of a RecyclerView carries an SVGA URL
 * and, from the banner's on-screen position, pushes play, show, hide, alpha and scroll values into
 * the view model's observable fields. getBannerOffset and onScrolled measure the first attached
 * child against a reference top (containerView in the window, otherwise the RecyclerView on
 * screen), writing into the shared windowLocation, bannerLocation and bannerHeight fields on every
 * measurement. A banner must be supplied through setBanner first; while it is null or its list is
 * empty, every handler returns without writing anything.
 */
package app.common;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.custom.cyclepager.MultiBannerView;
import com.veldato.maiduidui.viewmodel.MainHomeViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ad.shortvideo.pendant.XadShowData;

import java.util.Collection;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

/**
 * SVGA Banner显示控制器
 */
public final class SvgaBannerController {

    public static final int NO_POSITION = -1;
    /**
     * Matches the scroll state 0 that onScrollStateChanged handles as the idle case.
     */
    public static final int STATE_IDLE = 0;
    @NotNull
    public static final Companion Companion = new Companion(null);


    /**
     * Fraction of the banner height that may lie beyond the reference top or bottom before
     * onScrolled stops posting updates; the constructor starts it at 0.5.
     */
    public float visibleRatio;
    @NotNull
    public final MainHomeViewModel viewModel;
    @NotNull
    public final RecyclerView recyclerView;
    @Nullable
    public MultiBannerView banner;
    /**
     * When set, its window location gives the reference top; when null, the RecyclerView's screen
     * location is used instead.
     */
    @JvmField
    @Nullable
    public View containerView;
    @NotNull
    public final LinearLayoutManager layoutManager;
    /**
     * Scratch array reused by each measurement; only index 1, the y coordinate, is read.
     */
    @NotNull
    public int[] windowLocation = new int[2];
    @NotNull
    public int[] bannerLocation = new int[2];
    /**
     * Cached height of the last measured banner child, refreshed whenever the child's height
     * differs.
     */
    public int bannerHeight;

    public SvgaBannerController(@NotNull MainHomeViewModel viewModel, @NotNull RecyclerView recyclerView, @NotNull LinearLayoutManager linearLayoutManager) {
        this.viewModel = viewModel;
        this.recyclerView = recyclerView;
        this.layoutManager = linearLayoutManager;
        this.visibleRatio = 0.5f;
    }

    /**
     * 返回Banner底部相对容器顶部的偏移，完全显示时为0，不可用时为-1
     */
    public final int getBannerOffset() {
        int findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (findFirstVisibleItemPosition < 0 || findLastVisibleItemPosition < 0 || banner == null) {
            return -1;
        }
        if (banner.getBannerList().isEmpty()) {
            return -1;
        }
        // The URL comes from the page the banner currently shows, so paging to a page without one
        // makes the offset unavailable.
        CharSequence svgaUrl = banner.getBannerList().get(banner.getCurrentItem()).getSvgaUrl();
        if (svgaUrl == null || svgaUrl.length() == 0) {
            return -1;
        }
        // Only the topmost attached child is examined, so the banner row must be the first item on
        // screen to be measured.
        View childAt = layoutManager.getChildAt(0);
        if (childAt == null) {
            return -1;
        }
        if (childAt.getTag(R.id.tag_video) == null) {
            return -1;
        }
        boolean isBannerItem = false;
        // The banner row may be the banner view itself or a FrameLayout whose first child is the
        // banner.
        if ((childAt instanceof MultiBannerView) || ((childAt instanceof FrameLayout) && (((FrameLayout) childAt).getChildAt(0) instanceof MultiBannerView))) {
            isBannerItem = true;
        }
        if (isBannerItem) {
            View view = containerView;
            if (view != null) {
                view.getLocationInWindow(windowLocation);
            }
            if (view == null) {
                recyclerView.getLocationOnScreen(windowLocation);
            }
            childAt.getLocationOnScreen(bannerLocation);
            if (bannerHeight != childAt.getHeight()) {
                bannerHeight = childAt.getHeight();
            }
            int bannerTop = bannerLocation[1];
            int height = bannerHeight;
            int bannerBottom = bannerTop + height;
            int windowTop = windowLocation[1];
            // Returns windowTop minus bannerTop; for example, windowTop 200, bannerTop 150 and
            // height 400 give bannerBottom 550 and 200 + 400 - 550 = 50 pixels above the reference
            // top, while bannerTop 250 gives -50.
            if (bannerTop != windowTop) {
                return windowTop + height - bannerBottom;
            }
            return 0;
        }
        return -1;
    }

    /**
     * True only when the layout reports visible positions, a banner is set with a non-empty list,
     * and the current page's URL is non-empty; unlike getBannerOffset it does not inspect the
     * first child.
     */
    public final boolean hasSvgaBanner() {
        int findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (findFirstVisibleItemPosition < 0 || findLastVisibleItemPosition < 0 || banner == null) {
            return false;
        }
        if (banner.getBannerList().isEmpty()) {
            return false;
        }
        CharSequence svgaUrl = banner.getBannerList().get(banner.getCurrentItem()).getSvgaUrl();
        if (svgaUrl == null || svgaUrl.length() == 0) {
            return false;
        }
        return true;
    }

    public final void updateSvgaShow() {
        int findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (findFirstVisibleItemPosition < 0 || findLastVisibleItemPosition < 0 || banner == null) {
            return;
        }
        Collection bannerList = banner.getBannerList();
        if (!bannerList.isEmpty()) {
            // Unlike hasSvgaBanner, which checks only length, a whitespace-only URL counts as
            // absent here.
            String svgaUrl = banner.getBannerList().get(banner.getCurrentItem()).getSvgaUrl();
            // Only a non-null URL that is not blank triggers the update.
            if (svgaUrl != null && !StringsKt.isBlank(svgaUrl)) {
                viewModel.getSvgaIsShow().setValue(new XadShowData());
            }
        }
    }

    public final void onRefreshStateChanged(@NotNull RefreshState oldState, @NotNull RefreshState newState) {
        if (banner == null) {
            return;
        }
        Collection bannerList = banner.getBannerList();
        if (bannerList.isEmpty()) {
            return;
        }
        String svgaUrl = banner.getBannerList().get(banner.getCurrentItem()).getSvgaUrl();
        if (svgaUrl != null && !StringsKt.isBlank(svgaUrl)) {
            // These checks are independent, so one transition can fire several; for example
            // PullDownToRefresh to RefreshReleased first posts play false and then posts show
            // data.
            if (oldState == RefreshState.None && newState == RefreshState.PullDownToRefresh) {
                viewModel.getSvgaIsPlay().setValue(false);
            }
            if (oldState == RefreshState.PullDownToRefresh) {
                viewModel.getSvgaIsPlay().setValue(false);
            }
            if (oldState == RefreshState.ReleaseToRefresh) {
                viewModel.getSvgaIsPlay().setValue(false);
            }
            if (newState == RefreshState.RefreshReleased) {
                viewModel.getSvgaIsShow().setValue(new XadShowData("", -1, true, -1));
            }
            if (newState == RefreshState.TwoLevel) {
                viewModel.getSvgaIsShow().setValue(new XadShowData());
            }
            // A pull that is cancelled back to None resumes playback.
            if (oldState == RefreshState.PullDownCanceled && newState == RefreshState.None) {
                viewModel.getSvgaIsPlay().setValue(true);
            }
        }
    }

    /**
     * Handles RecyclerView scroll states 0, 1 and 2 (idle, dragging, settling); any other value is
     * ignored.
     */
    public final void onScrollStateChanged(int scrollState) {
        if (!hasSvgaBanner()) {
            return;
        }
        View childAt = layoutManager.getChildAt(0);
        if (childAt == null || childAt.getTag(R.id.tag_video) == null) {
            return;
        }
        // When idle, an offset of exactly 0 restores full alpha and resumes play, any other
        // measurable offset posts 2 and hide false, and -1 posts nothing; each getBannerOffset
        // call measures again.
        if (scrollState == 0) {
            if (getBannerOffset() == 0) {
                viewModel.getSvgaAlpha().setValue(Float.valueOf(1.0f));
                viewModel.getXStartOrStopBanner().setValue(0);
                viewModel.getSvgaIsPlay().setValue(true);
                return;
            } else if (getBannerOffset() != -1) {
                viewModel.getXStartOrStopBanner().setValue(2);
                viewModel.getSvgaHide().setValue(Boolean.FALSE);
                return;
            } else {
                return;
            }
        } else if (scrollState != 1 && scrollState != 2) {
            return;
        } else {
            // While dragging or settling, any non-negative offset pauses playback, and a negative
            // offset, including the unavailable -1, posts hide false.
            if (getBannerOffset() >= 0) {
                viewModel.getSvgaIsPlay().setValue(Boolean.FALSE);
                return;
            } else {
                viewModel.getSvgaHide().setValue(Boolean.FALSE);
                return;
            }
        }
    }

    /**
     * Recomputes the banner's position on each scroll and posts scrollY and an alpha value while
     * the banner stays mostly within the reference bounds.
     */
    public final void onScrolled(int scrollY, int scrollDelta) {
        if (!hasSvgaBanner()) {
            return;
        }
        View childAt = layoutManager.getChildAt(0);
        if (childAt != null) {
            if (childAt.getTag(R.id.tag_video) == null) {
                viewModel.getSvgaHide().setValue(Boolean.FALSE);
                return;
            }
            boolean isBannerItem = false;
            if ((childAt instanceof MultiBannerView) || ((childAt instanceof FrameLayout) && (((FrameLayout) childAt).getChildAt(0) instanceof MultiBannerView))) {
                isBannerItem = true;
            }
            if (isBannerItem) {
                View view = containerView;
                if (view != null) {
                    view.getLocationInWindow(windowLocation);
                }
                if (view == null) {
                    recyclerView.getLocationOnScreen(windowLocation);
                }
                int windowTop = windowLocation[1];
                // The bottom bound is the reference top plus the RecyclerView's height.
                int windowBottom = recyclerView.getHeight() + windowTop;
                childAt.getLocationOnScreen(bannerLocation);
                if (bannerHeight != childAt.getHeight()) {
                    bannerHeight = childAt.getHeight();
                }
                int bannerTop = bannerLocation[1];
                int height = bannerHeight;
                int bannerBottom = bannerTop + height;
                float ratio = visibleRatio;
                // Example: windowTop 200, RecyclerView height 1000 (windowBottom 1200), banner
                // height 400, ratio 0.5 give a margin of 200, so updates stop once bannerTop is at
                // or above 0 or bannerBottom is at or below 1400.
                if (bannerTop <= ((int) (windowTop - (height * ratio))) || ((int) (windowBottom + (height * ratio))) <= bannerBottom) {
                    return;
                }
                viewModel.getXScrollY().setValue(scrollY);
                // Alpha is posted only for a positive scrollY; scrollY itself was already posted
                // above.
                if (scrollY > 0) {
                    float halfHeight = bannerHeight / 2f;
                    // Alpha is (bannerBottom - windowTop - half) / half: with height 400 and
                    // windowTop 200, bannerBottom 600 gives 1, bannerBottom 500 gives 0.5 and
                    // bannerBottom 400 gives 0; the value is not clamped here.
                    viewModel.getSvgaAlpha().setValue(Float.valueOf(((float) (bannerBottom - windowLocation[1]) - halfHeight) / halfHeight));
                    return;
                }
                return;
            }
            // A first child that is not the banner row posts hide false, as does an empty layout
            // below.
            viewModel.getSvgaHide().setValue(Boolean.FALSE);
        } else {
            viewModel.getSvgaHide().setValue(Boolean.FALSE);
        }
    }

    /**
     * 第一个参数可省略，mask第0位置位时scrollY取0
     */
    public static void onScrolledDefault(SvgaBannerController svgaBannerController, int scrollY, int scrollDelta, int mask, Object handler) {
        // Setting bit 0 of mask replaces scrollY with 0 before delegating to onScrolled.
        svgaBannerController.onScrolled((mask & 1) != 0 ? 0 : scrollY, scrollDelta);
    }

    /**
     * Later callbacks return early until setBanner supplies a banner again.
     */
    public final void clearBanner() {
        this.banner = null;
    }

    public final float getVisibleRatio() {
        return this.visibleRatio;
    }

    public final void setVisibleRatio(float visibleRatio) {
        this.visibleRatio = visibleRatio;
    }

    @NotNull
    public final LinearLayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    @NotNull
    public final int[] getWindowLocation() {
        return this.windowLocation;
    }

    /**
     * The replacement array needs at least two elements, since measurements write x and y into it.
     */
    public final void setWindowLocation(@NotNull int[] windowLocation) {
        this.windowLocation = windowLocation;
    }

    @Nullable
    public final MultiBannerView getBanner() {
        return this.banner;
    }

    public final void setBanner(@Nullable MultiBannerView multiBannerView) {
        this.banner = multiBannerView;
    }

    @NotNull
    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @NotNull
    public final int[] getBannerLocation() {
        return this.bannerLocation;
    }

    public final void setBannerLocation(@NotNull int[] bannerLocation) {
        this.bannerLocation = bannerLocation;
    }

    public final int getBannerHeight() {
        return this.bannerHeight;
    }

    /**
     * A value set here is overwritten by the next measurement if it differs from the child's
     * actual height.
     */
    public final void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    @NotNull
    public final MainHomeViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Holds no state; the constructor taking a marker simply delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

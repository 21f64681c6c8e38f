/*
 * Short-drama page hosted as a tab that loads its page data once, only after it is both visible
 * and has a view. onTabChange works out visibility, setFragmentVisible pauses or resumes the page
 * and player, and tryToLoadData is retried from both setFragmentVisible and initData. Whichever of
 * those two calls comes last triggers the single load.
 */
package com.veldato.maiduidui.fragment.shortDrama;

import org.jetbrains.annotations.NotNull;

public final class TabShortDramaFragment extends BaseShortDramaFragment {
    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Set before the first load so later visibility changes never reload; it also blocks show and
     * hide until data exists.
     */
    private boolean isDataInited;

    private final void tryToLoadData() {
        if (isFragmentVisible() && getView() != null && !this.isDataInited) {
            this.isDataInited = true;
            getPageUiCase().loadData(); // 加载页面数据
        }
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final TabShortDramaFragment newInstance() {
            return new TabShortDramaFragment();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPageUiCase().onDestroy();
        getPlayerUiCase().onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the player pauses here; the page case is paused through videoListPageHide when the
        // tab loses focus.
        getPlayerUiCase().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while another tab is selected leaves the player paused.
        if (isFragmentVisible()) getPlayerUiCase().onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPageUiCase().onStop();
        getPlayerUiCase().onStop();
    }

    @Override
    public void onTabChange(boolean visible, int lastIndex, int currentIndex, int tabIndex) {
        super.onTabChange(visible, lastIndex, currentIndex, tabIndex);
        // The page counts as visible only when the container is visible and the selected tab is
        // this one, e.g. currentIndex 2 with tabIndex 2 gives true, and currentIndex 1 gives
        // false.
        setFragmentVisible(visible && currentIndex == tabIndex);
    }

    @Override
    public void readParam() {
        getVodData().setVideoId(getArguments() == null ? null : getArguments().getString("vodUuid"));
        getVodData().setSelectedIndex(getArguments() == null ? -1 : getArguments().getInt("redirectVodPlayNum", -1));
    }

    @Override
    public void setFragmentVisible(boolean visible) {
        super.setFragmentVisible(visible);
        // Before the first load there is nothing to pause or resume, so only tryToLoadData runs.
        if (getView() != null && isDataInited) {
            if (visible) {
                videoListPageShow();
            } else {
                videoListPageHide();
            }
        }
        tryToLoadData();
    }

    @Override
    public void videoListPageHide() {
        super.videoListPageHide();
        getPageUiCase().onPause();
        getPlayerUiCase().onPause();
    }

    @Override
    public void videoListPageShow() {
        super.videoListPageShow();
        getPageUiCase().onResume();
        getPlayerUiCase().onResume();
    }

    @Override
    public void initData() {
        tryToLoadData();
    }

}

package com.veldato.maiduidui.common.view.tablayout;

/**
 * Tab padding of the "common" tab style (tl_tab_style="common"): every tab keeps the layout's tab
 * padding between tabs, while the first tab starts and the last tab ends flush with the tab strip.
 */
public class AdResourceCache extends SlidingTabLayout.TabPaddingAdapter {

    public AdResourceCache(SlidingTabLayout layout) {
        super(layout);
    }

    @Override
    public int getLeftPadding(int tabPosition, int tabSize) {
        return tabPosition == 0 ? 0 : (int) layout.getTabPadding();
    }

    @Override
    public int getRightPadding(int tabPosition, int tabSize) {
        return tabPosition == tabSize - 1 ? 0 : (int) layout.getTabPadding();
    }
}

/*
 * Keeps the main screen's top bar, page background, header images and toolbar icon tints in step
 * with a ViewPager of tabs. Pager callbacks drive everything. The first scroll event,
 * configuration changes and theme changes apply one tab's styling outright, while dragging blends
 * colours between the current tab and its neighbour with ArgbEvaluator. The scroll-state callback
 * sets a settling flag that onPageScrolled reads to choose between snapping to the current tab and
 * blending. When a TabColorResolver is given, it overrides per-tab icon colours and background
 * images.
 */
package com.veldato.maiduidui.adapter;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.GradientImageView;
import com.veldato.maiduidui.http.model.TabModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.skin.Skin;

import app.util5.ViewHolder;
import app.util5.ViewStyleUtils;

import theme.ColorResolver;

import app.account.TabColorResolver;

import app.common.TabManager;

public class MainTopBgLinkPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * True only while the pager is in SCROLL_STATE_SETTLING. onPageScrolled then styles from the
     * current item alone instead of blending two tabs.
     */
    private boolean isSettingVp = false;
    /**
     * Set by the first onPageScrolled call, which only runs scrollInit for that position and
     * returns.
     */
    private boolean isInited = false;
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Toolbar views that receive the icon tint; any id not found through mFindViewUtils is
     * skipped.
     */
    private final int[] iconIds = new int[]{
            R.id.to_search_button,
            R.id.iv_top_remind,
            R.id.iv_top_history,
            R.id.iv_top_download,
            R.id.v_filter_arrow,
            R.id.img_tab_right_search_icon,
            R.id.img_vip_search_arrow,
    };

    public View layout_list_page;
    private View cl_top;
    private View cl_tab_bg;
    public ViewHolder mFindViewUtils;
    private GradientImageView gradient1;
    private GradientImageView gradient2;
    private ViewPager vp;
    public TabManager mTabManager;
    private final SkinPage skinPage;
    private final TabColorResolver uiStyleController;

    public MainTopBgLinkPageChangeListener(View layout_list_page, View cl_top, View cl_tab_bg, ViewHolder mFindViewUtils, GradientImageView gradient1, GradientImageView gradient2, ViewPager vp, TabManager mTabManager,SkinPage skinPage,TabColorResolver uiStyleController) {
        this.layout_list_page = layout_list_page;
        this.cl_top = cl_top;
        this.cl_tab_bg = cl_tab_bg;
        this.mFindViewUtils = mFindViewUtils;
        this.gradient1 = gradient1;
        this.gradient2 = gradient2;
        this.vp = vp;
        this.mTabManager = mTabManager;
        this.skinPage = skinPage;
        this.uiStyleController = uiStyleController;
    }
    /**
     * Picks one image for both gradient views, in this order: the resolver's background for the
     * tab's black-gold flag if non-empty, then the tab's cached background file when it supports
     * and has one, else the bundled default. positionOffset and newPosition are passed through for
     * the cross-fade.
     */
    private void changeGradientImage(int newPosition, float positionOffset, TabModel tabModel) {
        //动态渐变状态栏背景和底占
        boolean isBlackGold = tabModel.getIsBlackGoldColor() == 1;
        if (uiStyleController != null && !TextUtils.isEmpty(uiStyleController.getBackgroundImage(isBlackGold))) {
            gradient1.crossFadeUrl(uiStyleController.getBackgroundImage(isBlackGold), positionOffset, newPosition);
            gradient2.crossFadeUrl(uiStyleController.getBackgroundImage(isBlackGold), positionOffset, newPosition);
        } else {
            if (tabModel.getSupportBackground() != 0 && tabModel.hasBackground()) {
                gradient1.crossFadeUrl(tabModel.getBackgroundCacheFile(), positionOffset, newPosition);
                gradient2.crossFadeUrl(tabModel.getBackgroundCacheFile(), positionOffset, newPosition);
            } else {
                final int background = R.mipmap.bg_top_view_all;
                gradient1.crossFadeResource(background, positionOffset, newPosition);
                gradient2.crossFadeResource(background, positionOffset, newPosition);
            }
        }


    }

    /**
     * The resolver's colour wins when a resolver was given; otherwise the tab supplies its own
     * icon colour.
     */
    @ColorInt
    private int getMddIconColor(TabModel tabModel) {
        if (uiStyleController != null) {
            return uiStyleController.getMddIconColor(tabModel);
        }
        return tabModel.getMddIconColor();
    }

    /**
     * A black-gold flag of 1 uses the VIP skin colour. Any other value uses the default
     * skin colour.
     */
    private int getTopBgColor(TabModel tabModel) {
        return tabModel.getIsBlackGoldColor() == 1 ? Skin.Companion.getVipSkin().getBackgroundColor() : Skin.Companion.getDefaultSkin().getBackgroundColor();
    }

    /**
     * Tints the icons at once, but posts the background and image work so it runs on a later pass
     * of the pager's queue. That posted work is skipped if the activity can't be resolved, is
     * finishing or destroyed, or the tab is null.
     */
    private void scrollInit(int position) {
        TabModel tabModel = mTabManager.getTabAt(position);
        int iconColor = getMddIconColor(tabModel);

        vp.post(() -> {
            Activity activity = ViewStyleUtils.getActivity(vp.getContext());
            if (activity == null) {
                return;
            }
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                if (tabModel == null){
                    return;
                }
                cl_top.setBackgroundColor(getTopBgColor(tabModel));
                // In skin mode the page background is a fixed colour resource picked by the
                // black-gold flag; otherwise the tab's own page colour is used.
                if (skinPage != null && ColorResolver.isSkinModeActivity(activity)){
                    if (tabModel.getIsBlackGoldColor() == 1) {
                        layout_list_page.setBackgroundColor(ContextCompat.getColor(layout_list_page.getContext(), R.color.color_1D212A));
                    } else {
                        layout_list_page.setBackgroundColor(ContextCompat.getColor(layout_list_page.getContext(), R.color.def_page_bg));
                    }
                }else{
                    layout_list_page.setBackgroundColor(tabModel.getMddBgColor());
                }
                // An offset of 1 shows the tab's image fully, with no cross-fade.
                changeGradientImage(position, 1, tabModel);

            }
        });

        for (int id : iconIds) {
            if (mFindViewUtils.findView(id) != null) {
                ImageView ivImg = mFindViewUtils.findView(id);
                ivImg.setColorFilter(iconColor);
                // The applied colour is also stored on the view under tag_data.
                ivImg.setTag(R.id.tag_data, iconColor);
            }
        }
    }

    /**
     * Empties both gradient views, then re-styles whichever item is current once the pager has run
     * its pending work.
     */
    public void onConfigurationChanged() {
        if (gradient1 != null) {
            gradient1.removeAllViews();
        }
        if (gradient2 != null) {
            gradient2.removeAllViews();
        }
        if (vp != null) {
            vp.post(() -> scrollInit(vp.getCurrentItem()));
        }

    }

    /**
     * 滑动状态改变
     *
     * @param state {@link ViewPager#SCROLL_STATE_DRAGGING}
     *              {@link ViewPager#SCROLL_STATE_IDLE}
     *              {@link ViewPager#SCROLL_STATE_SETTLING}
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // Only settling counts; dragging and idle both clear the flag, so finger movement blends
        // colours.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            isSettingVp = true;
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isSettingVp = false;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            isSettingVp = false;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!isInited) {
            isInited = true;
            //第一次初始化
            scrollInit(position);
            return;
        }
        // ViewPager reports the left-hand page, so a position at or after the current item means a
        // swipe toward the next tab.
        boolean isMoveToNext = position >= vp.getCurrentItem();
        // Resting on the first page with zero offset leaves nothing to blend.
        if (isMoveToNext && position == 0 && positionOffset == 0) {   //首页位置
            return;
        }
        // No tab exists after the current one, so a forward swipe has no target to blend toward.
        if (isMoveToNext && mTabManager.getTabAt(vp.getCurrentItem() + 1) == null) {
            return;
        }
        // preIndex is the neighbour being approached. Example: with current item 2, dragging left
        // reports position 1 and gives preIndex 1, while dragging right reports position 2 and
        // gives preIndex 3.
        int preIndex = position >= vp.getCurrentItem() ? vp.getCurrentItem() + 1 : vp.getCurrentItem() - 1;
        // Normalises positionOffset so it measures progress toward preIndex. Zero means resting,
        // so it becomes 1 and the blend below uses the current tab at both ends. Example: dragging
        // item 2 left by 30% reports position 1 with offset 0.7, which becomes 0.3. While
        // settling, it is the forward offset that gets inverted instead.
        if (positionOffset == 0) {
            positionOffset = 1;
        } else if (isSettingVp && position >= vp.getCurrentItem()) {
            positionOffset = 1 - positionOffset;
        } else if (!isSettingVp && position < vp.getCurrentItem()) {
            positionOffset = 1 - positionOffset;
        }
        TabModel tabModel = this.mTabManager.getTabAt(vp.getCurrentItem());
        int color = 0;
        // While settling, colours snap to the current item instead of blending.
        if (isSettingVp) {
            color = getMddIconColor(tabModel);
            cl_top.setBackgroundColor(getTopBgColor(tabModel));
            if (skinPage != null && ColorResolver.isSkinModeContext(layout_list_page.getContext())){
                if (tabModel.getIsBlackGoldColor() == 1) {
                    layout_list_page.setBackgroundColor(ContextCompat.getColor(layout_list_page.getContext(), R.color.color_1D212A));
                } else {
                    layout_list_page.setBackgroundColor(ContextCompat.getColor(layout_list_page.getContext(), R.color.def_page_bg));
                }
            }else{
                layout_list_page.setBackgroundColor(tabModel.getMddBgColor());
            }

            cl_tab_bg.setAlpha(tabModel.getCurrentAlpha());
            changeGradientImage(vp.getCurrentItem(), positionOffset, tabModel);
        } else {
            // At offset 1 both ends of the blend are the current tab.
            TabModel preTabModel = positionOffset == 1 ? tabModel : this.mTabManager.getTabAt(preIndex);
            // evaluate(fraction, start, end) runs from the current tab's colour at 0 to the
            // approached tab's colour at 1; an offset of 0.3 lands 30% of the way to the
            // neighbour.
            color = (int) argbEvaluator.evaluate(positionOffset, getMddIconColor(tabModel), getMddIconColor(preTabModel));
            int bgColor = (int) argbEvaluator.evaluate(positionOffset, getTopBgColor(tabModel), getTopBgColor(preTabModel));
            int layoutBgColor = (int) argbEvaluator.evaluate(positionOffset, tabModel.getMddBgColor(), preTabModel.getMddBgColor());
            cl_top.setBackgroundColor(bgColor);
            // In skin mode the page background is not blended; it switches to the fixed colour for
            // the approached tab's black-gold flag.
            if (skinPage != null && ColorResolver.isSkinModeContext(layout_list_page.getContext())){
                if (preTabModel.getIsBlackGoldColor() == 1) {
                    layout_list_page.setBackgroundColor(ContextCompat.getColor(layout_list_page.getContext(), R.color.color_1D212A));
                } else {
                    layout_list_page.setBackgroundColor(ContextCompat.getColor(layout_list_page.getContext(), R.color.def_page_bg));
                }
            }else{
                layout_list_page.setBackgroundColor(layoutBgColor);
            }
            // Alpha steps run in order, with later ones overriding. A current-tab alpha other than
            // 1 is applied first. Then, if the approached tab's alpha is not 1 and the offset
            // exceeds it, that alpha is used; otherwise an offset above the current alpha sets
            // alpha to twice the offset. Example: current 0.3, approached 1 and offset 0.4 give
            // 0.8. When both alphas are 1, the alpha is left unchanged.
            if (tabModel.getCurrentAlpha() != 1){
                cl_tab_bg.setAlpha(tabModel.getCurrentAlpha());
            }
            if (preTabModel.getCurrentAlpha() != 1 && positionOffset > preTabModel.getCurrentAlpha()){
                cl_tab_bg.setAlpha(preTabModel.getCurrentAlpha());
            }else if (positionOffset > tabModel.getCurrentAlpha()){
                cl_tab_bg.setAlpha(positionOffset * 2);
            }
            // The image cross-fades toward the approached tab's image at preIndex.
            changeGradientImage(preIndex, positionOffset, preTabModel);
        }
        // The tint is the snapped or blended colour chosen in the branch above.
        for (int id : iconIds) {
            if (mFindViewUtils.findView(id) != null) {
                ImageView ivImg = mFindViewUtils.findView(id);
                ivImg.setColorFilter(color);
                ivImg.setTag(R.id.tag_data, color);
            }
        }
    }

    /**
     * Snaps the top colour, header image and icon tint to the selected item; the page background
     * is left to the scroll callbacks.
     */
    @Override
    public void onPageSelected(int position) {
        TabModel tabModel = this.mTabManager.getTabAt(vp.getCurrentItem());
        cl_top.setBackgroundColor(getTopBgColor(tabModel));
        changeGradientImage(vp.getCurrentItem(), 1, tabModel);
        int iconColor = getMddIconColor(tabModel);
        for (int id : iconIds) {
            if (mFindViewUtils.findView(id) != null) {
                ImageView ivImg = mFindViewUtils.findView(id);
                ivImg.setColorFilter(iconColor);
                ivImg.setTag(R.id.tag_data, iconColor);
            }
        }
    }

    /**
     * Reapplies the current tab's top colour and image on a posted pass, so skin colours read by
     * getTopBgColor take effect. Does nothing if the pager or top view is missing.
     */
    public void onThemeUpdate() {
        if (vp == null || cl_top == null) {
            return;
        }
        vp.post(() -> {
            int index = vp.getCurrentItem();
            TabModel tabModel = this.mTabManager.getTabAt(index);
            cl_top.setBackgroundColor(getTopBgColor(tabModel));
            changeGradientImage(index, 1, tabModel);
        });
    }

}

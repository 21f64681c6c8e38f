/*
 * Shows a bottom tab icon from the provider's TabEntrance, either the selected image or the
 * unselected one, which can be a still image or an SVGA animation. applySelectedState calls C() on
 * the unselected view, then loads the selected icon when its flag is true; otherwise it goes
 * through loadUnselectedIconAuto, which picks SVGA playback or an image load from the URL and a
 * per-entrance switch. Each load's callback re-checks isSwitching, shouldAnimate and isNightMode
 * before touching views, and drops the result when they fail. Companion.isIconAvailable applies
 * the same rules to decide in advance whether an entrance can supply an icon.
 */
package com.veldato.maiduidui.view.bottomTabRender;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.TabEntrance;
import com.veldato.maiduidui.libs.repository.model.Size;

import app.util5.SvgaImageCache;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 图标 Tab
 */
public final class IconTabRenderer extends BaseTabRender {

    @NotNull
    public static final Companion Companion = new Companion();

    public IconTabRenderer(
            @NotNull Context context,
            @NotNull TabProvider provider,
            @NotNull ImageView ivTabIconSelected,
            @NotNull SVGAImageView ivTabIconUnSelected
    ) {
        super(context, provider, ivTabIconSelected, ivTabIconUnSelected);
    }

    @Override
    public void applySelectedState(boolean isNightMode) {
        SVGAImageView iconUnselected = this.getUnselectedIcon();
        if (iconUnselected != null) {
            iconUnselected.C();
        }

        // Going by the code, this flag is the selected/unselected switch: true loads the selected
        // icon, false takes the unselected path.
        if (isNightMode) {
            // 选中状态，加载选中图标
            loadSelectedIcon();
        } else {
            loadUnselectedIconAuto();
        }
    }

    public final void loadSelectedIcon() {
        TabEntrance entrance = getProvider().getEntrance();
        if (entrance == null) {
            return;
        }
        final IconTabRenderer self = this;
        // Checked state is sampled when the request starts, not when it finishes. In the callback
        // it picks updateIcons when checked and applyIcons when not.
        final boolean selectState = isChecked();
        ImageLoaderHelper.getInstance().loadUrlCallback(
                getContext(),
                entrance.getIconSelected(),
                ImageLoaderOption.Companion.asBitmap()
                        .withPlaceholderRes(com.veldato.maiduidui.R.drawable.default_image_v4),
                drawable -> {
                    // Drawn only if switching, animating and isNightMode all hold when the bitmap
                    // arrives; otherwise the result is discarded.
                    if (self.isSwitching() && self.shouldAnimate() && self.isNightMode()) {
                        if (selectState) {
                            self.updateIcons(self.getSelectedIcon(), self.getUnselectedIcon(), drawable);
                        } else {
                            self.applyIcons(self.getSelectedIcon(), self.getUnselectedIcon(), drawable);
                        }
                    }
                }
        );
    }

    public final void loadUnselectedIcon(@Nullable String icon, boolean selectState) {
        TabEntrance entrance = this.getProvider().getEntrance();
        if (entrance == null) {
            return;
        }

        final IconTabRenderer self = this;
        ImageLoaderHelper.getInstance().loadUrlCallback(
                this.getContext(),
                entrance.getIconUnselected(),
                ImageLoaderOption.Companion.asBitmap()
                        .withPlaceholderRes(com.veldato.maiduidui.R.drawable.default_image_v4),
                drawable -> {
                    // Applied only when isNightMode is false at callback time. The unselected view
                    // is the first argument to updateIcons, the reverse of the order in
                    // loadSelectedIcon.
                    if (self.isSwitching() && self.shouldAnimate() && !self.isNightMode()) {
                        self.updateIcons(self.getUnselectedIcon(), self.getSelectedIcon(), drawable);
                    }
                }
        );
    }

    public final void loadUnselectedIconAuto() {
        TabEntrance entrance = getProvider().getEntrance();
        if (entrance == null) {
            return;
        }
        // Without an unselected URL nothing loads, and the views keep their current content.
        String iconUrl = entrance.getIconUnselected();
        if (iconUrl == null) {
            return;
        }
        // 根据格式不同，自动加载 SVGA 动画，或普通静图
        boolean isSvga = SvgaImageCache.isSvgaUrl(iconUrl);
        // SVGA playback needs both an SVGA URL and the entrance's play switch. An SVGA URL with
        // the switch off goes to the plain image loader, whereas Companion.isIconAvailable reports
        // such an entrance as unavailable.
        if (isSvga && entrance.isEnablePlayUnSelectedSvgaAnim()) {
            playUnselectedSvga(iconUrl, false);
        } else {
            loadUnselectedIcon(iconUrl, false);
        }
    }

    public final void playUnselectedSvga(String iconUrl, final boolean selectState) {
        TabEntrance iconTabbar = this.getProvider().getEntrance();
        if (iconTabbar == null) {
            return;
        }
        SvgaImageCache.getInstance().loadSvga(
                this.getContext(),
                this.getUnselectedIcon(),
                iconUrl,
                R.drawable.bg_none,
                1,
                new SvgaImageCache.SvgaLoadListener() {
                    @Override
                    public void onSuccess(@NotNull Drawable resource, double sourceWidth, double sourceHeight) {
                        // Besides the state checks, the play switch is read again on success, so
                        // turning it off during the load stops the animation from being shown.
                        if (isSwitching() && shouldAnimate() && !isNightMode() && iconTabbar.isEnablePlayUnSelectedSvgaAnim()) {
                            // Size falls back in order: the SVGA source size truncated to int,
                            // then the drawable's intrinsic size, then getIconSize(). Example: a
                            // source of 48.7 x 30.2 becomes 48 x 30, while 0.0 x 0.0 with
                            // intrinsic -1 x -1 falls through to getIconSize() for both sides.
                            int origWidth = (int) sourceWidth;
                            int origHeight = (int) sourceHeight;
                            if (origWidth <= 0) {
                                origWidth = resource.getIntrinsicWidth();
                            }
                            if (origHeight <= 0) {
                                origHeight = resource.getIntrinsicHeight();
                            }
                            if (origWidth <= 0) {
                                origWidth = getIconSize();
                            }
                            if (origHeight <= 0) {
                                origHeight = getIconSize();
                            }

                            if (origWidth > 0 && origHeight > 0) {
                                Size rect = measureTab(origWidth, origHeight);
                                ViewGroup.LayoutParams layoutParams = getUnselectedIcon().getLayoutParams();
                                // A view without layout params returns here, before updateIcons
                                // runs.
                                if (layoutParams == null) return;
                                layoutParams.width = rect.getWidth();
                                layoutParams.height = rect.getHeight();
                                getUnselectedIcon().setLayoutParams(layoutParams);
                            }
                            updateIcons(getUnselectedIcon(), getSelectedIcon(), null);
                        }
                    }

                    // Failures do nothing; updateIcons is not called.
                    @Override
                    public void onFailure() {
                    }
                });
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Mirrors the loading rules: a true flag tests the selected URL, false tests the
         * unselected one.
         */
        public static boolean isIconAvailable(
                boolean isNightMode,
                @Nullable TabEntrance entrance
        ) {
            if (entrance == null) {
                return false;
            }
            // 选中态只要图标地址存在即可
            if (isNightMode) {
                return !TextUtils.isEmpty(entrance.getIconSelected());
            }
            // 未选中态若为 SVGA，需开启播放开关
            String icon = entrance.getIconUnselected();
            // A plain unselected image URL is accepted; an SVGA URL is accepted only with the play
            // switch on; a null or empty URL never is.
            if (icon != null && !TextUtils.isEmpty(icon)) {
                boolean isSvga = SvgaImageCache.isSvgaUrl(icon);
                if (isSvga) {
                    return entrance.isEnablePlayUnSelectedSvgaAnim();
                } else {
                    return true;
                }

            } else {
                return false;
            }
        }
    }
}

/*
 * Runs one bottom-navigation tab: an icon, a label and a red badge, redrawn whenever the tab's
 * checked state, theme or tab data changes. refreshRenderer picks one of four renderers from the
 * tab's icon URLs, the theme state and the checked flag, and keeps one instance per class in
 * rendererCache; render() then sets the label, the text colours and the icons. Icons come from
 * numbered drawable resources, from remote URLs loaded asynchronously, from SVGA files, or from
 * theme frame files on disk. Decoded drawables go into a static soft-reference cache that every
 * tab shares. Icon swaps fade and scale one ImageView out before the other comes in, through
 * showAnimator and hideAnimator, and async callbacks first check currentRenderer and checked so
 * that late results are dropped.
 */
package com.veldato.maiduidui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.libs.repository.model.Size;
import com.veldato.maiduidui.model.ThemeConfigModel;
import com.veldato.maiduidui.util.UserSession;

import app.common.Logger;
import app.common.ThemeManager;
import app.image.placeholder.FrameAnimationDrawable;
import imageutil.ImageSizeUtils;
import ui.tabbar.TabIconController;
import theme.ThemeUtils;
import app.common2.ActivityUtils;
import app.common2.DensityUtils;
import app.util5.SvgaImageCache;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomTabView extends BaseBottomTabView {

    /**
     * Keys are "anim_draw_" plus a resource id, or "theme_" plus a file path. Soft references let
     * the garbage collector reclaim frames under memory pressure, and the loaders then decode them
     * again on the next miss.
     */
    public static final Map<String, SoftReference<Drawable>> drawableCache = new HashMap<>();

    public final String TAG = "BottomTabView";

    /**
     * Shows the checked-state icon; isIconHidden reads its visibility and height to decide on the
     * red badge.
     */
    public ImageView selectedIcon;
    /**
     * Shows the unchecked-state icon, including SVGA playback; setViewVisible keeps it hidden
     * while the anchor animation view is visible.
     */
    public SVGAImageView unselectedIcon;
    public TextView nameView;

    /**
     * Static, so it empties the drawable cache for every tab at once, not just for one instance.
     */
    public static void clearCache() {
        drawableCache.clear();
        TabIconController.Companion.clear();
    }

    /**
     * Draws icons from numbered drawable resources: all frames played once when checked, frame 0
     * held still when unchecked.
     */
    public class DefaultRenderer extends TabRenderer {

        @Override
        public void update(boolean checked) {
            // Both icons get the same 32dp size as getDefaultSize, so isIconHidden treats this
            // icon as small and the red badge may still show.
            ViewGroup.LayoutParams selectedLp = selectedIcon.getLayoutParams();
            selectedLp.height = DensityUtils.dp2px(getContext(), 32.0F);
            selectedLp.width = DensityUtils.dp2px(getContext(), 32.0F);

            ViewGroup.LayoutParams unSelectedLp = unselectedIcon.getLayoutParams();
            unSelectedLp.height = DensityUtils.dp2px(getContext(), 32.0F);
            unSelectedLp.width = DensityUtils.dp2px(getContext(), 32.0F);

            if (checked) {
                unselectedIcon.C();
                unselectedIcon.setImageDrawable(null);
                unselectedIcon.setVisibility(View.GONE);
                selectedIcon.setVisibility(View.VISIBLE);
                resetViewTransform(selectedIcon);
                // Stops whatever was still animating on either icon before the new frame animation
                // is installed.
                stopIconAnimations();
                // With n = -1, buildFrames keeps loading frames until a resource name is missing,
                // and each frame lasts 28 ms.
                FrameAnimationDrawable animation = buildDefaultFrames();
                selectedIcon.setImageDrawable(animation);
                animation.setOneShot(true);
                // When the one-shot play ends, the icon is pinned to its last frame, but only if
                // the ImageView still holds this same animation; a later update may have set
                // another drawable, and this late callback must not overwrite it.
                animation.setAnimationListener(new FrameAnimationDrawable.AnimationListener() {
                    @Override
                    public void onFinished() {
                        Drawable current = selectedIcon.getDrawable();
                        if (current != animation) {
                            return;
                        }
                        Drawable drawable = animation
                                .getFrame(animation.getNumberOfFrames() - 1);
                        selectedIcon.setImageDrawable(drawable);
                    }
                });
                animation.start();
                // The selected icon has just become visible at 32dp, so the badge rule is
                // evaluated again.
                updateRedDotVisibility();
            } else {
                selectedIcon.setVisibility(View.GONE);
                // isAnchorHidden is false while the anchor animation view is VISIBLE; in that case
                // the unchecked icon stays GONE so the two do not overlap.
                if (!isAnchorHidden()) {
                    unselectedIcon.C();
                    unselectedIcon.setVisibility(View.GONE);
                } else {
                    unselectedIcon.setVisibility(View.VISIBLE);
                }
                resetViewTransform(unselectedIcon);
                Drawable selectedDrawable = selectedIcon.getDrawable();
                if (selectedDrawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) selectedDrawable).stop();
                }
                selectedIcon.setImageDrawable(null);
                stopIconAnimations();
                // buildFrames(0) stops after index 0, so only one resource is looked up, and its
                // frame is shown as a still image.
                FrameAnimationDrawable animation = buildFrames(0);
                unselectedIcon.setImageDrawable(animation.getFrame(0));
                // Shows the badge again if redDotShown is set, and clears any leftover scale or
                // alpha on the selected icon.
                resetIconWithRedDot();
            }
        }

        @Override
        public void onRendered(boolean from) {
            // Applies the VIP gold colours when that theme is on; otherwise it falls back to
            // applyTextState.
            updateTextColor();
        }
    }

    /**
     * One shared instance serves both as a current renderer and as the fallback that the other
     * renderers call for default frames.
     */
    public TabRenderer defaultRenderer = new DefaultRenderer();

    /**
     * If the cache has nothing for clz, the current renderer is kept whenever it is already an
     * instance of that class. TextColorRenderer extends ImageRenderer, so an ImageRenderer request
     * made while a TextColorRenderer is current keeps that TextColorRenderer.
     */
    private void setRenderAdapter(Class<? extends TabRenderer> clz) {
        TabRenderer renderer = rendererCache.get(clz);
        if (null != renderer) {
            currentRenderer = renderer;
            return;
        }

        if (clz == DefaultRenderer.class) {
            if (!(currentRenderer instanceof DefaultRenderer)) {
                currentRenderer = defaultRenderer;
            }
        } else if (clz == ImageRenderer.class) {
            if (!(currentRenderer instanceof ImageRenderer)) {
                currentRenderer = new ImageRenderer();
            }
        } else if (clz == ThemeRenderer.class) {
            if (!(currentRenderer instanceof ThemeRenderer)) {
                currentRenderer = new ThemeRenderer();
            }
        } else if (clz == TextColorRenderer.class) {
            if (!(currentRenderer instanceof TextColorRenderer)) {
                currentRenderer = new TextColorRenderer();
            }
        }
        // The chosen instance is stored under the requested class, so later calls for the same
        // class return it straight from the cache.
        TabRenderer targetRenderer = currentRenderer;
        if (targetRenderer != null) {
            rendererCache.put(clz, targetRenderer);
        }
    }

    /**
     * Draws icons from the tab's own selected and unselected URLs and falls back to default frames
     * for any state that has no URL.
     */
    public class ImageRenderer extends TabRenderer {

        @Override
        public void update(boolean checked) {
            unselectedIcon.C();

            if (checked) {
                // No selected URL: the default frames play, then a null target makes
                // animateIconSwap only fade the unchecked icon out.
                if (TextUtils.isEmpty(tab.getIconSelected())) {
                    defaultRenderer.update(checked);
                    setIconWithAnimation(null, unselectedIcon, null);
                } else {
                    // The image arrives later; applySelectedIcon ignores it if the renderer, the
                    // checked flag or the anchor visibility has changed in the meantime.
                    ImageLoader.getInstance().loadUrlAsync(getContext(), tab.getIconSelected(),
                            ImageLoaderOption.obtain().withPlaceholderId(R.drawable.default_image_v4),
                            drawable -> applySelectedIcon(drawable));
                }
            } else {
                if (TextUtils.isEmpty(tab.getIconUnselected())) {
                    defaultRenderer.update(checked);
                    // 设置为默认值
                    setIconDrawableSized(unselectedIcon, selectedIcon, null, getDefaultSize(), getDefaultSize());
                } else {
                    // 针对SVGA图标
                    String iconUrl = tab.getIconUnselected();
                    // SVGA URLs are played only when the tab allows unselected SVGA playback;
                    // otherwise the default frames stand in.
                    if (SvgaImageCache.isSvgaUrl(iconUrl)) {
                        if (tab.isEnablePlayUnSelectedSvgaAnim()) {
                            SvgaImageCache.getInstance().loadSvgaWithResListener(getContext(), unselectedIcon, iconUrl, R.drawable.bg_none,
                                    1, new SvgaImageCache.SvgaLoadListener() {
                                        @Override
                                        public void onSuccess(Drawable drawable, double videoW, double videoH) {
                                            // The tab can become checked, or the flag can flip,
                                            // while the SVGA loads. In that case the default
                                            // frames are used, and the selected icon is faded out
                                            // while the unchecked icon returns at default size
                                            // with its drawable unchanged.
                                            if (BottomTabView.this.checked
                                                    || !tab.isEnablePlayUnSelectedSvgaAnim()) {
                                                unselectedIcon.C();

                                                defaultRenderer.update(BottomTabView.this.checked);

                                                animateIconSwap(unselectedIcon, selectedIcon, null,
                                                        getDefaultSize(), getDefaultSize());
                                                return;
                                            }

                                            // The size comes from the video size, then from the
                                            // drawable's intrinsic size, then from getDefaultSize.
                                            // Example: a 96x96 video gives 96/3 = 32, which
                                            // becomes 32dp in pixels.
                                            int imageW = (int) videoW;
                                            int imageH = (int) videoH;
                                            if (drawable != null) {
                                                if (imageW <= 0) {
                                                    imageW = drawable.getIntrinsicWidth();
                                                }
                                                if (imageH <= 0) {
                                                    imageH = drawable.getIntrinsicHeight();
                                                }
                                            }
                                            if (imageW <= 0) {
                                                imageW = getDefaultSize();
                                            }
                                            if (imageH <= 0) {
                                                imageH = getDefaultSize();
                                            }

                                            if (imageW > 0 && imageH > 0) {
                                                Size size = computeIconSize(imageW, imageH);
                                                ViewGroup.LayoutParams lp = unselectedIcon.getLayoutParams();
                                                lp.width = size.getWidth();
                                                lp.height = size.getHeight();
                                            }
                                            // Because a null drawable is passed,
                                            // setIconDrawableSized leaves the layout params set
                                            // just above and the SVGA image already on the view;
                                            // it only hides and clears the selected icon and shows
                                            // this one.
                                            setIconDrawable(unselectedIcon, selectedIcon, null);
                                        }

                                        @Override
                                        public void onFailure() {

                                        }
                                    });
                        } else {
                            // SVGA without playback: default frame 0 is shown, then the selected
                            // icon is faded out and the unchecked icon shown at default size.
                            defaultRenderer.update(checked);
                            animateIconSwap(unselectedIcon, selectedIcon, null, getDefaultSize(), getDefaultSize());
                        }
                    } else {
                        // Non-SVGA unselected URL; the result goes through applyUnselectedIcon,
                        // which drops it if the state has moved on.
                        ImageLoader.getInstance().loadUrlAsync(getContext(), tab.getIconUnselected(),
                                ImageLoaderOption.obtain().withPlaceholderId(R.drawable.default_image_v4),
                                drawable -> applyUnselectedIcon(drawable));
                    }
                }
            }
        }

        /**
         * A late result is discarded if another renderer took over, if the tab is now unchecked,
         * or if the anchor animation is showing. Otherwise the unchecked icon fades out and the
         * selected one fades in at the drawable's intrinsic size divided by three.
         */
        private void applySelectedIcon(Drawable drawable) {
            if (currentRenderer != this || !BottomTabView.this.checked || !isAnchorHidden()) {
                return;
            }
            setIconWithAnimation(selectedIcon, unselectedIcon, drawable);
        }

        /**
         * Discarded if another renderer took over or the tab got checked. There is no anchor check
         * here because setViewVisible already keeps the unchecked icon hidden while the anchor is
         * visible.
         */
        private void applyUnselectedIcon(Drawable drawable) {
            if (currentRenderer != this || BottomTabView.this.checked) {
                return;
            }
            setIconDrawable(unselectedIcon, selectedIcon, drawable);
        }

        @Override
        public void onRendered(boolean from) {
            updateTextColor();
        }
    }

    /**
     * Adds state-dependent label colours on top of the image icons, trying VIP gold colours first,
     * then theme colours, then defaults.
     */
    public class TextColorRenderer extends ImageRenderer {

        @Override
        public void update(boolean checked) {
            // Icons first; the text colour set afterwards replaces what render's applyTextState
            // put on the label.
            super.update(checked);

            if (!applyModelTextColor(checked)) {
                if (!applyThemeTextColor(checked)) {
                    applyDefaultTextColor(checked);
                }
            }
            // Uses the view's checked field rather than the parameter; both match when this is
            // reached through render.
            setSelected(BottomTabView.this.checked);
            nameView.setSelected(BottomTabView.this.checked);
        }

        /**
         * Returns true when it applied a colour, so the caller stops looking; the vipGoldTheme
         * flag gates it, not just the presence of a model.
         */
        public final boolean applyModelTextColor(boolean checked) {
            if (vipGoldTheme && vipGoldBlackModel != null) {
                nameView.setTextColor(checked ? vipGoldBlackModel.getSelectedTextColor() : vipGoldBlackModel.getNormalTextColor());
                return true;
            }
            return false;
        }

        /**
         * A theme that defines only one of the two colours counts for that state alone; the other
         * state falls through to the defaults.
         */
        public final boolean applyThemeTextColor(boolean checked) {
            if (themeModel != null) {
                if (checked && themeModel.getSelectedTextColor() != null) {
                    ActivityUtils.setTextColor(nameView, themeModel.getSelectedTextColor());
                    return true;
                } else if (!checked && themeModel.getNormalTextColor() != null) {
                    ActivityUtils.setTextColor(nameView, themeModel.getNormalTextColor());
                    return true;
                }
            }
            return false;
        }

        /**
         * Last resort; it always reports success, and the caller ignores the result.
         */
        public final boolean applyDefaultTextColor(boolean checked) {
            nameView.setTextColor(checked ? getSelectTextColor() : getUnSelectTextColor());
            return true;
        }

        /**
         * Empty on purpose, so that ImageRenderer's onRendered, which calls updateTextColor,
         * cannot reset the colour chosen in update.
         */
        @Override
        public void onRendered(boolean from) {
        }
    }

    /**
     * Draws from themeModel, either as two static images fetched by URL or as a frame animation
     * read from local files.
     */
    public class ThemeRenderer extends TabRenderer {
        public String themeName;

        @Override
        public void update(boolean checked) {
            // If the theme has no colour for this state, the label keeps the colour that
            // applyTextState set earlier in render.
            if (checked && themeModel.getSelectedTextColor() != null) {
                ActivityUtils.setTextColor(nameView, themeModel.getSelectedTextColor());
            } else if (!checked && themeModel.getNormalTextColor() != null) {
                ActivityUtils.setTextColor(nameView, themeModel.getNormalTextColor());
            }
            if (!themeModel.isFrameAnim()) {
                if (checked) {
                    // No selected theme image: default frames, and the unchecked icon is faded out
                    // with no replacement.
                    if (themeModel.getSelectedImage() == null) {
                        defaultRenderer.update(checked);
                        setIconWithAnimation(null, unselectedIcon, null);
                    } else {
                        ImageLoader.getInstance().loadUrlAsync(getContext(), themeModel.getSelectedImage(),
                                ImageLoaderOption.obtain().withPlaceholderId(R.drawable.default_image_v4),
                                drawable -> applySelectedFrame(drawable));
                    }
                } else {
                    // No normal theme image: default frames, then the selected icon is hidden and
                    // cleared and the unchecked one shown at default size.
                    if (themeModel.getNormalImage() == null) {
                        defaultRenderer.update(checked);
                        setIconDrawableSized(unselectedIcon, selectedIcon, null, getDefaultSize(), getDefaultSize());
                    } else {
                        ImageLoader.getInstance().loadUrlAsync(getContext(), themeModel.getNormalImage(),
                                ImageLoaderOption.obtain().withPlaceholderId(R.drawable.default_image_v4),
                                drawable -> applyUnselectedFrame(drawable));
                    }
                }
            } else {//帧动画
                // 32dp by default. When checked and a first frame exists, the size comes from the
                // first file's pixel size divided by three; for example, a 120x120 file gives 40,
                // which becomes 40dp in pixels.
                Size size = new Size(DensityUtils.dp2px(getContext(), 32.0F), DensityUtils.dp2px(getContext(), 32.0F));
                // A frameCount of 0 ends the loop as soon as one frame decodes, so this only
                // fetches the first image for sizing and for the still unchecked icon.
                FrameAnimationDrawable animation = loadFrameAnimation(0, themeModel.getFrameIcons(),
                        themeModel.getFrameIconList(), themeModel.getFrameRate());

                if (checked && animation != null && animation.getFrame(0) != null) {
                    int[] imageSizeArr = ImageSizeUtils.getImageSize(themeModel.getFrameIconList().get(0));
                    size = computeIconSize(imageSizeArr[0], imageSizeArr[1]);
                }
                // Both icons get the same size so that switching between them does not shift the
                // layout.
                ViewGroup.LayoutParams selectedLp = selectedIcon.getLayoutParams();
                selectedLp.height = size.getHeight();
                selectedLp.width = size.getWidth();
                selectedIcon.setLayoutParams(selectedLp);

                ViewGroup.LayoutParams unSelectedLp = unselectedIcon.getLayoutParams();
                unSelectedLp.height = size.getHeight();
                unSelectedLp.width = size.getWidth();
                unselectedIcon.setLayoutParams(unSelectedLp);

                if (checked) {
                    selectedIcon.setVisibility(View.VISIBLE);
                    unselectedIcon.setVisibility(View.GONE);
                    unselectedIcon.C();
                    unselectedIcon.setImageDrawable(null);
                    resetViewTransform(selectedIcon);
                    stopIconAnimations();
                    // With -1 the frameCount check never matches, so every readable file up to the
                    // first missing or empty path becomes a frame.
                    FrameAnimationDrawable selectedAnimation = loadFrameAnimation(-1, themeModel.getFrameIcons(),
                            themeModel.getFrameIconList(), themeModel.getFrameRate());
                    // A null frame list or a missing first file gives no usable animation; no new
                    // drawable is then set, but the badge is still updated.
                    if (selectedAnimation != null
                            && selectedAnimation.getNumberOfFrames() > 0) {
                        selectedIcon.setImageDrawable(selectedAnimation);
                        selectedIcon.clearAnimation();
                        selectedAnimation.setOneShot(true);
                        // As in DefaultRenderer, the last frame is pinned only if the view still
                        // holds this animation when it finishes.
                        selectedAnimation.setAnimationListener(new FrameAnimationDrawable.AnimationListener() {
                            @Override
                            public void onFinished() {
                                Drawable current = selectedIcon.getDrawable();
                                if (current != selectedAnimation) {
                                    return;
                                }
                                Drawable drawable = selectedAnimation
                                        .getFrame(selectedAnimation.getNumberOfFrames() - 1);
                                selectedIcon.setImageDrawable(drawable);
                            }
                        });
                        selectedAnimation.start();
                    }
                    updateRedDotVisibility();
                } else {
                    selectedIcon.setVisibility(View.GONE);
                    selectedIcon.setImageDrawable(null);
                    if (isAnchorHidden()) {
                        unselectedIcon.setVisibility(View.VISIBLE);
                    } else {
                        unselectedIcon.C();
                        unselectedIcon.setVisibility(View.GONE);
                    }
                    resetViewTransform(unselectedIcon);
                    stopIconAnimations();
                    // The unchecked state shows the first theme frame as a still image.
                    unselectedIcon.setImageDrawable(animation.getFrame(0));
                    resetIconWithRedDot();
                }
            }
        }

        /**
         * Same guard as ImageRenderer's: the result is dropped if the renderer changed, the tab is
         * unchecked, or the anchor animation is visible.
         */
        private void applySelectedFrame(Drawable drawable) {
            if (currentRenderer != this || !BottomTabView.this.checked || !isAnchorHidden()) {
                return;
            }
            setIconWithAnimation(selectedIcon, unselectedIcon, drawable);
        }

        /**
         * Dropped if the renderer changed or the tab is checked by the time the image arrives.
         */
        private void applyUnselectedFrame(Drawable drawable) {
            if (currentRenderer != this || BottomTabView.this.checked) {
                return;
            }
            setIconDrawable(unselectedIcon, selectedIcon, drawable);
        }

        /**
         * Files are decoded with Drawable.createFromPath, which returns null for unreadable files;
         * nothing is cached then, so the next call tries the decode again.
         */
        public final Drawable loadThemeDrawable(String path) {
            String key = "theme_" + path;
            SoftReference<Drawable> reference = drawableCache.get(key);
            if (reference != null && reference.get() != null) {
                return reference.get();
            }
            Drawable drawable = Drawable.createFromPath(path);
            if (drawable != null) {
                drawableCache.put(key, new SoftReference<>(drawable));
                return drawable;
            }
            return null;
        }

        /**
         * Builds frames from imageList in order and stops at the first empty or missing path. A
         * file that exists but won't decode is skipped without stopping. A frameCount of n stops
         * once n + 1 frames are added, and a negative frameCount loads them all.
         */
        public final FrameAnimationDrawable loadFrameAnimation(int frameCount, String localFolder,
                                                               List<String> imageList, String fps) {
            if (imageList == null) {
                return null;
            }
            // A null or non-numeric fps makes Integer.valueOf throw NumberFormatException, which
            // keeps the 25 fps default: 1000 / 25 = 40 ms per frame, or 50 ms for "20".
            int frameRate = 25;
            try {
                frameRate = Integer.valueOf(fps);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            int delay = 1000 / frameRate;
            FrameAnimationDrawable animation = new FrameAnimationDrawable();
            for (int i = 0, size = imageList.size(); i < size; i++) {
                String imagePath = imageList.get(i);
                if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
                    Drawable drawable = loadThemeDrawable(imagePath);
                    if (drawable != null) {
                        animation.addFrame(drawable, delay);
                    }
                    // Example: with frameCount 0, the first decoded frame brings the count to 1,
                    // and 0 == 1 - 1 ends the loop; if the first file fails to decode, the loop
                    // moves on to the next one.
                    if (drawable != null && frameCount == animation.getNumberOfFrames() - 1) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return animation;
        }
    }

    /**
     * Null until the first refreshRenderer; the async callbacks compare against it to tell whether
     * they are stale.
     */
    public TabRenderer currentRenderer;

    /**
     * Per-tab cache keyed by the requested renderer class; one class can map to an instance of its
     * subclass.
     */
    public Map<Class<? extends TabRenderer>, TabRenderer> rendererCache = new HashMap<>();

    public TextView redDotView;

    public BottomAnchorAnimView anchorAnimView;

    /**
     * Records whether a badge is wanted; the actual visibility also depends on isIconHidden and on
     * the code path that is refreshing it.
     */
    public boolean redDotShown;
    /**
     * Both animators are cancelled at the start of each icon swap and set back to null when they
     * end.
     */
    public AnimatorSet showAnimator;
    public AnimatorSet hideAnimator;

    /**
     * Each renderer supplies update; render runs a fixed order of label, anchor handling, default
     * text state, icons, then the onRendered hook.
     */
    public abstract class TabRenderer {
        public void render(boolean checked) {
            updateLabel();

            if (checked) {
                // Checking the tab dismisses a visible anchor animation; once that view reports
                // GONE, its listener may run applyVipStyle again.
                if (anchorAnimView.getVisibility() == View.VISIBLE) {
                    anchorAnimView.hide(true);
                }
            }

            // Default colours and selection state go on first, so update and onRendered can
            // replace them with theme or VIP colours.
            applyTextState();
            update(checked);
            onRendered(checked);
        }

        /**
         * The logged-out name is used only when it is non-empty and no user is logged in;
         * otherwise tabName is shown.
         */
        public void updateLabel() {
            if (TextUtils.isEmpty(unLoginTabName)) {
                nameView.setText(tabName);
            } else {
                if (UserSession.isLoggedIn()) {
                    nameView.setText(tabName);
                } else {
                    nameView.setText(unLoginTabName);
                }
            }
        }

        public abstract void update(boolean checked);

        public void onRendered(boolean from) {

        }

        /**
         * Called by refreshRenderer on the renderer that is being replaced; none of the renderers
         * here override it.
         */
        public void onSwitchedAway() {

        }
    }

    public BottomTabView(Context context) {
        super(context);
        initView(null);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public BottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Attributes are read before inflating, and the views are looked up before applyVipStyle,
     * because rendering needs the frame prefix, the name, the checked flag and every child view.
     */
    public final void initView(AttributeSet attrs) {
        readAttributes(attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_tab, this, true);
        anchorAnimView = findViewById(R.id.bottom_anchor_anim_view);
        selectedIcon = findViewById(R.id.iv_tab_icon_selected);
        unselectedIcon = findViewById(R.id.iv_tab_icon_unselected);
        nameView = findViewById(R.id.tv_tab_name);
        redDotView = findViewById(R.id.v_red_dot_view);

        // Gives applyModelTextColor a model to read; it is used only while vipGoldTheme is true.
        vipGoldBlackModel = new ThemeConfigModel.LocalTabBarVipBlackGold();
        anchorAnimView.addListener(new BottomAnchorAnimView.OnAnchorVisibilityListener() {
            @Override
            public void onVisibilityChanged(int visibility) {
                // While the anchor animation shows, both icons are hidden. When it goes away, the
                // tab is rendered again unless the selected icon is already visible.
                if (visibility == View.VISIBLE) {
                    selectedIcon.setVisibility(View.GONE);
                    unselectedIcon.C();
                    unselectedIcon.setVisibility(View.GONE);
                } else if (visibility == View.GONE) {
                    if (selectedIcon.getVisibility() != View.VISIBLE) {
                        applyVipStyle();
                    }
                }
                Logger.e(TAG, "anchorsAnimView》onVisibilityChange " + visibility);
            }

            @Override
            public void onAnimatedHide() {

            }
        });
        applyVipStyle();
        // Both branches end in setChecked(true): a checked tab stays checked, and the listener is
        // notified again without a re-render, while an unchecked tab becomes checked. A click
        // therefore never unchecks the tab.
        OnClickListener listener = v -> {
            if (checked) {
                setChecked(checked);
            } else {
                setChecked(!checked);
            }
        };
        selectedIcon.setOnClickListener(listener);
        unselectedIcon.setOnClickListener(listener);
        findViewById(R.id.v_click_range).setOnClickListener(listener);
    }

    public final void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.BottomTabView, 0, 0);

        if (array == null) {
            return;
        }

        normalIconPrefix = array.getString(R.styleable.BottomTabView_frameImageNamePrefix);
        tabName = array.getString(R.styleable.BottomTabView_tabName);
        // The XML value is set directly rather than through setChecked, so no listener fires;
        // applyVipStyle at the end of initView renders with it.
        checked = array.getBoolean(R.styleable.BottomTabView_checked, false);
        array.recycle();
    }

    public final FrameAnimationDrawable buildDefaultFrames() {
        return buildFrames(-1);
    }


    /**
     * Resources are looked up through the given context, and the result is cached under
     * "anim_draw_" plus the id so later tabs can reuse it.
     */
    public final Drawable loadAnimDrawable(Context context, int resId) {
        String key = "anim_draw_" + resId;
        SoftReference<Drawable> reference = drawableCache.get(key);
        if (reference != null && reference.get() != null) {
            return reference.get();
        }
        Drawable drawable = context.getResources().getDrawable(resId);
        if (drawable != null) {
            drawableCache.put(key, new SoftReference<>(drawable));
            return drawable;
        }
        return null;
    }

    /**
     * Collects numbered drawable frames up to index {@code n}; a negative {@code n} loads all of them.
     */
    public final FrameAnimationDrawable buildFrames(int n) {
        // Frame names are the prefix plus an index counting from 0. In VIP or night mode,
        // nightNamePrefix is put in front when it is non-empty. Each frame lasts 28 ms.
        FrameAnimationDrawable animation = new FrameAnimationDrawable();
        int index = 0;
        while (true) {
            String resName;
            if (vipGoldTheme || nightMode) {
                if (TextUtils.isEmpty(nightNamePrefix)) {
                    resName = normalIconPrefix + index;
                } else {
                    resName = nightNamePrefix + normalIconPrefix + index;
                }
            } else {
                resName = normalIconPrefix + index;
            }
            int identifier = getContext().getApplicationContext().getResources()
                    .getIdentifier(resName, "drawable", getContext().getPackageName());
            // getIdentifier returns 0 for an unknown name; with n = -1 this is the only way out of
            // the loop.
            if (identifier == 0) {
                break;
            }
            Drawable newDrawable = loadAnimDrawable(getContext().getApplicationContext(), identifier);
            if (newDrawable != null) {
                animation.addFrame(newDrawable, 28);
            }
            // Stops after index n, so n = 0 gives one frame and n = 2 gives up to three.
            if (n == index) {
                break;
            }
            index++;
        }
        return animation;
    }

    public final void afterRefresh() {

    }

    /**
     * Stops the frame animation on both icons, so an animation that no longer shows does not keep
     * running.
     */
    public final void stopIconAnimations() {
        if (selectedIcon.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) selectedIcon.getDrawable()).stop();
        }
        if (unselectedIcon.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) unselectedIcon.getDrawable()).stop();
        }
    }

    /**
     * True for GONE and INVISIBLE alike; only VISIBLE counts as showing.
     */
    public final boolean isAnchorHidden() {
        return anchorAnimView.getVisibility() != View.VISIBLE;
    }

    /**
     * 32dp in pixels; it is the default icon size and also the threshold isIconHidden uses for the
     * badge.
     */
    private int getDefaultSize() {
        return DensityUtils.dp2px(getContext(), 32.0F);
    }

    /**
     * Only the unchecked icon is held back, and only while the anchor animation is visible; other
     * views follow the request.
     */
    public final void setViewVisible(View view, boolean visible) {
        boolean keepVisible = visible;
        if (view == unselectedIcon && visible && !isAnchorHidden()) {
            keepVisible = false;
        }
        view.setVisibility(keepVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sizes the target from the drawable's intrinsic size through computeIconSize, then animates.
     * With a null drawable the 0x0 size is unused, because animateIconSwap changes the size only
     * when it has a drawable.
     */
    public final void setIconWithAnimation(ImageView target, ImageView source, Drawable drawable) {
        int width = 0;
        int height = 0;
        if (drawable != null) {
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        }
        Size size = computeIconSize(width, height);
        animateIconSwap(target, source, drawable, size.getWidth(), size.getHeight());
    }

    /**
     * Same sizing as setIconWithAnimation, but the swap happens at once, without animation.
     */
    public final void setIconDrawable(ImageView target, ImageView source, Drawable drawable) {
        int width = 0;
        int height = 0;
        if (drawable != null) {
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        }
        Size size = computeIconSize(width, height);
        setIconDrawableSized(target, source, drawable, size.getWidth(), size.getHeight());
    }

    /**
     * Only turns the badge on; it never hides it. It also resets the selected icon's scale and
     * alpha.
     */
    public final void resetIconWithRedDot() {
        if (redDotShown) {
            redDotView.setVisibility(View.VISIBLE);
        }
        resetViewTransform(selectedIcon);
    }

    public final void resetViewTransform(ImageView target) {
        target.setScaleX(1f);
        target.setScaleY(1f);
        target.setAlpha(1f);
    }

    /**
     * Used by the renderers' onRendered: VIP colours when that theme is on, otherwise the default
     * colours from applyTextState.
     */
    public final void updateTextColor() {
        if (vipGoldTheme && null != vipGoldBlackModel) {
            nameView.setTextColor(checked ? vipGoldBlackModel.getSelectedTextColor() : vipGoldBlackModel.getNormalTextColor());
        } else {
            applyTextState();
        }
    }

    /**
     * Fades {@code source} out and then {@code target} in with the given drawable and size.
     */
    public final void animateIconSwap(final ImageView target, final ImageView source, final Drawable drawable,
                                      final int width, final int height) {
        // Cancelling an AnimatorSet also delivers onAnimationEnd. A cancelled hide therefore still
        // hides its source and runs its pending show at once, before the new swap begins.
        AnimatorSet animatorSet = showAnimator;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        AnimatorSet hideSet = hideAnimator;
        if (hideSet != null) {
            hideSet.cancel();
        }
        // Read once here and reused by the runnable, which may run later, after the hide animation
        // ends.
        final ViewGroup.LayoutParams layoutParams = target != null ? target.getLayoutParams() : null;
        Runnable swapRunnable = new Runnable() {
            @Override
            public void run() {
                if (target == null) {
                    return;
                }
                // A null drawable keeps the target's current image and size; only the grow-in is
                // replayed.
                if (drawable != null) {
                    layoutParams.width = width;
                    layoutParams.height = height;
                    target.setLayoutParams(layoutParams);
                    target.setImageDrawable(drawable);
                }
                showAnimator = new AnimatorSet();
                showAnimator.setDuration(100L);
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(target, "alpha", new float[] {0f, 1f});
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", new float[] {0f, 1f});
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", new float[] {0f, 1f});
                showAnimator.play(alphaAnimator)
                        .with(scaleX).with(scaleY);
                // setViewVisible may keep the unchecked icon GONE while the anchor is visible; the
                // animator then runs on a hidden view.
                setViewVisible(target, true);
                showAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        showAnimator = null;
                    }
                });
                // The selected icon now has its final size, so isIconHidden can decide on the
                // badge.
                if (target == selectedIcon) {
                    updateRedDotVisibility();
                }
                showAnimator.start();
            }
        };
        // Four cases: both views hide the source, then show the target; a target alone is shown at
        // once; a source alone is only hidden; with neither, nothing happens.
        boolean hasTarget = target != null && source != null;
        boolean showOnly = target != null && source == null;
        boolean hideOnly = target == null && source != null;
        if (!hasTarget && !hideOnly) {
            if (showOnly) {
                swapRunnable.run();
            }
            return;
        }
        // The source is made visible first, where allowed, so that its fade-out starts from a
        // visible state.
        setViewVisible(source, true);
        hideAnimator = new AnimatorSet();
        hideAnimator.setDuration(100L);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(source, "alpha", new float[] {1f, 0f});
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(source, "scaleX", new float[] {1f, 0f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(source, "scaleY", new float[] {1f, 0f});
        hideAnimator.play(alphaAnimator)
                .with(scaleX).with(scaleY);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                source.setVisibility(View.GONE);
                // Once the unchecked icon is gone, a wanted badge comes back.
                if (unselectedIcon == source) {
                    resetIconWithRedDot();
                }
                if (hasTarget) {
                    swapRunnable.run();
                }
                hideAnimator = null;
            }
        });
        hideAnimator.start();
    }

    /**
     * Divides by three, truncating, and treats the result as dp. Example: 100 px gives 33, which
     * becomes 33dp; 96 gives 32dp, that is 96 px at density 3 or 64 px at density 2.
     */
    public final Size computeIconSize(int w, int h) {
        int width = w / 3;
        int height = h / 3;
        int dpW = DensityUtils.dp2px(getContext(), width);
        int dpH = DensityUtils.dp2px(getContext(), height);
        return new Size(dpW, dpH);
    }

    /**
     * The instant form of a swap. Running animators are cancelled first, which runs their end
     * listeners, and the source is stopped, hidden and cleared.
     */
    public final void setIconDrawableSized(ImageView target, ImageView source, Drawable drawable, int width, int height) {
        AnimatorSet animatorSet = showAnimator;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        AnimatorSet hideSet = hideAnimator;
        if (hideSet != null) {
            hideSet.cancel();
        }
        if (source != null) {
            source.setVisibility(View.GONE);
            if (source.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) source.getDrawable()).stop();
            }
            source.setImageDrawable(null);
        }
        if (target == null) {
            return;
        }
        // With a null drawable the target keeps its size and image; it is only reset to full scale
        // and alpha, then shown.
        if (drawable != null) {
            ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = width;
                layoutParams.height = height;
                target.setLayoutParams(layoutParams);
            }
            target.setImageDrawable(drawable);
        }
        resetViewTransform(target);
        setViewVisible(target, true);
        if (target == selectedIcon) {
            updateRedDotVisibility();
        } else {
            resetIconWithRedDot();
        }
    }

    public final void updateRedDotVisibility() {
        selectedIcon.getLayoutParams();
        // The badge shows only when it is wanted and the selected icon is hidden or no taller than
        // the default size.
        if (redDotShown && isIconHidden()) {
            redDotView.setVisibility(View.VISIBLE);
        } else {
            redDotView.setVisibility(View.GONE);
        }
    }

    /**
     * Example: a 32dp selected icon counts as hidden, so the badge can sit beside it, while a 40dp
     * theme icon counts as shown and hides the badge.
     */
    public final boolean isIconHidden() {
        return selectedIcon.getVisibility() != View.VISIBLE
                || selectedIcon.getLayoutParams().height <= getDefaultSize();
    }

    /**
     * Default colours from the base class; the renderers may replace them afterwards.
     */
    public final void applyTextState() {
        setSelected(checked);
        nameView.setTextColor(checked ? getSelectTextColor() : getUnSelectTextColor());
        nameView.setSelected(checked);
    }


    /**
     * Leaves checked tabs alone, and re-renders only when the renderer resolves to
     * DefaultRenderer. Exceptions are printed and swallowed.
     */
    @Override
    public void resetState() {
        if (checked) {
            return;
        }
        try {
            refreshRenderer();
            if (currentRenderer != null) {
                if (currentRenderer instanceof DefaultRenderer) {
                    currentRenderer.render(checked);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the label is refreshed; the icons and colours stay as they are.
     */
    @Override
    public void hideTab() {
        try {
            refreshRenderer();
            TabRenderer renderer = currentRenderer;
            renderer.updateLabel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs just the onRendered hook, which for most renderers means the text colour; the icons are
     * not touched.
     */
    @Override
    public void refreshTheme() {
        try {
            refreshRenderer();
            currentRenderer.onRendered(checked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full re-render. An exception is printed and swallowed, so views updated before the failure
     * keep their new state.
     */
    @Override
    public void applyVipStyle() {
        try {
            refreshRenderer();
            currentRenderer.render(checked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param tabText 角标文本
     */
    @Override
    public void setTabText(String tabText, boolean redDot) {
        if (null == redDotView) {
            return;
        }
        // The red dot is only kept for non-image renderers while the anchor animation is hidden
        boolean redDotVis = redDot && !(currentRenderer instanceof ImageRenderer) && isAnchorHidden();
        // The instanceof check is also true for TextColorRenderer, because it extends
        // ImageRenderer.
        redDotShown = redDotVis;
        redDotView.setVisibility(redDotVis && isIconHidden() ? View.VISIBLE : View.GONE);

        // Text and size change only when a badge is requested; a false flag leaves the old text.
        // Empty text gives an 8dp dot, and other text wraps with a minimum width of 13dp.
        if (redDot) {
            redDotView.setText(tabText);
            ViewGroup.LayoutParams layoutParams = redDotView.getLayoutParams();
            if (TextUtils.isEmpty(tabText)) {
                layoutParams.height = layoutParams.width = DensityUtils.dp2px(getContext(), 8.0F);
                redDotView.setMinWidth(0);
            } else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                redDotView.setMinWidth(DensityUtils.dp2px(getContext(), 13.0F));
            }

            redDotView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // The listener hears every call, even when nothing changed; the night-mode flag is
        // refreshed before any re-render, and a re-render happens only on a real change.
        boolean changed = this.checked != checked;
        this.checked = checked;
        if (null != this.checkedChangeListener) {
            this.checkedChangeListener.onCheckedChanged(this, checked);
        }
        nightMode = ThemeUtils.isNightMode(getContext());
        if (changed) {
            this.applyVipStyle();
        }
    }

    @Override
    public void setNameColor(int selectedTextColor) {
        nameView.setTextColor(selectedTextColor);
    }

    @Override
    public void dispatchVisibilityChanged(View changedView, int visibility) {
        super.dispatchVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onTabUpdated() {
    }

    @Override
    public BottomAnchorAnimView getBottomAnchorAnimView() {
        return anchorAnimView;
    }

    /**
     * Picks the renderer. No tab data gives DefaultRenderer. No icon URLs give ThemeRenderer when
     * the theme is enabled, ready and has a model, and DefaultRenderer otherwise. With icon URLs,
     * the choice depends on hasTabImage and the checked state. Example: checked, empty selected
     * URL and hasTabImage true gives ThemeRenderer.
     */
    public final void refreshRenderer() {
        TabRenderer oldRenderer = currentRenderer;
        if (null == tab) {
            setRenderAdapter(DefaultRenderer.class);
        } else if (TextUtils.isEmpty(tab.getIconUnselected())
                && TextUtils.isEmpty(tab.getIconSelected())) {
            if (themeEnabled
                    && ThemeManager.getInstance().isReady()
                    && themeModel != null) {
                setRenderAdapter(ThemeRenderer.class);
            } else {
                //常规Tab
                setRenderAdapter(DefaultRenderer.class);
            }
        } else {
            if (hasTabImage()) {
                boolean useThemeImage = false;
                // Theme images replace a missing icon, or an unselected SVGA icon that is not played
                if (checked) {
                    useThemeImage = TextUtils.isEmpty(tab.getIconSelected());
                } else {
                    useThemeImage = TextUtils.isEmpty(tab.getIconUnselected())
                            || SvgaImageCache.isSvgaUrl(tab.getIconUnselected()) && !tab.isEnablePlayUnSelectedSvgaAnim();
                }
                if (useThemeImage) {
                    setRenderAdapter(ThemeRenderer.class);
                } else {
                    setRenderAdapter(TextColorRenderer.class);
                }
            } else {
                setRenderAdapter(ImageRenderer.class);
            }
        }

        // The old renderer is told only when the choice actually changed.
        if (oldRenderer != null && oldRenderer != currentRenderer) {
            oldRenderer.onSwitchedAway();
        }

        afterRefresh();
    }
}

/*
 * Renders a bottom tab's icon from the resolved theme tab item, either as a frame-by-frame
 * animation built from local file paths or as images loaded by URL. applySelectedState picks the
 * route: a frame-animation item being selected goes to updateIconState, and every other case goes
 * to loadTabImage. updateIconState sizes both icon views first. When the tab is already checked it
 * falls back to applyStaticIcons; otherwise it plays a one-shot animation on the selected view and
 * leaves the final frame showing when the animation ends. The selected ImageView and the
 * unselected SVGAImageView are toggled so that only one is visible, and the view-switching paths
 * stop running animations before they swap.
 */
package com.veldato.maiduidui.view.bottomTabRender;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.libs.repository.model.Size;
import com.veldato.maiduidui.model.ThemeConfigModel;

import app.common.toast.FrameAnimationDrawable;
import app.util5.DisplayUtils;

import app.image.ImageInspector;

import java.io.File;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * 底部 Tab 图标渲染器：静态图片或帧动画。
 */
public final class BottomTabIconRender extends BaseTabRender {

    @NotNull
    public static final Companion Companion = new Companion();

    public BottomTabIconRender(@NotNull Context context,
                               @NotNull TabProvider provider,
                               @NotNull ImageView ivTabIconSelected,
                               @NotNull SVGAImageView ivTabIconUnSelected) {
        super(context, provider, ivTabIconSelected, ivTabIconUnSelected);
    }

    /**
     * 应用选中状态：按选中样式/未选中样式更新 icon 与动画状态。
     * @param s 是否选中状态。
     */
    @Override
    public void applySelectedState(boolean s) {
        // A frame-animation item that is being deselected (s false) does not animate here; it goes
        // through loadTabImage, which loads the normal image instead.
        ThemeConfigModel.TabbarItem item = resolveTabbarItem();
        if (item == null) return;
        if (item.isFrameAnim()&&s) {
            updateIconState(s);
        } else {
            loadTabImage(item,s);
        }
    }

    /**
     * 解析当前配置项：满足 hasSelectedItem 时使用 getTabbarItem，否则使用 getActiveTabbarItem。
     * @return 解析得到的 TabbarItem（可能为空）。
     */
    public final ThemeConfigModel.TabbarItem resolveTabbarItem() {
        // The tab item is used only when the provider is in SVGA mode and that item exists;
        // otherwise the active item is returned, which may be null, so callers return early.
        if (hasSelectedItem()) return getTabbarItem();
        return getActiveTabbarItem();
    }

    /**
     * 判断是否使用 getTabbarItem 的配置。
     * @return provider 开启且 getTabbarItem 不为空时为 true。
     */
    public final boolean hasSelectedItem() {
        return getProvider().isSvgaMode() && getTabbarItem() != null;
    }

    /**
     * 选中态静态图标：取帧图路径列表中的一项，文件存在时加载为 Drawable。
     */
    public final Drawable firstIconDrawable(List<String> list) {
        if (list == null || list.isEmpty()) return null;
        // The last path in the list is used. An empty or missing file yields null, which clears
        // the selected icon in applyStaticIcons.
        String p = CollectionsKt.last(list);
        if (TextUtils.isEmpty(p) || !new File(p).exists()) return null;
        return loadThemeDrawable(p);
    }

    /**
     * 未选中态静态图标：取帧图路径列表中的一项，文件存在时加载为 Drawable。
     * @param list 帧图路径列表。
     * @return Drawable 或 null。
     */
    public final Drawable lastIconDrawable(List<String> list) {
        if (list == null || list.isEmpty()) return null;
        // The first path in the list is used, the opposite end from firstIconDrawable.
        String p = CollectionsKt.first(list);
        if (TextUtils.isEmpty(p) || !new File(p).exists()) return null;
        return loadThemeDrawable(p);
    }

    /**
     * 构建帧动画 Drawable。
     * @param endPosition 帧数达到此项时停止，-1 表示加载全部
     * @param icons       静帧路径拼接字符串（未使用）
     * @param iconList    静帧路径列表
     * @param frameRate   帧率字符串，默认25，转为毫秒间隔
     * @return 可播放的 FrameAnimationDrawable；列表为空时返回 null，若帧不存在则可能为空帧的动画
     */
    public final FrameAnimationDrawable buildFrameAnimation(int endPosition, String icons, List<String> iconList, String frameRate) {
        // Only a null list returns null here. An empty list produces an animation with zero
        // frames, which callers check through getNumberOfFrames.
        if (iconList == null) return null;
        int fr = 25;
        try {
            // A frame rate that cannot be parsed, including a null string, keeps the default of
            // 25.
            fr = Integer.valueOf(frameRate);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // This is integer division, so 25 fps gives 40 ms per frame and 30 fps gives 33 ms.
        int each = 1000 / fr; // 每帧显示时长
        FrameAnimationDrawable anim = new FrameAnimationDrawable();
        for (int i = 0; i < iconList.size(); i++) {
            String p = iconList.get(i);
            // The first empty or missing path ends loading, so later frames are dropped even if
            // their files exist. A frame whose drawable fails to load is skipped without stopping
            // the loop.
            if (TextUtils.isEmpty(p) || !new File(p).exists()) break;
            Drawable d = loadThemeDrawable(p);
            if (d != null) anim.addFrame(d, each);
            // The count is checked after the frame is added. With endPosition 0, loading stops
            // after the first loaded frame (count 1, and 1 − 1 = 0). With -1 this never matches,
            // so every available frame loads.
            if (d != null && endPosition == anim.getNumberOfFrames() - 1) break;
        }
        return anim;
    }

    /**
     * 应用静态图标到 UI（非动画态），若当前为选中态则显示主 icon，否则显示副 icon。
     */
    public final void applyStaticIcons(boolean selected) {
        ThemeConfigModel.TabbarItem item = resolveTabbarItem();
        if (item == null) return;
        if (selected) {
            stopAnimations();
            getSelectedIcon().setVisibility(View.VISIBLE);
            getUnselectedIcon().setVisibility(View.GONE);
            getUnselectedIcon().C();
            getUnselectedIcon().setImageDrawable(null);
            getSelectedIcon().setImageDrawable(firstIconDrawable(item.getFrameIconList()));
        } else {
            stopAnimations();
            getSelectedIcon().setVisibility(View.GONE);
            getUnselectedIcon().setVisibility(View.VISIBLE);
            getSelectedIcon().setImageDrawable(null);
            getUnselectedIcon().setImageDrawable(lastIconDrawable(item.getFrameIconList()));
        }
    }

    /**
     * 更新图标选中/未选中状态，并在选中时启动帧动画、未选中时显示首帧。
     * @param isPlay 是否播放选择动画（true 播放，false 仅更新图标）。
     */
    public final void updateIconState(boolean isPlay) {
        ThemeConfigModel.TabbarItem item = resolveTabbarItem();
        if (item == null) return;
        // Both views default to a 32dp square unless a playing animation supplies the real image
        // size below.
        Size size = new Size(DisplayUtils.dpToPx(getContext(), 32.0F), DisplayUtils.dpToPx(getContext(), 32.0F));
        // endPosition 0 limits this build to at most one frame. It serves both as a check that a
        // first frame exists and as the still image shown when unselected.
        AnimationDrawable animationDrawable = buildFrameAnimation(0,item.getFrameIcons(), item.getFrameIconList(), item.getFrameRate());
        if (isPlay&&animationDrawable!=null&&animationDrawable.getFrame(0)!=null) {
            // The size is taken from the first listed path and scaled through measureTab, and only
            // when playing.
            int[] imageSize = ImageInspector.getImageSize(item.getFrameIconList().get(0));
            size = measureTab(imageSize[0], imageSize[1]);
        }
        ViewGroup.LayoutParams selectParams = getSelectedIcon().getLayoutParams();
        // Missing layout params end the method before any visibility or image change.
        if (selectParams == null) return;
        selectParams.height = size.getHeight();
        selectParams.width = size.getWidth();
        getSelectedIcon().setLayoutParams(selectParams);
        ViewGroup.LayoutParams unSelectParams = getUnselectedIcon().getLayoutParams();
        if (unSelectParams == null) return;
        unSelectParams.height = size.getHeight();
        unSelectParams.width = size.getWidth();
        getUnselectedIcon().setLayoutParams(unSelectParams);
        // A tab that is already checked gets static icons instead of replaying the animation.
        if (isChecked()) {
            applyStaticIcons(isPlay);
            return;
        }
        if (isPlay) {
            stopAnimations();
            getSelectedIcon().setVisibility(View.VISIBLE);
            getUnselectedIcon().setVisibility(View.GONE);
            getUnselectedIcon().C();
            getUnselectedIcon().setImageDrawable(null);
            resetViewTransform(getSelectedIcon());
            // A second build with -1 loads all frames for playback, separately from the
            // single-frame probe above.
            FrameAnimationDrawable animation = buildFrameAnimation(-1,item.getFrameIcons(), item.getFrameIconList(), item.getFrameRate());
            if (animation != null && animation.getNumberOfFrames() > 0) {
                getSelectedIcon().setImageDrawable(animation);
                getSelectedIcon().clearAnimation();
                // One-shot makes the animation finish, so the listener fires and can pin the last
                // frame.
                animation.setOneShot(true);
                animation.setOnAnimationListener(() -> showLastFrame(animation));
                animation.start();
            }
            playSelectAnimation();
        } else {
            stopAnimations();
            getSelectedIcon().setVisibility(View.GONE);
            getSelectedIcon().setImageDrawable(null);
            getUnselectedIcon().setVisibility(View.VISIBLE);
            resetViewTransform(getUnselectedIcon());
            // The unselected view shows frame 0 of the single-frame build, so it needs no second
            // load.
            if(animationDrawable!=null&&animationDrawable.getFrame(0)!=null)getUnselectedIcon().setImageDrawable(animationDrawable.getFrame(0));
            playUnselectAnimation();
        }
    }

    /**
     * 帧动画结束后显示最后一帧。
     * 若当前图片已不是该动画（对象不同）则忽略。
     */
    private void showLastFrame(FrameAnimationDrawable animation) {
        // This guards against a late callback: if the selected view has since been given another
        // drawable, for example after a deselect, it is left alone.
        if (getSelectedIcon().getDrawable() != animation) return;
        int index = animation.getNumberOfFrames() - 1;
        getSelectedIcon().setImageDrawable(animation.getFrame(index));
    }

    /**
     * 加载选中/未选中静态图片，并在回调中按当前状态设置图标。
     */
    public final void loadTabImage(ThemeConfigModel.TabbarItem item,boolean isPlay) {
        // The checked state is captured before the asynchronous load, so the callback acts on this
        // snapshot rather than the state at completion.
        boolean checked = isChecked();
        if (isPlay) {
            if (!TextUtils.isEmpty(item.getSelectedImage())) {
                ImageLoaderHelper.getInstance().loadUrlCallback(getContext(), item.getSelectedImage(), ImageLoaderOption.Companion.asBitmap().withPlaceholderRes(R.drawable.default_image_v4), (d) -> {
                    // The selected image is applied only while switching, animating and in night
                    // mode. The checked snapshot decides which view receives it and in what order
                    // the two are passed.
                    if (isSwitching() && shouldAnimate() && isNightMode()) {
                        if (checked) {
                            updateIcons(getUnselectedIcon(), getSelectedIcon(), d);
                        } else {
                            applyIcons(getSelectedIcon(), getUnselectedIcon(), d);
                        }
                    }

                });
            }
        } else {
            if (!TextUtils.isEmpty(item.getNormalImage())) {
                ImageLoaderHelper.getInstance().loadUrlCallback(getContext(), item.getNormalImage(), ImageLoaderOption.Companion.asBitmap().withPlaceholderRes(R.drawable.default_image_v4), (d) -> {
                    // The normal image has the same switching and animation conditions but
                    // requires night mode to be off.
                    if (isSwitching() && shouldAnimate() && !isNightMode()) {
                        updateIcons(getUnselectedIcon(), getSelectedIcon(), d);
                    }
                });
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * 直接返回第二个参数。
         */
        public static boolean check(boolean isSwitching, boolean isNightMode) {
            return isNightMode;
        }
    }
}

/*
 * Paints the tab bar from the theme's background image URL. It falls back to showFallback when the
 * theme is not ready, the tab bar or config is missing, or the URL is empty. If the image's aspect
 * ratio differs from the tab area's, the image is loaded as a bitmap and cropped to fit. Otherwise
 * the URL goes straight to SvgaImageCache. imageTarget holds the pending bitmap load.
 */
package app.tabbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.image.ImageInspector;

import com.bumptech.glide.request.target.CustomTarget;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.TabEntrance;
import com.veldato.maiduidui.model.ThemeConfigModel;
import com.veldato.maiduidui.view.BottomTabBar;

import app.util5.ScreenUtil;
import app.util5.SvgaImageCache;
import app.common.ThemeManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 图片背景策略
 * 使用 ThemeConfigModel 中配置的背景图片
 */
public class TabBarImageBackground extends TabBarBackground {

    @Nullable
    public CustomTarget<?> imageTarget;

    public TabBarImageBackground(@NotNull Context context,
                                  @NotNull ImageView ivTabBarBg,
                                  @NotNull TabBarProvider provider) {
        super(context, ivTabBarBg, provider);
    }

    @Override
    public void updateBackground() {
        if (!ThemeManager.getInstance().isReady()) {
            showFallback();
            return;
        }
        BottomTabBar tabBar = getTabBar();
        if (tabBar == null) {
            showFallback();
            return;
        }

        ThemeConfigModel config;
        // The VIP tab takes the dark theme config, and any other tab takes the current one.
        if (isVipTabSelected()) {
            config = ThemeManager.getDarkConfig();
        } else {
            config = ThemeManager.getCurrentConfig();
        }
        if (config == null) {
            showFallback();
            return;
        }
        ThemeConfigModel.TabBar bgImage = config.getTabBar();
        if (bgImage == null) {
            showFallback();
            return;
        }
        String url = bgImage.getBackgroundImage();
        if (TextUtils.isEmpty(url)) {
            showFallback();
            return;
        }

        // The crop below uses these sizes, not the bitmap's own. If they do not fit the loaded
        // bitmap, createBitmap throws, which is caught and ends in showFallback.
        int[] wh = ImageInspector.getImageSize(config.getTabBar().getBackgroundImage());
        int imageWidth = wh[0];
        int imageHeight = wh[1];
        int screenWidth = ScreenUtil.getDisplayWidth(getContext());
        int tabHeightDef = getContext().getResources().getDimensionPixelOffset(R.dimen.bottom_tabbar_height);
        ViewGroup.LayoutParams lp = tabBar.getLayoutParams();
        int layoutHeightPx = lp.height;
        int bgOffset = getContext().getResources().getDimensionPixelOffset(R.dimen.bottom_tabbar_bg_offset);
        // Only an explicit positive layout height overrides the dimen, since MATCH_PARENT and
        // WRAP_CONTENT are negative. For example, a height of 200 px with an offset of 20 px gives
        // a 180 px tab area.
        if (layoutHeightPx > 0) {
            tabHeightDef = layoutHeightPx - bgOffset;
        }
        // Ratios are width over height. For example, a 1080 px screen over 180 px gives 6.0.
        float tabRatio = 1.0f * screenWidth / tabHeightDef;
        float imageRatio = 1.0f * imageWidth / imageHeight;

        getTabBarBg().setBackgroundColor(Color.TRANSPARENT);
        // Exact float comparison, so only an identical ratio, or a zero ratio, skips cropping.
        if (imageRatio != tabRatio && imageRatio != 0 && tabRatio != 0) {
            // Any earlier pending load is cleared before another starts, so imageTarget holds at
            // most one.
            if (imageTarget != null) {
                ImageLoaderHelper.getInstance().clearTarget(getContext(), imageTarget);
            }
            // 比例不一致时按底部栏比例裁剪图片
            imageTarget = ImageLoaderHelper.getInstance().loadBitmapTargetCallback(getContext(),
                    config.getTabBar().getBackgroundImage(),
                    ImageLoaderOption.create(),
                    (bitmap) -> {
                        // The load has delivered, so nothing is left pending for a later refresh
                        // or fallback to clear.
                        this.imageTarget = null;
                        Bitmap result = null;
                        if (bitmap != null && !bitmap.isRecycled()) {
                            try {
                                // The image is wider than the tab area, so full height is kept and
                                // a centered strip is cut. For example, 1200x180 against 6.0 gives
                                // w = 1080 and x = 60.
                                if (imageRatio > tabRatio) {
                                    int w = (int) (imageHeight * tabRatio);
                                    int x = (int) ((imageWidth - w) / 2.0f);
                                    result = Bitmap.createBitmap(bitmap, x, 0, w, imageHeight);
                                } else {
                                    // The image is taller than the tab area, so full width is kept
                                    // with the top rows. For example, 1080x200 against 6.0 gives h
                                    // = 180, starting at y = 0.
                                    int h = (int) (imageWidth / tabRatio);
                                    result = Bitmap.createBitmap(bitmap, 0, 0, imageWidth, h);
                                }
                            } catch (Exception ignored) {}
                        }
                        // Any failure above, including a null or recycled bitmap, leaves result
                        // null and paints the fallback color.
                        if (result != null && !result.isRecycled()) {
                            getTabBarBg().setBackgroundColor(Color.TRANSPARENT);
                            getTabBarBg().setImageBitmap(result);
                        } else {
                            showFallback();
                        }
                    });
        } else {
            // No crop is needed, so a pending bitmap load from an earlier refresh is handed to
            // clearTarget and dropped before loading directly.
            if (imageTarget != null) {
                ImageLoaderHelper.getInstance().clearTarget(getContext(), imageTarget);
                imageTarget = null;
            }
            SvgaImageCache.getInstance().loadImageWithSize(getContext(),
                    getTabBarBg(), config.getTabBar().getBackgroundImage(),
                    getContext().getResources().getColor(R.color.white));
        }
    }

    /**
     * Any pending cropped load is cancelled first. Without a VIP config nothing else changes, so
     * the previous image stays. && binds tighter than ||, so VIP mode alone is enough. This uses
     * the entrance's raw flag, not isVipTabSelected.
     */
    public final void showFallback() {
        if (imageTarget != null) {
            ImageLoaderHelper.getInstance().clearTarget(getContext(), imageTarget);
            imageTarget = null;
        }
        // 兜底色
        ThemeConfigModel.LocalTabBarVipBlackGold config = getVipBlackGoldConfig();
        if (config == null) {
            return;
        }
        TabEntrance tabEntrance = getTabEntrance();
        // Removing the bitmap makes the background color behind it visible.
        getTabBarBg().setImageBitmap(null);
        if (tabEntrance != null && tabEntrance.isSelectVipTab() || getProvider().isVipMode()) {
            getTabBarBg().setBackgroundColor(config.getTabBarBgColor());
        } else {
            getTabBarBg().setBackgroundColor(Color.WHITE);
        }
    }
}

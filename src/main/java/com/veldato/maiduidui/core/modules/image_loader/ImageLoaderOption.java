/*
 * Holds the settings for one image request as plain public fields that a loader reads through the
 * getters and is-methods. The static factories and the Companion each return a fresh instance
 * holding the field defaults. Every builder method writes one or more fields and returns the same
 * instance, so a chain mutates one object and makes no copy. Some builders keep fields in step:
 * fitCenter, centerCrop and circleCrop clear each other, and roundedCorners forces CornerType.ALL.
 * The plain setters change one field only, so the order of calls decides the final state, and many
 * alias methods just forward to one of the builders.
 */
package com.veldato.maiduidui.core.modules.image_loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

import app.image2.LoadListener;

import java.io.File;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 图片加载参数配置类
 * 用于配置图片的缓存策略、占位图、尺寸限制、变换效果、动画等多种参数
 */
public final class ImageLoaderOption {
    /**
     * Shared and stateless; the static create() and every static factory that calls it go through
     * this one object.
     */
    @NotNull
    public static final Companion companion = new Companion();
    public boolean grayscale;
    /**
     * Starts at -1, as do errorResId and fallbackResId below, until withPlaceholderRes or one of
     * its aliases stores an id.
     */
    @DrawableRes
    public int placeholderResId = -1;
    public int errorResId = -1;
    public int fallbackResId = -1;
    /**
     * Kept apart from placeholderResId: both can be set at once, and nothing in this class chooses
     * between them.
     */
    @Nullable
    public Drawable placeholderDrawable;
    @Nullable
    public Drawable errorDrawable;
    @Nullable
    public Drawable fallbackDrawable;
    /**
     * On by default; memoryCacheDisabled and enableSkipMemoryCache turn it off, and
     * setMemoryCacheEnabled(true) turns it back on.
     */
    public boolean memoryCacheEnabled = true;
    public boolean crossFade;
    /**
     * On by default, unlike crossFade and noTransition; noAnimate and dontAnimate clear it, and
     * animate() sets it again.
     */
    public boolean animate = true;
    /**
     * The builder methods fitCenter, centerCrop and circleCrop leave exactly one of these three
     * true. setFitCenter, setCenterCrop and setCircleCrop write a single field, so they can leave
     * two or three on together.
     */
    public boolean fitCenter;
    public boolean centerCrop;
    public boolean circleCrop;
    /**
     * Set by overrideDimensions, overrideWithCrop and the methods that forward to them, together
     * with overrideWidth and overrideHeight. overrideSizeInPx does not touch it.
     */
    public boolean sizeOverridden;
    public boolean asBitmap;
    public boolean retainOriginal;
    public boolean preload;
    /**
     * Becomes true only when withWidth or withSize gets a width above zero, and goes with
     * sizeWidth and sizeHeight.
     */
    public boolean sizeSet;
    public boolean downloadOnly;

    /**
     * Both are 0 by default; thumbnailSize and thumbnailDimensions set the pair without any flag.
     */
    public int thumbnailWidth;
    public int thumbnailHeight;
    /**
     * Three listener slots, one for each result type; each holds one listener, and setting a new
     * one replaces the old.
     */
    @Nullable
    public LoadListener<Drawable> drawableListener;
    @Nullable
    public LoadListener<Bitmap> bitmapListener;
    @Nullable
    public LoadListener<File> fileListener;
    /**
     * 0 by default; timeoutMillis(int) and setTimeoutMillis store the value without any range
     * check.
     */
    public int timeoutMillis;
    /**
     * Written only by overrideSizeInPx and the Px setters. These are a separate pair from
     * overrideWidth and overrideHeight, and neither pair updates the other.
     */
    public int overrideWidthPx;
    public int overrideHeightPx;
    /**
     * Switched on by roundedCorners, roundedCornersWithType and their aliases; cornerRadius holds
     * the X radius and cornerRadiusY the Y radius.
     */
    public boolean cornerRadiusEnabled;
    public int cornerRadius;
    public int cornerRadiusY;
    /**
     * Set by fitOutside() without clearing fitCenter, centerCrop or circleCrop.
     */
    public boolean fitOutside;
    public boolean noTransition;
    public int sizeWidth;
    public int sizeHeight;

    /**
     * DEFAULT until diskCacheStrategy or diskCacheAll changes it. skipDiskCache below is a
     * separate flag, and setting one leaves the other as it was.
     */
    @NotNull
    public DiskCacheStrategy cacheStrategy = DiskCacheStrategy.DEFAULT;
    /**
     * CENTER unless overrideWithCrop, overrideWithCropType or setCropType changes it;
     * overrideDimensions and overrideSize leave it as it was.
     */
    @NotNull
    public CropType cropType = CropType.CENTER;
    /**
     * ALL by default; roundedCorners writes ALL again each time it is called, while
     * roundedCornersWithType stores the type it is given.
     */
    @NotNull
    public CornerType cornerType = CornerType.ALL;

    /**
     * Written with sizeOverridden by overrideDimensions and overrideWithCrop; 0 until then.
     */
    public int overrideWidth;
    public int overrideHeight;
    public boolean skipDiskCache;
    /** Set by urlFormat() and replaceOriginParams(): format the image URL, replacing its own query parameters. */
    public boolean urlFormat;
    public boolean replaceOriginParams;

    /**
     *  缓存策略枚举
     */
    public enum DiskCacheStrategy {
        /**  缓存原始数据并解码后的资源  */
        ALL,
        /**  不缓存任何数据  */
        NONE,
        /**  仅缓存原始数据  */
        DATA,
        /**  仅缓存解码后的资源  */
        RESOURCE,
        /**  自动选择最佳缓存策略  */
        AUTOMATIC,
        /**  使用默认缓存策略  */
        DEFAULT
    }

    /**
     * @brief  裁剪方式枚举
     */
    public enum CropType {
        /**  居上裁剪  */
        TOP,
        /**  居中裁剪  */
        CENTER,
        /**  居下裁剪  */
        BOTTOM
    }

    /**
     * @brief  圆角类型枚举
     */
    public enum CornerType {
        /**  全部圆角  */
        ALL,
        /**  左上角圆角  */
        TOP_LEFT,
        /**  右上角圆角  */
        TOP_RIGHT,
        /**  左下角圆角  */
        BOTTOM_LEFT,
        /**  右下角圆角  */
        BOTTOM_RIGHT,
        /**  顶部圆角  */
        TOP,
        /**  底部圆角  */
        BOTTOM,
        /**  左侧圆角  */
        LEFT,
        /**  右侧圆角  */
        RIGHT,
        /**  除左上角外的其他角圆角  */
        OTHER_TOP_LEFT,
        /**  除右上角外的其他角圆角  */
        OTHER_TOP_RIGHT,
        /**  除左下角外的其他角圆角  */
        OTHER_BOTTOM_LEFT,
        /**  除右下角外的其他角圆角  */
        OTHER_BOTTOM_RIGHT,
        /**  从左上角到右下角的对角线圆角  */
        DIAGONAL_FROM_TOP_LEFT,
        /**  从右上角到左下角的对角线圆角  */
        DIAGONAL_FROM_TOP_RIGHT
    }

    @NotNull
    public final CropType getCropType() {
        return cropType;
    }

    /**
     * setGrayscale(false) is the only way to undo grayscale(), since the builder can only turn the
     * flag on; setSkipDiskCache, setDownloadOnly, setPreload and setAsBitmap play the same part
     * for their builders.
     */
    public final void setGrayscale(boolean z) {
        this.grayscale = z;
    }

    public final int getOverrideHeight() {
        return overrideHeight;
    }

    public final void setSizeOverridden(boolean z) {
        this.sizeOverridden = z;
    }

    public final int getOverrideWidth() {
        return overrideWidth;
    }

    public final void setCropType(@NotNull CropType cropType) {
        this.cropType = cropType;
    }

    @NotNull
    public final DiskCacheStrategy getDiskCacheStrategy() {
        return this.cacheStrategy;
    }

    public final void setSkipDiskCache(boolean z) {
        this.skipDiskCache = z;
    }

    public final int getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public final void setOverrideHeight(int i) {
        this.overrideHeight = i;
    }

    @Nullable
    public final Drawable getErrorDrawable() {
        return this.errorDrawable;
    }

    public final void setOverrideWidth(int i) {
        this.overrideWidth = i;
    }

    public final int getErrorResId() {
        return this.errorResId;
    }

    public final void setDiskCacheStrategy(@NotNull DiskCacheStrategy diskCacheStrategy) {
        this.cacheStrategy = diskCacheStrategy;
    }

    @Nullable
    public final Drawable getFallbackDrawable() {
        return this.fallbackDrawable;
    }

    public final void setMemoryCacheEnabled(boolean z) {
        this.memoryCacheEnabled = z;
    }

    public final int getFallbackResId() {
        return this.fallbackResId;
    }

    public final void setCrossFade(boolean z) {
        this.crossFade = z;
    }

    @Nullable
    public final LoadListener<Drawable> getDrawableListener() {
        return this.drawableListener;
    }

    public final void setTimeoutMillis(int i) {
        this.timeoutMillis = i;
    }

    @Nullable
    public final LoadListener<Bitmap> getBitmapListener() {
        return this.bitmapListener;
    }

    /**
     *  设置图片加载监听器（返回Drawable类型）
     *
     * @param loadListener 加载事件监听器，用于接收加载成功、失败等回调
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     */

    @NotNull
    public final ImageLoaderOption withDrawableListener(@NotNull LoadListener<Drawable> loadListener) {
        // Replaces any Drawable listener set earlier; the Bitmap and File listeners are held in
        // their own fields and are not affected.
        this.drawableListener = loadListener;
        return this;
    }

    @Nullable
    public final LoadListener<File> getFileListener() {
        return this.fileListener;
    }

    public final void setErrorDrawable(@Nullable Drawable drawable) {
        this.errorDrawable = drawable;
    }

    public final int getOverrideHeightPx() {
        return this.overrideHeightPx;
    }

    public final void setErrorResId(int errorResId) {
        this.errorResId = errorResId;
    }

    public final int getOverrideWidthPx() {
        return this.overrideWidthPx;
    }

    public final void setFallbackDrawable(@Nullable Drawable drawable) {
        this.fallbackDrawable = drawable;
    }

    public final int getThumbnailHeight() {
        return this.thumbnailHeight;
    }

    public final void setFallbackResId(int i) {
        this.fallbackResId = i;
    }

    public final int getThumbnailWidth() {
        return this.thumbnailWidth;
    }

    /**
     *  设置图片加载监听器（返回File类型，用于下载）
     *
     * @param loadListener 加载事件监听器，用于接收下载成功、失败等回调
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     */

    @NotNull
    public final ImageLoaderOption withFileListener(@NotNull LoadListener<File> loadListener) {
        this.fileListener = loadListener;
        return this;
    }

    @Nullable
    public final Drawable getPlaceholderDrawable() {
        return this.placeholderDrawable;
    }

    public final void setCircleCrop(boolean z) {
        this.circleCrop = z;
    }

    public final int getPlaceholderResId() {
        return this.placeholderResId;
    }

    /**
     * Unlike withDrawableListener, this takes null, which clears the listener.
     */
    public final void setDrawableListener(@Nullable LoadListener<Drawable> loadListener) {
        this.drawableListener = loadListener;
    }

    @NotNull
    public final CornerType getCornerType() {
        return this.cornerType;
    }

    public final void setBitmapListener(@Nullable LoadListener<Bitmap> loadListener) {
        this.bitmapListener = loadListener;
    }

    public final int getCornerRadiusY() {
        return this.cornerRadiusY;
    }

    public final void setFileListener(@Nullable LoadListener<File> loadListener) {
        this.fileListener = loadListener;
    }

    public final int getCornerRadius() {
        return this.cornerRadius;
    }

    public final void setOverrideHeightPx(int i) {
        this.overrideHeightPx = i;
    }

    public final boolean isPreload() {
        return this.preload;
    }

    public final void setOverrideWidthPx(int i) {
        this.overrideWidthPx = i;
    }

    public final boolean isAsBitmap() {
        return this.asBitmap;
    }

    public final boolean isSizeSet() {
        return this.sizeSet;
    }

    public final void setRetainOriginal(boolean z) {
        this.retainOriginal = z;
    }

    public final boolean isFitCenter() {
        return this.fitCenter;
    }

    public final void setThumbnailHeight(int i) {
        this.thumbnailHeight = i;
    }

    public final boolean isCenterCrop() {
        return this.centerCrop;
    }

    public final void setThumbnailWidth(int i) {
        this.thumbnailWidth = i;
    }

    public final boolean isFitOutside() {
        return this.fitOutside;
    }

    public final void setPlaceholderDrawable(@Nullable Drawable drawable) {
        this.placeholderDrawable = drawable;
    }

    public final boolean isGrayscale() {
        return this.grayscale;
    }

    public final void setPlaceholderResId(int i) {
        this.placeholderResId = i;
    }

    public final boolean isSizeOverridden() {
        return this.sizeOverridden;
    }

    public final void setAnimate(boolean z) {
        this.animate = z;
    }

    public final boolean isSkipDiskCache() {
        return this.skipDiskCache;
    }

    public final void setCornerType(@NotNull CornerType cornerType) {
        this.cornerType = cornerType;
    }

    public final boolean isMemoryCacheEnabled() {
        return this.memoryCacheEnabled;
    }

    /**
     * Flips only cornerRadiusEnabled. The radii and cornerType keep what they held, which on a new
     * instance is 0, 0 and ALL.
     */
    public final void setRoundedCorners(boolean z) {
        this.cornerRadiusEnabled = z;
    }

    public final boolean isCrossFade() {
        return this.crossFade;
    }

    public final void setCornerRadiusY(int i) {
        this.cornerRadiusY = i;
    }

    public final boolean isCircleCrop() {
        return this.circleCrop;
    }

    public final void setCornerRadius(int i) {
        this.cornerRadius = i;
    }

    public final boolean isRetainOriginal() {
        return this.retainOriginal;
    }

    public final void setDownloadOnly(boolean z) {
        this.downloadOnly = z;
    }

    public final boolean isAnimate() {
        return this.animate;
    }

    public final void setNoTransition(boolean z) {
        this.noTransition = z;
    }

    public final boolean isRoundedCornersEnabled() {
        return this.cornerRadiusEnabled;
    }

    public final void setPreload(boolean z) {
        this.preload = z;
    }

    public final boolean isDownloadOnly() {
        return this.downloadOnly;
    }

    public final boolean isNoTransition() {
        return this.noTransition;
    }

    public final void setAsBitmap(boolean z) {
        this.asBitmap = z;
    }

    public final void setSizeSet(boolean z) {
        this.sizeSet = z;
    }

    public final void setSizeWidth(int i) {
        this.sizeWidth = i;
    }

    public final void setSizeHeight(int i) {
        this.sizeHeight = i;
    }

    public final void setFitCenter(boolean z) {
        this.fitCenter = z;
    }

    public final int getSizeWidth() {
        return this.sizeWidth;
    }

    public final void setCenterCrop(boolean z) {
        this.centerCrop = z;
    }

    public final int getSizeHeight() {
        return this.sizeHeight;
    }

    public final void setFitOutside(boolean z) {
        this.fitOutside = z;
    }

    /**
     *  指定图片输出尺寸（像素）
     *
     * @param overrideWidthPx  宽度（像素）
     * @param overrideHeightPx 高度（像素）
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     * @note   支持链式调用
     */
    @NotNull
    public final ImageLoaderOption overrideSizeInPx(int overrideWidthPx, int overrideHeightPx) {
        // Writes only the Px pair: sizeOverridden stays as it was, and overrideWidth and
        // overrideHeight are untouched.
        this.overrideWidthPx = overrideWidthPx;
        this.overrideHeightPx = overrideHeightPx;
        return this;
    }

    /**
     *  指定宽度
     *
     * @param widthPx 宽度（像素）
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     * @note   传入小于等于0的值则不生效
     */

    @NotNull
    public final ImageLoaderOption withWidth(int widthPx) {
        // The height is left as it was, so withSize(200, 100) followed by withWidth(300) ends at
        // 300 by 100. withWidth(0) or a negative width changes nothing, sizeSet included.
        if (widthPx > 0) {
            this.sizeSet = true;
            this.sizeWidth = widthPx;
        }
        return this;
    }

    /**
     *  指定宽高尺寸
     *
     * @param widthPx  宽度（像素）
     * @param heightPx 高度（像素）
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     * @note   宽度大于0时才会生效
     */

    @NotNull
    public final ImageLoaderOption withSize(int widthPx, int heightPx) {
        // Only the width is checked. withSize(0, 200) changes nothing, while withSize(100, 0) sets
        // sizeSet, a width of 100 and a height of 0.
        if (widthPx > 0) {
            this.sizeSet = true;
            this.sizeWidth = widthPx;
            this.sizeHeight = heightPx;
        }
        return this;
    }

    /**
     *  设置图片适应ImageView（完整显示图片，可能留有空白）
     *
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     * @note   图片会完整显示，保持原始比例，不会被裁剪
     */
    @NotNull
    public final ImageLoaderOption fitCenter() {
        // Clears the other two so that only one fit mode stays on; fitOutside is not touched.
        this.fitCenter = true;
        this.centerCrop = false;
        this.circleCrop = false;
        return this;
    }

    /**
     *  居中裁剪，填充ImageView（填满ImageView，可能裁剪部分图片）
     *
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     * @note   图片会填满ImageView，超出部分会被裁剪
     */

    @NotNull
    public final ImageLoaderOption centerCrop() {
        // Same exclusive reset as fitCenter, with centerCrop left on instead.
        this.fitCenter = false;
        this.centerCrop = true;
        this.circleCrop = false;
        return this;
    }

    /**
     * 指定加载目标像素尺寸（正方形）
     *
     * @param size 目标边长（像素）
     * @return ImageLoaderOption 当前配置实例，支持链式调用
     */
    @NotNull
    public final ImageLoaderOption overrideSize(int size) {
        // overrideSize(300) is overrideDimensions(300, 300), so cropType keeps its current value.
        return overrideDimensions(size, size);
    }

    /**
     * 指定加载目标像素尺寸
     *
     * @param width  目标宽度（像素）
     * @param height 目标高度（像素）
     * @return ImageLoaderOption 当前配置实例，支持链式调用
     */
    @NotNull
    public final ImageLoaderOption overrideDimensions(int width, int height) {
        // Sets the flag together with both sides even when they are 0 or negative, because the
        // values are not checked.
        this.sizeOverridden = true;
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    /**
     * 指定加载目标像素尺寸（带裁剪类型）
     *
     * @param width    目标宽度（像素）
     * @param height   目标高度（像素）
     * @param cropType 裁剪类型
     * @return ImageLoaderOption 当前配置实例，支持链式调用
     */
    @NotNull
    public final ImageLoaderOption overrideWithCrop(int width, int height, @NotNull CropType cropType) {
        // Makes the same three writes as overrideDimensions, plus the crop type. That crop type
        // stays in place for later calls that do not set one.
        this.sizeOverridden = true;
        this.overrideWidth = width;
        this.overrideHeight = height;
        this.cropType = cropType;
        return this;
    }

    /**
     * 缩略图尺寸（正方形）
     *
     * @param size 缩略图边长（像素）
     * @return ImageLoaderOption 当前配置实例，支持链式调用
     */
    @NotNull
    public final ImageLoaderOption thumbnailSize(int size) {
        // thumbnailSize(120) stores 120 by 120; thumbnailDimensions stores the two sides
        // separately.
        this.thumbnailWidth = size;
        this.thumbnailHeight = size;
        return this;
    }

    /**
     * 缩略图尺寸（指定宽高）
     *
     * @param width  缩略图宽度（像素）
     * @param height 缩略图高度（像素）
     * @return ImageLoaderOption 当前配置实例，支持链式调用
     */
    @NotNull
    public final ImageLoaderOption thumbnailDimensions(int width, int height) {
        this.thumbnailWidth = width;
        this.thumbnailHeight = height;
        return this;
    }

    /**
     *  设置圆角（使用默认全部圆角类型）
     *
     * @param radiusX X轴圆角半径（像素）
     * @param radiusY Y轴圆角半径（像素）
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     * @note   等同于调用 roundedCornersWithType(radiusX, radiusY, CornerType.ALL)
     */
    @NotNull
    public final ImageLoaderOption roundedCorners(int radiusX, int radiusY) {
        // Resets cornerType to ALL, so roundedCornersWithType(8, 8, TOP) followed by
        // roundedCorners(4, 4) ends with ALL corners at radius 4 by 4.
        this.cornerRadiusEnabled = true;
        this.cornerRadius = radiusX;
        this.cornerRadiusY = radiusY;
        this.cornerType = CornerType.ALL;
        return this;
    }

    /**
     *  设置指定角的圆角类型
     *
     * @param radiusX    X轴圆角半径（像素）
     * @param radiusY    Y轴圆角半径（像素）
     * @param cornerType 圆角类型，可选 ALL、TOP_LEFT、TOP_RIGHT、BOTTOM_LEFT、BOTTOM_RIGHT、TOP、BOTTOM、LEFT、RIGHT 等
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     * @note   支持按方向设置圆角，包括顶部、底部、左右、对角线等
     */
    @NotNull
    public final ImageLoaderOption roundedCornersWithType(int radiusX, int radiusY, @NotNull CornerType cornerType) {
        // Both radii are stored as given, with radiusX going into cornerRadius.
        this.cornerRadiusEnabled = true;
        this.cornerRadius = radiusX;
        this.cornerRadiusY = radiusY;
        this.cornerType = cornerType;
        return this;
    }

    /**
     * @brief  圆形裁剪（显示为圆形图片）
     * @return ImageLoaderOption  当前配置对象本身，支持链式调用
     * @note   图片自动裁剪为圆形
     */
    @NotNull
    public final ImageLoaderOption circleCrop() {
        // Clears fitCenter and centerCrop, the same way the other two fit builders clear each
        // other.
        this.fitCenter = false;
        this.centerCrop = false;
        this.circleCrop = true;
        return this;
    }

    /**
     *  启用 fitOutside 标记
     *
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     */
    @NotNull
    public final ImageLoaderOption fitOutside() {
        this.fitOutside = true;
        return this;
    }

    /**
     *  启用灰度变换
     *
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     */
    @NotNull
    public final ImageLoaderOption grayscale() {
        this.grayscale = true;
        return this;
    }

    /**
     *  跳过磁盘缓存
     *
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     */
    @NotNull
    public final ImageLoaderOption skipDiskCache() {
        // Leaves cacheStrategy as it was, so a request can carry both skipDiskCache and a strategy
        // such as ALL.
        this.skipDiskCache = true;
        return this;
    }

    /**
     *  仅下载图片
     *
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     */
    @NotNull
    public final ImageLoaderOption downloadOnly() {
        this.downloadOnly = true;
        return this;
    }

    /**
     *  保留原图
     *
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     */
    @NotNull
    public final ImageLoaderOption retainOriginal() {
        this.retainOriginal = true;
        return this;
    }

    /**
     *  按指定裁剪方式和尺寸配置加载选项
     *
     * @param size     目标尺寸（像素）
     * @param cropType 裁剪方式，可选 TOP(居上) / CENTER(居中) / BOTTOM(居下)
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     * @note   同时设置输出尺寸和裁剪方式
     */
    @NotNull
    public final ImageLoaderOption overrideWithCropType(int size, @NotNull CropType cropType) {
        // overrideWithCropType(200, TOP) stores 200 by 200 with cropType TOP and sizeOverridden
        // on.
        return overrideWithCrop(size, size, cropType);
    }

    /**
     *  启用动画效果
     *
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     * @note   默认即开启动画，此方法用于明确启用
     */

    @NotNull
    public final ImageLoaderOption animate() {
        // This is also the way back after noAnimate or dontAnimate, since all three write the same
        // field.
        this.animate = true;
        return this;
    }

    /**
     *  设置磁盘缓存策略
     *
     * @param cacheStrategy 磁盘缓存策略，可选 ALL / NONE / DATA / RESOURCE / AUTOMATIC / DEFAULT
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     * @note   不同策略适用于不同的缓存需求
     */
    @NotNull
    public final ImageLoaderOption diskCacheStrategy(@NotNull DiskCacheStrategy cacheStrategy) {
        // Any value replaces the current one, DEFAULT included; skipDiskCache is not touched.
        this.cacheStrategy = cacheStrategy;
        return this;
    }

    /**
     *  启用预加载模式
     *
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     */

    @NotNull
    public final ImageLoaderOption preload() {
        this.preload = true;
        return this;
    }

    /**
     *  启用淡入淡出动画效果
     *
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     * @note   图片加载完成时会从透明到不透明渐变显示
     */

    @NotNull
    public final ImageLoaderOption crossFade() {
        // Sets only crossFade. animate and noTransition are separate flags, and nothing in this
        // class keeps them consistent with it.
        this.crossFade = true;
        return this;
    }

    /**
     *  设置加载中显示的占位Drawable
     *
     * @param drawable 占位图Drawable，为null时不显示占位图
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     * @note   占位图会在图片加载过程中显示，加载完成后被替换
     */

    @NotNull
    public final ImageLoaderOption withPlaceholder(@Nullable Drawable drawable) {
        // A null argument clears any Drawable set earlier; placeholderResId is not changed either
        // way.
        this.placeholderDrawable = drawable;
        return this;
    }

    /**
     *  关闭动画效果
     * @return ImageLoaderOption  当前配置对象本身，支持链式调用
     * @note   默认动画已开启，此方法用于关闭
     */
    @NotNull
    public final ImageLoaderOption noAnimate() {
        this.animate = false;
        return this;
    }

    /**
     *  设置占位图资源ID
     *
     * @param placeholderResId 占位图资源ID，传入@DrawableRes的资源ID
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     * @note   占位图会在图片加载过程中显示，加载完成后被替换
     */
    @NotNull
    public final ImageLoaderOption withPlaceholderRes(@DrawableRes int placeholderResId) {
        // Any int is stored as given, including -1, which matches the starting value.
        this.placeholderResId = placeholderResId;
        return this;
    }

    /**
     *  设置请求超时时间
     * @param timeoutMillis 超时时间（毫秒）
     */
    @NotNull
    public final ImageLoaderOption timeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    /**
     *  禁用内存缓存
     *
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     */
    @NotNull
    public final ImageLoaderOption memoryCacheDisabled() {
        // enableSkipMemoryCache does the same thing, and only setMemoryCacheEnabled can turn the
        // cache back on.
        this.memoryCacheEnabled = false;
        return this;
    }

    /**
     *  无过渡效果加载
     *
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     * @note   图片立即显示，没有过渡动画
     */

    @NotNull
    public final ImageLoaderOption noTransition() {
        this.noTransition = true;
        return this;
    }

    /**
     * 以 Bitmap 形式加载
     *
     * @return ImageLoaderOption 当前配置实例，支持链式调用
     */
    @NotNull
    public final ImageLoaderOption asBitmap() {
        // Sets the flag only. The Bitmap listener is set separately through withBitmapListener or
        // setBitmapListener.
        this.asBitmap = true;
        return this;
    }

    /**
     *  设置加载错误时显示的Drawable
     *
     * @param drawable 错误占位图Drawable
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     * @note   当图片加载失败时显示
     */

    @NotNull
    public final ImageLoaderOption withError(@Nullable Drawable drawable) {
        // errorResId is left as it was, so a Drawable and an id can both be held.
        this.errorDrawable = drawable;
        return this;
    }

    /**
     *  设置Bitmap类型加载监听器
     *
     * @param loadListener 加载事件监听器，用于接收加载成功、失败等回调
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     * @note   返回Bitmap类型的加载结果，适用于需要Bitmap的场景
     */

    @NotNull
    public final ImageLoaderOption withBitmapListener(@NotNull LoadListener<Bitmap> loadListener) {
        // Replaces any Bitmap listener set earlier; the Drawable and File listeners keep their
        // values.
        this.bitmapListener = loadListener;
        return this;
    }

    /**
     *  设置加载错误时显示的资源ID
     *
     * @param errorResId 错误占位图资源ID，传入@DrawableRes的资源ID
     * @return ImageLoaderOption  当前配置实例，支持链式调用
     * @note   当图片加载失败时显示
     */

    @NotNull
    public final ImageLoaderOption withErrorRes(@DrawableRes int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    /**
     * @brief  设置 URL 为空时显示的 Drawable
     * @param drawable 回退占位图 Drawable
     * @return ImageLoaderOption  当前配置对象本身，支持链式调用
     * @note   当图片 URL 为空时显示
     */
    @NotNull
    public final ImageLoaderOption withFallback(@Nullable Drawable drawable) {
        // A null argument clears the Drawable; fallbackResId is kept.
        this.fallbackDrawable = drawable;
        return this;
    }

    /**
     * @brief  设置 URL 为空时显示的资源 ID
     * @param resId 回退占位图资源 ID
     * @return ImageLoaderOption  当前配置对象本身，支持链式调用
     * @note   传入@DrawableRes 的资源 ID
     */
    @NotNull
    public final ImageLoaderOption withFallbackRes(@DrawableRes int resId) {
        this.fallbackResId = resId;
        return this;
    }

    /**
     * ImageLoaderOption伴生对象，提供工厂方法
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * @brief  创建一个新的 ImageLoaderOption 实例
         * @return 新创建的 ImageLoaderOption 实例
         */
        @JvmStatic
        @NotNull
        public final ImageLoaderOption newInstance() {
            // Each call builds a separate instance with the field defaults: animate and memory
            // cache on, DEFAULT disk cache, CENTER crop, ALL corners and resource ids of -1.
            return new ImageLoaderOption();
        }

        /** The companion's form of the static create() and newOption(). */
        @NotNull
        public final ImageLoaderOption create() {
            return new ImageLoaderOption();
        }

        @NotNull
        public final ImageLoaderOption newOption() {
            return new ImageLoaderOption();
        }

        /**
         * A new option that loads its image as a Bitmap.
         */
        @NotNull
        public static ImageLoaderOption asBitmap() {
            // Static although it sits in the Companion; ImageLoaderOption.Companion.asBitmap()
            // gives the same state as create().asBitmap().
            return new ImageLoaderOption().asBitmap();
        }
    }

    /**
     *  创建新的配置选项实例
     * @return 新创建的ImageLoaderOption实例
     */

    @JvmStatic
    @NotNull
    public static final ImageLoaderOption create() {
        // Goes through the shared companion; obtain, prioritize, newOption, defaults and builder
        // below all end up here.
        return companion.newInstance();
    }

    /** The same settings under the names the callers use. */
    @NotNull
    public final ImageLoaderOption withPlaceholderId(@DrawableRes int placeholderResId) { return withPlaceholderRes(placeholderResId); }

    @NotNull
    public final ImageLoaderOption placeholderRes(@DrawableRes int placeholderResId) { return withPlaceholderRes(placeholderResId); }

    /**
     * There are two placeholder overloads: an int goes to withPlaceholderRes and a Drawable to
     * withPlaceholder, so a null argument resolves to the Drawable one.
     */
    @NotNull
    public final ImageLoaderOption placeholder(@DrawableRes int placeholderResId) { return withPlaceholderRes(placeholderResId); }

    @NotNull
    public final ImageLoaderOption placeholder(@Nullable Drawable drawable) { return withPlaceholder(drawable); }

    @NotNull
    public final ImageLoaderOption withPlaceholderDrawable(@Nullable Drawable drawable) { return withPlaceholder(drawable); }

    /**
     * Forwards to roundedCorners, so it also resets cornerType to ALL.
     */
    @NotNull
    public final ImageLoaderOption roundCorners(int radiusX, int radiusY) { return roundedCorners(radiusX, radiusY); }

    @NotNull
    public final ImageLoaderOption roundCornersWithType(int radiusX, int radiusY, @NotNull CornerType cornerType) {
        return roundedCornersWithType(radiusX, radiusY, cornerType);
    }

    @NotNull
    public final ImageLoaderOption dontAnimate() { return noAnimate(); }

    /**
     * enableCrossFade and enableFade both set the same crossFade flag.
     */
    @NotNull
    public final ImageLoaderOption enableCrossFade() { return crossFade(); }

    @NotNull
    public final ImageLoaderOption enableFade() { return crossFade(); }

    @NotNull
    public final ImageLoaderOption enableCenterCrop() { return centerCrop(); }

    /**
     * Turns memoryCacheEnabled off; there is no separate skip flag.
     */
    @NotNull
    public final ImageLoaderOption enableSkipMemoryCache() { return memoryCacheDisabled(); }

    @NotNull
    public final ImageLoaderOption diskCacheAll() { return diskCacheStrategy(DiskCacheStrategy.ALL); }

    /**
     * Sets sizeOverridden with overrideWidth and overrideHeight, like overrideDimensions, and
     * leaves the sizeSet pair alone.
     */
    @NotNull
    public final ImageLoaderOption resize(int width, int height) { return overrideDimensions(width, height); }

    @NotNull
    public final ImageLoaderOption urlFormat() {
        this.urlFormat = true;
        return this;
    }

    @NotNull
    public final ImageLoaderOption replaceOriginParams() {
        this.replaceOriginParams = true;
        return this;
    }

    /** A new option already holds the defaults, and the builder is its own result: both return this. */
    @NotNull
    public final ImageLoaderOption withDefaults() { return this; }

    @NotNull
    public final ImageLoaderOption build() { return this; }

    /** The same factory under the names the callers use: each returns a new instance. */
    @NotNull
    public static ImageLoaderOption obtain() { return create(); }

    /**
     * Returns a plain new instance with only the field defaults set.
     */
    @NotNull
    public static ImageLoaderOption prioritize() { return create(); }

    @NotNull
    public static ImageLoaderOption newOption() { return create(); }

    @NotNull
    public static ImageLoaderOption defaults() { return create(); }

    @NotNull
    public static ImageLoaderOption builder() { return create(); }
}

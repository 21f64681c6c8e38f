/*
 * Holds the settings for one image load: placeholders, caching, scaling, transforms, sizes, blur
 * and result listeners. Each with, enable, disable or sizing method writes one field or a related
 * group, then returns the same instance, so calls can be chained and a later call overwrites an
 * earlier one. No loading happens in this class, and the fields stay public and mutable. The
 * scale-mode and corner methods change several fields together, so the order of the chained calls
 * decides the final state.
 */
package com.veldato.maiduidui.core.modules.image_loader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import app.image2.LoadListener
import java.io.File

class ImageLoaderOption {
    /**
     * All three resource ids default to -1 until a with...Id call sets them. The Drawable fields
     * below are separate, so an id and a Drawable can both be set for the same slot.
     */
    @DrawableRes
    var placeholderId = -1
    var errorHolderId = -1
    var fallbackId = -1
    var placeholderDrawable: Drawable? = null
    var errorDrawable: Drawable? = null
    var fallbackDrawable: Drawable? = null
    /**
     * memoryCache and skipMemoryCache are independent flags. disableMemoryCache clears the first,
     * enableSkipMemoryCache sets the second, and neither method touches the other field.
     */
    var memoryCache: Boolean = true
    var dontAnimate: Boolean = false
    var fadeEnabled: Boolean = true
    /**
     * All three scale flags start false. The enable methods keep at most one of them true, but
     * assigning the fields directly can set several at once.
     */
    var centerCropEnabled: Boolean = false
    var fitCenterEnabled: Boolean = false
    var centerInsideEnabled: Boolean = false
    //传递Drawable
    var drawableListener: LoadListener<Drawable>? = null
    //传递Bitmap
    var bitmapListener: LoadListener<Bitmap>? = null
    //传递File
    var fileListener: LoadListener<File>? = null
    var grayscale: Boolean = false
    var highPriority: Boolean = false
    var skipMemoryCache: Boolean = false
    var diskCacheStrategy = DiskCacheStrategy.DEFAULT
    var dontTransform: Boolean = false
    var resizeEnabled: Boolean = false
    /**
     * Both default to 0 and are written only together with resizeEnabled = true.
     */
    var resizeWidth: Int = 0
    var resizeHeight: Int = 0
    /**
     * Only resizeCrop changes this, so a later resize keeps the earlier value. For example,
     * resizeCrop(100, 100, TOP).resize(50, 50) still leaves TOP.
     */
    var cropType = CropType.CENTER
    var thumbnailEnabled: Boolean = false
    var roundedCornersEnabled: Boolean = false
    var cornerRadius: Int = 0
    var cornerMargin: Int = 0
    var cornerType = CornerType.ALL
    var circleCrop: Boolean = false
    var crossFade: Boolean = false
    /**
     * size, overrideSize and resize each write only their own width and height pair. None of them
     * clears another pair, so all three can hold values at once.
     */
    var sizeWidth: Int = 0
    var sizeHeight: Int = 0
    var blurEnabled: Boolean = false
    /**
     * Both stay 0 unless blur or blurWithSampling gets a positive radius.
     */
    var blurRadius: Int = 0
    var blurSampling: Int = 0
    var preload: Boolean = false
    var overrideWidth: Int = 0
    var overrideHeight: Int = 0

    companion object {
        @JvmStatic
        fun create(): ImageLoaderOption {
            return ImageLoaderOption()
        }
    }

    enum class DiskCacheStrategy {
        ALL,NONE,DATA,RESOURCE,AUTOMATIC,DEFAULT
    }

    enum class CropType {
        TOP,CENTER,BOTTOM
    }

    enum class CornerType {
        ALL,TOP_LEFT,TOP_RIGHT,BOTTOM_LEFT,BOTTOM_RIGHT,TOP,BOTTOM,LEFT,RIGHT,OTHER_TOP_LEFT,OTHER_TOP_RIGHT,OTHER_BOTTOM_LEFT,OTHER_BOTTOM_RIGHT,DIAGONAL_FROM_TOP_LEFT,DIAGONAL_FROM_TOP_RIGHT
    }

    fun withPlaceholderId(@DrawableRes id : Int): ImageLoaderOption{
        this.placeholderId = id
        return this
    }

    fun withErrorHolderId(@DrawableRes id: Int): ImageLoaderOption {
        errorHolderId = id
        return this
    }

    fun withFallbackId(@DrawableRes id: Int): ImageLoaderOption {
        fallbackId = id
        return this
    }

    fun withPlaceholderDrawable(drawable: Drawable?): ImageLoaderOption {
        placeholderDrawable = drawable
        return this
    }

    fun withErrorDrawable(drawable: Drawable?): ImageLoaderOption {
        errorDrawable = drawable
        return this
    }

    fun withFallbackDrawable(drawable: Drawable?): ImageLoaderOption {
        fallbackDrawable = drawable
        return this
    }

    fun disableMemoryCache(): ImageLoaderOption {
        memoryCache = false
        return this
    }

    fun disableAnimation(): ImageLoaderOption {
        dontAnimate = true
        return this
    }

    fun disableFade(): ImageLoaderOption {
        fadeEnabled = false
        return this
    }

    /**
     * Restores the default true after an earlier disableFade.
     */
    fun enableFade(): ImageLoaderOption {
        fadeEnabled = true
        return this
    }

    fun withDrawableListener(drawableListener: LoadListener<Drawable>): ImageLoaderOption {
        this.drawableListener = drawableListener
        return this
    }

    fun withBitmapListener(bitmapListener: LoadListener<Bitmap>): ImageLoaderOption {
        this.bitmapListener = bitmapListener
        return this
    }
    fun withFileListener(fileListener: LoadListener<File>): ImageLoaderOption {
        this.fileListener = fileListener
        return this
    }

    fun enablePreload(): ImageLoaderOption {
        preload = true
        return this
    }

    /**
     * Clears the other two modes, so the last of the three enable calls wins. For example,
     * enableFitCenter().enableCenterCrop() leaves only centerCropEnabled true.
     */
    fun enableCenterCrop(): ImageLoaderOption {
        centerCropEnabled = true
        fitCenterEnabled = false
        centerInsideEnabled = false
        return this
    }

    fun enableFitCenter(): ImageLoaderOption {
        centerCropEnabled = false
        fitCenterEnabled = true
        centerInsideEnabled = false
        return this
    }

    fun enableCenterInside(): ImageLoaderOption {
        centerCropEnabled = false
        fitCenterEnabled = false
        centerInsideEnabled = true
        return this
    }

    fun enableGrayscale(): ImageLoaderOption {
        grayscale = true
        return this
    }

    fun prioritize(): ImageLoaderOption {
        highPriority = true
        return this
    }

    fun enableSkipMemoryCache(): ImageLoaderOption {
        skipMemoryCache = true
        return this
    }

    fun withDiskCacheStrategy(diskCacheStrategy: DiskCacheStrategy): ImageLoaderOption {
        this.diskCacheStrategy = diskCacheStrategy
        return this
    }

    fun enableDontTransform(): ImageLoaderOption {
        dontTransform = true
        return this
    }

    /**
     * Sets resizeEnabled but leaves cropType as it was.
     */
    fun resize(width: Int,height: Int): ImageLoaderOption {
        resizeEnabled = true
        resizeWidth = width
        resizeHeight = height
        return this
    }

    /**
     * resizeSquare(48) behaves exactly like resize(48, 48).
     */
    fun resizeSquare(size: Int): ImageLoaderOption {
        return resize(size, size)
    }

    fun resizeCrop(width: Int, height: Int, cropType: CropType): ImageLoaderOption {
        resizeEnabled = true
        resizeWidth = width
        resizeHeight = height
        this.cropType = cropType
        return this
    }

    fun cropSquare(size: Int, cropType: CropType): ImageLoaderOption {
        return resizeCrop(size, size, cropType)
    }

    /**
     * Unlike resize, this sets no enable flag. A size of 0 stays indistinguishable from the
     * default.
     */
    fun size(width: Int, height: Int): ImageLoaderOption {
        sizeWidth = width
        sizeHeight = height
        return this
    }

    fun sizeSquare(size: Int): ImageLoaderOption {
        sizeWidth = size
        sizeHeight = size
        return this
    }

    fun overrideSize(width: Int, height: Int): ImageLoaderOption {
        overrideWidth = width
        overrideHeight = height
        return this
    }

    fun enableThumbnail(): ImageLoaderOption {
        thumbnailEnabled = true
        return this
    }

    /**
     * Resets cornerType to ALL, which undoes the type chosen by an earlier roundCornersWithType
     * call.
     */
    fun roundCorners(radius: Int,margin: Int): ImageLoaderOption {
        roundedCornersEnabled = true
        cornerRadius = radius
        cornerMargin = margin
        cornerType = CornerType.ALL
        return this
    }

    fun roundCornersWithType(radius: Int,margin: Int,cornerType: CornerType): ImageLoaderOption {
        roundedCornersEnabled = true
        cornerRadius = radius
        cornerMargin = margin
        this.cornerType = cornerType
        return this
    }
    fun enableCircleCrop(): ImageLoaderOption {
        circleCrop = true
        return this
    }

    /**
     * A radius of zero or less is ignored and leaves any earlier blur state unchanged. For
     * example, blur(5).blur(0) keeps blurEnabled true and blurRadius 5, so these methods cannot
     * turn blur off.
     */
    fun blur(radius: Int): ImageLoaderOption {
        if (radius>0){
            blurEnabled = true
            blurRadius = radius
        }
        return this
    }

    /**
     * Sampling is stored without any check. Calling plain blur later keeps this sampling value,
     * because blur never resets blurSampling.
     */
    fun blurWithSampling(radius: Int,sampling: Int): ImageLoaderOption {
        if (radius>0){
            blurEnabled = true
            blurRadius = radius
            blurSampling = sampling
        }
        return this
    }

    fun enableCrossFade(): ImageLoaderOption {
        crossFade = true
        return this
    }

}

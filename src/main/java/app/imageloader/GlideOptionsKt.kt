/*
 * Turns an optional ImageLoaderOption into a Glide RequestOptions. It starts from a default
 * instance and applies each enabled option in turn: images, decode format, scaling, size, disk
 * caching and circle crop. A null option yields a plain default RequestOptions. For each image
 * slot, a resource id other than -1 wins over the matching drawable. Error and fallback settings
 * come after the placeholder, so they can override the images the placeholder seeded.
 */
@file:JvmName("GlideOptionsKt")

package app.imageloader

import android.annotation.SuppressLint
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption

/**
 * The lint warning is suppressed because several builder calls below ignore the options they
 * return.
 */
@SuppressLint("CheckResult")
fun ImageLoaderOption?.toRequestOptions(): RequestOptions {
    if (this == null) {
        return RequestOptions()
    }
    var requestOptions = RequestOptions()
    // A placeholder also fills the error and fallback slots. For example, placeholderResId R1 with
    // errorResId -1 shows R1 on error too.
    if (placeholderResId != -1) {
        requestOptions.placeholder(placeholderResId).error(placeholderResId).fallback(placeholderResId)
    } else {
        if (placeholderDrawable != null) {
            requestOptions = requestOptions.placeholder(placeholderDrawable).error(placeholderDrawable)
                .fallback(placeholderDrawable)
        }
    }
    // This runs after the placeholder block, so an explicit error image replaces the one copied
    // from the placeholder.
    if (errorResId != -1) {
        requestOptions.error(errorResId)
    } else {
        if (errorDrawable != null) {
            requestOptions.error(errorDrawable)
        }
    }
    // Likewise, an explicit fallback image replaces the placeholder one and is used when the model
    // is null.
    if (fallbackResId != -1) {
        requestOptions.fallback(fallbackResId)
    } else {
        if (fallbackDrawable != null) {
            requestOptions.fallback(fallbackDrawable)
        }
    }
    if (animate) {
        requestOptions.format(DecodeFormat.PREFER_RGB_565)
    } else {
        requestOptions.format(DecodeFormat.DEFAULT)
    }
    if (fitCenter) {
        if (retainOriginal) {
            requestOptions.optionalCenterCrop()
        } else {
            requestOptions.centerCrop()
        }
    }
    if (centerCrop) {
        if (retainOriginal) {
            requestOptions.optionalCenterInside()
        } else {
            requestOptions.centerInside()
        }
    }
    if (circleCrop) {
        if (retainOriginal) {
            requestOptions.optionalFitCenter()
        } else {
            requestOptions.fitCenter()
        }
    }
    if (memoryCacheEnabled) {
        requestOptions.dontAnimate()
    }
    if (crossFade) {
        requestOptions.dontTransform()
    }
    // The override applies only when both sides are positive. For example, 200x0 leaves Glide to
    // size from the target.
    if (sizeWidth > 0 && sizeHeight > 0) {
        requestOptions.override(sizeWidth, sizeHeight)
    }
    // Each option value maps to Glide's strategy of the same name. Any other value leaves the
    // strategy unchanged.
    when (diskCacheStrategy) {
        ImageLoaderOption.DiskCacheStrategy.ALL -> requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
        ImageLoaderOption.DiskCacheStrategy.DATA -> requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA)
        ImageLoaderOption.DiskCacheStrategy.RESOURCE -> requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        ImageLoaderOption.DiskCacheStrategy.AUTOMATIC -> requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        ImageLoaderOption.DiskCacheStrategy.NONE -> requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE)
        else -> {}
    }
    if (fitOutside) {
        requestOptions.circleCrop()
    }
    return requestOptions
}

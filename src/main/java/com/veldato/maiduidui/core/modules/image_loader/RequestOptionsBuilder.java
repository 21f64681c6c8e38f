/*
 * Translates an ImageLoaderOption into a Glide RequestOptions. Each set option is applied in a
 * fixed order to one options object, which is changed in place and returned. A null option yields
 * default RequestOptions. Later calls on the same object override earlier ones, so the shared
 * placeholder is applied first and any specific error or fallback image replaces it afterwards.
 */
package com.veldato.maiduidui.core.modules.image_loader;

import android.annotation.SuppressLint;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.image.MaxSizeDownsampleStrategy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RequestOptionsBuilder {

  @SuppressLint("CheckResult")
  @NotNull
  public static final RequestOptions toRequestOptions(@Nullable final ImageLoaderOption option) {
    if (option == null) {
      return new RequestOptions();
    }

    RequestOptions requestOptions = new RequestOptions();

    // A value of -1 means no resource is set. A placeholder resource takes precedence over a
    // placeholder drawable, and whichever is chosen also serves as the error and fallback image.
    if (option.getPlaceholderResId() != -1) {
      requestOptions
          .placeholder(option.getPlaceholderResId())
          .error(option.getPlaceholderResId())
          .fallback(option.getPlaceholderResId());
    } else if (option.getPlaceholderDrawable() != null) {
      requestOptions =
          requestOptions
              .placeholder(option.getPlaceholderDrawable())
              .error(option.getPlaceholderDrawable())
              .fallback(option.getPlaceholderDrawable());
    }

    // Runs after the placeholder block, so an explicit error image replaces the placeholder copy.
    // As before, a resource takes precedence over a drawable.
    if (option.getErrorResId() != -1) {
      requestOptions.error(option.getErrorResId());
    } else if (option.getErrorDrawable() != null) {
      requestOptions.error(option.getErrorDrawable());
    }

    if (option.getFallbackResId() != -1) {
      requestOptions.fallback(option.getFallbackResId());
    } else if (option.getFallbackDrawable() != null) {
      requestOptions.fallback(option.getFallbackDrawable());
    }

    // The animate flag selects PREFER_RGB_565 decoding; without it, Glide's default format is
    // used.
    if (option.isAnimate()) {
      requestOptions.format(DecodeFormat.PREFER_RGB_565);
    } else {
      requestOptions.format(DecodeFormat.DEFAULT);
    }

    // isFitCenter applies a center crop, isCenterCrop applies center-inside, and isCircleCrop
    // applies fit-center. With retainOriginal set, the optional variants are used, and Glide skips
    // those for resource types it cannot transform. If several of these flags are set, the last
    // one applied replaces the earlier ones.
    if (option.isFitCenter()) {
      if (option.isRetainOriginal()) {
        requestOptions.optionalCenterCrop();
      } else {
        requestOptions.centerCrop();
      }
    }

    if (option.isCenterCrop()) {
      if (option.isRetainOriginal()) {
        requestOptions.optionalCenterInside();
      } else {
        requestOptions.centerInside();
      }
    }

    if (option.isCircleCrop()) {
      if (option.isRetainOriginal()) {
        requestOptions.optionalFitCenter();
      } else {
        requestOptions.fitCenter();
      }
    }

    // When the memory-cache flag is set, only dontAnimate is applied.
    if (option.isMemoryCacheEnabled()) {
      requestOptions.dontAnimate();
    }

    // dontTransform runs after the crop and fit calls, so it removes them. The circle crop added
    // further down still applies.
    if (option.isCrossFade()) {
      requestOptions.dontTransform();
    }

    // Both sizes must be positive. For example, 200 by 0 leaves the size unchanged.
    if (option.getThumbnailWidth() > 0 && option.getThumbnailHeight() > 0) {
      requestOptions.override(option.getThumbnailWidth(), option.getThumbnailHeight());
    }

    // Zero or negative values skip downsampling. A positive value becomes the argument of
    // MaxSizeDownsampleStrategy.
    if (option.getTimeoutMillis() > 0) {
      requestOptions.downsample(new MaxSizeDownsampleStrategy(option.getTimeoutMillis()));
    }

    // Each option value maps to the Glide strategy of the same name. Any other value leaves
    // Glide's default disk cache strategy in place.
    switch (option.getDiskCacheStrategy()) {
      case NONE:
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        break;
      case ALL:
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        break;
      case DATA:
        requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
        break;
      case RESOURCE:
        requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        break;
      case AUTOMATIC:
        requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        break;
      default:
        break;
    }
    // Applied last, so when fitOutside is set its circle crop replaces any crop or fit chosen
    // above.
    if (option.isFitOutside()){
      requestOptions.circleCrop();
    }

    return requestOptions;
  }
}

/*
 * Unchecked exception that holds a failure's error drawable, which may be null, so the handler can
 * still retrieve it.
 */
package com.veldato.maiduidui.core.modules.image_loader.exception;

import android.graphics.drawable.Drawable;

public class GlideLoaderException extends RuntimeException {
  private final Drawable mErrorDrawable;

  public GlideLoaderException(Drawable errorDraw) {
    mErrorDrawable = errorDraw;
  }

  public Drawable getErrorDrawable() {
    return mErrorDrawable;
  }
}

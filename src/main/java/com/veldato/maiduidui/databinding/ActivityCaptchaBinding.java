/*
 * Wraps the activity_captcha layout, whose root is itself an X5WebView, so the binding's only view
 * is the root and bind needs no child lookups. Both inflate overloads end in bind, which checks
 * for null and casts.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.X5WebView;

public final class ActivityCaptchaBinding implements ViewBinding {
  @NonNull
  private final X5WebView rootView;

  @NonNull
  public final X5WebView webView;

  private ActivityCaptchaBinding(@NonNull X5WebView rootView, @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public X5WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptchaBinding bind(@NonNull View rootView) {
    // A null argument fails at once with the message "rootView"; casting null alone would not
    // throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and webView are the same object. A root of any other type throws ClassCastException
    // here.
    X5WebView webView = (X5WebView) rootView;

    return new ActivityCaptchaBinding((X5WebView) rootView, webView);
  }
}

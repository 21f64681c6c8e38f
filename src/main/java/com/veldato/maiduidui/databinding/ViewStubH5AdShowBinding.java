/*
 * Wraps a layout whose root is itself a ResourceShowH5View, with no child lookups. The inflate
 * overloads build that root, optionally attach it, and pass it to bind, which only null-checks it
 * and casts it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.dialog.ResourceShowH5View;

public final class ViewStubH5AdShowBinding implements ViewBinding {
  @NonNull
  private final ResourceShowH5View rootView;

  private ViewStubH5AdShowBinding(@NonNull ResourceShowH5View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ResourceShowH5View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubH5AdShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubH5AdShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_stub_h5_ad_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubH5AdShowBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail here with the argument name, rather than inside
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast succeeds only if the view is a ResourceShowH5View; any other root throws
    // ClassCastException.
    return new ViewStubH5AdShowBinding((ResourceShowH5View) rootView);
  }
}

/*
 * Binds layout_noble_enter_danmu_view, whose root view is itself a NobleEnterLiveAnimView. bind
 * therefore looks up no children, and the root and the named field hold the same object. inflate
 * builds the tree, optionally adds it to a parent, and passes the root to bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.NobleEnterLiveAnimView;

public final class LayoutNobleEnterDanmuViewBinding implements ViewBinding {
  @NonNull
  private final NobleEnterLiveAnimView rootView;

  @NonNull
  public final NobleEnterLiveAnimView nobleEnterLiveAnimView;

  private LayoutNobleEnterDanmuViewBinding(@NonNull NobleEnterLiveAnimView rootView,
      @NonNull NobleEnterLiveAnimView nobleEnterLiveAnimView) {
    this.rootView = rootView;
    this.nobleEnterLiveAnimView = nobleEnterLiveAnimView;
  }

  @Override
  @NonNull
  public NobleEnterLiveAnimView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNobleEnterDanmuViewBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null root would yield a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any root that is not a NobleEnterLiveAnimView.
    NobleEnterLiveAnimView nobleEnterLiveAnimView = (NobleEnterLiveAnimView) rootView;

    return new LayoutNobleEnterDanmuViewBinding((NobleEnterLiveAnimView) rootView,
        nobleEnterLiveAnimView);
  }

  @NonNull
  public static LayoutNobleEnterDanmuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNobleEnterDanmuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_noble_enter_danmu_view, parent, false);
    // parent is dereferenced when attachToParent is true, so it must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

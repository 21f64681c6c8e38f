/*
 * Binds a list item whose FrameLayout root holds a single log text view, exposed as textLog.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemSvgaCacheTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textLog;

  private ItemSvgaCacheTestBinding(@NonNull FrameLayout rootView, @NonNull TextView textLog) {
    this.rootView = rootView;
    this.textLog = textLog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSvgaCacheTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSvgaCacheTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. The view is attached next when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_svga_cache_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSvgaCacheTestBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block. The single lookup either succeeds or throws
    // at once, naming text_log's full resource name.
    int id = R.id.text_log;
    TextView textLog = ViewBindings.findChildViewById(rootView, id);
    if (textLog == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a FrameLayout, otherwise it throws a ClassCastException.
    return new ItemSvgaCacheTestBinding((FrameLayout) rootView, textLog);
  }
}

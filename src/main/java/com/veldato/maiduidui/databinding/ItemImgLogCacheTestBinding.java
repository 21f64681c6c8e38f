/*
 * Inflates or wraps the item_img_log_cache_test layout and exposes its one text child as a typed
 * field. Both inflate overloads end in bind, which finds the child under the root and either
 * builds the binding or throws with the missing ID's resource name. Callers then use textLog and
 * getRoot instead of searching by ID.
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

public final class ItemImgLogCacheTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textLog;

  private ItemImgLogCacheTestBinding(@NonNull FrameLayout rootView, @NonNull TextView textLog) {
    this.rootView = rootView;
    this.textLog = textLog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgLogCacheTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgLogCacheTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false. Attaching happens
    // just below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_img_log_cache_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgLogCacheTestBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its ID.
    int id;
    missingId: {
      id = R.id.text_log;
      TextView textLog = ViewBindings.findChildViewById(rootView, id);
      if (textLog == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; any other root class throws
      // ClassCastException here.
      return new ItemImgLogCacheTestBinding((FrameLayout) rootView, textLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

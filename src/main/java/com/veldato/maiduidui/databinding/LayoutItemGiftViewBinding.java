/*
 * Binds the gift item layout, whose FastRatioFrameLayout2 root is also exposed as
 * cardModuleContainer, plus one required title TextView. inflate inflates the layout, attaches it
 * to the parent only when asked, and then calls bind. bind casts the root, looks up the title by
 * id and throws if it is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2;

public final class LayoutItemGiftViewBinding implements ViewBinding {
  @NonNull
  private final FastRatioFrameLayout2 rootView;

  /**
   * Same instance as rootView, exposed under a second name.
   */
  @NonNull
  public final FastRatioFrameLayout2 cardModuleContainer;

  @NonNull
  public final TextView tvTitle;

  private LayoutItemGiftViewBinding(@NonNull FastRatioFrameLayout2 rootView,
      @NonNull FastRatioFrameLayout2 cardModuleContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardModuleContainer = cardModuleContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FastRatioFrameLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_gift_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemGiftViewBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // before a missing title could be reported.
    FastRatioFrameLayout2 cardModuleContainer = (FastRatioFrameLayout2) rootView;

    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutItemGiftViewBinding((FastRatioFrameLayout2) rootView, cardModuleContainer,
          tvTitle);
    }
    // tvTitle is the only lookup, so this path always reports R.id.tvTitle as the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

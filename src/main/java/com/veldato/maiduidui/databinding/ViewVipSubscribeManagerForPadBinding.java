/*
 * Binds the view_vip_subscribe_manager_for_pad layout, a LinearLayout root with two required
 * LinearLayout children, emptyLayout and itemContainerView. inflate creates the view and passes it
 * to bind, which finds both children by id and throws if either is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewVipSubscribeManagerForPadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout itemContainerView;

  private ViewVipSubscribeManagerForPadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull LinearLayout itemContainerView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.itemContainerView = itemContainerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipSubscribeManagerForPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipSubscribeManagerForPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Must be called with a non-null parent when attachToParent is true, since addView is invoked
    // on it.
    View root = inflater.inflate(R.layout.view_vip_subscribe_manager_for_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipSubscribeManagerForPadBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run empty_layout first, then item_container_view; if both are absent, the message
    // reports empty_layout because the first break wins.
    missingId: {
      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.item_container_view;
      LinearLayout itemContainerView = ViewBindings.findChildViewById(rootView, id);
      if (itemContainerView == null) {
        break missingId;
      }

      // Casts the root only after both children were found; a root that is not a LinearLayout
      // throws ClassCastException.
      return new ViewVipSubscribeManagerForPadBinding((LinearLayout) rootView, emptyLayout,
          itemContainerView);
    }
    // getResourceName converts the numeric id left by the break into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose LinearLayout root contains a FansUpdateDanmuView and a title TextView. Both
 * inflate paths reach bind, which looks the two children up in order and either returns the
 * binding or throws naming the first absent id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.FansUpdateDanmuView;

public final class ItemTestFansUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor and final, so a binding keeps referring to the same view for its
   * whole life.
   */
  @NonNull
  public final FansUpdateDanmuView animView;

  @NonNull
  public final TextView textTitle;

  private ItemTestFansUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull FansUpdateDanmuView animView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.animView = animView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestFansUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestFansUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching happens below, so a null parent is acceptable
    // only with attachToParent false.
    View root = inflater.inflate(R.layout.item_test_fans_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestFansUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is overwritten before each lookup so that after a break it names exactly the view that
      // was not found.
      id = R.id.anim_view;
      FansUpdateDanmuView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemTestFansUpgradeBinding((LinearLayout) rootView, animView, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, so callers receive a complete
    // binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose LinearLayout root holds a NobleUpdateDanmuView and a title TextView. Both
 * inflate overloads end in bind, which looks up the two children in order and returns the binding
 * only when both exist.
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
import com.veldato.maiduidui.view.NobleUpdateDanmuView;

public final class ItemTestNobleUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final field, set once in the constructor, so it keeps pointing at the same view for the
   * binding's life.
   */
  @NonNull
  public final NobleUpdateDanmuView animView;

  @NonNull
  public final TextView textTitle;

  private ItemTestNobleUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull NobleUpdateDanmuView animView, @NonNull TextView textTitle) {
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
  public static ItemTestNobleUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestNobleUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params; the manual addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_test_noble_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestNobleUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.anim_view;
      NobleUpdateDanmuView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      // Reached only after anim_view was found; overwriting id here makes a later break report
      // text_title.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast is checked last, so a non-LinearLayout root passes both lookups and then
      // throws ClassCastException.
      return new ItemTestNobleUpgradeBinding((LinearLayout) rootView, animView, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

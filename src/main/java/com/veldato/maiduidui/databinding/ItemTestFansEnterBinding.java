/*
 * Binds a layout with a LinearLayout root, a FansEnterLiveAnimView and a title TextView, each
 * looked up once in bind and then held as fields. Inflation ends in bind, so a layout lacking
 * either child fails when inflated rather than on later use.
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
import com.veldato.maiduidui.view.FansEnterLiveAnimView;

public final class ItemTestFansEnterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null on any constructed binding, since the constructor is reached only after both lookups
   * succeed.
   */
  @NonNull
  public final FansEnterLiveAnimView animView;

  @NonNull
  public final TextView textTitle;

  private ItemTestFansEnterBinding(@NonNull LinearLayout rootView,
      @NonNull FansEnterLiveAnimView animView, @NonNull TextView textTitle) {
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
  public static ItemTestFansEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestFansEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the root is added manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_test_fans_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestFansEnterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides the report: if anim_view and text_title are both absent, id still
      // holds anim_view when the block is left, so only that name appears.
      id = R.id.anim_view;
      FansEnterLiveAnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only here, after both children were found.
      return new ItemTestFansEnterBinding((LinearLayout) rootView, animView, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a countdown progress bar and a tip text whose layout is inflated straight into a caller's
 * ViewGroup. This binding has no standalone inflate. The layout is attached to the given parent,
 * and that parent becomes the root passed to bind, so getRoot returns the caller's own container.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewMissionFloatViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar pbCountDown;

  @NonNull
  public final TextView tvCountTips;

  private ViewMissionFloatViewBinding(@NonNull View rootView, @NonNull ProgressBar pbCountDown,
      @NonNull TextView tvCountTips) {
    this.rootView = rootView;
    this.pbCountDown = pbCountDown;
    this.tvCountTips = tvCountTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMissionFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the inflated views are attached to parent, and parent is the root
    // handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. bind then searches all of parent's children,
    // including any views parent already held.
    inflater.inflate(R.layout.view_mission_float_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMissionFloatViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.pbCountDown;
      ProgressBar pbCountDown = ViewBindings.findChildViewById(rootView, id);
      if (pbCountDown == null) {
        break missingId;
      }

      id = R.id.tv_count_tips;
      TextView tvCountTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTips == null) {
        break missingId;
      }

      // No cast here: the root is whatever View was passed in, and it is stored as a plain View.
      return new ViewMissionFloatViewBinding(rootView, pbCountDown, tvCountTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

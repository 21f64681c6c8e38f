/*
 * Binds the view_start_live_num layout, a FrameLayout root with one ImageView child exposed as a
 * public field. The inflate overloads build the tree and route its root through bind, which
 * requires the image to be present.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewStartLiveNumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgStartLiveNum;

  private ViewStartLiveNumBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgStartLiveNum) {
    this.rootView = rootView;
    this.imgStartLiveNum = imgStartLiveNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStartLiveNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStartLiveNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.view_start_live_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStartLiveNumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, if the image is missing, the error path reports this
      // id.
      id = R.id.img_start_live_num;
      ImageView imgStartLiveNum = ViewBindings.findChildViewById(rootView, id);
      if (imgStartLiveNum == null) {
        break missingId;
      }

      return new ViewStartLiveNumBinding((FrameLayout) rootView, imgStartLiveNum);
    }
    // With a missing image the message reads Missing required view with ID: followed by the full
    // resource name, for example com.veldato.maiduidui:id/img_start_live_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

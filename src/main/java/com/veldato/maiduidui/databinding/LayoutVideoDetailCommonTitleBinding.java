/*
 * Gives typed access to the common title layout: a LinearLayout root with one TextView,
 * commonTitleTextview. Both inflate overloads hand the fresh root to bind, which finds the text
 * view by id. If the text view is absent, bind throws a NullPointerException naming the id.
 * Otherwise it casts the root and builds the binding.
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

public final class LayoutVideoDetailCommonTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonTitleTextview;

  private LayoutVideoDetailCommonTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonTitleTextview) {
    this.rootView = rootView;
    this.commonTitleTextview = commonTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoDetailCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given layout params from a container, so
    // the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoDetailCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video_detail_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoDetailCommonTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only common_title_textview can reach the error path, so a failure message always names it.
    missingId: {
      id = R.id.common_title_textview;
      TextView commonTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleTextview == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's top element is another
      // type.
      return new LayoutVideoDetailCommonTitleBinding((LinearLayout) rootView, commonTitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

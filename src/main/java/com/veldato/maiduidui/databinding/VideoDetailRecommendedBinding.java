/*
 * Wraps the inflated video_detail_recommended layout, a LinearLayout root holding one
 * RecyclerView, so callers reach that list through a typed field instead of a lookup. Both inflate
 * overloads funnel into bind, which resolves the child by ID and builds the instance; the fields
 * never change afterwards.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class VideoDetailRecommendedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recommendedRecyclerview;

  private VideoDetailRecommendedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recommendedRecyclerview) {
    this.rootView = rootView;
    this.recommendedRecyclerview = recommendedRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the parent supply layout parameters for the root, while
    // attaching is left to the next step so it happens only on request; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.video_detail_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailRecommendedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the RecyclerView is absent, the break leaves id set to this ID, so the exception after
      // the block can name the missing view.
      id = R.id.recommended_recyclerview;
      RecyclerView recommendedRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recommendedRecyclerview == null) {
        break missingId;
      }

      return new VideoDetailRecommendedBinding((LinearLayout) rootView,
          recommendedRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

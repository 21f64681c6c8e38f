/*
 * Wraps a layout whose root element is itself a PredictionVideoView, so there is no child lookup.
 * bind casts the given view once and stores it as both rootView and predictionView, which
 * therefore always refer to the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.PredictionVideoView;

public final class ItemSearchVideoPredictionBinding implements ViewBinding {
  @NonNull
  private final PredictionVideoView rootView;

  @NonNull
  public final PredictionVideoView predictionView;

  private ItemSearchVideoPredictionBinding(@NonNull PredictionVideoView rootView,
      @NonNull PredictionVideoView predictionView) {
    this.rootView = rootView;
    this.predictionView = predictionView;
  }

  @Override
  @NonNull
  public PredictionVideoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchVideoPredictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchVideoPredictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is the PredictionVideoView itself, and it is attached only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_video_prediction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchVideoPredictionBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null view is rejected here, with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Binding any view that is not a PredictionVideoView throws ClassCastException at this cast.
    PredictionVideoView predictionView = (PredictionVideoView) rootView;
    return new ItemSearchVideoPredictionBinding((PredictionVideoView) rootView, predictionView);
  }
}

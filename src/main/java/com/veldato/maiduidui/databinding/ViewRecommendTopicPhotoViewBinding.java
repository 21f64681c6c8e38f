/*
 * Holds the inflated view_recommend_topic_photo_view layout: a LinearLayout root with two
 * background views, an image and a photo-count TextView. Both inflate() overloads create the view
 * tree and pass it to bind(). bind() looks up the four children in order and builds the instance
 * only if all of them are found. Otherwise it throws with the resource name of the first missing
 * child.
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
import com.veldato.maiduidui.common.view.FastRatioImageView;

public final class ViewRecommendTopicPhotoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so the lookup accepts any widget with ID bg1; bg2 works the same way.
   */
  @NonNull
  public final View bg1;

  @NonNull
  public final View bg2;

  @NonNull
  public final FastRatioImageView image;

  @NonNull
  public final TextView textPhotoNum;

  private ViewRecommendTopicPhotoViewBinding(@NonNull LinearLayout rootView, @NonNull View bg1,
      @NonNull View bg2, @NonNull FastRatioImageView image, @NonNull TextView textPhotoNum) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.image = image;
    this.textPhotoNum = textPhotoNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendTopicPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then calls parent.addView when attachToParent is true, so parent
   * must be non-null in that case.
   */
  @NonNull
  public static ViewRecommendTopicPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recommend_topic_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendTopicPhotoViewBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so whatever lookup breaks out of the block leaves its own
    // ID behind for the error message.
    int id;
    missingId: {
      id = R.id.bg1;
      View bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.bg2;
      View bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.image;
      FastRatioImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_photo_num;
      TextView textPhotoNum = ViewBindings.findChildViewById(rootView, id);
      if (textPhotoNum == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children resolve; a root of another
      // type throws ClassCastException instead of the missing-view error.
      return new ViewRecommendTopicPhotoViewBinding((LinearLayout) rootView, bg1, bg2, image, textPhotoNum);
    }
    // For example, a layout without text_photo_num gets past bg1, bg2 and image, then reports a
    // name ending in id/text_photo_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

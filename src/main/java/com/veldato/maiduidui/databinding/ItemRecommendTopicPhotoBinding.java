/*
 * Binds the item_recommend_topic_photo layout: a NinePhotoView gallery, two plain Views, a
 * RecommendSourceView, a TextView and a ConstraintLayout. The root LogLinearLayout is returned by
 * getRoot() and also stored as logView. Both inflate overloads finish in bind. bind resolves the
 * six children one by one, in the order shown, and a single absent id aborts the whole bind with
 * an exception. A successful call hands every found view to the private constructor, so all of its
 * @NonNull fields hold real views.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.NinePhotoView;
import com.veldato.maiduidui.view.LogLinearLayout;
import com.veldato.maiduidui.view.RecommendSourceView;

public final class ItemRecommendTopicPhotoBinding implements ViewBinding {
  @NonNull
  private final LogLinearLayout rootView;

  @NonNull
  public final NinePhotoView gallery;

  @NonNull
  public final View lineBig;

  @NonNull
  public final View lineDefault;

  /**
   * This holds the root, assigned in bind by a cast and not by a lookup. It matches what getRoot()
   * returns.
   */
  @NonNull
  public final LogLinearLayout logView;

  @NonNull
  public final RecommendSourceView sourceView;

  @NonNull
  public final TextView textPhotoNum;

  @NonNull
  public final ConstraintLayout typePictureLayout;

  private ItemRecommendTopicPhotoBinding(@NonNull LogLinearLayout rootView,
      @NonNull NinePhotoView gallery, @NonNull View lineBig, @NonNull View lineDefault,
      @NonNull LogLinearLayout logView, @NonNull RecommendSourceView sourceView,
      @NonNull TextView textPhotoNum, @NonNull ConstraintLayout typePictureLayout) {
    this.rootView = rootView;
    this.gallery = gallery;
    this.lineBig = lineBig;
    this.lineDefault = lineDefault;
    this.logView = logView;
    this.sourceView = sourceView;
    this.textPhotoNum = textPhotoNum;
    this.typePictureLayout = typePictureLayout;
  }

  @Override
  @NonNull
  public LogLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendTopicPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendTopicPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only to make the root's layout params. Attaching is done by hand
    // afterwards, so a parent must be supplied when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recommend_topic_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendTopicPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run from gallery to type_picture_layout, each setting id first. If, for
      // example, gallery, line_big and line_default are found but source_view is not, id stays at
      // R.id.source_view, and text_photo_num and type_picture_layout are never checked.
      id = R.id.gallery;
      NinePhotoView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.line_big;
      View lineBig = ViewBindings.findChildViewById(rootView, id);
      if (lineBig == null) {
        break missingId;
      }

      id = R.id.line_default;
      View lineDefault = ViewBindings.findChildViewById(rootView, id);
      if (lineDefault == null) {
        break missingId;
      }

      // No id is involved at this step. A root that is not a LogLinearLayout throws a
      // ClassCastException here, before the last three lookups.
      LogLinearLayout logView = (LogLinearLayout) rootView;

      id = R.id.source_view;
      RecommendSourceView sourceView = ViewBindings.findChildViewById(rootView, id);
      if (sourceView == null) {
        break missingId;
      }

      id = R.id.text_photo_num;
      TextView textPhotoNum = ViewBindings.findChildViewById(rootView, id);
      if (textPhotoNum == null) {
        break missingId;
      }

      id = R.id.type_picture_layout;
      ConstraintLayout typePictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (typePictureLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The root appears twice in the call, as
      // rootView and as logView.
      return new ItemRecommendTopicPhotoBinding((LogLinearLayout) rootView, gallery, lineBig,
          lineDefault, logView, sourceView, textPhotoNum, typePictureLayout);
    }
    // The resource name of the first view that could not be found becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

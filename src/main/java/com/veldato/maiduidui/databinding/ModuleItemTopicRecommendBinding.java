/*
 * Binds the module_item_topic_recommend layout: a LinearLayout root whose content view holds a
 * left and a right topic slot, each with its own layout, image and name text. inflate creates the
 * tree and passes it to bind. bind finds all seven children by id in order and constructs the
 * binding only when every one is present. A missing id stops the search at once and is reported by
 * resource name, so the error shows only the first absent view in lookup order.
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
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ModuleItemTopicRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final RatioImageView leftTopicImageview;

  @NonNull
  public final LinearLayout leftTopicLayout;

  @NonNull
  public final TextView leftTopicNameView;

  @NonNull
  public final RatioImageView rightTopicImageview;

  @NonNull
  public final LinearLayout rightTopicLayout;

  @NonNull
  public final TextView rightTopicNameView;

  private ModuleItemTopicRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull RatioImageView leftTopicImageview,
      @NonNull LinearLayout leftTopicLayout, @NonNull TextView leftTopicNameView,
      @NonNull RatioImageView rightTopicImageview, @NonNull LinearLayout rightTopicLayout,
      @NonNull TextView rightTopicNameView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.leftTopicImageview = leftTopicImageview;
    this.leftTopicLayout = leftTopicLayout;
    this.leftTopicNameView = leftTopicNameView;
    this.rightTopicImageview = rightTopicImageview;
    this.rightTopicLayout = rightTopicLayout;
    this.rightTopicNameView = rightTopicNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemTopicRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemTopicRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation but is not attached here, so the addView
    // below is the only attach and happens once.
    View root = inflater.inflate(R.layout.module_item_topic_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemTopicRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Lookups run in the order content, left image, left layout, left name, then the right image,
    // layout and name. Because id is overwritten before each lookup, a break leaves id naming the
    // failure. If right_topic_layout were missing, the first five lookups pass and the error names
    // right_topic_layout, even if later views are also absent.
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.left_topic_imageview;
      // Each cast assumes the id maps to that view class in the layout. A mismatch throws
      // ClassCastException rather than the missing-view error.
      RatioImageView leftTopicImageview = (RatioImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftTopicImageview == null) {
        break missingId;
      }

      id = R.id.left_topic_layout;
      LinearLayout leftTopicLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftTopicLayout == null) {
        break missingId;
      }

      id = R.id.left_topic_name_view;
      TextView leftTopicNameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftTopicNameView == null) {
        break missingId;
      }

      id = R.id.right_topic_imageview;
      RatioImageView rightTopicImageview = (RatioImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightTopicImageview == null) {
        break missingId;
      }

      id = R.id.right_topic_layout;
      LinearLayout rightTopicLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightTopicLayout == null) {
        break missingId;
      }

      id = R.id.right_topic_name_view;
      TextView rightTopicNameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightTopicNameView == null) {
        break missingId;
      }

      return new ModuleItemTopicRecommendBinding((LinearLayout) rootView, contentView,
          leftTopicImageview, leftTopicLayout, leftTopicNameView, rightTopicImageview,
          rightTopicLayout, rightTopicNameView);
    }
    // getResourceName yields the full package:type/entry form, so the message identifies the exact
    // id entry that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

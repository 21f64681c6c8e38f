/*
 * Holds typed references to the views of the hot_topic_recommend layout so callers can skip
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * resolves each child by ID in a fixed order and wraps the children and the root in a new
 * instance. When a child is absent, bind throws a NullPointerException naming the first missing
 * ID, so every binding it returns has all fields set.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class HotTopicRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hotCategoryView;

  @NonNull
  public final RecyclerView hotTopicRecommendRecyclerview;

  @NonNull
  public final RelativeLayout moduleTitleLayout;

  private HotTopicRecommendBinding(@NonNull LinearLayout rootView, @NonNull TextView hotCategoryView,
      @NonNull RecyclerView hotTopicRecommendRecyclerview,
      @NonNull RelativeLayout moduleTitleLayout) {
    this.rootView = rootView;
    this.hotCategoryView = hotCategoryView;
    this.hotTopicRecommendRecyclerview = hotTopicRecommendRecyclerview;
    this.moduleTitleLayout = moduleTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotTopicRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotTopicRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but always false for attaching, so the root can take the parent's
    // layout params without being added. The add is done explicitly below. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate( R.layout.hot_topic_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotTopicRecommendBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup break out while id still holds the ID being
    // searched. The code after the block turns that ID into the error message.
    missingId: {
      id = R.id.hot_category_view;
      TextView hotCategoryView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotCategoryView == null) {
        break missingId;
      }

      id = R.id.hot_topic_recommend_recyclerview;
      RecyclerView hotTopicRecommendRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (hotTopicRecommendRecyclerview == null) {
        break missingId;
      }

      id = R.id.module_title_layout;
      RelativeLayout moduleTitleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (moduleTitleLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type makes bind throw
      // ClassCastException even when all three children were found.
      return new HotTopicRecommendBinding((LinearLayout) rootView, hotCategoryView,
          hotTopicRecommendRecyclerview, moduleTitleLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

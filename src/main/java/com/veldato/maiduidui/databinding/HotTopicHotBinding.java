/*
 * Gives typed access to hot_topic_hot: a LinearLayout root with a category TextView, a
 * RecyclerView and a title RelativeLayout. inflate always inflates detached, attaches the root to
 * parent only on request, and then calls bind. bind looks the children up by id in a fixed order
 * and builds the binding only if all three exist; otherwise it throws with the resource name of
 * the first one missing.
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

public final class HotTopicHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hotCategoryView;

  @NonNull
  public final RecyclerView hotTopicHotRecyclerview;

  @NonNull
  public final RelativeLayout moduleTitleLayout;

  private HotTopicHotBinding(@NonNull LinearLayout rootView, @NonNull TextView hotCategoryView,
      @NonNull RecyclerView hotTopicHotRecyclerview, @NonNull RelativeLayout moduleTitleLayout) {
    this.rootView = rootView;
    this.hotCategoryView = hotCategoryView;
    this.hotTopicHotRecyclerview = hotTopicHotRecyclerview;
    this.moduleTitleLayout = moduleTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotTopicHotBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers with no container: the root is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotTopicHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned; attaching happens manually and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.hot_topic_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotTopicHotBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Order is hot_category_view, hot_topic_hot_recyclerview, module_title_layout. A missing
    // RecyclerView leaves id at hot_topic_hot_recyclerview, and module_title_layout is never
    // searched.
    missingId: {
      id = R.id.hot_category_view;
      TextView hotCategoryView = ViewBindings.findChildViewById(rootView, id);
      if (hotCategoryView == null) {
        break missingId;
      }

      id = R.id.hot_topic_hot_recyclerview;
      RecyclerView hotTopicHotRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (hotTopicHotRecyclerview == null) {
        break missingId;
      }

      id = R.id.module_title_layout;
      RelativeLayout moduleTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitleLayout == null) {
        break missingId;
      }

      // Even after all three children are found, the cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new HotTopicHotBinding((LinearLayout) rootView, hotCategoryView,
          hotTopicHotRecyclerview, moduleTitleLayout);
    }
    // getResourceName gives the package:type/name form of the failed id for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

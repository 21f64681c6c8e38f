/*
 * Gives typed access to hot_horizontal_video: a LinearLayout root holding a category TextView, a
 * RecyclerView field named as a grid view, and a title RelativeLayout. Both inflate overloads
 * inflate the layout detached, attach it to the parent only on request, and then call bind. bind
 * finds the three children by id in order and builds the binding only if every lookup succeeds,
 * throwing otherwise with the first missing id's resource name.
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

public final class HotHorizontalVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hotCategoryView;

  @NonNull
  public final RecyclerView hotHorizontalVideoGridview;

  @NonNull
  public final RelativeLayout moduleTitleLayout;

  private HotHorizontalVideoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hotCategoryView, @NonNull RecyclerView hotHorizontalVideoGridview,
      @NonNull RelativeLayout moduleTitleLayout) {
    this.rootView = rootView;
    this.hotCategoryView = hotCategoryView;
    this.hotHorizontalVideoGridview = hotHorizontalVideoGridview;
    this.moduleTitleLayout = moduleTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotHorizontalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays unattached and is not given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotHorizontalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that the layout root is returned;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hot_horizontal_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotHorizontalVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Order is hot_category_view, hot_horizontal_video_gridview, module_title_layout. If the grid
    // view is missing, id holds its id at the break, and the title layout is never looked up.
    missingId: {
      id = R.id.hot_category_view;
      TextView hotCategoryView = ViewBindings.findChildViewById(rootView, id);
      if (hotCategoryView == null) {
        break missingId;
      }

      id = R.id.hot_horizontal_video_gridview;
      RecyclerView hotHorizontalVideoGridview = ViewBindings.findChildViewById(rootView, id);
      if (hotHorizontalVideoGridview == null) {
        break missingId;
      }

      id = R.id.module_title_layout;
      RelativeLayout moduleTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitleLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a non-LinearLayout root, even after all three
      // children are found.
      return new HotHorizontalVideoBinding((LinearLayout) rootView, hotCategoryView,
          hotHorizontalVideoGridview, moduleTitleLayout);
    }
    // getResourceName converts the failed id into package:type/name form, so the message
    // identifies the child in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to hot_choice_post: a LinearLayout root with a category TextView, a
 * RecyclerView and a title RelativeLayout. inflate always inflates detached, adds the root to
 * parent only when asked, and then calls bind. bind resolves the three children by id in a fixed
 * order and builds the binding only when all of them are found.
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

public final class HotChoicePostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hotCategoryView;

  @NonNull
  public final RecyclerView hotChoicePostRecyclerview;

  @NonNull
  public final RelativeLayout moduleTitleLayout;

  private HotChoicePostBinding(@NonNull LinearLayout rootView, @NonNull TextView hotCategoryView,
      @NonNull RecyclerView hotChoicePostRecyclerview,
      @NonNull RelativeLayout moduleTitleLayout) {
    this.rootView = rootView;
    this.hotCategoryView = hotCategoryView;
    this.hotChoicePostRecyclerview = hotChoicePostRecyclerview;
    this.moduleTitleLayout = moduleTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotChoicePostBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers with no container: the root is neither attached nor given layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotChoicePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value stays the layout root; the addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hot_choice_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotChoicePostBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Each step stores the id before searching. For example, a missing
    // hot_choice_post_recyclerview leaves id at that value, and the category view found earlier is
    // thrown away.
    missingId: {
      id = R.id.hot_category_view;
      TextView hotCategoryView = ViewBindings.findChildViewById(rootView, id);
      if (hotCategoryView == null) {
        break missingId;
      }

      id = R.id.hot_choice_post_recyclerview;
      RecyclerView hotChoicePostRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (hotChoicePostRecyclerview == null) {
        break missingId;
      }

      id = R.id.module_title_layout;
      RelativeLayout moduleTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitleLayout == null) {
        break missingId;
      }

      // Even after all children are found, the root cast throws ClassCastException for a view that
      // is not a LinearLayout.
      return new HotChoicePostBinding((LinearLayout) rootView, hotCategoryView,
          hotChoicePostRecyclerview, moduleTitleLayout);
    }
    // getResourceName converts the failed id into package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout_noble_rank_value: a LinearLayout root with an image, two text views and a plain
 * view, all required. inflate builds the tree detached, optionally adds it to a parent, and passes
 * the root to bind. bind looks up the four children in declaration order and returns a binding
 * only if all exist. The first missing child ends in a NullPointerException whose message is its
 * resource name, so the binding's fields are never null.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutNobleRankValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rankImageView;

  @NonNull
  public final TextView rightNameView;

  @NonNull
  public final TextView rightValueView;

  /**
   * Typed as plain View, so a view of any class carrying value_height_view satisfies the lookup.
   */
  @NonNull
  public final View valueHeightView;

  private LayoutNobleRankValueBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rankImageView, @NonNull TextView rightNameView,
      @NonNull TextView rightValueView, @NonNull View valueHeightView) {
    this.rootView = rootView;
    this.rankImageView = rankImageView;
    this.rightNameView = rightNameView;
    this.rightValueView = rightValueView;
    this.valueHeightView = valueHeightView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNobleRankValueBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error message.
    int id;
    // Example: if right_name_view and value_height_view are both absent, the break at
    // right_name_view skips the rest, and only that id is reported.
    missingId: {
      id = R.id.rank_image_view;
      // The lookup's result type comes from the variable it is assigned to. A child with the right
      // id but the wrong class therefore throws ClassCastException here instead of taking the
      // missing-id path.
      ImageView rankImageView = ViewBindings.findChildViewById(rootView, id);
      if (rankImageView == null) {
        break missingId;
      }

      id = R.id.right_name_view;
      TextView rightNameView = ViewBindings.findChildViewById(rootView, id);
      if (rightNameView == null) {
        break missingId;
      }

      id = R.id.right_value_view;
      TextView rightValueView = ViewBindings.findChildViewById(rootView, id);
      if (rightValueView == null) {
        break missingId;
      }

      id = R.id.value_height_view;
      View valueHeightView = ViewBindings.findChildViewById(rootView, id);
      if (valueHeightView == null) {
        break missingId;
      }

      // The root is cast last, so a missing child is reported before a wrong root type would throw
      // ClassCastException.
      return new LayoutNobleRankValueBinding((LinearLayout) rootView, rankImageView, rightNameView,
          rightValueView, valueHeightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutNobleRankValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNobleRankValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_noble_rank_value, parent, false);
    // Needs a non-null parent when attachToParent is true, since parent is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

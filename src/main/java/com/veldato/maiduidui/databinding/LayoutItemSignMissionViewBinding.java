/*
 * Binds the sign mission item layout: a LinearLayout root with an image, two text views and a
 * next-arrow view. inflate inflates the layout, attaches it to the parent only when asked, and
 * passes the root to bind. bind looks up the four children by id in a fixed order. It builds the
 * binding only when all are found and otherwise throws, naming the first missing id.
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

public final class LayoutItemSignMissionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as a plain View, so callers need a cast for any widget-specific methods.
   */
  @NonNull
  public final View vNextArrow;

  private LayoutItemSignMissionViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImage, @NonNull TextView tvAction, @NonNull TextView tvName,
      @NonNull View vNextArrow) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvAction = tvAction;
    this.tvName = tvName;
    this.vNextArrow = vNextArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSignMissionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSignMissionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added below only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_sign_mission_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSignMissionViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivImage, tvAction, tvName, vNextArrow; id is updated before each,
    // so a break reports the first view not found and skips the rest.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vNextArrow;
      View vNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (vNextArrow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found; a root of another
      // type then fails with ClassCastException.
      return new LayoutItemSignMissionViewBinding((LinearLayout) rootView, ivImage, tvAction,
          tvName, vNextArrow);
    }
    // Example: if the first three are found and vNextArrow is not, id holds R.id.vNextArrow and
    // the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

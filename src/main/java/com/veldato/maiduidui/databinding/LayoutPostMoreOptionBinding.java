/*
 * Binds a LinearLayout whose two TextView children, found by the ids opera_selected_button and
 * opera_top_button, are exposed as final fields. Callers either inflate
 * R.layout.layout_post_more_option through an inflate overload or pass an existing root to bind.
 * In both cases bind needs both ids present under the root and the root to be a LinearLayout.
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

public final class LayoutPostMoreOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView operaSelectedButton;

  @NonNull
  public final TextView operaTopButton;

  private LayoutPostMoreOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView operaSelectedButton, @NonNull TextView operaTopButton) {
    this.rootView = rootView;
    this.operaSelectedButton = operaSelectedButton;
    this.operaTopButton = operaTopButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostMoreOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostMoreOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the inflated root, which bind must
    // receive.
    View root = inflater.inflate(R.layout.layout_post_more_option, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostMoreOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // If opera_selected_button is missing, bind stops here and never looks up opera_top_button,
      // so only the first missing id is reported even when both are absent.
      id = R.id.opera_selected_button;
      TextView operaSelectedButton = ViewBindings.findChildViewById(rootView, id);
      if (operaSelectedButton == null) {
        break missingId;
      }

      id = R.id.opera_top_button;
      TextView operaTopButton = ViewBindings.findChildViewById(rootView, id);
      if (operaTopButton == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after both lookups succeed.
      return new LayoutPostMoreOptionBinding((LinearLayout) rootView, operaSelectedButton,
          operaTopButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

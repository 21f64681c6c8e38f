/*
 * Binds a LinearLayout root holding a nested LinearLayout (layout_content) and three TextViews
 * (text_hot, text_new, text_old). inflate builds the tree from R.layout.layout_post_more_select
 * and calls bind. bind finds the four children in that order and stops at the first one not found,
 * reporting it in a NullPointerException. Only when all four are found does it cast the root and
 * build the binding, so no instance holds a null field.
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

public final class LayoutPostMoreSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView textHot;

  @NonNull
  public final TextView textNew;

  @NonNull
  public final TextView textOld;

  private LayoutPostMoreSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull TextView textHot, @NonNull TextView textNew,
      @NonNull TextView textOld) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.textHot = textHot;
    this.textNew = textNew;
    this.textOld = textOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostMoreSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostMoreSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; with true it
    // would be parent, and bind would look in the wrong place.
    View root = inflater.inflate(R.layout.layout_post_more_select, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostMoreSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.text_hot;
      TextView textHot = ViewBindings.findChildViewById(rootView, id);
      if (textHot == null) {
        break missingId;
      }

      // For example, if text_new is absent, layout_content and text_hot are found, id becomes
      // R.id.text_new, the lookup returns null, and the exception message ends with id/text_new.
      id = R.id.text_new;
      TextView textNew = ViewBindings.findChildViewById(rootView, id);
      if (textNew == null) {
        break missingId;
      }

      id = R.id.text_old;
      TextView textOld = ViewBindings.findChildViewById(rootView, id);
      if (textOld == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four lookups
      // have succeeded.
      return new LayoutPostMoreSelectBinding((LinearLayout) rootView, layoutContent, textHot,
          textNew, textOld);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_new_post_sort_bar layout to typed fields for its two sort labels. Either
 * inflate overload builds the tree with the inflater, optionally adds it to a parent, and hands
 * the root to bind. bind finds each required child by id and wraps them together with the root,
 * cast to LinearLayout. A binding exists only once every lookup has succeeded, so its fields are
 * never null; a missing child instead ends in a NullPointerException naming its id.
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

public final class LayoutNewPostSortBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textSortHot;

  @NonNull
  public final TextView textSortNew;

  private LayoutNewPostSortBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textSortHot, @NonNull TextView textSortNew) {
    this.rootView = rootView;
    this.textSortHot = textSortHot;
    this.textSortNew = textSortNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewPostSortBarBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error message.
    int id;
    // Reaching the return means both lookups succeeded. Lookups run in field order, so if both
    // children are missing, the message names text_sort_hot.
    missingId: {
      id = R.id.text_sort_hot;
      TextView textSortHot = ViewBindings.findChildViewById(rootView, id);
      if (textSortHot == null) {
        break missingId;
      }

      id = R.id.text_sort_new;
      TextView textSortNew = ViewBindings.findChildViewById(rootView, id);
      if (textSortNew == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even when both
      // children were found.
      return new LayoutNewPostSortBarBinding((LinearLayout) rootView, textSortHot, textSortNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutNewPostSortBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewPostSortBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_new_post_sort_bar, parent, false);
    // parent is dereferenced here, so passing attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

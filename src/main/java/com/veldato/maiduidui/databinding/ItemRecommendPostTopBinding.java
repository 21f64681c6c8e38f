/*
 * Binds the item_recommend_post_top layout, whose LinearLayout root holds a layout_to_play
 * container and three text views. bind looks up the four children by ID in the order the fields
 * are declared and builds the binding only if all four are present. Otherwise it throws a
 * NullPointerException with the resource name of the first missing ID. The inflate overloads
 * create the layout and delegate to bind.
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

public final class ItemRecommendPostTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutToPlay;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textToPlay;

  private ItemRecommendPostTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutToPlay, @NonNull TextView textContent,
      @NonNull TextView textTitle, @NonNull TextView textToPlay) {
    this.rootView = rootView;
    this.layoutToPlay = layoutToPlay;
    this.textContent = textContent;
    this.textTitle = textTitle;
    this.textToPlay = textToPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendPostTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers with no parent: nothing is attached, and the root gets no
    // parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendPostTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attaching is done by the explicit addView
    // when the flag is true, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_post_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendPostTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_to_play;
      LinearLayout layoutToPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutToPlay == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_to_play;
      TextView textToPlay = ViewBindings.findChildViewById(rootView, id);
      if (textToPlay == null) {
        break missingId;
      }

      // The root itself is not looked up; it must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ItemRecommendPostTopBinding((LinearLayout) rootView, layoutToPlay, textContent,
          textTitle, textToPlay);
    }
    // Reached only after a break; the stored id is the first of the four lookups that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

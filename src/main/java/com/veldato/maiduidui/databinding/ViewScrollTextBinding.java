/*
 * Holds the inflated view_scroll_text layout: a FrameLayout root with a scroll_main LinearLayout
 * and two rows, item_1 and item_2, each with its own TextView. Both inflate() overloads end in
 * bind(). bind() looks up the five children in a fixed order and returns an instance only when all
 * are present. The first missing child aborts with an exception that names it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewScrollTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * item1 and item2 are separate LinearLayouts, each paired with one of the text1 and text2 views.
   */
  @NonNull
  public final LinearLayout item1;

  @NonNull
  public final LinearLayout item2;

  @NonNull
  public final LinearLayout scrollMain;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private ViewScrollTextBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout item1,
      @NonNull LinearLayout item2, @NonNull LinearLayout scrollMain, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.scrollMain = scrollMain;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScrollTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself, so parent only lends layout params until addView runs;
   * attachToParent true with a null parent cannot work.
   */
  @NonNull
  public static ViewScrollTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_scroll_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScrollTextBinding bind(@NonNull View rootView) {
    // Lookups run as item_1, item_2, scroll_main, text_1, text_2, and id is updated before each
    // one. So if both text views are missing, only text_1 is reported.
    int id;
    missingId: {
      id = R.id.item_1;
      LinearLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      LinearLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.scroll_main;
      LinearLayout scrollMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollMain == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a root of another type fails with ClassCastException
      // only after all five children are found.
      return new ViewScrollTextBinding((FrameLayout) rootView, item1, item2, scrollMain, text1,
          text2);
    }
    // The message includes the full resource name, for example one ending in id/scroll_main when
    // that container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

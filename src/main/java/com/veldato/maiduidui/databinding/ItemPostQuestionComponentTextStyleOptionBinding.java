/*
 * Inflates the item_post_question_component_text_style_option layout and keeps its FrameLayout
 * root with two descendants, a LinearLayout and a TextView. Creation always goes through bind,
 * which looks both up by id and either builds the binding or throws naming the first one missing.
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

public final class ItemPostQuestionComponentTextStyleOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutSelectText;

  @NonNull
  public final TextView textSelect;

  private ItemPostQuestionComponentTextStyleOptionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutSelectText, @NonNull TextView textSelect) {
    this.rootView = rootView;
    this.layoutSelectText = layoutSelectText;
    this.textSelect = textSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostQuestionComponentTextStyleOptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostQuestionComponentTextStyleOptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root rather than the parent. The
    // parent, if given, only supplies layout params until addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_post_question_component_text_style_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostQuestionComponentTextStyleOptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the missing view.
    int id;
    // If layout_select_text is absent, id is R.id.layout_select_text at the break and text_select
    // is never looked up; a null from either lookup skips the return.
    missingId: {
      id = R.id.layout_select_text;
      LinearLayout layoutSelectText = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectText == null) {
        break missingId;
      }

      id = R.id.text_select;
      TextView textSelect = ViewBindings.findChildViewById(rootView, id);
      if (textSelect == null) {
        break missingId;
      }

      // The cast is unchecked, so the layout root must be a FrameLayout or this throws
      // ClassCastException.
      return new ItemPostQuestionComponentTextStyleOptionBinding((FrameLayout) rootView,
          layoutSelectText, textSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

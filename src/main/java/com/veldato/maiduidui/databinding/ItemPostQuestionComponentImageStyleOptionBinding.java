/*
 * Inflates the item_post_question_component_image_style_option layout and holds its FrameLayout
 * root plus four descendants: a FastRatioImageView2, a plain View, a LinearLayout and a TextView.
 * The no-parent inflate delegates to the three-argument one, which inflates and hands the root to
 * bind. bind resolves each id in turn and builds the instance only when all four are found, so
 * callers get either a fully populated binding or an exception.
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
import com.veldato.maiduidui.common.view.FastRatioImageView2;

public final class ItemPostQuestionComponentImageStyleOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FastRatioImageView2 imgSelect;

  /**
   * Typed as plain View, so only View methods are reachable here without a cast.
   */
  @NonNull
  public final View imgSelectBorder;

  @NonNull
  public final LinearLayout layoutSelectText;

  @NonNull
  public final TextView textSelect;

  private ItemPostQuestionComponentImageStyleOptionBinding(@NonNull FrameLayout rootView,
      @NonNull FastRatioImageView2 imgSelect, @NonNull View imgSelectBorder,
      @NonNull LinearLayout layoutSelectText, @NonNull TextView textSelect) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.imgSelectBorder = imgSelectBorder;
    this.layoutSelectText = layoutSelectText;
    this.textSelect = textSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostQuestionComponentImageStyleOptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostQuestionComponentImageStyleOptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_question_component_image_style_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostQuestionComponentImageStyleOptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the missing view.
    int id;
    // Lookups run img_select, img_select_border, layout_select_text, text_select, and the first
    // null breaks to the throw with id naming that view. For example, a layout lacking only
    // text_select fails after three successful lookups.
    missingId: {
      id = R.id.img_select;
      FastRatioImageView2 imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.img_select_border;
      View imgSelectBorder = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectBorder == null) {
        break missingId;
      }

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

      // The root is cast unchecked, so a root that is not a FrameLayout throws ClassCastException
      // here even though all children were found.
      return new ItemPostQuestionComponentImageStyleOptionBinding((FrameLayout) rootView, imgSelect,
          imgSelectBorder, layoutSelectText, textSelect);
    }
    // getResourceName runs only on this failure path, turning the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

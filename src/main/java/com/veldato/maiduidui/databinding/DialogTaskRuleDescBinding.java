/*
 * Wraps the dialog_task_rule_desc layout so callers reach its confirm button, scroll container,
 * description text and image as typed fields instead of repeated findViewById calls. Callers
 * either inflate the layout through one of the inflate overloads or hand an already inflated root
 * to bind. Every path ends in bind, which resolves all four children and only then builds the
 * object, so a binding never holds a missing view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class DialogTaskRuleDescBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which the ViewBinding interface requires;
   * typed as LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final NestedScrollView contentContainerLayout;

  @NonNull
  public final TextView taskRuleDescView;

  @NonNull
  public final RatioImageView taskRuleImageView;

  /**
   * Private, so instances come only from bind after every child has been found; the fields are
   * final and never change afterwards.
   */
  private DialogTaskRuleDescBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmButton, @NonNull NestedScrollView contentContainerLayout,
      @NonNull TextView taskRuleDescView, @NonNull RatioImageView taskRuleImageView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentContainerLayout = contentContainerLayout;
    this.taskRuleDescView = taskRuleDescView;
    this.taskRuleImageView = taskRuleImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskRuleDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since parent.addView is then called on it.
   */
  @NonNull
  public static DialogTaskRuleDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so bind always receives
    // the layout's own root rather than the parent; a non-null parent still supplies layout params
    // for that root, and the add happens explicitly below.
    View root = inflater.inflate(R.layout.dialog_task_rule_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskRuleDescBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id names the
    // first child that was missing; lookups run in the order below, which decides which one is
    // reported when several are absent.
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_container_layout;
      NestedScrollView contentContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentContainerLayout == null) {
        break missingId;
      }

      id = R.id.task_rule_desc_view;
      TextView taskRuleDescView = ViewBindings.findChildViewById(rootView, id);
      if (taskRuleDescView == null) {
        break missingId;
      }

      id = R.id.task_rule_image_view;
      RatioImageView taskRuleImageView = ViewBindings.findChildViewById(rootView, id);
      if (taskRuleImageView == null) {
        break missingId;
      }

      return new DialogTaskRuleDescBinding((LinearLayout) rootView, confirmButton,
          contentContainerLayout, taskRuleDescView, taskRuleImageView);
    }
    // getResourceName turns the int id into its readable name, so a layout without
    // task_rule_image_view fails with a message ending in id/task_rule_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

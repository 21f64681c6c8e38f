/*
 * Binds the toast layout layout_mdd_toast, a LinearLayout root wrapping a ConstraintLayout content
 * area with an info text and an action text. bind looks up the three children one by one. It
 * either returns a binding holding all of them or throws a NullPointerException naming the missing
 * ID. Both inflate overloads finish through bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutMddToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutMddToastContent;

  @NonNull
  public final TextView textMddToastAction;

  @NonNull
  public final TextView textMddToastInfo;

  private LayoutMddToastBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutMddToastContent, @NonNull TextView textMddToastAction,
      @NonNull TextView textMddToastInfo) {
    this.rootView = rootView;
    this.layoutMddToastContent = layoutMddToastContent;
    this.textMddToastAction = textMddToastAction;
    this.textMddToastInfo = textMddToastInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMddToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout size attributes are not turned into layout params
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMddToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is left to the addView below, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mdd_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMddToastBinding bind(@NonNull View rootView) {
    int id;
    // id is read only after a break, so it always names the child whose lookup returned null, for
    // example R.id.text_mdd_toast_action when that view is absent.
    missingId: {
      id = R.id.layout_mdd_toast_content;
      ConstraintLayout layoutMddToastContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMddToastContent == null) {
        break missingId;
      }

      id = R.id.text_mdd_toast_action;
      TextView textMddToastAction = ViewBindings.findChildViewById(rootView, id);
      if (textMddToastAction == null) {
        break missingId;
      }

      id = R.id.text_mdd_toast_info;
      TextView textMddToastInfo = ViewBindings.findChildViewById(rootView, id);
      if (textMddToastInfo == null) {
        break missingId;
      }

      return new LayoutMddToastBinding((LinearLayout) rootView, layoutMddToastContent,
          textMddToastAction, textMddToastInfo);
    }
    // getResourceName maps the numeric ID to its package:type/name string, so the message ends in
    // something like id/text_mdd_toast_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

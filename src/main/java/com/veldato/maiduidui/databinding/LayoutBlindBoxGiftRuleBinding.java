/*
 * Binds the blind box gift rule layout, a ConstraintLayout root holding one X5WebView exposed as
 * webview. Inflation hands the new root to bind, which either finds the web view by ID or throws.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.X5WebView;

public final class LayoutBlindBoxGiftRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final X5WebView webview;

  private LayoutBlindBoxGiftRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull X5WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlindBoxGiftRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlindBoxGiftRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is sized from parent's layout params but not attached by the inflater. Attaching
    // happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_blind_box_gift_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlindBoxGiftRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webview;
      // The search covers the root's children and their descendants, not the root itself, so a
      // root carrying this ID would not satisfy it.
      X5WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new LayoutBlindBoxGiftRuleBinding((ConstraintLayout) rootView, webview);
    }
    // Only one lookup exists, so the message can only name the webview ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

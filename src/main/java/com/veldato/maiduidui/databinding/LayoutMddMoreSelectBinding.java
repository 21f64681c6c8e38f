/*
 * Binds layout_mdd_more_select, whose LinearLayout root holds an arrow image, a content container
 * and two text entries. Inflation and an existing view both go through bind. bind resolves the
 * four children in a fixed order. It either returns a binding with all four set or throws, naming
 * the first child it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutMddMoreSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTopArrow;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView textNewCreate;

  @NonNull
  public final TextView textNewReply;

  private LayoutMddMoreSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTopArrow,
      @NonNull LinearLayout layoutContent, @NonNull TextView textNewCreate,
      @NonNull TextView textNewReply) {
    this.rootView = rootView;
    this.ivTopArrow = ivTopArrow;
    this.layoutContent = layoutContent;
    this.textNewCreate = textNewCreate;
    this.textNewReply = textNewReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMddMoreSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMddMoreSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the root when asked, so a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_mdd_more_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMddMoreSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and the first failure leaves the block. If both text views
    // were missing, only text_new_create would be reported.
    missingId: {
      id = R.id.ivTopArrow;
      ImageView ivTopArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTopArrow == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.text_new_create;
      TextView textNewCreate = ViewBindings.findChildViewById(rootView, id);
      if (textNewCreate == null) {
        break missingId;
      }

      id = R.id.text_new_reply;
      TextView textNewReply = ViewBindings.findChildViewById(rootView, id);
      if (textNewReply == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found. A root of another
      // type therefore surfaces as ClassCastException, not as a missing-ID error.
      return new LayoutMddMoreSelectBinding((LinearLayout) rootView, ivTopArrow, layoutContent,
          textNewCreate, textNewReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_share layout, a LinearLayout root holding a RecyclerView and a TextView.
 * inflate builds the tree and calls bind, which requires both children and throws naming the first
 * one it cannot find; the private constructor just stores them.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

@SuppressWarnings("all")
public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView shareCancelBtn;

  /**
   * Private, so instances exist only once bind has found both children.
   */
  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvShare,
      @NonNull TextView shareCancelBtn) {
    this.rootView = rootView;
    this.rvShare = rvShare;
    this.shareCancelBtn = shareCancelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      // Runs after inflation and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Any break leaves the block with id set to the lookup that failed, skipping the return; for
    // example a missing rv_share stops the search before share_cancel_btn is looked up.
    missingId: {
      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.share_cancel_btn;
      TextView shareCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareCancelBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new DialogShareBinding((LinearLayout) rootView, rvShare, shareCancelBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

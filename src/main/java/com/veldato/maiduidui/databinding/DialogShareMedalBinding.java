/*
 * Wraps the dialog_share_medal layout, a LinearLayout root with five required children, among them
 * a RatioImageView and a RecyclerView. inflate builds the tree and passes the root to bind. bind
 * finds each child by id, throws naming the first one missing, and otherwise hands them to the
 * private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

@SuppressWarnings("all")
public final class DialogShareMedalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as RatioImageView, so the img_share_cover view must be of that class or a subclass
   * for bind's assignment to succeed.
   */
  @NonNull
  public final RatioImageView imgShareCover;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FrameLayout layoutShareContent;

  /**
   * Uses the same ids, rv_share and share_cancel_btn, as the dialog_share binding, and is looked
   * up the same way within this tree.
   */
  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView shareCancelBtn;

  /**
   * Private; instances exist only after bind has found all five views.
   */
  private DialogShareMedalBinding(@NonNull LinearLayout rootView,
      @NonNull RatioImageView imgShareCover, @NonNull LinearLayout layoutContent,
      @NonNull FrameLayout layoutShareContent, @NonNull RecyclerView rvShare,
      @NonNull TextView shareCancelBtn) {
    this.rootView = rootView;
    this.imgShareCover = imgShareCover;
    this.layoutContent = layoutContent;
    this.layoutShareContent = layoutShareContent;
    this.rvShare = rvShare;
    this.shareCancelBtn = shareCancelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the parent, if any, only supplies layout params, and attachment is
    // done below with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareMedalBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // With layout_content missing, the break leaves id at layout_content and the three later
    // lookups never run.
    missingId: {
      id = R.id.img_share_cover;
      RatioImageView imgShareCover = ViewBindings.findChildViewById(rootView, id);
      if (imgShareCover == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_share_content;
      FrameLayout layoutShareContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareContent == null) {
        break missingId;
      }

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

      // The cast to LinearLayout throws ClassCastException when the root given to bind is of
      // another type.
      return new DialogShareMedalBinding((LinearLayout) rootView, imgShareCover, layoutContent,
          layoutShareContent, rvShare, shareCancelBtn);
    }
    // The first absent id is named; a missing img_share_cover, for example, gives
    // com.veldato.maiduidui:id/img_share_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the five children of the dialog_exclusive_benefits_lottery_award layout, under a
 * FrameLayout root, to typed fields. Either inflate method builds the layout and passes its root
 * to bind, or a caller hands bind a root it already has. bind looks up ivAwardImage, ivClose,
 * tvAction, tvAward and tvInputContactTips in that order. It then returns a binding with all five
 * set, or throws NullPointerException naming the first id it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogExclusiveBenefitsLotteryAwardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAwardImage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAward;

  @NonNull
  public final TextView tvInputContactTips;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes only non-null views.
   */
  private DialogExclusiveBenefitsLotteryAwardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAwardImage, @NonNull ImageView ivClose, @NonNull TextView tvAction,
      @NonNull TextView tvAward, @NonNull TextView tvInputContactTips) {
    this.rootView = rootView;
    this.ivAwardImage = ivAwardImage;
    this.ivClose = ivClose;
    this.tvAction = tvAction;
    this.tvAward = tvAward;
    this.tvInputContactTips = tvInputContactTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Gives the FrameLayout root as the view to show, for example as a dialog's content.
    return rootView;
  }

  @NonNull
  public static DialogExclusiveBenefitsLotteryAwardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching, so the caller decides where
    // the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExclusiveBenefitsLotteryAwardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the returned view is the layout's root; attaching, when
    // asked for, is done by hand below.
    View root = inflater.inflate(R.layout.dialog_exclusive_benefits_lottery_award, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExclusiveBenefitsLotteryAwardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it holds the id that came back null.
      id = R.id.ivAwardImage;
      ImageView ivAwardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAwardImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvAward;
      TextView tvAward = ViewBindings.findChildViewById(rootView, id);
      if (tvAward == null) {
        break missingId;
      }

      id = R.id.tvInputContactTips;
      TextView tvInputContactTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInputContactTips == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is cast to FrameLayout only at this
      // point.
      return new DialogExclusiveBenefitsLotteryAwardBinding((FrameLayout) rootView, ivAwardImage,
          ivClose, tvAction, tvAward, tvInputContactTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the failed id's resource name, and no binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

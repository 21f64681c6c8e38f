/*
 * Holds the root and seven named child views of the item_hk_video_history_record layout, so an
 * item can be filled in without repeated findViewById calls. The inflate overloads produce the
 * view tree and pass it to bind; bind can also be called on a tree inflated elsewhere. bind checks
 * each id in turn and builds the binding only when all seven children are found, throwing
 * otherwise, so every public field is non-null once an instance exists.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ItemHkVideoHistoryRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioImageView img;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView progressDetail;

  @NonNull
  public final TextView textSub;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View vCheckShadow;

  /**
   * Private, so instances come only from bind, which is where the presence of every view is
   * checked.
   */
  private ItemHkVideoHistoryRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioImageView img, @NonNull ImageView ivCheck, @NonNull ImageView ivVip,
      @NonNull TextView progressDetail, @NonNull TextView textSub, @NonNull TextView textTitle,
      @NonNull View vCheckShadow) {
    this.rootView = rootView;
    this.img = img;
    this.ivCheck = ivCheck;
    this.ivVip = ivVip;
    this.progressDetail = progressDetail;
    this.textSub = textSub;
    this.textTitle = textTitle;
    this.vCheckShadow = vCheckShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHkVideoHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHkVideoHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. Passing parent only shapes the root's layout
    // params, and the addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hk_video_history_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHkVideoHistoryRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the failure path after this block knows which view
    // broke the chain. The first absent id in this sequence is the one reported.
    missingId: {
      id = R.id.img;
      RatioImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.progressDetail;
      TextView progressDetail = ViewBindings.findChildViewById(rootView, id);
      if (progressDetail == null) {
        break missingId;
      }

      id = R.id.text_sub;
      TextView textSub = ViewBindings.findChildViewById(rootView, id);
      if (textSub == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.vCheckShadow;
      View vCheckShadow = ViewBindings.findChildViewById(rootView, id);
      if (vCheckShadow == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all lookups pass, so a tree with every id
      // present but a different root type fails here with a ClassCastException.
      return new ItemHkVideoHistoryRecordBinding((ConstraintLayout) rootView, img, ivCheck, ivVip,
          progressDetail, textSub, textTitle, vCheckShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

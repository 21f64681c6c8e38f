/*
 * Binds the view_pk_vs_user_item_big layout, whose root is a ConstraintLayout, to three typed
 * fields: two ImageViews and one TextView. inflate builds the layout and passes its root to bind.
 * bind resolves img_level, img_pk_user and text_pk_num in that order and throws on the first one
 * absent.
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

public final class ViewPkVsUserItemBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLevel;

  @NonNull
  public final ImageView imgPkUser;

  @NonNull
  public final TextView textPkNum;

  private ViewPkVsUserItemBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgLevel, @NonNull ImageView imgPkUser, @NonNull TextView textPkNum) {
    this.rootView = rootView;
    this.imgLevel = imgLevel;
    this.imgPkUser = imgPkUser;
    this.textPkNum = textPkNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPkVsUserItemBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPkVsUserItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView is done afterwards so root stays the inflated
    // ConstraintLayout that bind expects. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pk_vs_user_item_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPkVsUserItemBigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_level;
      ImageView imgLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgLevel == null) {
        break missingId;
      }

      id = R.id.img_pk_user;
      ImageView imgPkUser = ViewBindings.findChildViewById(rootView, id);
      if (imgPkUser == null) {
        break missingId;
      }

      id = R.id.text_pk_num;
      TextView textPkNum = ViewBindings.findChildViewById(rootView, id);
      if (textPkNum == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root that is not a ConstraintLayout makes
      // this cast throw.
      return new ViewPkVsUserItemBigBinding((ConstraintLayout) rootView, imgLevel, imgPkUser,
          textPkNum);
    }
    // id still holds the failed lookup. For example, it is R.id.img_pk_user when only img_level
    // was found, and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_recommend_mdd_service layout, whose QMUIConstraintLayout root holds a close
 * image, info and title texts, a CircleImageView logo and a FollowButton. The inflate overloads
 * create the layout and hand its root to bind. bind looks up these five children by ID in order
 * and throws a NullPointerException naming the first ID it cannot find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.FollowButton;

public final class ItemRecommendMddServiceBinding implements ViewBinding {
  /**
   * bind casts the supplied root to QMUIConstraintLayout, so binding any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final QMUIConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView info;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final FollowButton textFollow;

  @NonNull
  public final TextView title;

  private ItemRecommendMddServiceBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull TextView info, @NonNull CircleImageView logo,
      @NonNull FollowButton textFollow, @NonNull TextView title) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.info = info;
    this.logo = logo;
    this.textFollow = textFollow;
    this.title = title;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendMddServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendMddServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, but the root is only added to it through
    // addView when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_mdd_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendMddServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id on the absent view; for
    // example, if img_close and info exist but logo does not, the error names logo's resource.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.logo;
      CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.textFollow;
      FollowButton textFollow = ViewBindings.findChildViewById(rootView, id);
      if (textFollow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemRecommendMddServiceBinding((QMUIConstraintLayout) rootView, imgClose, info,
          logo, textFollow, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

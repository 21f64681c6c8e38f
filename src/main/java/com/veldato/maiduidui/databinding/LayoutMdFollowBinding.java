/*
 * Binds the follow-row layout layout_md_follow. Its fields hold the root and the photo, centre
 * line, follow button, date and name views, so callers can reach them without repeated lookups.
 * Both inflate overloads end in bind, which also accepts a view that already exists. bind fails
 * fast: if any required child is missing, the whole binding is abandoned with an exception that
 * names that child's ID. A returned instance therefore always has every field set.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.FollowButton;

public final class LayoutMdFollowBinding implements ViewBinding {
  @NonNull
  private final QMUIConstraintLayout rootView;

  @NonNull
  public final CircleImageView civMdPhoto;

  /**
   * This is the root view itself, stored under its layout ID name, so clMdFollow and getRoot()
   * return one and the same instance.
   */
  @NonNull
  public final QMUIConstraintLayout clMdFollow;

  @NonNull
  public final View lineCenter;

  @NonNull
  public final FollowButton llFollow;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMdName;

  private LayoutMdFollowBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull CircleImageView civMdPhoto, @NonNull QMUIConstraintLayout clMdFollow,
      @NonNull View lineCenter, @NonNull FollowButton llFollow, @NonNull TextView tvDate,
      @NonNull TextView tvMdName) {
    this.rootView = rootView;
    this.civMdPhoto = civMdPhoto;
    this.clMdFollow = clMdFollow;
    this.lineCenter = lineCenter;
    this.llFollow = llFollow;
    this.tvDate = tvDate;
    this.tvMdName = tvMdName;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMdFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMdFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the inflater uses parent only to build layout params and never attaches. Attaching is
    // done separately by addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_md_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMdFollowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id is reassigned
    // before each lookup, so after a break it holds exactly the ID that was not found.
    missingId: {
      id = R.id.civ_md_photo;
      CircleImageView civMdPhoto = ViewBindings.findChildViewById(rootView, id);
      if (civMdPhoto == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so it cannot be missing. A root that is not a
      // QMUIConstraintLayout fails here with ClassCastException.
      QMUIConstraintLayout clMdFollow = (QMUIConstraintLayout) rootView;

      id = R.id.line_center;
      View lineCenter = ViewBindings.findChildViewById(rootView, id);
      if (lineCenter == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      FollowButton llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_md_name;
      TextView tvMdName = ViewBindings.findChildViewById(rootView, id);
      if (tvMdName == null) {
        break missingId;
      }

      return new LayoutMdFollowBinding((QMUIConstraintLayout) rootView, civMdPhoto, clMdFollow,
          lineCenter, llFollow, tvDate, tvMdName);
    }
    // Example: if tv_date is absent, id still equals R.id.tv_date when the block is left, and
    // getResourceName turns it into a package:id/tv_date style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

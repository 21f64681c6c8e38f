/*
 * Binds layout_people_follow_button, a LinearLayout root with a text view and an icon, both
 * required. inflate builds the tree detached, optionally adds it to a parent, and passes the root
 * to bind. bind finds follow_button, then icon_follow. Only if both exist does it wrap them with
 * the root, which also fills layoutFollow. A missing child ends in a NullPointerException naming
 * its id.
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

public final class LayoutPeopleFollowButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView followButton;

  @NonNull
  public final ImageView iconFollow;

  /**
   * Holds the root itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutFollow;

  private LayoutPeopleFollowButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView followButton, @NonNull ImageView iconFollow,
      @NonNull LinearLayout layoutFollow) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.iconFollow = iconFollow;
    this.layoutFollow = layoutFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPeopleFollowButtonBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error message.
    int id;
    missingId: {
      id = R.id.follow_button;
      TextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.icon_follow;
      ImageView iconFollow = ViewBindings.findChildViewById(rootView, id);
      if (iconFollow == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a missing child is reported before a
      // root that is not a LinearLayout could throw ClassCastException.
      LinearLayout layoutFollow = (LinearLayout) rootView;

      return new LayoutPeopleFollowButtonBinding((LinearLayout) rootView, followButton, iconFollow,
          layoutFollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPeopleFollowButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPeopleFollowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params. Inflating detached means bind gets the
    // layout root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.layout_people_follow_button, parent, false);
    // Needs a non-null parent when attachToParent is true, since parent is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Inflates the layout_search_result_user resource and binds its QMUILinearLayout root plus a
 * follow button, a VipCircleImageView and a name TextView to final fields. Both inflate overloads
 * pass the new root to bind, which either returns a fully populated binding or throws when any of
 * the three children is absent.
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
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.view.FollowButton;

public final class LayoutSearchResultUserBinding implements ViewBinding {
  /**
   * Typed as QMUILinearLayout, so getRoot returns that class and callers need no cast.
   */
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final FollowButton searchUserFollowButton;

  @NonNull
  public final VipCircleImageView searchUserImageview;

  @NonNull
  public final TextView searchUserNameView;

  private LayoutSearchResultUserBinding(@NonNull QMUILinearLayout rootView,
      @NonNull FollowButton searchUserFollowButton,
      @NonNull VipCircleImageView searchUserImageview, @NonNull TextView searchUserNameView) {
    this.rootView = rootView;
    this.searchUserFollowButton = searchUserFollowButton;
    this.searchUserImageview = searchUserImageview;
    this.searchUserNameView = searchUserNameView;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. When attachToParent is true it is added
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_search_result_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order follow button, image view, name view, and the first null skips the
    // rest. For example, a missing image view leaves id set to search_user_imageview, and the name
    // view is never searched.
    missingId: {
      id = R.id.search_user_follow_button;
      FollowButton searchUserFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (searchUserFollowButton == null) {
        break missingId;
      }

      id = R.id.search_user_imageview;
      VipCircleImageView searchUserImageview = ViewBindings.findChildViewById(rootView, id);
      if (searchUserImageview == null) {
        break missingId;
      }

      id = R.id.search_user_name_view;
      TextView searchUserNameView = ViewBindings.findChildViewById(rootView, id);
      if (searchUserNameView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a QMUILinearLayout, even when all three
      // children were found.
      return new LayoutSearchResultUserBinding((QMUILinearLayout) rootView, searchUserFollowButton,
          searchUserImageview, searchUserNameView);
    }
    // Reached only through a break. At that point id is the failed lookup, and its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

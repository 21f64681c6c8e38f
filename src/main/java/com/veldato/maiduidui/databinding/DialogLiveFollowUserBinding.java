/*
 * Binds the required children of R.layout.dialog_live_follow_user, whose root must be a
 * LinearLayout. bind looks up four ids in order, then uses the root itself for rootLayout and
 * builds the binding; the first id not found is named in a NullPointerException. Both inflate
 * overloads inflate the layout and hand its root to bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class DialogLiveFollowUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout netErrorView;

  /**
   * Typed as PullToRefreshRecyclerView; the lookup result is cast to it when assigned in bind.
   */
  @NonNull
  public final PullToRefreshRecyclerView pull;

  /**
   * Not looked up; bind sets it to the root, so it is the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private DialogLiveFollowUserBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull ImageView imgClose,
      @NonNull LinearLayout netErrorView, @NonNull PullToRefreshRecyclerView pull,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imgClose = imgClose;
    this.netErrorView = netErrorView;
    this.pull = pull;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveFollowUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveFollowUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent; attachment is done below.
    View root = inflater.inflate(R.layout.dialog_live_follow_user, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveFollowUserBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.netErrorView;
      LinearLayout netErrorView = ViewBindings.findChildViewById(rootView, id);
      if (netErrorView == null) {
        break missingId;
      }

      id = R.id.pull;
      PullToRefreshRecyclerView pull = ViewBindings.findChildViewById(rootView, id);
      if (pull == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; reached only after all four
      // lookups succeed.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new DialogLiveFollowUserBinding((LinearLayout) rootView, contentLayout, imgClose,
          netErrorView, pull, rootLayout);
    }
    // Example: if contentLayout and imgClose are found but netErrorView is not, id is
    // R.id.netErrorView when this resolves the name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

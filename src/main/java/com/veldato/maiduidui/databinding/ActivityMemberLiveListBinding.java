/*
 * Binds the activity_member_live_list layout to typed fields: a back ImageView, a LinearLayout
 * named layoutNone, a PullToRefreshRecyclerView, a FrameLayout title bar and a title TextView.
 * inflate creates the view tree and passes its root to bind. bind checks the five IDs in
 * declaration order and casts the root to LinearLayout. The first absent ID ends the attempt with
 * a NullPointerException naming it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActivityMemberLiveListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutNone;

  /**
   * Held as the custom PullToRefreshRecyclerView; a different class under R.id.pull makes bind
   * throw ClassCastException at its lookup.
   */
  @NonNull
  public final PullToRefreshRecyclerView pull;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  private ActivityMemberLiveListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutNone, @NonNull PullToRefreshRecyclerView pull,
      @NonNull FrameLayout titleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutNone = layoutNone;
    this.pull = pull;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_member_live_list, parent, false);
    // addView is reached only when attachToParent is true, and a null parent then throws
    // NullPointerException; without attachment the caller must add getRoot() somewhere itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberLiveListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.iv_back is also looked up by other bindings; the search runs only beneath this
      // rootView, so a matching ID elsewhere in the window does not count.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_none;
      LinearLayout layoutNone = ViewBindings.findChildViewById(rootView, id);
      if (layoutNone == null) {
        break missingId;
      }

      id = R.id.pull;
      PullToRefreshRecyclerView pull = ViewBindings.findChildViewById(rootView, id);
      if (pull == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null; the root cast still throws if the
      // layout's top element is not a LinearLayout.
      return new ActivityMemberLiveListBinding((LinearLayout) rootView, ivBack, layoutNone, pull,
          titleBar, tvTitle);
    }
    // id holds the last value assigned before the break. Example: if iv_back and layout_none exist
    // but pull does not, the message ends with the resource name for R.id.pull.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

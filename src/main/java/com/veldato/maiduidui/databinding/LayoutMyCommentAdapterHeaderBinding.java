/*
 * Binds the comment-header layout. The inflate overloads create the view tree from
 * R.layout.layout_my_comment_adapter_header and pass its root to bind, and bind can also take a
 * root that was inflated elsewhere. bind looks up five required child views by ID and stores them
 * in final fields next to the LinearLayout root. Because every path ends in bind, a layout missing
 * any of the five IDs fails the same way, with a NullPointerException that names the missing ID.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LinkTextView;

public final class LayoutMyCommentAdapterHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinkTextView contentView;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final RelativeLayout llPublishTime;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final View viewDot;

  private LayoutMyCommentAdapterHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinkTextView contentView, @NonNull ImageView iconMore,
      @NonNull RelativeLayout llPublishTime, @NonNull TextView tvPublishTime,
      @NonNull View viewDot) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.iconMore = iconMore;
    this.llPublishTime = llPublishTime;
    this.tvPublishTime = tvPublishTime;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout parameters
   * from a container.
   */
  @NonNull
  public static LayoutMyCommentAdapterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so that the root's layout parameters are built for that
   * container. The inflater is always told not to attach, and the addView below attaches the root
   * only when attachToParent is true.
   */
  @NonNull
  public static LayoutMyCommentAdapterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_comment_adapter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyCommentAdapterHeaderBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so after a break it names the view that was not found. Checks
    // run in the order below and stop at the first miss: with both icon_more and view_dot absent,
    // the message names icon_more.
    int id;
    missingId: {
      id = R.id.content_view;
      LinkTextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.ll_publish_time;
      RelativeLayout llPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (llPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new LayoutMyCommentAdapterHeaderBinding((LinearLayout) rootView, contentView, iconMore,
          llPublishTime, tvPublishTime, viewDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

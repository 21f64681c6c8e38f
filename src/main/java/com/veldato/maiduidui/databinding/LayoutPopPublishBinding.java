/*
 * Binds the layout_pop_publish layout: a LinearLayout root with three LinearLayout children, one
 * plain View and one TriangleView. Callers reach bind through either inflate overload or directly.
 * bind returns an instance only when all five children are found, and otherwise throws naming the
 * first absent ID.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.TriangleView;

public final class LayoutPopPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPublishLive;

  @NonNull
  public final LinearLayout layoutPublishPost;

  @NonNull
  public final LinearLayout layoutPublishVote;

  @NonNull
  public final View vLiveLine;

  @NonNull
  public final TriangleView vTriangle;

  private LayoutPopPublishBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPublishLive, @NonNull LinearLayout layoutPublishPost,
      @NonNull LinearLayout layoutPublishVote, @NonNull View vLiveLine,
      @NonNull TriangleView vTriangle) {
    this.rootView = rootView;
    this.layoutPublishLive = layoutPublishLive;
    this.layoutPublishPost = layoutPublishPost;
    this.layoutPublishVote = layoutPublishVote;
    this.vLiveLine = vLiveLine;
    this.vTriangle = vTriangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root carries no parent layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the returned view the layout's own root; any attaching happens below
    // instead, and only then must parent be non-null.
    View root = inflater.inflate(R.layout.layout_pop_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopPublishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_publish_live;
      LinearLayout layoutPublishLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutPublishLive == null) {
        break missingId;
      }

      id = R.id.layout_publish_post;
      LinearLayout layoutPublishPost = ViewBindings.findChildViewById(rootView, id);
      if (layoutPublishPost == null) {
        break missingId;
      }

      id = R.id.layout_publish_vote;
      LinearLayout layoutPublishVote = ViewBindings.findChildViewById(rootView, id);
      if (layoutPublishVote == null) {
        break missingId;
      }

      id = R.id.v_live_line;
      // Typed as plain View, so any view class carrying v_live_line is accepted; only its absence
      // stops the binding.
      View vLiveLine = ViewBindings.findChildViewById(rootView, id);
      if (vLiveLine == null) {
        break missingId;
      }

      id = R.id.v_triangle;
      TriangleView vTriangle = ViewBindings.findChildViewById(rootView, id);
      if (vTriangle == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout or this cast throws.
      return new LayoutPopPublishBinding((LinearLayout) rootView, layoutPublishLive,
          layoutPublishPost, layoutPublishVote, vLiveLine, vTriangle);
    }
    // The numeric ID is turned into its full resource name, so the message names the missing view,
    // for example <package>:id/v_triangle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_topic_top_follow layout, whose root is a FastRatioLinearLayout, to six typed
 * child views. The inflate overloads create the tree and pass its root to bind, which resolves
 * each ID in declaration order and returns a fully populated holder. The first ID that cannot be
 * found stops the process with a NullPointerException naming that ID, so callers never receive a
 * binding with a null field.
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
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.FastRatioLinearLayout;
import com.veldato.maiduidui.view.FollowButton;

public final class ItemTopicTopFollowBinding implements ViewBinding {
  /**
   * Root of the item; getRoot returns it with its concrete type so callers can use that type
   * directly.
   */
  @NonNull
  private final FastRatioLinearLayout rootView;

  /**
   * Declared as plain View, so any view class under comment_end passes the lookup.
   */
  @NonNull
  public final View commentEnd;

  @NonNull
  public final FollowButton layoutFollow;

  @NonNull
  public final QMUILinearLayout layoutMainFollow;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textName;

  private ItemTopicTopFollowBinding(@NonNull FastRatioLinearLayout rootView,
      @NonNull View commentEnd, @NonNull FollowButton layoutFollow,
      @NonNull QMUILinearLayout layoutMainFollow, @NonNull CircleImageView logo,
      @NonNull TextView textInfo, @NonNull TextView textName) {
    this.rootView = rootView;
    this.commentEnd = commentEnd;
    this.layoutFollow = layoutFollow;
    this.layoutMainFollow = layoutMainFollow;
    this.logo = logo;
    this.textInfo = textInfo;
    this.textName = textName;
  }

  @Override
  @NonNull
  public FastRatioLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicTopFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicTopFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here and the view is attached manually below; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_topic_top_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicTopFollowBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID being tried, and a null lookup breaks out of the block, so the throw below
    // reports the first missing view in this order.
    missingId: {
      id = R.id.comment_end;
      View commentEnd = ViewBindings.findChildViewById(rootView, id);
      if (commentEnd == null) {
        break missingId;
      }

      id = R.id.layoutFollow;
      FollowButton layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.layoutMainFollow;
      QMUILinearLayout layoutMainFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainFollow == null) {
        break missingId;
      }

      id = R.id.logo;
      // The result type is inferred from the variable, so a view of another class under logo
      // throws ClassCastException rather than breaking out.
      CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.textInfo;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FastRatioLinearLayout; any other root type fails
      // here.
      return new ItemTopicTopFollowBinding((FastRatioLinearLayout) rootView, commentEnd,
          layoutFollow, layoutMainFollow, logo, textInfo, textName);
    }
    // Reached only after a break; converts the failing numeric ID into its resource name for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

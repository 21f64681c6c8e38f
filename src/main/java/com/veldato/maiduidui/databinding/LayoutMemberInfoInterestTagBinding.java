/*
 * Binds an interest-tag item: a RelativeLayout root with a LinearLayout tag container and a tag
 * text. The root doubles as the rlRoot field, so only two children are looked up. bind returns a
 * fully populated binding or throws, naming the first missing ID. Both inflate overloads end in
 * bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutMemberInfoInterestTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTag;

  /**
   * This is the same object as the root, so rlRoot and getRoot() always return one instance.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvTag;

  private LayoutMemberInfoInterestTagBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTag, @NonNull RelativeLayout rlRoot, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.llTag = llTag;
    this.rlRoot = rlRoot;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberInfoInterestTagBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberInfoInterestTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; a true attachToParent needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.layout_member_info_interest_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberInfoInterestTagBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last ID tried. For example, if ll_tag exists but tv_tag does not, id is
    // R.id.tv_tag when the block is left and the message names tv_tag.
    missingId: {
      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      // rlRoot comes from a cast, not a lookup, so it cannot be missing. A non-RelativeLayout root
      // throws ClassCastException here before tv_tag is checked.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new LayoutMemberInfoInterestTagBinding((RelativeLayout) rootView, llTag, rlRoot, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

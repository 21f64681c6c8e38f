/*
 * Wraps a RelativeLayout header that holds two text views. The inflate methods build the view tree
 * without attaching it, optionally add it to a parent, and hand it to bind. bind finds both text
 * views by ID and throws an exception naming the first one that is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewNoContentRepostHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNoContentRepostName;

  @NonNull
  public final TextView tvRecommendReasonDesc;

  private ViewNoContentRepostHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvNoContentRepostName, @NonNull TextView tvRecommendReasonDesc) {
    this.rootView = rootView;
    this.tvNoContentRepostName = tvNoContentRepostName;
    this.tvRecommendReasonDesc = tvRecommendReasonDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoContentRepostHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container, so the caller must
    // supply them if the view is added somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoContentRepostHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only supplies layout params here,
    // and attaching happens separately below, so the view bound is always the layout's own root.
    View root = inflater.inflate(R.layout.view_no_content_repost_header, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoContentRepostHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_no_content_repost_name;
      TextView tvNoContentRepostName = ViewBindings.findChildViewById(rootView, id);
      if (tvNoContentRepostName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_reason_desc;
      TextView tvRecommendReasonDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendReasonDesc == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a missing child is reported before a
      // root of the wrong type can raise ClassCastException.
      return new ViewNoContentRepostHeaderBinding((RelativeLayout) rootView,
          tvNoContentRepostName, tvRecommendReasonDesc);
    }
    // The id variable still holds whichever of the two IDs failed, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

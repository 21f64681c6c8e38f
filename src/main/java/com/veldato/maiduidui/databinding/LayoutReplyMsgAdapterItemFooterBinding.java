/*
 * Connects layout_reply_msg_adapter_item_footer, whose root is a LinearLayout, to three view
 * references. inflate builds the tree and passes its root to bind. bind takes llSource from the
 * root itself, then looks up source_title_view and to_origin_source_layout. It throws a
 * NullPointerException naming the first of these two that is missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutReplyMsgAdapterItemFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final TextView sourceTitleView;

  @NonNull
  public final LinearLayout toOriginSourceLayout;

  private LayoutReplyMsgAdapterItemFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSource, @NonNull TextView sourceTitleView,
      @NonNull LinearLayout toOriginSourceLayout) {
    this.rootView = rootView;
    this.llSource = llSource;
    this.sourceTitleView = sourceTitleView;
    this.toOriginSourceLayout = toOriginSourceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplyMsgAdapterItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplyMsgAdapterItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_reply_msg_adapter_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplyMsgAdapterItemFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // llSource needs no lookup, so it can never be the missing view. Because it is the root, it
      // is the same object getRoot returns, and this cast throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout llSource = (LinearLayout) rootView;

      // id is first assigned here, so every break below leaves a valid id for the error message.
      id = R.id.source_title_view;
      TextView sourceTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sourceTitleView == null) {
        break missingId;
      }

      id = R.id.to_origin_source_layout;
      LinearLayout toOriginSourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (toOriginSourceLayout == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and llSource hold one object.
      return new LayoutReplyMsgAdapterItemFooterBinding((LinearLayout) rootView, llSource,
          sourceTitleView, toOriginSourceLayout);
    }
    // Reached only when one of the two lookups failed; getResourceName turns that id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

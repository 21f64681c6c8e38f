/*
 * Wraps the reply-message video item layout, holding its LinearLayout root, a RelativeLayout and a
 * RatioImageView. inflate builds the view tree from the layout resource and forwards it to bind,
 * which looks up both children by ID before the private constructor runs, so every field is
 * non-null once a binding exists.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class LayoutReplyMsgAdapterItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout typeVideoLayout;

  @NonNull
  public final RatioImageView videoImageview;

  private LayoutReplyMsgAdapterItemVideoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout typeVideoLayout, @NonNull RatioImageView videoImageview) {
    this.rootView = rootView;
    this.typeVideoLayout = typeVideoLayout;
    this.videoImageview = videoImageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplyMsgAdapterItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplyMsgAdapterItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so the parent only supplies layout params here;
    // attachToParent true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_reply_msg_adapter_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplyMsgAdapterItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in order type_video_layout then video_imageview; id keeps whichever one failed,
    // so if both are absent the message names only type_video_layout.
    missingId: {
      id = R.id.type_video_layout;
      RelativeLayout typeVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeVideoLayout == null) {
        break missingId;
      }

      id = R.id.video_imageview;
      RatioImageView videoImageview = ViewBindings.findChildViewById(rootView, id);
      if (videoImageview == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutReplyMsgAdapterItemVideoBinding((LinearLayout) rootView, typeVideoLayout,
          videoImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

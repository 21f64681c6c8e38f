/*
 * Binds the video comment item layout by finding two required children of a LinearLayout root: the
 * typeVideoLayout container and the videoImageview. Both inflate overloads pass the new root to
 * bind, which throws a NullPointerException naming the first ID it cannot find.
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

public final class LayoutMyCommentAdapterItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout typeVideoLayout;

  @NonNull
  public final RatioImageView videoImageview;

  private LayoutMyCommentAdapterItemVideoBinding(@NonNull LinearLayout rootView,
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
  public static LayoutMyCommentAdapterItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout parameters; the root joins the parent
   * through addView, and only when attachToParent is true.
   */
  @NonNull
  public static LayoutMyCommentAdapterItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_comment_adapter_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyCommentAdapterItemVideoBinding bind(@NonNull View rootView) {
    // type_video_layout is looked up first, then video_imageview. If both are absent the message
    // names type_video_layout, because the first failed check breaks out before id is reassigned.
    int id;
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

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutMyCommentAdapterItemVideoBinding((LinearLayout) rootView, typeVideoLayout,
          videoImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

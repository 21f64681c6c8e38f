/*
 * Binds the view_hot_recomment_top layout, a RelativeLayout root holding an image and a text view,
 * to typed fields. inflate forwards to bind, which looks up both children by ID and throws with
 * the resource name of whichever one is missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewHotRecommentTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPostTopInfo;

  @NonNull
  public final RelativeLayout layoutPostTopInfo;

  @NonNull
  public final TextView tvPostTopInfo;

  private ViewHotRecommentTopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPostTopInfo, @NonNull RelativeLayout layoutPostTopInfo,
      @NonNull TextView tvPostTopInfo) {
    this.rootView = rootView;
    this.ivPostTopInfo = ivPostTopInfo;
    this.layoutPostTopInfo = layoutPostTopInfo;
    this.tvPostTopInfo = tvPostTopInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHotRecommentTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHotRecommentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_hot_recomment_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHotRecommentTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_post_top_info;
      ImageView ivPostTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivPostTopInfo == null) {
        break missingId;
      }

      // No lookup happens here because layoutPostTopInfo is the root view itself. It and getRoot()
      // return the same object, and a root that is not a RelativeLayout fails this cast with a
      // ClassCastException.
      RelativeLayout layoutPostTopInfo = (RelativeLayout) rootView;

      // id is reassigned only for lookups that can fail, so a break after this point refers to
      // tv_post_top_info.
      id = R.id.tv_post_top_info;
      TextView tvPostTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTopInfo == null) {
        break missingId;
      }

      return new ViewHotRecommentTopBinding((RelativeLayout) rootView, ivPostTopInfo,
          layoutPostTopInfo, tvPostTopInfo);
    }
    // This runs only after a break, when id holds the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

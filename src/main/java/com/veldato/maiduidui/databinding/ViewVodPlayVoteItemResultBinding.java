/*
 * Binds view_vod_play_vote_item_result, a LinearLayout root holding one ImageView exposed as
 * imgAction, in the same shape as the vote option binding but for a separate layout. bind is the
 * single point that looks up the image and builds the holder, failing with a NullPointerException
 * that names img_action when the layout lacks it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewVodPlayVoteItemResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAction;

  private ViewVodPlayVoteItemResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAction) {
    this.rootView = rootView;
    this.imgAction = imgAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVodPlayVoteItemResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVodPlayVoteItemResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_vod_play_vote_item_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVodPlayVoteItemResultBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error message.
    int id;
    // A view with this id that is not an ImageView throws ClassCastException at the assignment
    // below, not the missing-view error.
    missingId: {
      id = R.id.img_action;
      ImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      // The found image is kept with the root cast to LinearLayout; a root of another type throws
      // ClassCastException.
      return new ViewVodPlayVoteItemResultBinding((LinearLayout) rootView, imgAction);
    }
    // Reached only when img_action was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

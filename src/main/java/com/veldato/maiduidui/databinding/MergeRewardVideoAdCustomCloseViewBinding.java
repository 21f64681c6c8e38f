/*
 * Binds a merge layout holding one LinearLayout and two ImageView children, exposing them as typed
 * fields on a binding whose root is the parent the layout is merged into. inflate adds the
 * children to that parent and calls bind. bind resolves the three IDs in order and throws an
 * exception naming the first one it cannot find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * View binding for a {@code <merge>} layout.
 */
public final class MergeRewardVideoAdCustomCloseViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout returnToMddButton;

  @NonNull
  public final ImageView returnToMddIcon;

  /**
   * Typed as ImageView, so the view with ID return_to_mdd_label must be an ImageView or a
   * subclass, or assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final ImageView returnToMddLabel;

  private MergeRewardVideoAdCustomCloseViewBinding(@NonNull View rootView,
      @NonNull LinearLayout returnToMddButton, @NonNull ImageView returnToMddIcon,
      @NonNull ImageView returnToMddLabel) {
    this.rootView = rootView;
    this.returnToMddButton = returnToMddButton;
    this.returnToMddIcon = returnToMddIcon;
    this.returnToMddLabel = returnToMddLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeRewardVideoAdCustomCloseViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource IDs use snake_case names while the fields are camelCase; a failure message
      // shows the resource name, ending in id/return_to_mdd_icon when the icon is missing.
      id = R.id.return_to_mdd_button;
      LinearLayout returnToMddButton = ViewBindings.findChildViewById(rootView, id);
      if (returnToMddButton == null) {
        break missingId;
      }

      id = R.id.return_to_mdd_icon;
      ImageView returnToMddIcon = ViewBindings.findChildViewById(rootView, id);
      if (returnToMddIcon == null) {
        break missingId;
      }

      id = R.id.return_to_mdd_label;
      ImageView returnToMddLabel = ViewBindings.findChildViewById(rootView, id);
      if (returnToMddLabel == null) {
        break missingId;
      }

      return new MergeRewardVideoAdCustomCloseViewBinding(rootView, returnToMddButton,
          returnToMddIcon, returnToMddLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MergeRewardVideoAdCustomCloseViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The children are attached to parent, so the binding built next has parent as its root, not a
    // view from the layout.
    inflater.inflate(R.layout.merge_reward_video_ad_custom_close_view, parent);
    return MergeRewardVideoAdCustomCloseViewBinding.bind(parent);
  }
}

/*
 * Binds the dialog_live_fans_group_gift layout to typed references for five named children under a
 * RelativeLayout root. Either inflate overload inflates the layout and passes the root to bind.
 * bind checks each ID in order and either returns a filled instance or throws, naming the first
 * absent view.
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
import com.veldato.maiduidui.common.view.CircleImageView;

public final class DialogLiveFansGroupGiftBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView anchorImageView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout joinFansGroupBtn;

  @NonNull
  public final TextView tvLiveJoinFansGroupName;

  @NonNull
  public final TextView tvRevert;

  private DialogLiveFansGroupGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView anchorImageView, @NonNull LinearLayout contentContainer,
      @NonNull LinearLayout joinFansGroupBtn, @NonNull TextView tvLiveJoinFansGroupName,
      @NonNull TextView tvRevert) {
    this.rootView = rootView;
    this.anchorImageView = anchorImageView;
    this.contentContainer = contentContainer;
    this.joinFansGroupBtn = joinFansGroupBtn;
    this.tvLiveJoinFansGroupName = tvLiveJoinFansGroupName;
    this.tvRevert = tvRevert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveFansGroupGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveFansGroupGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflated root, not the parent, comes back. The view is then added
    // by hand. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_live_fans_group_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveFansGroupGiftBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // A null lookup breaks to the error path with id left at the ID that failed.
    missingId: {
      id = R.id.anchor_image_view;
      CircleImageView anchorImageView = ViewBindings.findChildViewById(rootView, id);
      if (anchorImageView == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.join_fans_group_btn;
      LinearLayout joinFansGroupBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinFansGroupBtn == null) {
        break missingId;
      }

      id = R.id.tv_live_join_fans_group_name;
      TextView tvLiveJoinFansGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveJoinFansGroupName == null) {
        break missingId;
      }

      id = R.id.tv_revert;
      TextView tvRevert = ViewBindings.findChildViewById(rootView, id);
      if (tvRevert == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. A non-RelativeLayout root fails here with
      // ClassCastException.
      return new DialogLiveFansGroupGiftBinding((RelativeLayout) rootView, anchorImageView,
          contentContainer, joinFansGroupBtn, tvLiveJoinFansGroupName, tvRevert);
    }
    // For example, if join_fans_group_btn is absent, id still equals its R.id value, so the
    // message ends in id/join_fans_group_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the view_follow_live_room layout so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up five child views by id and reuses the root itself as the main frame. It throws as
 * soon as any child is absent, so a returned binding never holds a null field.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.common.view.CircleImageView;

public final class ViewFollowLiveRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView imgFollowLayoutLogo;

  @NonNull
  public final QMUILinearLayout layoutFollow;

  @NonNull
  public final ImageView layoutFollowBtn;

  /**
   * Points to the same object as rootView, because bind fills it by casting the root rather than
   * by an id lookup.
   */
  @NonNull
  public final FrameLayout layoutFollowMain;

  @NonNull
  public final View layoutFollowOther;

  @NonNull
  public final TextView textFollowLayoutName;

  private ViewFollowLiveRoomBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView imgFollowLayoutLogo, @NonNull QMUILinearLayout layoutFollow,
      @NonNull ImageView layoutFollowBtn, @NonNull FrameLayout layoutFollowMain,
      @NonNull View layoutFollowOther, @NonNull TextView textFollowLayoutName) {
    this.rootView = rootView;
    this.imgFollowLayoutLogo = imgFollowLayoutLogo;
    this.layoutFollow = layoutFollow;
    this.layoutFollowBtn = layoutFollowBtn;
    this.layoutFollowMain = layoutFollowMain;
    this.layoutFollowOther = layoutFollowOther;
    this.textFollowLayoutName = textFollowLayoutName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFollowLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFollowLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root gets layout params sized for that
    // parent, while the real attach happens below only on request; if attachToParent is true the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_follow_live_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFollowLiveRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A labeled block lets every failed lookup jump to one shared error path, and id still holds
    // the id that was not found; for example, a missing layout_follow_btn leaves id at
    // R.id.layout_follow_btn, so the message names that resource.
    missingId: {
      id = R.id.img_follow_layout_logo;
      CircleImageView imgFollowLayoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgFollowLayoutLogo == null) {
        break missingId;
      }

      id = R.id.layout_follow;
      QMUILinearLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.layout_follow_btn;
      ImageView layoutFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowBtn == null) {
        break missingId;
      }

      FrameLayout layoutFollowMain = (FrameLayout) rootView;

      id = R.id.layout_follow_other;
      View layoutFollowOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowOther == null) {
        break missingId;
      }

      id = R.id.text_follow_layout_name;
      TextView textFollowLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (textFollowLayoutName == null) {
        break missingId;
      }

      return new ViewFollowLiveRoomBinding((FrameLayout) rootView, imgFollowLayoutLogo,
          layoutFollow, layoutFollowBtn, layoutFollowMain, layoutFollowOther, textFollowLayoutName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

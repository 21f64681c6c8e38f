/*
 * Wraps the dialog_manager_live_user_land layout and holds typed references to its FrameLayout
 * root and twenty-one children, so callers can reach them without repeated lookups. Either inflate
 * overload builds the view tree and hands it to bind. bind looks up each child by id in a fixed
 * order and builds the instance only when every lookup succeeds. All fields are final and set once
 * in the private constructor, so an instance always reflects exactly one bound tree. bind also
 * accepts an already-inflated view, as long as that view is a FrameLayout.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;

public final class DialogManagerLiveUserLandBinding implements ViewBinding {
  /**
   * Returned by getRoot. In this layout it is the same object as bg, because bind passes the root
   * for both.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Aliases rootView rather than naming a separate child, so changing its background or padding
   * changes the root itself.
   */
  @NonNull
  public final FrameLayout bg;

  @NonNull
  public final CircleImageView imgUserLogo;

  @NonNull
  public final LinearLayout layoutFollow;

  @NonNull
  public final LinearLayout layoutLimitChat;

  @NonNull
  public final LinearLayout layoutLimitChat1;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutOutRoom;

  @NonNull
  public final LinearLayout layoutOutRoom1;

  @NonNull
  public final LinearLayout layoutPullBlack;

  @NonNull
  public final ConstraintLayout layoutSelect;

  @NonNull
  public final ConstraintLayout layoutSelect1;

  @NonNull
  public final LinearLayout layoutSetAdmin;

  @NonNull
  public final TextView textCancle;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvLimitChat;

  @NonNull
  public final TextView tvLimitChat1;

  @NonNull
  public final TextView tvOutRoom;

  @NonNull
  public final TextView tvOutRoom1;

  @NonNull
  public final TextView tvPullBlack;

  @NonNull
  public final TextView tvSetAdmin;

  private DialogManagerLiveUserLandBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bg,
      @NonNull CircleImageView imgUserLogo, @NonNull LinearLayout layoutFollow,
      @NonNull LinearLayout layoutLimitChat, @NonNull LinearLayout layoutLimitChat1,
      @NonNull LinearLayout layoutMain, @NonNull LinearLayout layoutOutRoom,
      @NonNull LinearLayout layoutOutRoom1, @NonNull LinearLayout layoutPullBlack,
      @NonNull ConstraintLayout layoutSelect, @NonNull ConstraintLayout layoutSelect1,
      @NonNull LinearLayout layoutSetAdmin, @NonNull TextView textCancle,
      @NonNull TextView textUserName, @NonNull TextView tvFollow, @NonNull TextView tvLimitChat,
      @NonNull TextView tvLimitChat1, @NonNull TextView tvOutRoom, @NonNull TextView tvOutRoom1,
      @NonNull TextView tvPullBlack, @NonNull TextView tvSetAdmin) {
    this.rootView = rootView;
    this.bg = bg;
    this.imgUserLogo = imgUserLogo;
    this.layoutFollow = layoutFollow;
    this.layoutLimitChat = layoutLimitChat;
    this.layoutLimitChat1 = layoutLimitChat1;
    this.layoutMain = layoutMain;
    this.layoutOutRoom = layoutOutRoom;
    this.layoutOutRoom1 = layoutOutRoom1;
    this.layoutPullBlack = layoutPullBlack;
    this.layoutSelect = layoutSelect;
    this.layoutSelect1 = layoutSelect1;
    this.layoutSetAdmin = layoutSetAdmin;
    this.textCancle = textCancle;
    this.textUserName = textUserName;
    this.tvFollow = tvFollow;
    this.tvLimitChat = tvLimitChat;
    this.tvLimitChat1 = tvLimitChat1;
    this.tvOutRoom = tvOutRoom;
    this.tvOutRoom1 = tvOutRoom1;
    this.tvPullBlack = tvPullBlack;
    this.tvSetAdmin = tvSetAdmin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManagerLiveUserLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
    // until it is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManagerLiveUserLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams of the parent's
    // type from the root's layout attributes. The decision to attach is left to the next step.
    View root = inflater.inflate(R.layout.dialog_manager_live_user_land, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attach, so if a required child is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogManagerLiveUserLandBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the id that
    // failed. Falling out of this block is the only path to the throw below; success returns from
    // inside it.
    missingId: {
      // The root view itself is the background layout.
      FrameLayout bg = (FrameLayout) rootView;

      id = R.id.img_user_logo;
      // findChildViewById searches rootView's descendants and returns null when none has this id.
      // The explicit cast throws ClassCastException if the matching view is of another type.
      CircleImageView imgUserLogo = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgUserLogo == null) {
        break missingId;
      }

      id = R.id.layout_follow;
      LinearLayout layoutFollow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.layout_limit_chat;
      LinearLayout layoutLimitChat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLimitChat == null) {
        break missingId;
      }

      id = R.id.layout_limit_chat1;
      LinearLayout layoutLimitChat1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLimitChat1 == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_out_room;
      LinearLayout layoutOutRoom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOutRoom == null) {
        break missingId;
      }

      id = R.id.layout_out_room1;
      LinearLayout layoutOutRoom1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOutRoom1 == null) {
        break missingId;
      }

      id = R.id.layout_pull_black;
      LinearLayout layoutPullBlack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPullBlack == null) {
        break missingId;
      }

      id = R.id.layout_select;
      // These two are ConstraintLayouts, unlike the LinearLayout rows above, so changing either
      // view's type in the layout requires changing this cast and the field type.
      ConstraintLayout layoutSelect = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.layout_select1;
      ConstraintLayout layoutSelect1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect1 == null) {
        break missingId;
      }

      id = R.id.layout_set_admin;
      LinearLayout layoutSetAdmin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSetAdmin == null) {
        break missingId;
      }

      id = R.id.text_cancle;
      TextView textCancle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCancle == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_limit_chat;
      TextView tvLimitChat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLimitChat == null) {
        break missingId;
      }

      id = R.id.tv_limit_chat1;
      TextView tvLimitChat1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLimitChat1 == null) {
        break missingId;
      }

      id = R.id.tv_out_room;
      TextView tvOutRoom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOutRoom == null) {
        break missingId;
      }

      id = R.id.tv_out_room1;
      TextView tvOutRoom1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOutRoom1 == null) {
        break missingId;
      }

      id = R.id.tv_pull_black;
      TextView tvPullBlack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPullBlack == null) {
        break missingId;
      }

      id = R.id.tv_set_admin;
      TextView tvSetAdmin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetAdmin == null) {
        break missingId;
      }

      // bg is passed twice, once as rootView and once as the bg field, so both names refer to the
      // root.
      return new DialogManagerLiveUserLandBinding(bg, bg, imgUserLogo,
          layoutFollow, layoutLimitChat, layoutLimitChat1, layoutMain, layoutOutRoom, layoutOutRoom1,
          layoutPullBlack, layoutSelect, layoutSelect1, layoutSetAdmin, textCancle, textUserName,
          tvFollow, tvLimitChat, tvLimitChat1, tvOutRoom, tvOutRoom1, tvPullBlack, tvSetAdmin);
    }
    // getResourceName turns the int id into its full package:type/entry name. For example, if
    // layout_follow and tv_follow were both absent, the lookups stop at layout_follow, and the
    // message ends with that entry rather than tv_follow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

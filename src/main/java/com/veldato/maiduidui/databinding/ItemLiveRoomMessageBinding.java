/*
 * Keeps typed references to the eleven child views of the live room message item and to its
 * LinearLayout root. Both inflate overloads build the layout and pass its root to bind, which
 * looks up each child by id in a fixed order. bind creates the binding only when every lookup
 * succeeds. The first absent id stops the search and is reported by resource name in a
 * NullPointerException, so a caller gets either a binding with every field set or an exception,
 * never a partial binding.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LiveFansNumView;

public final class ItemLiveRoomMessageBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it holds the view given to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LiveFansNumView fansNumView;

  @NonNull
  public final ImageView imgManager;

  @NonNull
  public final SVGAImageView imgNoble;

  @NonNull
  public final ImageView imgPrivate;

  @NonNull
  public final FrameLayout layoutMsgItem;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final View lineButton;

  @NonNull
  public final TextView msg;

  @NonNull
  public final View rightView;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final View viewNobleDef;

  /**
   * Private, so instances come only from bind, after every argument has already been checked for
   * null.
   */
  private ItemLiveRoomMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LiveFansNumView fansNumView, @NonNull ImageView imgManager,
      @NonNull SVGAImageView imgNoble, @NonNull ImageView imgPrivate,
      @NonNull FrameLayout layoutMsgItem, @NonNull LinearLayout layoutName,
      @NonNull View lineButton, @NonNull TextView msg, @NonNull View rightView,
      @NonNull TextView textUserName, @NonNull View viewNobleDef) {
    this.rootView = rootView;
    this.fansNumView = fansNumView;
    this.imgManager = imgManager;
    this.imgNoble = imgNoble;
    this.imgPrivate = imgPrivate;
    this.layoutMsgItem = layoutMsgItem;
    this.layoutName = layoutName;
    this.lineButton = lineButton;
    this.msg = msg;
    this.rightView = rightView;
    this.textUserName = textUserName;
    this.viewNobleDef = viewNobleDef;
  }

  @NonNull
  public static ItemLiveRoomMessageBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each step sets id before it searches, and a null result breaks straight to the throw after
    // this block, skipping the constructor. Lookups run in this order, so if both img_noble and
    // msg are absent, the exception names img_noble.
    missingId: {
      id = R.id.fans_num_view;
      LiveFansNumView fansNumView = ViewBindings.findChildViewById(rootView, id);
      if (fansNumView == null) {
        break missingId;
      }

      id = R.id.img_manager;
      ImageView imgManager = ViewBindings.findChildViewById(rootView, id);
      if (imgManager == null) {
        break missingId;
      }

      id = R.id.img_noble;
      SVGAImageView imgNoble = ViewBindings.findChildViewById(rootView, id);
      if (imgNoble == null) {
        break missingId;
      }

      id = R.id.img_private;
      ImageView imgPrivate = ViewBindings.findChildViewById(rootView, id);
      if (imgPrivate == null) {
        break missingId;
      }

      id = R.id.layout_msg_item;
      FrameLayout layoutMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgItem == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.lineButton;
      View lineButton = ViewBindings.findChildViewById(rootView, id);
      if (lineButton == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.right_view;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.view_noble_def;
      View viewNobleDef = ViewBindings.findChildViewById(rootView, id);
      if (viewNobleDef == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The cast requires the layout's root to
      // be a LinearLayout; any other root type fails here with a ClassCastException.
      return new ItemLiveRoomMessageBinding((LinearLayout) rootView, fansNumView, imgManager,
          imgNoble, imgPrivate, layoutMsgItem, layoutName, lineButton, msg, rightView, textUserName,
          viewNobleDef);
    }
    // id still holds the lookup that failed, so getResourceName turns it into the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemLiveRoomMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and attaching
    // happens separately below. Passing true for attachToParent therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_live_room_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // An inflated view goes through the same checks as a view passed to bind directly.
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

/*
 * Binds the dialog_task_awrad_success layout, rooted at a RelativeLayout, to eleven typed child
 * views, including a RecyclerView and several ImageViews. inflate produces the tree and always
 * passes its root to bind. bind resolves each id in a fixed order and stops at the first one
 * missing, throwing a NullPointerException that names it. Otherwise it builds a binding whose
 * final fields all point into that one tree, and callers reach the views through these fields and
 * the root through getRoot.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogTaskAwradSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding finds the RecyclerView but attaches nothing to it; this class sets no adapter.
   */
  @NonNull
  public final RecyclerView awardsRecyclerview;

  /**
   * Held as an ImageView, so only ImageView members are available through it without a cast.
   */
  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView dialogSignSwitchBtn;

  @NonNull
  public final TextView dialogSwitchTipView;

  @NonNull
  public final TextView dialogTitleView;

  @NonNull
  public final ImageView imgTaskBg;

  @NonNull
  public final ImageView imgTaskLeftBottom;

  @NonNull
  public final ImageView imgTaskTop;

  @NonNull
  public final ImageView imgTaskTopBg;

  @NonNull
  public final ImageView imgTaskTopRight;

  private DialogTaskAwradSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView awardsRecyclerview, @NonNull ImageView confirmButton,
      @NonNull LinearLayout containerLayout, @NonNull ImageView dialogSignSwitchBtn,
      @NonNull TextView dialogSwitchTipView, @NonNull TextView dialogTitleView,
      @NonNull ImageView imgTaskBg, @NonNull ImageView imgTaskLeftBottom,
      @NonNull ImageView imgTaskTop, @NonNull ImageView imgTaskTopBg,
      @NonNull ImageView imgTaskTopRight) {
    this.rootView = rootView;
    this.awardsRecyclerview = awardsRecyclerview;
    this.confirmButton = confirmButton;
    this.containerLayout = containerLayout;
    this.dialogSignSwitchBtn = dialogSignSwitchBtn;
    this.dialogSwitchTipView = dialogSwitchTipView;
    this.dialogTitleView = dialogTitleView;
    this.imgTaskBg = imgTaskBg;
    this.imgTaskLeftBottom = imgTaskLeftBottom;
    this.imgTaskTop = imgTaskTop;
    this.imgTaskTopBg = imgTaskTopBg;
    this.imgTaskTopRight = imgTaskTopRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskAwradSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskAwradSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root rather than parent. The
    // addView call below does the attaching and needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_task_awrad_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskAwradSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this order, and id is reassigned before each lookup. Example: if
      // img_task_top and img_task_top_right are both absent, the first eight lookups succeed and
      // id holds img_task_top when the block is left. img_task_top_right is never checked.
      id = R.id.awards_recyclerview;
      RecyclerView awardsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (awardsRecyclerview == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      ImageView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.dialog_sign_switch_btn;
      ImageView dialogSignSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogSignSwitchBtn == null) {
        break missingId;
      }

      id = R.id.dialog_switch_tip_view;
      TextView dialogSwitchTipView = ViewBindings.findChildViewById(rootView, id);
      if (dialogSwitchTipView == null) {
        break missingId;
      }

      id = R.id.dialog_title_view;
      TextView dialogTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleView == null) {
        break missingId;
      }

      id = R.id.img_task_bg;
      ImageView imgTaskBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTaskBg == null) {
        break missingId;
      }

      id = R.id.img_task_left_bottom;
      ImageView imgTaskLeftBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgTaskLeftBottom == null) {
        break missingId;
      }

      id = R.id.img_task_top;
      ImageView imgTaskTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTaskTop == null) {
        break missingId;
      }

      id = R.id.img_task_top_bg;
      ImageView imgTaskTopBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTaskTopBg == null) {
        break missingId;
      }

      id = R.id.img_task_top_right;
      ImageView imgTaskTopRight = ViewBindings.findChildViewById(rootView, id);
      if (imgTaskTopRight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new DialogTaskAwradSuccessBinding((RelativeLayout) rootView, awardsRecyclerview,
          confirmButton, containerLayout, dialogSignSwitchBtn, dialogSwitchTipView, dialogTitleView,
          imgTaskBg, imgTaskLeftBottom, imgTaskTop, imgTaskTopBg, imgTaskTopRight);
    }
    // This is reached only through a break, since the block otherwise returns. getResourceName
    // expands the saved id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

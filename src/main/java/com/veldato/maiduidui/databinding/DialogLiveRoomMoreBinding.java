/*
 * Binds the fifteen required views of the dialog_live_room_more layout, whose root is a
 * LinearLayout. Among them are a GridLayout, a RelativeLayout, one TextView, and six ImageViews
 * and six LinearLayouts whose names share stems: adjust sharpness, camera, face, link mic, notice
 * and switch mirror. The inflate overloads and direct callers all go through bind. bind resolves
 * the ids in alphabetical order and either returns a fully populated binding or throws, naming the
 * first id it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * Every view field is public, final and non-null once an instance exists, so callers can wire
 * listeners on them without null checks.
 */
public final class DialogLiveRoomMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ImageView imgAdjustSharpness;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgFace;

  @NonNull
  public final ImageView imgLinkMic;

  @NonNull
  public final ImageView imgNotice;

  @NonNull
  public final ImageView imgSwitchMirror;

  @NonNull
  public final LinearLayout layoutAdjustSharpness;

  @NonNull
  public final LinearLayout layoutCamera;

  @NonNull
  public final LinearLayout layoutFace;

  @NonNull
  public final LinearLayout layoutLinkMic;

  @NonNull
  public final RelativeLayout layoutMoreMain;

  @NonNull
  public final LinearLayout layoutNotice;

  @NonNull
  public final LinearLayout layoutSwitchMirror;

  @NonNull
  public final TextView textSwitchMirror;

  /**
   * The many ImageView and LinearLayout parameters are interchangeable by type, so the call in
   * bind must keep this exact order; a swap would compile and silently attach a field to the wrong
   * view.
   */
  private DialogLiveRoomMoreBinding(@NonNull LinearLayout rootView,
      @NonNull GridLayout gridLayout, @NonNull ImageView imgAdjustSharpness,
      @NonNull ImageView imgCamera, @NonNull ImageView imgFace, @NonNull ImageView imgLinkMic,
      @NonNull ImageView imgNotice, @NonNull ImageView imgSwitchMirror,
      @NonNull LinearLayout layoutAdjustSharpness, @NonNull LinearLayout layoutCamera,
      @NonNull LinearLayout layoutFace, @NonNull LinearLayout layoutLinkMic,
      @NonNull RelativeLayout layoutMoreMain, @NonNull LinearLayout layoutNotice,
      @NonNull LinearLayout layoutSwitchMirror, @NonNull TextView textSwitchMirror) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.imgAdjustSharpness = imgAdjustSharpness;
    this.imgCamera = imgCamera;
    this.imgFace = imgFace;
    this.imgLinkMic = imgLinkMic;
    this.imgNotice = imgNotice;
    this.imgSwitchMirror = imgSwitchMirror;
    this.layoutAdjustSharpness = layoutAdjustSharpness;
    this.layoutCamera = layoutCamera;
    this.layoutFace = layoutFace;
    this.layoutLinkMic = layoutLinkMic;
    this.layoutMoreMain = layoutMoreMain;
    this.layoutNotice = layoutNotice;
    this.layoutSwitchMirror = layoutSwitchMirror;
    this.textSwitchMirror = textSwitchMirror;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRoomMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no layout params from a container until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRoomMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it when asked, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_live_room_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRoomMoreBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks run grid_layout, then the img_ ids, then the layout_ ids, then text_switch_mirror.
      // The first null in that order is the one reported, so if img_face and layout_camera were
      // both missing, the error would name img_face.
      id = R.id.grid_layout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.img_adjust_sharpness;
      ImageView imgAdjustSharpness = ViewBindings.findChildViewById(rootView, id);
      if (imgAdjustSharpness == null) {
        break missingId;
      }

      id = R.id.img_camera;
      ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.img_face;
      ImageView imgFace = ViewBindings.findChildViewById(rootView, id);
      if (imgFace == null) {
        break missingId;
      }

      id = R.id.img_link_mic;
      ImageView imgLinkMic = ViewBindings.findChildViewById(rootView, id);
      if (imgLinkMic == null) {
        break missingId;
      }

      id = R.id.img_notice;
      ImageView imgNotice = ViewBindings.findChildViewById(rootView, id);
      if (imgNotice == null) {
        break missingId;
      }

      id = R.id.img_switch_mirror;
      ImageView imgSwitchMirror = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitchMirror == null) {
        break missingId;
      }

      id = R.id.layout_adjust_sharpness;
      LinearLayout layoutAdjustSharpness = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdjustSharpness == null) {
        break missingId;
      }

      id = R.id.layout_camera;
      LinearLayout layoutCamera = ViewBindings.findChildViewById(rootView, id);
      if (layoutCamera == null) {
        break missingId;
      }

      id = R.id.layout_face;
      LinearLayout layoutFace = ViewBindings.findChildViewById(rootView, id);
      if (layoutFace == null) {
        break missingId;
      }

      id = R.id.layout_link_mic;
      LinearLayout layoutLinkMic = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkMic == null) {
        break missingId;
      }

      // This is the only RelativeLayout among the looked-up views. If the layout declares a
      // different class at this id, the assignment throws ClassCastException rather than taking
      // the missing-view path.
      id = R.id.layout_more_main;
      RelativeLayout layoutMoreMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreMain == null) {
        break missingId;
      }

      id = R.id.layout_notice;
      LinearLayout layoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotice == null) {
        break missingId;
      }

      id = R.id.layout_switch_mirror;
      LinearLayout layoutSwitchMirror = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchMirror == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all fifteen views were found.
      id = R.id.text_switch_mirror;
      TextView textSwitchMirror = ViewBindings.findChildViewById(rootView, id);
      if (textSwitchMirror == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching the type getRoot()
      // returns; any other root throws ClassCastException here, after every lookup has passed.
      return new DialogLiveRoomMoreBinding((LinearLayout) rootView, gridLayout,
          imgAdjustSharpness, imgCamera, imgFace, imgLinkMic, imgNotice, imgSwitchMirror,
          layoutAdjustSharpness, layoutCamera, layoutFace, layoutLinkMic, layoutMoreMain,
          layoutNotice, layoutSwitchMirror, textSwitchMirror);
    }
    // The resource name makes the error readable, ending in a name such as id/text_switch_mirror
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

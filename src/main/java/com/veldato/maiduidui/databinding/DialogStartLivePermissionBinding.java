/*
 * Binds the dialog_start_live_permission layout, whose root is a QMUIRelativeLayout, to fourteen
 * public view fields. Both inflate overloads end in bind, which looks up thirteen children by id
 * in a fixed order and throws a NullPointerException naming the first id it cannot find, so a
 * partly filled binding is never returned. The root itself fills two fields, the private rootView
 * behind getRoot and the public rootLayout, and both refer to the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public final class DialogStartLivePermissionBinding implements ViewBinding {
  @NonNull
  private final QMUIRelativeLayout rootView;

  /**
   * These fields hold the views found under rootView when bind ran; replacing views in the tree
   * later does not update these final fields.
   */
  @NonNull
  public final ImageView imgOpenCamera;

  @NonNull
  public final ImageView imgOpenPhoto;

  @NonNull
  public final ImageView imgOpenVoice;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutOpenCamera;

  @NonNull
  public final LinearLayout layoutOpenPhoto;

  @NonNull
  public final LinearLayout layoutOpenVoice;

  @NonNull
  public final LinearLayout layoutStartLive;

  @NonNull
  public final ImageView roomLogo;

  /**
   * This is the same instance as rootView, because bind assigns it from the cast root rather than
   * from an id lookup, so changes made through either field affect the one view.
   */
  @NonNull
  public final QMUIRelativeLayout rootLayout;

  @NonNull
  public final TextView textOpenCamera;

  @NonNull
  public final TextView textOpenPhoto;

  @NonNull
  public final TextView textOpenVoice;

  @NonNull
  public final TextView textStartLive;

  private DialogStartLivePermissionBinding(@NonNull QMUIRelativeLayout rootView,
      @NonNull ImageView imgOpenCamera, @NonNull ImageView imgOpenPhoto,
      @NonNull ImageView imgOpenVoice, @NonNull LinearLayout layoutMain,
      @NonNull LinearLayout layoutOpenCamera, @NonNull LinearLayout layoutOpenPhoto,
      @NonNull LinearLayout layoutOpenVoice, @NonNull LinearLayout layoutStartLive,
      @NonNull ImageView roomLogo, @NonNull QMUIRelativeLayout rootLayout,
      @NonNull TextView textOpenCamera, @NonNull TextView textOpenPhoto,
      @NonNull TextView textOpenVoice, @NonNull TextView textStartLive) {
    this.rootView = rootView;
    this.imgOpenCamera = imgOpenCamera;
    this.imgOpenPhoto = imgOpenPhoto;
    this.imgOpenVoice = imgOpenVoice;
    this.layoutMain = layoutMain;
    this.layoutOpenCamera = layoutOpenCamera;
    this.layoutOpenPhoto = layoutOpenPhoto;
    this.layoutOpenVoice = layoutOpenVoice;
    this.layoutStartLive = layoutStartLive;
    this.roomLogo = roomLogo;
    this.rootLayout = rootLayout;
    this.textOpenCamera = textOpenCamera;
    this.textOpenPhoto = textOpenPhoto;
    this.textOpenVoice = textOpenVoice;
    this.textStartLive = textStartLive;
  }

  @Override
  @NonNull
  public QMUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartLivePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no container to turn the root's XML layout attributes into
    // layout parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartLivePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root itself. Attaching
    // happens next by hand, which dereferences parent and so needs it non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_start_live_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartLivePermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if both imgOpenPhoto and textStartLive are absent, the search stops at
      // imgOpenPhoto and the exception names only that id; the later views are never checked.
      id = R.id.imgOpenCamera;
      ImageView imgOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenCamera == null) {
        break missingId;
      }

      id = R.id.imgOpenPhoto;
      ImageView imgOpenPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenPhoto == null) {
        break missingId;
      }

      id = R.id.imgOpenVoice;
      ImageView imgOpenVoice = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenVoice == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutOpenCamera;
      LinearLayout layoutOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenCamera == null) {
        break missingId;
      }

      id = R.id.layoutOpenPhoto;
      LinearLayout layoutOpenPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenPhoto == null) {
        break missingId;
      }

      id = R.id.layoutOpenVoice;
      LinearLayout layoutOpenVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenVoice == null) {
        break missingId;
      }

      id = R.id.layoutStartLive;
      LinearLayout layoutStartLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartLive == null) {
        break missingId;
      }

      id = R.id.roomLogo;
      ImageView roomLogo = ViewBindings.findChildViewById(rootView, id);
      if (roomLogo == null) {
        break missingId;
      }

      // No lookup is made for rootLayout; it is the root passed in. This cast throws
      // ClassCastException for a root of any other type, and it runs before the remaining text
      // views are checked.
      QMUIRelativeLayout rootLayout = (QMUIRelativeLayout) rootView;

      id = R.id.textOpenCamera;
      TextView textOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (textOpenCamera == null) {
        break missingId;
      }

      id = R.id.textOpenPhoto;
      TextView textOpenPhoto = ViewBindings.findChildViewById(rootView, id);
      if (textOpenPhoto == null) {
        break missingId;
      }

      id = R.id.textOpenVoice;
      TextView textOpenVoice = ViewBindings.findChildViewById(rootView, id);
      if (textOpenVoice == null) {
        break missingId;
      }

      id = R.id.textStartLive;
      TextView textStartLive = ViewBindings.findChildViewById(rootView, id);
      if (textStartLive == null) {
        break missingId;
      }

      // rootView is cast again here and reaches the constructor alongside rootLayout, which gives
      // both fields the same reference.
      return new DialogStartLivePermissionBinding((QMUIRelativeLayout) rootView, imgOpenCamera,
          imgOpenPhoto, imgOpenVoice, layoutMain, layoutOpenCamera, layoutOpenPhoto, layoutOpenVoice,
          layoutStartLive, roomLogo, rootLayout, textOpenCamera, textOpenPhoto, textOpenVoice,
          textStartLive);
    }
    // getResourceName turns the failing integer id into its package:type/entry form for the
    // message, for example one ending in id/textStartLive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

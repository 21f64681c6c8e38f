/*
 * Binds the views of the dialog_share_screen_pad layout, whose root is a FrameLayout, to typed
 * final fields. The inflate overloads inflate the layout and pass the root to bind, which can also
 * take a root inflated elsewhere. bind finds ten child views by id in order and throws a
 * NullPointerException naming the first missing one, so a returned instance never holds a null
 * view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class DialogShareScreenPadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutDevices;

  @NonNull
  public final LinearLayout layoutNotWifi;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ImageView refreshView;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textNoDevice;

  @NonNull
  public final TextView textSetWifi;

  /**
   * Only stores references; each view's presence is checked in bind before this runs.
   */
  private DialogShareScreenPadBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgTop, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutDevices, @NonNull LinearLayout layoutNotWifi,
      @NonNull RecyclerView recycleView, @NonNull ImageView refreshView,
      @NonNull TextView textInfo, @NonNull TextView textNoDevice, @NonNull TextView textSetWifi) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgTop = imgTop;
    this.layoutContent = layoutContent;
    this.layoutDevices = layoutDevices;
    this.layoutNotWifi = layoutNotWifi;
    this.recycleView = recycleView;
    this.refreshView = refreshView;
    this.textInfo = textInfo;
    this.textNoDevice = textNoDevice;
    this.textSetWifi = textSetWifi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareScreenPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareScreenPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; attaching, when
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_share_screen_pad, parent, false);
    // With a null parent and attachToParent true, addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareScreenPadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before every lookup so a break leaves the failing id in it; img_close is checked
      // first, so if both it and textSetWifi are absent the message names img_close.
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutDevices;
      RelativeLayout layoutDevices = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevices == null) {
        break missingId;
      }

      id = R.id.layoutNotWifi;
      LinearLayout layoutNotWifi = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotWifi == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refreshView;
      ImageView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.textInfo;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textNoDevice;
      TextView textNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (textNoDevice == null) {
        break missingId;
      }

      id = R.id.textSetWifi;
      TextView textSetWifi = ViewBindings.findChildViewById(rootView, id);
      if (textSetWifi == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; a root of another type fails here with ClassCastException
      // even when all ten ids were found.
      return new DialogShareScreenPadBinding((FrameLayout) rootView, imgClose, imgTop, layoutContent,
          layoutDevices, layoutNotWifi, recycleView, refreshView, textInfo, textNoDevice,
          textSetWifi);
    }
    // Resolves the numeric id to its resource name for the message, e.g. one ending in id/img_top
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

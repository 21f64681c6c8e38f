/*
 * Binds the views of the dialog_vip_subscribe_retain_new layout to typed fields. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up each required child by id in
 * field order and throws a NullPointerException naming the first one absent. layoutMain is the
 * FrameLayout root itself, the same object getRoot returns, and is not a looked-up child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogVipSubscribeRetainNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final FrameLayout layoutMain;

  @NonNull
  public final LinearLayout layoutMissContent;

  @NonNull
  public final TextView textTopTitle;

  @NonNull
  public final TextView textTopTitleContent;

  private DialogVipSubscribeRetainNewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView closeButton, @NonNull TextView confirmButton,
      @NonNull FrameLayout layoutMain, @NonNull LinearLayout layoutMissContent,
      @NonNull TextView textTopTitle, @NonNull TextView textTopTitleContent) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.layoutMain = layoutMain;
    this.layoutMissContent = layoutMissContent;
    this.textTopTitle = textTopTitle;
    this.textTopTitleContent = textTopTitleContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipSubscribeRetainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipSubscribeRetainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params while
    // returning the root itself. The root is added to parent only when attachToParent is true, and
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vip_subscribe_retain_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipSubscribeRetainNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failure breaks out of this block to the throw below, so only the first missing view is
    // reported. For example, with confirm_button and text_top_title both absent, the message names
    // confirm_button, and text_top_title is never checked.
    missingId: {
      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // This is a cast, not a search, so id is not updated. A root that is not a FrameLayout
      // throws ClassCastException instead of the missing-view error.
      FrameLayout layoutMain = (FrameLayout) rootView;

      id = R.id.layout_miss_content;
      LinearLayout layoutMissContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMissContent == null) {
        break missingId;
      }

      id = R.id.text_top_title;
      TextView textTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTopTitle == null) {
        break missingId;
      }

      id = R.id.text_top_title_content;
      TextView textTopTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (textTopTitleContent == null) {
        break missingId;
      }

      return new DialogVipSubscribeRetainNewBinding((FrameLayout) rootView, closeButton,
          confirmButton, layoutMain, layoutMissContent, textTopTitle, textTopTitleContent);
    }
    // getResourceName returns a package:type/entry string, for example one ending in
    // id/close_button, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

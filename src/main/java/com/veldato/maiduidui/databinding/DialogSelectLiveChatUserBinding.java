/*
 * Holds the views of the dialog_select_live_chat_user layout: a FrameLayout root, which also fills
 * flContainer, plus five children found by id. Either inflate overload produces the root and
 * passes it to bind. bind searches in the order fl_bg, img_close, layout_content, list_content,
 * text_title. It throws a NullPointerException with the resource name of the first one absent.
 * References are final and are set only through the private constructor.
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

public final class DialogSelectLiveChatUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  /**
   * Refers to the root view itself, not a separate child. It is the same object that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final FrameLayout listContent;

  @NonNull
  public final TextView textTitle;

  private DialogSelectLiveChatUserBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBg,
      @NonNull FrameLayout flContainer, @NonNull ImageView imgClose,
      @NonNull FrameLayout layoutContent, @NonNull FrameLayout listContent,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.flContainer = flContainer;
    this.imgClose = imgClose;
    this.layoutContent = layoutContent;
    this.listContent = listContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectLiveChatUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent, but the inflater never attaches. A true attachToParent calls
   * addView, so parent must then be non-null.
   */
  @NonNull
  public static DialogSelectLiveChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_live_chat_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectLiveChatUserBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.fl_bg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      // Cast from the root without a lookup, once fl_bg has been found. A root that is not a
      // FrameLayout throws ClassCastException here instead of reaching the missing-id message.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.list_content;
      FrameLayout listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new DialogSelectLiveChatUserBinding((FrameLayout) rootView, flBg, flContainer,
          imgClose, layoutContent, listContent, textTitle);
    }
    // Example: fl_bg and img_close are present but layout_content is absent. id was last set to
    // R.id.layout_content, so that name is reported, and list_content and text_title are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

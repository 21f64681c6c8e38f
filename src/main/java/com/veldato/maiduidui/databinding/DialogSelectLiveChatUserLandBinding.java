/*
 * Gives typed access to the dialog_select_live_chat_user_land layout: a FrameLayout root, reused
 * as flContainer, and three FrameLayout children located by id. The inflate overloads create the
 * root and defer to bind. bind returns a fully populated instance or throws a NullPointerException
 * naming the first missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogSelectLiveChatUserLandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  /**
   * Same view as rootView. bind assigns it by casting the root, so it never triggers the
   * missing-id path.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final FrameLayout listContent;

  private DialogSelectLiveChatUserLandBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBg, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout layoutContent, @NonNull FrameLayout listContent) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.flContainer = flContainer;
    this.layoutContent = layoutContent;
    this.listContent = listContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectLiveChatUserLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent only for layout params. Attaching is left to addView, which needs a
   * non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static DialogSelectLiveChatUserLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_live_chat_user_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectLiveChatUserLandBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      // Lookups run fl_bg, then layout_content, then list_content. If fl_bg is present and both
      // others are missing, only layout_content is named.
      id = R.id.fl_bg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      FrameLayout flContainer = (FrameLayout) rootView;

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

      return new DialogSelectLiveChatUserLandBinding((FrameLayout) rootView, flBg, flContainer,
          layoutContent, listContent);
    }
    // getResourceName turns the numeric id into a package:type/name string, so the message names
    // the view rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

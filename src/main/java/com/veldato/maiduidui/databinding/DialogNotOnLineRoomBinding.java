/*
 * Binds the dialog_not_on_line_room layout, whose root is a FrameLayout, to three required
 * children: a close image, a content LinearLayout and a text view. inflate produces the tree and
 * delegates to bind. bind resolves the children and builds the holder only when all three are
 * found, otherwise it throws naming the missing one.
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

import com.veldato.maiduidui.R;

public final class DialogNotOnLineRoomBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns the layout's root without callers having to cast it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView textNextLive;

  private DialogNotOnLineRoomBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout layoutContent, @NonNull TextView textNextLive) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutContent = layoutContent;
    this.textNextLive = textNextLive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotOnLineRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotOnLineRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the parent only supplies layout params, so the returned root is
    // the layout's top view and can be passed straight to bind.
    View root = inflater.inflate(R.layout.dialog_not_on_line_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotOnLineRoomBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing required view.
    int id;
    // Resolution stops at the first absent id. With img_close present but layout_content missing,
    // text_next_live is never looked up and the error names layout_content.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.text_next_live;
      TextView textNextLive = ViewBindings.findChildViewById(rootView, id);
      if (textNextLive == null) {
        break missingId;
      }

      return new DialogNotOnLineRoomBinding((FrameLayout) rootView, imgClose, layoutContent,
          textNextLive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

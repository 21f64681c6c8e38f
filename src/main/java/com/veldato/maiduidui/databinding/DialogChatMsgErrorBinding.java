/*
 * Gives typed access to the seven child views of the dialog_chat_msg_error layout, with the root
 * kept separately as a LinearLayout. Both inflate overloads funnel into bind. bind resolves every
 * child by ID and throws before construction if any is absent, so a built instance never holds a
 * null field. Each inflate call builds a new view tree, while bind only wraps the tree it is
 * given.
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

public final class DialogChatMsgErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCollection;

  @NonNull
  public final LinearLayout layoutDel;

  @NonNull
  public final LinearLayout layoutReSend;

  @NonNull
  public final TextView textBlock;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textCollection;

  /**
   * Typed as plain View, so the lookup accepts whatever widget class the layout uses for this ID.
   */
  @NonNull
  public final View viewCollection;

  private DialogChatMsgErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCollection,
      @NonNull LinearLayout layoutDel, @NonNull LinearLayout layoutReSend,
      @NonNull TextView textBlock, @NonNull TextView textCancel, @NonNull TextView textCollection,
      @NonNull View viewCollection) {
    this.rootView = rootView;
    this.imgCollection = imgCollection;
    this.layoutDel = layoutDel;
    this.layoutReSend = layoutReSend;
    this.textBlock = textBlock;
    this.textCancel = textCancel;
    this.textCollection = textCollection;
    this.viewCollection = viewCollection;
  }

  /**
   * The return type is narrowed to LinearLayout, so callers get the concrete root type without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatMsgErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatMsgErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens below with
    // addView, so the view returned is the layout's own top element.
    View root = inflater.inflate(R.layout.dialog_chat_msg_error, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatMsgErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw below with id still set to the missing view's ID. Checks
    // run in field order, so when both layout_del and text_block are absent, only layout_del is
    // named.
    missingId: {
      id = R.id.img_collection;
      ImageView imgCollection = ViewBindings.findChildViewById(rootView, id);
      if (imgCollection == null) {
        break missingId;
      }

      id = R.id.layout_del;
      LinearLayout layoutDel = ViewBindings.findChildViewById(rootView, id);
      if (layoutDel == null) {
        break missingId;
      }

      id = R.id.layout_re_send;
      LinearLayout layoutReSend = ViewBindings.findChildViewById(rootView, id);
      if (layoutReSend == null) {
        break missingId;
      }

      id = R.id.text_block;
      TextView textBlock = ViewBindings.findChildViewById(rootView, id);
      if (textBlock == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_collection;
      TextView textCollection = ViewBindings.findChildViewById(rootView, id);
      if (textCollection == null) {
        break missingId;
      }

      id = R.id.view_collection;
      View viewCollection = ViewBindings.findChildViewById(rootView, id);
      if (viewCollection == null) {
        break missingId;
      }

      // The root cast happens only after all children are found. A root that is not a LinearLayout
      // fails here with ClassCastException.
      return new DialogChatMsgErrorBinding((LinearLayout) rootView, imgCollection, layoutDel,
          layoutReSend, textBlock, textCancel, textCollection, viewCollection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource entry name; for example, the message ends in
    // id/text_cancel if that TextView is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the layout_live_room_top_notice resource and exposes its LinearLayout root plus seven
 * views found beneath it: two ImageViews, a FrameLayout, a LinearLayout, a TextView and two plain
 * Views. One more field, layoutTopNotice, is the root itself, so it and getRoot return the same
 * object. bind fills every field or throws, and inflate always routes through bind.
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

public final class LayoutLiveRoomTopNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCloseTopNotice;

  @NonNull
  public final ImageView imgTopNotice;

  @NonNull
  public final FrameLayout layoutMsgItem;

  @NonNull
  public final LinearLayout layoutNoticeContent;

  /**
   * Same instance as rootView; bind sets it from the root rather than by a child lookup.
   */
  @NonNull
  public final LinearLayout layoutTopNotice;

  @NonNull
  public final View rightView;

  @NonNull
  public final TextView textTopNotice;

  @NonNull
  public final View viewCloseTopNotice;

  private LayoutLiveRoomTopNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCloseTopNotice, @NonNull ImageView imgTopNotice,
      @NonNull FrameLayout layoutMsgItem, @NonNull LinearLayout layoutNoticeContent,
      @NonNull LinearLayout layoutTopNotice, @NonNull View rightView,
      @NonNull TextView textTopNotice, @NonNull View viewCloseTopNotice) {
    this.rootView = rootView;
    this.imgCloseTopNotice = imgCloseTopNotice;
    this.imgTopNotice = imgTopNotice;
    this.layoutMsgItem = layoutMsgItem;
    this.layoutNoticeContent = layoutNoticeContent;
    this.layoutTopNotice = layoutTopNotice;
    this.rightView = rightView;
    this.textTopNotice = textTopNotice;
    this.viewCloseTopNotice = viewCloseTopNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomTopNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomTopNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the view joins it through
    // addView when attachToParent is true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_live_room_top_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomTopNoticeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The first null lookup breaks out with id still set to that view, so the throw below names
    // exactly one missing view even if several are absent.
    missingId: {
      id = R.id.img_close_top_notice;
      ImageView imgCloseTopNotice = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseTopNotice == null) {
        break missingId;
      }

      id = R.id.img_top_notice;
      ImageView imgTopNotice = ViewBindings.findChildViewById(rootView, id);
      if (imgTopNotice == null) {
        break missingId;
      }

      id = R.id.layout_msg_item;
      FrameLayout layoutMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgItem == null) {
        break missingId;
      }

      id = R.id.layout_notice_content;
      LinearLayout layoutNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoticeContent == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById only searches children and would
      // never return rootView itself; id is left unchanged, so this step is never the one reported
      // missing. A root that is not a LinearLayout fails this cast with ClassCastException before
      // the remaining lookups run.
      LinearLayout layoutTopNotice = (LinearLayout) rootView;

      id = R.id.right_view;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.text_top_notice;
      TextView textTopNotice = ViewBindings.findChildViewById(rootView, id);
      if (textTopNotice == null) {
        break missingId;
      }

      id = R.id.view_close_top_notice;
      View viewCloseTopNotice = ViewBindings.findChildViewById(rootView, id);
      if (viewCloseTopNotice == null) {
        break missingId;
      }

      return new LayoutLiveRoomTopNoticeBinding((LinearLayout) rootView, imgCloseTopNotice,
          imgTopNotice, layoutMsgItem, layoutNoticeContent, layoutTopNotice, rightView, textTopNotice,
          viewCloseTopNotice);
    }
    // If, say, layout_msg_item is absent, the two ImageView lookups succeed, the break happens
    // with id set to R.id.layout_msg_item, and that resource's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

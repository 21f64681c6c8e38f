/*
 * Gives typed access to the seven child views of the dialog_buy_vod_retain layout, whose top
 * element is a LinearLayout. Callers either inflate the layout through one of the two inflate
 * overloads or pass an existing view to bind. Both paths end in bind, which looks up each child
 * once. The private constructor runs only after every lookup has succeeded. The object holds no
 * other state, and every field is fixed at construction.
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
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.view.VodPacketListView;

public final class DialogBuyVodRetainBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the passed view to LinearLayout, so a layout whose top element is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView retainTitleView;

  @NonNull
  public final RatioImageView vodImageview;

  @NonNull
  public final TextView vodNameView;

  @NonNull
  public final VodPacketListView vodPacketListView;

  /**
   * Private, so instances only come from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private DialogBuyVodRetainBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
      @NonNull ImageView closeButton, @NonNull TextView confirmButton,
      @NonNull TextView retainTitleView, @NonNull RatioImageView vodImageview,
      @NonNull TextView vodNameView, @NonNull VodPacketListView vodPacketListView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.retainTitleView = retainTitleView;
    this.vodImageview = vodImageview;
    this.vodNameView = vodNameView;
    this.vodPacketListView = vodPacketListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyVodRetainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes from the XML have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyVodRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false, so the returned view is the layout's own root rather than
    // the parent. The parent only supplies layout params. Attaching is then done by hand, so bind
    // still receives the right tree.
    View root = inflater.inflate(R.layout.dialog_buy_vod_retain, parent, false);
    // If this flag is true and parent is null, addView throws NullPointerException, so callers
    // must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyVodRetainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block is a single failure exit. Any lookup that returns null breaks out and
    // skips the constructor, and id still holds the ID that failed. Lookups run in field order, so
    // only the first missing view is reported even when several are absent.
    missingId: {
      id = R.id.cancel_button;
      // findChildViewById searches the root's descendants, not the root itself, so an ID placed on
      // the top element would not be found this way.
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.retain_title_view;
      TextView retainTitleView = ViewBindings.findChildViewById(rootView, id);
      if (retainTitleView == null) {
        break missingId;
      }

      id = R.id.vod_imageview;
      RatioImageView vodImageview = ViewBindings.findChildViewById(rootView, id);
      if (vodImageview == null) {
        break missingId;
      }

      id = R.id.vod_name_view;
      TextView vodNameView = ViewBindings.findChildViewById(rootView, id);
      if (vodNameView == null) {
        break missingId;
      }

      id = R.id.vod_packet_list_view;
      VodPacketListView vodPacketListView = ViewBindings.findChildViewById(rootView, id);
      if (vodPacketListView == null) {
        break missingId;
      }

      // Reached only when all seven lookups return non-null views.
      return new DialogBuyVodRetainBinding((LinearLayout) rootView, cancelButton, closeButton,
          confirmButton, retainTitleView, vodImageview, vodNameView, vodPacketListView);
    }
    // getResourceName turns the numeric ID into its package:id/entry name. For example, a missing
    // close button gives a message ending in id/close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout with a LinearLayout root, a SendGiftDanmuView and a title TextView. The inflate
 * overloads funnel into bind, which finds both children by id in a fixed order and fails fast on
 * the first one absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.SendGiftDanmuView;

public final class ItemTestSendGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null on any constructed binding, since the constructor runs only after both lookups
   * succeed.
   */
  @NonNull
  public final SendGiftDanmuView animView;

  @NonNull
  public final TextView textTitle;

  private ItemTestSendGiftBinding(@NonNull LinearLayout rootView,
      @NonNull SendGiftDanmuView animView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.animView = animView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; the root is added explicitly below, so true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_test_send_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestSendGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first stores its id, so after a break id identifies the child that was
      // missing, anim_view taking precedence.
      id = R.id.anim_view;
      SendGiftDanmuView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemTestSendGiftBinding((LinearLayout) rootView, animView, textTitle);
    }
    // getResourceName turns the stored integer into the package:id/name form shown after the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

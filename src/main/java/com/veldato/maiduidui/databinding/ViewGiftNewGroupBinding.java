/*
 * Binds the view_gift_new_group layout, whose RelativeLayout root contains three GiftItemView
 * children looked up by id in first, second, third order. inflate builds the tree and delegates to
 * bind, which either returns a binding with all three views set or throws naming the first one it
 * could not find. The root is cast to RelativeLayout, so a root of another type fails with
 * ClassCastException even when all three children exist.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.GiftItemView;

public final class ViewGiftNewGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GiftItemView giftFirst;

  @NonNull
  public final GiftItemView giftSecond;

  @NonNull
  public final GiftItemView giftThird;

  private ViewGiftNewGroupBinding(@NonNull RelativeLayout rootView, @NonNull GiftItemView giftFirst,
      @NonNull GiftItemView giftSecond, @NonNull GiftItemView giftThird) {
    this.rootView = rootView;
    this.giftFirst = giftFirst;
    this.giftSecond = giftSecond;
    this.giftThird = giftThird;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftNewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftNewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached just when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_gift_new_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftNewGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.giftFirst;
      GiftItemView giftFirst = ViewBindings.findChildViewById(rootView, id);
      if (giftFirst == null) {
        break missingId;
      }

      id = R.id.giftSecond;
      GiftItemView giftSecond = ViewBindings.findChildViewById(rootView, id);
      if (giftSecond == null) {
        break missingId;
      }

      id = R.id.giftThird;
      GiftItemView giftThird = ViewBindings.findChildViewById(rootView, id);
      if (giftThird == null) {
        break missingId;
      }

      return new ViewGiftNewGroupBinding((RelativeLayout) rootView, giftFirst, giftSecond,
          giftThird);
    }
    // Reached only by a break, so id is the last lookup tried; getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

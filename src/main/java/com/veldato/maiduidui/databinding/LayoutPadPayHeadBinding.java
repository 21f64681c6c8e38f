/*
 * Binds layout_pad_pay_head, a LinearLayout root holding a circular image and two text views.
 * inflate builds the tree detached, optionally adds it to a parent, and passes the root to bind.
 * bind returns a binding only when all three children are found; otherwise it throws a
 * NullPointerException naming the first missing id. The layoutVipPadUserHead field is the root
 * itself, so it and getRoot return the same object.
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
import com.veldato.maiduidui.common.view.CircleImageView;

public final class LayoutPadPayHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imgUserPadLogo;

  /**
   * Same object as rootView; bind fills it from the root, not from a lookup.
   */
  @NonNull
  public final LinearLayout layoutVipPadUserHead;

  @NonNull
  public final TextView textPadUserName;

  @NonNull
  public final TextView textVipOutTimePad;

  private LayoutPadPayHeadBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imgUserPadLogo, @NonNull LinearLayout layoutVipPadUserHead,
      @NonNull TextView textPadUserName, @NonNull TextView textVipOutTimePad) {
    this.rootView = rootView;
    this.imgUserPadLogo = imgUserPadLogo;
    this.layoutVipPadUserHead = layoutVipPadUserHead;
    this.textPadUserName = textPadUserName;
    this.textVipOutTimePad = textVipOutTimePad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPadPayHeadBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error message.
    int id;
    missingId: {
      id = R.id.img_user_pad_logo;
      // The result type comes from the variable, so a view with this id that is not a
      // CircleImageView throws ClassCastException rather than the missing-id error.
      CircleImageView imgUserPadLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgUserPadLogo == null) {
        break missingId;
      }

      // The root cast sits between lookups. A missing img_user_pad_logo is reported before any
      // wrong root type is noticed, while a root that is not a LinearLayout throws
      // ClassCastException before the two text views are searched.
      LinearLayout layoutVipPadUserHead = (LinearLayout) rootView;

      id = R.id.text_pad_user_name;
      TextView textPadUserName = ViewBindings.findChildViewById(rootView, id);
      if (textPadUserName == null) {
        break missingId;
      }

      id = R.id.text_vip_out_time_pad;
      TextView textVipOutTimePad = ViewBindings.findChildViewById(rootView, id);
      if (textVipOutTimePad == null) {
        break missingId;
      }

      return new LayoutPadPayHeadBinding((LinearLayout) rootView, imgUserPadLogo,
          layoutVipPadUserHead, textPadUserName, textVipOutTimePad);
    }
    // Example: if only text_vip_out_time_pad is missing, the earlier lookups pass and id ends on
    // that value, so the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPadPayHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPadPayHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pad_pay_head, parent, false);
    // parent is dereferenced when attachToParent is true, so it must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

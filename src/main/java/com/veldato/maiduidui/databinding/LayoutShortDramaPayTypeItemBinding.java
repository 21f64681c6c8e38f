/*
 * Gives typed access to a pay-type row: a RelativeLayout root with two ImageViews and two
 * TextViews. Both inflate forms produce the root and pass it to bind, which resolves all four
 * children by ID. The constructor is private and bind builds a binding only after every lookup
 * succeeds, so each public field is non-null once a caller holds one.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutShortDramaPayTypeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPayType;

  @NonNull
  public final ImageView imgPayTypeCheck;

  @NonNull
  public final TextView textPayTypeName;

  @NonNull
  public final TextView textView490;

  private LayoutShortDramaPayTypeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgPayType, @NonNull ImageView imgPayTypeCheck,
      @NonNull TextView textPayTypeName, @NonNull TextView textView490) {
    this.rootView = rootView;
    this.imgPayType = imgPayType;
    this.imgPayTypeCheck = imgPayTypeCheck;
    this.textPayTypeName = textPayTypeName;
    this.textView490 = textView490;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortDramaPayTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortDramaPayTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because the attaching form of inflate returns
    // the parent rather than the layout's root. The parent is still passed so that the root gets
    // matching layout params. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_short_drama_pay_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortDramaPayTypeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_pay_type;
      // The generic result is cast to ImageView on assignment, so a view with this ID but of
      // another type throws ClassCastException instead of breaking out.
      ImageView imgPayType = ViewBindings.findChildViewById(rootView, id);
      if (imgPayType == null) {
        break missingId;
      }

      id = R.id.img_pay_type_check;
      ImageView imgPayTypeCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgPayTypeCheck == null) {
        break missingId;
      }

      id = R.id.text_pay_type_name;
      TextView textPayTypeName = ViewBindings.findChildViewById(rootView, id);
      if (textPayTypeName == null) {
        break missingId;
      }

      id = R.id.textView490;
      TextView textView490 = ViewBindings.findChildViewById(rootView, id);
      if (textView490 == null) {
        break missingId;
      }

      // The top view must itself be a RelativeLayout; any other type throws ClassCastException
      // here even after every child was found.
      return new LayoutShortDramaPayTypeItemBinding((RelativeLayout) rootView, imgPayType,
          imgPayTypeCheck, textPayTypeName, textView490);
    }
    // id still holds the failed lookup. For example, if img_pay_type is found but
    // img_pay_type_check is not, the message names img_pay_type_check and the last two IDs are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the adapter_item_noble_right_level layout, rooted in a ConstraintLayout, to a description
 * text, an image and a name text. The inflate overloads create the views and delegate to bind.
 * bind finds each child by ID and builds the instance through the private constructor, so a
 * returned binding holds all three references non-null. A layout missing any of them produces a
 * NullPointerException naming the first absent ID.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class AdapterItemNobleRightLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nobleRightDescView;

  @NonNull
  public final ImageView nobleRightImageview;

  @NonNull
  public final TextView nobleRightNameView;

  private AdapterItemNobleRightLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nobleRightDescView, @NonNull ImageView nobleRightImageview,
      @NonNull TextView nobleRightNameView) {
    this.rootView = rootView;
    this.nobleRightDescView = nobleRightDescView;
    this.nobleRightImageview = nobleRightImageview;
    this.nobleRightNameView = nobleRightNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemNobleRightLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller places getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemNobleRightLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added at most once, by the addView call
    // below, and only on request. A true attachToParent with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.adapter_item_noble_right_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemNobleRightLevelBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the ID that is reported.
    int id;
    missingId: {
      id = R.id.noble_right_desc_view;
      TextView nobleRightDescView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRightDescView == null) {
        break missingId;
      }

      id = R.id.noble_right_imageview;
      ImageView nobleRightImageview = ViewBindings.findChildViewById(rootView, id);
      if (nobleRightImageview == null) {
        break missingId;
      }

      id = R.id.noble_right_name_view;
      TextView nobleRightNameView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRightNameView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AdapterItemNobleRightLevelBinding((ConstraintLayout) rootView, nobleRightDescView,
          nobleRightImageview, nobleRightNameView);
    }
    // With several views missing, only the first in lookup order is reported: description view,
    // then image view, then name view. A missing name view alone yields a message ending in its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the default star light list item, a LinearLayout holding an image, a circular logo and
 * three text views. The inflate overloads build the layout and hand the root to bind. bind finds
 * each child by id in order and builds the binding only if all five exist. The first missing id is
 * named in a NullPointerException.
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
import com.veldato.maiduidui.common.view.CircleImageView;

public final class ItemLiveStarLightDefaultBinding implements ViewBinding {
  /**
   * Set once from the view given to bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTopLive;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final TextView textTopLive;

  private ItemLiveStarLightDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTopLive, @NonNull CircleImageView logo, @NonNull TextView textName,
      @NonNull TextView textNum, @NonNull TextView textTopLive) {
    this.rootView = rootView;
    this.imgTopLive = imgTopLive;
    this.logo = logo;
    this.textName = textName;
    this.textNum = textNum;
    this.textTopLive = textTopLive;
  }

  @NonNull
  public static ItemLiveStarLightDefaultBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. If textName and textNum are both absent, the message names
    // textName, because it is searched first.
    missingId: {
      id = R.id.imgTopLive;
      ImageView imgTopLive = ViewBindings.findChildViewById(rootView, id);
      if (imgTopLive == null) {
        break missingId;
      }

      id = R.id.logo;
      CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textNum;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      id = R.id.textTopLive;
      TextView textTopLive = ViewBindings.findChildViewById(rootView, id);
      if (textTopLive == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or this cast throws a ClassCastException even
      // though every child was found.
      return new ItemLiveStarLightDefaultBinding((LinearLayout) rootView, imgTopLive, logo, textName,
          textNum, textTopLive);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemLiveStarLightDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStarLightDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always receives the inflated item itself. Attaching is done
    // manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_star_light_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

/*
 * Holds direct references to the eight child views of the item_new_recommend_live_play_back layout
 * under its LogLinearLayout root: an ImageView, a ListGifImageView, a VipCircleImageView, a
 * FrameLayout, three TextViews and a plain View. Either inflate overload produces the root and
 * passes it to bind, which finds each child by id once and gives all of them to the private
 * constructor. The fields are final and set only there, so a binding always reflects the one view
 * tree it was bound to.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.view.LogLinearLayout;

public final class ItemNewRecommendLivePlayBackBinding implements ViewBinding {
  @NonNull
  private final LogLinearLayout rootView;

  @NonNull
  public final ImageView iconToPlay;

  @NonNull
  public final ListGifImageView img;

  @NonNull
  public final VipCircleImageView imgLogo;

  @NonNull
  public final FrameLayout logoLayout;

  @NonNull
  public final TextView textPlayNum;

  @NonNull
  public final TextView textSource;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewYellow;

  private ItemNewRecommendLivePlayBackBinding(@NonNull LogLinearLayout rootView,
      @NonNull ImageView iconToPlay, @NonNull ListGifImageView img,
      @NonNull VipCircleImageView imgLogo, @NonNull FrameLayout logoLayout,
      @NonNull TextView textPlayNum, @NonNull TextView textSource, @NonNull TextView textTitle,
      @NonNull View viewYellow) {
    this.rootView = rootView;
    this.iconToPlay = iconToPlay;
    this.img = img;
    this.imgLogo = imgLogo;
    this.logoLayout = logoLayout;
    this.textPlayNum = textPlayNum;
    this.textSource = textSource;
    this.textTitle = textTitle;
    this.viewYellow = viewYellow;
  }

  @Override
  @NonNull
  public LogLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewRecommendLivePlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewRecommendLivePlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself, and attaching happens
    // afterwards only on request. A null parent with attachToParent true fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_new_recommend_live_play_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewRecommendLivePlayBackBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the id that was not found.
    int id;
    // Each failed lookup leaves the block with id naming that child. For example, if img_logo is
    // absent, id is R.id.img_logo and text_play_num onward is not searched. The ids img and
    // logo_layout are also looked up in the live item binding, which does not clash because each
    // search is limited to its own root.
    missingId: {
      id = R.id.icon_to_play;
      ImageView iconToPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconToPlay == null) {
        break missingId;
      }

      id = R.id.img;
      ListGifImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_logo;
      VipCircleImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      FrameLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.text_play_num;
      TextView textPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (textPlayNum == null) {
        break missingId;
      }

      id = R.id.text_source;
      TextView textSource = ViewBindings.findChildViewById(rootView, id);
      if (textSource == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_yellow;
      View viewYellow = ViewBindings.findChildViewById(rootView, id);
      if (viewYellow == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LogLinearLayout, otherwise it throws
      // ClassCastException.
      return new ItemNewRecommendLivePlayBackBinding((LogLinearLayout) rootView, iconToPlay, img,
          imgLogo, logoLayout, textPlayNum, textSource, textTitle, viewYellow);
    }
    // The resource name makes the error readable. The exception type is NullPointerException even
    // though nothing here was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

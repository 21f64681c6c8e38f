/*
 * Wraps the item_voice_pick layout and exposes its root and five child views as typed fields. The
 * inflate methods inflate the layout and pass the result to bind. bind treats the root itself as
 * clRoot and then looks up the remaining children one by one, throwing on the first that is
 * absent. An instance therefore exists only when every field can be filled.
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

public final class ItemVoicePickBinding implements ViewBinding {
  /**
   * The same object as clRoot. Both are taken from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  /**
   * Private, so only bind can create it, after every lookup has succeeded.
   */
  private ItemVoicePickBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivPhoto, @NonNull TextView tvCreateTime,
      @NonNull TextView tvDuration, @NonNull TextView tvName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivPhoto = ivPhoto;
    this.tvCreateTime = tvCreateTime;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoicePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoicePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at this point. Attaching follows below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_voice_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoicePickBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is not searched for by id but cast directly. clRoot therefore cannot be missing,
      // though a root of another type throws ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // From here each id is recorded before its lookup so that a break leaves it for the error
      // message. For example, a missing tv_duration stops the search before tv_name and tv_size.
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // rootView is passed a second time as the root, so getRoot() and clRoot return one and the
      // same view.
      return new ItemVoicePickBinding((ConstraintLayout) rootView, clRoot, ivPhoto, tvCreateTime,
          tvDuration, tvName, tvSize);
    }
    // Reached only after a break. The id's resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

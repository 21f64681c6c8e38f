/*
 * Binds the view_simple_anchors_anim layout, whose FrameLayout root holds two LiveLogoView
 * children exposed as public fields. The inflate overloads build the tree and pass its root to
 * bind, which looks up each child by id and fails at once if either is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LiveLogoView;

public final class ViewSimpleAnchorsAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LiveLogoView imgMember1;

  @NonNull
  public final LiveLogoView imgMember2;

  private ViewSimpleAnchorsAnimBinding(@NonNull FrameLayout rootView,
      @NonNull LiveLogoView imgMember1, @NonNull LiveLogoView imgMember2) {
    this.rootView = rootView;
    this.imgMember1 = imgMember1;
    this.imgMember2 = imgMember2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleAnchorsAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleAnchorsAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_simple_anchors_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleAnchorsAnimBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.img_member_1;
      // Searches the views under the root for this id and gives null when none matches.
      LiveLogoView imgMember1 = ViewBindings.findChildViewById(rootView, id);
      if (imgMember1 == null) {
        break missingId;
      }

      id = R.id.img_member_2;
      LiveLogoView imgMember2 = ViewBindings.findChildViewById(rootView, id);
      if (imgMember2 == null) {
        break missingId;
      }

      return new ViewSimpleAnchorsAnimBinding((FrameLayout) rootView, imgMember1, imgMember2);
    }
    // The id is turned into its full resource name, such as com.veldato.maiduidui:id/img_member_2,
    // so the exception names the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

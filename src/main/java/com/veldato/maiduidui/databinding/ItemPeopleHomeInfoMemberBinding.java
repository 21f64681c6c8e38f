/*
 * Gives typed access to a CircleImageView and two TextViews inside item_people_home_info_member,
 * whose root is a LinearLayout. Both inflate overloads pass the new root to bind. bind finds each
 * child by ID and constructs the binding only when all three are present. Otherwise it throws a
 * NullPointerException with the readable name of the first missing ID.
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

public final class ItemPeopleHomeInfoMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView img;

  @NonNull
  public final TextView textJob;

  @NonNull
  public final TextView textTitle;

  private ItemPeopleHomeInfoMemberBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView img, @NonNull TextView textJob, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.img = img;
    this.textJob = textJob;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeopleHomeInfoMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeopleHomeInfoMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater pick matching layout params. Attachment happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_people_home_info_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeopleHomeInfoMemberBinding bind(@NonNull View rootView) {
    // Remembers the ID being looked up so a missing view can be named.
    int id;
    // The search order is img, textJob, textTitle. With textJob and textTitle both absent, the
    // error names textJob.
    missingId: {
      id = R.id.img;
      CircleImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.textJob;
      TextView textJob = ViewBindings.findChildViewById(rootView, id);
      if (textJob == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so a different root type fails with
      // ClassCastException only here.
      return new ItemPeopleHomeInfoMemberBinding((LinearLayout) rootView, img, textJob, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

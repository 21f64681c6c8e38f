/*
 * Binds a layout whose root is a ConstraintLayout and that holds a cover image and two text views.
 * inflate builds the view and hands it to bind. bind finds the three children by id and returns
 * the binding, or throws a NullPointerException naming the first id it could not find.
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

public final class ItemLiveRoomCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLiveRoomCollectionCover;

  @NonNull
  public final TextView tvLiveRoomCollectionDuration;

  @NonNull
  public final TextView tvLiveRoomCollectionTitle;

  private ItemLiveRoomCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLiveRoomCollectionCover,
      @NonNull TextView tvLiveRoomCollectionDuration, @NonNull TextView tvLiveRoomCollectionTitle) {
    this.rootView = rootView;
    this.ivLiveRoomCollectionCover = ivLiveRoomCollectionCover;
    this.tvLiveRoomCollectionDuration = tvLiveRoomCollectionDuration;
    this.tvLiveRoomCollectionTitle = tvLiveRoomCollectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root, and the parent only supplies
    // LayoutParams. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_live_room_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // These ids are written like the field names, for example R.id.tvLiveRoomCollectionTitle. The
    // order cover, duration, title decides which id is reported when more than one is missing.
    missingId: {
      id = R.id.ivLiveRoomCollectionCover;
      ImageView ivLiveRoomCollectionCover = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveRoomCollectionCover == null) {
        break missingId;
      }

      id = R.id.tvLiveRoomCollectionDuration;
      TextView tvLiveRoomCollectionDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveRoomCollectionDuration == null) {
        break missingId;
      }

      id = R.id.tvLiveRoomCollectionTitle;
      TextView tvLiveRoomCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveRoomCollectionTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException even after
      // all three children were found.
      return new ItemLiveRoomCollectionBinding((ConstraintLayout) rootView,
          ivLiveRoomCollectionCover, tvLiveRoomCollectionDuration, tvLiveRoomCollectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing is the only exit when a child is missing, so bind either returns a complete binding
    // or throws, and never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

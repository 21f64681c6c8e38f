/*
 * Binds the item_member_live_def_style layout, which holds two QMUIFrameLayout containers and two
 * FlowLiveView items, a left one and a right one of each. inflate builds the layout and passes its
 * root to bind. bind finds all four children by id and either returns a binding whose fields are
 * all set or throws a NullPointerException naming the first id it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.veldato.maiduidui.view.FlowLiveView;

public final class ItemMemberLiveDefStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIFrameLayout flLeft;

  @NonNull
  public final QMUIFrameLayout flRight;

  @NonNull
  public final FlowLiveView vodItemLeft;

  @NonNull
  public final FlowLiveView vodItemRight;

  private ItemMemberLiveDefStyleBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIFrameLayout flLeft, @NonNull QMUIFrameLayout flRight,
      @NonNull FlowLiveView vodItemLeft, @NonNull FlowLiveView vodItemRight) {
    this.rootView = rootView;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.vodItemLeft = vodItemLeft;
    this.vodItemRight = vodItemRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberLiveDefStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it with no check.
   */
  @NonNull
  public static ItemMemberLiveDefStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout parameters can be built from it; attachment happens
    // separately, so bind receives the layout root itself.
    View root = inflater.inflate(R.layout.item_member_live_def_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberLiveDefStyleBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.fl_left;
      QMUIFrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      // If fl_left is present but fl_right is absent, the block breaks here with id set to
      // fl_right, and the message names that id.
      id = R.id.fl_right;
      QMUIFrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.vod_item_left;
      FlowLiveView vodItemLeft = ViewBindings.findChildViewById(rootView, id);
      if (vodItemLeft == null) {
        break missingId;
      }

      id = R.id.vod_item_right;
      FlowLiveView vodItemRight = ViewBindings.findChildViewById(rootView, id);
      if (vodItemRight == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException even when all four children exist.
      return new ItemMemberLiveDefStyleBinding((LinearLayout) rootView, flLeft, flRight,
          vodItemLeft, vodItemRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

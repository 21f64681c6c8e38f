/*
 * Holds the item_live_message layout's LinearLayout root, its msg TextView and two children typed
 * only as View. inflate creates the tree and hands it to bind. bind checks lineButton, lineTop and
 * msg in that order and returns a binding only when all three exist, so callers can use every
 * field without null checks.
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

public final class ItemLiveMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget or layout under this id satisfies the lookup.
   */
  @NonNull
  public final View lineButton;

  @NonNull
  public final View lineTop;

  @NonNull
  public final TextView msg;

  private ItemLiveMessageBinding(@NonNull LinearLayout rootView, @NonNull View lineButton,
      @NonNull View lineTop, @NonNull TextView msg) {
    this.rootView = rootView;
    this.lineButton = lineButton;
    this.lineTop = lineTop;
    this.msg = msg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lineButton;
      // A null result, meaning rootView holds no view with this id, sends control straight to the
      // throw below with id set to R.id.lineButton.
      View lineButton = ViewBindings.findChildViewById(rootView, id);
      if (lineButton == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      return new ItemLiveMessageBinding((LinearLayout) rootView, lineButton, lineTop, msg);
    }
    // getResourceName gives the full package:type/entry form of the id, which the message appends
    // after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the adapter_item_chat_session_center layout, a ConstraintLayout holding a member image, a
 * name, a time and a centre line, in final typed fields. inflate produces the view tree and passes
 * it to bind, which must find all four views before it builds the binding. Otherwise bind throws,
 * naming the first view that is missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageView;

public final class AdapterItemChatSessionCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VipCircleImageView memberImageview;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final View viewCenterLine;

  /**
   * Private and reached only through bind, so none of the four view fields is null once an
   * instance exists.
   */
  private AdapterItemChatSessionCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull VipCircleImageView memberImageview, @NonNull TextView nameView,
      @NonNull TextView timeView, @NonNull View viewCenterLine) {
    this.rootView = rootView;
    this.memberImageview = memberImageview;
    this.nameView = nameView;
    this.timeView = timeView;
    this.viewCenterLine = viewCenterLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemChatSessionCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must place getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemChatSessionCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false here, the root handed to bind is always the inflated item.
    // Attaching through the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.adapter_item_chat_session_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemChatSessionCenterBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // The views are checked in the order member_imageview, name_view, time_view, view_center_line.
    // A break carries out whichever id was assigned last.
    missingId: {
      id = R.id.member_imageview;
      VipCircleImageView memberImageview = ViewBindings.findChildViewById(rootView, id);
      if (memberImageview == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.view_center_line;
      View viewCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterLine == null) {
        break missingId;
      }

      // Reaching this return means all four lookups found a view; the cast then requires a
      // ConstraintLayout root.
      return new AdapterItemChatSessionCenterBinding((ConstraintLayout) rootView, memberImageview,
          nameView, timeView, viewCenterLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

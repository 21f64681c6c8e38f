/*
 * Binds the adapter_item_notify_sys_msg layout, whose root is a ConstraintLayout, to eight typed
 * child references: an image, two plain views and five text views. The inflate overloads produce
 * the view tree and delegate to bind. bind resolves the children by ID in the order the fields are
 * declared and builds the instance through the private constructor. The constructor is reachable
 * only from bind, so an instance exists only when each of the eight lookups succeeded. Otherwise
 * bind throws a NullPointerException naming the first ID it could not find.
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

public final class AdapterItemNotifySysMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView memberImageview;

  /**
   * Plain View, so any view class with ID separate_line_view is accepted.
   */
  @NonNull
  public final View separateLineView;

  @NonNull
  public final TextView singleSysNameView;

  @NonNull
  public final TextView sysMessageTimeView;

  @NonNull
  public final TextView sysMessageView;

  @NonNull
  public final TextView sysNameView;

  @NonNull
  public final TextView sysUnreadFlagView;

  /**
   * Also a plain View; bind checks only that view_center_line exists, not its class.
   */
  @NonNull
  public final View viewCenterLine;

  /**
   * Private, so the non-null guarantee on every field depends on bind running its eight checks
   * first; a new view added to the layout needs a field here, a parameter and a lookup in bind.
   */
  private AdapterItemNotifySysMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView memberImageview, @NonNull View separateLineView,
      @NonNull TextView singleSysNameView, @NonNull TextView sysMessageTimeView,
      @NonNull TextView sysMessageView, @NonNull TextView sysNameView,
      @NonNull TextView sysUnreadFlagView, @NonNull View viewCenterLine) {
    this.rootView = rootView;
    this.memberImageview = memberImageview;
    this.separateLineView = separateLineView;
    this.singleSysNameView = singleSysNameView;
    this.sysMessageTimeView = sysMessageTimeView;
    this.sysMessageView = sysMessageView;
    this.sysNameView = sysNameView;
    this.sysUnreadFlagView = sysUnreadFlagView;
    this.viewCenterLine = viewCenterLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemNotifySysMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemNotifySysMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater; a given parent only supplies the root's layout
    // params. Attaching happens once, through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_notify_sys_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemNotifySysMsgBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the ID that is reported.
    int id;
    // The block runs eight lookups in sequence. The first null breaks out with id on that view,
    // and later lookups are skipped.
    missingId: {
      id = R.id.member_imageview;
      ImageView memberImageview = ViewBindings.findChildViewById(rootView, id);
      if (memberImageview == null) {
        break missingId;
      }

      id = R.id.separate_line_view;
      View separateLineView = ViewBindings.findChildViewById(rootView, id);
      if (separateLineView == null) {
        break missingId;
      }

      id = R.id.single_sys_name_view;
      TextView singleSysNameView = ViewBindings.findChildViewById(rootView, id);
      if (singleSysNameView == null) {
        break missingId;
      }

      id = R.id.sys_message_time_view;
      TextView sysMessageTimeView = ViewBindings.findChildViewById(rootView, id);
      if (sysMessageTimeView == null) {
        break missingId;
      }

      id = R.id.sys_message_view;
      TextView sysMessageView = ViewBindings.findChildViewById(rootView, id);
      if (sysMessageView == null) {
        break missingId;
      }

      id = R.id.sys_name_view;
      TextView sysNameView = ViewBindings.findChildViewById(rootView, id);
      if (sysNameView == null) {
        break missingId;
      }

      id = R.id.sys_unread_flag_view;
      TextView sysUnreadFlagView = ViewBindings.findChildViewById(rootView, id);
      if (sysUnreadFlagView == null) {
        break missingId;
      }

      id = R.id.view_center_line;
      View viewCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AdapterItemNotifySysMsgBinding((ConstraintLayout) rootView, memberImageview,
          separateLineView, singleSysNameView, sysMessageTimeView, sysMessageView, sysNameView,
          sysUnreadFlagView, viewCenterLine);
    }
    // With sys_message_view and view_center_line both missing, the message names sys_message_view,
    // the fifth lookup, because the break happens before the eighth runs. getResourceName throws
    // Resources.NotFoundException instead if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

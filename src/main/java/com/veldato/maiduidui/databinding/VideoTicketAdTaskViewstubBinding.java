/*
 * Wraps the video_ticket_ad_task_viewstub layout: a FrameLayout root containing a
 * VodTicketAdTaskDialogView, a VodTickAdTaskFloatView and a plain background View. Callers reach
 * the children through the public final fields after inflate or bind. bind requires all three IDs
 * to be present below the root. If any is missing, it throws with the resource name of the first
 * one not found.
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
import com.veldato.maiduidui.view.vod.VodTickAdTaskFloatView;
import com.veldato.maiduidui.view.vod.VodTicketAdTaskDialogView;

public final class VideoTicketAdTaskViewstubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VodTicketAdTaskDialogView videoTicketAdTaskDialogView;

  @NonNull
  public final VodTickAdTaskFloatView videoTicketAdTaskFloatView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewTicketAdTaskDialogBg;

  private VideoTicketAdTaskViewstubBinding(@NonNull FrameLayout rootView,
      @NonNull VodTicketAdTaskDialogView videoTicketAdTaskDialogView,
      @NonNull VodTickAdTaskFloatView videoTicketAdTaskFloatView,
      @NonNull View viewTicketAdTaskDialogBg) {
    this.rootView = rootView;
    this.videoTicketAdTaskDialogView = videoTicketAdTaskDialogView;
    this.videoTicketAdTaskFloatView = videoTicketAdTaskFloatView;
    this.viewTicketAdTaskDialogBg = viewTicketAdTaskDialogBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTicketAdTaskViewstubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTicketAdTaskViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for LayoutParams but not attached; the addView below runs only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.video_ticket_ad_task_viewstub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTicketAdTaskViewstubBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so its last value survives a break and tells which lookup
    // failed.
    int id;
    missingId: {
      // The order matters for the error: if the dialog view is missing, id is
      // R.id.video_ticket_ad_task_dialog_view and neither the float view nor the background is
      // searched.
      id = R.id.video_ticket_ad_task_dialog_view;
      VodTicketAdTaskDialogView videoTicketAdTaskDialogView = ViewBindings.findChildViewById(rootView, id);
      if (videoTicketAdTaskDialogView == null) {
        break missingId;
      }

      id = R.id.video_ticket_ad_task_float_view;
      VodTickAdTaskFloatView videoTicketAdTaskFloatView = ViewBindings.findChildViewById(rootView, id);
      if (videoTicketAdTaskFloatView == null) {
        break missingId;
      }

      id = R.id.view_ticket_ad_task_dialog_bg;
      View viewTicketAdTaskDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTicketAdTaskDialogBg == null) {
        break missingId;
      }

      // All three children were found; the cast requires the root to be a FrameLayout.
      return new VideoTicketAdTaskViewstubBinding((FrameLayout) rootView,
          videoTicketAdTaskDialogView, videoTicketAdTaskFloatView, viewTicketAdTaskDialogBg);
    }
    // Resolves the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

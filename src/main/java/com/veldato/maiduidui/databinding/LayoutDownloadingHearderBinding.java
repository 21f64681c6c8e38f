/*
 * Gives typed access to the views of R.layout.layout_downloading_hearder: a checkbox, a mask
 * frame, two images, a nested linear layout, a progress bar and five text views. Both inflate
 * overloads end in bind. bind looks up the eleven child ids one after another and only then calls
 * the private constructor, so every public field of a returned instance is non-null. The first id
 * that cannot be found stops the lookups and produces a NullPointerException naming that id's
 * resource. getRoot returns the same LinearLayout that bind received.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class LayoutDownloadingHearderBinding implements ViewBinding {
  /**
   * Outermost view of the header, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox downChoice;

  @NonNull
  public final FrameLayout flDownMask;

  @NonNull
  public final RatioImageView ivDownImg;

  @NonNull
  public final ImageView ivDownStatus;

  @NonNull
  public final LinearLayout llDownloadingHearder;

  @NonNull
  public final ProgressBar pbDownProgress;

  @NonNull
  public final TextView tvDownHeaderRedDot;

  @NonNull
  public final TextView tvDownHeaderRunningItem;

  @NonNull
  public final TextView tvDownHeaderRunningText;

  @NonNull
  public final TextView tvDownSpeedAndStatus;

  @NonNull
  public final TextView tvDownStatusText;

  private LayoutDownloadingHearderBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox downChoice, @NonNull FrameLayout flDownMask,
      @NonNull RatioImageView ivDownImg, @NonNull ImageView ivDownStatus,
      @NonNull LinearLayout llDownloadingHearder, @NonNull ProgressBar pbDownProgress,
      @NonNull TextView tvDownHeaderRedDot, @NonNull TextView tvDownHeaderRunningItem,
      @NonNull TextView tvDownHeaderRunningText, @NonNull TextView tvDownSpeedAndStatus,
      @NonNull TextView tvDownStatusText) {
    this.rootView = rootView;
    this.downChoice = downChoice;
    this.flDownMask = flDownMask;
    this.ivDownImg = ivDownImg;
    this.ivDownStatus = ivDownStatus;
    this.llDownloadingHearder = llDownloadingHearder;
    this.pbDownProgress = pbDownProgress;
    this.tvDownHeaderRedDot = tvDownHeaderRedDot;
    this.tvDownHeaderRunningItem = tvDownHeaderRunningItem;
    this.tvDownHeaderRunningText = tvDownHeaderRunningText;
    this.tvDownSpeedAndStatus = tvDownSpeedAndStatus;
    this.tvDownStatusText = tvDownStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadingHearderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container layout params are applied to the root during inflation and
    // nothing is attached. The caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadingHearderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the header view rather than the parent. When
    // attachToParent is true, the header is added on the next line before bind runs.
    View root = inflater.inflate(R.layout.layout_downloading_hearder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadingHearderBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the first five lookups succeed and pb_down_progress is absent, the break leaves
    // id equal to R.id.pb_down_progress. The five text views after it are never searched, and the
    // exception below names pb_down_progress.
    missingId: {
      id = R.id.down_choice;
      CheckBox downChoice = ViewBindings.findChildViewById(rootView, id);
      if (downChoice == null) {
        break missingId;
      }

      id = R.id.fl_down_mask;
      FrameLayout flDownMask = ViewBindings.findChildViewById(rootView, id);
      if (flDownMask == null) {
        break missingId;
      }

      id = R.id.iv_down_img;
      RatioImageView ivDownImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDownImg == null) {
        break missingId;
      }

      id = R.id.iv_down_status;
      ImageView ivDownStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDownStatus == null) {
        break missingId;
      }

      id = R.id.ll_downloading_hearder;
      LinearLayout llDownloadingHearder = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadingHearder == null) {
        break missingId;
      }

      id = R.id.pb_down_progress;
      ProgressBar pbDownProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbDownProgress == null) {
        break missingId;
      }

      id = R.id.tv_down_header_red_dot;
      TextView tvDownHeaderRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDownHeaderRedDot == null) {
        break missingId;
      }

      id = R.id.tv_down_header_running_item;
      TextView tvDownHeaderRunningItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDownHeaderRunningItem == null) {
        break missingId;
      }

      id = R.id.tv_down_header_running_text;
      TextView tvDownHeaderRunningText = ViewBindings.findChildViewById(rootView, id);
      if (tvDownHeaderRunningText == null) {
        break missingId;
      }

      id = R.id.tv_down_speed_and_status;
      TextView tvDownSpeedAndStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDownSpeedAndStatus == null) {
        break missingId;
      }

      id = R.id.tv_down_status_text;
      TextView tvDownStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvDownStatusText == null) {
        break missingId;
      }

      return new LayoutDownloadingHearderBinding((LinearLayout) rootView, downChoice, flDownMask,
          ivDownImg, ivDownStatus, llDownloadingHearder, pbDownProgress, tvDownHeaderRedDot,
          tvDownHeaderRunningItem, tvDownHeaderRunningText, tvDownSpeedAndStatus, tvDownStatusText);
    }
    // The labeled block assigns id before every possible break, so here it holds the id whose
    // lookup failed; getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

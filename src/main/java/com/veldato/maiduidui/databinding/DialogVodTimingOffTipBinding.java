/*
 * Binds the dialog_vod_timing_off_tip layout: a LinearLayout root containing a
 * FastRatioLinearLayout2 and two TextViews. inflate builds the view tree and hands it to bind.
 * bind resolves llContent, tvKeepPlaying and tvStopPlay by id, in that order, and throws a
 * NullPointerException naming the first missing one. llMain holds the root itself and so is the
 * same object getRoot returns.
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
import com.veldato.maiduidui.common.view.FastRatioLinearLayout2;

public final class DialogVodTimingOffTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FastRatioLinearLayout2 llContent;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvKeepPlaying;

  @NonNull
  public final TextView tvStopPlay;

  private DialogVodTimingOffTipBinding(@NonNull LinearLayout rootView,
      @NonNull FastRatioLinearLayout2 llContent, @NonNull LinearLayout llMain,
      @NonNull TextView tvKeepPlaying, @NonNull TextView tvStopPlay) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llMain = llMain;
    this.tvKeepPlaying = tvKeepPlaying;
    this.tvStopPlay = tvStopPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVodTimingOffTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVodTimingOffTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but left detached, so it is the view
    // returned. It joins parent only when attachToParent is true, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_vod_timing_off_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVodTimingOffTipBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llContent;
      FastRatioLinearLayout2 llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // Taken from the root, so no id is recorded for it. A root of another type throws
      // ClassCastException before the remaining lookups run.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.tvKeepPlaying;
      TextView tvKeepPlaying = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepPlaying == null) {
        break missingId;
      }

      id = R.id.tvStopPlay;
      TextView tvStopPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvStopPlay == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded.
      return new DialogVodTimingOffTipBinding((LinearLayout) rootView, llContent, llMain,
          tvKeepPlaying, tvStopPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

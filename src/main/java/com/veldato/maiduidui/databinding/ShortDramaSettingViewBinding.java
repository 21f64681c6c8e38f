/*
 * Holds typed references to the views of the short_drama_setting_view layout so callers reach them
 * through fields instead of repeated lookups. Either inflate overload builds the layout from a
 * LayoutInflater and hands its root to bind. bind finds each required child by id in a fixed order
 * and throws as soon as one is absent. A successful bind passes every found view to the private
 * constructor, which stores them in final fields, so each binding describes one view tree for its
 * whole life.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioConstraintLayout3;

public final class ShortDramaSettingViewBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts it to FrameLayout, so only a tree whose root is a
   * FrameLayout can be bound.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView bitrateRecyclerview;

  @NonNull
  public final TextView bitrateTitle;

  @NonNull
  public final FastRatioConstraintLayout3 bottomContainer;

  @NonNull
  public final TextView btnResetSetting;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final Group groupBitrate;

  @NonNull
  public final AppCompatImageView ivReport;

  @NonNull
  public final Layer layerReport;

  @NonNull
  public final TextView rate125x;

  @NonNull
  public final TextView rate15x;

  @NonNull
  public final TextView rate1x;

  @NonNull
  public final TextView rate2x;

  @NonNull
  public final TextView rate3x;

  @NonNull
  public final Space spaceBitrate;

  @NonNull
  public final Space spaceRate;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPlaySetting;

  @NonNull
  public final TextView tvReport;

  /**
   * Only bind calls this, after every lookup has returned non-null, so none of the fields ever
   * holds null.
   */
  private ShortDramaSettingViewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView bitrateRecyclerview, @NonNull TextView bitrateTitle,
      @NonNull FastRatioConstraintLayout3 bottomContainer, @NonNull TextView btnResetSetting,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull Group groupBitrate, @NonNull AppCompatImageView ivReport, @NonNull Layer layerReport,
      @NonNull TextView rate125x, @NonNull TextView rate15x, @NonNull TextView rate1x,
      @NonNull TextView rate2x, @NonNull TextView rate3x, @NonNull Space spaceBitrate,
      @NonNull Space spaceRate, @NonNull TextView tvCancel, @NonNull TextView tvPlaySetting,
      @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.bitrateRecyclerview = bitrateRecyclerview;
    this.bitrateTitle = bitrateTitle;
    this.bottomContainer = bottomContainer;
    this.btnResetSetting = btnResetSetting;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.groupBitrate = groupBitrate;
    this.ivReport = ivReport;
    this.layerReport = layerReport;
    this.rate125x = rate125x;
    this.rate15x = rate15x;
    this.rate1x = rate1x;
    this.rate2x = rate2x;
    this.rate3x = rate3x;
    this.spaceBitrate = spaceBitrate;
    this.spaceRate = spaceRate;
    this.tvCancel = tvCancel;
    this.tvPlaySetting = tvPlaySetting;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object that was passed to bind on every call, so changes made through it
    // affect the displayed tree.
    return rootView;
  }

  @NonNull
  public static ShortDramaSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortDramaSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type,
    // while false keeps it detached so attachment happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.short_drama_setting_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must supply a non-null parent; the root is appended
      // as that parent's last child.
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same lookups as a tree supplied directly to bind.
    return bind(root);
  }

  @NonNull
  public static ShortDramaSettingViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each lookup that returns null breaks out of this labeled block, skipping the constructor and
    // falling through to the throw with id still set to the view that was not found; the block
    // returns only when every lookup succeeds.
    missingId: {
      id = R.id.bitrate_recyclerview;
      // findChildViewById searches the views below rootView, not rootView itself; its result is
      // cast to the variable's type, so a view of another class under this id fails with
      // ClassCastException instead of breaking out.
      RecyclerView bitrateRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (bitrateRecyclerview == null) {
        break missingId;
      }

      id = R.id.bitrate_title;
      TextView bitrateTitle = ViewBindings.findChildViewById(rootView, id);
      if (bitrateTitle == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      FastRatioConstraintLayout3 bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_reset_setting;
      TextView btnResetSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnResetSetting == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.group_bitrate;
      Group groupBitrate = ViewBindings.findChildViewById(rootView, id);
      if (groupBitrate == null) {
        break missingId;
      }

      id = R.id.iv_report;
      AppCompatImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.layerReport;
      Layer layerReport = ViewBindings.findChildViewById(rootView, id);
      if (layerReport == null) {
        break missingId;
      }

      id = R.id.rate_1_25x;
      TextView rate125x = ViewBindings.findChildViewById(rootView, id);
      if (rate125x == null) {
        break missingId;
      }

      id = R.id.rate_1_5x;
      TextView rate15x = ViewBindings.findChildViewById(rootView, id);
      if (rate15x == null) {
        break missingId;
      }

      id = R.id.rate_1x;
      TextView rate1x = ViewBindings.findChildViewById(rootView, id);
      if (rate1x == null) {
        break missingId;
      }

      id = R.id.rate_2x;
      TextView rate2x = ViewBindings.findChildViewById(rootView, id);
      if (rate2x == null) {
        break missingId;
      }

      id = R.id.rate_3x;
      TextView rate3x = ViewBindings.findChildViewById(rootView, id);
      if (rate3x == null) {
        break missingId;
      }

      id = R.id.space_bitrate;
      Space spaceBitrate = ViewBindings.findChildViewById(rootView, id);
      if (spaceBitrate == null) {
        break missingId;
      }

      id = R.id.space_rate;
      Space spaceRate = ViewBindings.findChildViewById(rootView, id);
      if (spaceRate == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_play_setting;
      TextView tvPlaySetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySetting == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // The cast runs only after all children were found; a root of any type other than
      // FrameLayout throws ClassCastException here.
      return new ShortDramaSettingViewBinding((FrameLayout) rootView, bitrateRecyclerview,
          bitrateTitle, bottomContainer, btnResetSetting, divider1, divider2, divider3,
          groupBitrate, ivReport, layerReport, rate125x, rate15x, rate1x, rate2x, rate3x,
          spaceBitrate, spaceRate, tvCancel, tvPlaySetting, tvReport);
    }
    // Resolves id to its full resource name in the package:type/entry form, so the message names
    // the first missing view in lookup order; for example, if tv_cancel is absent while every
    // earlier view exists, the message ends with the tv_cancel entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as an unchecked NullPointerException at bind time rather than as a
    // null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_mdd_net_test layout to typed final fields: four buttons, three
 * image views, a title-bar layout, text views and a VodPlayerSeekBar. Either inflate overload
 * builds the tree from that layout and passes its root to bind. bind resolves thirteen required
 * children by id in a fixed order and constructs the binding only when all of them exist. The root
 * is cast to FrameLayout and returned by getRoot. A missing child stops binding with a
 * NullPointerException naming that id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.videoplayer.view.VodPlayerSeekBar;

/**
 * Created only via bind, because the constructor is private; every field is final and holds the
 * view found when bind ran.
 */
public final class ActivityMddNetTestBinding implements ViewBinding {
  /**
   * Returned by getRoot; the FrameLayout cast in bind means a root of another type fails with
   * ClassCastException once all lookups have passed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnOpenLog;

  @NonNull
  public final Button btnTraceRoute;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final ImageView imgCheckedLog;

  @NonNull
  public final ImageView imgUploadStatus;

  @NonNull
  public final LinearLayout layoutClickLog;

  @NonNull
  public final RelativeLayout layoutTitleView;

  @NonNull
  public final VodPlayerSeekBar seekLoading;

  @NonNull
  public final TextView textStartNetTest;

  @NonNull
  public final TextView textUploadTitle;

  @NonNull
  public final ImageView topbarBackImageview;

  @NonNull
  public final TextView topbarTitleTextview;

  private ActivityMddNetTestBinding(@NonNull FrameLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnOpenLog, @NonNull Button btnTraceRoute, @NonNull Button btnUpload,
      @NonNull ImageView imgCheckedLog, @NonNull ImageView imgUploadStatus,
      @NonNull LinearLayout layoutClickLog, @NonNull RelativeLayout layoutTitleView,
      @NonNull VodPlayerSeekBar seekLoading, @NonNull TextView textStartNetTest,
      @NonNull TextView textUploadTitle, @NonNull ImageView topbarBackImageview,
      @NonNull TextView topbarTitleTextview) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnOpenLog = btnOpenLog;
    this.btnTraceRoute = btnTraceRoute;
    this.btnUpload = btnUpload;
    this.imgCheckedLog = imgCheckedLog;
    this.imgUploadStatus = imgUploadStatus;
    this.layoutClickLog = layoutClickLog;
    this.layoutTitleView = layoutTitleView;
    this.seekLoading = seekLoading;
    this.textStartNetTest = textStartNetTest;
    this.textUploadTitle = textUploadTitle;
    this.topbarBackImageview = topbarBackImageview;
    this.topbarTitleTextview = topbarTitleTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attachment, so the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static ActivityMddNetTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent but attach false lets layout params come from parent while the root
   * stays detached; it is added only when attachToParent is true, and then parent must be non-null
   * or addView fails.
   */
  @NonNull
  public static ActivityMddNetTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mdd_net_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks thirteen ids in a fixed order; any null result breaks out of the labelled block to the
   * single throw, so only the first missing view is reported.
   */
  @NonNull
  public static ActivityMddNetTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Example: if the four buttons resolve but img_checked_log does not, id holds
    // R.id.img_checked_log at the break, and img_upload_status and the later ids are never looked
    // up.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_open_log;
      Button btnOpenLog = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenLog == null) {
        break missingId;
      }

      id = R.id.btn_traceRoute;
      Button btnTraceRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnTraceRoute == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.img_checked_log;
      ImageView imgCheckedLog = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckedLog == null) {
        break missingId;
      }

      id = R.id.img_upload_status;
      ImageView imgUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgUploadStatus == null) {
        break missingId;
      }

      id = R.id.layout_click_log;
      LinearLayout layoutClickLog = ViewBindings.findChildViewById(rootView, id);
      if (layoutClickLog == null) {
        break missingId;
      }

      id = R.id.layout_title_view;
      RelativeLayout layoutTitleView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleView == null) {
        break missingId;
      }

      // The declared VodPlayerSeekBar type fixes what the lookup returns, so a view with this id
      // of another class fails with ClassCastException rather than coming back null.
      id = R.id.seek_loading;
      VodPlayerSeekBar seekLoading = ViewBindings.findChildViewById(rootView, id);
      if (seekLoading == null) {
        break missingId;
      }

      id = R.id.text_start_net_test;
      TextView textStartNetTest = ViewBindings.findChildViewById(rootView, id);
      if (textStartNetTest == null) {
        break missingId;
      }

      id = R.id.text_upload_title;
      TextView textUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (textUploadTitle == null) {
        break missingId;
      }

      id = R.id.topbar_back_imageview;
      ImageView topbarBackImageview = ViewBindings.findChildViewById(rootView, id);
      if (topbarBackImageview == null) {
        break missingId;
      }

      id = R.id.topbar_title_textview;
      TextView topbarTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (topbarTitleTextview == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so all @NonNull fields receive real
      // views.
      return new ActivityMddNetTestBinding((FrameLayout) rootView, btnClear, btnOpenLog,
          btnTraceRoute, btnUpload, imgCheckedLog, imgUploadStatus, layoutClickLog, layoutTitleView,
          seekLoading, textStartNetTest, textUploadTitle, topbarBackImageview, topbarTitleTextview);
    }
    // Failure path only: getResourceName maps the numeric id back to its resource name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

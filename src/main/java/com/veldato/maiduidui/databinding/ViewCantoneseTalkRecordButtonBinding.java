/*
 * Binds the ten required views of the view_cantonese_talk_record_button layout, whose root is a
 * FrameLayout, into final fields. These are an AppCompatImageView, an SVGAImageView, two layout
 * containers, two TextViews, two ImageViews, a CantoneseTalkRecordBar and a plain View. Callers
 * create it with inflate, which builds the tree and delegates to bind, or call bind directly on a
 * tree already inflated. Either way, bind looks the ids up in declaration order and fails on the
 * first absent one.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.cantonesetalk.CantoneseTalkRecordBar;

public final class ViewCantoneseTalkRecordButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnPlayAudio;

  @NonNull
  public final SVGAImageView imgAudioRecordStatus;

  @NonNull
  public final FrameLayout layoutRecordNone;

  @NonNull
  public final ConstraintLayout layoutRecordStatus;

  @NonNull
  public final TextView tvRecordLog;

  /**
   * Typed as ImageView, as is tvSpeed, so the views under tv_record_start and tv_speed must be
   * ImageView instances for bind to succeed.
   */
  @NonNull
  public final ImageView tvRecordStart;

  @NonNull
  public final TextView tvRecordTips;

  @NonNull
  public final ImageView tvSpeed;

  /**
   * Typed with the app's CantoneseTalkRecordBar, so the lookup in bind throws ClassCastException
   * if the view under this id is of another class.
   */
  @NonNull
  public final CantoneseTalkRecordBar viewAudioRecordProcess;

  @NonNull
  public final View viewRecordCenter;

  /**
   * Only bind calls this, after all ten lookups have returned non-null views.
   */
  private ViewCantoneseTalkRecordButtonBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnPlayAudio, @NonNull SVGAImageView imgAudioRecordStatus,
      @NonNull FrameLayout layoutRecordNone, @NonNull ConstraintLayout layoutRecordStatus,
      @NonNull TextView tvRecordLog, @NonNull ImageView tvRecordStart,
      @NonNull TextView tvRecordTips, @NonNull ImageView tvSpeed,
      @NonNull CantoneseTalkRecordBar viewAudioRecordProcess, @NonNull View viewRecordCenter) {
    this.rootView = rootView;
    this.btnPlayAudio = btnPlayAudio;
    this.imgAudioRecordStatus = imgAudioRecordStatus;
    this.layoutRecordNone = layoutRecordNone;
    this.layoutRecordStatus = layoutRecordStatus;
    this.tvRecordLog = tvRecordLog;
    this.tvRecordStart = tvRecordStart;
    this.tvRecordTips = tvRecordTips;
    this.tvSpeed = tvSpeed;
    this.viewAudioRecordProcess = viewAudioRecordProcess;
    this.viewRecordCenter = viewRecordCenter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCantoneseTalkRecordButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCantoneseTalkRecordButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the view returned is always the inflated layout
    // root rather than parent. Attaching is done by addView below, and only when asked.
    View root = inflater.inflate(R.layout.view_cantonese_talk_record_button, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCantoneseTalkRecordButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_play_audio;
      // btn_play_audio comes first, so it is the id named when the tree contains none of the
      // required views.
      AppCompatImageView btnPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayAudio == null) {
        break missingId;
      }

      id = R.id.img_audio_record_status;
      SVGAImageView imgAudioRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioRecordStatus == null) {
        break missingId;
      }

      id = R.id.layout_record_none;
      FrameLayout layoutRecordNone = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordNone == null) {
        break missingId;
      }

      id = R.id.layout_record_status;
      ConstraintLayout layoutRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordStatus == null) {
        break missingId;
      }

      id = R.id.tv_record_log;
      TextView tvRecordLog = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordLog == null) {
        break missingId;
      }

      id = R.id.tv_record_start;
      ImageView tvRecordStart = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordStart == null) {
        break missingId;
      }

      id = R.id.tv_record_tips;
      TextView tvRecordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTips == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      ImageView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.view_audio_record_process;
      CantoneseTalkRecordBar viewAudioRecordProcess = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioRecordProcess == null) {
        break missingId;
      }

      id = R.id.view_record_center;
      View viewRecordCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewRecordCenter == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the layout root to be that class; a tree with a different
      // root type throws ClassCastException here.
      return new ViewCantoneseTalkRecordButtonBinding((FrameLayout) rootView, btnPlayAudio,
          imgAudioRecordStatus, layoutRecordNone, layoutRecordStatus, tvRecordLog, tvRecordStart,
          tvRecordTips, tvSpeed, viewAudioRecordProcess, viewRecordCenter);
    }
    // Example: a tree lacking only view_record_center passes nine checks and exits at the last
    // one, so the exception names view_record_center.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

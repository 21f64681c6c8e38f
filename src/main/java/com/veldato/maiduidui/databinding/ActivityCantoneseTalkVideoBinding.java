/*
 * Holds typed references to the nine child views of the activity_cantonese_talk_video layout and
 * its LinearLayout root, so callers reach the subtitle views, record button, video frame and top
 * bar without repeated lookups. Both inflate overloads end in bind. bind looks up each child by ID
 * in a fixed order and builds the binding only when all of them are found. A layout missing any of
 * these IDs makes bind throw instead of returning a partial binding, so callers can treat every
 * public field as non-null. All fields are final and set once in the private constructor.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2;
import com.veldato.maiduidui.view.cantonesetalk.CantoneseTalkPracticeSubtitleView;
import com.veldato.maiduidui.view.cantonesetalk.CantoneseTalkRecordButtonView;
import com.veldato.maiduidui.view.cantonesetalk.CantoneseTalkTeachSubtitleView;
import com.veldato.maiduidui.view.cantonesetalk.CantoneseTalkTopBarView;

public final class ActivityCantoneseTalkVideoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to LinearLayout so
   * callers can use it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgResult;

  @NonNull
  public final ConstraintLayout layoutParentSubtitle;

  @NonNull
  public final FastRatioFrameLayout2 layoutVideo;

  @NonNull
  public final CantoneseTalkPracticeSubtitleView practiceSubtitleView;

  @NonNull
  public final CantoneseTalkRecordButtonView recordButton;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final CantoneseTalkTeachSubtitleView teachSubtitleView;

  @NonNull
  public final CantoneseTalkTopBarView topBar;

  @NonNull
  public final TextView tvThemeTitle;

  /**
   * Private, so instances come only from bind, which passes a view it has found for every
   * argument.
   */
  private ActivityCantoneseTalkVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgResult, @NonNull ConstraintLayout layoutParentSubtitle,
      @NonNull FastRatioFrameLayout2 layoutVideo,
      @NonNull CantoneseTalkPracticeSubtitleView practiceSubtitleView,
      @NonNull CantoneseTalkRecordButtonView recordButton, @NonNull View statusBarView,
      @NonNull CantoneseTalkTeachSubtitleView teachSubtitleView,
      @NonNull CantoneseTalkTopBarView topBar, @NonNull TextView tvThemeTitle) {
    this.rootView = rootView;
    this.imgResult = imgResult;
    this.layoutParentSubtitle = layoutParentSubtitle;
    this.layoutVideo = layoutVideo;
    this.practiceSubtitleView = practiceSubtitleView;
    this.recordButton = recordButton;
    this.statusBarView = statusBarView;
    this.teachSubtitleView = teachSubtitleView;
    this.topBar = topBar;
    this.tvThemeTitle = tvThemeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCantoneseTalkVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container-specific layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCantoneseTalkVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so the parent only
    // supplies layout params. The addView below does any attaching, and bind then runs on the same
    // root either way.
    View root = inflater.inflate(R.layout.activity_cantonese_talk_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCantoneseTalkVideoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block; id then holds the missing view's ID.
    int id;
    // Lookups run in a fixed order, so when several views are absent the exception names the first
    // one. For example, if both layout_video and top_bar are missing, id stops at layout_video's
    // value and the message reports that one.
    missingId: {
      id = R.id.img_result;
      ImageView imgResult = ViewBindings.findChildViewById(rootView, id);
      if (imgResult == null) {
        break missingId;
      }

      id = R.id.layout_parent_subtitle;
      ConstraintLayout layoutParentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutParentSubtitle == null) {
        break missingId;
      }

      id = R.id.layout_video;
      FastRatioFrameLayout2 layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.practice_subtitle_view;
      CantoneseTalkPracticeSubtitleView practiceSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (practiceSubtitleView == null) {
        break missingId;
      }

      id = R.id.record_button;
      CantoneseTalkRecordButtonView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.teach_subtitle_view;
      CantoneseTalkTeachSubtitleView teachSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (teachSubtitleView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CantoneseTalkTopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_theme_title;
      TextView tvThemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout; any other root type throws ClassCastException here.
      return new ActivityCantoneseTalkVideoBinding((LinearLayout) rootView, imgResult,
          layoutParentSubtitle, layoutVideo, practiceSubtitleView, recordButton, statusBarView,
          teachSubtitleView, topBar, tvThemeTitle);
    }
    // Turns the numeric ID into its full resource name, so the message names the missing view
    // rather than giving an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a ConstraintLayout layout to a FrameLayout, a Guideline and an AppCompatTextView found
 * beneath it. bind looks up the three children in order and throws a NullPointerException naming
 * the first missing id. The root itself appears twice, through getRoot and as
 * layoutLandscapeNotice.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutLiveLandscapeNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final Guideline gLine;

  /**
   * Refers to the root view, not to a child, so it is always the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutLandscapeNotice;

  @NonNull
  public final AppCompatTextView tvMsg;

  private LayoutLiveLandscapeNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull Guideline gLine,
      @NonNull ConstraintLayout layoutLandscapeNotice, @NonNull AppCompatTextView tvMsg) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.gLine = gLine;
    this.layoutLandscapeNotice = layoutLandscapeNotice;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveLandscapeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveLandscapeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout parameters. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_live_landscape_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveLandscapeNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the order flContent, gLine, tvMsg, and the first one that returns null
      // ends the block.
      id = R.id.flContent;
      FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.gLine;
      Guideline gLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gLine == null) {
        break missingId;
      }

      // The root needs no lookup or null check. This cast and the one in the constructor call
      // throw ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutLandscapeNotice = (ConstraintLayout) rootView;

      // If flContent and gLine were found but this view is missing, id is left on tvMsg and the
      // message names it.
      id = R.id.tvMsg;
      AppCompatTextView tvMsg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new LayoutLiveLandscapeNoticeBinding((ConstraintLayout) rootView, flContent, gLine,
          layoutLandscapeNotice, tvMsg);
    }
    // getResourceName turns the stored id into a name of the form package:id/tvMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

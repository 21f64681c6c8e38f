/*
 * Holds typed references to the views of the video_summary_detail_header layout: a LinearLayout
 * root and seven children, six of them text views, a RecyclerView and a divider. Both inflate
 * overloads end in bind, which can also be called directly on a view inflated elsewhere. bind
 * looks up each child by ID in a fixed order and either builds the holder or throws with the first
 * ID it could not find. The fields are final and set only in the private constructor, so a binding
 * keeps the references it found when bind ran.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class VideoSummaryDetailHeaderBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot to meet the ViewBinding contract; the cast in bind
   * requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView episodeName;

  @NonNull
  public final TextView introTitleView;

  @NonNull
  public final TextView introView;

  @NonNull
  public final RecyclerView starRecyclerview;

  @NonNull
  public final TextView starsTitleView;

  @NonNull
  public final TextView summaryDetailView;

  @NonNull
  public final View summaryDivider;

  private VideoSummaryDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView episodeName, @NonNull TextView introTitleView, @NonNull TextView introView,
      @NonNull RecyclerView starRecyclerview, @NonNull TextView starsTitleView,
      @NonNull TextView summaryDetailView, @NonNull View summaryDivider) {
    this.rootView = rootView;
    this.episodeName = episodeName;
    this.introTitleView = introTitleView;
    this.introView = introView;
    this.starRecyclerview = starRecyclerview;
    this.starsTitleView = starsTitleView;
    this.summaryDetailView = summaryDetailView;
    this.summaryDivider = summaryDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSummaryDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSummaryDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build LayoutParams for the root
    // that suit parent without attaching it; attaching is a separate step, and asking for it with
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.video_summary_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSummaryDetailHeaderBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after any break, it still holds the ID whose
    // lookup failed and the message can name exactly that view.
    int id;
    missingId: {
      // The lookups run in this order and stop at the first miss; for example, if episode_name is
      // found but intro_title_view is not, id is R.id.intro_title_view when the break fires and
      // the message ends with "<package>:id/intro_title_view".
      id = R.id.episode_name;
      TextView episodeName = ViewBindings.findChildViewById(rootView, id);
      if (episodeName == null) {
        break missingId;
      }

      id = R.id.intro_title_view;
      TextView introTitleView = ViewBindings.findChildViewById(rootView, id);
      if (introTitleView == null) {
        break missingId;
      }

      id = R.id.intro_view;
      TextView introView = ViewBindings.findChildViewById(rootView, id);
      if (introView == null) {
        break missingId;
      }

      id = R.id.star_recyclerview;
      RecyclerView starRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (starRecyclerview == null) {
        break missingId;
      }

      id = R.id.stars_title_view;
      TextView starsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (starsTitleView == null) {
        break missingId;
      }

      id = R.id.summary_detail_view;
      TextView summaryDetailView = ViewBindings.findChildViewById(rootView, id);
      if (summaryDetailView == null) {
        break missingId;
      }

      id = R.id.summary_divider;
      View summaryDivider = ViewBindings.findChildViewById(rootView, id);
      if (summaryDivider == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast throws ClassCastException
      // if the view passed to bind is not a LinearLayout.
      return new VideoSummaryDetailHeaderBinding((LinearLayout) rootView, episodeName,
          introTitleView, introView, starRecyclerview, starsTitleView, summaryDetailView,
          summaryDivider);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the error names
    // the view by its layout ID rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

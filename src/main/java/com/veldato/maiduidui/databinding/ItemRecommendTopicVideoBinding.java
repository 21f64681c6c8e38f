/*
 * Gives typed access to the views of the item_recommend_topic_video layout, so callers reach its
 * image, picture container, two divider lines and source view without looking each one up. Both
 * inflate overloads build the view tree and pass it to bind. bind can also be called on its own
 * with a root that was inflated elsewhere from this layout. bind resolves every required child,
 * then creates the instance through the private constructor, so every field of a returned binding
 * is non-null. The layout root must be a LogLinearLayout and every listed child must be present,
 * or bind throws instead of returning.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView;
import com.veldato.maiduidui.view.LogLinearLayout;
import com.veldato.maiduidui.view.RecommendSourceView;

public final class ItemRecommendTopicVideoBinding implements ViewBinding {
  /**
   * Holds the same object as logView, because bind passes the cast root view for both arguments.
   */
  @NonNull
  private final LogLinearLayout rootView;

  @NonNull
  public final FastRatioImageView img;

  @NonNull
  public final RelativeLayout itemPicLayout;

  @NonNull
  public final View lineBig;

  @NonNull
  public final View lineDefault;

  @NonNull
  public final LogLinearLayout logView;

  @NonNull
  public final RecommendSourceView sourceView;

  private ItemRecommendTopicVideoBinding(@NonNull LogLinearLayout rootView,
      @NonNull FastRatioImageView img, @NonNull RelativeLayout itemPicLayout,
      @NonNull View lineBig, @NonNull View lineDefault, @NonNull LogLinearLayout logView,
      @NonNull RecommendSourceView sourceView) {
    this.rootView = rootView;
    this.img = img;
    this.itemPicLayout = itemPicLayout;
    this.lineBig = lineBig;
    this.lineDefault = lineDefault;
    this.logView = logView;
    this.sourceView = sourceView;
  }

  @Override
  @NonNull
  public LogLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the inflater has no parent from which to
   * build layout parameters for the root.
   */
  @NonNull
  public static ItemRecommendTopicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendTopicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout parameters for the
    // root. Attaching is never left to the inflater and is done by the next step, only when asked.
    // Passing attachToParent as true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_recommend_topic_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LogLinearLayout, and NullPointerException if
   * any looked-up child is absent.
   */
  @NonNull
  public static ItemRecommendTopicVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img;
      FastRatioImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.itemPicLayout;
      RelativeLayout itemPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemPicLayout == null) {
        break missingId;
      }

      id = R.id.line_big;
      View lineBig = ViewBindings.findChildViewById(rootView, id);
      if (lineBig == null) {
        break missingId;
      }

      id = R.id.line_default;
      View lineDefault = ViewBindings.findChildViewById(rootView, id);
      if (lineDefault == null) {
        break missingId;
      }

      // The root itself serves as logView, so no lookup is done for it. The cast fails here,
      // before sourceView is searched, if the root has any other type.
      LogLinearLayout logView = (LogLinearLayout) rootView;

      id = R.id.source_view;
      RecommendSourceView sourceView = ViewBindings.findChildViewById(rootView, id);
      if (sourceView == null) {
        break missingId;
      }

      return new ItemRecommendTopicVideoBinding((LogLinearLayout) rootView, img, itemPicLayout,
          lineBig, lineDefault, logView, sourceView);
    }
    // Reached only through a break, with id still holding the child that was not found. For
    // example, if img is found but itemPicLayout is not, id is R.id.itemPicLayout and the message
    // ends with its full resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

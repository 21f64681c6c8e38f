/*
 * Binds the item_recommend_topic_one_img layout to a RatioImageView, two plain Views and a
 * RecommendSourceView. The LogLinearLayout root is also exposed as logView. inflate creates the
 * tree and bind resolves the four children in order. bind stops with an exception at the first id
 * it cannot find, so a returned instance always has every field set.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.view.LogLinearLayout;
import com.veldato.maiduidui.view.RecommendSourceView;

public final class ItemRecommendTopicOneImgBinding implements ViewBinding {
  @NonNull
  private final LogLinearLayout rootView;

  @NonNull
  public final RatioImageView img;

  @NonNull
  public final View lineBig;

  @NonNull
  public final View lineDefault;

  /**
   * This is the same reference as rootView. bind fills it by casting the root, not by searching.
   */
  @NonNull
  public final LogLinearLayout logView;

  @NonNull
  public final RecommendSourceView sourceView;

  private ItemRecommendTopicOneImgBinding(@NonNull LogLinearLayout rootView,
      @NonNull RatioImageView img, @NonNull View lineBig, @NonNull View lineDefault,
      @NonNull LogLinearLayout logView, @NonNull RecommendSourceView sourceView) {
    this.rootView = rootView;
    this.img = img;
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

  @NonNull
  public static ItemRecommendTopicOneImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendTopicOneImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. A null parent together with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_recommend_topic_one_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendTopicOneImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so the error path knows which view failed. For example,
      // if img is found but line_big is not, the message names line_big.
      id = R.id.img;
      RatioImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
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

      // This step cannot fail a lookup, but it throws a ClassCastException if the root is not a
      // LogLinearLayout. In that case source_view is never looked up.
      LogLinearLayout logView = (LogLinearLayout) rootView;

      id = R.id.source_view;
      RecommendSourceView sourceView = ViewBindings.findChildViewById(rootView, id);
      if (sourceView == null) {
        break missingId;
      }

      return new ItemRecommendTopicOneImgBinding((LogLinearLayout) rootView, img, lineBig,
          lineDefault, logView, sourceView);
    }
    // Runs only after a break. It turns the integer id that failed into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

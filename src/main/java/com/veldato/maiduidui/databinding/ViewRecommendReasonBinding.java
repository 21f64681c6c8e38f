/*
 * Holds the inflated view_recommend_reason layout, a RelativeLayout root with three TextViews, so
 * callers reach those views through final fields instead of repeated lookups. Both inflate()
 * overloads end in bind(). bind() finds each child once and builds the instance through the
 * private constructor. If any child is missing it throws, so callers never get a half-filled
 * binding.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * 推荐理由
 *
 */
public final class ViewRecommendReasonBinding implements ViewBinding {
  /**
   * Same object as layoutRecommendReason, because bind() passes the root view in for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutRecommendReason;

  @NonNull
  public final TextView tvRecommendReasonDesc;

  @NonNull
  public final TextView tvRecommendReasonName;

  @NonNull
  public final TextView tvRecommendReasonTag;

  /**
   * Private, so bind() is the only way to build an instance, and only after every child has been
   * found.
   */
  private ViewRecommendReasonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutRecommendReason, @NonNull TextView tvRecommendReasonDesc,
      @NonNull TextView tvRecommendReasonName, @NonNull TextView tvRecommendReasonTag) {
    this.rootView = rootView;
    this.layoutRecommendReason = layoutRecommendReason;
    this.tvRecommendReasonDesc = tvRecommendReasonDesc;
    this.tvRecommendReasonName = tvRecommendReasonName;
    this.tvRecommendReasonTag = tvRecommendReasonTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent forced to false, so the parent only supplies layout
   * params; the root is then added by hand when asked, which needs parent to be non-null.
   */
  @NonNull
  public static ViewRecommendReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recommend_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendReasonBinding bind(@NonNull View rootView) {
    // The root view is itself the layoutRecommendReason, so it is cast rather than looked up; a
    // root that is not a RelativeLayout throws ClassCastException here.
    RelativeLayout layoutRecommendReason = (RelativeLayout) rootView;
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view, checked in the order desc, name, tag.
    missingId: {
      id = R.id.tv_recommend_reason_desc;
      TextView tvRecommendReasonDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendReasonDesc == null) {
        break missingId;
      }

      id = R.id.tv_recommend_reason_name;
      TextView tvRecommendReasonName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendReasonName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_reason_tag;
      TextView tvRecommendReasonTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendReasonTag == null) {
        break missingId;
      }

      return new ViewRecommendReasonBinding((RelativeLayout) rootView, layoutRecommendReason,
          tvRecommendReasonDesc, tvRecommendReasonName, tvRecommendReasonTag);
    }
    // The ID becomes its resource name, for example one ending in id/tv_recommend_reason_tag when
    // only that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_recommend_article_banner_container layout, whose root is a LogLinearLayout
 * holding a CustomRecyclerView and a plain View. Callers reach both through the fields. The
 * inflate overloads build the tree and pass it to bind. bind looks up the two children and throws,
 * naming the missing ID, before it builds the binding.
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
import com.veldato.maiduidui.view.CustomRecyclerView;
import com.veldato.maiduidui.view.LogLinearLayout;

public final class ItemRecommendArticleBannerContainerBinding implements ViewBinding {
  @NonNull
  private final LogLinearLayout rootView;

  /**
   * The field keeps the ID's spelling ariticle_banner, so renaming the ID in the layout changes
   * this field's name and every caller of it.
   */
  @NonNull
  public final CustomRecyclerView ariticleBanner;

  /**
   * The field is typed as a plain View, so any widget that carries this ID passes the lookup.
   */
  @NonNull
  public final View viewTitleTopLine;

  private ItemRecommendArticleBannerContainerBinding(@NonNull LogLinearLayout rootView,
      @NonNull CustomRecyclerView ariticleBanner, @NonNull View viewTitleTopLine) {
    this.rootView = rootView;
    this.ariticleBanner = ariticleBanner;
    this.viewTitleTopLine = viewTitleTopLine;
  }

  @Override
  @NonNull
  public LogLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendArticleBannerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendArticleBannerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the root layout params that fit the parent.
    // addView then attaches it only on request, and it fails with NullPointerException if parent
    // is null.
    View root = inflater.inflate(R.layout.item_recommend_article_banner_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendArticleBannerContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The recycler is looked up first, so when both children are absent the exception names
      // ariticle_banner.
      id = R.id.ariticle_banner;
      CustomRecyclerView ariticleBanner = ViewBindings.findChildViewById(rootView, id);
      if (ariticleBanner == null) {
        break missingId;
      }

      id = R.id.view_title_top_line;
      View viewTitleTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleTopLine == null) {
        break missingId;
      }

      // The root must be a LogLinearLayout, otherwise this cast throws ClassCastException after
      // both lookups have succeeded.
      return new ItemRecommendArticleBannerContainerBinding((LogLinearLayout) rootView,
          ariticleBanner, viewTitleTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

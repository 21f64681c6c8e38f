/*
 * Holds direct references to a banner list layout: a ConstraintLayout root, a back image view, two
 * RatioImageView banners and a ViewSwitcher, so callers skip repeated view lookups. Both inflate
 * paths load the layout detached. They add it to the parent only when asked, then hand the root to
 * bind. bind looks up each required child by id and fails fast if any is absent. All fields are
 * final and set once in the private constructor, so a binding always matches the one view tree it
 * was built from.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class FentaRaListAllWithBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageview;

  @NonNull
  public final RatioImageView ivFentaRaBanner1;

  @NonNull
  public final RatioImageView ivFentaRaBanner2;

  @NonNull
  public final ViewSwitcher vsFentaRaBanner;

  private FentaRaListAllWithBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageview, @NonNull RatioImageView ivFentaRaBanner1,
      @NonNull RatioImageView ivFentaRaBanner2, @NonNull ViewSwitcher vsFentaRaBanner) {
    this.rootView = rootView;
    this.backImageview = backImageview;
    this.ivFentaRaBanner1 = ivFentaRaBanner1;
    this.ivFentaRaBanner2 = ivFentaRaBanner2;
    this.vsFentaRaBanner = vsFentaRaBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FentaRaListAllWithBannerBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.back_imageview;
      // findChildViewById searches the descendants of rootView but not rootView itself, so each
      // child may be nested at any depth below the root.
      ImageView backImageview = ViewBindings.findChildViewById(rootView, id);
      if (backImageview == null) {
        break missingId;
      }

      id = R.id.iv_top_vod_banner1;
      RatioImageView ivFentaRaBanner1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFentaRaBanner1 == null) {
        break missingId;
      }

      id = R.id.iv_top_vod_banner2;
      RatioImageView ivFentaRaBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFentaRaBanner2 == null) {
        break missingId;
      }

      id = R.id.vs_top_vod_banner;
      ViewSwitcher vsFentaRaBanner = ViewBindings.findChildViewById(rootView, id);
      if (vsFentaRaBanner == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new FentaRaListAllWithBannerBinding((ConstraintLayout) rootView, backImageview,
          ivFentaRaBanner1, ivFentaRaBanner2, vsFentaRaBanner);
    }
    // getResourceName turns the last id tried into its package:type/entry name. For example, a
    // missing switcher reports the vs_top_vod_banner entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FentaRaListAllWithBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout params and comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FentaRaListAllWithBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds the root's layout params from parent. Adding the view
    // afterwards keeps the return value as the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.top_vod_list_all_with_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

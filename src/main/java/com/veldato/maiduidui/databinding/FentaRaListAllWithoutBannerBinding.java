/*
 * Wraps the top_vod_list_all_without_banner layout, whose root is a ConstraintLayout, in an object
 * holding typed references to nine of its descendant views. Callers either inflate the layout
 * through one of the two inflate overloads or pass an already inflated root to bind. Both paths
 * end in bind, which looks up every view by id and builds the instance only when all nine are
 * present. The references are fixed at construction, and the class keeps no other state.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class FentaRaListAllWithoutBannerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), unlike the child views, which are public final
   * fields set once by the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTitleLeft;

  @NonNull
  public final ImageView imgTitleRight;

  @NonNull
  public final LinearLayout llTitleLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppCompatImageView titleBgImageview;

  @NonNull
  public final ImageView topbarBackImageview;

  @NonNull
  public final LinearLayout topbarContainerTopLayout;

  @NonNull
  public final RelativeLayout topbarHolder;

  @NonNull
  public final TextView topbarTitleTextview;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FentaRaListAllWithoutBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgTitleLeft, @NonNull ImageView imgTitleRight,
      @NonNull LinearLayout llTitleLayout, @NonNull View statusBarView,
      @NonNull AppCompatImageView titleBgImageview, @NonNull ImageView topbarBackImageview,
      @NonNull LinearLayout topbarContainerTopLayout, @NonNull RelativeLayout topbarHolder,
      @NonNull TextView topbarTitleTextview) {
    this.rootView = rootView;
    this.imgTitleLeft = imgTitleLeft;
    this.imgTitleRight = imgTitleRight;
    this.llTitleLayout = llTitleLayout;
    this.statusBarView = statusBarView;
    this.titleBgImageview = titleBgImageview;
    this.topbarBackImageview = topbarBackImageview;
    this.topbarContainerTopLayout = topbarContainerTopLayout;
    this.topbarHolder = topbarHolder;
    this.topbarTitleTextview = topbarTitleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root's layout_ attributes are
   * not turned into layout params and the caller must place getRoot() itself.
   */
  @NonNull
  public static FentaRaListAllWithoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FentaRaListAllWithoutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params. Attaching is done
    // separately below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.top_vod_list_all_without_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id. A root that is not a ConstraintLayout
   * fails the cast with ClassCastException, but only after all nine lookups succeed.
   */
  @NonNull
  public static FentaRaListAllWithoutBannerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups run in alphabetical id order, and that order decides which id is reported: if
    // both img_title_right and topbar_holder are absent, the break comes at img_title_right and
    // later ids are never checked.
    missingId: {
      id = R.id.img_title_left;
      ImageView imgTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleLeft == null) {
        break missingId;
      }

      id = R.id.img_title_right;
      ImageView imgTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleRight == null) {
        break missingId;
      }

      id = R.id.ll_title_layout;
      LinearLayout llTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTitleLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title_bg_imageview;
      AppCompatImageView titleBgImageview = ViewBindings.findChildViewById(rootView, id);
      if (titleBgImageview == null) {
        break missingId;
      }

      id = R.id.topbar_back_imageview;
      ImageView topbarBackImageview = ViewBindings.findChildViewById(rootView, id);
      if (topbarBackImageview == null) {
        break missingId;
      }

      id = R.id.topbar_container_top_layout;
      LinearLayout topbarContainerTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (topbarContainerTopLayout == null) {
        break missingId;
      }

      id = R.id.topbar_holder;
      RelativeLayout topbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (topbarHolder == null) {
        break missingId;
      }

      id = R.id.topbar_title_textview;
      TextView topbarTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (topbarTitleTextview == null) {
        break missingId;
      }

      return new FentaRaListAllWithoutBannerBinding((ConstraintLayout) rootView, imgTitleLeft,
          imgTitleRight, llTitleLayout, statusBarView, titleBgImageview, topbarBackImageview,
          topbarContainerTopLayout, topbarHolder, topbarTitleTextview);
    }
    // getResourceName gives the full package:type/entry form, so the message ends with something
    // like com.veldato.maiduidui:id/topbar_holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

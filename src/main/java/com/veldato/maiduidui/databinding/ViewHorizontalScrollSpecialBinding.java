/*
 * Wraps the inflated view_horizontal_scroll_special layout, whose root is a LinearLayout, and
 * holds typed references to nine of its child views so callers avoid repeated lookups. Both
 * inflate overloads end in bind, which finds every child by ID and builds the binding only when
 * all of them are present. Otherwise it throws, naming the first ID it could not find. All fields
 * are final and set once in the private constructor, so a binding always refers to one fixed view
 * tree.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.custom.cyclepager.MultiBannerItemView;
import com.veldato.maiduidui.view.TouchRecyclerView;

public final class ViewHorizontalScrollSpecialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiBannerItemView bannerItemView1;

  @NonNull
  public final MultiBannerItemView bannerItemView2;

  @NonNull
  public final FrameLayout layoutAnimBg;

  @NonNull
  public final FrameLayout layoutBanner;

  @NonNull
  public final FrameLayout layoutSpecialContent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ImageView moduleIconView;

  @NonNull
  public final TouchRecyclerView recycleView;

  @NonNull
  public final TextView themeTitle;

  private ViewHorizontalScrollSpecialBinding(@NonNull LinearLayout rootView,
      @NonNull MultiBannerItemView bannerItemView1, @NonNull MultiBannerItemView bannerItemView2,
      @NonNull FrameLayout layoutAnimBg, @NonNull FrameLayout layoutBanner,
      @NonNull FrameLayout layoutSpecialContent, @NonNull LinearLayout llTitle,
      @NonNull ImageView moduleIconView, @NonNull TouchRecyclerView recycleView,
      @NonNull TextView themeTitle) {
    this.rootView = rootView;
    this.bannerItemView1 = bannerItemView1;
    this.bannerItemView2 = bannerItemView2;
    this.layoutAnimBg = layoutAnimBg;
    this.layoutBanner = layoutBanner;
    this.layoutSpecialContent = layoutSpecialContent;
    this.llTitle = llTitle;
    this.moduleIconView = moduleIconView;
    this.recycleView = recycleView;
    this.themeTitle = themeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalScrollSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent supplies layout params, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalScrollSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching is done by hand below so that bind
    // receives the layout's own root rather than the parent, which inflate returns when it
    // attaches.
    View root = inflater.inflate(R.layout.view_horizontal_scroll_special, parent, false);
    // When attachToParent is true, a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalScrollSpecialBinding bind(@NonNull View rootView) {
    // Each lookup sets this just before it runs, so after a break it names the view that was not
    // found.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path. The checks run in field order, so only the first missing ID is reported: if both
    // banner items are absent, the message names banner_item_view_1.
    missingId: {
      id = R.id.banner_item_view_1;
      MultiBannerItemView bannerItemView1 = ViewBindings.findChildViewById(rootView, id);
      if (bannerItemView1 == null) {
        break missingId;
      }

      id = R.id.banner_item_view_2;
      MultiBannerItemView bannerItemView2 = ViewBindings.findChildViewById(rootView, id);
      if (bannerItemView2 == null) {
        break missingId;
      }

      id = R.id.layout_anim_bg;
      FrameLayout layoutAnimBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnimBg == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.layout_special_content;
      FrameLayout layoutSpecialContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecialContent == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.module_icon_view;
      ImageView moduleIconView = ViewBindings.findChildViewById(rootView, id);
      if (moduleIconView == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      TouchRecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.theme_title;
      TextView themeTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type raises a
      // ClassCastException here.
      return new ViewHorizontalScrollSpecialBinding((LinearLayout) rootView, bannerItemView1,
          bannerItemView2, layoutAnimBg, layoutBanner, layoutSpecialContent, llTitle,
          moduleIconView, recycleView, themeTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

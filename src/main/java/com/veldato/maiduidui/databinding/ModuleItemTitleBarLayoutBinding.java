/*
 * Binds a title-bar layout with a LinearLayout root. The root holds nine views found by id: a
 * marquee group with its image, MarqueeView and single-line Marquee2TextView, plus the icon,
 * title, arrow and "more" text inside a title row. inflate builds the tree and calls bind. bind
 * resolves the ids one after another and builds the binding only when all nine exist; otherwise it
 * throws for the first id it could not find. Callers can therefore rely on every public field
 * being non-null.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.marqueeTextView.Marquee2TextView;
import com.veldato.maiduidui.common.view.marqueeview.MarqueeView;

public final class ModuleItemTitleBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout grouping the marquee-related views. Its type is fixed by the cast in
   * findChildViewById, so changing the layout's element type breaks binding at runtime.
   */
  @NonNull
  public final ConstraintLayout cslMarqueeView;

  @NonNull
  public final AppCompatImageView ivMarqueeView;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final AppCompatImageView moduleIconView;

  @NonNull
  public final AppCompatImageView moduleTitleArrowView;

  /**
   * A LinearLayout found by id under the root, which is a different object from the root returned
   * by getRoot.
   */
  @NonNull
  public final LinearLayout moduleTitleLayout;

  @NonNull
  public final AppCompatTextView moduleTitleMoreView;

  @NonNull
  public final AppCompatTextView moduleTitleView;

  @NonNull
  public final Marquee2TextView tvSingleMarqueeView;

  private ModuleItemTitleBarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cslMarqueeView, @NonNull AppCompatImageView ivMarqueeView,
      @NonNull MarqueeView marqueeView, @NonNull AppCompatImageView moduleIconView,
      @NonNull AppCompatImageView moduleTitleArrowView, @NonNull LinearLayout moduleTitleLayout,
      @NonNull AppCompatTextView moduleTitleMoreView, @NonNull AppCompatTextView moduleTitleView,
      @NonNull Marquee2TextView tvSingleMarqueeView) {
    this.rootView = rootView;
    this.cslMarqueeView = cslMarqueeView;
    this.ivMarqueeView = ivMarqueeView;
    this.marqueeView = marqueeView;
    this.moduleIconView = moduleIconView;
    this.moduleTitleArrowView = moduleTitleArrowView;
    this.moduleTitleLayout = moduleTitleLayout;
    this.moduleTitleMoreView = moduleTitleMoreView;
    this.moduleTitleView = moduleTitleView;
    this.tvSingleMarqueeView = tvSingleMarqueeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The addView below attaches the view and
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_item_title_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemTitleBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all nine lookups one shared error exit. Because id is reassigned
    // before each lookup, a break always leaves it holding the id just tried.
    missingId: {
      // Lookups run in a fixed order, from cslMarqueeView through tvSingleMarqueeView. If, say,
      // both marquee_view and module_title_view are absent, the exception names marquee_view,
      // because it is checked first, and later ids are never looked up.
      id = R.id.cslMarqueeView;
      // The result is cast to the declared type. A view with this id but an unrelated class throws
      // ClassCastException here rather than producing the missing-id message.
      ConstraintLayout cslMarqueeView = ViewBindings.findChildViewById(rootView, id);
      if (cslMarqueeView == null) {
        break missingId;
      }

      id = R.id.ivMarqueeView;
      AppCompatImageView ivMarqueeView = ViewBindings.findChildViewById(rootView, id);
      if (ivMarqueeView == null) {
        break missingId;
      }

      id = R.id.marquee_view;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.module_icon_view;
      AppCompatImageView moduleIconView = ViewBindings.findChildViewById(rootView, id);
      if (moduleIconView == null) {
        break missingId;
      }

      id = R.id.module_title_arrow_view;
      AppCompatImageView moduleTitleArrowView = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitleArrowView == null) {
        break missingId;
      }

      id = R.id.module_title_layout;
      // Searched beneath the root like the others, so a nested LinearLayout is expected here,
      // separate from the root LinearLayout.
      LinearLayout moduleTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitleLayout == null) {
        break missingId;
      }

      id = R.id.module_title_more_view;
      AppCompatTextView moduleTitleMoreView = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitleMoreView == null) {
        break missingId;
      }

      id = R.id.module_title_view;
      AppCompatTextView moduleTitleView = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitleView == null) {
        break missingId;
      }

      id = R.id.tvSingleMarqueeView;
      Marquee2TextView tvSingleMarqueeView = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleMarqueeView == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null. The root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ModuleItemTitleBarLayoutBinding((LinearLayout) rootView, cslMarqueeView,
          ivMarqueeView, marqueeView, moduleIconView, moduleTitleArrowView, moduleTitleLayout,
          moduleTitleMoreView, moduleTitleView, tvSingleMarqueeView);
    }
    // Maps the failing numeric id to its package:id/entry resource name, such as one ending in
    // id/module_title_view, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the vod_recommend_module_view layout, a LinearLayout root with thirteen required children:
 * three RecyclerViews, three TextViews, three image views, three LinearLayouts and one
 * MarqueeView. Inflation always passes through bind. bind looks up each child, stops at the first
 * absent one and only then builds the binding through the private constructor. All fields are
 * final and set once, so a binding refers to the same views for its whole life and holds no other
 * state.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.marqueeview.MarqueeView;

public final class VodRecommendModuleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView aloneReserveRecycleView;

  /**
   * Typed as LinearLayout, so callers get only that class's API for it.
   */
  @NonNull
  public final LinearLayout changeBatchButton;

  @NonNull
  public final RecyclerView hotRecycleView;

  @NonNull
  public final TextView hotTabView;

  @NonNull
  public final AppCompatImageView ivMarqueeView;

  @NonNull
  public final LinearLayout llMarqueeView;

  @NonNull
  public final ImageView loadingIconView;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final ImageView moduleIconView;

  @NonNull
  public final TextView textChangeNext;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final RecyclerView toBeRecycleView;

  @NonNull
  public final TextView tobeTabView;

  /**
   * Parameters follow the alphabetical order of the lookups in bind; several share a type, so
   * swapping two of the same type would still compile but bind the wrong views.
   */
  private VodRecommendModuleViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView aloneReserveRecycleView, @NonNull LinearLayout changeBatchButton,
      @NonNull RecyclerView hotRecycleView, @NonNull TextView hotTabView,
      @NonNull AppCompatImageView ivMarqueeView, @NonNull LinearLayout llMarqueeView,
      @NonNull ImageView loadingIconView, @NonNull MarqueeView marqueeView,
      @NonNull ImageView moduleIconView, @NonNull TextView textChangeNext,
      @NonNull LinearLayout titleBar, @NonNull RecyclerView toBeRecycleView,
      @NonNull TextView tobeTabView) {
    this.rootView = rootView;
    this.aloneReserveRecycleView = aloneReserveRecycleView;
    this.changeBatchButton = changeBatchButton;
    this.hotRecycleView = hotRecycleView;
    this.hotTabView = hotTabView;
    this.ivMarqueeView = ivMarqueeView;
    this.llMarqueeView = llMarqueeView;
    this.loadingIconView = loadingIconView;
    this.marqueeView = marqueeView;
    this.moduleIconView = moduleIconView;
    this.textChangeNext = textChangeNext;
    this.titleBar = titleBar;
    this.toBeRecycleView = toBeRecycleView;
    this.tobeTabView = tobeTabView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodRecommendModuleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is created detached and without parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodRecommendModuleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; a non-null parent only supplies LayoutParams for
    // the root.
    View root = inflater.inflate(R.layout.vod_recommend_module_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodRecommendModuleViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Each break leaves id at the value that failed, and the code after the block turns that id
    // into a name.
    missingId: {
      // The order here decides the reported id. For example, with both hot_recycle_view and
      // marquee_view missing, the block breaks at hot_recycle_view and the message names only that
      // one.
      id = R.id.alone_reserve_recycle_view;
      RecyclerView aloneReserveRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (aloneReserveRecycleView == null) {
        break missingId;
      }

      id = R.id.change_batch_button;
      LinearLayout changeBatchButton = ViewBindings.findChildViewById(rootView, id);
      if (changeBatchButton == null) {
        break missingId;
      }

      id = R.id.hot_recycle_view;
      RecyclerView hotRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (hotRecycleView == null) {
        break missingId;
      }

      id = R.id.hot_tab_view;
      TextView hotTabView = ViewBindings.findChildViewById(rootView, id);
      if (hotTabView == null) {
        break missingId;
      }

      // These two ids use the resource names exactly as written in the layout. Renaming either in
      // the layout changes the R.id constant and breaks this line at compile time.
      id = R.id.ivMarqueeView;
      // findChildViewById is generic and its result is cast at this assignment, so a view with
      // this id but of another class raises ClassCastException instead of reaching the null check.
      AppCompatImageView ivMarqueeView = ViewBindings.findChildViewById(rootView, id);
      if (ivMarqueeView == null) {
        break missingId;
      }

      id = R.id.llMarqueeView;
      LinearLayout llMarqueeView = ViewBindings.findChildViewById(rootView, id);
      if (llMarqueeView == null) {
        break missingId;
      }

      id = R.id.loading_icon_view;
      ImageView loadingIconView = ViewBindings.findChildViewById(rootView, id);
      if (loadingIconView == null) {
        break missingId;
      }

      id = R.id.marquee_view;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.module_icon_view;
      ImageView moduleIconView = ViewBindings.findChildViewById(rootView, id);
      if (moduleIconView == null) {
        break missingId;
      }

      id = R.id.text_change_next;
      TextView textChangeNext = ViewBindings.findChildViewById(rootView, id);
      if (textChangeNext == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.to_be_recycle_view;
      RecyclerView toBeRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (toBeRecycleView == null) {
        break missingId;
      }

      id = R.id.tobe_tab_view;
      TextView tobeTabView = ViewBindings.findChildViewById(rootView, id);
      if (tobeTabView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirteen lookups pass, so a wrongly typed
      // root fails here with ClassCastException.
      return new VodRecommendModuleViewBinding((LinearLayout) rootView, aloneReserveRecycleView,
          changeBatchButton, hotRecycleView, hotTabView, ivMarqueeView, llMarqueeView,
          loadingIconView, marqueeView, moduleIconView, textChangeNext, titleBar, toBeRecycleView,
          tobeTabView);
    }
    // Turns the failing id back into its resource name for the message; a missing tobe_tab_view
    // yields a name ending in id/tobe_tab_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

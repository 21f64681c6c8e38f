/*
 * Binds the merge_vip_rights_module_view layout into 13 final typed fields, holding title-row,
 * icon, marquee, shadow, background and flow-layout views. inflate adds the layout's views
 * directly into a caller's parent and then passes that parent to bind, so the parent becomes the
 * binding's root. bind finds each view by ID in a fixed order. It builds the binding only when all
 * views are present; otherwise it throws an exception naming the first absent ID.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.InnerShadowView;
import com.veldato.maiduidui.common.view.marqueeTextView.Marquee2TextView;
import com.veldato.maiduidui.common.view.marqueeview.MarqueeView;
import com.veldato.maiduidui.view.XFlowLayout;

public final class MergeVipRightsModuleViewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind. After inflate, this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout cslMarqueeView;

  @NonNull
  public final AppCompatImageView ivMarqueeView;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final FrameLayout moduleBgHolder;

  @NonNull
  public final LinearLayout moduleContent;

  @NonNull
  public final AppCompatImageView moduleIconView;

  @NonNull
  public final AppCompatImageView moduleTitleArrowView;

  @NonNull
  public final LinearLayout moduleTitleLayout;

  @NonNull
  public final AppCompatTextView moduleTitleMoreView;

  @NonNull
  public final AppCompatTextView moduleTitleView;

  @NonNull
  public final InnerShadowView nightShadow;

  @NonNull
  public final Marquee2TextView tvSingleMarqueeView;

  @NonNull
  public final XFlowLayout vFlowLayout;

  /**
   * Reachable only through bind. Several parameters share a type, such as the three
   * AppCompatImageView arguments, so the argument order in bind must follow this list.
   */
  private MergeVipRightsModuleViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout cslMarqueeView, @NonNull AppCompatImageView ivMarqueeView,
      @NonNull MarqueeView marqueeView, @NonNull FrameLayout moduleBgHolder,
      @NonNull LinearLayout moduleContent, @NonNull AppCompatImageView moduleIconView,
      @NonNull AppCompatImageView moduleTitleArrowView, @NonNull LinearLayout moduleTitleLayout,
      @NonNull AppCompatTextView moduleTitleMoreView, @NonNull AppCompatTextView moduleTitleView,
      @NonNull InnerShadowView nightShadow, @NonNull Marquee2TextView tvSingleMarqueeView,
      @NonNull XFlowLayout vFlowLayout) {
    this.rootView = rootView;
    this.cslMarqueeView = cslMarqueeView;
    this.ivMarqueeView = ivMarqueeView;
    this.marqueeView = marqueeView;
    this.moduleBgHolder = moduleBgHolder;
    this.moduleContent = moduleContent;
    this.moduleIconView = moduleIconView;
    this.moduleTitleArrowView = moduleTitleArrowView;
    this.moduleTitleLayout = moduleTitleLayout;
    this.moduleTitleMoreView = moduleTitleMoreView;
    this.moduleTitleView = moduleTitleView;
    this.nightShadow = nightShadow;
    this.tvSingleMarqueeView = tvSingleMarqueeView;
    this.vFlowLayout = vFlowLayout;
  }

  /**
   * When the binding came from inflate, this is the parent ViewGroup, which may hold other
   * children too.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeVipRightsModuleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time, so this explicit check throws before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views become children of parent, and no separate root view is created.
    inflater.inflate(R.layout.merge_vip_rights_module_view, parent);
    return bind(parent);
  }

  /**
   * Matches are searched among rootView's descendants only. If rootView is not a ViewGroup, the
   * first lookup returns null and the missing-ID path runs.
   */
  @NonNull
  public static MergeVipRightsModuleViewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends in an exception naming its ID.
    int id;
    // A failed lookup jumps past this block with id naming the absent view. The return inside the
    // block runs only when all 13 views were found.
    missingId: {
      id = R.id.cslMarqueeView;
      ConstraintLayout cslMarqueeView = ViewBindings.findChildViewById(rootView, id);
      if (cslMarqueeView == null) {
        break missingId;
      }

      id = R.id.ivMarqueeView;
      AppCompatImageView ivMarqueeView = ViewBindings.findChildViewById(rootView, id);
      if (ivMarqueeView == null) {
        break missingId;
      }

      // Several IDs are snake_case while their fields are camelCase. If this view is absent, the
      // message names marquee_view, not marqueeView, so search the layout by ID rather than by
      // field name.
      id = R.id.marquee_view;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.module_bg_holder;
      FrameLayout moduleBgHolder = ViewBindings.findChildViewById(rootView, id);
      if (moduleBgHolder == null) {
        break missingId;
      }

      id = R.id.module_content;
      LinearLayout moduleContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleContent == null) {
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

      id = R.id.night_shadow;
      InnerShadowView nightShadow = ViewBindings.findChildViewById(rootView, id);
      if (nightShadow == null) {
        break missingId;
      }

      id = R.id.tvSingleMarqueeView;
      Marquee2TextView tvSingleMarqueeView = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleMarqueeView == null) {
        break missingId;
      }

      id = R.id.vFlowLayout;
      // The lookup result is cast to XFlowLayout on assignment. A view with this ID but another
      // class throws ClassCastException instead of the missing-ID error.
      XFlowLayout vFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (vFlowLayout == null) {
        break missingId;
      }

      return new MergeVipRightsModuleViewBinding(rootView, cslMarqueeView, ivMarqueeView,
          marqueeView, moduleBgHolder, moduleContent, moduleIconView, moduleTitleArrowView,
          moduleTitleLayout, moduleTitleMoreView, moduleTitleView, nightShadow, tvSingleMarqueeView,
          vFlowLayout);
    }
    // Gives the full package:id/entry name of the first absent ID. For example, an absent
    // night_shadow yields a name ending in id/night_shadow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

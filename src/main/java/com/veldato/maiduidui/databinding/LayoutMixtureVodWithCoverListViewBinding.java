/*
 * Binds the mixture VOD card layout. inflate builds the view tree, then bind casts the root to a
 * FrameLayout and looks up ten required children by id, throwing on the first one it cannot find.
 * The root is exposed twice, through getRoot and through clFentaRaContentBg. Callers inflate once,
 * keep the binding and read its final fields instead of searching the tree again.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.veldato.maiduidui.view.vodModule.SimpleTitleTabLayout;
import com.veldato.maiduidui.view.vodModule.VodMixtureModuleHorizontalViewGroup;
import com.veldato.maiduidui.view.vodModule.VodMixtureModuleVerticalViewGroup;

public final class LayoutMixtureVodWithCoverListViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is not a child view. bind assigns the root FrameLayout to this field, so anything set
   * through it applies to the whole layout.
   */
  @NonNull
  public final FrameLayout clFentaRaContentBg;

  @NonNull
  public final ImageView imgVodMixtureTopCover1;

  @NonNull
  public final ImageView imgVodMixtureTopCover2;

  @NonNull
  public final QMUIFrameLayout layoutCardContent;

  @NonNull
  public final FrameLayout layoutMixtureTopImg;

  @NonNull
  public final VodMixtureModuleHorizontalViewGroup layoutVodHorizontal;

  @NonNull
  public final VodMixtureModuleVerticalViewGroup layoutVodVertical;

  @NonNull
  public final SimpleTitleTabLayout tabLayout;

  @NonNull
  public final TextView textBannerEnterAction;

  @NonNull
  public final View viewEmptyCover;

  /**
   * This field is filled from R.id.vs_top_vod_banner, not from an id matching the field name.
   * Renaming that id in the layout breaks this lookup when bind runs.
   */
  @NonNull
  public final ViewSwitcher vsFentaRaBanner;

  private LayoutMixtureVodWithCoverListViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clFentaRaContentBg, @NonNull ImageView imgVodMixtureTopCover1,
      @NonNull ImageView imgVodMixtureTopCover2, @NonNull QMUIFrameLayout layoutCardContent,
      @NonNull FrameLayout layoutMixtureTopImg,
      @NonNull VodMixtureModuleHorizontalViewGroup layoutVodHorizontal,
      @NonNull VodMixtureModuleVerticalViewGroup layoutVodVertical,
      @NonNull SimpleTitleTabLayout tabLayout, @NonNull TextView textBannerEnterAction,
      @NonNull View viewEmptyCover, @NonNull ViewSwitcher vsFentaRaBanner) {
    this.rootView = rootView;
    this.clFentaRaContentBg = clFentaRaContentBg;
    this.imgVodMixtureTopCover1 = imgVodMixtureTopCover1;
    this.imgVodMixtureTopCover2 = imgVodMixtureTopCover2;
    this.layoutCardContent = layoutCardContent;
    this.layoutMixtureTopImg = layoutMixtureTopImg;
    this.layoutVodHorizontal = layoutVodHorizontal;
    this.layoutVodVertical = layoutVodVertical;
    this.tabLayout = tabLayout;
    this.textBannerEnterAction = textBannerEnterAction;
    this.viewEmptyCover = viewEmptyCover;
    this.vsFentaRaBanner = vsFentaRaBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMixtureVodWithCoverListViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container until something
    // adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMixtureVodWithCoverListViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build LayoutParams for the root
    // from parent's type without adding it. Adding is done by hand below, so bind always receives
    // the new root, never parent.
    View root = inflater.inflate(R.layout.layout_mixture_vod_with_cover_list_view, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMixtureVodWithCoverListViewBinding bind(@NonNull View rootView) {
    // The root is cast rather than looked up. A layout whose root is not a FrameLayout therefore
    // fails here with ClassCastException before any child lookup.
    FrameLayout clFentaRaContentBg = (FrameLayout) rootView;

    // The lookups run in the listed order, and the first absent id stops bind. If both cover
    // images were absent, the message would name only img_vod_mixture_top_cover_1.
    ImageView imgVodMixtureTopCover1 = ViewBindings.findChildViewById(rootView, R.id.img_vod_mixture_top_cover_1);
    if (imgVodMixtureTopCover1 == null) {
      // getResourceName turns the int id into its full resource name of the form package:id/name
      // for the message.
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.img_vod_mixture_top_cover_1)
          )
      );
    }

    ImageView imgVodMixtureTopCover2 = ViewBindings.findChildViewById(rootView, R.id.img_vod_mixture_top_cover_2);
    if (imgVodMixtureTopCover2 == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.img_vod_mixture_top_cover_2)
          )
      );
    }

    QMUIFrameLayout layoutCardContent = ViewBindings.findChildViewById(rootView, R.id.layout_card_content);
    if (layoutCardContent == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.layout_card_content)
          )
      );
    }

    FrameLayout layoutMixtureTopImg = ViewBindings.findChildViewById(rootView, R.id.layout_mixture_top_img);
    if (layoutMixtureTopImg == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.layout_mixture_top_img)
          )
      );
    }

    // The horizontal and vertical groups are both required. bind rejects a layout that holds only
    // one of them.
    VodMixtureModuleHorizontalViewGroup layoutVodHorizontal = ViewBindings.findChildViewById(rootView, R.id.layout_vod_horizontal);
    if (layoutVodHorizontal == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.layout_vod_horizontal)
          )
      );
    }

    VodMixtureModuleVerticalViewGroup layoutVodVertical = ViewBindings.findChildViewById(rootView, R.id.layout_vod_vertical);
    if (layoutVodVertical == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.layout_vod_vertical)
          )
      );
    }

    SimpleTitleTabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
    if (tabLayout == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.tab_layout)
          )
      );
    }

    TextView textBannerEnterAction = ViewBindings.findChildViewById(rootView, R.id.text_banner_enter_action);
    if (textBannerEnterAction == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.text_banner_enter_action)
          )
      );
    }

    // Declared as plain View, so any view type placed under this id satisfies the lookup.
    View viewEmptyCover = ViewBindings.findChildViewById(rootView, R.id.view_empty_cover);
    if (viewEmptyCover == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.view_empty_cover)
          )
      );
    }

    ViewSwitcher vsFentaRaBanner = ViewBindings.findChildViewById(rootView, R.id.vs_top_vod_banner);
    if (vsFentaRaBanner == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.vs_top_vod_banner)
          )
      );
    }

    // rootView and clFentaRaContentBg refer to the same FrameLayout object.
    return new LayoutMixtureVodWithCoverListViewBinding((FrameLayout) rootView, clFentaRaContentBg,
        imgVodMixtureTopCover1, imgVodMixtureTopCover2, layoutCardContent, layoutMixtureTopImg,
        layoutVodHorizontal, layoutVodVertical, tabLayout, textBannerEnterAction, viewEmptyCover,
        vsFentaRaBanner);
  }
}

/*
 * Binds one banner item layout whose root is a QMUIRelativeLayout, exposing its required child
 * views and a nested title binding as final fields. inflate builds the tree from
 * R.layout.view_banner_multi_content_item and hands it to bind. bind looks up each child by ID in
 * a fixed order, and either constructs the binding or throws on the first ID it cannot find. The
 * three ViewStubs are handed out uninflated; nothing here inflates them.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.view.ListVodIconAnimView;

public final class ViewBannerMultiContentItemBinding implements ViewBinding {
  @NonNull
  private final QMUIRelativeLayout rootView;

  @NonNull
  public final ViewStub foregroundTitleLayout;

  @NonNull
  public final ImageView imgMute;

  @NonNull
  public final QMUIRelativeLayout layoutItemContentParent;

  @NonNull
  public final LayoutTopBannerMultiScreenTitleBinding multiScreenTitleLayout;

  @NonNull
  public final ListGifImageView rivFentaRaImageView;

  @NonNull
  public final ViewStub viewStubMddPlayer;

  @NonNull
  public final ViewStub viewStubTxPlayer;

  @NonNull
  public final ImageView vodFlagView;

  @NonNull
  public final ListVodIconAnimView vodIconAnimView;

  private ViewBannerMultiContentItemBinding(@NonNull QMUIRelativeLayout rootView,
      @NonNull ViewStub foregroundTitleLayout, @NonNull ImageView imgMute,
      @NonNull QMUIRelativeLayout layoutItemContentParent,
      @NonNull LayoutTopBannerMultiScreenTitleBinding multiScreenTitleLayout,
      @NonNull ListGifImageView rivFentaRaImageView, @NonNull ViewStub viewStubMddPlayer,
      @NonNull ViewStub viewStubTxPlayer, @NonNull ImageView vodFlagView,
      @NonNull ListVodIconAnimView vodIconAnimView) {
    this.rootView = rootView;
    this.foregroundTitleLayout = foregroundTitleLayout;
    this.imgMute = imgMute;
    this.layoutItemContentParent = layoutItemContentParent;
    this.multiScreenTitleLayout = multiScreenTitleLayout;
    this.rivFentaRaImageView = rivFentaRaImageView;
    this.viewStubMddPlayer = viewStubMddPlayer;
    this.viewStubTxPlayer = viewStubTxPlayer;
    this.vodFlagView = vodFlagView;
    this.vodIconAnimView = vodIconAnimView;
  }

  @Override
  @NonNull
  public QMUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerMultiContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerMultiContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so parent only supplies
    // layout params and the addView below does the attaching. Passing attachToParent true with a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.view_banner_multi_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerMultiContentItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup returns null, the block is left with
    // id still set to that ID, so the message below names exactly the first missing view.
    int id;
    missingId: {
      id = R.id.foregroundTitleLayout;
      ViewStub foregroundTitleLayout = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (foregroundTitleLayout == null) {
        break missingId;
      }

      id = R.id.img_mute;
      ImageView imgMute = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMute == null) {
        break missingId;
      }

      // No lookup is needed because the content parent is the root itself. A root of any other
      // type fails here with ClassCastException.
      QMUIRelativeLayout layoutItemContentParent = (QMUIRelativeLayout) rootView;

      id = R.id.multi_screen_title_layout;
      View multiScreenTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiScreenTitleLayout == null) {
        break missingId;
      }
      // The included layout's own child checks are left to its binding, and they run only after
      // the include root itself was found.
      LayoutTopBannerMultiScreenTitleBinding binding_multiScreenTitleLayout = LayoutTopBannerMultiScreenTitleBinding.bind(multiScreenTitleLayout);

      id = R.id.riv_top_vod_image_view;
      ListGifImageView rivFentaRaImageView = (ListGifImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivFentaRaImageView == null) {
        break missingId;
      }

      id = R.id.view_stub_mdd_player;
      ViewStub viewStubMddPlayer = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStubMddPlayer == null) {
        break missingId;
      }

      id = R.id.view_stub_tx_player;
      ViewStub viewStubTxPlayer = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStubTxPlayer == null) {
        break missingId;
      }

      id = R.id.vod_flag_view;
      ImageView vodFlagView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vodFlagView == null) {
        break missingId;
      }

      id = R.id.vod_icon_anim_view;
      ListVodIconAnimView vodIconAnimView = (ListVodIconAnimView) ViewBindings.findChildViewById(rootView, id);
      if (vodIconAnimView == null) {
        break missingId;
      }

      return new ViewBannerMultiContentItemBinding((QMUIRelativeLayout) rootView,
          foregroundTitleLayout, imgMute, layoutItemContentParent, binding_multiScreenTitleLayout,
          rivFentaRaImageView, viewStubMddPlayer, viewStubTxPlayer, vodFlagView, vodIconAnimView);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its full resource name,
    // so a missing img_mute is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

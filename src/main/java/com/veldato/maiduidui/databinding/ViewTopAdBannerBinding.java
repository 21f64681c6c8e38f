/*
 * Binds the top ad banner layout, whose root is a QMUIFrameLayout, to typed fields for its child
 * frames, a nested title section, a text view and a ViewStub. inflate creates the layout detached,
 * attaches it only on request, and hands the root to bind. bind looks up each required child in
 * turn and delegates the title section to that section's own binding class. It throws naming the
 * first missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class ViewTopAdBannerBinding implements ViewBinding {
  /**
   * This is the same object as topAdLayout; both refer to the inflated root.
   */
  @NonNull
  private final QMUIFrameLayout rootView;

  @NonNull
  public final FrameLayout iconCloseAd;

  @NonNull
  public final FrameLayout layoutAdLogo;

  @NonNull
  public final FrameLayout layoutTopOnContent;

  /**
   * This is a nested binding, not a view; its own fields reach the views inside that included
   * section.
   */
  @NonNull
  public final LayoutTopBannerMultiScreenTitleBinding multiScreenTitleLayout;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final QMUIFrameLayout topAdLayout;

  /**
   * This holds the stub itself; inflating a ViewStub replaces it in its parent, so after that this
   * field no longer refers to an attached view.
   */
  @NonNull
  public final ViewStub vsShakeTip;

  private ViewTopAdBannerBinding(@NonNull QMUIFrameLayout rootView,
      @NonNull FrameLayout iconCloseAd, @NonNull FrameLayout layoutAdLogo,
      @NonNull FrameLayout layoutTopOnContent,
      @NonNull LayoutTopBannerMultiScreenTitleBinding multiScreenTitleLayout,
      @NonNull TextView textView43, @NonNull QMUIFrameLayout topAdLayout,
      @NonNull ViewStub vsShakeTip) {
    this.rootView = rootView;
    this.iconCloseAd = iconCloseAd;
    this.layoutAdLogo = layoutAdLogo;
    this.layoutTopOnContent = layoutTopOnContent;
    this.multiScreenTitleLayout = multiScreenTitleLayout;
    this.textView43 = textView43;
    this.topAdLayout = topAdLayout;
    this.vsShakeTip = vsShakeTip;
  }

  @Override
  @NonNull
  public QMUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes from XML are not turned into layout
    // params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and the
    // explicit addView does the attaching; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_top_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopAdBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.icon_close_ad;
      FrameLayout iconCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (iconCloseAd == null) {
        break missingId;
      }

      id = R.id.layout_ad_logo;
      FrameLayout layoutAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdLogo == null) {
        break missingId;
      }

      id = R.id.layout_top_on_content;
      FrameLayout layoutTopOnContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopOnContent == null) {
        break missingId;
      }

      id = R.id.multi_screen_title_layout;
      View multiScreenTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiScreenTitleLayout == null) {
        break missingId;
      }
      // The included root is handed to the nested binding's bind, which throws on its own if any
      // of its required views is missing.
      LayoutTopBannerMultiScreenTitleBinding binding_multiScreenTitleLayout = LayoutTopBannerMultiScreenTitleBinding.bind(multiScreenTitleLayout);

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      // The root is the view this field names, so it is cast rather than looked up; a root of any
      // other type fails here with ClassCastException.
      QMUIFrameLayout topAdLayout = (QMUIFrameLayout) rootView;

      id = R.id.vsShakeTip;
      // A ViewStub can be found only before it has been inflated, so bind must run before
      // vsShakeTip.inflate() is called.
      ViewStub vsShakeTip = ViewBindings.findChildViewById(rootView, id);
      if (vsShakeTip == null) {
        break missingId;
      }

      return new ViewTopAdBannerBinding((QMUIFrameLayout) rootView, iconCloseAd, layoutAdLogo,
          layoutTopOnContent, binding_multiScreenTitleLayout, textView43, topAdLayout, vsShakeTip);
    }
    // A failure inside the nested bind throws from there and does not reach this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

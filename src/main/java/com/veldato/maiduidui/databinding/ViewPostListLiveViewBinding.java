/*
 * Binds the view_post_list_live_view layout: a LogLinearLayout root with four named children (a
 * QMUIConstraintLayout, an ImageView, a ListGifImageView and an SVGAImageView). The inflate
 * overloads build the view tree and delegate to bind. bind looks the four children up by id in a
 * fixed order and throws a NullPointerException naming the first one that is absent. The root is
 * cast to LogLinearLayout only after every lookup has succeeded.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.view.LogLinearLayout;

public final class ViewPostListLiveViewBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LogLinearLayout.
   */
  @NonNull
  private final LogLinearLayout rootView;

  @NonNull
  public final QMUIConstraintLayout groupContent;

  @NonNull
  public final ImageView iconLiveGiftView;

  @NonNull
  public final ListGifImageView img;

  @NonNull
  public final SVGAImageView svgImg;

  private ViewPostListLiveViewBinding(@NonNull LogLinearLayout rootView,
      @NonNull QMUIConstraintLayout groupContent, @NonNull ImageView iconLiveGiftView,
      @NonNull ListGifImageView img, @NonNull SVGAImageView svgImg) {
    this.rootView = rootView;
    this.groupContent = groupContent;
    this.iconLiveGiftView = iconLiveGiftView;
    this.img = img;
    this.svgImg = svgImg;
  }

  @Override
  @NonNull
  public LogLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostListLiveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostListLiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_post_list_live_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostListLiveViewBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // If group_content and icon_live_gift_view are found but img is not, the break leaves id at
    // R.id.img and the message names that resource.
    missingId: {
      id = R.id.group_content;
      QMUIConstraintLayout groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.icon_live_gift_view;
      ImageView iconLiveGiftView = ViewBindings.findChildViewById(rootView, id);
      if (iconLiveGiftView == null) {
        break missingId;
      }

      id = R.id.img;
      ListGifImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.svgImg;
      SVGAImageView svgImg = ViewBindings.findChildViewById(rootView, id);
      if (svgImg == null) {
        break missingId;
      }

      // The root cast runs last, so a missing child is reported before a wrong root type could
      // raise ClassCastException.
      return new ViewPostListLiveViewBinding((LogLinearLayout) rootView, groupContent,
          iconLiveGiftView, img, svgImg);
    }
    // Reached only through a break; resolves the id held at that moment to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

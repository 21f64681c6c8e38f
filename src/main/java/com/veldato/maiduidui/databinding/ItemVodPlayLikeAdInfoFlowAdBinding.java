/*
 * Gives typed access to the five child views of the item_vod_play_like_ad_info_flow_ad layout. The
 * inflate methods inflate that layout and hand the result to bind. bind finds each child by id in
 * a fixed order and throws on the first one that is absent. Only a complete set of views produces
 * an instance, whose fields never change afterwards.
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
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2;

public final class ItemVodPlayLikeAdInfoFlowAdBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so the layout's top element has to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAdClose;

  @NonNull
  public final FastRatioFrameLayout2 flAdGroup;

  @NonNull
  public final ImageView ivAdClose;

  @NonNull
  public final TextView tvAdDesc;

  @NonNull
  public final TextView tvAdLogo;

  /**
   * This constructor is reachable only from bind, after every view has been found.
   */
  private ItemVodPlayLikeAdInfoFlowAdBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAdClose, @NonNull FastRatioFrameLayout2 flAdGroup,
      @NonNull ImageView ivAdClose, @NonNull TextView tvAdDesc, @NonNull TextView tvAdLogo) {
    this.rootView = rootView;
    this.flAdClose = flAdClose;
    this.flAdGroup = flAdGroup;
    this.ivAdClose = ivAdClose;
    this.tvAdDesc = tvAdDesc;
    this.tvAdLogo = tvAdLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVodPlayLikeAdInfoFlowAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVodPlayLikeAdInfoFlowAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching. A true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_vod_play_like_ad_info_flow_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVodPlayLikeAdInfoFlowAdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id is set before each search so that a break leaves the failing view's id in place for
      // the error message. If ivAdClose is absent, the lookups for tvAdDesc and tvAdLogo are
      // skipped.
      id = R.id.flAdClose;
      FrameLayout flAdClose = ViewBindings.findChildViewById(rootView, id);
      if (flAdClose == null) {
        break missingId;
      }

      id = R.id.flAdGroup;
      FastRatioFrameLayout2 flAdGroup = ViewBindings.findChildViewById(rootView, id);
      if (flAdGroup == null) {
        break missingId;
      }

      id = R.id.ivAdClose;
      ImageView ivAdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAdClose == null) {
        break missingId;
      }

      id = R.id.tvAdDesc;
      TextView tvAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdDesc == null) {
        break missingId;
      }

      id = R.id.tvAdLogo;
      TextView tvAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLogo == null) {
        break missingId;
      }

      // Runs once all five views were found. The root cast fails with ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new ItemVodPlayLikeAdInfoFlowAdBinding((LinearLayout) rootView, flAdClose, flAdGroup,
          ivAdClose, tvAdDesc, tvAdLogo);
    }
    // The resource name turns the numeric id into readable text, so the exception identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

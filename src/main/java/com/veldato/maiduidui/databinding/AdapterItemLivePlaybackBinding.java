/*
 * Gives typed access to the nine child views of the adapter_item_live_playback layout, whose root
 * is a QMUIConstraintLayout from the QMUI library. inflate builds the tree from the layout and
 * hands it to bind. bind finds every child by id and either returns a binding holding all of them
 * or throws a NullPointerException naming the first id it could not find. getRoot returns the root
 * for use as the item view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class AdapterItemLivePlaybackBinding implements ViewBinding {
  @NonNull
  private final QMUIConstraintLayout rootView;

  @NonNull
  public final TextView anchorNameView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View editableStatusBorderView;

  @NonNull
  public final ImageView editableStatusView;

  @NonNull
  public final TextView hotValueView;

  /**
   * bind requires the views with these ids to be RatioImageView and CircleImageView from the app's
   * common view package.
   */
  @NonNull
  public final RatioImageView liveCoverImageview;

  @NonNull
  public final View livePlaybackBgGradientView;

  @NonNull
  public final TextView liveTimeView;

  @NonNull
  public final TextView liveTitleView;

  @NonNull
  public final CircleImageView memberImageview;

  private AdapterItemLivePlaybackBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull TextView anchorNameView, @NonNull View editableStatusBorderView,
      @NonNull ImageView editableStatusView, @NonNull TextView hotValueView,
      @NonNull RatioImageView liveCoverImageview, @NonNull View livePlaybackBgGradientView,
      @NonNull TextView liveTimeView, @NonNull TextView liveTitleView,
      @NonNull CircleImageView memberImageview) {
    this.rootView = rootView;
    this.anchorNameView = anchorNameView;
    this.editableStatusBorderView = editableStatusBorderView;
    this.editableStatusView = editableStatusView;
    this.hotValueView = hotValueView;
    this.liveCoverImageview = liveCoverImageview;
    this.livePlaybackBgGradientView = livePlaybackBgGradientView;
    this.liveTimeView = liveTimeView;
    this.liveTitleView = liveTitleView;
    this.memberImageview = memberImageview;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemLivePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemLivePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root. Attaching is done by
    // addView below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_live_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemLivePlaybackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The code can fall out of this labeled block only through a break, so the code after it
    // always sees id set to the lookup that just failed.
    missingId: {
      // The order is fixed and alphabetical by id name. If anchor_name_view is present but
      // editable_status_border_view is absent, lookups stop there and the message names
      // editable_status_border_view.
      id = R.id.anchor_name_view;
      TextView anchorNameView = ViewBindings.findChildViewById(rootView, id);
      if (anchorNameView == null) {
        break missingId;
      }

      id = R.id.editable_status_border_view;
      View editableStatusBorderView = ViewBindings.findChildViewById(rootView, id);
      if (editableStatusBorderView == null) {
        break missingId;
      }

      id = R.id.editable_status_view;
      ImageView editableStatusView = ViewBindings.findChildViewById(rootView, id);
      if (editableStatusView == null) {
        break missingId;
      }

      id = R.id.hot_value_view;
      TextView hotValueView = ViewBindings.findChildViewById(rootView, id);
      if (hotValueView == null) {
        break missingId;
      }

      id = R.id.live_cover_imageview;
      RatioImageView liveCoverImageview = ViewBindings.findChildViewById(rootView, id);
      if (liveCoverImageview == null) {
        break missingId;
      }

      id = R.id.live_playback_bg_gradient_view;
      View livePlaybackBgGradientView = ViewBindings.findChildViewById(rootView, id);
      if (livePlaybackBgGradientView == null) {
        break missingId;
      }

      id = R.id.live_time_view;
      TextView liveTimeView = ViewBindings.findChildViewById(rootView, id);
      if (liveTimeView == null) {
        break missingId;
      }

      id = R.id.live_title_view;
      TextView liveTitleView = ViewBindings.findChildViewById(rootView, id);
      if (liveTitleView == null) {
        break missingId;
      }

      id = R.id.member_imageview;
      CircleImageView memberImageview = ViewBindings.findChildViewById(rootView, id);
      if (memberImageview == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. Casting the root means a root of another
      // class throws ClassCastException here.
      return new AdapterItemLivePlaybackBinding((QMUIConstraintLayout) rootView, anchorNameView,
          editableStatusBorderView, editableStatusView, hotValueView, liveCoverImageview,
          livePlaybackBgGradientView, liveTimeView, liveTitleView, memberImageview);
    }
    // getResourceName yields package:type/entry, giving a message that ends with something like
    // :id/live_title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

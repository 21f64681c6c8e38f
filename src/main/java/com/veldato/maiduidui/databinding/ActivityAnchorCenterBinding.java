/*
 * Binds the activity_anchor_center layout's views to typed fields so callers can reach them
 * without doing their own lookups. Either inflate overload inflates the layout and hands the root
 * to bind. bind finds nine required children by id, throws if any is absent, and otherwise passes
 * the root and all nine views to the private constructor. The resulting object holds only final
 * references, fixed at the moment bind ran.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.custom.cyclepager.BannerCircleView2;

public final class ActivityAnchorCenterBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VipCircleImageView anchorImageView;

  @NonNull
  public final TextView anchorNameView;

  @NonNull
  public final ImageView authUserView;

  @NonNull
  public final QMUILinearLayout bannerContainerLayout;

  @NonNull
  public final BannerCircleView2 bannerView;

  @NonNull
  public final TextView certificationFlagView;

  @NonNull
  public final RecyclerView entryRecyclerview;

  @NonNull
  public final LinearLayout playBackEntryLayout;

  @NonNull
  public final RecyclerView playbackRecyclerview;

  /**
   * Private, so instances come only from bind, which has already null-checked every view it passes
   * in.
   */
  private ActivityAnchorCenterBinding(@NonNull LinearLayout rootView,
      @NonNull VipCircleImageView anchorImageView, @NonNull TextView anchorNameView,
      @NonNull ImageView authUserView, @NonNull QMUILinearLayout bannerContainerLayout,
      @NonNull BannerCircleView2 bannerView, @NonNull TextView certificationFlagView,
      @NonNull RecyclerView entryRecyclerview, @NonNull LinearLayout playBackEntryLayout,
      @NonNull RecyclerView playbackRecyclerview) {
    this.rootView = rootView;
    this.anchorImageView = anchorImageView;
    this.anchorNameView = anchorNameView;
    this.authUserView = authUserView;
    this.bannerContainerLayout = bannerContainerLayout;
    this.bannerView = bannerView;
    this.certificationFlagView = certificationFlagView;
    this.entryRecyclerview = entryRecyclerview;
    this.playBackEntryLayout = playBackEntryLayout;
    this.playbackRecyclerview = playbackRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no LayoutParams from a parent and is not attached to
   * anything.
   */
  @NonNull
  public static ActivityAnchorCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the parent build the root's LayoutParams.
    // Attaching by hand afterwards means bind always receives the layout root, not the parent,
    // which inflate with true would return.
    View root = inflater.inflate(R.layout.activity_anchor_center, parent, false);
    // When attachToParent is true, parent must be non-null for addView to be reached on an object.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still set, so reaching the code
    // after the block always means a view was missing. Lookups run in field order and only the
    // first absent id is reported. For example, if banner_view and entry_recyclerview were both
    // absent, the message names banner_view.
    missingId: {
      id = R.id.anchor_image_view;
      VipCircleImageView anchorImageView = ViewBindings.findChildViewById(rootView, id);
      if (anchorImageView == null) {
        break missingId;
      }

      id = R.id.anchor_name_view;
      TextView anchorNameView = ViewBindings.findChildViewById(rootView, id);
      if (anchorNameView == null) {
        break missingId;
      }

      id = R.id.auth_user_view;
      ImageView authUserView = ViewBindings.findChildViewById(rootView, id);
      if (authUserView == null) {
        break missingId;
      }

      id = R.id.banner_container_layout;
      QMUILinearLayout bannerContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainerLayout == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerCircleView2 bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.certification_flag_view;
      TextView certificationFlagView = ViewBindings.findChildViewById(rootView, id);
      if (certificationFlagView == null) {
        break missingId;
      }

      id = R.id.entry_recyclerview;
      RecyclerView entryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (entryRecyclerview == null) {
        break missingId;
      }

      id = R.id.play_back_entry_layout;
      LinearLayout playBackEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (playBackEntryLayout == null) {
        break missingId;
      }

      id = R.id.playback_recyclerview;
      RecyclerView playbackRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (playbackRecyclerview == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityAnchorCenterBinding((LinearLayout) rootView, anchorImageView, anchorNameView,
          authUserView, bannerContainerLayout, bannerView, certificationFlagView, entryRecyclerview,
          playBackEntryLayout, playbackRecyclerview);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the merge_follow_up_module_view layout to typed fields, so callers reach them
 * without repeated id lookups. inflate adds the layout's children directly into a caller-supplied
 * parent, then hands that same parent to bind, so the parent becomes the binding's root. bind
 * looks up ten child ids under the root in a fixed order and builds the binding only when every
 * one is found. The first missing id ends the search and is reported by resource name in a
 * NullPointerException. Once built, the binding keeps no other state and its fields never change.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2;
import com.veldato.maiduidui.common.view.FastRatioImageView2;
import com.veldato.maiduidui.view.FollowUpContentLayoutView;
import com.veldato.maiduidui.view.FollowUpItemRowView;

public final class MergeFollowUpModuleViewBinding implements ViewBinding {
  /**
   * The view passed to bind. Through inflate this is the caller's parent, not a view created here,
   * so the binding does not own it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FastRatioFrameLayout2 flThemeCover;

  @NonNull
  public final ImageView ivBottomContent;

  @NonNull
  public final FastRatioImageView2 ivThemeCover;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final FollowUpContentLayoutView lytFollowUpContent;

  /**
   * Once this stub is inflated it takes itself out of the hierarchy. The field still points at the
   * stub, and a later bind on the same root can then fail on this id unless the inflated layout
   * carries the same id.
   */
  @NonNull
  public final ViewStub stubGuide;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vGoToFollowUpDetail;

  @NonNull
  public final FollowUpItemRowView vItemRowView;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup returned
   * non-null.
   */
  private MergeFollowUpModuleViewBinding(@NonNull View rootView,
      @NonNull FastRatioFrameLayout2 flThemeCover, @NonNull ImageView ivBottomContent,
      @NonNull FastRatioImageView2 ivThemeCover, @NonNull ImageView ivTitle,
      @NonNull FollowUpContentLayoutView lytFollowUpContent, @NonNull ViewStub stubGuide,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull View vGoToFollowUpDetail,
      @NonNull FollowUpItemRowView vItemRowView) {
    this.rootView = rootView;
    this.flThemeCover = flThemeCover;
    this.ivBottomContent = ivBottomContent;
    this.ivThemeCover = ivThemeCover;
    this.ivTitle = ivTitle;
    this.lytFollowUpContent = lytFollowUpContent;
    this.stubGuide = stubGuide;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vGoToFollowUpDetail = vGoToFollowUpDetail;
    this.vItemRowView = vItemRowView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeFollowUpModuleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with the message "parent" before any inflation.
    // The annotation alone does not stop a Java caller from passing null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated children to parent.
    // Calling it twice on one parent adds a second set of views, and bind then resolves each id to
    // whichever match the search reaches first.
    inflater.inflate(R.layout.merge_follow_up_module_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeFollowUpModuleViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first in this order
      // is reported. For example, if ivBottomContent and tvDesc are both absent, id still holds
      // R.id.ivBottomContent at the break.
      id = R.id.flThemeCover;
      FastRatioFrameLayout2 flThemeCover = ViewBindings.findChildViewById(rootView, id);
      if (flThemeCover == null) {
        break missingId;
      }

      id = R.id.ivBottomContent;
      ImageView ivBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomContent == null) {
        break missingId;
      }

      id = R.id.ivThemeCover;
      FastRatioImageView2 ivThemeCover = ViewBindings.findChildViewById(rootView, id);
      if (ivThemeCover == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.lytFollowUpContent;
      FollowUpContentLayoutView lytFollowUpContent = ViewBindings.findChildViewById(rootView, id);
      if (lytFollowUpContent == null) {
        break missingId;
      }

      id = R.id.stubGuide;
      ViewStub stubGuide = ViewBindings.findChildViewById(rootView, id);
      if (stubGuide == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vGoToFollowUpDetail;
      View vGoToFollowUpDetail = ViewBindings.findChildViewById(rootView, id);
      if (vGoToFollowUpDetail == null) {
        break missingId;
      }

      id = R.id.vItemRowView;
      FollowUpItemRowView vItemRowView = ViewBindings.findChildViewById(rootView, id);
      if (vItemRowView == null) {
        break missingId;
      }

      return new MergeFollowUpModuleViewBinding(rootView, flThemeCover, ivBottomContent, ivThemeCover,
          ivTitle, lytFollowUpContent, stubGuide, tvDesc, tvTitle, vGoToFollowUpDetail, vItemRowView);
    }
    // getResourceName turns the id into a name of the form package:type/entry, here one ending in
    // id/ivBottomContent for the example above. If the id has no name in these resources, it
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

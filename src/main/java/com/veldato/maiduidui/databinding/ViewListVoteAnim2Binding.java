/*
 * Binds the view_list_vote_anim2 layout, whose root is a ConstraintLayout, to a holder with three
 * VoteAnimCircleImageView children and a centre view. The inflate overloads create the root and
 * pass it to bind. bind resolves each child by id in a fixed order and either returns a fully
 * populated binding or throws, naming the first missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VoteAnimCircleImageView;

public final class ViewListVoteAnim2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VoteAnimCircleImageView img1;

  @NonNull
  public final VoteAnimCircleImageView img2;

  @NonNull
  public final VoteAnimCircleImageView img3;

  /**
   * This is the root itself, cast in bind rather than found by id, so layoutImg and getRoot()
   * return the same instance.
   */
  @NonNull
  public final ConstraintLayout layoutImg;

  @NonNull
  public final View viewCenter;

  private ViewListVoteAnim2Binding(@NonNull ConstraintLayout rootView,
      @NonNull VoteAnimCircleImageView img1, @NonNull VoteAnimCircleImageView img2,
      @NonNull VoteAnimCircleImageView img3, @NonNull ConstraintLayout layoutImg,
      @NonNull View viewCenter) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.layoutImg = layoutImg;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListVoteAnim2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListVoteAnim2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToParent false so the parent only supplies layout params.
    // Attaching is done by the addView below, which fails if parent is null.
    View root = inflater.inflate(R.layout.view_list_vote_anim2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListVoteAnim2Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Checks run in the order img1, img2, img3, then view_center, and the first absent view ends
      // the block. With img2 and view_center both missing, only img2 is reported.
      id = R.id.img1;
      VoteAnimCircleImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      VoteAnimCircleImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      VoteAnimCircleImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      // The cast sits after the three image lookups, so a missing image is reported before a wrong
      // root type can raise ClassCastException.
      ConstraintLayout layoutImg = (ConstraintLayout) rootView;

      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      return new ViewListVoteAnim2Binding((ConstraintLayout) rootView, img1, img2, img3, layoutImg,
          viewCenter);
    }
    // id still holds the last id assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the lottery draw award layout: a FrameLayout root holding an award image and an award
 * name. inflate inflates the layout, attaches it to the parent only when asked, and passes the
 * root to bind. bind finds both children by id and throws, naming the first one it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutItemLotteryDrawAwardViewBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts its argument to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAwardImage;

  @NonNull
  public final TextView tvAwardName;

  private LayoutItemLotteryDrawAwardViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAwardImage, @NonNull TextView tvAwardName) {
    this.rootView = rootView;
    this.ivAwardImage = ivAwardImage;
    this.tvAwardName = tvAwardName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemLotteryDrawAwardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemLotteryDrawAwardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off; the view is added below only when attachToParent is true, so a
    // non-null parent is then required.
    View root = inflater.inflate(R.layout.layout_item_lottery_draw_award_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemLotteryDrawAwardViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was missing, and the
    // second lookup is skipped if the first fails.
    missingId: {
      id = R.id.ivAwardImage;
      ImageView ivAwardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAwardImage == null) {
        break missingId;
      }

      id = R.id.tvAwardName;
      TextView tvAwardName = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardName == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after both children are found, so a missing child is
      // reported before a wrong root type would be.
      return new LayoutItemLotteryDrawAwardViewBinding((FrameLayout) rootView, ivAwardImage,
          tvAwardName);
    }
    // Example: with the image present and the name absent, id holds R.id.tvAwardName and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_noble_rank_upgrade layout: a RelativeLayout root with an ImageView, an
 * SVGAImageView and a TextView. inflate builds the tree and hands its root to bind. bind resolves
 * the three views by ID and either constructs the binding or throws, naming the first ID it could
 * not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class DialogNobleRankUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * SVGAImageView comes from the svgaplayer library. If the view with ID rank_svga_view has
   * another type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SVGAImageView rankSvgaView;

  @NonNull
  public final TextView tipsView;

  private DialogNobleRankUpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull SVGAImageView rankSvgaView,
      @NonNull TextView tipsView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.rankSvgaView = rankSvgaView;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNobleRankUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container shapes the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNobleRankUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, while attachment is left to the addView below.
    // That addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_noble_rank_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNobleRankUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rank_svga_view;
      SVGAImageView rankSvgaView = ViewBindings.findChildViewById(rootView, id);
      if (rankSvgaView == null) {
        break missingId;
      }

      id = R.id.tips_view;
      TextView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted dialogs, this root is cast to RelativeLayout, and any other
      // root type throws ClassCastException.
      return new DialogNobleRankUpgradeBinding((RelativeLayout) rootView, closeButton, rankSvgaView,
          tipsView);
    }
    // id still holds the failed lookup's ID, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_community_reward_egg_normal layout, a LinearLayout root holding three required
 * children. inflate delegates to bind. bind treats the root itself as llContent and looks up the
 * confirm text, prize text and remind switch by ID, failing with the first missing one's name.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogCommunityRewardEggNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so getRoot and llContent are interchangeable.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPrize;

  @NonNull
  public final View vRemindSwitch;

  private DialogCommunityRewardEggNormalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvConfirm, @NonNull TextView tvPrize,
      @NonNull View vRemindSwitch) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvConfirm = tvConfirm;
    this.tvPrize = tvPrize;
    this.vRemindSwitch = vRemindSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommunityRewardEggNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommunityRewardEggNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned. A true attachToParent needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_community_reward_egg_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommunityRewardEggNormalBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // id is first assigned at the tvConfirm lookup. The llContent step cannot break, so id is
    // always set before any break reaches the throw.
    missingId: {
      // Taken from the root rather than looked up, since findChildViewById only searches
      // descendants. The cast throws ClassCastException for a root that is not a LinearLayout.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvPrize;
      TextView tvPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvPrize == null) {
        break missingId;
      }

      id = R.id.vRemindSwitch;
      // Declared as plain View, so any widget class with this ID is accepted.
      View vRemindSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vRemindSwitch == null) {
        break missingId;
      }

      return new DialogCommunityRewardEggNormalBinding((LinearLayout) rootView, llContent, tvConfirm,
          tvPrize, vRemindSwitch);
    }
    // Reports the resource name; for example, the message ends in id/tvPrize if the prize text is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

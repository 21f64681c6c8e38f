/*
 * Binds the adapter_item_task_awards_flow layout to an icon and a value text under a LinearLayout
 * root. inflate builds the tree, attaches it only if asked, and passes the root to bind. bind
 * checks both ids in turn and either returns the binding or throws with the name of the first
 * missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class AdapterItemTaskAwardsFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView awardIconView;

  @NonNull
  public final TextView awardValueView;

  /**
   * Private, so every instance comes from bind with both views already found.
   */
  private AdapterItemTaskAwardsFlowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView awardIconView, @NonNull TextView awardValueView) {
    this.rootView = rootView;
    this.awardIconView = awardIconView;
    this.awardValueView = awardValueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemTaskAwardsFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container, so the caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemTaskAwardsFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, not the parent; attaching is done below so
    // bind receives that root.
    View root = inflater.inflate(R.layout.adapter_item_task_awards_flow, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemTaskAwardsFlowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The icon is checked before the value text, and each id is stored first, so a break leaves
    // the first missing id in id.
    missingId: {
      id = R.id.award_icon_view;
      ImageView awardIconView = ViewBindings.findChildViewById(rootView, id);
      if (awardIconView == null) {
        break missingId;
      }

      id = R.id.award_value_view;
      TextView awardValueView = ViewBindings.findChildViewById(rootView, id);
      if (awardValueView == null) {
        break missingId;
      }

      // Succeeds only when both views exist and the root is a LinearLayout; otherwise the cast
      // throws ClassCastException.
      return new AdapterItemTaskAwardsFlowBinding((LinearLayout) rootView, awardIconView,
          awardValueView);
    }
    // For example, a missing award_value_view gives a message ending in :id/award_value_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_setting_live_right layout in typed view references. Either inflate overload
 * builds the tree from that layout and passes its root to bind. bind looks up four required
 * children by id and either hands them to the private constructor or throws, naming the first one
 * absent. All fields are final, so a binding keeps pointing at the tree it was built from.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

@SuppressWarnings("all")
public final class DialogSettingLiveRightBinding implements ViewBinding {
  /**
   * Root of the bound tree, reached through getRoot; bind casts the view it was given to
   * RelativeLayout, so any other root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView rankIconView;

  @NonNull
  public final TextView tipsView;

  /**
   * Private, so every instance comes from bind after all four children have been found, which is
   * what lets every field be non-null.
   */
  private DialogSettingLiveRightBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView confirmButton, @NonNull LinearLayout contentContainer,
      @NonNull ImageView rankIconView, @NonNull TextView tipsView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentContainer = contentContainer;
    this.rankIconView = rankIconView;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingLiveRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingLiveRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from it while leaving
    // attachment to the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_setting_live_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingLiveRightBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.rank_icon_view;
      ImageView rankIconView = ViewBindings.findChildViewById(rootView, id);
      if (rankIconView == null) {
        break missingId;
      }

      id = R.id.tips_view;
      TextView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      return new DialogSettingLiveRightBinding((RelativeLayout) rootView, confirmButton,
          contentContainer, rankIconView, tipsView);
    }
    // A missing confirm_button, for example, is reported with a name like
    // com.veldato.maiduidui:id/confirm_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

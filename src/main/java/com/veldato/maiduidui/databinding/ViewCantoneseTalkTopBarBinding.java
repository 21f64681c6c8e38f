/*
 * Holds the three required child views of the view_cantonese_talk_top_bar layout: two ImageViews
 * and a TextView under a ConstraintLayout root. inflate creates the tree and delegates to bind.
 * bind resolves btn_back, btn_teach_action and tv_tip_bubble in that order and either builds the
 * binding or throws for the first id it cannot find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewCantoneseTalkTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnTeachAction;

  @NonNull
  public final TextView tvTipBubble;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private ViewCantoneseTalkTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnTeachAction,
      @NonNull TextView tvTipBubble) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnTeachAction = btnTeachAction;
    this.tvTipBubble = tvTipBubble;
  }

  /**
   * Returns the same ConstraintLayout on every call; it is the view to add to a container when
   * inflate was not asked to attach.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCantoneseTalkTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCantoneseTalkTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that the value returned here is the layout root,
    // not parent.
    View root = inflater.inflate(R.layout.view_cantonese_talk_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCantoneseTalkTopBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_teach_action;
      ImageView btnTeachAction = ViewBindings.findChildViewById(rootView, id);
      if (btnTeachAction == null) {
        break missingId;
      }

      id = R.id.tv_tip_bubble;
      TextView tvTipBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvTipBubble == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewCantoneseTalkTopBarBinding((ConstraintLayout) rootView, btnBack,
          btnTeachAction, tvTipBubble);
    }
    // If btn_teach_action and tv_tip_bubble are both missing, id still holds btn_teach_action
    // here, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

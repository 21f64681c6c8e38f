/*
 * Gives typed access to the views of one layout: a ConstraintLayout root with an icon child and a
 * text child. Both inflate overloads build the tree and pass its root to bind. bind finds each
 * required child by id and calls the private constructor, so bind is the only way an instance is
 * made.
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

public final class SingleRecommendModuleViewSubCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnIconView;

  @NonNull
  public final TextView btnTextView;

  /**
   * Same object as rootView, because bind casts the root into this field instead of searching for
   * a child.
   */
  @NonNull
  public final ConstraintLayout layoutSubBtn;

  private SingleRecommendModuleViewSubCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnIconView, @NonNull TextView btnTextView,
      @NonNull ConstraintLayout layoutSubBtn) {
    this.rootView = rootView;
    this.btnIconView = btnIconView;
    this.btnTextView = btnTextView;
    this.layoutSubBtn = layoutSubBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRecommendModuleViewSubCenterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRecommendModuleViewSubCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with false lets its layout params apply without attaching the root. A true
    // attachToParent then needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.single_recommend_module_view_sub_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRecommendModuleViewSubCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.btn_icon_view;
      ImageView btnIconView = ViewBindings.findChildViewById(rootView, id);
      if (btnIconView == null) {
        break missingId;
      }

      id = R.id.btn_text_view;
      TextView btnTextView = ViewBindings.findChildViewById(rootView, id);
      if (btnTextView == null) {
        break missingId;
      }

      // Casts the root itself, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout layoutSubBtn = (ConstraintLayout) rootView;

      return new SingleRecommendModuleViewSubCenterBinding((ConstraintLayout) rootView, btnIconView,
          btnTextView, layoutSubBtn);
    }
    // Reached only through a break, so id holds the first child not found. getResourceName turns
    // that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_combo layout to typed fields. inflate builds the view tree and hands its root to
 * bind. bind looks up seven required children by id and stores them, with the root, in one object
 * whose fields never change after construction. If any child is missing, bind throws a
 * NullPointerException naming the first missing id, so a returned binding always holds all seven
 * views.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ComboProgressBar;

public final class ViewComboBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCombo1;

  @NonNull
  public final ImageView ivCombo2;

  @NonNull
  public final ImageView ivCombo3;

  @NonNull
  public final ImageView ivCombo4;

  @NonNull
  public final ImageView ivComboX;

  @NonNull
  public final RelativeLayout numberLayout;

  @NonNull
  public final ComboProgressBar progressbar;

  private ViewComboBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCombo1,
      @NonNull ImageView ivCombo2, @NonNull ImageView ivCombo3, @NonNull ImageView ivCombo4,
      @NonNull ImageView ivComboX, @NonNull RelativeLayout numberLayout,
      @NonNull ComboProgressBar progressbar) {
    this.rootView = rootView;
    this.ivCombo1 = ivCombo1;
    this.ivCombo2 = ivCombo2;
    this.ivCombo3 = ivCombo3;
    this.ivCombo4 = ivCombo4;
    this.ivComboX = ivComboX;
    this.numberLayout = numberLayout;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComboBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the layout root itself. The add below happens only when asked,
    // and parent must then be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_combo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComboBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with the id that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if several children are missing, the id reported is
      // the earliest one here (iv_combo_1 before progressbar).
      id = R.id.iv_combo_1;
      ImageView ivCombo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCombo1 == null) {
        break missingId;
      }

      id = R.id.iv_combo_2;
      ImageView ivCombo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCombo2 == null) {
        break missingId;
      }

      id = R.id.iv_combo_3;
      ImageView ivCombo3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCombo3 == null) {
        break missingId;
      }

      id = R.id.iv_combo_4;
      ImageView ivCombo4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCombo4 == null) {
        break missingId;
      }

      id = R.id.iv_combo_x;
      ImageView ivComboX = ViewBindings.findChildViewById(rootView, id);
      if (ivComboX == null) {
        break missingId;
      }

      id = R.id.number_layout;
      RelativeLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ComboProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails here with a
      // ClassCastException, not the missing-view message.
      return new ViewComboBinding((RelativeLayout) rootView, ivCombo1, ivCombo2, ivCombo3, ivCombo4,
          ivComboX, numberLayout, progressbar);
    }
    // Reached only through a break, so id holds the child that was not found; getResourceName
    // turns that number into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

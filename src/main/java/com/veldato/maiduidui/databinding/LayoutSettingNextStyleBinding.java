/*
 * Binds the layout_setting_next_style layout, a ConstraintLayout with a single required text view,
 * text_next_title. inflate builds the view tree and passes its root to bind. bind looks up that
 * one child by id and wraps it with the root. If the child is absent, bind throws a
 * NullPointerException naming the id instead of returning a binding.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutSettingNextStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textNextTitle;

  private LayoutSettingNextStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textNextTitle) {
    this.rootView = rootView;
    this.textNextTitle = textNextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingNextStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingNextStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_setting_next_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingNextStyleBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // With only one lookup, any failure leaves id at text_next_title, so the message always
      // names that view.
      id = R.id.text_next_title;
      TextView textNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNextTitle == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException at this cast.
      return new LayoutSettingNextStyleBinding((ConstraintLayout) rootView, textNextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

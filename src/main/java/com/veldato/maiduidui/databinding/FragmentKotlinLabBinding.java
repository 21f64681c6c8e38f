/*
 * Binds the short fragment_kotlin_lab layout, a ConstraintLayout root holding a Button and a
 * TextView, by the same inflate-then-bind path as the larger bindings.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class FragmentKotlinLabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView statusTextView;

  private FragmentKotlinLabBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button loginButton, @NonNull TextView statusTextView) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.statusTextView = statusTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKotlinLabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKotlinLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached with the parent's layout params and only added to parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kotlin_lab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKotlinLabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Two lookups, login_button first; a null result breaks to the throw, so if both are missing
    // only login_button is named.
    missingId: {
      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.status_text_view;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both views are found and fails with
      // ClassCastException for any other root type.
      return new FragmentKotlinLabBinding((ConstraintLayout) rootView, loginButton, statusTextView);
    }
    // Only a break reaches here, with id naming the missing view in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

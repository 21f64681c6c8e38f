/*
 * Binds the activity_address layout by holding typed references to its root and seven child views
 * in public final fields. Both inflate overloads inflate the layout and pass the result to bind,
 * and bind can also be called directly on a view already inflated from this layout. bind looks up
 * every child by id before calling the private constructor, so an instance is never partly filled,
 * and its fields never change afterwards.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ErrorDataView;

public final class ActivityAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorDataView errorView;

  @NonNull
  public final EditText etInput;

  /**
   * The field is declared as a TextView, and bind assigns the generic result of findChildViewById
   * to it, so a view under iv_cancel that is not a TextView throws ClassCastException.
   */
  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final ImageView ivClearContent;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View statusBar;

  private ActivityAddressBinding(@NonNull LinearLayout rootView, @NonNull ErrorDataView errorView,
      @NonNull EditText etInput, @NonNull TextView ivCancel, @NonNull ImageView ivClearContent,
      @NonNull LinearLayout llInput, @NonNull RecyclerView rvList, @NonNull View statusBar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.etInput = etInput;
    this.ivCancel = ivCancel;
    this.ivClearContent = ivClearContent;
    this.llInput = llInput;
    this.rvList = rvList;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload calls the three-argument form with a null parent and false, so the root gets
    // no layout params from a parent and the null parent never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, and the addView below does any attaching, so a
    // call with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.error_view;
      ErrorDataView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      TextView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_clear_content;
      ImageView ivClearContent = ViewBindings.findChildViewById(rootView, id);
      if (ivClearContent == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root class makes bind
      // throw ClassCastException instead of the missing-view exception.
      return new ActivityAddressBinding((LinearLayout) rootView, errorView, etInput, ivCancel,
          ivClearContent, llInput, rvList, statusBar);
    }
    // This line is reached only through a break, with id still holding the lookup that returned
    // null; getResourceName gives it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives callers typed fields for the views of R.layout.activity_service_select, among them an
 * EditText, an ImageView and a FrameLayout. inflate builds the tree and passes its root to bind.
 * bind finds six child views in order and constructs the binding only when all exist; otherwise it
 * throws a NullPointerException naming the first id that is missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ActivityServiceSelectBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Typed as TextView, so the view under iv_cancel must be a TextView or a subclass of it;
   * otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final ImageView ivClearContent;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final View statusBar;

  private ActivityServiceSelectBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull FrameLayout flContent, @NonNull TextView ivCancel,
      @NonNull ImageView ivClearContent, @NonNull LinearLayout llInput, @NonNull View statusBar) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flContent = flContent;
    this.ivCancel = ivCancel;
    this.ivClearContent = ivClearContent;
    this.llInput = llInput;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent giving the root layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so that bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_service_select, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. For example, if iv_clear_content is missing, three lookups pass,
    // id is left at R.id.iv_clear_content, and ll_input and status_bar are never searched.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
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

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new ActivityServiceSelectBinding((LinearLayout) rootView, etInput, flContent, ivCancel,
          ivClearContent, llInput, statusBar);
    }
    // Reached only after a break; it turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

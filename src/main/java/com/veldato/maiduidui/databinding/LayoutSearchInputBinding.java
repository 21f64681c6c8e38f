/*
 * Wraps the search input layout: a LinearLayout root with a ConstraintLayout, an EditText, two
 * ImageViews, a TextView and a plain View, all found by ID. inflate creates the tree and calls
 * bind, which resolves the six children in a fixed order. The binding is constructed only after
 * all six are found; otherwise bind throws a NullPointerException naming the first missing one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutSearchInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClearContent;

  /**
   * Typed as plain View, so whatever view type carries status_bar in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final ImageView toSearchButton;

  @NonNull
  public final TextView tvOperation;

  private LayoutSearchInputBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull EditText etInput,
      @NonNull ImageView ivClearContent, @NonNull View statusBar,
      @NonNull ImageView toSearchButton, @NonNull TextView tvOperation) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.etInput = etInput;
    this.ivClearContent = ivClearContent;
    this.statusBar = statusBar;
    this.toSearchButton = toSearchButton;
    this.tvOperation = tvOperation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_search_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchInputBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first missing ID; e.g. a layout
    // lacking iv_clear_content fails on the third lookup and the later three are never searched.
    missingId: {
      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_clear_content;
      ImageView ivClearContent = ViewBindings.findChildViewById(rootView, id);
      if (ivClearContent == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.to_search_button;
      ImageView toSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (toSearchButton == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutSearchInputBinding((LinearLayout) rootView, clSearch, etInput,
          ivClearContent, statusBar, toSearchButton, tvOperation);
    }
    // Maps the failing ID back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

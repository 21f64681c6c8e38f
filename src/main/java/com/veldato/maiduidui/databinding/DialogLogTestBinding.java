/*
 * Binds the dialog_log_test layout: a LinearLayout root with one Button and two TextViews, found
 * by ID. inflate creates the views and hands the root to bind. bind checks the three children in
 * turn and throws, naming the first one absent. Otherwise it stores them with the root in final
 * fields for callers to use directly.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogLogTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoad;

  /**
   * The field names are camelCase forms of the resource IDs: text comes from text, textApi from
   * text_api, and btnLoad from btn_load.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textApi;

  private DialogLogTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnLoad,
      @NonNull TextView text, @NonNull TextView textApi) {
    this.rootView = rootView;
    this.btnLoad = btnLoad;
    this.text = text;
    this.textApi = textApi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_log_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogTestBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error below can name it.
    int id;
    // The checks run in the order btn_load, text, text_api; the first null ends the block and
    // skips the later lookups.
    missingId: {
      id = R.id.btn_load;
      Button btnLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnLoad == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_api;
      TextView textApi = ViewBindings.findChildViewById(rootView, id);
      if (textApi == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new DialogLogTestBinding((LinearLayout) rootView, btnLoad, text, textApi);
    }
    // Reached only by a break, so id holds the ID of the child that was missing when the message
    // is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

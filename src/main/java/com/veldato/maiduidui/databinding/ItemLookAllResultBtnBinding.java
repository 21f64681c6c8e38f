/*
 * Binds the item_look_all_result_btn layout: a LinearLayout root holding a TextView tv_operation
 * and a view_space View, both required. bind looks each child up by id and builds the binding only
 * when both are found; otherwise it reports the first one missing by resource name. The inflate
 * overloads produce the root and then delegate to bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * [item_look_all_result_btn] [item_look_all_result_btn]
 *
 */
public final class ItemLookAllResultBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final View viewSpace;

  private ItemLookAllResultBtnBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOperation,
      @NonNull View viewSpace) {
    this.rootView = rootView;
    this.tvOperation = tvOperation;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLookAllResultBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLookAllResultBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_look_all_result_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLookAllResultBtnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the failed
    // lookup; with both found, the return exits before the error path.
    missingId: {
      id = R.id.tv_operation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      return new ItemLookAllResultBtnBinding((LinearLayout) rootView, tvOperation, viewSpace);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so a
    // missing tv_operation is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

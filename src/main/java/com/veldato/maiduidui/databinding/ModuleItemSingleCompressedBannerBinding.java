/*
 * Binds a layout whose FrameLayout root holds a SingleCompressedBannerView child located by id.
 * inflate builds the view tree and passes it to bind. bind looks the child up and either returns a
 * binding holding both views or throws with the name of the missing id, so a returned binding
 * never has a null field.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.SingleCompressedBannerView;

public final class ModuleItemSingleCompressedBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SingleCompressedBannerView singleCompressedBannerView;

  private ModuleItemSingleCompressedBannerBinding(@NonNull FrameLayout rootView,
      @NonNull SingleCompressedBannerView singleCompressedBannerView) {
    this.rootView = rootView;
    this.singleCompressedBannerView = singleCompressedBannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemSingleCompressedBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemSingleCompressedBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false builds correct layout params without attaching. The
    // manual addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.module_item_single_compressed_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemSingleCompressedBannerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error path while id still holds the id
    // that was searched for.
    missingId: {
      id = R.id.single_compressed_banner_view;
      // findChildViewById searches beneath the root and returns null when no view carries this id.
      SingleCompressedBannerView singleCompressedBannerView = ViewBindings.findChildViewById(rootView, id);
      if (singleCompressedBannerView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed in is not a FrameLayout.
      return new ModuleItemSingleCompressedBannerBinding((FrameLayout) rootView, singleCompressedBannerView);
    }
    // Turns the numeric id back into its full resource name, in package:id/entry form, so the
    // message names the absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

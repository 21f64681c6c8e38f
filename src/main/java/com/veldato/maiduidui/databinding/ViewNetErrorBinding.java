/*
 * Binds the network error layout: an error image, an info text, a reload text and a top view under
 * a LinearLayout root. inflate builds the view tree and passes its root to bind. bind resolves the
 * four children by ID and constructs the binding only when every one of them is present.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewNetErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorImg;

  @NonNull
  public final TextView textNetErrorInfo;

  @NonNull
  public final TextView textReload;

  /**
   * A plain View; bind only requires a view with this ID to exist, whatever its concrete class.
   */
  @NonNull
  public final View topView;

  private ViewNetErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView errorImg,
      @NonNull TextView textNetErrorInfo, @NonNull TextView textReload, @NonNull View topView) {
    this.rootView = rootView;
    this.errorImg = errorImg;
    this.textNetErrorInfo = textNetErrorInfo;
    this.textReload = textReload;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater, so the root takes the parent's layout parameters without being
   * attached. Attaching happens only through addView when attachToParent is true, and that needs a
   * non-null parent.
   */
  @NonNull
  public static ViewNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNetErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // Lookup order is errorImg, text_net_error_info, text_reload, topView. If both text views are
    // absent, the exception names text_net_error_info, because the block exits at the first
    // failure.
    missingId: {
      id = R.id.errorImg;
      ImageView errorImg = ViewBindings.findChildViewById(rootView, id);
      if (errorImg == null) {
        break missingId;
      }

      id = R.id.text_net_error_info;
      TextView textNetErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (textNetErrorInfo == null) {
        break missingId;
      }

      id = R.id.text_reload;
      TextView textReload = ViewBindings.findChildViewById(rootView, id);
      if (textReload == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException after
      // all four children were found.
      return new ViewNetErrorBinding((LinearLayout) rootView, errorImg, textNetErrorInfo,
          textReload, topView);
    }
    // Reached only through a break, with id naming the missing view. The message uses its resource
    // name instead of the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

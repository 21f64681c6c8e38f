/*
 * Binds the inflated view_list_vod_icon_anim layout to a typed holder with one required ImageView
 * under a FrameLayout root. Callers either inflate through one of the two inflate methods, both of
 * which end in bind, or call bind on a view they already have. bind checks the image view before
 * the object is built and fails with the missing id's resource name.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewListVodIconAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgVodAnim;

  private ViewListVodIconAnimBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgVodAnim) {
    this.rootView = rootView;
    this.imgVodAnim = imgVodAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListVodIconAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListVodIconAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, even when attachToParent is true. The parent only
    // supplies layout params here, and the attach step is a separate addView; a null parent with
    // attachToParent true therefore fails at that call.
    View root = inflater.inflate(R.layout.view_list_vod_icon_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListVodIconAnimBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.img_vod_anim;
      ImageView imgVodAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgVodAnim == null) {
        break missingId;
      }

      // The cast is reached only after the image view was found, and it throws ClassCastException
      // if the layout's root is not a FrameLayout.
      return new ViewListVodIconAnimBinding((FrameLayout) rootView, imgVodAnim);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names the view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the adapter_item_selected_friend layout, a LinearLayout root whose single required child
 * is a VipCircleImageView. bind looks that child up and returns the binding, or throws a
 * NullPointerException naming selected_imageview when it is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageView;

public final class AdapterItemSelectedFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VipCircleImageView selectedImageview;

  private AdapterItemSelectedFriendBinding(@NonNull LinearLayout rootView,
      @NonNull VipCircleImageView selectedImageview) {
    this.rootView = rootView;
    this.selectedImageview = selectedImageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemSelectedFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemSelectedFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params; addView then attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_selected_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemSelectedFriendBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.selected_imageview;
      // findChildViewById is generic, so its result is cast to VipCircleImageView on assignment; a
      // view of another class under this id throws ClassCastException rather than reaching the
      // null check.
      VipCircleImageView selectedImageview = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageview == null) {
        break missingId;
      }

      return new AdapterItemSelectedFriendBinding((LinearLayout) rootView, selectedImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

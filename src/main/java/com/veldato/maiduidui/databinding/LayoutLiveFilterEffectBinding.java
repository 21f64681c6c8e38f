/*
 * Binds a FrameLayout layout that holds a RecyclerView. The root is exposed twice, through getRoot
 * and as flContainer, beside the list. bind throws a NullPointerException with the resource name
 * if the RecyclerView cannot be found under the root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutLiveFilterEffectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, so no lookup is made for it.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RecyclerView rvFileters;

  private LayoutLiveFilterEffectBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull RecyclerView rvFileters) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.rvFileters = rvFileters;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveFilterEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveFilterEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_filter_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveFilterEffectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This step runs before id is set and never breaks out of the block. A root of another type
      // fails here with ClassCastException instead.
      FrameLayout flContainer = (FrameLayout) rootView;

      // rv_fileters is the only id searched, so the error message can only ever name it.
      id = R.id.rv_fileters;
      RecyclerView rvFileters = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFileters == null) {
        break missingId;
      }

      // flContainer is passed as both the root and the container field, so getRoot and flContainer
      // return one view.
      return new LayoutLiveFilterEffectBinding(flContainer, flContainer, rvFileters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

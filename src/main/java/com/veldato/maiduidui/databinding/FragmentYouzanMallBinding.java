/*
 * Wraps the fragment_youzan_mall layout as typed fields: a LinearLayout root and one
 * FastRatioFrameLayout child. Both inflate overloads inflate the layout without attaching it, add
 * the root to the parent only on request, and then pass the view to bind. bind finds the container
 * child and builds the instance, or throws with the missing id's name.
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
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;

public final class FragmentYouzanMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself into this field
   * instead of searching for a child.
   */
  @NonNull
  public final LinearLayout clRoot;

  @NonNull
  public final FastRatioFrameLayout flContainer;

  private FragmentYouzanMallBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clRoot,
      @NonNull FastRatioFrameLayout flContainer) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYouzanMallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYouzanMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root and not parent; the addView
    // below does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_youzan_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYouzanMallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      LinearLayout clRoot = (LinearLayout) rootView;

      id = R.id.flContainer;
      FastRatioFrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      return new FragmentYouzanMallBinding((LinearLayout) rootView, clRoot, flContainer);
    }
    // id still holds the lookup that failed, which here can only be flContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

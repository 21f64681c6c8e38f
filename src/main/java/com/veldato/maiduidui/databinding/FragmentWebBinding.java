/*
 * Binds fragment_web, a FrameLayout root holding one required ViewStub with the id
 * viewStubBrowseMission; inflate builds the tree and bind resolves the stub or throws naming its
 * id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ViewStub removes itself from the hierarchy once inflated, so this reference keeps pointing
   * at the stub, not at the view it later creates.
   */
  @NonNull
  public final ViewStub viewStubBrowseMission;

  private FragmentWebBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub viewStubBrowseMission) {
    this.rootView = rootView;
    this.viewStubBrowseMission = viewStubBrowseMission;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false lets bind work on the layout root; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewStubBrowseMission;
      ViewStub viewStubBrowseMission = ViewBindings.findChildViewById(rootView, id);
      if (viewStubBrowseMission == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentWebBinding((FrameLayout) rootView, viewStubBrowseMission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

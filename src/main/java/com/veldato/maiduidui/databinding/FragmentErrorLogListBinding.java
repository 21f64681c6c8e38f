/*
 * Binds the fragment_error_log_list layout, a LinearLayout root with a single XCrashLogListView
 * child, into an object that holds that child as the log field. inflate builds the tree and passes
 * the root to bind. bind finds the child by the id log, or throws naming it.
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
import com.veldato.maiduidui.view.XCrashLogListView;

public final class FragmentErrorLogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XCrashLogListView log;

  private FragmentErrorLogListBinding(@NonNull LinearLayout rootView,
      @NonNull XCrashLogListView log) {
    this.rootView = rootView;
    this.log = log;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorLogListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, then adds the root by hand. A true attachToParent with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_error_log_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorLogListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a failure always reports R.id.log. The root must also be a
    // LinearLayout, or the cast below throws ClassCastException.
    missingId: {
      id = R.id.log;
      XCrashLogListView log = ViewBindings.findChildViewById(rootView, id);
      if (log == null) {
        break missingId;
      }

      return new FragmentErrorLogListBinding((LinearLayout) rootView, log);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

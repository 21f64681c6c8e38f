/*
 * Binds the activity_cantonese_slang_library layout, a LinearLayout root holding an ErrorDataView
 * and a PullToRefreshRecyclerView. inflate creates the tree and calls bind, which checks
 * error_view and then pull. bind throws naming the first id it cannot find, or builds the binding
 * once both are found.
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
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActivityCantoneseSlangLibraryBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be the app's ErrorDataView at R.id.error_view for the typed lookup to succeed.
   */
  @NonNull
  public final ErrorDataView errorView;

  @NonNull
  public final PullToRefreshRecyclerView pull;

  /**
   * Called only from bind, after both lookups have passed.
   */
  private ActivityCantoneseSlangLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorDataView errorView, @NonNull PullToRefreshRecyclerView pull) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.pull = pull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCantoneseSlangLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCantoneseSlangLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root that bind searches.
    View root = inflater.inflate(R.layout.activity_cantonese_slang_library, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCantoneseSlangLibraryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A failed lookup breaks out to the error path, skipping the return.
    missingId: {
      id = R.id.error_view;
      ErrorDataView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // Checked only after error_view is found, so if both are absent, the error names error_view.
      id = R.id.pull;
      PullToRefreshRecyclerView pull = ViewBindings.findChildViewById(rootView, id);
      if (pull == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityCantoneseSlangLibraryBinding((LinearLayout) rootView, errorView, pull);
    }
    // Gives the full resource name of the absent id, for example one ending in id/pull.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

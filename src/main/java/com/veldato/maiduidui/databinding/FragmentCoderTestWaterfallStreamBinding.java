/*
 * Wraps the fragment_coder_test_waterfall_stream layout, exposing three buttons and a RecyclerView
 * as typed final fields next to the FrameLayout root. Both inflate overloads load the layout and
 * pass its root to bind. bind looks up the four children by ID in order and builds the object only
 * when all are found, otherwise it throws a NullPointerException naming the first ID that was
 * absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class FragmentCoderTestWaterfallStreamBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts it to FrameLayout, so another root class throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnTest1;

  @NonNull
  public final Button btnTest2;

  @NonNull
  public final Button btnTest3;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCoderTestWaterfallStreamBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnTest1, @NonNull Button btnTest2, @NonNull Button btnTest3,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnTest1 = btnTest1;
    this.btnTest2 = btnTest2;
    this.btnTest3 = btnTest3;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoderTestWaterfallStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoderTestWaterfallStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens below if asked for.
    View root = inflater.inflate(R.layout.fragment_coder_test_waterfall_stream, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoderTestWaterfallStreamBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id then still holds that child's ID for the message
    // below.
    missingId: {
      id = R.id.btnTest1;
      Button btnTest1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTest1 == null) {
        break missingId;
      }

      id = R.id.btnTest2;
      Button btnTest2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTest2 == null) {
        break missingId;
      }

      id = R.id.btnTest3;
      Button btnTest3 = ViewBindings.findChildViewById(rootView, id);
      if (btnTest3 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new FragmentCoderTestWaterfallStreamBinding((FrameLayout) rootView, btnTest1, btnTest2,
          btnTest3, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the full resource name of the ID that broke out of the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_coder_test layout: a FrameLayout root holding five buttons, a FrameLayout
 * content area and a LinearLayout. bind looks up each of these by id and keeps it in a final
 * field. inflate builds the tree and passes it to bind. If any of the seven ids is missing, bind
 * throws a NullPointerException naming it and returns no partial binding.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ActivityCoderTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnTest1;

  @NonNull
  public final Button btnTest2;

  @NonNull
  public final Button btnTest3;

  @NonNull
  public final Button btnTest4;

  @NonNull
  public final Button btnTest5;

  /**
   * This is distinct from rootView even though both are FrameLayouts; it is a child found below
   * the root by the id flContent.
   */
  @NonNull
  public final FrameLayout flContent;

  /**
   * Despite its name this is not the binding's root: getRoot returns the FrameLayout, and this
   * LinearLayout is a child found by the id layout_root.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  private ActivityCoderTestBinding(@NonNull FrameLayout rootView, @NonNull Button btnTest1,
      @NonNull Button btnTest2, @NonNull Button btnTest3, @NonNull Button btnTest4,
      @NonNull Button btnTest5, @NonNull FrameLayout flContent, @NonNull LinearLayout layoutRoot) {
    this.rootView = rootView;
    this.btnTest1 = btnTest1;
    this.btnTest2 = btnTest2;
    this.btnTest3 = btnTest3;
    this.btnTest4 = btnTest4;
    this.btnTest5 = btnTest5;
    this.flContent = flContent;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoderTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoderTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the inflated root that bind expects. A
    // true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_coder_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoderTestBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      // The buttons are checked in order from btnTest1 to btnTest5, so if only btnTest3 and
      // btnTest5 are absent, the message names btnTest3.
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

      id = R.id.btnTest4;
      Button btnTest4 = ViewBindings.findChildViewById(rootView, id);
      if (btnTest4 == null) {
        break missingId;
      }

      id = R.id.btnTest5;
      Button btnTest5 = ViewBindings.findChildViewById(rootView, id);
      if (btnTest5 == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.layout_root;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      // Built only after all seven lookups returned views. A root that is not a FrameLayout fails
      // the cast with ClassCastException.
      return new ActivityCoderTestBinding((FrameLayout) rootView, btnTest1, btnTest2, btnTest3,
          btnTest4, btnTest5, flContent, layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

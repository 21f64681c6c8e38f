/*
 * Binds a layout rooted at a FrameLayout to five plain View children, vTest through vTest5, all
 * required. inflate produces the tree and forwards it to bind, which finds the five views by ID
 * and either returns a complete binding or throws for the first absent one.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

//@formatter:off
public final class FragmentCoderTestBorderSolidDrawableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View vTest;

  @NonNull
  public final View vTest2;

  @NonNull
  public final View vTest3;

  @NonNull
  public final View vTest4;

  @NonNull
  public final View vTest5;

  /**
   * Reachable only from bind, which passes five views it has checked are non-null.
   */
  private FragmentCoderTestBorderSolidDrawableBinding(@NonNull FrameLayout rootView,
      @NonNull View vTest, @NonNull View vTest2, @NonNull View vTest3, @NonNull View vTest4,
      @NonNull View vTest5) {
    this.rootView = rootView;
    this.vTest = vTest;
    this.vTest2 = vTest2;
    this.vTest3 = vTest3;
    this.vTest4 = vTest4;
    this.vTest5 = vTest5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoderTestBorderSolidDrawableBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoderTestBorderSolidDrawableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching is done manually
    // afterward.
    View root = inflater.inflate(R.layout.fragment_coder_test_border_solid_drawable, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoderTestBorderSolidDrawableBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so after a break id identifies the missing
    // view; for example, if only vTest3 is absent, vTest4 and vTest5 are not searched and the
    // message names vTest3.
    missingId: {
      id = R.id.vTest;
      View vTest = ViewBindings.findChildViewById(rootView, id);
      if (vTest == null) {
        break missingId;
      }
      id = R.id.vTest2;
      View vTest2 = ViewBindings.findChildViewById(rootView, id);
      if (vTest2 == null) {
        break missingId;
      }
      id = R.id.vTest3;
      View vTest3 = ViewBindings.findChildViewById(rootView, id);
      if (vTest3 == null) {
        break missingId;
      }
      id = R.id.vTest4;
      View vTest4 = ViewBindings.findChildViewById(rootView, id);
      if (vTest4 == null) {
        break missingId;
      }
      id = R.id.vTest5;
      View vTest5 = ViewBindings.findChildViewById(rootView, id);
      if (vTest5 == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if the layout root is of another type.
      return new FragmentCoderTestBorderSolidDrawableBinding((FrameLayout) rootView, vTest, vTest2,
          vTest3, vTest4, vTest5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
//@formatter:on

/*
 * Gives typed access to the eleven MddImageButton views of the fragment_button_image layout, each
 * checked to exist before the binding is created. Both inflate overloads end by passing the
 * inflated root to bind, which callers may also use on a view that already holds this layout. bind
 * tries every required id in order. On success it wraps them with the root as a ConstraintLayout;
 * on the first missing id it throws with that id's resource name. The fields are final and
 * assigned once in the private constructor.
 */
package com.veldato.maiduidui.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.lib.ui.R;
import com.veldato.maiduidui.lib.ui.button.MddImageButton;

public final class FragmentButtonImageBinding implements ViewBinding {
  /**
   * Root view of this layout, returned as-is by getRoot under its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MddImageButton btn1;

  @NonNull
  public final MddImageButton btn10;

  @NonNull
  public final MddImageButton btn11;

  @NonNull
  public final MddImageButton btn2;

  @NonNull
  public final MddImageButton btn3;

  @NonNull
  public final MddImageButton btn4;

  @NonNull
  public final MddImageButton btn5;

  @NonNull
  public final MddImageButton btn6;

  @NonNull
  public final MddImageButton btn7;

  @NonNull
  public final MddImageButton btn8;

  @NonNull
  public final MddImageButton btn9;

  private FragmentButtonImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MddImageButton btn1, @NonNull MddImageButton btn10, @NonNull MddImageButton btn11,
      @NonNull MddImageButton btn2, @NonNull MddImageButton btn3, @NonNull MddImageButton btn4,
      @NonNull MddImageButton btn5, @NonNull MddImageButton btn6, @NonNull MddImageButton btn7,
      @NonNull MddImageButton btn8, @NonNull MddImageButton btn9) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn10 = btn10;
    this.btn11 = btn11;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentButtonImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the view is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentButtonImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching on its own, while parent still shapes the
    // layout params. With attachToParent true the root is added explicitly, which requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.fragment_button_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentButtonImageBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path while id still records
    // which lookup failed.
    missingId: {
      // Ids are resolved in the order btn1, btn10, btn11, btn2 through btn9. For example, if btn11
      // is absent, id is left at R.id.btn11 when the break happens and that is the id reported.
      id = R.id.btn1;
      MddImageButton btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn10;
      MddImageButton btn10 = ViewBindings.findChildViewById(rootView, id);
      if (btn10 == null) {
        break missingId;
      }

      id = R.id.btn11;
      MddImageButton btn11 = ViewBindings.findChildViewById(rootView, id);
      if (btn11 == null) {
        break missingId;
      }

      id = R.id.btn2;
      MddImageButton btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      MddImageButton btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      MddImageButton btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      MddImageButton btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      MddImageButton btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      MddImageButton btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      MddImageButton btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      MddImageButton btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      // Only reached after every lookup succeeded; rootView must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new FragmentButtonImageBinding((ConstraintLayout) rootView, btn1, btn10, btn11, btn2,
          btn3, btn4, btn5, btn6, btn7, btn8, btn9);
    }
    // The resource name gives a readable identifier for the first missing view rather than its raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the eleven MddButton views of the fragment_button layout, each confirmed
 * to exist before the binding object is built. Callers either inflate the layout through one of
 * the inflate overloads, which end in bind, or call bind on a view that already holds this layout.
 * bind looks up each required id in a fixed order. It then either builds the binding with the root
 * cast to ConstraintLayout or throws, naming the first id it could not find. All fields are final
 * and are set once by the private constructor, so a binding never holds a null view.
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
import com.veldato.maiduidui.lib.ui.button.MddButton;

public final class FragmentButtonBinding implements ViewBinding {
  /**
   * Root of the bound layout, kept under its concrete type so getRoot can return a
   * ConstraintLayout without a cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MddButton btn1;

  @NonNull
  public final MddButton btn10;

  @NonNull
  public final MddButton btn11;

  @NonNull
  public final MddButton btn2;

  @NonNull
  public final MddButton btn3;

  @NonNull
  public final MddButton btn4;

  @NonNull
  public final MddButton btn5;

  @NonNull
  public final MddButton btn6;

  @NonNull
  public final MddButton btn7;

  @NonNull
  public final MddButton btn8;

  @NonNull
  public final MddButton btn9;

  private FragmentButtonBinding(@NonNull ConstraintLayout rootView, @NonNull MddButton btn1,
      @NonNull MddButton btn10, @NonNull MddButton btn11, @NonNull MddButton btn2,
      @NonNull MddButton btn3, @NonNull MddButton btn4, @NonNull MddButton btn5,
      @NonNull MddButton btn6, @NonNull MddButton btn7, @NonNull MddButton btn8,
      @NonNull MddButton btn9) {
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
  public static FragmentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout params here.
    // Attaching happens below through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed, which the message below turns into a name.
    missingId: {
      // The lookup order decides which id is reported when several are missing: if btn1 exists but
      // btn10 and btn2 do not, the break happens at btn10 and only btn10 is named.
      id = R.id.btn1;
      MddButton btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn10;
      MddButton btn10 = ViewBindings.findChildViewById(rootView, id);
      if (btn10 == null) {
        break missingId;
      }

      id = R.id.btn11;
      MddButton btn11 = ViewBindings.findChildViewById(rootView, id);
      if (btn11 == null) {
        break missingId;
      }

      id = R.id.btn2;
      MddButton btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      MddButton btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      MddButton btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      MddButton btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      MddButton btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      MddButton btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      MddButton btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      MddButton btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; the cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new FragmentButtonBinding((ConstraintLayout) rootView, btn1, btn10, btn11, btn2, btn3,
          btn4, btn5, btn6, btn7, btn8, btn9);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

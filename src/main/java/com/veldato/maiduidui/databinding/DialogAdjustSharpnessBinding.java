/*
 * Binds the dialog_adjust_sharpness layout: a FrameLayout root with a CheckBox, a QMUILinearLayout
 * and a LinearLayout, each exposed as a final field. inflate builds the view tree and hands it to
 * bind, and bind can also be called on a view inflated elsewhere. Lookups run in field order and
 * the first absent ID aborts with a NullPointerException, so no instance is ever built with a
 * missing view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class DialogAdjustSharpnessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbAuto;

  @NonNull
  public final QMUILinearLayout contanier;

  @NonNull
  public final LinearLayout layoutDefinition;

  private DialogAdjustSharpnessBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbAuto,
      @NonNull QMUILinearLayout contanier, @NonNull LinearLayout layoutDefinition) {
    this.rootView = rootView;
    this.cbAuto = cbAuto;
    this.contanier = contanier;
    this.layoutDefinition = layoutDefinition;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdjustSharpnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdjustSharpnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the call returns the inflated root, not parent, and parent only provides
    // layout params. The manual addView then needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_adjust_sharpness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdjustSharpnessBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.cb_auto;
      CheckBox cbAuto = ViewBindings.findChildViewById(rootView, id);
      if (cbAuto == null) {
        break missingId;
      }

      // Typed as QMUILinearLayout, so the view with this ID must be that class or a subclass, or
      // the assignment throws ClassCastException.
      id = R.id.contanier;
      QMUILinearLayout contanier = ViewBindings.findChildViewById(rootView, id);
      if (contanier == null) {
        break missingId;
      }

      id = R.id.layout_definition;
      LinearLayout layoutDefinition = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefinition == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; any other root type fails this cast after all three
      // lookups succeed.
      return new DialogAdjustSharpnessBinding((FrameLayout) rootView, cbAuto, contanier,
          layoutDefinition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

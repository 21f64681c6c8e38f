/*
 * Wraps the module_item_top_vop layout, whose root element is itself the one bound view, so
 * binding checks and casts the root instead of searching children. Callers either inflate, which
 * builds the view tree and then binds it, or pass an already inflated view to bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.fentaRa.FentaRaModuleView;

/**
 * Binds a layout whose root is itself the FentaRaModuleView, so getRoot() and tvmvFentaRa return the
 * same object.
 */
public final class ModuleItemTopVopBinding implements ViewBinding {
  @NonNull
  private final FentaRaModuleView rootView;

  @NonNull
  public final FentaRaModuleView tvmvFentaRa;

  private ModuleItemTopVopBinding(@NonNull FentaRaModuleView rootView,
      @NonNull FentaRaModuleView tvmvFentaRa) {
    this.rootView = rootView;
    this.tvmvFentaRa = tvmvFentaRa;
  }

  @Override
  @NonNull
  public FentaRaModuleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemTopVopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root stays detached and gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemTopVopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from parent
    // without adding the view. Attaching is done separately below, so the view is added only once.
    View root = inflater.inflate(R.layout.module_item_top_vop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemTopVopBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so without this check a null root would reach the
    // constructor; this check throws a NullPointerException naming rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the view is not a FentaRaModuleView.
    FentaRaModuleView tvmvFentaRa = (FentaRaModuleView) rootView;

    return new ModuleItemTopVopBinding((FentaRaModuleView) rootView, tvmvFentaRa);
  }
}

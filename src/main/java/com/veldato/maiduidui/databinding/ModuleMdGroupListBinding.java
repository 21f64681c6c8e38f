/*
 * Wraps the module_md_group_list layout, whose root view is itself a RecyclerView, so one object
 * is reachable both through getRoot() and through mdGroupRecyclerview. Both inflate overloads end
 * in bind, which does no child lookup: it only checks for null and casts the root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class ModuleMdGroupListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView mdGroupRecyclerview;

  private ModuleMdGroupListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView mdGroupRecyclerview) {
    this.rootView = rootView;
    this.mdGroupRecyclerview = mdGroupRecyclerview;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMdGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMdGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, so it returns the inflated root rather than the parent;
    // attaching is done by hand afterwards, and that needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.module_md_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMdGroupListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and field are the same RecyclerView instance; a root of any other class fails here with
    // ClassCastException.
    RecyclerView mdGroupRecyclerview = (RecyclerView) rootView;

    return new ModuleMdGroupListBinding((RecyclerView) rootView, mdGroupRecyclerview);
  }
}

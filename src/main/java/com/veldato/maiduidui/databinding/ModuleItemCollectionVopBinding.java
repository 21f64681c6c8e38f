/*
 * Wraps the collection item layout, whose root is the CollectionModuleView itself, so the public
 * field and getRoot return the same instance. Callers either inflate, which creates the view and
 * passes it to bind, or call bind on a view they already hold.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.collectionVod.CollectionModuleView;

public final class ModuleItemCollectionVopBinding implements ViewBinding {
  @NonNull
  private final CollectionModuleView rootView;

  @NonNull
  public final CollectionModuleView cmvCollectionVod;

  private ModuleItemCollectionVopBinding(@NonNull CollectionModuleView rootView,
      @NonNull CollectionModuleView cmvCollectionVod) {
    this.rootView = rootView;
    this.cmvCollectionVod = cmvCollectionVod;
  }

  @Override
  @NonNull
  public CollectionModuleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemCollectionVopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemCollectionVopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_item_collection_vop, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the returned root the item view. A null parent with true
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemCollectionVopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Rejects null up front. Without this check the cast would let null through into both
      // fields.
      throw new NullPointerException("rootView");
    }

    CollectionModuleView cmvCollectionVod = (CollectionModuleView) rootView;

    return new ModuleItemCollectionVopBinding((CollectionModuleView) rootView, cmvCollectionVod);
  }
}

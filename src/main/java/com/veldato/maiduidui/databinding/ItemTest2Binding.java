/*
 * Wraps one inflated layout whose root is a VodModuleHorizontalDragLayoutView holding a
 * RecyclerView, so callers reach the list through a typed field instead of id lookups. Both
 * inflate overloads end in bind, which either builds the binding or throws.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VodModuleHorizontalDragLayoutView;

public final class ItemTest2Binding implements ViewBinding {
  @NonNull
  private final VodModuleHorizontalDragLayoutView rootView;

  /**
   * Assigned only through bind after its lookup succeeded, so it is non-null on every constructed
   * binding.
   */
  @NonNull
  public final RecyclerView rv;

  private ItemTest2Binding(@NonNull VodModuleHorizontalDragLayoutView rootView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public VodModuleHorizontalDragLayoutView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTest2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from, so the root's
    // layout_ attributes go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching is done by hand, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_test_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTest2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is of another type, even after rv was
      // found.
      return new ItemTest2Binding((VodModuleHorizontalDragLayoutView) rootView, rv);
    }
    // getResourceName gives the package:id/name form, so the message names the view instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

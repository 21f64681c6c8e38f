/*
 * Wraps the item_empty_space layout, whose root is a single TextView exposed both as the root and
 * as lineEmpty. Both inflate overloads end in bind, which null-checks the view and casts it once
 * per field.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class ItemEmptySpaceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView lineEmpty;

  private ItemEmptySpaceBinding(@NonNull TextView rootView, @NonNull TextView lineEmpty) {
    this.rootView = rootView;
    this.lineEmpty = lineEmpty;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptySpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptySpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_empty_space, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException;
    // the one-argument inflate always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptySpaceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // lineEmpty is the root itself, not a child, so no id lookup happens; a root that is not a
    // TextView fails here with ClassCastException.
    TextView lineEmpty = (TextView) rootView;

    return new ItemEmptySpaceBinding((TextView) rootView, lineEmpty);
  }
}

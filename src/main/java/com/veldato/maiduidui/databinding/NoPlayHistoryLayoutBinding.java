/*
 * Binds the no_play_history_layout layout, whose root is itself the LinearLayout exposed as
 * noPlayHistoryLayout. bind finds no children: it checks the root for null, casts it, and stores
 * that one object twice.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class NoPlayHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noPlayHistoryLayout;

  private NoPlayHistoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noPlayHistoryLayout) {
    this.rootView = rootView;
    this.noPlayHistoryLayout = noPlayHistoryLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoPlayHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoPlayHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_play_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoPlayHistoryLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView, before any
    // cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and field are the same LinearLayout; a root of any other class fails with
    // ClassCastException.
    LinearLayout noPlayHistoryLayout = (LinearLayout) rootView;

    return new NoPlayHistoryLayoutBinding((LinearLayout) rootView, noPlayHistoryLayout);
  }
}

/*
 * Gives typed access to a layout whose root is a LiveSharePanelView, with no child fields; getRoot
 * is the only way to reach that view. bind null-checks and casts the root, and both inflate
 * overloads end in bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LiveSharePanelView;

public final class StubLayoutSharePanelLiveOptionViewBinding implements ViewBinding {
  @NonNull
  private final LiveSharePanelView rootView;

  private StubLayoutSharePanelLiveOptionViewBinding(@NonNull LiveSharePanelView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LiveSharePanelView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubLayoutSharePanelLiveOptionViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a LiveSharePanelView.
    return new StubLayoutSharePanelLiveOptionViewBinding((LiveSharePanelView) rootView);
  }

  @NonNull
  public static StubLayoutSharePanelLiveOptionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubLayoutSharePanelLiveOptionViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView below means the returned binding wraps the panel
    // itself rather than the parent group.
    View root = inflater.inflate(R.layout.stub_layout_share_panel_live_option_view, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}

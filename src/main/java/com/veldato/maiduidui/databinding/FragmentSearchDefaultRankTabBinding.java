/*
 * Wraps the fragment_search_default_rank_tab layout, whose root is itself a RecyclerView with no
 * bound children. bind only checks and casts the root, and the binding exposes it through getRoot.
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

public final class FragmentSearchDefaultRankTabBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private FragmentSearchDefaultRankTabBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchDefaultRankTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchDefaultRankTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the RecyclerView itself rather than the parent, and addView attaches it
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_search_default_rank_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDefaultRankTabBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id case. A null rootView is the only failure
    // reported, as a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new FragmentSearchDefaultRankTabBinding((RecyclerView) rootView);
  }
}

/*
 * Wraps the item_episode_select_empty layout, whose root is a LinearLayoutCompat with no child
 * fields, so the binding carries only the root. inflate creates the tree, and bind checks it for
 * null and casts it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class ItemEpisodeSelectEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ItemEpisodeSelectEmptyBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeSelectEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeSelectEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the root itself; addView then attaches it when
    // requested and needs parent non-null.
    View root = inflater.inflate(R.layout.item_episode_select_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeSelectEmptyBinding bind(@NonNull View rootView) {
    // The check runs despite the annotation, since Java callers can still pass null; the cast
    // below throws ClassCastException for other root types.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemEpisodeSelectEmptyBinding((LinearLayoutCompat) rootView);
  }
}

/*
 * Typed wrapper for a layout whose root is a ShortDramaEpisodeListView; it holds only that root
 * and looks up no children. Inflation always builds the view detached and optionally adds it to
 * the parent. It then passes the view through bind for the null check and cast.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.shortDrama.ShortDramaEpisodeListView;

public final class StubLayoutShortDramaEpisodeListViewBinding implements ViewBinding {
  @NonNull
  private final ShortDramaEpisodeListView rootView;

  private StubLayoutShortDramaEpisodeListViewBinding(@NonNull ShortDramaEpisodeListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShortDramaEpisodeListView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubLayoutShortDramaEpisodeListViewBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check the binding would hold a null root
    // despite its non-null annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout root is any other view type.
    return new StubLayoutShortDramaEpisodeListViewBinding((ShortDramaEpisodeListView) rootView);
  }

  @NonNull
  public static StubLayoutShortDramaEpisodeListViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller must place getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubLayoutShortDramaEpisodeListViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_layout_short_drama_episode_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the view_community_card_section layout. Its root is itself a CommunityCardSectionView, so
 * the binding holds only that root and no child fields. inflate builds the view and bind wraps it,
 * after rejecting a null root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.CommunityCardSectionView;

public final class ViewCommunityCardSectionBinding implements ViewBinding {
  @NonNull
  private final CommunityCardSectionView rootView;

  private ViewCommunityCardSectionBinding(@NonNull CommunityCardSectionView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CommunityCardSectionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommunityCardSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommunityCardSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; it receives the root below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_community_card_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommunityCardSectionBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast and yield a binding whose getRoot returns null, so
    // it is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The inflated root must be a CommunityCardSectionView, or this cast throws a
    // ClassCastException.
    return new ViewCommunityCardSectionBinding((CommunityCardSectionView) rootView);
  }
}

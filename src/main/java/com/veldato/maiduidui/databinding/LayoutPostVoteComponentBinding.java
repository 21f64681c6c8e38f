/*
 * Wraps the vote component layout, whose root is itself a PostVoteComponentView, in a binding that
 * exposes that view. Both inflate overloads end in bind, which does no child lookups: it only
 * rejects a null root and casts it. As a result, getRoot and vPostVoteComponentView return the
 * same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.post.component.PostVoteComponentView;

public final class LayoutPostVoteComponentBinding implements ViewBinding {
  @NonNull
  private final PostVoteComponentView rootView;

  @NonNull
  public final PostVoteComponentView vPostVoteComponentView;

  private LayoutPostVoteComponentBinding(@NonNull PostVoteComponentView rootView,
      @NonNull PostVoteComponentView vPostVoteComponentView) {
    this.rootView = rootView;
    this.vPostVoteComponentView = vPostVoteComponentView;
  }

  @Override
  @NonNull
  public PostVoteComponentView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostVoteComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostVoteComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_post_vote_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostVoteComponentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException.
    PostVoteComponentView vPostVoteComponentView = (PostVoteComponentView) rootView;

    return new LayoutPostVoteComponentBinding((PostVoteComponentView) rootView,
        vPostVoteComponentView);
  }
}

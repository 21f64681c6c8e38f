/*
 * Binds the view_post_vote_component layout, whose root is itself a SimplePostVoteComponentView.
 * The binding therefore holds one view under two names: getRoot returns it typed as the component,
 * and vPostVoteComponent exposes the same object. inflate creates the tree and delegates to bind,
 * which performs no child lookups.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.post.component.SimplePostVoteComponentView;

public final class ViewPostVoteComponentBinding implements ViewBinding {
  @NonNull
  private final SimplePostVoteComponentView rootView;

  /**
   * Refers to the same object as rootView, because bind fills both fields from the single root
   * view.
   */
  @NonNull
  public final SimplePostVoteComponentView vPostVoteComponent;

  private ViewPostVoteComponentBinding(@NonNull SimplePostVoteComponentView rootView,
      @NonNull SimplePostVoteComponentView vPostVoteComponent) {
    this.rootView = rootView;
    this.vPostVoteComponent = vPostVoteComponent;
  }

  @Override
  @NonNull
  public SimplePostVoteComponentView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostVoteComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostVoteComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here. The view is added manually when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_post_vote_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostVoteComponentBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView"; because bind looks up no children, this
    // is the only null check it makes.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root stands in for a lookup; if the layout's root element ever changes class,
    // this cast throws ClassCastException.
    SimplePostVoteComponentView vPostVoteComponent = (SimplePostVoteComponentView) rootView;

    return new ViewPostVoteComponentBinding((SimplePostVoteComponentView) rootView,
        vPostVoteComponent);
  }
}

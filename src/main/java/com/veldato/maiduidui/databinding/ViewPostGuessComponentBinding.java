/*
 * Binds the view_post_guess_component layout, whose root element is itself a
 * SimplePostGuessComponentView, so no child views are looked up. inflate creates the root,
 * optionally attaches it, and passes it to bind, which casts it and stores the same object in both
 * the root field and vPostGuessComponent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.post.component.SimplePostGuessComponentView;

public final class ViewPostGuessComponentBinding implements ViewBinding {
  @NonNull
  private final SimplePostGuessComponentView rootView;

  @NonNull
  public final SimplePostGuessComponentView vPostGuessComponent;

  private ViewPostGuessComponentBinding(@NonNull SimplePostGuessComponentView rootView,
      @NonNull SimplePostGuessComponentView vPostGuessComponent) {
    this.rootView = rootView;
    this.vPostGuessComponent = vPostGuessComponent;
  }

  @Override
  @NonNull
  public SimplePostGuessComponentView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostGuessComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostGuessComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.view_post_guess_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostGuessComponentBinding bind(@NonNull View rootView) {
    // With no child lookup that could report a missing view, the only checks are this explicit
    // null test and the cast below, which throws ClassCastException when the root is any other
    // view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SimplePostGuessComponentView vPostGuessComponent = (SimplePostGuessComponentView) rootView;

    return new ViewPostGuessComponentBinding((SimplePostGuessComponentView) rootView,
        vPostGuessComponent);
  }
}

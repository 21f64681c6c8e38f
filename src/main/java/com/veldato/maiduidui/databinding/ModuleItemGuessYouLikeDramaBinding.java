/*
 * Wraps the guess-you-like item layout, whose root is the GuessYouLikeDramaView itself, under two
 * references to the same object. The inflate overloads create and optionally attach the view, and
 * then call bind, which performs the null check and the cast.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.GuessYouLikeDramaView;

public final class ModuleItemGuessYouLikeDramaBinding implements ViewBinding {
  @NonNull
  private final GuessYouLikeDramaView rootView;

  /**
   * The same object as rootView, since bind looks up no child view.
   */
  @NonNull
  public final GuessYouLikeDramaView guessYouLikeView;

  private ModuleItemGuessYouLikeDramaBinding(@NonNull GuessYouLikeDramaView rootView,
      @NonNull GuessYouLikeDramaView guessYouLikeView) {
    this.rootView = rootView;
    this.guessYouLikeView = guessYouLikeView;
  }

  @Override
  @NonNull
  public GuessYouLikeDramaView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemGuessYouLikeDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemGuessYouLikeDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root receives the parent's layout params. attachToParent is
    // applied below by addView so the inflater never returns the parent.
    View root = inflater.inflate(R.layout.module_item_guess_you_like_drama, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException when parent is null but attaching was requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemGuessYouLikeDramaBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for a view that is not a GuessYouLikeDramaView.
    GuessYouLikeDramaView guessYouLikeView = (GuessYouLikeDramaView) rootView;

    return new ModuleItemGuessYouLikeDramaBinding((GuessYouLikeDramaView) rootView, guessYouLikeView);
  }
}

/*
 * Holds typed references to five views of a merge layout: two plain View fields and three ViewStub
 * fields. The static inflate adds the layout's children straight into a caller-supplied parent and
 * hands that parent to bind. bind looks up each required view by ID and builds the instance
 * through the private constructor. A merge layout has no root of its own, so the parent becomes
 * the binding's root, and any missing ID stops binding with an exception rather than a partly
 * filled object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * View binding for a {@code <merge>} layout.
 */
public final class MergePostComponentContentBinding implements ViewBinding {
  /**
   * The parent given to inflate or bind, not a view from the layout itself, because a merge layout
   * adds only children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View vPostComponentBottomSpace;

  @NonNull
  public final View vPostComponentTopSpace;

  /**
   * Stores the stub object as found; the field is final and is not updated to the view a stub is
   * later replaced with.
   */
  @NonNull
  public final ViewStub vsPostGuessComponentView;

  @NonNull
  public final ViewStub vsPostQuestionComponentView;

  @NonNull
  public final ViewStub vsPostVoteComponentView;

  private MergePostComponentContentBinding(@NonNull View rootView,
      @NonNull View vPostComponentBottomSpace, @NonNull View vPostComponentTopSpace,
      @NonNull ViewStub vsPostGuessComponentView, @NonNull ViewStub vsPostQuestionComponentView,
      @NonNull ViewStub vsPostVoteComponentView) {
    this.rootView = rootView;
    this.vPostComponentBottomSpace = vPostComponentBottomSpace;
    this.vPostComponentTopSpace = vPostComponentTopSpace;
    this.vsPostGuessComponentView = vsPostGuessComponentView;
    this.vsPostQuestionComponentView = vsPostQuestionComponentView;
    this.vsPostVoteComponentView = vsPostVoteComponentView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergePostComponentContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a null result breaks out with id naming
    // the missing view, and later lookups are skipped.
    missingId: {
      id = R.id.vPostComponentBottomSpace;
      View vPostComponentBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vPostComponentBottomSpace == null) {
        break missingId;
      }

      id = R.id.vPostComponentTopSpace;
      View vPostComponentTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (vPostComponentTopSpace == null) {
        break missingId;
      }

      id = R.id.vsPostGuessComponentView;
      ViewStub vsPostGuessComponentView = ViewBindings.findChildViewById(rootView, id);
      if (vsPostGuessComponentView == null) {
        break missingId;
      }

      id = R.id.vsPostQuestionComponentView;
      ViewStub vsPostQuestionComponentView = ViewBindings.findChildViewById(rootView, id);
      if (vsPostQuestionComponentView == null) {
        break missingId;
      }

      id = R.id.vsPostVoteComponentView;
      ViewStub vsPostVoteComponentView = ViewBindings.findChildViewById(rootView, id);
      if (vsPostVoteComponentView == null) {
        break missingId;
      }

      return new MergePostComponentContentBinding(rootView, vPostComponentBottomSpace,
          vPostComponentTopSpace, vsPostGuessComponentView, vsPostQuestionComponentView,
          vsPostVoteComponentView);
    }
    // For example, if only vPostComponentTopSpace is absent, id still holds
    // R.id.vPostComponentTopSpace here, and the message ends with its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MergePostComponentContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the merged children to parent, which is why parent, not a
    // returned view, is what gets bound.
    inflater.inflate(R.layout.merge_post_component_content, parent);
    return MergePostComponentContentBinding.bind(parent);
  }
}

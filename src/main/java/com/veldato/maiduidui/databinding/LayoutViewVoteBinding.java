/*
 * Binds the layout_view_vote layout: a LinearLayout root holding four ViewStubs, two plain Views,
 * an AlignTextView and a TextView. inflate builds the tree and calls bind. bind resolves eight ids
 * in order and builds the binding only when all of them are present; otherwise it throws with the
 * name of the first missing id. The stubs are bound before anything inflates them, so each stub
 * field holds the ViewStub itself, not the layout it may later become.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.aligntextview.AlignTextView;

public final class LayoutViewVoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Applies to all four stub fields: after a stub's inflate() runs, the stub removes itself from
   * its parent and the new view takes its place. From then on the reference no longer points into
   * the hierarchy, so use the view that inflate() returns.
   */
  @NonNull
  public final ViewStub viewStubVoteFlod;

  @NonNull
  public final ViewStub viewStubVoteMuti;

  @NonNull
  public final ViewStub viewStubVoteTwo;

  @NonNull
  public final ViewStub viewStubVoteTwoVoted;

  /**
   * The plain View fields are bound without a more specific type, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View viewVoteInnerBottomPadding;

  @NonNull
  public final View viewVoteTitleTop;

  /**
   * Declared as the app's AlignTextView. The value from findChildViewById is cast to that type on
   * assignment in bind.
   */
  @NonNull
  public final AlignTextView voteTextDesc;

  @NonNull
  public final TextView voteTextTitle;

  private LayoutViewVoteBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub viewStubVoteFlod, @NonNull ViewStub viewStubVoteMuti,
      @NonNull ViewStub viewStubVoteTwo, @NonNull ViewStub viewStubVoteTwoVoted,
      @NonNull View viewVoteInnerBottomPadding, @NonNull View viewVoteTitleTop,
      @NonNull AlignTextView voteTextDesc, @NonNull TextView voteTextTitle) {
    this.rootView = rootView;
    this.viewStubVoteFlod = viewStubVoteFlod;
    this.viewStubVoteMuti = viewStubVoteMuti;
    this.viewStubVoteTwo = viewStubVoteTwo;
    this.viewStubVoteTwoVoted = viewStubVoteTwoVoted;
    this.viewVoteInnerBottomPadding = viewVoteInnerBottomPadding;
    this.viewVoteTitleTop = viewVoteTitleTop;
    this.voteTextDesc = voteTextDesc;
    this.voteTextTitle = voteTextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached (attachToRoot is false), so bind always receives the layout's
    // own root. When attachToParent is true, the root is then added to parent.
    View root = inflater.inflate(R.layout.layout_view_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewVoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because bind runs right after inflation, the stubs are still in the tree, and
      // findChildViewById can find them by their own ids.
      id = R.id.view_stub_vote_flod;
      ViewStub viewStubVoteFlod = ViewBindings.findChildViewById(rootView, id);
      if (viewStubVoteFlod == null) {
        break missingId;
      }

      id = R.id.view_stub_vote_muti;
      ViewStub viewStubVoteMuti = ViewBindings.findChildViewById(rootView, id);
      if (viewStubVoteMuti == null) {
        break missingId;
      }

      id = R.id.view_stub_vote_two;
      ViewStub viewStubVoteTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewStubVoteTwo == null) {
        break missingId;
      }

      id = R.id.view_stub_vote_two_voted;
      ViewStub viewStubVoteTwoVoted = ViewBindings.findChildViewById(rootView, id);
      if (viewStubVoteTwoVoted == null) {
        break missingId;
      }

      id = R.id.view_vote_inner_bottom_padding;
      View viewVoteInnerBottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewVoteInnerBottomPadding == null) {
        break missingId;
      }

      id = R.id.view_vote_title_top;
      View viewVoteTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (viewVoteTitleTop == null) {
        break missingId;
      }

      id = R.id.vote_text_desc;
      AlignTextView voteTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (voteTextDesc == null) {
        break missingId;
      }

      id = R.id.vote_text_title;
      TextView voteTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (voteTextTitle == null) {
        break missingId;
      }

      return new LayoutViewVoteBinding((LinearLayout) rootView, viewStubVoteFlod, viewStubVoteMuti,
          viewStubVoteTwo, viewStubVoteTwoVoted, viewVoteInnerBottomPadding, viewVoteTitleTop,
          voteTextDesc, voteTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

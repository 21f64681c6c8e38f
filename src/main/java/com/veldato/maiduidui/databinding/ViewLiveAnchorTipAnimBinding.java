/*
 * Gives typed, non-null references to the two TopTipsView children of an inflated FrameLayout.
 * inflate builds the layout and passes the new root to bind. Callers that already have the root
 * call bind directly. bind looks up each child by id and throws on the first one it cannot find,
 * so a returned binding always has every field set.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.TopTipsView;

public final class ViewLiveAnchorTipAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TopTipsView topTipsView1;

  @NonNull
  public final TopTipsView topTipsView2;

  private ViewLiveAnchorTipAnimBinding(@NonNull FrameLayout rootView,
      @NonNull TopTipsView topTipsView1, @NonNull TopTipsView topTipsView2) {
    this.rootView = rootView;
    this.topTipsView1 = topTipsView1;
    this.topTipsView2 = topTipsView2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveAnchorTipAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveAnchorTipAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent is passed only so the root's layout params
    // can be built from it. When attachToParent is true, parent must be non-null because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.view_live_anchor_tip_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveAnchorTipAnimBinding bind(@NonNull View rootView) {
    // Reports the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a null lookup breaks out still holding the id that failed.
    // A full pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.top_tips_view_1;
      TopTipsView topTipsView1 = ViewBindings.findChildViewById(rootView, id);
      if (topTipsView1 == null) {
        break missingId;
      }

      id = R.id.top_tips_view_2;
      TopTipsView topTipsView2 = ViewBindings.findChildViewById(rootView, id);
      if (topTipsView2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new ViewLiveAnchorTipAnimBinding((FrameLayout) rootView, topTipsView1, topTipsView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

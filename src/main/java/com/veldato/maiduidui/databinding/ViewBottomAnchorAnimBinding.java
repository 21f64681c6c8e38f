/*
 * Binds a FrameLayout-rooted layout holding two required animation views, one MoreAnchorsAnimView
 * and one SimpleAnchorsAnimView. inflate builds the tree from R.layout.view_bottom_anchor_anim and
 * hands it to bind. bind checks more_anchor_anim_view before simple_anchors_anim_view and throws
 * on the first one absent. Because the constructor is private and called only from bind, both
 * fields are non-null on any binding it returns.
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
import com.veldato.maiduidui.view.MoreAnchorsAnimView;
import com.veldato.maiduidui.view.SimpleAnchorsAnimView;

public final class ViewBottomAnchorAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MoreAnchorsAnimView moreAnchorAnimView;

  @NonNull
  public final SimpleAnchorsAnimView simpleAnchorsAnimView;

  private ViewBottomAnchorAnimBinding(@NonNull FrameLayout rootView,
      @NonNull MoreAnchorsAnimView moreAnchorAnimView,
      @NonNull SimpleAnchorsAnimView simpleAnchorsAnimView) {
    this.rootView = rootView;
    this.moreAnchorAnimView = moreAnchorAnimView;
    this.simpleAnchorsAnimView = simpleAnchorsAnimView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomAnchorAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomAnchorAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a given parent still shapes the
    // root's layout params. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_bottom_anchor_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomAnchorAnimBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out with id still holding its ID. Passing every check
    // returns from inside the block, so only a break reaches the throw below.
    missingId: {
      id = R.id.more_anchor_anim_view;
      MoreAnchorsAnimView moreAnchorAnimView = (MoreAnchorsAnimView) ViewBindings.findChildViewById(rootView, id);
      if (moreAnchorAnimView == null) {
        break missingId;
      }

      id = R.id.simple_anchors_anim_view;
      SimpleAnchorsAnimView simpleAnchorsAnimView = (SimpleAnchorsAnimView) ViewBindings.findChildViewById(rootView, id);
      if (simpleAnchorsAnimView == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, after both children are found; a root of
      // another type throws ClassCastException.
      return new ViewBottomAnchorAnimBinding((FrameLayout) rootView, moreAnchorAnimView,
          simpleAnchorsAnimView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

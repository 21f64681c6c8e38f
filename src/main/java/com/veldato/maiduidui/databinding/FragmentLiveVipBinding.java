/*
 * Binds the fragment_live_vip layout, whose FrameLayout root must contain a LiveVipTipsView with
 * id live_vip_tips_view. inflate builds the tree, and bind looks up that one view and throws with
 * its resource name if it is absent.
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
import com.veldato.maiduidui.view.LiveVipTipsView;

public final class FragmentLiveVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LiveVipTipsView liveVipTipsView;

  private FragmentLiveVipBinding(@NonNull FrameLayout rootView,
      @NonNull LiveVipTipsView liveVipTipsView) {
    this.rootView = rootView;
    this.liveVipTipsView = liveVipTipsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. If attachToParent is true and parent is
    // null, the call fails at addView.
    View root = inflater.inflate(R.layout.fragment_live_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveVipBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id always equals R.id.live_vip_tips_view whenever the error path below
    // is reached.
    missingId: {
      id = R.id.live_vip_tips_view;
      LiveVipTipsView liveVipTipsView = ViewBindings.findChildViewById(rootView, id);
      if (liveVipTipsView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a FrameLayout, and it runs only
      // after the lookup has succeeded.
      return new FragmentLiveVipBinding((FrameLayout) rootView, liveVipTipsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

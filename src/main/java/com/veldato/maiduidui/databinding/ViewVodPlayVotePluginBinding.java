/*
 * Holds direct references to the views of the vote plugin layout, whose root is a FrameLayout.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks up each
 * required child by id in a fixed order. It either returns a fully filled binding or throws an
 * exception naming the first id it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.vod.VodClosePluginBar;

public final class ViewVodPlayVotePluginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutVoteContent;

  @NonNull
  public final VodClosePluginBar viewPluginCloseProcess;

  /**
   * Calling ViewStub.inflate swaps the stub out of its parent and works only once, yet this field
   * keeps pointing at the stub. A second inflate through it therefore throws
   * IllegalStateException. The same holds for vsStyleB.
   */
  @NonNull
  public final ViewStub vsStyleA;

  @NonNull
  public final ViewStub vsStyleB;

  private ViewVodPlayVotePluginBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutVoteContent, @NonNull VodClosePluginBar viewPluginCloseProcess,
      @NonNull ViewStub vsStyleA, @NonNull ViewStub vsStyleB) {
    this.rootView = rootView;
    this.layoutVoteContent = layoutVoteContent;
    this.viewPluginCloseProcess = viewPluginCloseProcess;
    this.vsStyleA = vsStyleA;
    this.vsStyleB = vsStyleB;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVodPlayVotePluginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params. The
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVodPlayVotePluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to build layout params for the root. Attaching is left to the step
    // below, so attachToParent being true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_vod_play_vote_plugin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVodPlayVotePluginBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before testing the result. Breaking out of this labelled block
    // therefore leaves id holding the first missing view's id, and every later lookup is skipped.
    // For example, if view_plugin_close_process is absent, the message names that id and vsStyleA
    // is never searched.
    missingId: {
      id = R.id.layout_vote_content;
      // The target type comes from the assignment. A view that has this id but a different type
      // fails with ClassCastException, not the missing-view error.
      LinearLayout layoutVoteContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoteContent == null) {
        break missingId;
      }

      id = R.id.view_plugin_close_process;
      VodClosePluginBar viewPluginCloseProcess = ViewBindings.findChildViewById(rootView, id);
      if (viewPluginCloseProcess == null) {
        break missingId;
      }

      id = R.id.vsStyleA;
      ViewStub vsStyleA = ViewBindings.findChildViewById(rootView, id);
      if (vsStyleA == null) {
        break missingId;
      }

      id = R.id.vsStyleB;
      ViewStub vsStyleB = ViewBindings.findChildViewById(rootView, id);
      if (vsStyleB == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewVodPlayVotePluginBinding((FrameLayout) rootView, layoutVoteContent,
          viewPluginCloseProcess, vsStyleA, vsStyleB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

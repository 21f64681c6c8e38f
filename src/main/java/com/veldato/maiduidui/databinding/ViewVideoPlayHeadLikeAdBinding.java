/*
 * Wraps the view_video_play_head_like_ad layout, whose root is a MotionToolBar holding a label
 * container, a RecyclerView list and a label text view. Both inflate overloads end in bind. bind
 * looks up the three children by id in a fixed order and throws, naming the first one that is
 * absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.MotionToolBar;

public final class ViewVideoPlayHeadLikeAdBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which is typed as MotionToolBar so callers need
   * no cast.
   */
  @NonNull
  private final MotionToolBar rootView;

  @NonNull
  public final FrameLayout flVideoPlayLikeLabel;

  @NonNull
  public final RecyclerView rvVideoPlayLikeAdList;

  @NonNull
  public final TextView tvVideoPlayLikeAdLabel;

  private ViewVideoPlayHeadLikeAdBinding(@NonNull MotionToolBar rootView,
      @NonNull FrameLayout flVideoPlayLikeLabel, @NonNull RecyclerView rvVideoPlayLikeAdList,
      @NonNull TextView tvVideoPlayLikeAdLabel) {
    this.rootView = rootView;
    this.flVideoPlayLikeLabel = flVideoPlayLikeLabel;
    this.rvVideoPlayLikeAdList = rvVideoPlayLikeAdList;
    this.tvVideoPlayLikeAdLabel = tvVideoPlayLikeAdLabel;
  }

  @Override
  @NonNull
  public MotionToolBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoPlayHeadLikeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoPlayHeadLikeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root, not parent, because attaching is left to the next
    // step. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_video_play_head_like_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoPlayHeadLikeAdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming exactly the child
    // that was missing.
    missingId: {
      id = R.id.fl_video_play_like_label;
      FrameLayout flVideoPlayLikeLabel = ViewBindings.findChildViewById(rootView, id);
      if (flVideoPlayLikeLabel == null) {
        break missingId;
      }

      id = R.id.rv_video_play_like_ad_list;
      RecyclerView rvVideoPlayLikeAdList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoPlayLikeAdList == null) {
        break missingId;
      }

      id = R.id.tv_video_play_like_ad_label;
      TextView tvVideoPlayLikeAdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPlayLikeAdLabel == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a missing child is reported
      // before any mismatch in the root's type.
      return new ViewVideoPlayHeadLikeAdBinding((MotionToolBar) rootView, flVideoPlayLikeLabel,
          rvVideoPlayLikeAdList, tvVideoPlayLikeAdLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Links the live_danmu_main_view layout, a FrameLayout root, to two typed children: a
 * LiveDanmuOperateView and a DanmakuView from the master.flame.danmaku library. inflate creates
 * the tree and optionally adds it to a parent before calling bind. bind finds both children by id,
 * danmu_operate_view first, and throws a NullPointerException naming whichever is missing first.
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
import com.veldato.maiduidui.view.live.LiveDanmuOperateView;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class LiveDanmuMainViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LiveDanmuOperateView danmuOperateView;

  /**
   * Declared as the library's DanmakuView, so the live_danmaku element in the layout must be that
   * class or a subclass of it.
   */
  @NonNull
  public final DanmakuView liveDanmaku;

  private LiveDanmuMainViewBinding(@NonNull FrameLayout rootView,
      @NonNull LiveDanmuOperateView danmuOperateView, @NonNull DanmakuView liveDanmaku) {
    this.rootView = rootView;
    this.danmuOperateView = danmuOperateView;
    this.liveDanmaku = liveDanmaku;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDanmuMainViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDanmuMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below so that root stays the FrameLayout returned
    // from the layout. attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.live_danmu_main_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDanmuMainViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break it identifies the child that was not
    // found. If both children are absent, danmu_operate_view is reported.
    int id;
    missingId: {
      id = R.id.danmu_operate_view;
      LiveDanmuOperateView danmuOperateView = ViewBindings.findChildViewById(rootView, id);
      if (danmuOperateView == null) {
        break missingId;
      }

      id = R.id.live_danmaku;
      DanmakuView liveDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (liveDanmaku == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, which throws ClassCastException if the layout's top view is
      // of another type.
      return new LiveDanmuMainViewBinding((FrameLayout) rootView, danmuOperateView, liveDanmaku);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_video_pad_play_content layout: a FrameLayout root holding two
 * labels, a TouchViewPager and a SlidingTabLayout. inflate or bind resolves the four children in a
 * fixed order and fails on the first one that is absent, so every instance holds all four. Nothing
 * here connects the tab layout to the pager; these are plain references to the views.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.view.TouchViewPager;

public final class FragmentVideoPadPlayContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvVodLog;

  @NonNull
  public final TouchViewPager vPager;

  @NonNull
  public final SlidingTabLayout vTabLayout;

  /**
   * Private, so only bind, after checking each lookup, creates an instance.
   */
  private FragmentVideoPadPlayContentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCommentNum, @NonNull TextView tvVodLog, @NonNull TouchViewPager vPager,
      @NonNull SlidingTabLayout vTabLayout) {
    this.rootView = rootView;
    this.tvCommentNum = tvCommentNum;
    this.tvVodLog = tvVodLog;
    this.vPager = vPager;
    this.vTabLayout = vTabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPadPlayContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the layout's own root is returned. When attachToParent is
   * true the root is then added by addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentVideoPadPlayContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_pad_play_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPadPlayContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported below.
    int id;
    // The order of the lookups decides which id is reported. If vPager and vTabLayout are both
    // missing, the block is left at vPager, so only R.id.vPager appears in the message.
    missingId: {
      id = R.id.tvCommentNum;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tvVodLog;
      TextView tvVodLog = ViewBindings.findChildViewById(rootView, id);
      if (tvVodLog == null) {
        break missingId;
      }

      id = R.id.vPager;
      TouchViewPager vPager = ViewBindings.findChildViewById(rootView, id);
      if (vPager == null) {
        break missingId;
      }

      id = R.id.vTabLayout;
      SlidingTabLayout vTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTabLayout == null) {
        break missingId;
      }

      // Casting the root requires a FrameLayout; any other root fails with ClassCastException.
      return new FragmentVideoPadPlayContentBinding((FrameLayout) rootView, tvCommentNum, tvVodLog,
          vPager, vTabLayout);
    }
    // The message carries the resource name of the id held at the break, such as an entry ending
    // in id/vPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

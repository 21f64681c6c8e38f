/*
 * Binds the fragment_audience_list layout: a RelativeLayout root containing a pull-to-refresh
 * RecyclerView, a LoadTextView, and an empty-state group made of a container, an ImageView and a
 * TextView. Callers go through inflate or bind. bind either returns with all five children set or
 * throws naming the first absent id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.live.LoadTextView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class FragmentAudienceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * emptyLayout and the ivEmpty and tvEmpty views are each looked up from the root independently;
   * bind does not check that one is nested inside another.
   */
  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final PullToRefreshRecyclerView refreshableRecyclerview;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final LoadTextView tvLoad;

  private FragmentAudienceListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyLayout, @NonNull ImageView ivEmpty,
      @NonNull PullToRefreshRecyclerView refreshableRecyclerview, @NonNull TextView tvEmpty,
      @NonNull LoadTextView tvLoad) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.ivEmpty = ivEmpty;
    this.refreshableRecyclerview = refreshableRecyclerview;
    this.tvEmpty = tvEmpty;
    this.tvLoad = tvLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudienceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params; when attachToParent is true, it must be non-null because it
   * receives addView.
   */
  @NonNull
  public static FragmentAudienceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audience_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudienceListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for reporting: if iv_empty and tv_load are both absent, id holds
      // iv_empty at the break and that name is thrown.
      id = R.id.empty_layout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.refreshable_recyclerview;
      // The assignment narrows the generic lookup result to PullToRefreshRecyclerView, so a
      // different view class at this id throws ClassCastException instead of breaking out.
      PullToRefreshRecyclerView refreshableRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (refreshableRecyclerview == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_load;
      LoadTextView tvLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvLoad == null) {
        break missingId;
      }

      return new FragmentAudienceListBinding((RelativeLayout) rootView, emptyLayout, ivEmpty,
          refreshableRecyclerview, tvEmpty, tvLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

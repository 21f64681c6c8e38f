/*
 * Binds a layout rooted at a FrameLayout to its four required children: a loading image view, a
 * loading layout, a pull-to-refresh list and a tip text. inflate creates the tree and delegates to
 * bind, which checks each child in turn and throws on the first one missing rather than returning
 * a partial binding.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

//@formatter:off
public final class FragmentChatSessionListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SVGAImageView loadingImageview;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final PullToRefreshRecyclerView refreshableRecyclerview;

  @NonNull
  public final TextView tipTextView;

  /**
   * Private; bind is the only caller and passes arguments it has already null-checked.
   */
  private FragmentChatSessionListBinding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageView loadingImageview, @NonNull RelativeLayout loadingLayout,
      @NonNull PullToRefreshRecyclerView refreshableRecyclerview, @NonNull TextView tipTextView) {
    this.rootView = rootView;
    this.loadingImageview = loadingImageview;
    this.loadingLayout = loadingLayout;
    this.refreshableRecyclerview = refreshableRecyclerview;
    this.tipTextView = tipTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatSessionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatSessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind needs;
    // the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_chat_session_list, parent, false);
    // attachToParent true with a null parent fails on addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatSessionListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss. If loading_imageview and
    // loading_layout exist but refreshable_recyclerview does not, id holds
    // R.id.refreshable_recyclerview when the block is left, and tipTextView is never searched.
    missingId: {
      id = R.id.loading_imageview;
      SVGAImageView loadingImageview = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageview == null) {
        break missingId;
      }
      id = R.id.loading_layout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      id = R.id.refreshable_recyclerview;
      PullToRefreshRecyclerView refreshableRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (refreshableRecyclerview == null) {
        break missingId;
      }
      id = R.id.tipTextView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      return new FragmentChatSessionListBinding((FrameLayout) rootView, loadingImageview,
          loadingLayout, refreshableRecyclerview, tipTextView);
    }
    // Only reached via a break; the resource name makes the thrown message readable instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
//@formatter:on

/*
 * Maps the fragment_notification_msg_list layout onto typed fields: a FrameLayout root holding a
 * loading SVGAImageView, a loading RelativeLayout, a PullToRefreshRecyclerView and a tip TextView.
 * inflate loads the layout and passes its root to bind. bind resolves the four ids in field order
 * and only then calls the private constructor, so all four public fields are non-null in any
 * instance.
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

public final class FragmentNotificationMsgListBinding implements ViewBinding {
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

  private FragmentNotificationMsgListBinding(@NonNull FrameLayout rootView,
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
  public static FragmentNotificationMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no container supplies layout params, so the root's layout_ attributes are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root; with attachToParent true,
    // parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_notification_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationMsgListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run loading_imageview, loading_layout, refreshable_recyclerview, tipTextView; if the
    // last two are both missing, only refreshable_recyclerview is reported.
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

      // This id is camel case in the layout, so its R field is tipTextView rather than an
      // underscored name.
      id = R.id.tipTextView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type throws ClassCastException after all
      // four lookups succeed.
      return new FragmentNotificationMsgListBinding((FrameLayout) rootView, loadingImageview,
          loadingLayout, refreshableRecyclerview, tipTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

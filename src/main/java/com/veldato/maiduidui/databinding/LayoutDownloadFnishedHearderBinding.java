/*
 * Holds typed references to the views of R.layout.layout_download_fnished_hearder: a frame, an
 * image, a nested linear layout and a text view. inflate builds the tree and passes it to bind.
 * bind looks up the four ids in order and throws on the first one it cannot find, so a returned
 * binding carries no null fields.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutDownloadFnishedHearderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDownAddBg;

  @NonNull
  public final ImageView ivLoadMore;

  @NonNull
  public final LinearLayout llFinishedHeader;

  @NonNull
  public final TextView tvDownLoadMore;

  private LayoutDownloadFnishedHearderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDownAddBg, @NonNull ImageView ivLoadMore,
      @NonNull LinearLayout llFinishedHeader, @NonNull TextView tvDownLoadMore) {
    this.rootView = rootView;
    this.flDownAddBg = flDownAddBg;
    this.ivLoadMore = ivLoadMore;
    this.llFinishedHeader = llFinishedHeader;
    this.tvDownLoadMore = tvDownLoadMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadFnishedHearderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadFnishedHearderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so root is the inflated header
    // itself. The parent only supplies layout params here and is attached to explicitly below.
    View root = inflater.inflate(R.layout.layout_download_fnished_hearder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadFnishedHearderBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. A null result skips the constructor and leaves id at the
    // failing view, which the code after the block reports.
    missingId: {
      id = R.id.fl_down_add_bg;
      FrameLayout flDownAddBg = ViewBindings.findChildViewById(rootView, id);
      if (flDownAddBg == null) {
        break missingId;
      }

      id = R.id.iv_load_more;
      ImageView ivLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadMore == null) {
        break missingId;
      }

      id = R.id.ll_finished_header;
      LinearLayout llFinishedHeader = ViewBindings.findChildViewById(rootView, id);
      if (llFinishedHeader == null) {
        break missingId;
      }

      id = R.id.tv_down_load_more;
      TextView tvDownLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvDownLoadMore == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout. Any other root type fails
      // here with a ClassCastException even when all four children exist.
      return new LayoutDownloadFnishedHearderBinding((LinearLayout) rootView, flDownAddBg, ivLoadMore,
          llFinishedHeader, tvDownLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

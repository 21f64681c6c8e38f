/*
 * Binds the dialog_select_vod_section layout. Its ConstraintLayout root holds a RecyclerView, a
 * title TextView, a SmartRefreshLayout, and header and footer views of the app's own refresh
 * classes. Both inflate overloads inflate the layout and pass its root to bind. bind finds the
 * five children by id in a fixed order, then either builds the holder or throws a
 * NullPointerException naming the first id not found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.refresh.MddRefreshFooter2;
import com.veldato.maiduidui.view.refresh.MddRefreshHeader2;

public final class DialogSelectVodSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSection;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as the app's own footer class. A view under R.id.vFooter of any other class fails its
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final MddRefreshFooter2 vFooter;

  @NonNull
  public final MddRefreshHeader2 vHeader;

  @NonNull
  public final SmartRefreshLayout vRefreshLayout;

  private DialogSelectVodSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSection, @NonNull TextView tvTitle, @NonNull MddRefreshFooter2 vFooter,
      @NonNull MddRefreshHeader2 vHeader, @NonNull SmartRefreshLayout vRefreshLayout) {
    this.rootView = rootView;
    this.rvSection = rvSection;
    this.tvTitle = tvTitle;
    this.vFooter = vFooter;
    this.vHeader = vHeader;
    this.vRefreshLayout = vRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectVodSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only contributes layout params during inflation. When attachToParent is true, addView
   * is called on parent, so it must not be null then.
   */
  @NonNull
  public static DialogSelectVodSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_vod_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectVodSectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      // Checked in the order rvSection, tvTitle, vFooter, vHeader, vRefreshLayout. The footer is
      // looked up before the header, so a layout missing both reports vFooter.
      id = R.id.rvSection;
      RecyclerView rvSection = ViewBindings.findChildViewById(rootView, id);
      if (rvSection == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vFooter;
      MddRefreshFooter2 vFooter = ViewBindings.findChildViewById(rootView, id);
      if (vFooter == null) {
        break missingId;
      }

      id = R.id.vHeader;
      MddRefreshHeader2 vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vRefreshLayout;
      SmartRefreshLayout vRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (vRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five lookups have succeeded.
      return new DialogSelectVodSectionBinding((ConstraintLayout) rootView, rvSection, tvTitle,
          vFooter, vHeader, vRefreshLayout);
    }
    // For example, a layout missing only vRefreshLayout passes four lookups and then reports
    // R.id.vRefreshLayout by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

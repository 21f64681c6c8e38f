/*
 * Collects the six child views of the fragment_live_gift_tab layout, whose root is a
 * RelativeLayout, into one binding whose fields never change. inflate builds the view tree and
 * forwards its root to bind. bind resolves the children by id one after another and constructs the
 * instance only after all are found. The first child not found aborts binding with a
 * NullPointerException naming its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.RecyclerViewPagerIndicator;

public final class FragmentLiveGiftTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RecyclerViewPagerIndicator indicator;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rcyv;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptyLandscape;

  private FragmentLiveGiftTabBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyLayout, @NonNull RecyclerViewPagerIndicator indicator,
      @NonNull ImageView ivEmpty, @NonNull RecyclerView rcyv, @NonNull TextView tvEmpty,
      @NonNull TextView tvEmptyLandscape) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.indicator = indicator;
    this.ivEmpty = ivEmpty;
    this.rcyv = rcyv;
    this.tvEmpty = tvEmpty;
    this.tvEmptyLandscape = tvEmptyLandscape;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveGiftTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveGiftTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root instead of the parent. The parent, when given,
    // only shapes layout params until addView below. attachToParent true with a null parent
    // throws.
    View root = inflater.inflate(R.layout.fragment_live_gift_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveGiftTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.empty_layout;
      // Lookups follow a fixed order: if both iv_empty and tv_empty_landscape are absent, the
      // message names iv_empty.
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      RecyclerViewPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rcyv;
      RecyclerView rcyv = ViewBindings.findChildViewById(rootView, id);
      if (rcyv == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_landscape;
      TextView tvEmptyLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyLandscape == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout root is a RelativeLayout.
      return new FragmentLiveGiftTabBinding((RelativeLayout) rootView, emptyLayout, indicator,
          ivEmpty, rcyv, tvEmpty, tvEmptyLandscape);
    }
    // getResourceName renders the failing id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

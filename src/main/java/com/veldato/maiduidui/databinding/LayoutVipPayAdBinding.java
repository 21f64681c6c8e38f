/*
 * Binds the layout_vip_pay_ad tree: a LinearLayout root holding a RecyclerView and a title text
 * view. inflate builds the tree and delegates to bind. bind resolves the two children, exposes the
 * root again as layoutVipPayAd, and throws a NullPointerException naming the first missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutVipPayAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView adRecyclerView;

  /**
   * Same LinearLayout as getRoot; bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout layoutVipPayAd;

  @NonNull
  public final TextView vipPayTitle;

  private LayoutVipPayAdBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView adRecyclerView, @NonNull LinearLayout layoutVipPayAd,
      @NonNull TextView vipPayTitle) {
    this.rootView = rootView;
    this.adRecyclerView = adRecyclerView;
    this.layoutVipPayAd = layoutVipPayAd;
    this.vipPayTitle = vipPayTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPayAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPayAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but attaches only on request; true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_vip_pay_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPayAdBinding bind(@NonNull View rootView) {
    int id;
    // If ad_recycler_view is missing, the block exits before the root cast, the title lookup never
    // runs, and the message names ad_recycler_view.
    missingId: {
      id = R.id.ad_recycler_view;
      RecyclerView adRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (adRecyclerView == null) {
        break missingId;
      }

      LinearLayout layoutVipPayAd = (LinearLayout) rootView;

      id = R.id.vip_pay_title;
      TextView vipPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipPayTitle == null) {
        break missingId;
      }

      // rootView and layoutVipPayAd are the same object, passed twice so that getRoot and the
      // field agree.
      return new LayoutVipPayAdBinding((LinearLayout) rootView, adRecyclerView, layoutVipPayAd,
          vipPayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

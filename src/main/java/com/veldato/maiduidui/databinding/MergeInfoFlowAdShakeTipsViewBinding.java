/*
 * Binds the single tvTips TextView of the merge_info_flow_ad_shake_tips_view layout. inflate
 * attaches the layout's children to a given parent and binds that parent as the root. bind throws
 * a NullPointerException naming tvTips's id if no such child exists.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class MergeInfoFlowAdShakeTipsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTips;

  private MergeInfoFlowAdShakeTipsViewBinding(@NonNull View rootView, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeInfoFlowAdShakeTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the children into parent. Each call adds another copy, and bind then takes the
    // first tvTips the search reaches.
    inflater.inflate(R.layout.merge_info_flow_ad_shake_tips_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeInfoFlowAdShakeTipsViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new MergeInfoFlowAdShakeTipsViewBinding(rootView, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

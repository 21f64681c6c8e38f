/*
 * Wraps the include_info_flow_ad_shake_tips_view_layout tree in typed fields: the root FrameLayout
 * and its InfoFlowCustomAdShakeTipsView child. inflate creates the tree, adds it to parent only on
 * request, and delegates to bind. bind looks up the single child by ID and throws a
 * NullPointerException naming that ID when the child is absent.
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
import com.veldato.maiduidui.view.InfoFlowCustomAdShakeTipsView;

public final class IncludeInfoFlowAdShakeTipsViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flShakeTipsView;

  @NonNull
  public final InfoFlowCustomAdShakeTipsView vShakeTipsView;

  private IncludeInfoFlowAdShakeTipsViewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flShakeTipsView,
      @NonNull InfoFlowCustomAdShakeTipsView vShakeTipsView) {
    this.rootView = rootView;
    this.flShakeTipsView = flShakeTipsView;
    this.vShakeTipsView = vShakeTipsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeInfoFlowAdShakeTipsViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeInfoFlowAdShakeTipsViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below with addView, so passing attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate( R.layout.include_info_flow_ad_shake_tips_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeInfoFlowAdShakeTipsViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as flShakeTipsView, so that field and rootView always refer to the
      // same FrameLayout. This step needs no lookup and cannot take the missing-ID path.
      FrameLayout flShakeTipsView = (FrameLayout) rootView;

      id = R.id.vShakeTipsView;
      InfoFlowCustomAdShakeTipsView vShakeTipsView = (InfoFlowCustomAdShakeTipsView) ViewBindings.findChildViewById(rootView, id);
      if (vShakeTipsView == null) {
        break missingId;
      }

      return new IncludeInfoFlowAdShakeTipsViewLayoutBinding((FrameLayout) rootView,
          flShakeTipsView, vShakeTipsView);
    }
    // The only way to get here is a missing vShakeTipsView, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_vip_pay_app_full layout: a FrameLayout root,
 * the view_stub_title ViewStub and the vip_pay_view VipPageFullView. Both inflate overloads end in
 * bind. bind looks up each child by id and builds the holder only when every lookup succeeds, so
 * callers either get all fields filled or an exception naming the missing view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VipPageFullView;

public final class FragmentVipPayAppFullBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewStub viewStubTitle;

  @NonNull
  public final VipPageFullView vipPayView;

  private FragmentVipPayAppFullBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub viewStubTitle, @NonNull VipPageFullView vipPayView) {
    this.rootView = rootView;
    this.viewStubTitle = viewStubTitle;
    this.vipPayView = vipPayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipPayAppFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipPayAppFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the inflater returns the layout root rather than
    // parent, which is what bind needs; attaching is done by hand below. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_vip_pay_app_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipPayAppFullBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_stub_title;
      ViewStub viewStubTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewStubTitle == null) {
        break missingId;
      }

      id = R.id.vip_pay_view;
      VipPageFullView vipPayView = ViewBindings.findChildViewById(rootView, id);
      if (vipPayView == null) {
        break missingId;
      }

      return new FragmentVipPayAppFullBinding((FrameLayout) rootView, viewStubTitle, vipPayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

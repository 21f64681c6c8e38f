/*
 * Holds typed references to the three required children of layout_phone_region under its
 * LinearLayout root: two LinearLayouts, region_cn and region_hk, and a TriangleView. The inflate
 * overloads build the tree from XML. Every route ends in bind, which resolves the children in a
 * fixed order and fails on the first one that is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.TriangleView;

public final class LayoutPhoneRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout regionCn;

  @NonNull
  public final LinearLayout regionHk;

  @NonNull
  public final TriangleView vTriangle;

  private LayoutPhoneRegionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout regionCn,
      @NonNull LinearLayout regionHk, @NonNull TriangleView vTriangle) {
    this.rootView = rootView;
    this.regionCn = regionCn;
    this.regionHk = regionHk;
    this.vTriangle = vTriangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_phone_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneRegionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the labeled block leaves id
    // naming the view that was not found. For example, if region_cn is found but region_hk is
    // absent, id still holds R.id.region_hk and the exception reports that name.
    missingId: {
      id = R.id.region_cn;
      LinearLayout regionCn = ViewBindings.findChildViewById(rootView, id);
      if (regionCn == null) {
        break missingId;
      }

      id = R.id.region_hk;
      LinearLayout regionHk = ViewBindings.findChildViewById(rootView, id);
      if (regionHk == null) {
        break missingId;
      }

      id = R.id.v_triangle;
      TriangleView vTriangle = ViewBindings.findChildViewById(rootView, id);
      if (vTriangle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout, even when
      // all three children were found.
      return new LayoutPhoneRegionBinding((LinearLayout) rootView, regionCn, regionHk, vTriangle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

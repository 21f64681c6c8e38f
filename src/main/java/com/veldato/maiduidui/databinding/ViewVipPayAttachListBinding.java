/*
 * Binds the view tree inflated from view_vip_pay_attach_list, whose root is a FrameLayout, to four
 * typed references. llVipCenterContentAttachLayout is the root itself; the other three come from
 * id lookups under it. inflate builds the tree and calls bind, which returns a complete binding or
 * throws on the first id it cannot resolve.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewVipPayAttachListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutAttachList;

  /**
   * This is the same object as rootView, and both are set from the one root in bind.
   */
  @NonNull
  public final FrameLayout llVipCenterContentAttachLayout;

  @NonNull
  public final RecyclerView rvVipCenterContentAttachList;

  @NonNull
  public final TextView tvVipCenterContentAttachTitle;

  private ViewVipPayAttachListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutAttachList, @NonNull FrameLayout llVipCenterContentAttachLayout,
      @NonNull RecyclerView rvVipCenterContentAttachList,
      @NonNull TextView tvVipCenterContentAttachTitle) {
    this.rootView = rootView;
    this.layoutAttachList = layoutAttachList;
    this.llVipCenterContentAttachLayout = llVipCenterContentAttachLayout;
    this.rvVipCenterContentAttachList = rvVipCenterContentAttachList;
    this.tvVipCenterContentAttachTitle = tvVipCenterContentAttachTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipPayAttachListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipPayAttachListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root. The root is then added
    // to parent only when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.view_vip_pay_attach_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipPayAttachListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order layout_attach_list, rv_vip_center_content_attach_list,
    // tv_vip_center_content_attach_title. The first one that returns null breaks out with id
    // naming it. For example, if the RecyclerView is missing, the title is never looked up and the
    // message names rv_vip_center_content_attach_list.
    missingId: {
      id = R.id.layout_attach_list;
      FrameLayout layoutAttachList = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachList == null) {
        break missingId;
      }

      // The child search covers only descendants of the root, so the root's own view is taken by
      // cast. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout llVipCenterContentAttachLayout = (FrameLayout) rootView;

      id = R.id.rv_vip_center_content_attach_list;
      RecyclerView rvVipCenterContentAttachList = ViewBindings.findChildViewById(rootView, id);
      if (rvVipCenterContentAttachList == null) {
        break missingId;
      }

      id = R.id.tv_vip_center_content_attach_title;
      TextView tvVipCenterContentAttachTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCenterContentAttachTitle == null) {
        break missingId;
      }

      return new ViewVipPayAttachListBinding((FrameLayout) rootView, layoutAttachList,
          llVipCenterContentAttachLayout, rvVipCenterContentAttachList, tvVipCenterContentAttachTitle);
    }
    // Converts the id that failed into its resource name so the NullPointerException message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

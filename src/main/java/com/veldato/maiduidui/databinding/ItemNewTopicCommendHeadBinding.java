/*
 * Binds the item_new_topic_commend_head layout, which is inflated directly into a caller's parent.
 * That parent becomes the binding's root. bind resolves a ViewStub, a FlowTopView and a plain View
 * in a fixed order and throws on the first one missing. getRoot returns the parent passed to
 * inflate or the view passed to bind, with no cast.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.FlowTopView;

public final class ItemNewTopicCommendHeadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Held as the stub itself. Inflating it later replaces the stub in the hierarchy with the
   * inflated view, so this reference then no longer sits in the tree.
   */
  @NonNull
  public final ViewStub layoutDetailHead;

  @NonNull
  public final FlowTopView vFlowTop;

  @NonNull
  public final View viewHeadLine;

  private ItemNewTopicCommendHeadBinding(@NonNull View rootView,
      @NonNull ViewStub layoutDetailHead, @NonNull FlowTopView vFlowTop,
      @NonNull View viewHeadLine) {
    this.rootView = rootView;
    this.layoutDetailHead = layoutDetailHead;
    this.vFlowTop = vFlowTop;
    this.viewHeadLine = viewHeadLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTopicCommendHeadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the layout is always attached to parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views to parent itself.
    inflater.inflate(R.layout.item_new_topic_commend_head, parent);
    // Because the parent is bound, the three ids are searched among all of the parent's children,
    // not only the views just added.
    return bind(parent);
  }

  @NonNull
  public static ItemNewTopicCommendHeadBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run layout_detail_head, v_flow_top, view_head_line. A failed check exits with id
    // still pointing at that lookup, which the exception message then names.
    missingId: {
      id = R.id.layout_detail_head;
      ViewStub layoutDetailHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailHead == null) {
        break missingId;
      }

      id = R.id.v_flow_top;
      FlowTopView vFlowTop = ViewBindings.findChildViewById(rootView, id);
      if (vFlowTop == null) {
        break missingId;
      }

      id = R.id.view_head_line;
      View viewHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadLine == null) {
        break missingId;
      }

      // rootView is stored as given, so the binding's root is whatever view was passed to bind.
      return new ItemNewTopicCommendHeadBinding(rootView, layoutDetailHead, vFlowTop, viewHeadLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a list item whose root is a LogLinearLayout. It holds a card container, a text view, a
 * FlowTopView, two divider views, and one included sub-layout exposed through its own binding
 * class. inflate creates the tree unattached, optionally adds it to a parent, and calls bind. bind
 * finds each child by ID in order, wraps the included view in ViewPostListLiveViewBinding, and
 * throws an exception naming the first ID it cannot find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.FlowTopView;
import com.veldato.maiduidui.view.LogLinearLayout;

public final class ViewPersonalLiveBinding implements ViewBinding {
  @NonNull
  private final LogLinearLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  /**
   * This is not a view but a nested binding. Its root is the view found under
   * id_viewstub_list_live_view, and its own fields reach that sub-layout's children.
   */
  @NonNull
  public final ViewPostListLiveViewBinding idViewstubListLiveView;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final FlowTopView vFlowTop;

  @NonNull
  public final View vItemBottomDiviver;

  @NonNull
  public final View vItemTopDiviver;

  private ViewPersonalLiveBinding(@NonNull LogLinearLayout rootView, @NonNull LinearLayout cardView,
      @NonNull ViewPostListLiveViewBinding idViewstubListLiveView, @NonNull TextView textContent,
      @NonNull FlowTopView vFlowTop, @NonNull View vItemBottomDiviver,
      @NonNull View vItemTopDiviver) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.idViewstubListLiveView = idViewstubListLiveView;
    this.textContent = textContent;
    this.vFlowTop = vFlowTop;
    this.vItemBottomDiviver = vItemBottomDiviver;
    this.vItemTopDiviver = vItemTopDiviver;
  }

  @Override
  @NonNull
  public LogLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned item is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true, the root is added by
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_personal_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalLiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.id_viewstub_list_live_view;
      // Looked up as a plain View, because only the nested binding needs its specific type. This
      // null check covers the included view itself.
      View idViewstubListLiveView = ViewBindings.findChildViewById(rootView, id);
      if (idViewstubListLiveView == null) {
        break missingId;
      }
      // Hands the included view to the nested class's bind before text_content and the later IDs
      // are looked up. The field therefore stores that binding rather than the raw view.
      ViewPostListLiveViewBinding binding_idViewstubListLiveView = ViewPostListLiveViewBinding.bind(idViewstubListLiveView);

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.v_flow_top;
      FlowTopView vFlowTop = ViewBindings.findChildViewById(rootView, id);
      if (vFlowTop == null) {
        break missingId;
      }

      id = R.id.v_item_bottom_diviver;
      View vItemBottomDiviver = ViewBindings.findChildViewById(rootView, id);
      if (vItemBottomDiviver == null) {
        break missingId;
      }

      id = R.id.v_item_top_diviver;
      View vItemTopDiviver = ViewBindings.findChildViewById(rootView, id);
      if (vItemTopDiviver == null) {
        break missingId;
      }

      // The LogLinearLayout cast is applied last, so a root of another type raises
      // ClassCastException only after every child has been found and the nested binding has been
      // built.
      return new ViewPersonalLiveBinding((LogLinearLayout) rootView, cardView,
          binding_idViewstubListLiveView, textContent, vFlowTop, vItemBottomDiviver,
          vItemTopDiviver);
    }
    // Reached only through a break. id still holds the first ID in the sequence above that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

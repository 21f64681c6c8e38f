/*
 * Binds the pop_chat_detail_memu layout, exposing the root LinearLayout and five nested
 * LinearLayouts: layoutAccusation, layoutCopy, layoutDel, layoutMain and layoutMenu. Every entry
 * point ends in bind, so no partly filled binding can be returned. A missing child stops
 * construction with a NullPointerException.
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

public final class PopChatDetailMemuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All five child fields are public and final and are read directly by callers; bind guarantees
   * they are non-null.
   */
  @NonNull
  public final LinearLayout layoutAccusation;

  @NonNull
  public final LinearLayout layoutCopy;

  @NonNull
  public final LinearLayout layoutDel;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutMenu;

  private PopChatDetailMemuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAccusation, @NonNull LinearLayout layoutCopy,
      @NonNull LinearLayout layoutDel, @NonNull LinearLayout layoutMain,
      @NonNull LinearLayout layoutMenu) {
    this.rootView = rootView;
    this.layoutAccusation = layoutAccusation;
    this.layoutCopy = layoutCopy;
    this.layoutDel = layoutDel;
    this.layoutMain = layoutMain;
    this.layoutMenu = layoutMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChatDetailMemuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChatDetailMemuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the inflated root itself; addView then does the
    // attaching, so the view is added once and parent must not be null in that branch.
    View root = inflater.inflate(R.layout.pop_chat_detail_memu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChatDetailMemuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces nested ifs: any null jumps straight to the error path with id
    // still holding the failing ID. If layout_copy alone is missing, the result is "Missing
    // required view with ID:" followed by that resource's full name.
    missingId: {
      id = R.id.layout_accusation;
      LinearLayout layoutAccusation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccusation == null) {
        break missingId;
      }

      id = R.id.layout_copy;
      LinearLayout layoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopy == null) {
        break missingId;
      }

      id = R.id.layout_del;
      LinearLayout layoutDel = ViewBindings.findChildViewById(rootView, id);
      if (layoutDel == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      // The cast assumes the root itself is a LinearLayout, separate from the layoutMain and
      // layoutMenu children found above.
      return new PopChatDetailMemuBinding((LinearLayout) rootView, layoutAccusation, layoutCopy,
          layoutDel, layoutMain, layoutMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the pop_new_post_comment_more_window layout: two indicator images and six LinearLayouts
 * (copy, del, main, menu, reply, report). Callers get a binding from inflate, which creates the
 * view tree, or from bind on an existing root. bind checks all eight IDs in sequence and builds
 * the binding only if each one is present; otherwise it throws, naming the first absent ID.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class PopNewPostCommentMoreWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class only stores the references; it never changes the visibility or content of either
   * indicator view.
   */
  @NonNull
  public final ImageView imgBottomIndicator;

  @NonNull
  public final ImageView imgTopIndicator;

  @NonNull
  public final LinearLayout layoutCopy;

  @NonNull
  public final LinearLayout layoutDel;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final LinearLayout layoutReply;

  @NonNull
  public final LinearLayout layoutReport;

  /**
   * The nine parameters follow the same order as bind's lookups, root first; swapping two
   * same-typed arguments would still compile but would bind fields to the wrong views.
   */
  private PopNewPostCommentMoreWindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBottomIndicator, @NonNull ImageView imgTopIndicator,
      @NonNull LinearLayout layoutCopy, @NonNull LinearLayout layoutDel,
      @NonNull LinearLayout layoutMain, @NonNull LinearLayout layoutMenu,
      @NonNull LinearLayout layoutReply, @NonNull LinearLayout layoutReport) {
    this.rootView = rootView;
    this.imgBottomIndicator = imgBottomIndicator;
    this.imgTopIndicator = imgTopIndicator;
    this.layoutCopy = layoutCopy;
    this.layoutDel = layoutDel;
    this.layoutMain = layoutMain;
    this.layoutMenu = layoutMenu;
    this.layoutReply = layoutReply;
    this.layoutReport = layoutReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNewPostCommentMoreWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the returned root is detached and
    // gets no parent layout params from inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNewPostCommentMoreWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToRoot stays false so the return value is the
    // inflated root, and bind searches inside the layout, not inside parent.
    View root = inflater.inflate(R.layout.pop_new_post_comment_more_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNewPostCommentMoreWindowBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in ID-name order. If img_top_indicator and layout_report are both
    // missing, img_bottom_indicator is found, img_top_indicator fails, and the remaining six are
    // skipped, so only img_top_indicator is reported.
    missingId: {
      id = R.id.img_bottom_indicator;
      ImageView imgBottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomIndicator == null) {
        break missingId;
      }

      id = R.id.img_top_indicator;
      ImageView imgTopIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgTopIndicator == null) {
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

      id = R.id.layout_reply;
      LinearLayout layoutReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutReply == null) {
        break missingId;
      }

      id = R.id.layout_report;
      LinearLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutReport == null) {
        break missingId;
      }

      return new PopNewPostCommentMoreWindowBinding((LinearLayout) rootView, imgBottomIndicator,
          imgTopIndicator, layoutCopy, layoutDel, layoutMain, layoutMenu, layoutReply, layoutReport);
    }
    // Reached only through a break, so id is always the ID whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

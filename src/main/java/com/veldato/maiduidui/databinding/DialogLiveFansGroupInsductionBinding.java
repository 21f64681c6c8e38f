/*
 * Binds the dialog_live_fans_group_insduction layout to typed references for its views, including
 * the project's X5WebView, under a FrameLayout root. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up six children by ID in a fixed order and takes flContainer
 * from the root itself. It then either builds an instance or throws, naming the first ID that had
 * no match.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.X5WebView;

public final class DialogLiveFansGroupInsductionBinding implements ViewBinding {
  /**
   * bind casts the root view to FrameLayout, so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  /**
   * The same object as rootView and getRoot(), obtained by cast rather than lookup.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llFansGroupInduction;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final X5WebView webView;

  private DialogLiveFansGroupInsductionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBg, @NonNull FrameLayout flContainer, @NonNull ImageView ivBack,
      @NonNull LinearLayout llFansGroupInduction, @NonNull FrameLayout titleBar,
      @NonNull View titleLine, @NonNull TextView tvTitle, @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.llFansGroupInduction = llFansGroupInduction;
    this.titleBar = titleBar;
    this.titleLine = titleLine;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveFansGroupInsductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveFansGroupInsductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflated root rather than the parent is returned. The view is
    // attached by hand below, and with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_live_fans_group_insduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveFansGroupInsductionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // A null lookup breaks to the error path below with id still set to the ID that failed.
    missingId: {
      id = R.id.fl_bg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      // No lookup: ViewBindings.findChildViewById searches only below rootView, so the root is
      // cast directly. A non-FrameLayout root throws ClassCastException here, after fl_bg is
      // checked.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_fans_group_induction;
      LinearLayout llFansGroupInduction = ViewBindings.findChildViewById(rootView, id);
      if (llFansGroupInduction == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      // The view under this ID must be an X5WebView or a subclass, or the generic cast throws
      // ClassCastException instead of the missing-view message.
      X5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so every argument is non-null.
      return new DialogLiveFansGroupInsductionBinding((FrameLayout) rootView, flBg, flContainer,
          ivBack, llFansGroupInduction, titleBar, titleLine, tvTitle, webView);
    }
    // For example, if title_line is absent, id still equals R.id.title_line, so the message ends
    // in id/title_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

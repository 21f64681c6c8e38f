/*
 * Holds typed references to the required views of
 * R.layout.dialog_live_fans_group_insduction_lanscape. Both inflate overloads end in bind, which
 * looks up each child by id in a fixed order. It either builds the instance or throws, naming the
 * first id it could not find. The root FrameLayout is stored twice, as the private rootView behind
 * getRoot and as the public flContainer.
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

public final class DialogLiveFansGroupInsductionLanscapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  /**
   * Not found by id: bind assigns the root view itself, so this and getRoot always refer to one
   * FrameLayout.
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

  /**
   * The lookup result is cast to X5WebView on assignment, so a view of another class under
   * R.id.webView makes bind throw ClassCastException.
   */
  @NonNull
  public final X5WebView webView;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private DialogLiveFansGroupInsductionLanscapeBinding(@NonNull FrameLayout rootView,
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
  public static DialogLiveFansGroupInsductionLanscapeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout root's layout_ attributes, and the caller
    // must add the view somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveFansGroupInsductionLanscapeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root rather than parent,
    // which bind needs; parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.dialog_live_fans_group_insduction_lanscape, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveFansGroupInsductionLanscapeBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.fl_bg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout; this comes after the fl_bg
      // check, so a missing fl_bg is still reported first.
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
      X5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new DialogLiveFansGroupInsductionLanscapeBinding((FrameLayout) rootView, flBg,
          flContainer, ivBack, llFansGroupInduction, titleBar, titleLine, tvTitle, webView);
    }
    // Example: if fl_bg is found but iv_back is not, id still holds R.id.iv_back and the message
    // ends with its full name, of the form <package>:id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_mdd_bottom_update layout and keeps typed references to a FrameLayout root and
 * eighteen children: three containers (two LinearLayouts and a FrameLayout), a ProgressBar, an
 * ImageView, nine TextViews and four plain Views. The inflate overloads create the tree and pass
 * it to bind. bind resolves the children by id one at a time and constructs the object only if
 * none is missing. The root itself is never looked up; bind casts the view it is given, so callers
 * must supply a tree whose top is a FrameLayout.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogMddBottomUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so only View methods are available on it, as with the three title lines
   * below.
   */
  @NonNull
  public final View bgWitheBottom;

  @NonNull
  public final ProgressBar downProgress;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final LinearLayout layoutUpdateBefore;

  /**
   * A FrameLayout child found by id, distinct from the root even though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout layoutUpdateParent;

  @NonNull
  public final LinearLayout layoutUpdateProcess;

  @NonNull
  public final TextView textActionInstall;

  @NonNull
  public final TextView textClose;

  @NonNull
  public final TextView textDownTime;

  @NonNull
  public final TextView textLoadNetTips;

  @NonNull
  public final TextView textNetTips;

  @NonNull
  public final TextView textUpdateAction;

  @NonNull
  public final TextView textUpdateCancel;

  @NonNull
  public final TextView textUpdateInfo;

  @NonNull
  public final TextView textUpdateTitle;

  @NonNull
  public final View titleLine1;

  @NonNull
  public final View titleLine2;

  @NonNull
  public final View titleLine3;

  private DialogMddBottomUpdateBinding(@NonNull FrameLayout rootView, @NonNull View bgWitheBottom,
      @NonNull ProgressBar downProgress, @NonNull ImageView imgBg,
      @NonNull LinearLayout layoutUpdateBefore, @NonNull FrameLayout layoutUpdateParent,
      @NonNull LinearLayout layoutUpdateProcess, @NonNull TextView textActionInstall,
      @NonNull TextView textClose, @NonNull TextView textDownTime,
      @NonNull TextView textLoadNetTips, @NonNull TextView textNetTips,
      @NonNull TextView textUpdateAction, @NonNull TextView textUpdateCancel,
      @NonNull TextView textUpdateInfo, @NonNull TextView textUpdateTitle, @NonNull View titleLine1,
      @NonNull View titleLine2, @NonNull View titleLine3) {
    this.rootView = rootView;
    this.bgWitheBottom = bgWitheBottom;
    this.downProgress = downProgress;
    this.imgBg = imgBg;
    this.layoutUpdateBefore = layoutUpdateBefore;
    this.layoutUpdateParent = layoutUpdateParent;
    this.layoutUpdateProcess = layoutUpdateProcess;
    this.textActionInstall = textActionInstall;
    this.textClose = textClose;
    this.textDownTime = textDownTime;
    this.textLoadNetTips = textLoadNetTips;
    this.textNetTips = textNetTips;
    this.textUpdateAction = textUpdateAction;
    this.textUpdateCancel = textUpdateCancel;
    this.textUpdateInfo = textUpdateInfo;
    this.textUpdateTitle = textUpdateTitle;
    this.titleLine1 = titleLine1;
    this.titleLine2 = titleLine2;
    this.titleLine3 = titleLine3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMddBottomUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMddBottomUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the LayoutParams match the parent's type,
    // while the attach itself is done explicitly below.
    View root = inflater.inflate(R.layout.dialog_mdd_bottom_update, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    // Binding after attaching means a missing child is reported only after the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogMddBottomUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Every step writes id before its lookup, so a break exits with the failing id and control
    // reaches the throw. A successful run returns from inside the block.
    missingId: {
      id = R.id.bg_withe_bottom;
      // The generic return type takes the variable's type, so a view of the wrong class fails with
      // ClassCastException at this assignment rather than producing null.
      View bgWitheBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgWitheBottom == null) {
        break missingId;
      }

      id = R.id.down_progress;
      ProgressBar downProgress = ViewBindings.findChildViewById(rootView, id);
      if (downProgress == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.layout_update_before;
      LinearLayout layoutUpdateBefore = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdateBefore == null) {
        break missingId;
      }

      id = R.id.layout_update_parent;
      FrameLayout layoutUpdateParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdateParent == null) {
        break missingId;
      }

      id = R.id.layout_update_process;
      LinearLayout layoutUpdateProcess = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdateProcess == null) {
        break missingId;
      }

      id = R.id.text_action_install;
      TextView textActionInstall = ViewBindings.findChildViewById(rootView, id);
      if (textActionInstall == null) {
        break missingId;
      }

      id = R.id.text_close;
      TextView textClose = ViewBindings.findChildViewById(rootView, id);
      if (textClose == null) {
        break missingId;
      }

      id = R.id.text_down_time;
      TextView textDownTime = ViewBindings.findChildViewById(rootView, id);
      if (textDownTime == null) {
        break missingId;
      }

      id = R.id.text_load_net_tips;
      TextView textLoadNetTips = ViewBindings.findChildViewById(rootView, id);
      if (textLoadNetTips == null) {
        break missingId;
      }

      id = R.id.text_net_tips;
      TextView textNetTips = ViewBindings.findChildViewById(rootView, id);
      if (textNetTips == null) {
        break missingId;
      }

      id = R.id.text_update_action;
      TextView textUpdateAction = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateAction == null) {
        break missingId;
      }

      id = R.id.text_update_cancel;
      TextView textUpdateCancel = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateCancel == null) {
        break missingId;
      }

      id = R.id.text_update_info;
      TextView textUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateInfo == null) {
        break missingId;
      }

      id = R.id.text_update_title;
      TextView textUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateTitle == null) {
        break missingId;
      }

      // The three title lines are looked up last, so the exception names one of them only when
      // every earlier child was found.
      id = R.id.title_line_1;
      View titleLine1 = ViewBindings.findChildViewById(rootView, id);
      if (titleLine1 == null) {
        break missingId;
      }

      id = R.id.title_line_2;
      View titleLine2 = ViewBindings.findChildViewById(rootView, id);
      if (titleLine2 == null) {
        break missingId;
      }

      id = R.id.title_line_3;
      View titleLine3 = ViewBindings.findChildViewById(rootView, id);
      if (titleLine3 == null) {
        break missingId;
      }

      // The root cast happens only here, after all eighteen lookups, so a root that is not a
      // FrameLayout surfaces as ClassCastException only once every child exists.
      return new DialogMddBottomUpdateBinding((FrameLayout) rootView, bgWitheBottom, downProgress,
          imgBg, layoutUpdateBefore, layoutUpdateParent, layoutUpdateProcess, textActionInstall,
          textClose, textDownTime, textLoadNetTips, textNetTips, textUpdateAction, textUpdateCancel,
          textUpdateInfo, textUpdateTitle, titleLine1, titleLine2, titleLine3);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, when
    // text_close is the first absent view, the message ends with id/text_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated dialog layout and gives typed access to its fifteen required child views and
 * its FrameLayout root. Both inflate overloads end in bind, which looks up every child once and
 * builds the holder. If any child is missing, bind throws a NullPointerException naming the first
 * absent id instead of returning a partial object, so every public field is non-null once an
 * instance exists.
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

public final class DialogPreferenceModeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to FrameLayout only after all children are
   * found, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contanier;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llChoice;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvCurrentPrefMode;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSwitchPrefMode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomLine;

  /**
   * Private, so instances come only from bind, which has already checked each child against null.
   */
  private DialogPreferenceModeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contanier, @NonNull ImageView ivClose, @NonNull ImageView ivHeader,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llChoice, @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight,
      @NonNull TextView tvCurrentPrefMode, @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull TextView tvSwitchPrefMode, @NonNull TextView tvTitle, @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.contanier = contanier;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llBottom = llBottom;
    this.llChoice = llChoice;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.tvCurrentPrefMode = tvCurrentPrefMode;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvSwitchPrefMode = tvSwitchPrefMode;
    this.tvTitle = tvTitle;
    this.vBottomLine = vBottomLine;
  }

  /**
   * Returns the view given to bind, the top of the tree that holds every bound field.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static DialogPreferenceModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreferenceModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for it, while attaching is left to addView
    // below. That way inflate returns the layout's own root, which is what bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.dialog_preference_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child under rootView in a fixed order. The labelled block lets any failed lookup
   * jump straight to the error path, with id still holding the id that failed.
   */
  @NonNull
  public static DialogPreferenceModeBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Example: if contanier is found but iv_close is not, id is R.id.iv_close at the break, the
    // remaining thirteen lookups are skipped, and the message ends with iv_close's resource name.
    missingId: {
      id = R.id.contanier;
      LinearLayout contanier = ViewBindings.findChildViewById(rootView, id);
      if (contanier == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_choice;
      LinearLayout llChoice = ViewBindings.findChildViewById(rootView, id);
      if (llChoice == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tv_current_pref_mode;
      TextView tvCurrentPrefMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrefMode == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_switch_pref_mode;
      TextView tvSwitchPrefMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchPrefMode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new DialogPreferenceModeBinding((FrameLayout) rootView, contanier, ivClose, ivHeader,
          ivLeft, ivRight, llBottom, llChoice, llLeft, llRight, tvCurrentPrefMode, tvLeft, tvRight,
          tvSwitchPrefMode, tvTitle, vBottomLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

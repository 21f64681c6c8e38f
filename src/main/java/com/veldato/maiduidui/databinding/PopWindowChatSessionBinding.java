/*
 * Exposes the LinearLayout root of pop_window_chat_session and twelve required children: four
 * linear layouts, five image views and three text views. Creating the binding through inflate or
 * directly through bind always goes through the same lookup. bind searches below the root for each
 * ID in alphabetical order and constructs the object only when all twelve are present. If any is
 * missing, the first one in that order is named in a NullPointerException, and no instance is
 * returned.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * The root and the twelve child fields are final and set once in the private constructor. That
 * constructor runs only after bind has checked every child, so no field is ever null.
 */
public final class PopWindowChatSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three fields for the delete, read and read-all layouts are LinearLayouts, so the matching
   * IDs must resolve to LinearLayout or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final LinearLayout deleteButtonLayout;

  @NonNull
  public final ImageView deleteIconView;

  @NonNull
  public final TextView deleteTextView;

  /**
   * The two indicator fields are typed ImageView, so their IDs must belong to ImageViews.
   */
  @NonNull
  public final ImageView imgBottomIndicator;

  @NonNull
  public final ImageView imgTopIndicator;

  /**
   * menuLayout is a child found by ID, separate from the LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final LinearLayout readAllButtonLayout;

  @NonNull
  public final ImageView readAllIconView;

  @NonNull
  public final TextView readAllTextView;

  @NonNull
  public final LinearLayout readButtonLayout;

  @NonNull
  public final ImageView readIconView;

  @NonNull
  public final TextView readTextView;

  private PopWindowChatSessionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deleteButtonLayout, @NonNull ImageView deleteIconView,
      @NonNull TextView deleteTextView, @NonNull ImageView imgBottomIndicator,
      @NonNull ImageView imgTopIndicator, @NonNull LinearLayout menuLayout,
      @NonNull LinearLayout readAllButtonLayout, @NonNull ImageView readAllIconView,
      @NonNull TextView readAllTextView, @NonNull LinearLayout readButtonLayout,
      @NonNull ImageView readIconView, @NonNull TextView readTextView) {
    this.rootView = rootView;
    this.deleteButtonLayout = deleteButtonLayout;
    this.deleteIconView = deleteIconView;
    this.deleteTextView = deleteTextView;
    this.imgBottomIndicator = imgBottomIndicator;
    this.imgTopIndicator = imgTopIndicator;
    this.menuLayout = menuLayout;
    this.readAllButtonLayout = readAllButtonLayout;
    this.readAllIconView = readAllIconView;
    this.readAllTextView = readAllTextView;
    this.readButtonLayout = readButtonLayout;
    this.readIconView = readIconView;
    this.readTextView = readTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowChatSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses a null parent and no attach, which gives a detached root with no layout
    // parameters taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowChatSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself. The parent, if
    // non-null, only supplies layout parameters at this step.
    View root = inflater.inflate(R.layout.pop_window_chat_session, parent, false);
    // Passing true for attachToParent with a null parent makes addView run on null; only the
    // three-argument overload can reach this branch with true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowChatSessionBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so on a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.delete_button_layout;
      // findChildViewById looks through every descendant of rootView but not rootView itself. A
      // match on the root's own ID is therefore not enough.
      LinearLayout deleteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteButtonLayout == null) {
        break missingId;
      }

      id = R.id.delete_icon_view;
      ImageView deleteIconView = ViewBindings.findChildViewById(rootView, id);
      if (deleteIconView == null) {
        break missingId;
      }

      id = R.id.delete_text_view;
      TextView deleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (deleteTextView == null) {
        break missingId;
      }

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

      id = R.id.menu_layout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.read_all_button_layout;
      LinearLayout readAllButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (readAllButtonLayout == null) {
        break missingId;
      }

      id = R.id.read_all_icon_view;
      ImageView readAllIconView = ViewBindings.findChildViewById(rootView, id);
      if (readAllIconView == null) {
        break missingId;
      }

      id = R.id.read_all_text_view;
      TextView readAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (readAllTextView == null) {
        break missingId;
      }

      id = R.id.read_button_layout;
      LinearLayout readButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (readButtonLayout == null) {
        break missingId;
      }

      id = R.id.read_icon_view;
      ImageView readIconView = ViewBindings.findChildViewById(rootView, id);
      if (readIconView == null) {
        break missingId;
      }

      id = R.id.read_text_view;
      TextView readTextView = ViewBindings.findChildViewById(rootView, id);
      if (readTextView == null) {
        break missingId;
      }

      // All twelve lookups have succeeded at this point. Casting the root to LinearLayout throws
      // ClassCastException for any other root type.
      return new PopWindowChatSessionBinding((LinearLayout) rootView, deleteButtonLayout,
          deleteIconView, deleteTextView, imgBottomIndicator, imgTopIndicator, menuLayout,
          readAllButtonLayout, readAllIconView, readAllTextView, readButtonLayout, readIconView,
          readTextView);
    }
    // With several views absent, the one earliest in alphabetical ID order is reported. For
    // example, if both menu_layout and read_text_view are missing, the message names menu_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

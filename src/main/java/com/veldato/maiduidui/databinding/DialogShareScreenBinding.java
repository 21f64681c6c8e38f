/*
 * Binds the views of the dialog_share_screen layout to typed final fields. Either inflate overload
 * inflates the layout and passes the root to bind, which can also be called on a root inflated
 * elsewhere. bind resolves nine child views by id in declaration order and throws a
 * NullPointerException naming the first id it cannot find, so a returned instance has all fields
 * set and a LinearLayout root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * Each public field is final and assigned once in the private constructor, which only bind calls
 * after every lookup has succeeded.
 */
public final class DialogShareScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutDevices;

  @NonNull
  public final LinearLayout layoutNotWifi;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ImageView refreshView;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textNoDevice;

  @NonNull
  public final TextView textSetWifi;

  @NonNull
  public final TextView tvDlnaSearchTitle;

  private DialogShareScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull RelativeLayout layoutDevices,
      @NonNull LinearLayout layoutNotWifi, @NonNull RecyclerView recycleView,
      @NonNull ImageView refreshView, @NonNull TextView textInfo, @NonNull TextView textNoDevice,
      @NonNull TextView textSetWifi, @NonNull TextView tvDlnaSearchTitle) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutDevices = layoutDevices;
    this.layoutNotWifi = layoutNotWifi;
    this.recycleView = recycleView;
    this.refreshView = refreshView;
    this.textInfo = textInfo;
    this.textNoDevice = textNoDevice;
    this.textSetWifi = textSetWifi;
    this.tvDlnaSearchTitle = tvDlnaSearchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without layout params from a parent; the caller places it.
   */
  @NonNull
  public static DialogShareScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root; parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_share_screen, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are absent; id is
      // updated before each one so the break leaves the failing id behind.
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutDevices;
      RelativeLayout layoutDevices = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevices == null) {
        break missingId;
      }

      id = R.id.layoutNotWifi;
      LinearLayout layoutNotWifi = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotWifi == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refreshView;
      ImageView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.textInfo;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textNoDevice;
      TextView textNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (textNoDevice == null) {
        break missingId;
      }

      id = R.id.textSetWifi;
      TextView textSetWifi = ViewBindings.findChildViewById(rootView, id);
      if (textSetWifi == null) {
        break missingId;
      }

      // This id is snake case, so R.id.tv_dlna_search_title backs the field tvDlnaSearchTitle.
      id = R.id.tv_dlna_search_title;
      TextView tvDlnaSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDlnaSearchTitle == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast needs the root itself to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new DialogShareScreenBinding((LinearLayout) rootView, layoutContent, layoutDevices,
          layoutNotWifi, recycleView, refreshView, textInfo, textNoDevice, textSetWifi,
          tvDlnaSearchTitle);
    }
    // Converts the numeric id into its package:id/entry name for the message, e.g. ending in
    // id/textSetWifi if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the fourteen required child views of the view_layout_xcrash_list
 * layout: nine buttons, a RecyclerView, a ScrollView and three TextViews. inflate builds the tree
 * and passes its root to bind, which looks up each child by id in field order and constructs the
 * binding only when none is missing. The first absent id ends the lookups and raises an exception
 * that names that view, so no partly filled binding is ever returned.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewLayoutXcrashListBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class; getRoot is the only way to
   * reach it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCloseLogDetail;

  @NonNull
  public final Button btnFdBug;

  @NonNull
  public final Button btnFdError;

  @NonNull
  public final Button btnFdWarn;

  @NonNull
  public final Button btnNormalJavaCrash;

  @NonNull
  public final Button btnReadFdCount;

  @NonNull
  public final Button btnShowJavaFdCount;

  @NonNull
  public final Button btnShowJavaFdList;

  @NonNull
  public final Button btnShowNativeFdCount;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final TextView textErrorCountLog;

  @NonNull
  public final TextView textLog;

  @NonNull
  public final TextView textXcrashLog;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private ViewLayoutXcrashListBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCloseLogDetail, @NonNull Button btnFdBug, @NonNull Button btnFdError,
      @NonNull Button btnFdWarn, @NonNull Button btnNormalJavaCrash, @NonNull Button btnReadFdCount,
      @NonNull Button btnShowJavaFdCount, @NonNull Button btnShowJavaFdList,
      @NonNull Button btnShowNativeFdCount, @NonNull RecyclerView recycleView,
      @NonNull ScrollView scrollLayout, @NonNull TextView textErrorCountLog,
      @NonNull TextView textLog, @NonNull TextView textXcrashLog) {
    this.rootView = rootView;
    this.btnCloseLogDetail = btnCloseLogDetail;
    this.btnFdBug = btnFdBug;
    this.btnFdError = btnFdError;
    this.btnFdWarn = btnFdWarn;
    this.btnNormalJavaCrash = btnNormalJavaCrash;
    this.btnReadFdCount = btnReadFdCount;
    this.btnShowJavaFdCount = btnShowJavaFdCount;
    this.btnShowJavaFdList = btnShowJavaFdList;
    this.btnShowNativeFdCount = btnShowNativeFdCount;
    this.recycleView = recycleView;
    this.scrollLayout = scrollLayout;
    this.textErrorCountLog = textErrorCountLog;
    this.textLog = textLog;
    this.textXcrashLog = textXcrashLog;
  }

  /**
   * Returns the root held since construction; all public fields are descendants of it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutXcrashListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since it receives addView directly.
   */
  @NonNull
  public static ViewLayoutXcrashListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root, not the parent; parent is
    // still passed so the root's layout_* attributes become LayoutParams suited to it.
    View root = inflater.inflate(R.layout.view_layout_xcrash_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutXcrashListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on an early break it holds the id of the first view
    // that was not found.
    missingId: {
      // Lookups search only below the root; a match of the wrong class fails at this assignment
      // with ClassCastException, not with the missing-view message.
      id = R.id.btn_close_log_detail;
      Button btnCloseLogDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseLogDetail == null) {
        break missingId;
      }

      id = R.id.btn_fd_bug;
      Button btnFdBug = ViewBindings.findChildViewById(rootView, id);
      if (btnFdBug == null) {
        break missingId;
      }

      id = R.id.btn_fd_error;
      Button btnFdError = ViewBindings.findChildViewById(rootView, id);
      if (btnFdError == null) {
        break missingId;
      }

      id = R.id.btn_fd_warn;
      Button btnFdWarn = ViewBindings.findChildViewById(rootView, id);
      if (btnFdWarn == null) {
        break missingId;
      }

      id = R.id.btn_normal_java_crash;
      Button btnNormalJavaCrash = ViewBindings.findChildViewById(rootView, id);
      if (btnNormalJavaCrash == null) {
        break missingId;
      }

      id = R.id.btn_read_fd_count;
      Button btnReadFdCount = ViewBindings.findChildViewById(rootView, id);
      if (btnReadFdCount == null) {
        break missingId;
      }

      id = R.id.btn_show_java_fd_count;
      Button btnShowJavaFdCount = ViewBindings.findChildViewById(rootView, id);
      if (btnShowJavaFdCount == null) {
        break missingId;
      }

      id = R.id.btn_show_java_fd_list;
      Button btnShowJavaFdList = ViewBindings.findChildViewById(rootView, id);
      if (btnShowJavaFdList == null) {
        break missingId;
      }

      id = R.id.btn_show_native_fd_count;
      Button btnShowNativeFdCount = ViewBindings.findChildViewById(rootView, id);
      if (btnShowNativeFdCount == null) {
        break missingId;
      }

      // The order here sets which name is reported: if both recycle_view and text_log were absent,
      // the message would name recycle_view because it is looked up first.
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.text_error_count_log;
      TextView textErrorCountLog = ViewBindings.findChildViewById(rootView, id);
      if (textErrorCountLog == null) {
        break missingId;
      }

      id = R.id.text_log;
      TextView textLog = ViewBindings.findChildViewById(rootView, id);
      if (textLog == null) {
        break missingId;
      }

      id = R.id.text_xcrash_log;
      TextView textXcrashLog = ViewBindings.findChildViewById(rootView, id);
      if (textXcrashLog == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast fails with ClassCastException
      // if the layout's root is not a FrameLayout.
      return new ViewLayoutXcrashListBinding((FrameLayout) rootView, btnCloseLogDetail, btnFdBug,
          btnFdError, btnFdWarn, btnNormalJavaCrash, btnReadFdCount, btnShowJavaFdCount,
          btnShowJavaFdList, btnShowNativeFdCount, recycleView, scrollLayout, textErrorCountLog,
          textLog, textXcrashLog);
    }
    // Converts the int id into its full resource name, such as one ending in id/btn_fd_bug, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_img_cache_list layout: a LinearLayout root with two buttons, three image
 * views, two recycler views, two text views and two nested containers, eleven required views in
 * all. Callers inflate it or bind an existing tree; bind resolves every view once in the order
 * below, and the returned object then gives fixed, typed access to them with no later lookups. Any
 * id absent from the layout stops bind with an exception naming the first one it missed.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class FragmentImgCacheListBinding implements ViewBinding {
  /**
   * Root handed to bind, kept as LinearLayout so callers of getRoot need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnLoadImg;

  @NonNull
  public final ImageView imgCloseLog;

  @NonNull
  public final ImageView imgShow;

  @NonNull
  public final ImageView imgShowCloseLog;

  @NonNull
  public final LinearLayout layoutImgItemLog;

  @NonNull
  public final FrameLayout layoutImgShow;

  @NonNull
  public final RecyclerView recyclerItemFile;

  @NonNull
  public final RecyclerView recyclerViewCache;

  @NonNull
  public final TextView textImgLogTitle;

  @NonNull
  public final TextView textLog;

  /**
   * Private; bind is the only caller, so each argument has already been found and checked for
   * null.
   */
  private FragmentImgCacheListBinding(@NonNull LinearLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnLoadImg, @NonNull ImageView imgCloseLog, @NonNull ImageView imgShow,
      @NonNull ImageView imgShowCloseLog, @NonNull LinearLayout layoutImgItemLog,
      @NonNull FrameLayout layoutImgShow, @NonNull RecyclerView recyclerItemFile,
      @NonNull RecyclerView recyclerViewCache, @NonNull TextView textImgLogTitle,
      @NonNull TextView textLog) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnLoadImg = btnLoadImg;
    this.imgCloseLog = imgCloseLog;
    this.imgShow = imgShow;
    this.imgShowCloseLog = imgShowCloseLog;
    this.layoutImgItemLog = layoutImgItemLog;
    this.layoutImgShow = layoutImgShow;
    this.recyclerItemFile = recyclerItemFile;
    this.recyclerViewCache = recyclerViewCache;
    this.textImgLogTitle = textImgLogTitle;
    this.textLog = textLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImgCacheListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built without a parent and returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImgCacheListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from that
    // container while inflate still returns the root itself; the explicit addView then attaches it
    // when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_img_cache_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImgCacheListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // With eleven lookups, the reported id is the earliest missing one: if both text_log and
    // btn_load_img were absent, only btn_load_img would be named, since its lookup comes second
    // and breaks first.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_load_img;
      Button btnLoadImg = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadImg == null) {
        break missingId;
      }

      id = R.id.img_close_log;
      ImageView imgCloseLog = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseLog == null) {
        break missingId;
      }

      id = R.id.img_show;
      ImageView imgShow = ViewBindings.findChildViewById(rootView, id);
      if (imgShow == null) {
        break missingId;
      }

      id = R.id.img_show_close_log;
      ImageView imgShowCloseLog = ViewBindings.findChildViewById(rootView, id);
      if (imgShowCloseLog == null) {
        break missingId;
      }

      id = R.id.layout_img_item_log;
      LinearLayout layoutImgItemLog = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgItemLog == null) {
        break missingId;
      }

      id = R.id.layout_img_show;
      FrameLayout layoutImgShow = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgShow == null) {
        break missingId;
      }

      id = R.id.recycler_item_file;
      RecyclerView recyclerItemFile = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemFile == null) {
        break missingId;
      }

      id = R.id.recycler_view_cache;
      RecyclerView recyclerViewCache = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCache == null) {
        break missingId;
      }

      id = R.id.text_img_log_title;
      TextView textImgLogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textImgLogTitle == null) {
        break missingId;
      }

      id = R.id.text_log;
      TextView textLog = ViewBindings.findChildViewById(rootView, id);
      if (textLog == null) {
        break missingId;
      }

      // Reached only with all eleven views found; the cast is the one check left and assumes the
      // layout root is a LinearLayout.
      return new FragmentImgCacheListBinding((LinearLayout) rootView, btnClear, btnLoadImg,
          imgCloseLog, imgShow, imgShowCloseLog, layoutImgItemLog, layoutImgShow, recyclerItemFile,
          recyclerViewCache, textImgLogTitle, textLog);
    }
    // getResourceName expands the integer id into package:id/name, so the message shows which
    // layout id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the nine views of fragment_vod_cache_list under a LinearLayout root: six buttons, a nested
 * LinearLayout, the recycler_view_cache RecyclerView and the text_log TextView. inflate builds the
 * tree from the layout and passes it to bind. bind resolves each child by id in declaration order
 * and builds the holder only when all nine are found. The fields are final and set once in the
 * private constructor, so an instance always reflects the tree it was bound to.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class FragmentVodCacheListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAll;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnClearFromDir;

  @NonNull
  public final Button btnFile;

  @NonNull
  public final Button btnMp4;

  @NonNull
  public final Button btnTs;

  @NonNull
  public final LinearLayout layoutPlayer;

  @NonNull
  public final RecyclerView recyclerViewCache;

  @NonNull
  public final TextView textLog;

  /**
   * Private, so the only way to obtain an instance is through bind, which ensures every argument
   * is non-null.
   */
  private FragmentVodCacheListBinding(@NonNull LinearLayout rootView, @NonNull Button btnAll,
      @NonNull Button btnClear, @NonNull Button btnClearFromDir, @NonNull Button btnFile,
      @NonNull Button btnMp4, @NonNull Button btnTs, @NonNull LinearLayout layoutPlayer,
      @NonNull RecyclerView recyclerViewCache, @NonNull TextView textLog) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnClear = btnClear;
    this.btnClearFromDir = btnClearFromDir;
    this.btnFile = btnFile;
    this.btnMp4 = btnMp4;
    this.btnTs = btnTs;
    this.layoutPlayer = layoutPlayer;
    this.recyclerViewCache = recyclerViewCache;
    this.textLog = textLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodCacheListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; with a null parent the root's own layout_
    // attributes from the XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodCacheListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vod_cache_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodCacheListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; if both btn_all and btn_clear were missing, only btn_all would
      // be named, since the first break ends the block.
      id = R.id.btn_all;
      Button btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_clear_from_dir;
      Button btnClearFromDir = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFromDir == null) {
        break missingId;
      }

      id = R.id.btn_file;
      Button btnFile = ViewBindings.findChildViewById(rootView, id);
      if (btnFile == null) {
        break missingId;
      }

      id = R.id.btn_mp4;
      Button btnMp4 = ViewBindings.findChildViewById(rootView, id);
      if (btnMp4 == null) {
        break missingId;
      }

      id = R.id.btn_ts;
      Button btnTs = ViewBindings.findChildViewById(rootView, id);
      if (btnTs == null) {
        break missingId;
      }

      id = R.id.layout_player;
      LinearLayout layoutPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayer == null) {
        break missingId;
      }

      id = R.id.recycler_view_cache;
      RecyclerView recyclerViewCache = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCache == null) {
        break missingId;
      }

      id = R.id.text_log;
      TextView textLog = ViewBindings.findChildViewById(rootView, id);
      if (textLog == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if rootView is some other view type,
      // before any field is assigned.
      return new FragmentVodCacheListBinding((LinearLayout) rootView, btnAll, btnClear,
          btnClearFromDir, btnFile, btnMp4, btnTs, layoutPlayer, recyclerViewCache, textLog);
    }
    // id still holds the value set before the failing lookup, for example R.id.text_log when only
    // the log TextView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

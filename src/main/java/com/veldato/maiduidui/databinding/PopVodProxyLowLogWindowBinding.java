/*
 * Binds the FrameLayout root of pop_vod_proxy_low_log_window to fourteen required children: ten
 * buttons, one RecyclerView and three text views. Inflation through either inflate overload hands
 * the new root to bind, which also accepts a root inflated elsewhere. bind resolves the children
 * one at a time in ID order and leaves at the first absent one. Because of that, an instance
 * exists only when every view was found, and otherwise the caller gets a NullPointerException that
 * carries the resource name.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * All fields are final and filled once by the private constructor, which only bind calls, so the
 * view set of a binding never changes.
 */
public final class PopVodProxyLowLogWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnClearCache;

  @NonNull
  public final Button btnClearVodCache;

  @NonNull
  public final Button btnLog;

  @NonNull
  public final Button btnPreDown;

  @NonNull
  public final Button btnPreRandom;

  @NonNull
  public final Button btnSearchAll;

  @NonNull
  public final Button btnSearchM3u8;

  @NonNull
  public final Button btnSearchTs;

  @NonNull
  public final Button btnStopDown;

  /**
   * The child under rv_log has to be a RecyclerView; a view of any other class under that ID fails
   * at the assignment in bind.
   */
  @NonNull
  public final RecyclerView rvLog;

  /**
   * This field is a Button even though its name lacks the btn prefix that the other buttons share.
   */
  @NonNull
  public final Button showLog;

  @NonNull
  public final TextView textEventLog;

  @NonNull
  public final TextView textLogCount;

  @NonNull
  public final TextView textSpeedLog;

  private PopVodProxyLowLogWindowBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnClearCache, @NonNull Button btnClearVodCache, @NonNull Button btnLog,
      @NonNull Button btnPreDown, @NonNull Button btnPreRandom, @NonNull Button btnSearchAll,
      @NonNull Button btnSearchM3u8, @NonNull Button btnSearchTs, @NonNull Button btnStopDown,
      @NonNull RecyclerView rvLog, @NonNull Button showLog, @NonNull TextView textEventLog,
      @NonNull TextView textLogCount, @NonNull TextView textSpeedLog) {
    this.rootView = rootView;
    this.btnClearCache = btnClearCache;
    this.btnClearVodCache = btnClearVodCache;
    this.btnLog = btnLog;
    this.btnPreDown = btnPreDown;
    this.btnPreRandom = btnPreRandom;
    this.btnSearchAll = btnSearchAll;
    this.btnSearchM3u8 = btnSearchM3u8;
    this.btnSearchTs = btnSearchTs;
    this.btnStopDown = btnStopDown;
    this.rvLog = rvLog;
    this.showLog = showLog;
    this.textEventLog = textEventLog;
    this.textLogCount = textLogCount;
    this.textSpeedLog = textSpeedLog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopVodProxyLowLogWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is equivalent to inflating with a null parent and no attach, so the caller is
    // responsible for adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopVodProxyLowLogWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout root and not the parent.
    // The parent, when given, still provides the root's layout parameters.
    View root = inflater.inflate(R.layout.pop_vod_proxy_low_log_window, parent, false);
    // Attaching requires a non-null parent; with a null parent and attachToParent set to true,
    // addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopVodProxyLowLogWindowBinding bind(@NonNull View rootView) {
    // id tracks the ID currently being looked up, which is the value the error path below reports.
    int id;
    missingId: {
      id = R.id.btn_clear_cache;
      // findChildViewById returns its result typed to the assignment target. A child found under
      // the ID but of the wrong class causes a ClassCastException instead of a break.
      Button btnClearCache = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCache == null) {
        break missingId;
      }

      id = R.id.btn_clear_vod_cache;
      Button btnClearVodCache = ViewBindings.findChildViewById(rootView, id);
      if (btnClearVodCache == null) {
        break missingId;
      }

      id = R.id.btn_log;
      Button btnLog = ViewBindings.findChildViewById(rootView, id);
      if (btnLog == null) {
        break missingId;
      }

      id = R.id.btn_pre_down;
      Button btnPreDown = ViewBindings.findChildViewById(rootView, id);
      if (btnPreDown == null) {
        break missingId;
      }

      id = R.id.btn_pre_random;
      Button btnPreRandom = ViewBindings.findChildViewById(rootView, id);
      if (btnPreRandom == null) {
        break missingId;
      }

      id = R.id.btn_search_all;
      Button btnSearchAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchAll == null) {
        break missingId;
      }

      id = R.id.btn_search_m3u8;
      Button btnSearchM3u8 = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchM3u8 == null) {
        break missingId;
      }

      id = R.id.btn_search_ts;
      Button btnSearchTs = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchTs == null) {
        break missingId;
      }

      id = R.id.btn_stop_down;
      Button btnStopDown = ViewBindings.findChildViewById(rootView, id);
      if (btnStopDown == null) {
        break missingId;
      }

      id = R.id.rv_log;
      // The lookup searches all descendants of rootView, so rv_log may sit at any depth below the
      // root.
      RecyclerView rvLog = ViewBindings.findChildViewById(rootView, id);
      if (rvLog == null) {
        break missingId;
      }

      id = R.id.show_log;
      Button showLog = ViewBindings.findChildViewById(rootView, id);
      if (showLog == null) {
        break missingId;
      }

      id = R.id.text_event_log;
      TextView textEventLog = ViewBindings.findChildViewById(rootView, id);
      if (textEventLog == null) {
        break missingId;
      }

      id = R.id.text_log_count;
      TextView textLogCount = ViewBindings.findChildViewById(rootView, id);
      if (textLogCount == null) {
        break missingId;
      }

      id = R.id.text_speed_log;
      TextView textSpeedLog = ViewBindings.findChildViewById(rootView, id);
      if (textSpeedLog == null) {
        break missingId;
      }

      // All fourteen views are non-null at this point. The root is cast to FrameLayout and throws
      // ClassCastException if the layout root is some other type.
      return new PopVodProxyLowLogWindowBinding((FrameLayout) rootView, btnClearCache,
          btnClearVodCache, btnLog, btnPreDown, btnPreRandom, btnSearchAll, btnSearchM3u8,
          btnSearchTs, btnStopDown, rvLog, showLog, textEventLog, textLogCount, textSpeedLog);
    }
    // The lookup order is alphabetical by ID, so when several views are absent the message names
    // whichever comes first. For example, missing btn_log and show_log reports btn_log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the FrameLayout root of pop_vod_net_low_log_window and its eleven
 * required children, ten buttons and one text view. Both inflate overloads end in bind, and bind
 * can also be called on a view tree that already exists. bind looks up every child by ID before it
 * constructs anything, so a finished binding never holds a null view. The first ID that cannot be
 * found ends the lookup with a NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class PopVodNetLowLogWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This public field and each one below is set once from the child with the matching ID. None can
   * be null, because bind throws before construction when any child is absent.
   */
  @NonNull
  public final Button btnNetChangeTest;

  @NonNull
  public final Button btnNetDisableTest;

  @NonNull
  public final Button btnNetDisableTips;

  @NonNull
  public final Button btnNetErrorTest;

  @NonNull
  public final Button btnNetLowTest;

  @NonNull
  public final Button btnPlayerCloseLog;

  @NonNull
  public final Button btnPlayerVolume;

  @NonNull
  public final Button btnProxyLog;

  @NonNull
  public final Button btnSetOutTime;

  @NonNull
  public final Button btnVolumeTest;

  @NonNull
  public final TextView textNetLog;

  /**
   * The constructor is private, so bind is the only way to create an instance, and that is what
   * backs the NonNull promise on every field.
   */
  private PopVodNetLowLogWindowBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnNetChangeTest, @NonNull Button btnNetDisableTest,
      @NonNull Button btnNetDisableTips, @NonNull Button btnNetErrorTest,
      @NonNull Button btnNetLowTest, @NonNull Button btnPlayerCloseLog,
      @NonNull Button btnPlayerVolume, @NonNull Button btnProxyLog, @NonNull Button btnSetOutTime,
      @NonNull Button btnVolumeTest, @NonNull TextView textNetLog) {
    this.rootView = rootView;
    this.btnNetChangeTest = btnNetChangeTest;
    this.btnNetDisableTest = btnNetDisableTest;
    this.btnNetDisableTips = btnNetDisableTips;
    this.btnNetErrorTest = btnNetErrorTest;
    this.btnNetLowTest = btnNetLowTest;
    this.btnPlayerCloseLog = btnPlayerCloseLog;
    this.btnPlayerVolume = btnPlayerVolume;
    this.btnProxyLog = btnProxyLog;
    this.btnSetOutTime = btnSetOutTime;
    this.btnVolumeTest = btnVolumeTest;
    this.textNetLog = textNetLog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopVodNetLowLogWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the inflated root detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopVodNetLowLogWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still supplies layout parameters, but
    // the attach happens separately below, so bind receives the layout's own root and not the
    // parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.pop_vod_net_low_log_window, parent, false);
    // attachToParent set to true needs a non-null parent, or addView fails on null; the
    // one-argument overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopVodNetLowLogWindowBinding bind(@NonNull View rootView) {
    // id is reassigned just before each lookup, so after a break out of the labeled block it still
    // holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.btn_net_change_test;
      // findChildViewById searches only the views below rootView, at any depth, and never rootView
      // itself.
      Button btnNetChangeTest = ViewBindings.findChildViewById(rootView, id);
      if (btnNetChangeTest == null) {
        break missingId;
      }

      id = R.id.btn_net_disable_test;
      Button btnNetDisableTest = ViewBindings.findChildViewById(rootView, id);
      if (btnNetDisableTest == null) {
        break missingId;
      }

      id = R.id.btn_net_disable_tips;
      Button btnNetDisableTips = ViewBindings.findChildViewById(rootView, id);
      if (btnNetDisableTips == null) {
        break missingId;
      }

      id = R.id.btn_net_error_test;
      Button btnNetErrorTest = ViewBindings.findChildViewById(rootView, id);
      if (btnNetErrorTest == null) {
        break missingId;
      }

      id = R.id.btn_net_low_test;
      Button btnNetLowTest = ViewBindings.findChildViewById(rootView, id);
      if (btnNetLowTest == null) {
        break missingId;
      }

      id = R.id.btn_player_close_log;
      Button btnPlayerCloseLog = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayerCloseLog == null) {
        break missingId;
      }

      id = R.id.btn_player_volume;
      Button btnPlayerVolume = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayerVolume == null) {
        break missingId;
      }

      id = R.id.btn_proxy_log;
      Button btnProxyLog = ViewBindings.findChildViewById(rootView, id);
      if (btnProxyLog == null) {
        break missingId;
      }

      id = R.id.btn_set_out_time;
      Button btnSetOutTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSetOutTime == null) {
        break missingId;
      }

      id = R.id.btn_volume_test;
      Button btnVolumeTest = ViewBindings.findChildViewById(rootView, id);
      if (btnVolumeTest == null) {
        break missingId;
      }

      id = R.id.text_net_log;
      TextView textNetLog = ViewBindings.findChildViewById(rootView, id);
      if (textNetLog == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups succeed. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new PopVodNetLowLogWindowBinding((FrameLayout) rootView, btnNetChangeTest,
          btnNetDisableTest, btnNetDisableTips, btnNetErrorTest, btnNetLowTest, btnPlayerCloseLog,
          btnPlayerVolume, btnProxyLog, btnSetOutTime, btnVolumeTest, textNetLog);
    }
    // Only the first missing ID in lookup order is reported. For example, if both btn_net_low_test
    // and text_net_log are absent, the message names btn_net_low_test because its check comes
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

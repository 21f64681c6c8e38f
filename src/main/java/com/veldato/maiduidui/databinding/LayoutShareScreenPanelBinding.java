/*
 * Binds the screen-share panel layout, whose LinearLayout root holds a content FrameLayout, a
 * bottom bar, a ViewStub and four text views for status, target device, change and stop actions.
 * bind resolves the six looked-up children in order and throws on the first missing one. The panel
 * field is the root itself, so it needs no lookup and can never be the reported missing view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutShareScreenPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id flShareContentPanel; ids in this layout mix camel case and underscores, so
   * R.id names must match the XML exactly.
   */
  @NonNull
  public final FrameLayout flShareContentPanel;

  /**
   * Same object as getRoot(), kept under its own name for callers that refer to the panel.
   */
  @NonNull
  public final LinearLayout flShareScreenPanel;

  @NonNull
  public final LinearLayout layoutShareBottom;

  /**
   * Must still be an unexpanded ViewStub when bind runs: once inflated, a stub is removed from the
   * hierarchy, so binding that tree again would not find it here.
   */
  @NonNull
  public final ViewStub subMultiStreamPortraitForTvView;

  @NonNull
  public final TextView tvChangeShareDevice;

  @NonNull
  public final TextView tvShareScreenStatus;

  @NonNull
  public final TextView tvStopShareScreen;

  @NonNull
  public final TextView tvTargetShareDevice;

  /**
   * Private; bind is the only caller and passes the root twice, once as rootView and once as
   * flShareScreenPanel.
   */
  private LayoutShareScreenPanelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flShareContentPanel, @NonNull LinearLayout flShareScreenPanel,
      @NonNull LinearLayout layoutShareBottom,
      @NonNull ViewStub subMultiStreamPortraitForTvView, @NonNull TextView tvChangeShareDevice,
      @NonNull TextView tvShareScreenStatus, @NonNull TextView tvStopShareScreen,
      @NonNull TextView tvTargetShareDevice) {
    this.rootView = rootView;
    this.flShareContentPanel = flShareContentPanel;
    this.flShareScreenPanel = flShareScreenPanel;
    this.layoutShareBottom = layoutShareBottom;
    this.subMultiStreamPortraitForTvView = subMultiStreamPortraitForTvView;
    this.tvChangeShareDevice = tvChangeShareDevice;
    this.tvShareScreenStatus = tvShareScreenStatus;
    this.tvStopShareScreen = tvStopShareScreen;
    this.tvTargetShareDevice = tvTargetShareDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareScreenPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareScreenPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_share_screen_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareScreenPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flShareScreenPanel falls between these lookups but is taken from rootView instead of
      // searched for, because findChildViewById looks only below rootView and would never return
      // the root.
      id = R.id.flShareContentPanel;
      FrameLayout flShareContentPanel = ViewBindings.findChildViewById(rootView, id);
      if (flShareContentPanel == null) {
        break missingId;
      }

      // The root view itself is the share screen panel
      LinearLayout flShareScreenPanel = (LinearLayout) rootView;

      id = R.id.layout_share_bottom;
      LinearLayout layoutShareBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareBottom == null) {
        break missingId;
      }

      id = R.id.subMultiStreamPortraitForTvView;
      ViewStub subMultiStreamPortraitForTvView = ViewBindings.findChildViewById(rootView, id);
      if (subMultiStreamPortraitForTvView == null) {
        break missingId;
      }

      id = R.id.tvChangeShareDevice;
      TextView tvChangeShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeShareDevice == null) {
        break missingId;
      }

      id = R.id.tvShareScreenStatus;
      TextView tvShareScreenStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvShareScreenStatus == null) {
        break missingId;
      }

      id = R.id.tvStopShareScreen;
      TextView tvStopShareScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvStopShareScreen == null) {
        break missingId;
      }

      id = R.id.tvTargetShareDevice;
      TextView tvTargetShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetShareDevice == null) {
        break missingId;
      }

      // This cast and the earlier one for flShareScreenPanel both need a LinearLayout root;
      // otherwise ClassCastException replaces the missing-view message.
      return new LayoutShareScreenPanelBinding((LinearLayout) rootView, flShareContentPanel,
          flShareScreenPanel, layoutShareBottom, subMultiStreamPortraitForTvView, tvChangeShareDevice,
          tvShareScreenStatus, tvStopShareScreen, tvTargetShareDevice);
    }
    // Reports the first absent child by resource name; views found before it are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

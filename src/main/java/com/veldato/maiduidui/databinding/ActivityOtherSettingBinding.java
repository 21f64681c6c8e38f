/*
 * Binds the other setting layout, rooted at a LinearLayout, to eighteen typed child views: nine
 * RelativeLayouts, eight SwitchButtons and one plain View. inflate builds the tree from
 * R.layout.activity_other_setting and hands its root to bind. bind resolves each child by id and
 * builds the instance only when all of them are found. Every public field is final and set once by
 * the private constructor, so none is null after a successful bind. The first absent id ends the
 * bind with a NullPointerException carrying its resource name.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.suke.widget.SwitchButton;

@SuppressWarnings("all")
public final class ActivityOtherSettingBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout and returned by getRoot. Unlike the fields
   * below, it is not found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cellularPlayLayout;

  @NonNull
  public final SwitchButton cellularPlayToggle;

  @NonNull
  public final RelativeLayout decodePlayLayout;

  @NonNull
  public final SwitchButton decodePlayToggle;

  @NonNull
  public final RelativeLayout freeTimeCacheLayout;

  @NonNull
  public final RelativeLayout mddDlnaLayout;

  @NonNull
  public final SwitchButton mddDlnaToggle;

  @NonNull
  public final RelativeLayout mddDnsLayout;

  @NonNull
  public final SwitchButton mddDnsToggle;

  /**
   * Field names mirror their ids in camel case, so mddFreeTimeCacheToggle is
   * R.id.mdd_free_time_cache_toggle. The mdd prefix is kept as it stands.
   */
  @NonNull
  public final SwitchButton mddFreeTimeCacheToggle;

  @NonNull
  public final RelativeLayout mddPlayLayout;

  @NonNull
  public final SwitchButton mddPlayToggle;

  @NonNull
  public final SwitchButton mddProxySdkToggle;

  /**
   * Plain View, so any widget class with the mdd_proxy_sdk_toggle_line id passes the lookup
   * without a cast check.
   */
  @NonNull
  public final View mddProxySdkToggleLine;

  @NonNull
  public final RelativeLayout playLogLayout;

  @NonNull
  public final SwitchButton playerLogToggle;

  @NonNull
  public final RelativeLayout proxySdkLayout;

  @NonNull
  public final RelativeLayout toNetTestLayout;

  /**
   * Private: bind is the only caller, and it has checked each argument for null before reaching
   * this.
   */
  private ActivityOtherSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cellularPlayLayout, @NonNull SwitchButton cellularPlayToggle,
      @NonNull RelativeLayout decodePlayLayout, @NonNull SwitchButton decodePlayToggle,
      @NonNull RelativeLayout freeTimeCacheLayout, @NonNull RelativeLayout mddDlnaLayout,
      @NonNull SwitchButton mddDlnaToggle, @NonNull RelativeLayout mddDnsLayout,
      @NonNull SwitchButton mddDnsToggle, @NonNull SwitchButton mddFreeTimeCacheToggle,
      @NonNull RelativeLayout mddPlayLayout, @NonNull SwitchButton mddPlayToggle,
      @NonNull SwitchButton mddProxySdkToggle, @NonNull View mddProxySdkToggleLine,
      @NonNull RelativeLayout playLogLayout, @NonNull SwitchButton playerLogToggle,
      @NonNull RelativeLayout proxySdkLayout, @NonNull RelativeLayout toNetTestLayout) {
    this.rootView = rootView;
    this.cellularPlayLayout = cellularPlayLayout;
    this.cellularPlayToggle = cellularPlayToggle;
    this.decodePlayLayout = decodePlayLayout;
    this.decodePlayToggle = decodePlayToggle;
    this.freeTimeCacheLayout = freeTimeCacheLayout;
    this.mddDlnaLayout = mddDlnaLayout;
    this.mddDlnaToggle = mddDlnaToggle;
    this.mddDnsLayout = mddDnsLayout;
    this.mddDnsToggle = mddDnsToggle;
    this.mddFreeTimeCacheToggle = mddFreeTimeCacheToggle;
    this.mddPlayLayout = mddPlayLayout;
    this.mddPlayToggle = mddPlayToggle;
    this.mddProxySdkToggle = mddProxySdkToggle;
    this.mddProxySdkToggleLine = mddProxySdkToggleLine;
    this.playLogLayout = playLogLayout;
    this.playerLogToggle = playerLogToggle;
    this.proxySdkLayout = proxySdkLayout;
    this.toNetTestLayout = toNetTestLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the layout's root element are ignored and the
    // root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params and addView below does any attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_other_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name. If both decode_play_toggle and
      // to_net_test_layout are absent, id is set to R.id.decode_play_toggle and the break fires
      // there. Only that id is named, and the later lookups never run.
      id = R.id.cellular_play_layout;
      // Each typed lookup casts its result at the assignment, so a view with the right id but the
      // wrong class throws ClassCastException rather than breaking out.
      RelativeLayout cellularPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellularPlayLayout == null) {
        break missingId;
      }

      id = R.id.cellular_play_toggle;
      SwitchButton cellularPlayToggle = ViewBindings.findChildViewById(rootView, id);
      if (cellularPlayToggle == null) {
        break missingId;
      }

      id = R.id.decode_play_layout;
      RelativeLayout decodePlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (decodePlayLayout == null) {
        break missingId;
      }

      id = R.id.decode_play_toggle;
      SwitchButton decodePlayToggle = ViewBindings.findChildViewById(rootView, id);
      if (decodePlayToggle == null) {
        break missingId;
      }

      id = R.id.free_time_cache_layout;
      RelativeLayout freeTimeCacheLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeTimeCacheLayout == null) {
        break missingId;
      }

      id = R.id.mdd_dlna_layout;
      RelativeLayout mddDlnaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mddDlnaLayout == null) {
        break missingId;
      }

      id = R.id.mdd_dlna_toggle;
      SwitchButton mddDlnaToggle = ViewBindings.findChildViewById(rootView, id);
      if (mddDlnaToggle == null) {
        break missingId;
      }

      id = R.id.mdd_dns_layout;
      RelativeLayout mddDnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mddDnsLayout == null) {
        break missingId;
      }

      id = R.id.mdd_dns_toggle;
      SwitchButton mddDnsToggle = ViewBindings.findChildViewById(rootView, id);
      if (mddDnsToggle == null) {
        break missingId;
      }

      id = R.id.mdd_free_time_cache_toggle;
      SwitchButton mddFreeTimeCacheToggle = ViewBindings.findChildViewById(rootView, id);
      if (mddFreeTimeCacheToggle == null) {
        break missingId;
      }

      id = R.id.mdd_play_layout;
      RelativeLayout mddPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (mddPlayLayout == null) {
        break missingId;
      }

      id = R.id.mdd_play_toggle;
      SwitchButton mddPlayToggle = ViewBindings.findChildViewById(rootView, id);
      if (mddPlayToggle == null) {
        break missingId;
      }

      id = R.id.mdd_proxy_sdk_toggle;
      SwitchButton mddProxySdkToggle = ViewBindings.findChildViewById(rootView, id);
      if (mddProxySdkToggle == null) {
        break missingId;
      }

      // Looked up right after mdd_proxy_sdk_toggle, the id whose name it extends, because
      // alphabetical order puts the shorter name first.
      id = R.id.mdd_proxy_sdk_toggle_line;
      View mddProxySdkToggleLine = ViewBindings.findChildViewById(rootView, id);
      if (mddProxySdkToggleLine == null) {
        break missingId;
      }

      id = R.id.play_log_layout;
      RelativeLayout playLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLogLayout == null) {
        break missingId;
      }

      // player_log_toggle follows play_log_layout because id names set the order, so a missing
      // player_log_toggle is reported only when every earlier id was found.
      id = R.id.player_log_toggle;
      SwitchButton playerLogToggle = ViewBindings.findChildViewById(rootView, id);
      if (playerLogToggle == null) {
        break missingId;
      }

      id = R.id.proxy_sdk_layout;
      RelativeLayout proxySdkLayout = ViewBindings.findChildViewById(rootView, id);
      if (proxySdkLayout == null) {
        break missingId;
      }

      id = R.id.to_net_test_layout;
      RelativeLayout toNetTestLayout = ViewBindings.findChildViewById(rootView, id);
      if (toNetTestLayout == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. Casting the root to LinearLayout here
      // throws ClassCastException for a layout rooted at another class.
      return new ActivityOtherSettingBinding((LinearLayout) rootView, cellularPlayLayout,
          cellularPlayToggle, decodePlayLayout, decodePlayToggle, freeTimeCacheLayout,
          mddDlnaLayout, mddDlnaToggle, mddDnsLayout, mddDnsToggle, mddFreeTimeCacheToggle,
          mddPlayLayout, mddPlayToggle, mddProxySdkToggle, mddProxySdkToggleLine, playLogLayout,
          playerLogToggle, proxySdkLayout, toNetTestLayout);
    }
    // id holds the last value assigned before the break, and getResourceName gives its
    // package:type/name form. For example, the name ends in id/cellular_play_layout when the very
    // first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view, not a null dereference, and reaches the caller unchanged through
    // both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

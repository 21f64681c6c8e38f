/*
 * Click listener tied to a FragmentLiveRoom whose only action is to report the clicked view to
 * Sensors Data auto-tracking.
 */
package com.veldato.maiduidui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FragmentLiveRoomClickTracker implements View.OnClickListener {
  /**
   * Room fragment given at construction and fixed for the listener's life.
   */
  public final FragmentLiveRoom owner;
  public FragmentLiveRoomClickTracker(FragmentLiveRoom host) {
    this.owner = host;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}

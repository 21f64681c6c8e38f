/*
 * Fragment whose only work is passing lifecycle and visibility callbacks to the SensorsData
 * FragmentTrackHelper for page tracking, each after the superclass call. onCreate, onResume,
 * onPause, onStop and onDestroy also call toLog, which does nothing, so only the tracking calls
 * have an effect.
 */
package com.veldato.maiduidui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LifeFragment extends Fragment {
   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.toLog("onCreate");
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      this.toLog("onDestroy");
   }

   @Override
   @SensorsDataInstrumented
   public void onPause() {
      super.onPause();
      this.toLog("onPause");
      FragmentTrackHelper.trackFragmentPause(this);
   }

   @Override
   @SensorsDataInstrumented
   public void onResume() {
      super.onResume();
      this.toLog("onResume");
      FragmentTrackHelper.trackFragmentResume(this);
   }

   @Override
   public void onStop() {
      super.onStop();
      this.toLog("onStop");
   }

   /**
    * Tracks show and hide done through fragment transactions, which change visibility without
    * pausing or resuming the fragment.
    */
   @Override
   @SensorsDataInstrumented
   public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
   }

   /**
    * Hands the created view to the tracker together with this fragment.
    */
   @Override
   @SensorsDataInstrumented
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
   }

   /**
    * Visibility reported through setUserVisibleHint, as pager-style containers do, is tracked as
    * well.
    */
   @Override
   @SensorsDataInstrumented
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
   }

   public final void toLog(@NotNull String info) {
      // Does nothing; lifecycle logging is switched off.
   }
}

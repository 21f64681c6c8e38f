/*
 * A fragment with no layout or arguments of its own, built only through the shared Companion
 * factory. Every lifecycle override calls the base Fragment method first and then passes the same
 * event to the analytics tracking helper. Callers obtain instances as
 * ThirdFragment.Companion.newInstance(), since the class declares no static factory method of its
 * own.
 */
package com.veldato.maiduidui.lib.ui.dialog.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThirdFragment extends Fragment {

    @NotNull
    public static final ThirdFragment.ThirdFragmentFactory Companion = new ThirdFragment.ThirdFragmentFactory();

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Defers to the base Fragment, so this fragment inflates no layout of its own.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hint changes are reported separately from hidden, pause and resume events, so each
        // visibility signal reaches the tracker.
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public static final class ThirdFragmentFactory{

        @NotNull
        public final ThirdFragment newInstance(){
            // The new fragment always gets a Bundle, even an empty one, so getArguments() does not
            // return null.
            Bundle args=new Bundle();
            ThirdFragment fragment=new ThirdFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}

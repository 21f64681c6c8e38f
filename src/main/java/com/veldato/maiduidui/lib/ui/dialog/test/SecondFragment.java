/*
 * A fragment with no layout or arguments of its own, created through the shared Companion factory.
 * Its lifecycle overrides run the base Fragment behaviour and then report each event to the
 * analytics tracking helper. The class itself has no static newInstance, so callers reach the
 * factory as SecondFragment.Companion.newInstance().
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

public final class SecondFragment extends Fragment {

    @NotNull
    public static final SecondFragment.SecondFragmentFactory Companion = new SecondFragment.SecondFragmentFactory();

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the base Fragment's result, so no layout is inflated here.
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
        // The visibility hint is forwarded too, because it is a separate signal from hidden
        // changes and from resume or pause.
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public static final class SecondFragmentFactory{

        @NotNull
        public final SecondFragment newInstance(){
            // An empty Bundle is attached so getArguments() is non-null on the new fragment.
            Bundle args=new Bundle();
            SecondFragment fragment=new SecondFragment();
            fragment.setArguments(args);
            return fragment;

        }
    }
}

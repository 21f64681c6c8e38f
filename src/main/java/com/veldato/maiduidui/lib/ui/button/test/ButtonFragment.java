/*
 * Shows the layout from FragmentButtonBinding and otherwise only forwards lifecycle events to an
 * analytics tracking helper. The binding exists only between onCreateView and onDestroyView, and
 * getMBinding throws if used outside that window. Each tracked callback calls super first and then
 * reports to the helper.
 */
package com.veldato.maiduidui.lib.ui.button.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.lib.ui.databinding.FragmentButtonBinding;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ButtonFragment extends Fragment {

    /**
     * Nullable so the view hierarchy can be released in onDestroyView while the fragment instance
     * itself stays alive, for example on the back stack.
     */
    @Nullable
    private FragmentButtonBinding _binding;

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        _binding = FragmentButtonBinding.inflate(inflater, container, false);
        return getMBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped after super so no reference to the destroyed views outlives them.
        _binding = null;
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private FragmentButtonBinding getMBinding() {
        // Throws NullPointerException when called before onCreateView or after onDestroyView.
        return Objects.requireNonNull(_binding);
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public static final class Companion {

        public Companion() {
        }

        @NotNull
        public final ButtonFragment newInstance() {
            // An empty bundle is still attached, so getArguments() returns non-null for fragments
            // made here.
            Bundle args = new Bundle();

            ButtonFragment fragment = new ButtonFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @NotNull
    public static final ButtonFragment.Companion Companion = new ButtonFragment.Companion();
}

/*
 * Demo screen for one image-and-text button, btn1, driven by five other buttons from
 * FragmentButtonImageBinding. onViewCreated sets btn1's initial margins and wires btn2 through
 * btn6 so each click changes one property of btn1: its text, its drawable, its image resource, its
 * type, or its image size. The binding exists only between onCreateView and onDestroyView, and
 * every click listener reads it at click time through getMBinding. Lifecycle callbacks and clicks
 * are also reported to an analytics tracking helper.
 */
package com.veldato.maiduidui.lib.ui.button.test;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.lib.ui.R;
import com.veldato.maiduidui.lib.ui.button.MddButtonStylesKt;
import com.veldato.maiduidui.lib.ui.databinding.FragmentButtonImageBinding;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ButtonImageFragment extends Fragment {

    /**
     * Nullable so views can be released in onDestroyView; every access goes through getMBinding.
     */
    @Nullable
    private FragmentButtonImageBinding _binding;

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        _binding = FragmentButtonImageBinding.inflate(inflater, container, false);
        return getMBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _binding = null;
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // dpToPx results are truncated to int for the margin setters; setImageLayoutMargin returns
        // an object that accepts setTvLayoutMargin, so both margins are set in one chain, with
        // 10dp in the third image slot and the first text slot.
        getMBinding().btn1.setImageLayoutMargin(0, 0, (int) MddButtonStylesKt.dpToPx(10), 0)
                .setTvLayoutMargin((int) MddButtonStylesKt.dpToPx(10), 0, 0, 0);
        getMBinding().btn2.setOnClickListener(v -> {
            getMBinding().btn1.setText("测试");
            // Each listener makes its change to btn1 first and reports the click afterwards.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        getMBinding().btn3.setOnClickListener(v -> {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_clock, null);
            // ResourcesCompat.getDrawable is declared nullable, so btn1 is changed only when a
            // drawable comes back.
            if(drawable != null){
                getMBinding().btn1.setDrawable(drawable);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        getMBinding().btn4.setOnClickListener(v -> {
            getMBinding().btn1.setImageResource(R.drawable.ic_blue_top);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        getMBinding().btn5.setOnClickListener(v -> {
            getMBinding().btn1.setType(5);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        getMBinding().btn6.setOnClickListener(v -> {
            // Unlike the margins, the sizes are passed as dpToPx returns them, with no int cast.
            getMBinding().btn1.setImageSize(MddButtonStylesKt.dpToPx(12), MddButtonStylesKt.dpToPx(12));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Reported last, once every listener is in place.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private FragmentButtonImageBinding getMBinding() {
        // Throws NullPointerException outside the onCreateView to onDestroyView window; the click
        // listeners reach it only through clicks on views that still exist.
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
        public final ButtonImageFragment newInstance() {
            // An empty bundle is still attached, so getArguments() returns non-null for fragments
            // made here.
            Bundle args = new Bundle();

            ButtonImageFragment fragment = new ButtonImageFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @NotNull
    public static final Companion Companion = new Companion();
}

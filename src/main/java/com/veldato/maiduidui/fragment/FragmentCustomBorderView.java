/*
 * Inflates fragment_custom_border_view_layout and returns it as the fragment's view, with no data,
 * listeners or state of its own, so everything shown comes from that layout.
 */
package com.veldato.maiduidui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/***
 * 自定义的边框
 */
public final class FragmentCustomBorderView extends BaseFragment {

   @Nullable
   @Override
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View inflate = inflater.inflate(R.layout.fragment_custom_border_view_layout, null);
      return inflate;

   }



}

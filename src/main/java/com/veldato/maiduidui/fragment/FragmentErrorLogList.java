/*
 * Inflates fragment_error_log_list and returns it as the fragment's view, adding no data,
 * listeners or state, so the layout alone decides what is shown.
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
 * 错误的日志
 */
public final class FragmentErrorLogList extends BaseFragment {

   @Nullable
   @Override
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View inflate = inflater.inflate(R.layout.fragment_error_log_list, null);
      return inflate;
   }


}

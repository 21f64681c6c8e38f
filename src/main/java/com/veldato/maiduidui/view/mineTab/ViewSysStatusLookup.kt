/*
 * Function object that finds the view_sys_status View in the given MineUserInfoLayout per
 * invocation, returning null when no such view exists.
 */
package com.veldato.maiduidui.view.mineTab

import android.view.View
import com.veldato.maiduidui.R.id as ViewIds
import kotlin.jvm.internal.Lambda

internal class ViewSysStatusLookup(
  private val layout: MineUserInfoLayout,
) : Lambda<View?>(0),
    () -> View? {
  public override operator fun invoke(): View? = layout.findViewById(ViewIds.view_sys_status)
}

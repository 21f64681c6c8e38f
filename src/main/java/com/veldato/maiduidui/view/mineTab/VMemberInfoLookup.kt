/*
 * Looks up the plain View with id v_member_info in the held MineUserInfoLayout on every call,
 * returning null if it is absent.
 */
package com.veldato.maiduidui.view.mineTab

import android.view.View
import com.veldato.maiduidui.R.id as ViewIds
import kotlin.jvm.internal.Lambda

internal class VMemberInfoLookup(
  private val layout: MineUserInfoLayout,
) : Lambda<View?>(0),
    () -> View? {
  public override operator fun invoke(): View? = layout.findViewById(ViewIds.v_member_info)
}

/*
 * On each call, searches the given MineUserInfoLayout for the tv_top_menu_vip_open_vip_btn
 * TextView and returns it, or null if the id is missing.
 */
package com.veldato.maiduidui.view.mineTab

import android.widget.TextView
import com.veldato.maiduidui.R.id as ViewIds
import kotlin.jvm.internal.Lambda

internal class TvTopMenuVipOpenVipBtnLookup(
  private val layout: MineUserInfoLayout,
) : Lambda<TextView?>(0),
    () -> TextView? {
  public override operator fun invoke(): TextView? = layout.findViewById(ViewIds.tv_top_menu_vip_open_vip_btn)
}

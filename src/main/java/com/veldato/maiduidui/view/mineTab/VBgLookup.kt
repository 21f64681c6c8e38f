/*
 * Zero-argument function returning the v_bg ImageView from the given MineUserInfoLayout, searched
 * anew on every call, or null.
 */
package com.veldato.maiduidui.view.mineTab

import android.widget.ImageView
import com.veldato.maiduidui.R.id as ViewIds
import kotlin.jvm.internal.Lambda

internal class VBgLookup(
  private val layout: MineUserInfoLayout,
) : Lambda<ImageView?>(0),
    () -> ImageView? {
  public override operator fun invoke(): ImageView? = layout.findViewById(ViewIds.v_bg)
}

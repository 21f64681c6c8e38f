/*
 * Function object that returns the owner item view's VIP logo image view, found by id on every
 * call.
 */
package com.veldato.maiduidui.view.shortDrama

import android.widget.ImageView
import com.veldato.maiduidui.R

class VLogoVipViewLookup(private val owner: ShortDramaItemView) : () -> ImageView {
    override fun invoke(): ImageView = owner.findViewById(R.id.logo_vip_view)
}

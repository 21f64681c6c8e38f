/*
 * Function object that returns the follow button image found by id in the owner item view,
 * searching again on every call.
 */
package com.veldato.maiduidui.view.shortDrama

import android.widget.ImageView
import com.veldato.maiduidui.R

class BtnFollowOwnerLookup(private val owner: ShortDramaItemView) : () -> ImageView {
    override fun invoke(): ImageView = owner.findViewById(R.id.user_follow_button)
}

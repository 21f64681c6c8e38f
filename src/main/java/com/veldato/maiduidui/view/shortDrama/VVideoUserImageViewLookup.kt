/*
 * Function object that returns the owner item view's user avatar as a VipCircleImageView, looked
 * up by the video_user_imageview id on every call.
 */
package com.veldato.maiduidui.view.shortDrama

import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.view.VipCircleImageView

class VVideoUserImageViewLookup(private val owner: ShortDramaItemView) : () -> VipCircleImageView {
    override fun invoke(): VipCircleImageView = owner.findViewById(R.id.video_user_imageview)
}

/*
 * Function object that returns the owner item view's like status SVGAImageView, which plays SVGA
 * animations, found by id on every call.
 */
package com.veldato.maiduidui.view.shortDrama

import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.R

class VLikeStatusLookup(private val owner: ShortDramaItemView) : () -> SVGAImageView {
    override fun invoke(): SVGAImageView = owner.findViewById(R.id.like_status_view)
}

/*
 * Function object that returns the owner item view's episode count text view, found by id on every
 * call.
 */
package com.veldato.maiduidui.view.shortDrama

import android.widget.TextView
import com.veldato.maiduidui.R

class TvVideoEpisodeCountLookup(private val owner: ShortDramaItemView) : () -> TextView {
    override fun invoke(): TextView = owner.findViewById(R.id.tv_video_episode_count)
}

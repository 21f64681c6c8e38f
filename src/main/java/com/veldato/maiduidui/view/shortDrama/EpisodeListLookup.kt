/*
 * Function object that returns the owner item view's episode list view, found by id on every call.
 */
package com.veldato.maiduidui.view.shortDrama

import android.view.View
import com.veldato.maiduidui.R

class EpisodeListLookup(private val owner: ShortDramaItemView) : () -> View {
    override fun invoke(): View = owner.findViewById(R.id.episode_list)
}

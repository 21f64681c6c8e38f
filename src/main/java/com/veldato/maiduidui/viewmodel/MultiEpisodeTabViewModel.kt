/*
 * Passes episode-tab and resource list requests unchanged to a lazily created repository and
 * returns its Flow of Resource. Nothing here holds state or collects the flows, so no request runs
 * until the caller collects the returned Flow.
 */
package com.veldato.maiduidui.viewmodel

import androidx.lifecycle.ViewModel
import api.Resource
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabModel
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabResourceModel
import com.veldato.maiduidui.libs.repository.remote.param.MultiEpisodeTabListParam
import com.veldato.maiduidui.libs.repository.remote.param.MultiEpisodeTabResourceListParam
import com.veldato.maiduidui.libs.repository.remote.repository.MultiEpisodeTabRepository
import kotlinx.coroutines.flow.Flow

class MultiEpisodeTabViewModel : ViewModel() {

    /**
     * Built on the first call to either method.
     */
    private val repository: MultiEpisodeTabRepository by lazy { MultiEpisodeTabRepository() }

    fun getResourceList(param: MultiEpisodeTabResourceListParam): Flow<Resource<List<MultiEpisodeTabResourceModel>>> {
        return repository.getMultiEpisodeTabResourceList(param)
    }

    fun getTabList(param: MultiEpisodeTabListParam): Flow<Resource<List<MultiEpisodeTabModel>>> {
        return repository.getMultiEpisodeTabList(param)
    }
}

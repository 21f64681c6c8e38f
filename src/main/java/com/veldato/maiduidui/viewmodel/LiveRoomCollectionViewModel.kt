/*
 * Loads a paged collection of video items for a key and publishes every stage as one LiveData
 * state. A first load fetches the vod info to get the cover image, and only then requests list
 * page 0. loadNextPage then appends later pages, skipping items whose uuid is already shown. Each
 * first-page start increments a generation counter and detaches pending sources, and every result
 * callback checks the generation and key, so responses from superseded loads are dropped. A source
 * is removed from the mediator once it reports a terminal status, and any that remain are removed
 * in onCleared.
 */
package com.veldato.maiduidui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import collection.CollectionDataSource
import collection.CollectionItem
import collection.CollectionKey
import collection.DefaultCollectionDataSource

import com.veldato.maiduidui.http.model.ShortVideoCollectListParam
import com.veldato.maiduidui.http.model.ShortVideoCollectMusterModel
import com.veldato.maiduidui.http.params.GetVodInfoParam
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.libs.repository.remote.Status

import app.network.Resource

class LiveRoomCollectionViewModel(
    private val dataSource: CollectionDataSource = DefaultCollectionDataSource()
) : ViewModel() {
    /**
     * A MediatorLiveData lets the data source's LiveData results be attached as sources; callers
     * only see the read-only state.
     */
    private val mutableState = MediatorLiveData<CollectionState>()
    val state: LiveData<CollectionState> = mutableState

    /**
     * currentKey and generation together identify the live load; only startFirstPage changes them,
     * and next-page requests reuse the current generation.
     */
    private var currentKey: CollectionKey? = null
    private var generation: Long = 0

    /**
     * These hold the attached sources so that detachSources can remove them before a new load
     * starts.
     */
    private var infoSource: LiveData<Resource<VideoContentModel>>? = null
    private var listSource: LiveData<Resource<List<ShortVideoCollectMusterModel>>>? = null

    init {
        mutableState.value = CollectionState.IdleState.INSTANCE
    }

    fun load(key: CollectionKey) {
        // A repeat call with the current key does nothing, even after an error; use refresh or
        // retry to reload the same key.
        if (currentKey == key) return
        startFirstPage(key)
    }

    fun refresh(key: CollectionKey) {
        startFirstPage(key)
    }

    fun retry() {
        // Before any load there is no key, so retry does nothing.
        currentKey?.let { refresh(it) }
    }

    fun loadNextPage() {
        // Paging only continues from a ContentState for the current key. isLoadingMore blocks a
        // second concurrent request, and hasMore is false once an empty page has arrived.
        val content = mutableState.value as? CollectionState.ContentState ?: return
        if (content.key != currentKey) return
        if (content.isLoadingMore || !content.hasMore) return

        // The flag is set before the request so that repeated calls return at the guard above
        // until the page settles.
        mutableState.value = content.copy(content.key, content.coverImage, content.itemsList, content.nextPage, true, content.hasMore)
        requestNextPage(content.key, generation, content)
    }

    public override fun onCleared() {
        detachSources()
        super.onCleared()
    }

    private fun startFirstPage(key: CollectionKey) {
        // The generation and key are updated before the old sources are detached, so any callback
        // still in flight fails isCurrent.
        val requestGeneration = generation + 1
        generation = requestGeneration
        currentKey = key
        detachSources()
        mutableState.value = CollectionState.LoadingState(key)

        val infoLiveData = dataSource.getVodInfo(GetVodInfoParam(key.vodUuid))
        infoSource = infoLiveData
        // The callback runs on each emission. Statuses other than the ones handled fall to else
        // and leave LoadingState showing.
        mutableState.addSource(infoLiveData) { resource ->
            if (!isCurrent(requestGeneration, key)) return@addSource
            when (resource?.status) {
                null -> {
                    removeInfoSource(infoLiveData)
                    mutableState.value = CollectionState.ErrorState(
                        key,
                        DEFAULT_ERROR_MESSAGE
                    )
                }

                Status.SUCCESS -> {
                    removeInfoSource(infoLiveData)
                    // The cover comes from the vod info and is null when the info has no data; the
                    // list is fetched only after the info succeeds.
                    requestFirstPage(
                        key = key,
                        requestGeneration = requestGeneration,
                        collectionCoverImage = resource?.data?.coverImage
                    )
                }

                Status.ERROR, Status.TOKEN_EXPIRED -> {
                    removeInfoSource(infoLiveData)
                    mutableState.value = CollectionState.ErrorState(
                        key,
                        toDisplayError(resource?.message)
                    )
                }

                else -> Unit
            }
        }
    }

    private fun requestFirstPage(
        key: CollectionKey,
        requestGeneration: Long,
        collectionCoverImage: String?
    ) {
        // The load may have been superseded between the info result and this call.
        if (!isCurrent(requestGeneration, key)) return
        val listLiveData = dataSource.getCollectionList(createListParam(key, FIRST_PAGE_NUMBER))
        listSource = listLiveData
        mutableState.addSource(listLiveData) { resource ->
            if (!isCurrent(requestGeneration, key)) return@addSource
            when (resource?.status) {
                null -> {
                    removeListSource(listLiveData)
                    mutableState.value = CollectionState.ErrorState(
                        key,
                        DEFAULT_ERROR_MESSAGE
                    )
                }

                Status.SUCCESS -> {
                    removeListSource(listLiveData)
                    // seen starts empty, so duplicates within page 0 are also dropped, for example
                    // uuids [a, b, a, ""] become [a, b, ""].
                    val list = appendDistinctByUuid(
                        existingItems = emptyList(),
                        incomingItems = resource?.data.orEmpty().map { toUiItem(it, FIRST_PAGE_NUMBER) }
                    )
                    mutableState.value = if (list.isEmpty()) {
                        CollectionState.EmptyState(key, collectionCoverImage)
                    } else {
                        // The first page always starts with hasMore true, which turns false only
                        // when a later page comes back empty.
                        CollectionState.ContentState(
                            key,
                            collectionCoverImage,
                            list,
                            CollectionState.ContentState.DEFAULT_NEXT_PAGE,
                            false,
                            true
                        )
                    }
                }

                Status.ERROR, Status.TOKEN_EXPIRED -> {
                    removeListSource(listLiveData)
                    mutableState.value = CollectionState.ErrorState(
                        key,
                        toDisplayError(resource?.message)
                    )
                }

                else -> Unit
            }
        }
    }

    private fun requestNextPage(
        key: CollectionKey,
        requestGeneration: Long,
        content: CollectionState.ContentState
    ) {
        if (!isCurrent(requestGeneration, key)) return
        val page = content.nextPage
        val listLiveData = dataSource.getCollectionList(createListParam(key, page))
        listSource = listLiveData
        mutableState.addSource(listLiveData) { resource ->
            if (!isCurrent(requestGeneration, key)) return@addSource
            when (resource?.status) {
                Status.SUCCESS -> {
                    removeListSource(listLiveData)
                    val items = resource?.data.orEmpty()
                    // An empty page ends paging: hasMore becomes false and nextPage is left
                    // unchanged.
                    mutableState.value = if (items.isEmpty()) {
                        content.copy(content.key, content.coverImage, content.itemsList, content.nextPage, false, false)
                    } else {
                        // nextPage advances even when every incoming item was a duplicate, so a
                        // repeated page does not stall paging.
                        content.copy(
                            content.key,
                            content.coverImage,
                            appendDistinctByUuid(
                                existingItems = content.itemsList,
                                incomingItems = items.map { toUiItem(it, page) }
                            ),
                            page + 1,
                            false,
                            content.hasMore
                        )
                    }
                }

                // A null resource counts as a failure here. Only the loading flag is cleared and
                // nextPage is kept, so the next call requests the same page again.
                null, Status.ERROR, Status.TOKEN_EXPIRED -> {
                    removeListSource(listLiveData)
                    mutableState.value = content.copy(content.key, content.coverImage, content.itemsList, content.nextPage, false, content.hasMore)
                }

                else -> Unit
            }
        }
    }

    private fun createListParam(
        key: CollectionKey,
        page: Int
    ): ShortVideoCollectListParam {
        return ShortVideoCollectListParam().apply {
            vodUuid = key.vodUuid
            orderType = FIRST_PAGE_ORDER_TYPE
            // Paging is offset based: page 2 gives startRow 200, rows 100 and pageNum 2.
            startRow = page * PAGE_SIZE
            rows = PAGE_SIZE
            pageNum = page
            slideType = FIRST_PAGE_SLIDE_TYPE
        }
    }

    private fun toUiItem(
        model: ShortVideoCollectMusterModel,
        page: Int
    ): CollectionItem {
        // A null uuid or name becomes "", and items with a blank uuid are never deduplicated.
        return CollectionItem(
            uuid = model.uuid.orEmpty(),
            title = model.name.orEmpty(),
            durationSeconds = if (model.playEndTime > model.playStartTime) {
                model.playEndTime - model.playStartTime
            } else {
                model.duration.coerceAtLeast(0L)
            },
            itemNumber = model.num,
            coverImage = model.coverImage,
            sourcePage = page
        )
    }

    private fun appendDistinctByUuid(
        existingItems: List<CollectionItem>,
        incomingItems: List<CollectionItem>
    ): List<CollectionItem> {
        // Blank uuids are left out of seen so that they never block each other.
        val seen = existingItems
            .asSequence()
            .map { it.uuid }
            .filterNot { it.isBlank() }
            .toMutableSet()
        // Items without a uuid are always kept; others only the first time their uuid appears.
        val appended = incomingItems
            .filter { it.uuid.isBlank() || seen.add(it.uuid) }
        // Existing items keep their order, and new ones follow in arrival order.
        return existingItems + appended
    }

    private fun detachSources() {
        infoSource?.let { mutableState.removeSource(it) }
        listSource?.let { mutableState.removeSource(it) }
        infoSource = null
        listSource = null
    }

    private fun removeInfoSource(
        source: LiveData<Resource<VideoContentModel>>
    ) {
        mutableState.removeSource(source)
        // The field is cleared only if it still refers to this source, so a newer source stored
        // since then is not forgotten.
        if (infoSource === source) {
            infoSource = null
        }
    }

    private fun removeListSource(
        source: LiveData<Resource<List<ShortVideoCollectMusterModel>>>
    ) {
        mutableState.removeSource(source)
        if (listSource === source) {
            listSource = null
        }
    }

    // Results of requests superseded by a newer load or another key are ignored.
    private fun isCurrent(
        requestGeneration: Long,
        key: CollectionKey
    ): Boolean {
        // Both must match. A refresh with the same key still changes the generation, and that
        // rejects the older callbacks.
        return requestGeneration == generation && key == currentKey
    }

    private fun toDisplayError(message: String?): String {
        // A null or blank server message falls back to the default text.
        return message?.takeIf { it.isNotBlank() } ?: DEFAULT_ERROR_MESSAGE
    }

    private companion object {
        /**
         * One page holds 100 rows. Pages are numbered from 0, and the first page always uses order
         * and slide type 0.
         */
        const val PAGE_SIZE = 100
        const val FIRST_PAGE_NUMBER = 0
        const val FIRST_PAGE_ORDER_TYPE = 0
        const val FIRST_PAGE_SLIDE_TYPE = 0
        const val DEFAULT_ERROR_MESSAGE = "合集加载失败，请重试"
    }
}

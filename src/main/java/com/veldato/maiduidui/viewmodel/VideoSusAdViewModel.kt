/*
 * Holds advert data for one video and turns it into a tag string for a playback position.
 * refreshData copies the label-time links and advert lists from an AdvertModel and parses the
 * display restriction, and clear drops them all. getDropTag searches the stored links, so it
 * returns "-1" until refreshData has supplied non-empty links.
 */
package com.veldato.maiduidui.viewmodel

import androidx.lifecycle.ViewModel
import com.veldato.maiduidui.http.model.AdvertModel

class VideoSusAdViewModel : ViewModel() {

    var labelTimeLinks: List<AdvertModel.LabelTimeLink>? = null
    var displayRestriction: AdvertModel.DisplayRestrictionExtraData? = null
    var internalAdverts: List<AdvertModel.AdvertsItemModel>? = null
    var externalAdverts: List<AdvertModel.AdvertsItemModel>? = null

    fun clear() {
        labelTimeLinks = null
        displayRestriction = null
        internalAdverts = null
        externalAdverts = null
    }

    /**
     * Finds the first link whose startPoint equals progress and whose provideLabelLink has a
     * non-empty list for uuid, and returns that list joined with "_". For example, labels [3, 7]
     * give "3_7". If nothing matches, it returns "-1".
     */
    fun getDropTag(progress: Int, uuid: String): String {
        // Read into a local so the null check can smart-cast, which a mutable property does not
        // allow.
        val labelTimeLinkList = labelTimeLinks
        if (!labelTimeLinkList.isNullOrEmpty()) {
            var adTimeLabelsString = ""

            for (label in labelTimeLinkList) {
                if (label.startPoint == progress && label.provideLabelLink != null && label.provideLabelLink.containsKey(
                        uuid
                    )
                ) {
                    val timeLabels = label.provideLabelLink[uuid]
                    // A matching link whose list is null or empty is skipped and the loop goes on
                    // to later links.
                    if (timeLabels != null && timeLabels.isNotEmpty()) {
                        // Join the labels with "_"
                        for (index in timeLabels.indices) {
                            adTimeLabelsString += if (index == timeLabels.size - 1) {
                                timeLabels[index].toString()
                            } else {
                                timeLabels[index].toString() + "_"
                            }
                        }
                        return adTimeLabelsString
                    }

                }
            }

        }
        return "-1"
    }

    fun refreshData(advertModel: AdvertModel?) {
        // A null model keeps the earlier data, unlike clear.
        advertModel ?: return
        labelTimeLinks = advertModel.labelTimeLinks
        // Parsed from extraData rather than copied straight from the model.
        displayRestriction =
            AdvertModel.DisplayRestrictionExtraData.parse(advertModel.extraData)

        internalAdverts = advertModel.internalAdverts
        externalAdverts = advertModel.externalAdverts
    }
}

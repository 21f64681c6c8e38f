/*
 * Describes one interactive post item whose type chooses the nested info block used for logging
 * and routing. Type 0 reads memberInfo, 1 topicInfo and 2 serviceNumInfo; any other type falls
 * back to the item's own title or redirect fields. The three log methods each branch on type
 * separately and do not check that the matching block is set.
 */
package com.veldato.maiduidui.libs.repository.model

import com.veldato.maiduidui.libs.router.model.RouteLogInfo
import app.navigation.MddRouter

class PostInteractiveContentModel {
    var uuid: Long = 0
    var type: Int = 0
    var title: String? = null
    var subTitle: String? = null
    var darkBackgroundImage: String? = null
    var whiteBackgroundImage: String? = null
    var guideWord: String? = null
    var redirectType: Int = 0
    var redirectRoute: String? = null
    var redirectValue: String? = null
    var memberInfo: MemberInfo? = null
    var topicInfo: TopicInfo? = null
    var serviceNumInfo: ServiceNumInfo? = null
    /**
     * Marked transient so field-based serialization skips seq.
     */
    @Transient
    var seq: Int = 0


    /**
     * Returns the id from the type's info block, or defId if that block or its id is null; e.g.
     * type 1 with null topicInfo returns defId.
     */
    fun getLogContentId (defId : String?) : String?{
        return when (type) {
            0 -> {
                memberInfo?.memberUuid ?: defId
            }
            1 -> {
                topicInfo?.uuid  ?: defId
            }
            2 -> {
                serviceNumInfo?.uuid ?: defId
            }
            else -> defId
        }
    }

    /**
     * Takes no default: type 0 yields the member uuid rather than a name, and only unknown types
     * use title.
     */
    fun  getLogTitle () :String?{
        return when (type) {
            1 -> {
                topicInfo?.name
            }
            2 -> {
                serviceNumInfo?.name
            }
            0 -> {
                memberInfo?.memberUuid
            }
            else -> title
        }
    }

    /**
     * Types 0 to 2 pair a fixed route id with the block's uuid, which may be null; other types
     * build the log info from the redirect fields.
     */
    fun getRouterLog () : RouteLogInfo {
        return when (type) {
            0 -> {
                RouteLogInfo().apply {
                    routeId =  "1008"
                    logValue = memberInfo?.memberUuid
                }
            }
            1 -> {
                RouteLogInfo().apply {
                    routeId = "1016"
                    logValue =  topicInfo?.uuid
                }
            }
            2 -> {
                RouteLogInfo().apply {
                    routeId = "1006"
                    logValue = serviceNumInfo?.uuid
                }
            }
            else -> MddRouter.buildLogInfo(redirectRoute, redirectType, redirectValue)
        }
    }

    class MemberInfo {
        var memberUuid: String? = null
        var nickName: String? = null
        var headimgurl: String? = null
        var vipLevel: Int = 0
        var followType: Int = 0
    }

    class ServiceNumInfo {
        var uuid: String? = null
        var headImage: String? = null
        var name: String? = null
        var introduction: String? = null
        var followNum: Long = 0
    }

    class TopicInfo {
        var uuid: String? = null
        var name :String?=null
        var headImage: String? = null
        var introduction: String? = null
        var postNum: Long = 0
    }
}

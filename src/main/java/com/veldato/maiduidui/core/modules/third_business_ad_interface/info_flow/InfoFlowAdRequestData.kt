/*
 * Carries one ad request's id, page, size and log id; the processor queues these and matches them
 * by requestId.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow

open class InfoFlowAdRequestData(
        /** 请求id **/
        var requestId: String? = "",
        /*** 所在广告的pageId ****/
        var pageId: String? = "",
        /**广告宽**/
        var width: Int = 0,
        /**广告高**/
        var height: Int = 0,
        /** 请求日志id **/
        var requestLogId: String = "-1"
)

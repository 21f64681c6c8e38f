package com.veldato.maiduidui.model

/**
 * One entry of the URI_REPLACE_LIST_ANDROID config: requests whose API path is contained in uri
 * go to domain. Both fields may be null.
 */
data class GtmReplaceBean(val uri: String?, val domain: String?)

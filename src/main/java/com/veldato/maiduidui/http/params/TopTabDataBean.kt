/*
 * Groups tab, member and entrance ids; only entranceUuid is reassignable.
 */
package com.veldato.maiduidui.http.params

data class TopTabDataBean (val tabUuid: String?,
                           val memberUuid: String?,
                           var entranceUuid: String
)

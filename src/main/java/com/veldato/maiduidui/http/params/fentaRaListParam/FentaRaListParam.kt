/*
 * Request parameters with a required rank uuid and a nullable module uuid.
 */
package com.veldato.maiduidui.http.params.fentaRaListParam

import com.veldato.maiduidui.http.params.BaseParam

data class FentaRaListParam(val vodRankUuid:String,val moduleUuid:String?):BaseParam()
